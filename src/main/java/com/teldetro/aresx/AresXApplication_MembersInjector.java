/*
 * Fills the languageChanger field of an existing AresXApplication with a Lazy built from the
 * provider given to the constructor or to create. injectMembers(Object) casts its argument and
 * hands it to the typed overload. That overload wraps the provider in DoubleCheck.lazy, so the
 * value is fetched on the first get() and cached after that, then writes it through the static
 * injectLanguageChanger.
 */
package com.teldetro.aresx;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import dagger.MembersInjector;
import dagger.Lazy;

import java.util.Objects;

import javax.inject.Provider;

public final class AresXApplication_MembersInjector implements MembersInjector {
  private final Provider languageChangerProvider;

  public AresXApplication_MembersInjector(Provider languageChangerProvider) {
    this.languageChangerProvider = languageChangerProvider;
  }

  public static MembersInjector create(
      Provider languageChangerProvider) {
    return new AresXApplication_MembersInjector(languageChangerProvider);
  }

  public void injectMembers(AresXApplication instance) {
    Provider languageChangerProvider = this.languageChangerProvider;
    // A null provider throws NullPointerException here, before the instance's field is touched.
    Objects.requireNonNull(languageChangerProvider);
    // Providers that are not factories are adapted first, then wrapped lazily
    injectLanguageChanger(instance,
        DoubleCheck.lazy(languageChangerProvider instanceof Factory
            ? (Factory) languageChangerProvider
            : Providers.asDaggerProvider(languageChangerProvider)));
  }

  public static void injectLanguageChanger(AresXApplication instance,
      Lazy languageChanger) {
    instance.languageChanger = languageChanger;
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((AresXApplication) instance);
  }
}
