/*
 * Creates a ParseBroadcastApi from an Android Context and an SnsLogger, both held as providers.
 * Each call to get reads the context first, then the logger, and returns a new API instance.
 */
package io.wondrous.sns.api.parse;

import android.content.Context;

import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseBroadcastApi_Factory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<SnsLogger> loggerProvider;

    public ParseBroadcastApi_Factory(Provider<Context> contextProvider, Provider<SnsLogger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {

        // Both providers are resolved here rather than in the constructor, so creating the factory
        // builds neither dependency.
        Context context = contextProvider.get();
        SnsLogger logger = loggerProvider.get();
        return new ParseBroadcastApi(context, logger);
    }
}
