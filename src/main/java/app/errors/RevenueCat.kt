package app.errors

/**
 * The exception the network layer records with Crashlytics for an HTTP error answer; the message
 * names the status, method, endpoint and the server's error message.
 */
class RevenueCat(message: String) : Exception(message)
