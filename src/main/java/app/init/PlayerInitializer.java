/*
 * Sets up the video SDK when get() is called and returns Kotlin's Unit, so it can stand in for a
 * Unit-returning function. It fills in the cache path and builds an SdkConfig around a VodConfig
 * and a LogSink. It publishes that config in SdkEnv's static state and registers it for module
 * types 2, 4 and 8. It then loads the license, shares or starts the app-log instances, initializes
 * VodSDK, starts SdkEnv, logs the license checks and configures the Downloader. Each try block
 * logs its own failure, so the steps after it still run.
 */
package app.init;

import abbasi.android.filelogger.FileLogger;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.vod.VodConfig;

import callbacks.DownloadListener;

import com.bytedance.applog.IAppLogInstance;
import com.pandora.common.applog.LiveAppLog;
import com.pandora.common.applog.UploadAppLog;
import com.pandora.common.applog.VodAppLog;
import com.pandora.ttlicense2.LicenseManager;
import com.pandora.vod.VodSDK;
import com.ss.ttvideoengine.download.Downloader;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dev.shorten.App;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import kotlin.Unit;

import sdkconfig.ConfigBuilder;
import sdkconfig.LogSink;
import sdkconfig.SdkConfig;
import sdkconfig.VideoCacheConfig;

import sdkenv.SdkEnv;

import sdkutil.EnvUtils;

public final class PlayerInitializer implements Supplier {

    public final @NonNull App app;
    public final @NonNull VideoCacheConfig config;

    public PlayerInitializer(final @NonNull App app, final @NonNull VideoCacheConfig config) {
        this.app = app;
        this.config = config;
    }

