/*
 * Holds the ten texts of the special offer screen. The secondary constructor fills each text from
 * its key in a string map and falls back to a built-in Turkish default when that key is absent.
 */
package offer.special

data class SpecialOfferLocalization(
    val offerTitle: String,
    val offerSavingText: String,
    val offerYearlyMembership: String,
    val offerSubTitle: String,
    val offerDescription: String,
    val offerExp: String,
    val insteadText: String,
    val lowerText: String,
    val offerButton: String,
    val offerSubDesc: String,
) {
    /**
     * Each field takes its fallback only when the map lookup returns null. An empty map therefore
     * yields every default, while a key that is present is used exactly as stored. Callers can
     * override any subset of keys and the rest keep their defaults.
     */
    constructor(staticKeys: Map<String, String>): this(
        offerTitle = staticKeys["SHORTEN_SPECIAL_OFFER_TITLE"] ?: "Özel Teklif",
        offerSavingText = staticKeys["SHORTEN_SPECIAL_OFFER_SAVING_TEXT"] ?: "%50 İNDİRİM",
        offerYearlyMembership =
            staticKeys["SHORTEN_SPECIAL_OFFER_YEARLY_MEMBERSHIP"] ?: "Yıllık Üyelik",
        offerSubTitle = staticKeys["SHORTEN_SPECIAL_OFFER_SUBTITLE"] ?: "Sana özel teklifimiz var!",
        offerDescription =
            staticKeys[
                "SHORTEN_SPECIAL_OFFER_DESCRIPTION"]
                ?: "%50 indirim ile yıllık sınırsız dizi izleme fırsatını kaçırmayın!",
        offerExp =
            staticKeys[
                "SHORTEN_SPECIAL_OFFER_EXP"]
                ?: "Sadece sınırlı süre için geçerli!",
        insteadText = staticKeys["SHORTEN_SPECIAL_OFFER_INSTEAD_TEXT"] ?: "yerine",
        lowerText =
            staticKeys[
                "SHORTEN_SPECIAL_OFFER_LOWER_TEXT"]
                ?: "Beklemeyin! Deneme süresini atlayarak %50 indirim kazanın",
        offerButton =
            staticKeys["SHORTEN_SPECIAL_OFFER_BUTTON"] ?: "Teklifi Kabul Et",
        offerSubDesc =
            staticKeys[
                "SHORTEN_SPECIAL_OFFER_SUB_DESC"]
                ?: "Ekranı kapattığınızda teklif kaçacaktır!",
    )
}
