/*
 * Dagger factory for the banner campaign sheet view model, carrying empty scope and qualifier
 * metadata and suppressing raw type warnings.
 */
package com.rensavik.commons.feature.banners.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerCampaignSheet_BannerCampaignSheetViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
