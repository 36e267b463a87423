package com.rensavik.feature.discover.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt's modules for {@link DiscoverViewModel}: the component reads the view model's key from
 * {@link KeyModule#provide()} and builds it through its provider.
 */
@OriginatingElement(
    topLevelClass = DiscoverViewModel.class
)
public final class DiscoverViewModel_HiltModules {
  private DiscoverViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /** Marks DiscoverViewModel as a Hilt view model. */
    public static boolean provide() {
      return true;
    }
  }
}
