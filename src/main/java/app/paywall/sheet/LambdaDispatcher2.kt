/*
 * A one-argument function object whose caseId picks its behaviour: in case 0 it wraps p1 as an
 * email or phone-number event, by the captured field name, and passes it to the captured callback.
 */
package app.paywall.sheet

class PairLambda : Function1<Any?, Any?> {
    val caseId: Int
    val firstArg: Any?
    val secondArg: Any?

    constructor(caseId: Int, firstArg: Any?, secondArg: Any?) {
        this.caseId = caseId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    // The flag is not stored; the captured values arrive in reverse order
    constructor(secondArg: Any?, flag: Boolean, firstArg: Any?, caseId: Int) {
        this.caseId = caseId
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {

        when (caseId) {
            0 -> {
                val field = firstArg as String?
                val aVar = secondArg as (Any?) -> Any?
                val newValue = p1 as String

                // Any field other than "email", including null, is sent as a phone number.
                if (field == "email") {
                    aVar.invoke(OnEmailEntered(newValue))
                } else {
                    aVar.invoke(OnPhoneNumberEntered(newValue))
                }
            }

        }

        // Unknown caseId values do nothing and still return Unit.
        return Unit
    }
}
