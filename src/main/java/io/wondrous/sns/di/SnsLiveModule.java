/*
 * Declares an empty Dagger module that contributes no bindings to any graph that includes it.
 */
package io.wondrous.sns.di;

@dagger.Module
public abstract class SnsLiveModule {
}
