/*
 * Supplies FirebaseAnalytics through AresXModule.INSTANCE. get() takes a Context from the provider
 * given at construction, casts it, and forwards it to the static provideFirebaseAnalytics. Code
 * that already holds a Context can call that method directly, without a factory.
 */
package com.teldetro.aresx.di;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AresXModule_ProvideFirebaseAnalyticsFactory implements Factory {
  private final Provider contextProvider;

  public AresXModule_ProvideFirebaseAnalyticsFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The factory keeps no copy of the result; each get() goes back to the module with a freshly
    // read Context.
    return provideFirebaseAnalytics((Context) contextProvider.get());
  }

  public static AresXModule_ProvideFirebaseAnalyticsFactory create(
      Provider contextProvider) {
    return new AresXModule_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    FirebaseAnalytics analytics = AresXModule.INSTANCE.provideFirebaseAnalytics(context);
    // Checked with Preconditions.checkNotNull before being returned.
    Preconditions.checkNotNull(analytics);
    return analytics;
  }
}
