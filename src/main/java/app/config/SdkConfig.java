/*
 * Holds process-wide settings in static fields that any code may read or overwrite; instance is
 * one shared object whose only own state is channel. The static block sets status to DEFAULT and
 * extras to an empty map; the other statics start as null or false.
 */
package app.config;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.initializers.SettingsInitializer;

import app.status.SdkStatus;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class SdkConfig {
    public static String appVersion;
    public static String buildId;
    public static Map extras;
    public static boolean debugEnabled;
    public static boolean isLoggedIn;
    public static boolean isTest;
    public static final SdkConfig instance;
    public static final Lazy settingsFlow;
    public static SdkStatus status;
    public static Integer versionCode;
    public static Boolean isPremium;
    public static String userId;
    public static boolean isInAppUpdateEnabled;
    public static String saleBanner;
    public static String paywallBackground;
    public static Integer episodeLockedNumber;
    /** The sales channel a purchase is reported under; nothing in this version sets it. */
    public String channel = "";

    static {
        instance = new SdkConfig();
        // Built on first access; Kotlin's default lazy mode locks during creation, so one value is
        // made.
        settingsFlow = LazyKt.lazy(new SettingsInitializer(26));
        status = SdkStatus.DEFAULT;
        extras = MapsKt.emptyMap();
    }
}
