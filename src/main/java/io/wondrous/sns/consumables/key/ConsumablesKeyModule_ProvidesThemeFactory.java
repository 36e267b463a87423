/*
 * Builds the key dialog's SnsTheme on each get() from the key dialog theme attribute, a default
 * overlay style, a Vpaas overlay style and an overlay theme attribute, in the same steps as the
 * other consumable dialog theme factories.
 */
package io.wondrous.sns.consumables.key;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesKeyModule_ProvidesThemeFactory implements Factory {
    @Override
    public final Object get() {
        SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
        int themeAttrId = R.attr.snsConsumablesKeyDialogTheme;
        companion.getClass();
        // The three builder fields below are assigned before build(), which produces the returned
        // theme.
        SnsFeatureThemeBuilder builder = companion.from(themeAttrId);
        builder.defaultOverlayResId = R.style.Sns_Consumables_KeyDialogStyle;
        builder.vpaasOverlayResId = R.style.Sns_Consumables_KeyDialogStyle_Vpaas;
        builder.overlayThemeAttrId = R.attr.snsConsumablesKeyDialogThemeOverlay;
        return builder.build();
    }

    public static final class InstanceHolder {
        static {
            new ConsumablesKeyModule_ProvidesThemeFactory();
        }
    }
}
