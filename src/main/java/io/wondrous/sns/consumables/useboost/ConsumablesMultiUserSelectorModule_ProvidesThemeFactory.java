/*
 * Builds the multi-use selector dialog's feature theme on every get(). It starts a builder from
 * the dialog theme attribute, gives it a default overlay style, a Vpaas overlay style and an
 * overlay theme attribute, and then builds it.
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
public final class ConsumablesMultiUserSelectorModule_ProvidesThemeFactory
        implements Factory {
    @Override
    public Object get() {
        SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion
                .from(R.attr.snsConsumablesMultiUseDialogTheme);
        // These are plain field writes that run no code, so nothing reads the three values until
        // build() is called below.
        builder.defaultOverlayResId = R.style.Sns_Consumables_MultiUseDialogTheme;
        builder.vpaasOverlayResId = R.style.Sns_Consumables_MultiUseDialogTheme_Vpaas;
        builder.overlayThemeAttrId = R.attr.snsConsumablesMultiUseDialogThemeOverlay;
        return builder.build();
    }

    public static final class InstanceHolder {
        static {
            new ConsumablesMultiUserSelectorModule_ProvidesThemeFactory();
        }
    }
}
