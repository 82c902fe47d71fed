/*
 * Provider functions that build the core helper objects from a Context and from each other. The
 * data store is the root dependency: localization and utils both take it, and the language changer
 * needs utils, so wiring by hand must follow that order. Each provider constructs a fresh object
 * on every call, except the analytics one.
 */
package com.teldetro.aresx.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.aresx.core.helper.AresXRxEventHandler
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.FirebaseLogger
import com.teldetro.aresx.core.helper.LanguageChanger
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.network.domain.StaticKeysUseCase

object AresXModule {

    fun provideAresXDataStore(
        context: Context
    ): AresXDataStore {
        return AresXDataStore(context)
    }

    fun provideAresXLocalization(
        aresXDataStore: AresXDataStore
    ): AresXLocalization {
        return AresXLocalization(aresXDataStore)
    }

    fun provideAresRxEventHandler(fbLogger: FirebaseLogger): AresXRxEventHandler {
        return AresXRxEventHandler(fbLogger)
    }

    fun provideAresXUtils(
        context: Context,
        aresXDataStore: AresXDataStore
    ): AresXUtils {
        return AresXUtils(context = context, aresXDataStore)
    }

    fun provideLanguageChanger(
        staticKeysUseCase: StaticKeysUseCase,
        utils: AresXUtils
    ): LanguageChanger {
        return LanguageChanger(staticKeysUseCase, utils)
    }

    fun provideFirebaseAnalytics(
        context: Context
    ): FirebaseAnalytics {
        // getInstance hands back Firebase's process-wide shared instance, so repeated calls reuse
        // one analytics client.
        return FirebaseAnalytics.getInstance(context)
    }
}
