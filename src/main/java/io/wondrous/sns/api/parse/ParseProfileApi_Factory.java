/*
 * Creates a ParseProfileApi backed by a ParseClient. Each get call resolves the client provider
 * once and passes the result to a new ParseProfileApi, and nothing is resolved before the first
 * call.
 */
package io.wondrous.sns.api.parse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
