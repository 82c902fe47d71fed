/*
 * Carries an Event for a completed purchase: the optional order object, the PurchaseSuccess result
 * and a flag that marks a restore. All three values take part in equality and hashing, so a
 * restored purchase and a fresh one with the same result stay distinct.
 */
package app.paywall3

internal class OnPurchaseSuccessful : Event {

    val orderObject: Any?
    val result: PurchaseSuccess
    val restore: Boolean

    constructor(orderObject: Any?, result: PurchaseSuccess, restore: Boolean) {
        this.orderObject = orderObject
        this.result = result
        this.restore = restore
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnPurchaseSuccessful) return false

        if (orderObject != other.orderObject) return false
        if (result != other.result) return false
        if (restore != other.restore) return false

        return true
    }

    override fun hashCode(): Int {
        // The local is named result1 because result is the property here; reusing that name would
        // shadow it and hash the running total instead of the PurchaseSuccess.
        var result1 = orderObject?.hashCode() ?: 0
        result1 = 31 * result1 + result.hashCode()
        // On the JVM a Boolean hashes as 1231 for true and 1237 for false.
        result1 = 31 * result1 + restore.hashCode()
        return result1
    }

    override fun toString(): String {
        return "OnPurchaseSuccessful(orderObject=$orderObject, result=$result, restore=$restore)"
    }
}
