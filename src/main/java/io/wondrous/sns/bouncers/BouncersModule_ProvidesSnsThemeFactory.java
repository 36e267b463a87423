/*
 * Supplies the Bouncers screen's feature theme by pairing the bouncers theme attribute with the
 * bouncers multi-state view style from the core resources.
 */
package io.wondrous.sns.bouncers;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BouncersModule_ProvidesSnsThemeFactory implements Factory {
  public BouncersModule_ProvidesSnsThemeFactory() {
  }

  @Override
  public final Object get() {
    BouncersModule module = BouncersModule.INSTANCE;
    // Builds a new SnsFeatureTheme on every call, passing the same two resource IDs each time.
    return new SnsFeatureTheme(R.attr.snsBouncersTheme, R.style.Sns_MultiStateView_Bouncers);
  }

  public static final class InstanceHolder {
    static {
      new BouncersModule_ProvidesSnsThemeFactory();
    }
  }
}
