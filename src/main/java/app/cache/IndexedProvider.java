/*
 * Index-selected factory used as a Function0: each instance returns one value chosen by the index
 * given at construction. The values range from a disk cache store sized from the device's storage,
 * through navigation route entries and an HTTP network client, to a main-thread Handler, plain
 * strings, small integers or Unit. Indexes outside 0 to 28 fall through to Co.a().
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.inmobi.media.Co;

import java.io.File;
import java.lang.annotation.Annotation;

import app.common.Defaults;
import app.compose.lambda.SerializerHolder;
import app.compose.util.RouteEntry;
import app.help.HelpDestination;
import app.invite.InviteDestination;
import app.localization.LanguageDestination;
import app.network.CallFactoryNetworkClient;
import app.profile.UpdateNotificationSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import okio.FileSystem;
import okio.Path;

import ranges.ClampUtils;

public final class IndexedProvider implements Function0 {
    // int value to dispatch
    public final int index;

    public IndexedProvider(final int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Object-returning cases build a new object on every call; nothing is cached here.
        switch (this.index) {
            case 0:
                FileSystem fileSystem = FileSystem.SYSTEM;
                kotlin.coroutines.g_2 coroutineContext = kotlin.coroutines.g_2.b;
                Path directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                if (directory == null) {
                    throw new IllegalStateException("directory == null");
                } else {
                    // Floor of 10485760 bytes, kept if anything below throws.
                    long maxSize = 10485760;
                    try {
                        // The directory is created first so StatFs has an existing path to
                        // measure; any exception, such as a StatFs failure, is swallowed and the
                        // floor stays.
                        File file = directory.toFile();
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        StatFs statFs = new StatFs(absolutePath);
                        long totalBytes = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
                        // Two percent of the volume size, clamped to 10485760..262144000 bytes: a
                        // 1073741824-byte volume gives 21474836, while a 68719476736-byte volume
                        // gives 1374389534 and is cut to 262144000.
                        maxSize = ClampUtils.clamp((long) (((double)totalBytes) * 0.02),  10485760L, 262144000L);
                    } catch (Exception ignored) {
                    }
                    return new FileCacheStore(maxSize, directory, fileSystem, coroutineContext);
                }
            case 1:
                // Route entries pair a destination class name with its serializer and no
                // annotations.
                return new RouteEntry("dev.shorten.ui.presentation.appsettings.AppSettings",
                        UpdateNotificationSerializer.INSTANCE, new Annotation[0]);
            case 2:
                return Unit.INSTANCE;
            case 3:
                return 2;
            case 4:
                return new RouteEntry("dev.shorten.ui.presentation.deleteaccount.DeleteAccount",
                        SerializerHolder.INSTANCE, new Annotation[0]);
            case 5:
                return new RouteEntry("dev.shorten.ui.presentation.downloads.Downloads",
                        app.series.ui.SerializerHolder.INSTANCE, new Annotation[0]);
            case 6:
                return Defaults.DEFAULT;
            case 7:
                return 1;
            case 8:
                return "yml_title";
            case 9:
                // Each call builds a fresh OkHttpClient for the wrapper.
                OkHttpClient client = new OkHttpClient();
                return new CallFactoryNetworkClient(client);
            case 10:
                // Handler bound to the main looper, usable from any thread to post work onto the
                // UI thread.
                return new Handler(Looper.getMainLooper());
            case 11:
                return new RouteEntry("dev.shorten.ui.presentation.help.Help", HelpDestination.INSTANCE,
                        new Annotation[0]);
            case 12:
                return Unit.INSTANCE;
            case 13:
                return "sv";
            case 14:
                return "space";
            case 15:
                return "dub";
            case 16:
                return Unit.INSTANCE;
            case 17:
                return "cattop";
            case 18:
                return "nativead";
            case 19:
                return "trend";
            case 20:
                return "nrv";
            case 21:
                return "cs";
            case 22:
                return "cwv";
            case 23:
                return "catbot";
            case 24:
                return "login";
            case 25:
                return "exc";
            case 26:
                return "season";
            case 27:
                return new RouteEntry("dev.shorten.ui.presentation.invite.Invite", InviteDestination.INSTANCE,
                        new Annotation[0]);
            case 28:
                return new RouteEntry("dev.shorten.ui.presentation.language.Language",
                        LanguageDestination.INSTANCE, new Annotation[0]);
            default:
                return Co.a();
        }
    }
}
