package app.consent

import com.google.android.ump.ConsentInformation

/**
 * The user's consent as the app keeps it (stored under "consent_info"): the UMP status, whether a
 * form is available, whether ads may be requested, whether privacy options must be offered and
 * whether the user is in a region that requires consent.
 */
data class ConsentInfo(
    val status: Int,
    val isConsentFormAvailable: Boolean,
    val canRequestAdsValue: Boolean,
    val isPrivacyOptionRequired: Boolean,
    val isInRequiredRegion: Boolean,
)

typealias AdInfo = ConsentInfo
typealias ConsentStatus = ConsentInfo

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

/** Ad SDKs may be told the user consented once consent is resolved. */
fun isConsentGiven(info: ConsentInfo) = info.isConsentResolved()
