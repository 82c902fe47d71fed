/*
 * Pairs a receiver type with the package fragment or class it belongs to and an optional context
 * provider; the constructor used fixes the kind, which only changes the toString form.
 */
package app.context2

class ReceiverContext : ReceiverBase, TypedReceiver {
    private val kind: Kind
    private val declaration: DeclarationDescriptor
    val context: ContextProvider?

    constructor(declarationDescriptor: PackageDescriptor, receiverType: KotlinType, contextProvider: ContextProvider?) : super(receiverType) {
        this.kind = Kind.PACKAGE_FRAGMENT
        // The parameter is typed PackageDescriptor, but callers must pass a
        // PackageFragmentDescriptor, or this cast throws ClassCastException.
        this.declaration = declarationDescriptor as PackageFragmentDescriptor
        this.context = contextProvider
    }

    constructor(classDescriptor: ClassDescriptor, receiverType: KotlinType, contextProvider: ContextProvider?) : super(receiverType) {
        this.kind = Kind.CLASSIFIER
        this.declaration = classDescriptor
        this.context = contextProvider
    }

    override fun toString(): String = when(kind) {
        Kind.CLASSIFIER -> "${type}: Ctx { $declaration }"
        else -> "Cxt { $declaration }"
    }

    private enum class Kind { CLASSIFIER, PACKAGE_FRAGMENT }
}
