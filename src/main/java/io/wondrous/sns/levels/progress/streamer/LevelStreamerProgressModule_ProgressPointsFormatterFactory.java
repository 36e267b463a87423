package io.wondrous.sns.levels.progress.streamer;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelStreamerProgressModule_ProgressPointsFormatterFactory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