    @Override
    public final Object get() {

        final App app = this.app;
        final VideoCacheConfig config = this.config;
        int startupFlag = App.startupFlag;
        ConfigBuilder cacheConfig = new ConfigBuilder();
        cacheConfig.context = app;
        // An empty or null cacheDirPath becomes video_cache under config.context's cache
        // directory. The path is written back into the passed-in config, so callers holding that
        // config see the change.
        if (TextUtils.isEmpty((String) config.cacheDirPath)) {
            config.cacheDirPath = (new File(((Context) config.context).getCacheDir(), "video_cache")).getAbsolutePath();
        }

        // VodConfig copies the path and size at this point, so it must come after the default path
        // is filled in.
        cacheConfig.vodConfig = new VodConfig(config);
        if (TextUtils.isEmpty("TTSDK_APP_ID")) {
            throw new NullPointerException("appID is null");
        }
        if (TextUtils.isEmpty("no-data")) {
            throw new NullPointerException("appChannel is null");
        }
        if (TextUtils.isEmpty("singapore")) {
            throw new NullPointerException("appRegion is null");
        }
        if (cacheConfig.logConfig == null) {
            Context context = cacheConfig.context;
            String logCachePath = context.getFilesDir().getAbsolutePath() + File.separator + "Log";
            if (TextUtils.isEmpty(logCachePath)) {
                new File(context.getCacheDir(), "Log").getAbsolutePath();
            }

            cacheConfig.logConfig = new LogSink();
        }

        SdkConfig sdkContext = new SdkConfig(cacheConfig);
        final HashMap configs = SdkEnv.configsByType;
        // Writes to SdkEnv's static fields take the SdkEnv class lock, the same lock the
        // registration loop below takes.
        synchronized (SdkEnv.class) {
            SdkEnv.currentConfig = sdkContext;
        }

        int[] modules = new int[]{2, 4, 8};

        // Register the config under the app id for every module type.
        for (int i = 0; i < 3; ++i) {
            int module = modules[i];
            // 14 is binary 1110, so the test passes for each of 2, 4 and 8: 2 & 14 = 2, 4 & 14 =
            // 4, 8 & 14 = 8.
            if ((module & 14) != 0) {
                synchronized (SdkEnv.class) {
                    HashMap contextsMap = SdkEnv.configsByType;
                    // An existing per-module map is reused, otherwise a new one is made. Putting
                    // under the same app id replaces any config from an earlier call, and a module
                    // mapped to null is left as it is.
                    Map contexts = contextsMap.containsKey(module) ? (Map) contextsMap.get(module) : new HashMap();
                    if (contexts != null) {
                        contexts.put("TTSDK_APP_ID", sdkContext);
                        contextsMap.put(module, contexts);
                    }
                }
            }
        }

        final Context licenseContext = sdkContext.context;
        // Any exception from license setup is only logged under Env, so startup carries on without
        // a loaded license.
        try {
            LicenseManager.init(licenseContext);
            if (!TextUtils.isEmpty("assets:///license/vod.lic")) {
                LicenseManager.getInstance().addLicense("assets:///license/vod.lic", null);
            }
        } catch (Exception e) {
            Log.d("Env", "initLicense exception:" + e);
        }

        // Read once, so both app-log blocks below and LiveAppLog use the same decision even though
        // appLogInitialized changes between them.
        final boolean enableAppLog = SdkEnv.appLogEnabled && EnvUtils.isAppLogAvailable();

        // On a first run with app log enabled, this block initializes VodAppLog and sets the flag.
        // The matching block after VodSDK init then gives UploadAppLog VodAppLog's instance
        // instead of initializing it. On later runs, VodAppLog borrows UploadAppLog's instance
        // whenever it has no default app id.
        if (SdkEnv.appLogInitialized) {
            if (TextUtils.isEmpty(VodAppLog.getInstance().mDefaultAppId)) {
                IAppLogInstance instance = UploadAppLog.getInstance().getAppLogInstance(UploadAppLog.getInstance().mDefaultAppId);
                VodAppLog.getInstance().setAppLogInstance(UploadAppLog.getInstance().mDefaultAppId, instance);
            }
        } else if (enableAppLog) {
            VodAppLog.getInstance().init(sdkContext, true);
            SdkEnv.appLogInitialized = true;
        }

        try {
            // Both VodSDK calls go through reflection. A missing method or an exception inside the
            // call is caught and printed, so initialization continues.
            Method method = VodSDK.class.getMethod("initLog", Context.class, String.class);
            method.invoke(VodSDK.class, sdkContext.context, "");
        } catch (Exception e) {
            Log.d("Env", "initVodLog " + e);
            e.printStackTrace();
        }

        try {
            Method method = VodSDK.class.getMethod("init", SdkConfig.class);
            method.invoke(VodSDK.class, sdkContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (SdkEnv.appLogInitialized) {
            if (TextUtils.isEmpty(UploadAppLog.getInstance().mDefaultAppId)) {
                IAppLogInstance instance = VodAppLog.getInstance().getAppLogInstance(VodAppLog.getInstance().mDefaultAppId);
                UploadAppLog.getInstance().setAppLogInstance(VodAppLog.getInstance().mDefaultAppId, instance);
            }
        } else if (enableAppLog) {
            UploadAppLog.getInstance().init(sdkContext, true);
            SdkEnv.appLogInitialized = true;
        }

        // LiveAppLog ignores appLogInitialized, so it is initialized on every call while app log
        // is enabled.
        if (enableAppLog) {
            LiveAppLog.getInstance().init(sdkContext, true);
        }

        SdkEnv.start("TTSDK_APP_ID");
        Log.d("Env", "start TTSDK Version " + "1.49.100.2" + " " + sdkContext);
        try {
            // Keeps the checked catch clauses below reachable.
            if (false) {
                throw (TimeoutException) null;
            }
            if (false) {
                throw (ExecutionException) null;
            }
            final LicenseManager licenseManager = LicenseManager.getInstance();
            final int vodAuth = licenseManager.checkSDKAuth("vod_play");
            final int h265Auth = licenseManager.checkFeatureAuth("vod_play", "bvc1");
            FileLogger.INSTANCE.d("VellaRex", "Video player initialized successfully. Package: " + app.getPackageName() + ", VOD: " + vodAuth + ", H265: " + h265Auth);
        } catch (TimeoutException e) {
            FileLogger.INSTANCE.e("VellaRex", "Video player initialization timed out after 5 seconds", e);
        } catch (ExecutionException e) {
            // Logs the wrapped cause when there is one, otherwise the exception itself.
            FileLogger.INSTANCE.e("VellaRex", "Video player initialization execution failed", e.getCause() != null ? e.getCause() : e);
        } catch (NullPointerException e) {
            // A null pointer from the license calls is reported three ways: to Crashlytics, as a
            // short toast and to the file log. get() still goes on to set up the Downloader.
            final String errorMessage = "Video player initialization failed license manager is not initialized " + e.getMessage();
            // Crashlytics keeps the message in its log, stamped with the time since it started.
            FirebaseCrashlytics.getInstance().log(errorMessage);
            Toast.makeText(app.getApplicationContext(), "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            FileLogger.INSTANCE.e("VellaRex", "Video player initialization failed license manager is not initialized", e);
        }

        try {
            Downloader.getInstance().setMaxDownloadOperationCount(3L);
            // 500 * 1024 * 1024 = 524,288,000 bytes, well under the int limit of 2,147,483,647, so
            // the product does not overflow.
            Downloader.getInstance().setLimitFreeDiskSize(500 * 1024 * 1024);
            Downloader.getInstance().setListener(new DownloadListener(9));
            Downloader.getInstance().loadAllTasks(app);
            FileLogger.INSTANCE.d("VellaRex", "Downloader configured successfully");
        } catch (Exception e) {
            FileLogger.INSTANCE.e("VellaRex", "Failed to configure Downloader", e);
        }
        return Unit.INSTANCE;
    }
}
