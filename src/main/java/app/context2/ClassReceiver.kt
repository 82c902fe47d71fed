/*
 * Wraps a class descriptor as a typed receiver whose type, hash and equality all come from that
 * descriptor.
 */
package app.context2

class ClassReceiver(
    private val classDescriptor: ClassDescriptor,
) : TypedReceiver {
    override val type: KotlinType
        get() = classDescriptor.defaultType

    override fun toString() = "Class{$type}"
    override fun hashCode() = classDescriptor.hashCode()
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassReceiver)?.classDescriptor
}
