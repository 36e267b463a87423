/*
 * Dagger factory that builds the theme for the received-gift bottom sheet on each get() call,
 * using no injected inputs.
 */
package sns.bingo.receivedgift;

import sns.bingo.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceivedGiftDialogModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    ReceivedGiftDialogModule module = ReceivedGiftDialogModule.INSTANCE;
    // The builder starts from the base theme attribute, then is given an overlay attribute plus a
    // default and a Vpaas overlay style before build() is called and its result returned.
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsBingoReceivedGiftBottomSheetTheme);
    builder.overlayThemeAttrId = R.attr.snsBingoReceivedGiftBottomSheetThemeOverlay;
    builder.defaultOverlayResId = R.style.Sns_Bingo_BottomSheet_ReceivedGift_Theme;
    builder.vpaasOverlayResId = R.style.Sns_Bingo_BottomSheet_ReceivedGift_Theme_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new ReceivedGiftDialogModule_ProvidesThemeFactory();
    }
  }
}
