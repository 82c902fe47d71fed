package app.init

/** The Application's injector (Hilt's App_GeneratedInjector): the singleton component implements it. */
interface CloseAction
