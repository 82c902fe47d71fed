package app.dubbed

import app.billing.RequestDispatcher
import app.download2.setDubbingLanguage
import app.localdata.CacheRepository
import data.repository.UserRepository

/**
 * The dubbing language the dubbed row works with: the stored one (cache) and the server's copy,
 * which the dubbed list is filtered by. The graph builds it beside the dubbed row's use cases.
 */
class DubbingLanguageRepository(
    val cache: CacheRepository,
    val userRepository: UserRepository,
    val dubbedSeriesUseCase: RequestDispatcher,
    val settingsUseCase: RequestDispatcher,
) {
    /**
     * Tells the server which language the user's dubbed series are in; true when it took it. No
     * language (none stored yet) sends nothing.
     */
    suspend fun checkAccess(language: String?): Boolean {
        if (language.isNullOrBlank()) return false
        return runCatching { userRepository.setDubbingLanguage(language) }.isSuccess
    }
}
