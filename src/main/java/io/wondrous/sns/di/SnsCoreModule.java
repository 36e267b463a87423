/*
 * An empty abstract Dagger module that declares no bindings of its own.
 */
package io.wondrous.sns.di;

import dagger.Module;

@Module
public abstract class SnsCoreModule {
}
