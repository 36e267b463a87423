/*
 * Supplies the theme for the customizable gift screen. Each get call creates a new SnsFeatureTheme
 * from the snsCustomizableGiftStyle attribute and the Sns_CustomizableGift style.
 */
package io.wondrous.sns.chat.input;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomizableGiftModule_ProvideSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    // The third parameter (force) keeps its default
    return new SnsFeatureTheme(R.attr.snsCustomizableGiftStyle, R.style.Sns_CustomizableGift);
  }

  /**
   * Holder-class idiom: the single INSTANCE is created when this nested class is first
   * initialized, under the JVM's class initialization rules.
   */
  public static final class InstanceHolder {
    private static final CustomizableGiftModule_ProvideSnsThemeFactory INSTANCE = new CustomizableGiftModule_ProvideSnsThemeFactory();
  }
}
