/*
 * Supplies the theme for the shoutouts send dialog. Each get call creates a new SnsFeatureTheme
 * from the snsShoutoutsSendDialogTheme attribute and the Sns_Shoutouts_ThemeOverlay_Dialog_Vpaas
 * style.
 */
package io.wondrous.sns.chat.shoutouts;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShoutoutsModule_ProvideSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    // The third parameter (force) keeps its default
    return new SnsFeatureTheme(R.attr.snsShoutoutsSendDialogTheme, R.style.Sns_Shoutouts_ThemeOverlay_Dialog_Vpaas);
  }

  /**
   * Holder-class idiom: the single INSTANCE is created when this nested class is first
   * initialized, under the JVM's class initialization rules.
   */
  public static final class InstanceHolder {
    private static final ShoutoutsModule_ProvideSnsThemeFactory INSTANCE = new ShoutoutsModule_ProvideSnsThemeFactory();
  }
}
