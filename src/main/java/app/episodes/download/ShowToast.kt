/*
 * Purchase event carrying the text a toast should display.
 */
package app.episodes.download

data class ShowToast(val message: String) : PurchaseEvent
