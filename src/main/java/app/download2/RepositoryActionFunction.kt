/*
 * Forwards item and settings sync requests to the given UserRepository, suspending until each call
 * returns.
 */
package app.download2

import kotlinx.coroutines.CoroutineScope
import data.repository.UserRepository

suspend fun CoroutineScope.syncItems(repository: UserRepository) {
    repository.syncItems()
}

suspend fun CoroutineScope.syncSettings(repository: UserRepository) {
    repository.syncSettings()
}
