/*
 * Builds the theme for the use-spotlight dialog. A SnsFeatureThemeBuilder starts from a style
 * attribute and is given its default and vpaas overlay styles and its overlay attribute. Then
 * build creates the result, anew on each get.
 */
package io.wondrous.sns.consumables.usespotlight;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConsumablesUseSpotlightModule_ProvidesThemeFactory implements Factory {
    @Override
    public final Object get() {
        SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion
                .from(R.attr.snsConsumablesUseSpotlightDialogStyle);
        builder.defaultOverlayResId = R.style.Sns_Consumables_UseSpotlightDialogStyle;
        builder.vpaasOverlayResId = R.style.Sns_Consumables_UseSpotlightDialogStyle_Vpaas;
        builder.overlayThemeAttrId = R.attr.snsConsumablesUseSpotlightDialogThemeOverlay;
        return builder.build();
    }

    public static final class InstanceHolder {
        static {
            // Runs once, when InstanceHolder is first initialized; the factory it constructs is
            // not kept.
            new ConsumablesUseSpotlightModule_ProvidesThemeFactory();
        }
    }
}
