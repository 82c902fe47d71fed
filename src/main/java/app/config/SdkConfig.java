package app.config;

import app.core.CdnUrlPreference;
import app.core.StateFlowFactory;

import app.initializers.SettingsInitializer;

import app.status.SdkStatus;

import java.util.Map;

import kotlin.collections.X_2;

/**
 * Process-wide mutable settings held in static fields, shared by every caller.
 */
public final class SdkConfig {
    public static String appVersion;
    public static String buildId;
    public static Map extras;
    public static boolean debugEnabled;
    public static boolean loggingEnabled;
    public static boolean isTest;
    public static final SdkConfig instance;
    public static final CdnUrlPreference settingsFlow;
    public static SdkStatus status;
    public static Integer versionCode;
    public static Boolean isPremium;
    public static String userId;

    static {
        instance = new SdkConfig();
        settingsFlow = StateFlowFactory.create(new SettingsInitializer(26));
        status = SdkStatus.DEFAULT;
        extras = X_2.d();
    }
}
