/*
 * Creates a ParseVideoGuestApi from an Android Context, an SnsLogger and a ParseClient, each held
 * as a provider. The constructor only stores the three providers. Every call to get resolves all
 * three and builds a new API instance.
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
public final class ParseVideoGuestApi_Factory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<SnsLogger> loggerProvider;
    public final Provider<ParseClient> parseClientProvider;

    public ParseVideoGuestApi_Factory(Provider<Context> contextProvider, Provider<SnsLogger> loggerProvider, Provider<ParseClient> parseClientProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.parseClientProvider = parseClientProvider;
    }

    @Override
    public final Object get() {

        // Values are read in the same order as the API constructor's arguments; if a provider
        // throws, the providers after it are never asked and no API is built.
        Context context = contextProvider.get();
        SnsLogger logger = loggerProvider.get();
        ParseClient parseClient = parseClientProvider.get();
        return new ParseVideoGuestApi(context, logger, parseClient);
    }
}
