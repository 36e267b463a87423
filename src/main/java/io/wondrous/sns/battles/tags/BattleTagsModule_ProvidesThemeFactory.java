/*
 * Supplies the battle-tags theme by passing the theme attribute R.attr.snsBattleTagsTheme to
 * SnsFeatureThemeBuilder and building the result; it takes no providers.
 */
package io.wondrous.sns.battles.tags;

import sns.battles.res.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattleTagsModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
    // The from-and-build chain runs again on every get() call, and nothing is cached.
    return companion.from(R.attr.snsBattleTagsTheme).build();
  }

  public static final class InstanceHolder {
    static {
      new BattleTagsModule_ProvidesThemeFactory();
    }
  }
}
