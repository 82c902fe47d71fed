package app.model

/**
 * The failure side of a remote call's result. As a value, the companion is the error mapper that
 * passes the failure on unchanged.
 */
abstract class PurchaseResult {
    companion object : (Any?) -> Any? {
        override fun invoke(error: Any?): Any? = error
    }
}
