/*
 * Returns a new SnsFeatureTheme on every get(), pairing the snsFanBlastDialogTheme attribute with
 * the Vpaas fan blast dialog overlay style. InstanceHolder's static initializer creates one
 * factory when that nested class is first loaded.
 */
package io.wondrous.sns.follower_blast.di;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowerBlastModule_ProvideSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    return new SnsFeatureTheme(R.attr.snsFanBlastDialogTheme, R.style.Sns_FanBlast_ThemeOverlay_Dialog_Vpaas);
  }

  public static final class InstanceHolder {
    static {
      new FollowerBlastModule_ProvideSnsThemeFactory();
    }
  }
}
