/*
 * Dagger-annotated factory that implements Factory without a type argument, so get() is declared
 * to return Object; it holds no fields or dependencies.
 */
package io.wondrous.sns.levels.progress.streamer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelStreamerProgressModule_ProgressPointsFormatterFactory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
