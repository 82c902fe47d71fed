/*
 * Builds a PerformanceMonitor: get pulls one value from each of seven injected providers, casts it
 * to the type the constructor expects, and passes all seven in.
 */
package app.perf;

import app.deps.DependencyHandle;
import app.dispatch3.LocalSettings;
import app.executors.ActivityViewScanner;
import app.init.ServiceProvider;
import app.inject.Provider;
import app.providers.MessagingDependencyProvider;
import app.session.SessionCollector;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerfModuleFactory implements Provider {
    public final MessagingDependencyProvider configProvider;
    public final MessagingDependencyProvider traceProvider;
    public final MessagingDependencyProvider sessionProvider;
    public final MessagingDependencyProvider networkProvider;
    public final ServiceProvider remoteConfigManager;
    public final ServiceProvider settingsManager;
    public final ServiceProvider sessionManager;


    /**
     * The four MessagingDependencyProvider and three ServiceProvider arguments are kept as given;
     * get reads them in declaration order.
     */
    public PerfModuleFactory(MessagingDependencyProvider configProvider, MessagingDependencyProvider traceProvider, MessagingDependencyProvider sessionProvider, MessagingDependencyProvider networkProvider, ServiceProvider remoteConfigManager, ServiceProvider settingsManager, ServiceProvider sessionManager) {
        this.configProvider = configProvider;
        this.traceProvider = traceProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.settingsManager = settingsManager;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object get() {
        // A provider yielding another type makes its cast throw ClassCastException, and then no
        // monitor is built.
        ActivityViewScanner configData = (ActivityViewScanner) configProvider.get();
        DependencyHandle traceBuilder = (DependencyHandle) traceProvider.get();
        SessionCollector sessionCollector = (SessionCollector) sessionProvider.get();
        DependencyHandle networkBuilder = (DependencyHandle) networkProvider.get();
        RemoteConfigManager remoteConfig = (RemoteConfigManager) remoteConfigManager.get();
        LocalSettings localSettings = (LocalSettings) settingsManager.get();
        // The local sessionManager shadows the field, so the field must be reached through this.
        SessionManager sessionManager = (SessionManager) this.sessionManager.get();

        // traceBuilder and networkBuilder are both DependencyHandle, so swapping them would still
        // compile; keep their positions as written.
        PerformanceMonitor instance = new PerformanceMonitor(configData, traceBuilder,
                sessionCollector, networkBuilder, remoteConfig,
                localSettings, sessionManager);
        return instance;
    }
}
