package app.ui.compose

/** A side effect of the Bonus screen that [MainEffectHandler.handle] carries out (intents, navigation). */
interface PageChangeAction
