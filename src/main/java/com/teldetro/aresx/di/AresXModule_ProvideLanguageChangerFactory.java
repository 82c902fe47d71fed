/*
 * Supplies a LanguageChanger from AresXModule.INSTANCE, which needs a StaticKeysUseCase and an
 * AresXUtils. get() reads both from their providers, the use case first, casts each, and passes
 * them to the static provideLanguageChanger. Nothing is cached in this class.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.LanguageChanger;
import com.teldetro.aresx.network.domain.StaticKeysUseCase;

import javax.inject.Provider;

public final class AresXModule_ProvideLanguageChangerFactory implements Factory {
  private final Provider staticKeysUseCaseProvider;

  private final Provider utilsProvider;

  /**
   * The providers must be given in the order the module method takes them; swapped, get() would
   * cast each value to the wrong type and throw ClassCastException.
   */
  public AresXModule_ProvideLanguageChangerFactory(
      Provider staticKeysUseCaseProvider, Provider utilsProvider) {
    this.staticKeysUseCaseProvider = staticKeysUseCaseProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public LanguageChanger get() {
    // Every call reads both providers and asks the module again, so any reuse of a LanguageChanger
    // has to come from a caching wrapper around this factory.
    return provideLanguageChanger((StaticKeysUseCase) staticKeysUseCaseProvider.get(),
        (AresXUtils) utilsProvider.get());
  }

  public static AresXModule_ProvideLanguageChangerFactory create(
      Provider staticKeysUseCaseProvider, Provider utilsProvider) {
    return new AresXModule_ProvideLanguageChangerFactory(staticKeysUseCaseProvider, utilsProvider);
  }

  public static LanguageChanger provideLanguageChanger(StaticKeysUseCase staticKeysUseCase,
      AresXUtils utils) {
    LanguageChanger changer = AresXModule.INSTANCE.provideLanguageChanger(staticKeysUseCase, utils);
    // The result is passed to Preconditions.checkNotNull and then returned as is.
    Preconditions.checkNotNull(changer);
    return changer;
  }
}
