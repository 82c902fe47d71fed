/*
 * Carries an Event with the same optional order object and Action pair as a paywall close, but as
 * its own type. The class check in equals keeps an instance from ever equalling a ClosedPayWall
 * built from the same values, even though both hash alike.
 */
package app.paywall3

import dev.shorten.ui.paywal.Action

internal class OnPaywallDoNotShow : Event {

    val orderObject: Any?
    val action: Action?

    constructor(orderObject: Any?, action: Action?) {
        this.orderObject = orderObject
        this.action = action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnPaywallDoNotShow) return false

        if (orderObject != other.orderObject) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderObject?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnPaywallDoNotShow(orderObject=$orderObject, action=$action)"
    }
}
