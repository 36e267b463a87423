/*
 * Creates a ParseChatApi from a ParseClient, an Android Context and an SnsLogger. Every call to
 * get reads all three and builds a new API object.
 */
package io.wondrous.sns.api.parse;

import android.content.Context;

import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseChatApi_Factory implements Factory {

    public final Provider<ParseClient> parseClientProvider;
    public final Provider<Context> contextProvider;
    /**
     * Held as a Dagger InstanceFactory rather than a typed Provider, so its value comes back as
     * Object and get casts it to SnsLogger.
     */
    public final InstanceFactory loggerProvider;

    /**
     * The parameter order differs from the field order: the logger factory comes first, then the
     * raw-typed client and context providers.
     */
    public ParseChatApi_Factory(InstanceFactory loggerProvider, Provider parseClientProvider, Provider contextProvider) {
        this.parseClientProvider = parseClientProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {

        ParseClient parseClient = parseClientProvider.get();
        Context context = contextProvider.get();
        SnsLogger logger = (SnsLogger) loggerProvider.get();
        return new ParseChatApi(parseClient, context, logger);
    }
}
