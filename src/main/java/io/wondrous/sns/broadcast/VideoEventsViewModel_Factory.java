/*
 * Dagger factory with no dependencies. Each get() call builds a new VideoEventsViewModel, while
 * create() always returns one shared factory instance.
 */
package io.wondrous.sns.broadcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class VideoEventsViewModel_Factory implements Factory<VideoEventsViewModel> {
    @Override
    public VideoEventsViewModel get() {
        return new VideoEventsViewModel();
    }

    public static VideoEventsViewModel_Factory create() {
        // INSTANCE is created the first time InstanceHolder is touched, which happens on the first
        // call to create().
        return InstanceHolder.INSTANCE;
    }

    /**
     * The nested holder relies on Java class initialization to make the singleton lazy and
     * thread-safe.
     */
    public static final class InstanceHolder {
        public static final VideoEventsViewModel_Factory INSTANCE = new VideoEventsViewModel_Factory();
    }
}
