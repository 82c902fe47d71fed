/*
 * Unit id and placement; loadAd uses placement when unitId is null.
 */
package app.ads4

data class AdUnit(val unitId: String?, val placement: String?) {
    override fun toString() = "Ad(unitId=$unitId, placement=$placement)"
}
