/*
 * Empty abstract Dagger module that declares no bindings of its own.
 */
package io.wondrous.sns.broadcast.di;

@dagger.Module
public abstract class StreamServiceModule {
}
