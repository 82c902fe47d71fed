package app.compose.lambda

/**
 * A sheet button's action, run in the sheet's coroutine scope (see DeleteAccountSheetAction).
 */
fun interface ButtonAction {
    suspend fun invoke()
}
