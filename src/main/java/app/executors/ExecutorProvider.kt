/*
 * Turns an Executor from the container into a coroutine dispatcher, picking it by variant. create
 * looks the executor up under a qualifier key: variants 1, 2 and 3 choose FirstExecutor,
 * SecondExecutor and ThirdExecutor, and any other value picks the default. The companion names are
 * offset from their variants; for example, SECOND passes 1 and so gets FirstExecutor.
 */
package app.executors

import app.components.InstanceFactory
import app.components.QualifiedKey
import app.qualifiers.DefaultExecutor
import app.qualifiers.FirstExecutor
import app.qualifiers.SecondExecutor
import app.qualifiers.ThirdExecutor
import app.sessions.EventWriter
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(val variant: Int) : InstanceFactory {
    // Variants 0 and 4 both resolve the default executor.
    override fun create(container: EventWriter): Any {
        when (variant) {
            1 -> {
                // The cast fails if the container holds something other than an Executor under
                // this key.
                val executor = container.get(QualifiedKey(FirstExecutor::class.java, Executor::class.java))
                // Each create call wraps the returned executor in a new dispatcher.
                return (executor as Executor).asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(QualifiedKey(SecondExecutor::class.java, Executor::class.java))
                return (executor as Executor).asCoroutineDispatcher()
            }
            3 -> {
                val executor = container.get(QualifiedKey(ThirdExecutor::class.java, Executor::class.java))
                return (executor as Executor).asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(QualifiedKey(DefaultExecutor::class.java, Executor::class.java))
                return (executor as Executor).asCoroutineDispatcher()
            }
        }
    }

    companion object {
        /**
         * The variant each constant passes, not its name, decides which executor it resolves.
         */
        val FIRST = ExecutorProvider(0)
        val SECOND = ExecutorProvider(1)
        val THIRD = ExecutorProvider(2)
        val FOURTH = ExecutorProvider(3)
        val FIFTH = ExecutorProvider(4)
    }
}
