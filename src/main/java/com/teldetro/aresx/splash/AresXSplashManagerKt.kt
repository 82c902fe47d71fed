/*
 * Sets the JVM class name for this file and holds its private log tag.
 */
@file:JvmName("AresXSplashManagerKt")

package com.teldetro.aresx.splash

private const val TAG = "AresXSplashManager"
