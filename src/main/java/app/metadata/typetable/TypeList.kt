/*
 * Holds a list of Q_2 types, taken from a type table or given directly, and returns one by
 * position.
 */
package app.metadata.typetable

import F3.l_2
import d9.Q_2
import d9.X_2

class TypeList {
    val types: List<*>

    constructor(typeTable: X_2) {
        var types: List<*> = typeTable.d

        // When bit 1 of c_3 is set, every type at or after index e is rebuilt with bit 2 of e set
        // and g true. For example, with e = 3, indices 0 to 2 stay as they were.
        if (typeTable.c_3 and 1 == 1) {
            val firstStubIndex = typeTable.e
            types = types.mapIndexed { index, type ->
                var result = type as Q_2
                if (index >= firstStubIndex) {
                    // rebuild the type with the flag set from this index on
                    val builder = Q_2.u(result)
                    builder.e = builder.e or 2
                    builder.g = true
                    result = builder.e()
                    // A rebuilt type that isn't initialized throws l_2(8).
                    if (!result.isInitialized) {
                        throw l_2(8)
                    }
                }
                result
            }
        }

        this.types = types
    }

    constructor(translators: List<*>) {
        this.types = translators
    }

    fun getType(index: Int): Q_2? {
        // An index outside the list throws IndexOutOfBoundsException.
        return types[index] as Q_2?
    }
}
