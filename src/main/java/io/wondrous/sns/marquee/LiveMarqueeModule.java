/*
 * Abstract Dagger module with only a public no-argument constructor and no bindings.
 */
package io.wondrous.sns.marquee;

import dagger.Module;

@Module
abstract class LiveMarqueeModule {
    public LiveMarqueeModule() {}
}
