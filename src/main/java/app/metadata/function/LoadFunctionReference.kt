/*
 * Function reference standing for loadFunction on s. invoke forwards the y_2 argument to the
 * loader's e method and returns its result, while name, owner and signature supply the reflection
 * metadata. The companion keeps one shared instance with arity 2.
 */
package app.metadata.function

import d9.y_2
import v9.s

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class LoadFunctionReference(arity: Int) : FunctionReference(arity), Function2<s, y_2, Any?> {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(s::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override fun invoke(functionLoader: s, protoFunction: y_2): Any? {
        return functionLoader.e(protoFunction)
    }

    companion object {
        @JvmField
        val instance = LoadFunctionReference(2)
    }
}
