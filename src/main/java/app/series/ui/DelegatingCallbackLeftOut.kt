// Kind 6 of DelegatingCallback, which nothing creates, moved aside unchanged so that the class
// builds for the kinds its callers create (3: the OkHttp call's callback, 7: the home grid's span):
// a descriptor handler of a reflection library's internals (CoroutineRunner.handle over
// Describable, which exist nowhere in this tree). Stays out of the build (build-excluded.txt; README).
package app.series.ui

import content.Describable
import runner.CoroutineRunner

private fun kind6(target: Any, context: Any, p1: Any?): Any? {
        when (6) {
            6 -> {
                ((target as CoroutineRunner)).handle(context as Describable, p1 as Describable)
                return Unit
            }
        }
        return null
}
