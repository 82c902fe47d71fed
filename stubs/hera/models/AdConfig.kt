// Stand-in for the maker's ad-mediation SDK ad kinds (hera.models.AdConfig), which no registry
// serves. Only the kinds the app names.
package hera.models

sealed class AdConfig {
    class BannerAd : AdConfig()
    class InterstitialAd : AdConfig()
    class NativeAd : AdConfig()
    class RewardedAd : AdConfig()
}
