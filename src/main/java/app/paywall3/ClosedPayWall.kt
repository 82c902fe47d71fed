/*
 * Carries an Event recording that the paywall was closed, with the optional order object and
 * Action that go with it. Equality and hashing use both values, so two instances built from equal
 * values match in comparisons and as map keys.
 */
package app.paywall3

import dev.shorten.ui.paywal.Action

internal class ClosedPayWall : Event {

    val orderObject: Any?
    val action: Action?

    constructor(orderObject: Any?, action: Action?) {
        this.orderObject = orderObject
        this.action = action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosedPayWall) return false

        if (orderObject != other.orderObject) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so an instance with both values null has hash 31 * 0 + 0 = 0.
        var result = orderObject?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClosedPayWall(orderObject=$orderObject, action=$action)"
    }
}
