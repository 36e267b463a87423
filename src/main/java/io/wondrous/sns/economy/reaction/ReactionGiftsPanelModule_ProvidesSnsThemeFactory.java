/*
 * Dagger factory that builds the reaction gifts panel theme on each get(). It starts from the
 * snsReactionGiftsPanelTheme attribute and sets one overlay style for the default case and another
 * for the vpaas case before calling build().
 */
package io.wondrous.sns.economy.reaction;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ReactionGiftsPanelModule_ProvidesSnsThemeFactory implements Factory {
    @Override
    public final Object get() {
        SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsReactionGiftsPanelTheme);
        builder.defaultOverlayResId = R.style.Sns_Gifts_Reactions_Panel_Theme;
        builder.vpaasOverlayResId = R.style.Sns_Gifts_Reactions_Panel_Theme_Vpaas;
        return builder.build();
    }

    public static final class InstanceHolder {
        static {
            new ReactionGiftsPanelModule_ProvidesSnsThemeFactory();
        }
    }
}
