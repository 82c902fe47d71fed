/*
 * Wraps an optional Context and an integer mode and implements four interfaces over them. The
 * mode, fixed at construction, is read only by createFetcher, which picks the fetcher to build.
 * createImageLoader needs a context and wires one ItemContentTypeFunction from factories that
 * share a context factory and a store provider. saveToCache renders an image to a PNG in the app
 * cache, and get returns the connectivity service.
 */
package module

import target.ImageConfig
import model.BackAction
import model.Banner
import model.ComposableBlock
import model.DownloadsEventBase
import model.ModelRegistry
import factory.CombinedFactory
import factory.ModuleFactory
import di.Providers
import app.tasks2.ExecutorConfigProvider
import scheduler.DiskCache
import app.dispatch2.MessagingReceiverFactory
import storage.SingletonFactory
import runtime.ComposedFactory
import runtime.DefaultModule
import runtime.ItemContentTypeFunction
import runtime.ValueFactory
import scanner.ActivityViewScanner
import supply.InstanceSupplier
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import image.BitmapBody
import image.ImageBody

class ImageLoaderModule(context: Context?, mode: Int) : Banner, ImageConfig, ActivityViewScanner, InstanceSupplier {

    var context: Context?
    val DoubleBanner: Int

    /**
     * With no context and mode 9, createFetcher takes the else branch, and createImageLoader,
     * saveToCache and get all throw.
     */
    constructor() : this(null, 9)

    /**
     * Mode 15 also falls to the else branch, giving ComposableBlock(context, 2).
     */
    constructor(context: Context) : this(context, 15)

    init {
        DoubleBanner = mode
        this.context = context
    }


    override fun onResult(image: ImageBody) {

    }

    // The mode chosen at construction decides which loader this factory builds.
    override fun createFetcher(registry: ModelRegistry): DownloadsEventBase = when(DoubleBanner) {
        // Modes 1 to 3 build the same BackAction and pass this module as its second argument.
        1 -> BackAction(context, this)
        2 -> BackAction(context, this)
        3 -> BackAction(context, this)
        4 -> ComposableBlock(context, 0)
        // Modes 5 and 6 ask the registry for a builder keyed on java.lang.Integer, since
        // javaObjectType gives the boxed class and not primitive int.
        5 -> BackAction(context, registry.build(Int::class.javaObjectType, AssetFileDescriptor::class.java))
        6 -> BackAction(context, registry.build(Int::class.javaObjectType, InputStream::class.java))
        7 -> ComposableBlock(context, 1)
        else -> ComposableBlock(context, 2)
    }

    override fun getInstance(): Any? = context

    fun createImageLoader(): ItemContentTypeFunction {
        // Fails at once with IllegalStateException and does not build a half-wired component.
        val context = this.context ?: error("${Context::class.java.canonicalName} must be set" )
        // Wire the component's providers together.
        val component = ItemContentTypeFunction()
        // The executor provider must be set first because later factories read it back from the
        // component.
        component.executorProvider = Providers.cached(DefaultModule.INSTANCE)
        val contextFactory = ModuleFactory(context, 1)
        component.contextFactory = contextFactory
        // A second ModuleFactory wraps the first. The combined provider then takes both.
        val wrappedContextFactory = ModuleFactory(contextFactory, 0)
        component.combinedProvider = Providers.cached(CombinedFactory(contextFactory, wrappedContextFactory, 0))
        // The singleton factory has to exist before the store provider, because the store provider
        // takes it as its first source.
        component.singletonFactory = SingletonFactory(component.contextFactory, 1)
        val singletonProvider = Providers.cached(SingletonFactory(component.contextFactory, 0))
        val storeProvider = Providers.cached(CombinedFactory(component.singletonFactory, singletonProvider, 1))
        component.storeProvider = storeProvider
        val valueFactory = ValueFactory(1)
        val composedFactory = ComposedFactory(component.contextFactory, storeProvider, valueFactory, 1)
        val executorProvider = component.executorProvider
        val combinedProvider = component.combinedProvider
        val executorConfig = ExecutorConfigProvider(executorProvider, combinedProvider, composedFactory, storeProvider, storeProvider)
        val diskCache = DiskCache(component.contextFactory, combinedProvider, storeProvider, composedFactory, executorProvider, storeProvider, storeProvider)
        val receiverFactory = MessagingReceiverFactory(executorProvider, storeProvider, composedFactory, storeProvider)
        // The runtime provider is built last because it needs the executor config, disk cache and
        // receiver factory built above.
        component.runtimeProvider = Providers.cached(ComposedFactory(executorConfig, diskCache, receiverFactory, 0))
        return component
    }


    override fun saveToCache(image: ImageBody) {
        val width = image.width
        val height = image.height
        // Uses the bitmap's own config when the image is a BitmapBody and that config is non-null.
        // Otherwise it uses ARGB_8888.
        val config = image.let { if (it is BitmapBody) it.bitmap.config else null } ?: Bitmap.Config.ARGB_8888
        val bitmap: Bitmap
        // The bitmap is reused only when its size and config match the image. For example, a
        // BitmapBody reporting 200×100 over a 100×50 bitmap is redrawn into a new 200×100 bitmap.
        if (image is BitmapBody && image.bitmap.width == width && image.bitmap.height == height && image.bitmap.config == config) {
            bitmap = image.bitmap
        } else {
            bitmap = Bitmap.createBitmap(width, height, config)
            val canvas = Canvas(bitmap)
            image.drawTo(canvas)
        }

        // Throws NullPointerException when the module was built without a context.
        val file = File(context!!.cacheDir, "images")

        file.mkdirs()
       // The file name is fixed, so each call overwrites the same images/image.png.
       val path = "$file/image.png"

        val out = FileOutputStream(path)
        // PNG is lossless, so the quality value 80 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
        out.close()
    }

    /**
     * Returns the ConnectivityManager and throws when there is no context.
     */
    override fun get(): Any? = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
