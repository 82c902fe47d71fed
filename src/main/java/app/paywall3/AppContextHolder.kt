/*
 * Wraps an Android Context so extensions like fetchAdvertisingIdInfo can reach it.
 */
package app.paywall3

import android.content.Context

class AppContextHolder(val context: Context)
