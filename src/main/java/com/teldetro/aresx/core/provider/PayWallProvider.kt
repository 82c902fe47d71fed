package com.teldetro.aresx.core.provider

/**
 * Holds the entry-point type the app's activity component implements for the paywall.
 */
interface PayWallProvider {
    interface PayWallContentProvider
}
