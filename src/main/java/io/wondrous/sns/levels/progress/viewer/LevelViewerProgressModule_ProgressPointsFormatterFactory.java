package io.wondrous.sns.levels.progress.viewer;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelViewerProgressModule_ProgressPointsFormatterFactory implements Factory {

    /**
     * Implements the raw Factory type, so get() is typed Object and callers must cast.
     */
    @Override
    public final Object get() {
        throw null;
    }
}
