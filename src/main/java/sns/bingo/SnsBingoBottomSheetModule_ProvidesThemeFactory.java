/*
 * Dagger factory that supplies the bingo bottom sheet theme. get builds a new theme on each call
 * from the bottom sheet theme attribute, its overlay attribute and a default and a Vpaas overlay
 * style.
 */
package sns.bingo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@DaggerGenerated
@QualifierMetadata(
    )
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsBingoBottomSheetModule_ProvidesThemeFactory implements Factory {
  @Override
  public Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsBingoBottomSheetTheme);
    builder.overlayThemeAttrId = R.attr.snsBingoBottomSheetThemeOverlay;
    builder.defaultOverlayResId = R.style.Sns_Bingo_BottomSheet_Theme;
    builder.vpaasOverlayResId = R.style.Sns_Bingo_BottomSheet_Theme_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    // Creates an instance when the holder is loaded; it is not kept.
    static {
      new SnsBingoBottomSheetModule_ProvidesThemeFactory();
    }
  }
}
