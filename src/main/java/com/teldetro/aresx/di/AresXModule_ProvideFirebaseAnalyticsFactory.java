package com.teldetro.aresx.di;

import android.content.Context;

import binding.CloseAction;

import checks.ResolutionFormatter;

import com.google.firebase.analytics.FirebaseAnalytics;

import provision.AdInfo2;

public final class AresXModule_ProvideFirebaseAnalyticsFactory implements CloseAction {
  private final AdInfo2 contextProvider;

  public AresXModule_ProvideFirebaseAnalyticsFactory(AdInfo2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Reads the Context provider on every get(). Whether each call yields the same
    // FirebaseAnalytics depends on AresXModule.INSTANCE.
    return provideFirebaseAnalytics((Context) contextProvider.get());
  }

  public static AresXModule_ProvideFirebaseAnalyticsFactory create(
      AdInfo2 contextProvider) {
    return new AresXModule_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    FirebaseAnalytics analytics = AresXModule.INSTANCE.provideFirebaseAnalytics(context);
    // Checked with ResolutionFormatter.checkNotNull before being returned.
    ResolutionFormatter.checkNotNull(analytics);
    return analytics;
  }
}
