/*
 * Builds the feature theme for the block duration modal. A SnsFeatureThemeBuilder is started from
 * the modal dialog theme attribute, given the default and Vpaas overlay styles, and run anew on
 * every get() call.
 */
package io.wondrous.sns.block;

import sns.common.ui.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockDurationMenuModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsModalDialogTheme);
    builder.defaultOverlayResId = R.style.Sns_ModalDialogTheme;
    builder.vpaasOverlayResId = R.style.Sns_ModalDialogTheme_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new BlockDurationMenuModule_ProvidesThemeFactory();
    }
  }
}
