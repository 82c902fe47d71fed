/*
 * A zero-argument function whose index picks what it does: index 0 reads a value through the
 * owner, and any other index passes a new index-0 instance to h.
 */
package app.descriptors

import P8.x_2
import U8.g_2
import V8.a_2
import W8.C_2
import y9.h
import y9.l_2
import kotlin.jvm.internal.Lambda

class DescriptorLambda(
    private val owner: C_2,
    private val field: x_2,
    private val descriptor: g_2,
    private val index: Int
) : Lambda<Any?>(0), () -> Any? {

    // Index 0 computes the value; other indices wrap that computation in a lazy value
    override fun invoke(): Any? {
        when (index) {
            // The !! throws if the value is null; otherwise the value is dropped and null
            // returned.
            0 -> {
                (owner.b_3.c as a_2).h_3!!
                return null
            }

            else -> {
                val storageManager = (owner.b_3.c as a_2).a as l_2
                // The inner instance gets the same owner, field and descriptor.
                return h(storageManager, DescriptorLambda(owner, field, descriptor, 0))
            }
        }
    }
}
