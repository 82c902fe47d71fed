/*
 * Holds one of several unrelated editing roles, chosen by the constructor, in the shared fields
 * data, state, owner and closed. For a disk cache entry, getDirtyPath marks a value slot as
 * written and creates its file, and commit finishes the edit, all under the cache lock. For a file
 * cache entry, getCleanFile hands out the entry's first file, and abort ends the edit. For
 * messaging, initAutoInit resolves the auto-init flag once and caches it in state. For a key-value
 * map, addEntry marks changes and queues at most one write on the disk worker.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.BaseBundle
import appcore.AppInstance
import callbacks.CallbackParams
import com.google.android.exoplayer2.util.GlUtil
import com.google.android.exoplayer2.util.TimedValueQueue
import com.google.firebase.messaging.FirebaseMessaging
import components.EventBus
import concurrency.WorkerPool
import events.EventSubscriber
import filecache.FileCache
import filecache.FileCacheEntry
import files.FileSystemUtils
import home.ConnectivityCallback
import host.HostNode
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import keys.KeyValueMap
import okio.Path
import workers.SerialTask
import app.sessions.EventWriter

class DiskCacheEditor {

    /**
     * Each field's type depends on the constructor that built the editor, and the methods cast
     * them, so calling a method on an editor from another constructor throws ClassCastException.
     */
    @JvmField val data: Any?
    @JvmField var state: Any? = null
    @JvmField val owner: Any?
    @JvmField var closed: Boolean = false

    constructor() {
        data = FloatArray(16)
        state = FloatArray(16)
        owner = TimedValueQueue<Any>()
    }

    constructor(diskCache: DiskCache, entry: CacheEntry) {
        owner = diskCache
        data = entry
        // Holds one written flag per value slot; getDirtyPath indexes it, so only indices 0 and 1
        // are valid.
        state = BooleanArray(2)
    }

    constructor(fileCache: FileCache, entry: FileCacheEntry) {
        owner = fileCache
        data = entry
        // A readable entry gets no flag array; any other entry gets one flag per
        // fileCache.valueCount.
        state = if (entry.readable) null else BooleanArray(fileCache.valueCount)
    }

    constructor(node: HostNode, params: CallbackParams) {
        owner = ConnectivityCallback(this, 1)
        state = node
        data = params
    }

    constructor(writer: EventWriter, useLargeLimit: Boolean) {
        owner = writer
        state = AtomicReference<Any?>(null)
        closed = useLargeLimit
        // The flag chooses the map limit, 8192 or 1024; the mark starts false because nothing has
        // changed yet.
        val keyValues = KeyValueMap(if (useLargeLimit) 8192 else 1024)
        data = AtomicMarkableReference(keyValues, false)
    }

    constructor(firebaseMessaging: FirebaseMessaging, subscriber: EventSubscriber) {
        owner = firebaseMessaging
        data = subscriber
    }

    companion object {
        // Keeps only the rotation about the Y axis taken from the source matrix.
        @JvmStatic
        fun setRotationMatrix(matrix: FloatArray, source: FloatArray) {
            // Reads the x and z values at indices 8 and 10 and normalizes them; with source[8]=3
            // and source[10]=4, length is 5, so matrix[0] and matrix[10] become 0.8, matrix[2]
            // becomes 0.6 and matrix[8] becomes -0.6.
            GlUtil.setToIdentity(matrix)
            val z = source[10]
            val x = source[8]
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cosine = source[10] / length
            matrix[0] = cosine
            val x2 = source[8]
            matrix[2] = x2 / length
            matrix[8] = -x2 / length
            matrix[10] = cosine
        }
    }

    @Throws(IOException::class)
    fun abort() {
        FileCache.completeEdit(owner as FileCache, this, false)
    }

    @Throws(IOException::class)
    fun commit(success: Boolean) {
        val diskCache = owner as DiskCache
        synchronized(diskCache.lock) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            // If the entry now has another editor, only this editor is closed and the entry is
            // left alone; a second commit throws.
            if ((data as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(diskCache, this, success)
            }
            closed = true
        }
    }

    fun getDirtyPath(index: Int): Path {
        val diskCache = owner as DiskCache
        val dirtyPath = synchronized(diskCache.lock) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            (state as BooleanArray)[index] = true
            // The slot is flagged as written before its path is returned, and the file is created
            // while the lock is still held.
            val path = (data as CacheEntry).dirtyFiles[index] as Path
            FileSystemUtils.createFile(diskCache.fileSystem, path)
            path
        }
        return dirtyPath
    }

    fun getCleanFile(): File {
        val cleanFile = synchronized(owner as FileCache) {
            val entry = data as FileCacheEntry
            // Identity check: only the entry's current editor may take its file.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // Readable entries have no flag array, so only unreadable ones record the write.
            if (!entry.readable) {
                (state as BooleanArray)[0] = true
            }
            val file = entry.files[0]
            (owner as FileCache).directory.mkdirs()
            file
        }
        return cleanFile
    }

    @Synchronized
    fun initAutoInit() {
        // Once resolved, the flag is not read again; here closed means resolved.
        if (closed) {
            return
        }
        state = readAutoInitFlag()
        // A null result means neither the preferences nor the manifest set the flag.
        if (state == null) {
            val handler = com.google.android.gms.ads.internal.overlay.a_2(11)
            val eventBus = data as EventBus
            eventBus.subscribe(eventBus.executor, handler)
        }
        closed = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        initAutoInit()
        val enabled = state as Boolean?
        if (enabled != null) {
            return enabled
        }
        // With no explicit flag, the app's data-collection setting decides.
        return (owner as FirebaseMessaging).a.isDataCollectionEnabled()
    }

    fun readAutoInitFlag(): Boolean? {
        val app: AppInstance = (owner as FirebaseMessaging).a
        app.ensureActive()
        val context: Context = app.context
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        // A stored preference wins over the manifest value.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled
                // in.
                val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(context.packageName, 128)
                if (applicationInfo != null) {
                    val metaData: BaseBundle? = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
            return null
        } catch (ignored: PackageManager.NameNotFoundException) {
            return null
        }
    }

    fun addEntry(key: String, value: String): Boolean {
        synchronized(this) {
            // If update reports no change, no write is scheduled and false is returned.
            if (!((data as AtomicMarkableReference<*>).reference as KeyValueMap).update(key, value)) {
                return false
            }
            @Suppress("UNCHECKED_CAST")
            val marked = data as AtomicMarkableReference<KeyValueMap>
            // The mark records that the map has unsaved changes.
            marked.set(marked.reference as KeyValueMap, true)
        }
        val task = SerialTask(this, 13)
        @Suppress("UNCHECKED_CAST")
        val pending = state as AtomicReference<Any?>

        // Only one write is scheduled at a time; it picks up later changes.
        do {
            if (pending.compareAndSet(null, task)) {
                ((owner as EventWriter).worker as WorkerPool).diskWorker.submit(task)
                return true
            }
        } while (pending.get() == null)

        return true
    }
}
