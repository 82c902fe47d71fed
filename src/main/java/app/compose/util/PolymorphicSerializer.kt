/*
 * Reports its base class in toString and exposes a descriptor that is computed lazily;
 * typeArguments starts empty and can be reassigned.
 */
package app.compose.util

import descriptors.Record
import reflect.KotlinClass
import serializers.AbstractSerializer
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList

class PolymorphicSerializer(override val baseClass: KotlinClass) : AbstractSerializer() {

    @JvmField
    var typeArguments: List<*> = emptyList<Any?>()

    // Built on first use by LambdaDispatch kind 0
    @JvmField
    val descriptorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, LambdaDispatch(this, 0))

    override val descriptor: Record
        get() = descriptorLazy.value as Record

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
