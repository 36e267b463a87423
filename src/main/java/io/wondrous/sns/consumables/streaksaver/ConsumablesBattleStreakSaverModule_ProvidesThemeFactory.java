/*
 * Dagger factory that builds the streak saver dialog's theme. Each get() starts a
 * SnsFeatureThemeBuilder from the streak saver theme attribute, sets three overlay ids, and
 * returns the result of build().
 */
package io.wondrous.sns.consumables.streaksaver;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesBattleStreakSaverModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion
        .from(R.attr.snsConsumablesBattleStreakSaverDialogTheme);
    // The styles set here are the BattleItemDialog ones rather than styles named for the streak
    // saver, while the overlay attribute is the streak saver's own.
    builder.defaultOverlayResId = R.style.Sns_Consumables_BattleItemDialogStyle;
    builder.vpaasOverlayResId = R.style.Sns_Consumables_BattleItemDialogStyle_Vpaas;
    builder.overlayThemeAttrId = R.attr.snsConsumablesBattleStreakSaverDialogThemeOverlay;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new ConsumablesBattleStreakSaverModule_ProvidesThemeFactory();
    }
  }
}
