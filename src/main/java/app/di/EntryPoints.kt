package app.di

/*
 * The entry points the hand-written components implement (Hilt's generated entry-point
 * interfaces): the component managers reach the next component through EntryPoints.get with one
 * of these, and the component's own class answers the cast.
 */

/** The singleton component, as the service component manager reaches it. */
interface ActivityEntryPoint

/** The singleton component, as the retained view model's factory reaches it. */
interface ActivityInjectorEntryPoint

/** The singleton component, as the view-model factories reach it. */
interface ViewModelFactoryEntryPoint

/** The activity-retained component, as the activity component manager reaches it. */
interface ComponentEntryPoint

/** The activity-retained component, as the retained view model reaches its lifecycle. */
interface RetainedComponentEntryPoint

/** The activity-retained component's own marker. */
interface RetainedEntryPoint
