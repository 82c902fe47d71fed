/*
 * Paywall entry points, each carrying a string value; HOME_STORE and APP_OPEN share the same
 * value.
 */
package dev.shorten.ui.paywal

enum class Action(
    val value: String,
) {

    HOME_STORE("app_open"),
    PLAYER_SCREEN("player_store_flow_ad"),
    BONUS_PAGE("bonus"),
    STORE_SCREEN("coin_store"),
    APP_OPEN("app_open"),
    PLAYER("player")
    ;

    private var needAuth: Boolean = false

    fun getNeedAuth() = needAuth
}
