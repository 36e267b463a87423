/*
 * Builds the use-boost dialog's feature theme on every get(). It starts a builder from the dialog
 * style attribute and gives it a Vpaas overlay style, a default overlay style and an overlay theme
 * attribute before building.
 */
package io.wondrous.sns.consumables.useboost;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseBoostModule_ProvidesThemeFactory
        implements Factory {
    @Override
    public Object get() {
        SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion
                .from(R.attr.snsConsumablesUseBoostDialogStyle);
        // These are plain field writes that run no code, so their order does not matter before
        // build() is called below.
        builder.vpaasOverlayResId = R.style.Sns_Consumables_UseBoostDialogStyle_Vpaas;
        builder.defaultOverlayResId = R.style.Sns_Consumables_UseBoostDialogStyle;
        builder.overlayThemeAttrId = R.attr.snsConsumablesUseBoostDialogThemeOverlay;
        return builder.build();
    }

    public static final class InstanceHolder {
        static {
            new ConsumablesUseBoostModule_ProvidesThemeFactory();
        }
    }
}
