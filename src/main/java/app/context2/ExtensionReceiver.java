/*
 * Pairs a receiver type with the declaration it belongs to. The constructor rejects a null type
 * and keeps the declaration as a PackageDescriptor, and toString prints the type followed by that
 * declaration.
 */
package app.context2;

import descriptors.DeclarationDescriptor;
import descriptors.impl.PackageDescriptor;
import receivers.BaseReceiver;
import types.KotlinType;

public final class ExtensionReceiver extends BaseReceiver {
    public final PackageDescriptor declaration;

    public ExtensionReceiver(DeclarationDescriptor declarationDescriptor, KotlinType kotlinType) {
        super(kotlinType);
        // A null receiver type raises IllegalArgumentException naming the parameter
        // 'receiverType'.
        if (kotlinType == null) {
            throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>"));
        }
        // A declaration that is not a PackageDescriptor makes this cast throw ClassCastException.
        this.declaration = (PackageDescriptor) declarationDescriptor;
    }

    @Override
    public final String toString() {
        return getType() + ": Ext {" + this.declaration + "}";
    }
}
