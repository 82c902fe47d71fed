package app.di

import android.content.Context

/** The application context module the singleton component is built with. */
class ContextModule(val context: Context)
