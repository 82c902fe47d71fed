/*
 * Pairs an overall open flag with two PayWallConfig entries read from the is_open, first and next
 * JSON keys through Gson. Equality, hashing and the text form are built from all three values.
 * Comparing first and next runs the full property-by-property check of PayWallConfig.
 */
package app.paywall3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PayWallConfigValue(
    @SerializedName("is_open")
    val isOpen: Boolean,
    @SerializedName("first")
    val first: PayWallConfig,
    @SerializedName("next")
    val next: PayWallConfig
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayWallConfigValue) return false

        if (isOpen != other.isOpen) return false
        if (first != other.first) return false
        if (next != other.next) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag hashes as 1231 or 1237, then each config's own hash is folded in with the
        // factor 31.
        var result = isOpen.hashCode()
        result = 31 * result + first.hashCode()
        result = 31 * result + next.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayWallConfigValue(" +
                "isOpen=$isOpen, " +
                "first=$first, " +
                "next=$next" +
                ")"
    }
}
