package dev.shorten

import android.content.Context
import android.provider.Settings
import app.config.Desk360Helper
import app.dispatch.TaskRunner
import app.init.AppBase
import app.paywall3.PayWallImpl
import app.startup.AppBootstrap
import app.startup.StartupTask
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.config.AresXConfigData
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dagger.Lazy
import kotlinx.coroutines.launch

/**
 * The Application. AppBase gets the singleton component and injects these fields in onCreate;
 * AresX is configured first, with the same base URL setting as the app's own Retrofit, and the
 * startup work then runs on the bootstrap's scope.
 */
class App : AppBase(), SingletonImageLoader.Factory {

    lateinit var aresXUtilsProvider: Lazy<AresXUtils>
    lateinit var aresXDataStoreProvider: Lazy<AresXDataStore>
    lateinit var shortenConfigProvider: Lazy<AppBootstrap>
    lateinit var cacheStore: Desk360Helper
    lateinit var paywallRepository: PayWallImpl
    lateinit var imageLoaderProvider: Lazy<ImageLoader>

    override fun onCreate() {
        // The default FirebaseApp from the google-services values and the Facebook SDK from the
        // manifest's app id, as their init providers set them up on a device (this host starts
        // no content provider before the Application).
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        // AresX builds its Retrofit from this data the first time the splash asks for it.
        init(
            AresXConfigData(
                deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
                serviceSecureCode = null,
                baseApiUrl = System.getProperty("shorten.api.baseUrl", "https://api.videoapp.example/api/"),
            )
        )
        super.onCreate()
        val bootstrap = shortenConfigProvider.get()
        bootstrap.scope.launch { StartupTask(bootstrap, 1).run() }
        // The video SDK starts on a thread of its own (licence, VOD env, downloader, video cache).
        Thread(TaskRunner(this, 16)).apply { name = "VideoPlayerInit"; priority = 5 }.start()
    }

    // Coil's singleton loader is the component's image loader (disk cache, OkHttp, crossfade).
    override fun newImageLoader(context: Context): ImageLoader = imageLoaderProvider.get()

    companion object {
        /** Read by PlayerInitializer. */
        @JvmField
        var startupFlag: Int = 0
    }
}
