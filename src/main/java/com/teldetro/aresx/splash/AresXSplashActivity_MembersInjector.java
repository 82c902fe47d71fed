package com.teldetro.aresx.splash;

import androidx.databinding.ViewDataBinding;

import com.teldetro.aresx.core.helper.AresXRxEventHandler;
import com.teldetro.aresx.core.helper.AresXUtils;

/**
 * Assigns the splash activity's three injected fields. The activity must already exist, because
 * nothing here constructs it.
 */
public final class AresXSplashActivity_MembersInjector<DB extends ViewDataBinding> implements G5.b {
  private final e8.a_2 aresXUtilsProvider;

  private final e8.a_2 eventHandlerProvider;

  private final e8.a_2 aresXSplashManagerProvider;

  public AresXSplashActivity_MembersInjector(e8.a_2 aresXUtilsProvider,
      e8.a_2 eventHandlerProvider,
      e8.a_2 aresXSplashManagerProvider) {
    this.aresXUtilsProvider = aresXUtilsProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.aresXSplashManagerProvider = aresXSplashManagerProvider;
  }

  public static <DB extends ViewDataBinding> G5.b create(
      e8.a_2 aresXUtilsProvider, e8.a_2 eventHandlerProvider,
      e8.a_2 aresXSplashManagerProvider) {
    return new AresXSplashActivity_MembersInjector<DB>(aresXUtilsProvider, eventHandlerProvider, aresXSplashManagerProvider);
  }

  /**
   * Fields are set in a fixed order: utils, then event handler, then splash manager. Each provider
   * is queried once per call.
   */
  public void injectMembers(AresXSplashActivity<DB> instance) {
    injectAresXUtils(instance, (AresXUtils) aresXUtilsProvider.get());
    injectEventHandler(instance, (AresXRxEventHandler) eventHandlerProvider.get());
    injectAresXSplashManager(instance, (AresXSplashManager) aresXSplashManagerProvider.get());
  }

  /**
   * Untyped entry point. An argument that is not an AresXSplashActivity fails here with
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((AresXSplashActivity) instance);
  }

  /**
   * The static setters let a single field be assigned directly without involving any provider.
   */
  public static <DB extends ViewDataBinding> void injectAresXUtils(
      AresXSplashActivity<DB> instance, AresXUtils aresXUtils) {
    instance.aresXUtils = aresXUtils;
  }

  public static <DB extends ViewDataBinding> void injectEventHandler(
      AresXSplashActivity<DB> instance, AresXRxEventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  public static <DB extends ViewDataBinding> void injectAresXSplashManager(
      AresXSplashActivity<DB> instance, AresXSplashManager aresXSplashManager) {
    instance.aresXSplashManager = aresXSplashManager;
  }
}
