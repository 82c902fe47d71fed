/*
 * Holds every text shown on the invite-a-friend screens. The secondary constructor fills each
 * field from a key-to-text map and uses a built-in default when that key is missing. The defaults
 * mix English and Turkish, so a partly filled map can give a screen with text in two languages.
 */
package app.invite

data class InviteLocalization(
    val title: String,
    val description: String,
    val subDescription: String,
    val getCodeButton: String,
    val inviteIntentTitle: String,
    val inviteIntentMessage: String,
    val inviteCodeTitle: String,
    val inviteCodeDesc: String,
    val redeemCodeButton: String,
    val redeemCodeHint: String,
    val redeemCodeError: String,
    val invitedPeopleText: String,
    val howItWorksTitle: String,
    val invitationApprovedTitle: String,
    val invitationApprovedDesc: String,
    val step1: String,
    val step2: String,
    val step3: String,
    val step4: String,
    val step5: String,
    val shareButton: String
) {
    /**
     * Each field reads exactly one key, and only a missing key (a null lookup) falls back to the
     * default, so a key mapped to an empty string gives an empty label. For example, a map holding
     * only SHORTEN_INVITE_FRIEND_SHARE_BUTTON_TEXT to "Send" yields shareButton "Send" and the
     * default for every other field. redeemCodeHint reads a key from the SHORTEN_LOGIN group
     * rather than the SHORTEN_INVITE_FRIEND group. The default for inviteIntentMessage contains a
     * literal {code} token that this class does not fill in.
     */
    constructor(staticKeys: Map<String, String>) : this(
        title = staticKeys["SHORTEN_INVITE_FRIEND_WELCOME_TITLE"] ?: "Invite Friend",
        description = staticKeys["SHORTEN_INVITE_FRIEND_SUBTITLE"] ?: "Arkadaşlarını Davet Et, Coin Kazan!",
        subDescription = staticKeys["SHORTEN_INVITE_FRIEND_DESC"] ?: "Paylaşmanın ödülü büyük! Arkadaşını davet et, arkadaşın uygulamayı indirip kodunu kullandığında bonus coin kazan.",
        getCodeButton = staticKeys["SHORTEN_INVITE_FRIEND_GET_CODE_BUTTON_TEXT"] ?: "Get Code",
        inviteIntentTitle = staticKeys["SHORTEN_INVITE_FRIEND_SHARE_BOTTOM_SHEET_TEXT"] ?: "Reference",
        inviteIntentMessage = staticKeys["SHORTEN_INVITE_FRIEND_SHARING_TEXT_MESSAGE"] ?: "Use my code {code}",
        inviteCodeTitle = staticKeys["SHORTEN_INVITE_FRIEND_SUBTITLE_2"] ?: "Bir davet kodun mu var?",
        inviteCodeDesc = staticKeys["SHORTEN_INVITE_FRIEND_DESC_2"] ?: "Bir arkadaşının sana gönderdiği davet kodunu aşağıdaki alana girerek bonus ödüllerini hemen alabilirsin.",
        redeemCodeButton = staticKeys["SHORTEN_INVITE_FRIEND_CONFIRM_CODE_BUTTON_TEXT"] ?: "Kodu Onayla",
        redeemCodeHint = staticKeys["SHORTEN_LOGIN_OTP_CODE_PLACEHOLDER"] ?: "Code",
        redeemCodeError = staticKeys["SHORTEN_INVITE_FRIEND_CONFIRM_ERROR_TEXT"] ?: "Enter Valid Code",
        invitedPeopleText = staticKeys["SHORTEN_INVITE_FRIEND_INVITED_PERSONS_TITLE"] ?: "Davet Edilen Kişi",
        howItWorksTitle = staticKeys["SHORTEN_INVITE_FRIEND_HOW_WORKS_TITLE"] ?: "How its works?",
        invitationApprovedTitle = staticKeys["SHORTEN_INVITE_FRIEND_INVITATION_APPROVED_SUBTITLE"] ?: "✅ Your Invitation Code Has Been Approved ",
        invitationApprovedDesc = staticKeys["SHORTEN_INVITE_FRIEND_INVITATION_APPROVED_DESC"] ?: "Your friend earned a bonus thanks to you! Invite your friends, too, and start earning your bonuses! Welcome to Shorten!",
        step1 = staticKeys["SHORTEN_INVITE_FRIEND_HOW_WORKS_DESC_1"] ?: "Kodu Al",
        step2 = staticKeys["SHORTEN_INVITE_FRIEND_HOW_WORKS_DESC_2"] ?: "Arkadaşınla paylaş",
        step3 = staticKeys["SHORTEN_INVITE_FRIEND_HOW_WORKS_DESC_3"] ?: "Arkadaşın uygulamayı indirsin",
        step4 = staticKeys["SHORTEN_INVITE_FRIEND_HOW_WORKS_DESC_4"] ?: "Profil kısmındaki \"Invite Friend\" sayfasına kodu girsin.",
        step5 = staticKeys["SHORTEN_INVITE_FRIEND_HOW_WORKS_DESC_5"] ?: "Kodu onayladığı an bonuslar hesabında.",
        shareButton = staticKeys["SHORTEN_INVITE_FRIEND_SHARE_BUTTON_TEXT"] ?: "Share"
    )
}
