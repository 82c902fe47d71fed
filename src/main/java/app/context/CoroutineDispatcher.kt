@file:OptIn(ExperimentalStdlibApi::class)

package app.context

import internals.LimitedDispatcher
import internals.checkParallelism
import internals.safeDispatch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /**
     * Key under which a [CoroutineDispatcher] is found in a coroutine context.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher })

    /**
     * Returns `true` if the coroutine has to be handed to [dispatch]; only the unconfined
     * dispatcher runs it in place.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Only Unconfined returns false, so any subclass must override this to run coroutines in
        // place.
        return this !is Unconfined
    }

    /**
     * Returns a view of this dispatcher that runs at most [parallelism] tasks in parallel.
     */
    public open fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // The parallelism check runs before any view is created.
        parallelism.checkParallelism()
        return LimitedDispatcher(this, parallelism)
    }

    /**
     * Polymorphic lookup lets both Key and ContinuationInterceptor find this dispatcher.
     */
    public final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    /**
     * Removing either Key or ContinuationInterceptor removes this dispatcher from the context.
     */
    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    /**
     * Dispatches execution of a runnable [block] onto another thread in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Dispatches [block] as part of a yield.
     */
    public open fun dispatchYield(context: CoroutineContext, block: Runnable): Unit = safeDispatch(context, block)

    /**
     * The output is the simple class name, '@', then the result of hexAddress.
     */
    override fun toString(): String = "${javaClass.simpleName}@${PagerStateEffect.hexAddress(this)}"
}
