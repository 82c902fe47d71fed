package data.model.request

/**
 * The language body that ProfileUseCase builds under this name is the service's SetLanguageRequest.
 */
typealias ListRequest = request.SetLanguageRequest
