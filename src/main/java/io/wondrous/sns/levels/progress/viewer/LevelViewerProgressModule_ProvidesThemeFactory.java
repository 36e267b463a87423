/*
 * Dagger-generated factory that supplies the viewer level-progress SnsFeatureTheme, pairing a
 * theme attribute resource with a style resource from sns.core.R.
 */
package io.wondrous.sns.levels.progress.viewer;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelViewerProgressModule_ProvidesThemeFactory implements Factory<SnsFeatureTheme> {

    @Override
    public SnsFeatureTheme get() {
        // Builds a new theme object on every get(); no instance is cached between calls.
        return new SnsFeatureTheme(R.attr.snsLevelProgressViewerTheme, R.style.Sns_LevelProgress_Viewer);
    }

    public static final class InstanceHolder {
        static {
            new LevelViewerProgressModule_ProvidesThemeFactory();
        }
    }
}
