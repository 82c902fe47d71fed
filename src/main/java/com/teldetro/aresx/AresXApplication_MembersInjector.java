package com.teldetro.aresx;

import adapters.ProviderAdapter;

import binding.CloseAction;
import binding.LazyWrapper;

import injection.BackAction;
import injection.LazyValue;

import java.util.Objects;

import provision.AdInfo2;

/**
 * Sets AresXApplication.languageChanger from the stored provider on each injectMembers call.
 */
public final class AresXApplication_MembersInjector implements BackAction {
  private final AdInfo2 languageChangerProvider;

  public AresXApplication_MembersInjector(AdInfo2 languageChangerProvider) {
    this.languageChangerProvider = languageChangerProvider;
  }

  public static BackAction create(
      AdInfo2 languageChangerProvider) {
    return new AresXApplication_MembersInjector(languageChangerProvider);
  }

  public void injectMembers(AresXApplication instance) {
    AdInfo2 languageChangerProvider = this.languageChangerProvider;
    // A null provider throws NullPointerException here, before instance is touched, so the field
    // is never assigned.
    Objects.requireNonNull(languageChangerProvider);
    // Providers that are not factories are adapted first, then wrapped lazily
    injectLanguageChanger(instance,
        LazyWrapper.lazy(languageChangerProvider instanceof CloseAction
            ? (CloseAction) languageChangerProvider
            : new ProviderAdapter(languageChangerProvider, 4)));
  }

  public static void injectLanguageChanger(AresXApplication instance,
      LazyValue languageChanger) {
    instance.languageChanger = languageChanger;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any object that is not an AresXApplication.
    injectMembers((AresXApplication) instance);
  }
}
