/*
 * Dagger Factory that builds a theme from the snsStreamerProfileTheme attribute, overriding the
 * default and vpaas overlay styles and the overlay theme attribute.
 */
package io.wondrous.sns.streamerprofile;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamerProfileModule_ProvidesThemeFactory implements Factory {

    public static final class InstanceHolder {
        static {
            new StreamerProfileModule_ProvidesThemeFactory();
        }
    }

    @Override
    public final Object get() {
        // No field caches the result, so each get() reruns from(), the three overrides and
        // build(). build() comes last so that the overrides can shape its result.
        SnsFeatureThemeBuilder baseBuilder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsStreamerProfileTheme);
        baseBuilder.defaultOverlayResId = R.style.Sns_StreamerProfileTheme;
        baseBuilder.vpaasOverlayResId = R.style.Sns_StreamerProfileTheme_Vpaas;
        baseBuilder.overlayThemeAttrId = R.attr.snsStreamerProfileThemeOverlay;
        return baseBuilder.build();
    }
}
