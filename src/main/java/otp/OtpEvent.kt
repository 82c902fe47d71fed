package otp

/**
 * What the OTP screen sends to its view model: OnEnteredOtp, OnLoginClicked, OnSendAgainClicked.
 */
sealed interface OtpEvent
