/*
 * Returns the four standard kotlinx dispatchers, each tagged with its own qualifier so same-typed
 * providers stay distinct.
 */
package com.teldetro.aresx.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutinesModule {
    @DefaultDispatcher
    fun providesDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    @IoDispatcher
    fun providesIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @MainDispatcher
    fun providesMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    @MainImmediateDispatcher
    fun providesMainImmediateDispatcher(): CoroutineDispatcher {
        // Unlike Main, this runs work at once, without redispatch, when the caller is already on
        // the main thread.
        return Dispatchers.Main.immediate
    }
}
