/*
 * Dagger factory that builds the mini profile's theme with SnsFeatureThemeBuilder, creating a new
 * builder and a new result on every get() call.
 */
package io.wondrous.sns.miniprofile;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniProfileModule_ProvidesThemeFactory implements Factory {
    @Override
    public Object get() {
        MiniProfileModule module = MiniProfileModule.INSTANCE;
        SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
        // The builder starts from the snsMiniProfileTheme attribute. The three assignments after
        // it set the default overlay style, the Vpaas overlay style and the overlay attribute
        // before build() runs.
        int snsMiniProfileTheme = R.attr.snsMiniProfileTheme;
        companion.getClass();
        SnsFeatureThemeBuilder builder = companion.from(snsMiniProfileTheme);
        builder.defaultOverlayResId = R.style.Sns_MiniProfileTheme;
        builder.vpaasOverlayResId = R.style.Sns_MiniProfileTheme_Vpaas;
        builder.overlayThemeAttrId = R.attr.snsMiniProfileThemeOverlay;
        return builder.build();
    }

    public static final class InstanceHolder {
        static {
            new MiniProfileModule_ProvidesThemeFactory();
        }
    }
}
