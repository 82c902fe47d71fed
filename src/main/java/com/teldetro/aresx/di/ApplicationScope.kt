/*
 * Annotation kept in class files but invisible to runtime reflection.
 */
package com.teldetro.aresx.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
