package com.teldetro.aresx.di;

import binding.CloseAction;

import checks.ResolutionFormatter;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.LanguageChanger;
import com.teldetro.aresx.network.domain.StaticKeysUseCase;

import provision.AdInfo2;

/**
 * Both providers are stored as given and are used only inside get().
 */
public final class AresXModule_ProvideLanguageChangerFactory implements CloseAction {
  private final AdInfo2 staticKeysUseCaseProvider;

  private final AdInfo2 utilsProvider;

  public AresXModule_ProvideLanguageChangerFactory(
      AdInfo2 staticKeysUseCaseProvider, AdInfo2 utilsProvider) {
    this.staticKeysUseCaseProvider = staticKeysUseCaseProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public LanguageChanger get() {
    // Arguments are evaluated left to right, so the StaticKeysUseCase provider runs before the
    // AresXUtils provider on every get().
    return provideLanguageChanger((StaticKeysUseCase) staticKeysUseCaseProvider.get(),
        (AresXUtils) utilsProvider.get());
  }

  public static AresXModule_ProvideLanguageChangerFactory create(
      AdInfo2 staticKeysUseCaseProvider, AdInfo2 utilsProvider) {
    return new AresXModule_ProvideLanguageChangerFactory(staticKeysUseCaseProvider, utilsProvider);
  }

  public static LanguageChanger provideLanguageChanger(StaticKeysUseCase staticKeysUseCase,
      AresXUtils utils) {
    LanguageChanger changer = AresXModule.INSTANCE.provideLanguageChanger(staticKeysUseCase, utils);
    // The result is passed to ResolutionFormatter.checkNotNull and then returned as is.
    ResolutionFormatter.checkNotNull(changer);
    return changer;
  }
}
