/*
 * Each call to invoke creates a new cached thread pool and returns it untyped. The companion
 * instance lets callers share one provider.
 */
package app.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CachedThreadPoolProvider : Function0<Any?> {
    override fun invoke(): Any?{
        val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()
        return cachedThreadPool
    }

    companion object {
        @JvmField
        val instance : CachedThreadPoolProvider = CachedThreadPoolProvider()
    }
}
