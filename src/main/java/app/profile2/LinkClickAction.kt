package app.profile2

/**
 * Opens a legal page of the Profile tab in the in-app web view: kind 0 the user agreement, any
 * other kind the privacy policy, each with its static-key URL and menu text as the page title.
 */
class LinkClickAction(
    private val kind: Int,
    private val profileState: ProfileState,
    private val footerContent: (String, String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val localization = profileState.localization
        if (kind == 0) {
            footerContent("Terms", localization.txtUserAgreementUrl, localization.txtUserAgreement)
        } else {
            footerContent("Privacy", localization.txtPrivacyPolicyUrl, localization.txtPrivacyPolicy)
        }
    }
}
