package app.paywall3

import abbasi.android.filelogger.FileLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Emits the advertising id info, or null when it can't be read, and stays open until the collector cancels.
fun AppContextHolder.fetchAdvertisingIdInfo(): Flow<AdvertisingIdClient.Info?> = callbackFlow {


    try {


        // The library's own call starts the client, reads the info and releases the connection.
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)


        trySend(info).onFailure { error ->
            if (error != null) {
                FileLogger.e("GoogleAdInfoFetcher", error.toString(), error)
            }
        }


    } catch (e: Exception) {


        FileLogger.e("GoogleAdInfoFetcher", e.toString(), e)


        // Sending null still lets a first() collector finish instead of waiting.
        trySend(null)


    }


    // Required by callbackFlow, which throws IllegalStateException if the block returns without
    // it; there is nothing to release.
    awaitClose { }


}
