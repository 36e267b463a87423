package io.wondrous.sns.marquee;

import sns.dagger.Module;

@Module
abstract class LiveMarqueeModule {
    /**
     * The class is abstract and is never instantiated itself, so this constructor serves only
     * subclasses.
     */
    public LiveMarqueeModule() {}
}
