/*
 * Builds the SnsTheme for the use-mystery-box dialog on each get() from that dialog's theme
 * attribute, a default overlay style, a Vpaas overlay style and an overlay theme attribute.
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
public final class ConsumablesUseMysteryBoxModule_ProvidesThemeFactory implements Factory {
    @Override
    public final Object get() {
        SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
        int themeAttrId = R.attr.snsConsumablesUseMysteryBoxDialogTheme;
        companion.getClass();
        // The builder starts from the use dialog theme attribute. The three fields below are set
        // before build() so that the returned theme is made with them.
        SnsFeatureThemeBuilder builder = companion.from(themeAttrId);
        builder.defaultOverlayResId = R.style.Sns_Consumables_UseMysteryBoxDialogStyle;
        builder.vpaasOverlayResId = R.style.Sns_Consumables_UseMysteryBoxDialogStyle_Vpaas;
        builder.overlayThemeAttrId = R.attr.snsConsumablesUseMysteryBoxDialogThemeOverlay;
        return builder.build();
    }

    public static final class InstanceHolder {
        static {
            new ConsumablesUseMysteryBoxModule_ProvidesThemeFactory();
        }
    }
}
