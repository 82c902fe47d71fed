package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** A collector the app's classes implement; it is a [FlowCollector], so any flow can collect into it. */
fun interface FlowCollector2<T> : FlowCollector<T>
