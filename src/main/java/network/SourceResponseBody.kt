/*
 * Wraps a buffered source as a closeable body. Its equality, hash code and string form all come
 * from that source, and closing the body closes the source.
 */
package network

import okio.BufferedSource

class SourceResponseBody(
    val source: BufferedSource,
) : AutoCloseable {

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun equals(other: Any?): Boolean =
        other is SourceResponseBody && this.source == other.source

    override fun toString(): String =
        "SourceResponseBody(source=$source)"

    override fun close() {
        source.close()
    }
}
