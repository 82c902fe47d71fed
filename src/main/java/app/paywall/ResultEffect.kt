package app.paywall

import webview.WebViewUIModel

// Legal-link bodies of PaywallSheetViewModel: branch 0 opens the privacy policy, any other the
// terms of use, as a ShowWebView effect on the sheet's events. A missing key gives an empty URL.
internal suspend fun ResultEffect(
    viewModel: PaywallSheetViewModel,
    branch: Int
) {
    val state = viewModel.state.value
    viewModel.events.emit(
        when (branch) {
            0 -> ShowWebView(
                WebViewUIModel(
                    type = "Privacy",
                    url = state.staticKeys["SHORTEN_LANDING_AND_PRIVACY_POLICY_URL"] ?: "",
                    title = state.payWallLocalization.landingPrivacyPolicy
                )
            )
            else -> ShowWebView(
                WebViewUIModel(
                    type = "Terms",
                    url = state.staticKeys["SHORTEN_LANDING_AND_TERMS_OF_USE_URL"] ?: "",
                    title = state.payWallLocalization.landingTermsOfUse
                )
            )
        }
    )
}
