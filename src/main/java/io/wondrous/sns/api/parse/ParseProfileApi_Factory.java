package io.wondrous.sns.api.parse;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Each get() wraps the ParseClient currently returned by parseClientProvider in a new
 * ParseProfileApi.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseProfileApi_Factory implements Factory {

    public final Provider<ParseClient> parseClientProvider;

    public ParseProfileApi_Factory(Provider<ParseClient> parseClientProvider) {
        this.parseClientProvider = parseClientProvider;
    }

    @Override
    public final Object get() {

        ParseClient parseClient = parseClientProvider.get();
        return new ParseProfileApi(parseClient);
    }
}
