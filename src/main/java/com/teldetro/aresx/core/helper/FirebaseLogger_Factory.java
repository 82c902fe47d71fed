/*
 * Makes a new FirebaseLogger on every get(). The FirebaseAnalytics comes from the provider stored
 * by the constructor or by create, is cast, and is passed to the static newInstance.
 */
package com.teldetro.aresx.core.helper;

import dagger.internal.Factory;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class FirebaseLogger_Factory implements Factory {
  private final Provider firebaseAnalyticsProvider;

  public FirebaseLogger_Factory(Provider firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseLogger get() {
    // The cast throws ClassCastException if the provider yields anything other than
    // FirebaseAnalytics.
    return newInstance((FirebaseAnalytics) firebaseAnalyticsProvider.get());
  }

  public static FirebaseLogger_Factory create(
      Provider firebaseAnalyticsProvider) {
    return new FirebaseLogger_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseLogger newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseLogger(firebaseAnalytics);
  }
}
