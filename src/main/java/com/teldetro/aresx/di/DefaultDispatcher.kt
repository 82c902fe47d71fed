/*
 * Qualifier on the Dispatchers.Default provider; BINARY retention hides it from reflection.
 */
package com.teldetro.aresx.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
