/*
 * Marker annotation kept in class files but invisible to runtime reflection.
 */
package com.teldetro.momus.data.model

@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
