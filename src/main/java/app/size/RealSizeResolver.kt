/*
 * Resolves immediately to the size with both dimensions undefined; all instances are equal and
 * share that size's hash.
 */
package app.size

class RealSizeResolver : DeleteSheet {

    override suspend fun size() = Size2.ORIGINAL

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealSizeResolver
    }

    override fun hashCode(): Int {
        return Size2.ORIGINAL.hashCode()
    }

    override fun toString(): String {
        return "RealSizeResolver(size=${Size2.ORIGINAL})"
    }
}
