/*
 * Dagger-generated factory that supplies the streamer level-progress SnsFeatureTheme, pairing a
 * theme attribute resource with a style resource from sns.core.R.
 */
package io.wondrous.sns.levels.progress.streamer;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelStreamerProgressModule_ProvidesThemeFactory implements Factory<SnsFeatureTheme> {

    @Override
    public SnsFeatureTheme get() {
        // Builds a new theme object on every get(); no instance is cached between calls.
        return new SnsFeatureTheme(R.attr.snsLevelProgressStreamerTheme, R.style.Sns_LevelProgress_Streamer);
    }

    public static final class InstanceHolder {
        static {
            new LevelStreamerProgressModule_ProvidesThemeFactory();
        }
    }
}
