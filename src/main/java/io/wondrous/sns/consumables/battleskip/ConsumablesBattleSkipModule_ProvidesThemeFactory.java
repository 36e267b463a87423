/*
 * Builds the SnsTheme for the battle-skip dialog from a dialog theme attribute, a default overlay
 * style, a Vpaas overlay style and an overlay theme attribute.
 */
package io.wondrous.sns.consumables.battleskip;

import io.wondrous.sns.theme.SnsTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesBattleSkipModule_ProvidesThemeFactory implements Factory {
    /**
     * The method is static, so the theme can be built without a factory instance. get() only
     * delegates here, so every call runs the builder again.
     */
    public static SnsTheme providesTheme() {
        SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
        int themeAttrId = R.attr.snsConsumablesBattleSkipDialogTheme;
        companion.getClass();
        // The builder starts from the dialog theme attribute. The three fields set next are
        // assigned before build(), so the returned theme is made with them.
        SnsFeatureThemeBuilder builder = companion.from(themeAttrId);
        builder.defaultOverlayResId = R.style.Sns_Consumables_BattleItemDialogStyle;
        builder.vpaasOverlayResId = R.style.Sns_Consumables_BattleItemDialogStyle_Vpaas;
        builder.overlayThemeAttrId = R.attr.snsConsumablesBattleSkipDialogThemeOverlay;
        return builder.build();
    }

    @Override
    public final Object get() {
        return providesTheme();
    }

    public static final class InstanceHolder {
        static {
            new ConsumablesBattleSkipModule_ProvidesThemeFactory();
        }
    }
}
