package app.base

/**
 * A one-off action of the player screen that PlayerEffectHandler carries out (navigation,
 * purchase, page jumps).
 */
interface PlayerBaseAction
