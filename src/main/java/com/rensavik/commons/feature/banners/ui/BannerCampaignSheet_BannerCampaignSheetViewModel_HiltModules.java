/*
 * Holds two empty Dagger modules for the banner campaign sheet view model: BindsModule is
 * installed in ViewModelComponent, KeyModule in SingletonComponent, both tied to
 * BannerCampaignSheet.
 */
package com.rensavik.commons.feature.banners.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = BannerCampaignSheet.class
)
public final class BannerCampaignSheet_BannerCampaignSheetViewModel_HiltModules {

  @dagger.Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn({SingletonComponent.class})
  public static final class KeyModule {
  }
}
