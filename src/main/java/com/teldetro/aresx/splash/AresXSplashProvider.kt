/*
 * Content provider used only for its onCreate hook, which registers AresXActivityLifecycleCallback
 * on the application so activity lifecycle events reach it without explicit setup. Every data
 * operation is a no-op that returns null or zero.
 */
package com.teldetro.aresx.splash

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class AresXSplashProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        (context as Application).apply {
            // Removing the callback before adding it keeps it from being registered twice if
            // onCreate runs again.
            unregisterActivityLifecycleCallbacks(AresXActivityLifecycleCallback)
            registerActivityLifecycleCallbacks(AresXActivityLifecycleCallback)
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }


    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
