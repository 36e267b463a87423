/*
 * Groups two empty Dagger modules, both installed in ViewModelComponent, under a holder class
 * whose OriginatingElement annotation ties them to BlockListViewModel.
 */
package com.rensavik.feature.settings.ui.block_list;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BlockListViewModel.class
)
public final class BlockListViewModel_HiltModules {
  /**
   * Abstract and empty, so it declares no bindings of its own.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
