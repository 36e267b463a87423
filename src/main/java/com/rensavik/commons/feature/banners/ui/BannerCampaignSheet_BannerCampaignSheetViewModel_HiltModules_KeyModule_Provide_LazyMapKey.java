/*
 * Empty class with no members, marked as a Dagger identifier name string.
 */
package com.rensavik.commons.feature.banners.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BannerCampaignSheet_BannerCampaignSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
