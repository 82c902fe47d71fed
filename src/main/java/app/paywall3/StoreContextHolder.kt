/*
 * Holds an Android Context in one read-only property and nothing else.
 */
package app.paywall3

import android.content.Context

class StoreContextHolder(val context: Context)
