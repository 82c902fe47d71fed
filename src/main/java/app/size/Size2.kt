/*
 * Holds a width and height as coil Dimensions with value equality; ORIGINAL marks both sides
 * undefined.
 */
package app.size

import coil3.size.Dimension

class Size2(
    val width: Dimension,
    val height: Dimension,
) {
    companion object {
        /**
         * A single shared instance, which is the value RealSizeResolver returns and hashes by.
         */
        val ORIGINAL = Size2(width = Dimension.Undefined, height = Dimension.Undefined)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Combines width and height with the factor 31, matching the fields equals compares.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
