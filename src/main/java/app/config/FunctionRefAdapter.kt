/*
 * Wraps a bound one-argument function as a two-argument function reference; invoke passes the
 * first argument to the receiver and drops the second.
 */
package app.config

import kotlin.jvm.internal.FunctionReferenceImpl

public class FunctionRefAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (receiver as (Any?) -> Any?).invoke(p1)
    }
}
