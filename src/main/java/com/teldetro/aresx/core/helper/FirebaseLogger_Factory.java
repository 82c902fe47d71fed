package com.teldetro.aresx.core.helper;

import binding.CloseAction;

import com.google.firebase.analytics.FirebaseAnalytics;

import provision.AdInfo2;

public final class FirebaseLogger_Factory implements CloseAction {
  private final AdInfo2 firebaseAnalyticsProvider;

  public FirebaseLogger_Factory(AdInfo2 firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseLogger get() {
    // Every get() yields a fresh FirebaseLogger. A provider value that is not a FirebaseAnalytics
    // throws ClassCastException here; null goes on to the constructor.
    return newInstance((FirebaseAnalytics) firebaseAnalyticsProvider.get());
  }

  public static FirebaseLogger_Factory create(
      AdInfo2 firebaseAnalyticsProvider) {
    return new FirebaseLogger_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseLogger newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseLogger(firebaseAnalytics);
  }
}
