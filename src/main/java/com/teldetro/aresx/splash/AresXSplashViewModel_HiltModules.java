/*
 * Holds the Hilt module pieces for AresXSplashViewModel. BindsModule maps the class to ViewModel,
 * and KeyModule supplies the class's fully qualified name as its string key.
 */
package com.teldetro.aresx.splash;

import androidx.lifecycle.ViewModel;

public final class AresXSplashViewModel_HiltModules {
  private AresXSplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AresXSplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.teldetro.aresx.splash.AresXSplashViewModel";
    }
  }
}
