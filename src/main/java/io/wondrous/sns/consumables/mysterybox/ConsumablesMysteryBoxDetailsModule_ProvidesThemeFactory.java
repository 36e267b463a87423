/*
 * Builds the SnsTheme for the mystery-box details dialog on each get(). It combines that dialog's
 * theme attribute with a default overlay style, a Vpaas overlay style and an overlay theme
 * attribute.
 */
package io.wondrous.sns.consumables.mysterybox;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMysteryBoxDetailsModule_ProvidesThemeFactory implements Factory {
    @Override
    public final Object get() {
        SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
        int themeAttrId = R.attr.snsConsumablesMysteryBoxDetailsDialogTheme;
        companion.getClass();
        // The builder starts from the details dialog theme attribute. The two overlay styles and
        // the overlay attribute are set before build() returns the theme.
        SnsFeatureThemeBuilder builder = companion.from(themeAttrId);
        builder.defaultOverlayResId = R.style.Sns_Consumables_MysteryBoxDetailsDialogStyle;
        builder.vpaasOverlayResId = R.style.Sns_Consumables_MysteryBoxDetailsDialogStyle_Vpaas;
        builder.overlayThemeAttrId = R.attr.snsConsumablesMysteryBoxDetailsDialogThemeOverlay;
        return builder.build();
    }

    public static final class InstanceHolder {
        static {
            new ConsumablesMysteryBoxDetailsModule_ProvidesThemeFactory();
        }
    }
}
