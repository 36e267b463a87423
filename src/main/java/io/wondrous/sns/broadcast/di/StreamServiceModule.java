package io.wondrous.sns.broadcast.di;

/**
 * Dagger module for the stream service component; it declares no members itself.
 */
@sns.dagger.Module
public abstract class StreamServiceModule {
}
