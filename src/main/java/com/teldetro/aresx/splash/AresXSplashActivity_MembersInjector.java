/*
 * Fills the injected fields of an AresXSplashActivity. injectMembers takes one value from each of
 * three providers and writes it into the activity's aresXUtils, eventHandler and
 * aresXSplashManager fields through static helpers, which callers can also use one at a time. The
 * fields are written in that fixed order, and the providers are asked again on every injectMembers
 * call, so whether values are shared depends on how those providers are scoped.
 */
package com.teldetro.aresx.splash;

import androidx.databinding.ViewDataBinding;

import com.teldetro.aresx.core.helper.AresXRxEventHandler;
import com.teldetro.aresx.core.helper.AresXUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AresXSplashActivity_MembersInjector<DB extends ViewDataBinding> implements MembersInjector {
  private final Provider aresXUtilsProvider;

  private final Provider eventHandlerProvider;

  private final Provider aresXSplashManagerProvider;

  public AresXSplashActivity_MembersInjector(Provider aresXUtilsProvider,
      Provider eventHandlerProvider,
      Provider aresXSplashManagerProvider) {
    this.aresXUtilsProvider = aresXUtilsProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.aresXSplashManagerProvider = aresXSplashManagerProvider;
  }

  public static <DB extends ViewDataBinding> MembersInjector create(
      Provider aresXUtilsProvider, Provider eventHandlerProvider,
      Provider aresXSplashManagerProvider) {
    return new AresXSplashActivity_MembersInjector<DB>(aresXUtilsProvider, eventHandlerProvider, aresXSplashManagerProvider);
  }

  /**
   * The providers are untyped, so each result is cast; a provider bound to the wrong type fails
   * here with ClassCastException.
   */
  public void injectMembers(AresXSplashActivity<DB> instance) {
    injectAresXUtils(instance, (AresXUtils) aresXUtilsProvider.get());
    injectEventHandler(instance, (AresXRxEventHandler) eventHandlerProvider.get());
    injectAresXSplashManager(instance, (AresXSplashManager) aresXSplashManagerProvider.get());
  }

  /**
   * This is the raw MembersInjector entry point; the cast throws ClassCastException for anything
   * that is not an AresXSplashActivity.
   */
  public void injectMembers(Object instance) {
    injectMembers((AresXSplashActivity) instance);
  }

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
