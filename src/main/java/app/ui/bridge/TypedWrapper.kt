package app.ui.bridge

import I0.D_2

import J8.A_2
import J8.H_2
import J8.L_2
import J8.S_2
import J8.v

import M8.B_2
import M8.J_2
import M8.K_2
import M8.T_2
import M8.u

import abbasi.android.filelogger.FileLogger

import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.view.View
import android.view.WindowManager

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.firebase.perf.metrics.Trace
import com.ss.ttvideoengine.download.DownloadTask
import com.ss.ttvideoengine.download.Downloader
import com.ss.ttvideoengine.download.IDownloaderListener

import dev.shorten.data.source.remote.ShortenService

import download.BytePlusDownloadManager
import download.DownloadCompleted
import download.DownloadFailed
import download.DownloadPaused
import download.DownloadProgress
import download.DownloadQueued

import f8.x_2

import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Stack

import k9.E_2
import k9.z_2

import app.model2.Profile
import model.ShowTheaterTypeResponse

import usecase.GetProfileUseCase

import y4.O_2

/**
 * One wrapper serves many roles. kind picks the role, and each method casts value to the type that
 * role needs. A call that does not match the kind's value throws ClassCastException.
 */
class TypedWrapper private constructor(val kind: Int, var value: Any?) :
    BridgeCallback,
    S_2,
    OnApplyWindowInsetsListener,
    InstallReferrerStateListener,
    com.google.android.exoplayer2.video.i_2,
    EbmlProcessor,
    IDownloaderListener,
    h3.c,
    J8.n_2,
    org.chromium.net.c,
    v9.f_2,
    u5.b {

    /**
     * Kind 20 starts with f8.n_2.b(n0.c.g). Every other kind starts with an empty Stack, which
     * appendByteString uses.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            20 -> f8.n_2.b(n0.c.g)
            else -> Stack<Any?>()
        }
    )

    /**
     * flag is not used, and value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * The map is copied before being wrapped, so later changes to d.a do not show through, and
     * callers cannot modify it.
     */
    constructor(d: D_2) : this(9, Collections.unmodifiableMap(HashMap(d.a)))

    constructor(packageFragmentProvider: L_2) : this(27, packageFragmentProvider)

    constructor(kotlinJvmBinaryClass: O8.c) : this(6, kotlinJvmBinaryClass)

    constructor(packageFragmentProvider: V8.d_2) : this(25, packageFragmentProvider)

    constructor(packageFragment: W8.r) : this(7, packageFragment)

    constructor(client: InstallReferrerClient?, callback: d4.d_2?) : this(10, client)

    constructor(service: ShortenService) : this(16, service)

    /**
     * Takes value first and kind second, because the primary constructor is private.
     */
    constructor(any: Any?, kind: Int) : this(kind, any)

    constructor(field: Field) : this(24, field) {
        // Set once here so later reads through the field skip Java access checks.
        field.isAccessible = true
    }

    constructor(getProfileUseCase: GetProfileUseCase) : this(21, getProfileUseCase)

    constructor(
        storageManager: y9.l_2,
        moduleDescriptor: B_2,
        classDataFinder: a9.t,
        annotationAndConstantLoader: b9.d_2,
        packageFragmentProvider: V8.d_2,
        notFoundClasses: com.google.firebase.messaging.r,
        kotlinTypeChecker: A9.o,
        typeAttributeTranslators: C9.a_2
    ) : this(5, null) {
        // When builtIns is not an I8.j, or J() gives null, the L8.a_2 defaults are used instead.
        val builtIns = moduleDescriptor.f
        val jvmBuiltIns = if (builtIns is I8.j) builtIns else null
        val additionalClassPartsProvider: L8.b = jvmBuiltIns?.J() ?: L8.a_2.b
        val platformDependentDeclarationFilter: L8.d_2 = jvmBuiltIns?.J() ?: L8.a_2.d
        // value can only be built after delegating with null, because it needs the values derived
        // above.
        value = v9.j(
            storageManager,
            moduleDescriptor,
            classDataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            O8.e_2.b,
            b9.g_2.b,
            emptyList(),
            notFoundClasses,
            additionalClassPartsProvider,
            platformDependentDeclarationFilter,
            h9.h.a,
            kotlinTypeChecker,
            a3.f_2(storageManager, emptyList()),
            typeAttributeTranslators.a,
            262144
        )
    }

    override fun B(descriptor: K_2, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "getter")
        return Unit
    }

    override fun C(descriptor: v, data: Any?): Any {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    override fun a() {}

    override fun b(): FileChannel {
        val managedParcelFileDescriptor = value as ParcelFileDescriptor
        // A statSize of -1 means the descriptor is not a regular file. It is closed before
        // throwing so it is not left open. On success the AutoCloseInputStream owns it and closes
        // it with the stream.
        if (managedParcelFileDescriptor.statSize == -1L) {
            managedParcelFileDescriptor.close()
            throw IllegalArgumentException("Not a file: " + managedParcelFileDescriptor)
        }
        return ParcelFileDescriptor.AutoCloseInputStream(managedParcelFileDescriptor).channel
    }

    override fun binaryElement(id: Int, contentPosition: Int, input: ExtractorInput) {
        (value as MatroskaExtractor).binaryElement(id, contentPosition, input)
    }

    override fun c(descriptor: M8.i_2, data: Any?): Any {
        val isPrimary = descriptor.F
        val builder = data as StringBuilder
        val renderer = value as k9.t
        renderer.x(builder, descriptor, null)
        val options = renderer.d
        val properties = z_2.W
        val visibilityRendered =
            if (options.o.getValue(options, properties[13]) as Boolean || descriptor.x().e() != A_2.SEALED) {
                renderer.h0(descriptor.visibility, builder)
            } else {
                false
            }
        renderer.J(descriptor, builder)
        // The constructor keyword is printed whenever visibility was printed, for secondary
        // constructors, or when option 39 forces it.
        val renderKeyword =
            options.O.getValue(options, properties[39]) as Boolean || !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(renderer.I("constructor"))
        }
        val classifier = descriptor.c()
        if (options.z.getValue(options, properties[24]) as Boolean) {
            if (renderKeyword) {
                builder.append(" ")
            }
            renderer.P(classifier, builder, true)
            renderer.d0(builder, descriptor.typeParameters, false)
        }
        renderer.g0(builder, descriptor.Q(), descriptor.e0())
        // For a secondary constructor, a " : this(...)" clause is added listing the primary
        // parameters for which z0() is false and l is null. Nothing is added when none qualify.
        if (options.q.getValue(options, properties[15]) as Boolean && !isPrimary && classifier != null) {
            val primaryConstructor = classifier.n()
            if (primaryConstructor != null) {
                // Primary constructor parameters without default values
                val requiredParameters = ArrayList<T_2>()
                for (parameter in (primaryConstructor as u).Q()) {
                    val valueParameter = parameter as T_2
                    if (!valueParameter.z0() && valueParameter.l == null) {
                        requiredParameters.add(valueParameter)
                    }
                }
                if (!requiredParameters.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.I("this"))
                    builder.append(requiredParameters.joinToString(", ", "(", ")", transform = k9.r.g))
                }
            }
        }
        if (options.z.getValue(options, z_2.W[24]) as Boolean) {
            renderer.i0(builder, descriptor.typeParameters)
        }
        return Unit
    }

    override fun downloaderDidComplete(
        downloader: Downloader,
        task: DownloadTask?,
        error: com.ss.ttvideoengine.utils.Error?
    ) {
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager

        // A cancelled id is ignored, so a late completion or error cannot replace its state. This
        // return also comes before the activeTasks removal.
        if (videoId in thisRef.cancelledVideoIds) return

        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        if (error != null) {
            val errorMessage = error.description ?: "Unknown error (code: ${error.code})"
            FileLogger.e(
                "BytePlusDownloadManager",
                "Download error for $engineVideoId: $errorMessage"
            )
            thisRef.updateState(engineVideoId, DownloadFailed(engineVideoId, errorMessage))
        } else {
            // With no local path, an empty string is reported rather than null.
            val filePath = task.availableLocalFilePath ?: ""
            FileLogger.d(
                "BytePlusDownloadManager",
                "Download completed for $engineVideoId at $filePath"
            )
            thisRef.updateState(
                engineVideoId,
                DownloadCompleted(engineVideoId, filePath, task.bytesReceived)
            )
            // Add completed task to existing tasks
            thisRef.existingTasks = thisRef.existingTasks + task
        }
        // Runs for both failure and success, so a finished id is no longer active either way.
        thisRef.activeTasks.remove(engineVideoId)
    }

    override fun downloaderDidLoadAllTask(
        downloader: Downloader,
        tasks: List<DownloadTask>?,
        error: com.ss.ttvideoengine.utils.Error?
    ) {
        val thisRef = value as BytePlusDownloadManager

        if (error != null) {
            FileLogger.e(
                "BytePlusDownloadManager",
                "Failed to load all tasks: ${error.description}"
            )
            return
        }

        FileLogger.d(
            "BytePlusDownloadManager",
            "Loaded ${tasks?.size ?: 0} existing download tasks"
        )

        // Store existing tasks
        thisRef.existingTasks = tasks?.toList() ?: emptyList()

        // Update active downloads map
        tasks?.forEach { task ->
            val videoId = task.videoId ?: return@forEach
            val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId
            thisRef.activeTasks[engineVideoId] = task
        }
    }

    override fun downloaderDidResume(
        downloader: Downloader,
        task: DownloadTask?,
        writeLen: Long,
        totalLen: Long
    ) {
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager

        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        // Multiplying before dividing keeps the percent from truncating to 0. For example, 250 of
        // 1000 bytes gives 25000 / 1000 = 25. A totalLen of zero or less reports 0.
        val progress = if (totalLen > 0) ((writeLen * 100) / totalLen).toInt() else 0
        FileLogger.d(
            "BytePlusDownloadManager",
            "Download resumed for $engineVideoId at $progress%"
        )
        thisRef.updateState(engineVideoId, DownloadProgress(engineVideoId, progress, writeLen, totalLen))
    }

    override fun downloaderOnProgress(
        downloader: Downloader,
        task: DownloadTask?,
        writeLen: Long,
        totalLen: Long
    ) {
        // Progress comes from task.progress rather than writeLen and totalLen. toInt truncates, so
        // 0.379 gives 37.
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager

        // Use the mapped video id when one is known
        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        // Convert task.progress to percent
        val progressPercent = (task.progress * 100).toInt()

        FileLogger.d(
            "BytePlusDownloadManager",
            "Download progress for $engineVideoId: $progressPercent%"
        )

        thisRef.updateState(engineVideoId, DownloadProgress(engineVideoId, progressPercent, writeLen, totalLen))
    }

    override fun downloaderStateChanged(
        downloader: Downloader,
        task: DownloadTask?,
        state: Int
    ) {
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager

        if (videoId in thisRef.cancelledVideoIds) return
        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        FileLogger.d(
            "BytePlusDownloadManager",
            "Download state changed for $engineVideoId: $state"
        )
        // 3 is reported as paused, 4 as failed, 5 as completed, and 0 or 1 as queued. Any other
        // state is only logged. Only failed and completed drop the id from activeTasks.
        when (state) {
            3 -> {
                val writeLen = task.bytesReceived
                val totalLen = task.bytesExpectedToReceive
                val progress = if (totalLen > 0) ((writeLen * 100) / totalLen).toInt() else 0

                thisRef.updateState(
                    engineVideoId,
                    DownloadPaused(engineVideoId, progress)
                )
            }
            4 -> {
                val error = task.error
                val errorMessage = error?.description ?: "Download failed"
                thisRef.updateState(
                    engineVideoId,
                    DownloadFailed(engineVideoId, errorMessage)
                )
                thisRef.activeTasks.remove(engineVideoId)
            }
            5 -> {
                val filePath = task.availableLocalFilePath ?: ""
                thisRef.updateState(
                    engineVideoId,
                    DownloadCompleted(engineVideoId, filePath, task.bytesReceived)
                )
                thisRef.activeTasks.remove(engineVideoId)
            }
            0, 1 -> {
                thisRef.updateState(
                    engineVideoId,
                    DownloadQueued(engineVideoId)
                )
            }
        }
    }

    override fun downloaderWriteData(
        downloader: Downloader,
        task: DownloadTask?,
        writeLen: Long,
        totalLen: Long
    ) {
        // Only logged; progress is reported from downloaderOnProgress
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager
        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        FileLogger.d(
            "BytePlusDownloadManager",
            "Download write data for $engineVideoId: $writeLen/$totalLen (ignored, using onProgress)"
        )
    }

    /**
     * The insets are returned unchanged, so views further down still receive them.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val thisRef = value as c3.i_2
        thisRef.m = windowInsets.h()
        thisRef.n = windowInsets.i()
        thisRef.o = windowInsets.j()
        thisRef.f()
        return windowInsets
    }

    override fun endMasterElement(id: Int) {
        (value as MatroskaExtractor).endMasterElement(id)
    }

    override fun f(listener: b2.a_2) {
        listener.onDefaultDisplayChanged((value as WindowManager).defaultDisplay)
    }

    /**
     * The first w9.c fragment that has data for classId wins. The result is null when none has.
     */
    override fun f0(classId: i9.b): v9.e_2? {
        val provider = value as L_2
        for (packageFragment in i5.a_2.k(provider, classId.g()) as ArrayList<H_2>) {
            if (packageFragment is w9.c) {
                val classData = packageFragment.k.f0(classId)
                if (classData != null) return classData
            }
        }
        return null
    }

    override fun floatElement(id: Int, value2: Double) {
        (value as MatroskaExtractor).floatElement(id, value2)
    }

    override fun g() {
        J8.T_2.c
    }

    override fun getElementType(id: Int): Int {
        return (value as MatroskaExtractor).getElementType(id)
    }

    fun buildTraceMetric(): y4.S_2 {
        val builder: O_2 = y4.S_2.z()
        builder.q((value as Trace).e)
        builder.o((value as Trace).l.b)
        val trace = value as Trace
        builder.p(trace.l.c(trace.m))
        // Each counter's current value is recorded under its name.
        for (counter in (value as Trace).f.values as Collection<r4.c>) {
            val name = counter.b
            builder.m(counter.c.get(), name)
        }
        val subtraces = (value as Trace).i
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Subtraces are converted recursively, each with kind 26.
                builder.j(TypedWrapper(subtrace, 26).buildTraceMetric())
            }
        }
        builder.l((value as Trace).attributes)
        val sessionTrace = value as Trace
        // Sessions are copied while holding the lock on the list, and null entries are dropped.
        // The copy is only added when u4.a_2.b returns non-null.
        val sessions = synchronized(sessionTrace.h) {
            val list = ArrayList<u4.a_2>()
            for (session in sessionTrace.h as List<u4.a_2?>) {
                if (session != null) {
                    list.add(session)
                }
            }
            Collections.unmodifiableList(list)
        }
        val perfSessions = u4.a_2.b(sessions)
        if (perfSessions != null) {
            builder.d(Arrays.asList(*perfSessions))
        }
        return builder.build() as y4.S_2
    }

    // Pushes a leaf onto the stack, joining smaller trees below it into balanced ropes
    fun appendByteString(byteString: j9.d_2) {
        if (byteString.j()) {
            val byteStringSize = byteString.size()
            val minLengths = j9.z_2.i
            // A size not in minLengths makes binarySearch return -(insertion point) - 1. The two
            // steps below turn that into insertion point - 1, the index of the largest entry below
            // the size. An exact match keeps its own index. minLengths needs an entry at depthBin
            // + 1.
            var depthBin = Arrays.binarySearch(minLengths, byteStringSize)
            if (depthBin < 0) {
                depthBin++
                depthBin = -depthBin - 1
            }
            val maxLen = minLengths[depthBin + 1]
            val stack = value as Stack<j9.d_2>
            if (!stack.isEmpty() && stack.peek().size() < maxLen) {
                val minLen = minLengths[depthBin]
                var newTree: j9.d_2 = stack.pop()
                // Smaller trees are popped and joined on the left of newTree, so earlier bytes
                // stay to the left.
                while (!stack.isEmpty() && stack.peek().size() < minLen) {
                    val left = stack.pop()
                    newTree = j9.z_2(left, newTree)
                }
                var newLeftTree = j9.z_2(newTree, byteString)
                while (!stack.isEmpty()) {
                    val depthMinLengths = j9.z_2.i
                    var treeBin = Arrays.binarySearch(depthMinLengths, newLeftTree.c)
                    if (treeBin < 0) {
                        treeBin++
                        treeBin = -treeBin - 1
                    }
                    treeBin++
                    val limit = depthMinLengths[treeBin]
                    // Merging stops once the tree on top is at least the minimum length of the bin
                    // after the new tree's bin.
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    newLeftTree = j9.z_2(left, newLeftTree)
                }
                stack.push(newLeftTree)
                return
            }
            stack.push(byteString)
            return
        }
        if (byteString !is j9.z_2) {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found " + byteString.javaClass
            )
        }
        appendByteString(byteString.d)
        appendByteString(byteString.e)
    }

    override fun integerElement(id: Int, value2: Long) {
        (value as MatroskaExtractor).integerElement(id, value2)
    }

    override fun isLevel1Element(id: Int): Boolean {
        return (value as MatroskaExtractor).isLevel1Element(id)
    }

    /**
     * An IOException is swallowed, so the result may be partial or empty. The flush pushes
     * buffered output into the StringWriter before it is read.
     */
    fun toJsonString(any: Any?): String {
        val stringWriter = StringWriter()
        try {
            val settings = value as a4.d_2
            val jsonWriter = a4.e_2(stringWriter, settings.a, settings.b, settings.c, settings.d)
            jsonWriter.h(any)
            jsonWriter.j()
            jsonWriter.b.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * The amplitude argument is not used.
     */
    fun getAmplitudeValue(amplitude: e0.c): o0.b = (value as x_2<*>).getValue() as o0.b

    /**
     * Returns false when the profile or the response is null. A balance equal to the price is
     * enough to buy.
     */
    suspend fun canBuyEpisode(showTheaterTypeResponse: ShowTheaterTypeResponse?): Boolean {
        val profile = T9.p.t((value as GetProfileUseCase).repository.observeProfile()) as Profile?
        if (profile == null) {
            FileLogger.e(
                "CanBuyEpisodeUseCase",
                "Error: Profile is null"
            )
            return false
        }
        if (showTheaterTypeResponse != null) {
            return profile.balance >= showTheaterTypeResponse.price
        }
        return false
    }

    /**
     * A nested class is found through its outer class's descriptor, recursively. A top-level class
     * is found through the first package fragment of its package. Returns null when either lookup
     * fails.
     */
    fun findClassDescriptor(javaClass: P8.r): J8.f_2? {
        val fqName = javaClass.c()
        val declaringClass = javaClass.a.declaringClass
        val outerClass = if (declaringClass != null) P8.r(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = findClassDescriptor(outerClass)
            val innerClassesScope = outerDescriptor?.t()
            val classifier = innerClassesScope?.b(javaClass.e(), R8.b.FROM_JAVA_LOADER)
            if (classifier is J8.f_2) {
                return classifier
            }
        } else {
            val packageFragmentProvider = value as V8.d_2
            val packageFragment = packageFragmentProvider.c(fqName.e()).firstOrNull() as W8.r?
            if (packageFragment != null) {
                return packageFragment.l.d.v(javaClass.e(), javaClass)
            }
        }
        return null
    }

    fun renderClass(descriptor: M8.A_2, builder: StringBuilder): Any {
        val renderer = value as k9.t
        val options = renderer.d
        // Enum entries get no visibility, type parameters, primary constructor or supertypes.
        val isEnumEntry = descriptor.kind == J8.g_2.ENUM_ENTRY
        if (!renderer.q()) {
            renderer.x(builder, descriptor, null)
            renderer.B(builder, descriptor.a0())
            if (!isEnumEntry) {
                renderer.h0(descriptor.visibility, builder)
            }
            // Modality is left out for abstract interfaces, and for final classes of kinds where
            // d() is true.
            if ((descriptor.kind != J8.g_2.INTERFACE || descriptor.e() != A_2.ABSTRACT) &&
                (!descriptor.kind.d() || descriptor.e() != A_2.FINAL)
            ) {
                renderer.L(descriptor.e(), builder, k9.t.u(descriptor))
            }
            renderer.K(descriptor, builder)
            renderer.N(builder, "inner", renderer.p().contains(k9.u.INNER) && descriptor.isInner)
            renderer.N(builder, "data", renderer.p().contains(k9.u.DATA) && descriptor.q0())
            renderer.N(builder, "inline", renderer.p().contains(k9.u.INLINE) && descriptor.isInline)
            renderer.N(builder, "value", renderer.p().contains(k9.u.VALUE) && descriptor.isValue)
            renderer.N(builder, "fun", renderer.p().contains(k9.u.FUN) && descriptor.d0())
            val keyword = if (descriptor.b0()) {
                "companion object"
            } else {
                // Depends on the declaration order of J8.g_2. An ordinal above 5 throws.
                when (descriptor.kind.ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw f8.p(0)
                }
            }
            builder.append(renderer.I(keyword))
        }
        if (!l9.f_2.l(descriptor)) {
            if (!renderer.q()) {
                k9.t.X(builder)
            }
            renderer.P(descriptor, builder, true)
        } else {
            if (options.F.getValue(options, z_2.W[30]) as Boolean) {
                if (renderer.q()) {
                    builder.append("companion object")
                }
                k9.t.X(builder)
                val containingDeclaration = descriptor.c_4()
                if (containingDeclaration != null) {
                    builder.append("of ")
                    builder.append(renderer.O(containingDeclaration.name, false))
                }
            }
            // The name is left out when it equals i9.h.b, unless renderer.t() is set.
            if (renderer.t() || descriptor.name != i9.h.b) {
                if (!renderer.q()) {
                    k9.t.X(builder)
                }
                builder.append(renderer.O(descriptor.name, true))
            }
        }
        if (!isEnumEntry) {
            val typeParameters = descriptor.i()
            renderer.d0(builder, typeParameters, false)
            renderer.z(descriptor, builder)
            if (!descriptor.kind.d() && options.i.getValue(options, z_2.W[7]) as Boolean) {
                val primaryConstructor = descriptor.n()
                if (primaryConstructor != null) {
                    builder.append(" ")
                    renderer.x(builder, primaryConstructor, null)
                    val constructorImpl = primaryConstructor as u
                    renderer.h0(constructorImpl.visibility, builder)
                    builder.append(renderer.I("constructor"))
                    renderer.g0(builder, constructorImpl.Q(), primaryConstructor.e0())
                }
            }
            if (!(options.w.getValue(options, z_2.W[21]) as Boolean) && !G8.i_2.E(descriptor.h())) {
                val supertypes = descriptor.L().c()
                // A lone supertype for which G8.i_2.x is true is not printed.
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !G8.i_2.x(supertypes.iterator().next() as z9.A_2))
                ) {
                    k9.t.X(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ", transform = k9.p(renderer, 2))
                }
            }
            renderer.i0(builder, typeParameters)
        }
        return Unit
    }

    fun renderFunction(descriptor: v, builder: StringBuilder) {
        val renderer = value as k9.t
        val options = renderer.d
        if (!renderer.q()) {
            if (!(options.g.getValue(options, z_2.W[5]) as Boolean)) {
                renderer.x(builder, descriptor, null)
                renderer.B(builder, descriptor.k0())
                renderer.h0(descriptor.visibility, builder)
                renderer.M(descriptor, builder)
                if (options.R.getValue(options, z_2.W[42]) as Boolean) {
                    renderer.K(descriptor, builder)
                }
                renderer.S(descriptor, builder)
                if (options.R.getValue(options, z_2.W[42]) as Boolean) {
                    // The modifier is shown unless an overridden function already carries it
                    val isOperator = descriptor.isOperator &&
                        (descriptor.g().none { (it as v).isOperator } ||
                            options.N.getValue(options, z_2.W[38]) as Boolean)
                    val isInfix = descriptor.isInfix &&
                        (descriptor.g().none { (it as v).isInfix } ||
                            options.N.getValue(options, z_2.W[38]) as Boolean)
                    renderer.N(builder, "tailrec", descriptor.m())
                    renderer.N(builder, "suspend", descriptor.isSuspend)
                    renderer.N(builder, "inline", descriptor.isInline)
                    renderer.N(builder, "infix", isInfix)
                    renderer.N(builder, "operator", isOperator)
                } else {
                    renderer.N(builder, "suspend", descriptor.isSuspend)
                }
                renderer.J(descriptor, builder)
                if (renderer.t()) {
                    if (descriptor.n0()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (descriptor.G()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.I("fun"))
            builder.append(" ")
            renderer.d0(builder, descriptor.typeParameters, true)
            renderer.V(descriptor, builder)
        }
        renderer.P(descriptor, builder, true)
        renderer.g0(builder, descriptor.Q(), descriptor.e0())
        renderer.W(descriptor, builder)
        val returnType = descriptor.returnType
        // Option 10 suppresses the return type entirely. When option 9 is off, a return type
        // matching G8.n_2.d is left out.
        if (!(options.l.getValue(options, z_2.W[10]) as Boolean)) {
            if (!(options.k.getValue(options, z_2.W[9]) as Boolean) && returnType != null) {
                G8.i_2.e
                if (!G8.i_2.D(returnType, G8.n_2.d)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.Y(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.Y(returnType))
            }
        }
        renderer.i0(builder, descriptor.typeParameters)
    }

    override fun onAdLoaded() {}

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Code 0 is OK and 2 is FEATURE_NOT_SUPPORTED in the Install Referrer API. On 2,
     * is_referrer_updated is set so the lookup is marked done. Other failure codes leave the flag
     * unset. Anything thrown goes to F1.a_2.a.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = value as InstallReferrerClient
        if (!F1.a_2.b(this)) {
            try {
                if (responseCode != 0) {
                    if (responseCode == 2) {
                        com.facebook.n_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply()
                    }
                } else {
                    val installReferrer: ReferrerDetails = try {
                        client.installReferrer
                    } catch (e: RemoteException) {
                        // A RemoteException returns here, before is_referrer_updated is written
                        // and before endConnection.
                        return
                    }
                    val referrerUrl = installReferrer.installReferrer
                    // Only referrers containing "fb" or "facebook" are stored, with a
                    // case-sensitive match. The updated flag is set whether or not one was stored.
                    if (referrerUrl != null &&
                        (referrerUrl.contains("fb", false) || referrerUrl.contains("facebook", false))
                    ) {
                        com.facebook.appevents.m.c_3
                        com.facebook.n_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putString("install_referrer", referrerUrl).apply()
                    }
                    com.facebook.n_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
                try {
                    client.endConnection()
                } catch (e: Exception) {
                }
            } catch (t: Throwable) {
                F1.a_2.a(this, t)
            }
        }
    }

    override fun p(descriptor: J_2, data: Any?): Any {
        k9.t.n(value as k9.t, descriptor, data as StringBuilder)
        return Unit
    }

    fun renderAccessor(descriptor: M8.H_2, builder: StringBuilder, accessorKind: String) {
        val renderer = value as k9.t
        val options = renderer.d
        // Ordinal 0 renders "getter for" or "setter for" followed by the property. Ordinal 1
        // renders the accessor as a full function. Any other ordinal renders nothing.
        val ordinal = (options.G.getValue(options, z_2.W[31]) as E_2).ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                return
            }
            renderFunction(descriptor, builder)
            return
        }
        renderer.K(descriptor, builder)
        builder.append("$accessorKind for ")
        k9.t.n(renderer, descriptor.y0(), builder)
    }

    override fun startMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        (value as MatroskaExtractor).startMasterElement(id, contentPosition, contentSize)
    }

    override fun stringElement(id: Int, value2: String) {
        (value as MatroskaExtractor).stringElement(id, value2)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kinds 0 and 7 add detail to the default text.
            0 -> super.toString() + "{fragment=" + (value as BridgeFragment) + "}"
            7 -> {
                val packageFragment = value as W8.r
                "$packageFragment: " + (d5.a_2.q(packageFragment.k, W8.r.o[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }

    override fun z(descriptor: M8.L_2, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "setter")
        return Unit
    }

    override fun zza(): Any? = (value as K0.e_2).c
}
