/*
 * Supplies the streamer effects theme as a new SnsFeatureTheme on every get call, built from the
 * streamer settings dialog theme attribute, its vpaas style and a false flag.
 */
package io.wondrous.sns.streamer.effects;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerEffectsBottomSheetComponentModule_ProvidesSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    return new SnsFeatureTheme(R.attr.snsStreamerSettingsDialogTheme, R.style.Sns_StreamerSettingsDialogTheme_Vpaas, false);
  }

  /**
   * Holder class whose INSTANCE is created once, when the class is first initialized.
   */
  public static final class InstanceHolder {
    static final StreamerEffectsBottomSheetComponentModule_ProvidesSnsThemeFactory INSTANCE = new StreamerEffectsBottomSheetComponentModule_ProvidesSnsThemeFactory();
  }
}
