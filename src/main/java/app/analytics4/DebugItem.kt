/*
 * Holds one titled section: a heading and its text body.
 */
package app.analytics4

data class DebugItem(val title: String,
                     val body: String)
