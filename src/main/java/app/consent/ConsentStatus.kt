package app.consent

import com.google.android.ump.ConsentInformation

/**
 * Takes a snapshot of the consent information. The region flag is not read from it and defaults to
 * false.
 */
fun createConsentState(
    consentInfo: ConsentInformation,
    inRequiredConsentRegion: Boolean = false,
) = AdInfo(
    status = consentInfo.consentStatus,
    isConsentFormAvailable = consentInfo.isConsentFormAvailable,
    canRequestAdsValue = consentInfo.canRequestAds(),
    isPrivacyOptionRequired = consentInfo.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED,
    isInRequiredRegion = inRequiredConsentRegion,
)

/**
 * Only OBTAINED and NOT_REQUIRED count as resolved. Every other status, such as -1 for nothing
 * stored, does not.
 */
fun AdInfo.isConsentResolved() = status in arrayOf(
    ConsentInformation.ConsentStatus.OBTAINED,
    ConsentInformation.ConsentStatus.NOT_REQUIRED
)
