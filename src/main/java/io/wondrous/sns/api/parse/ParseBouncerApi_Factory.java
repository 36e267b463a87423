/*
 * Creates a ParseBouncerApi backed by a ParseClient. Each call to get first asks the stored
 * provider for a client and then wraps it in a new ParseBouncerApi instance, so building this
 * factory creates no client.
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
public final class ParseBouncerApi_Factory implements Factory {

    public final Provider<ParseClient> parseClientProvider;

    public ParseBouncerApi_Factory(Provider<ParseClient> parseClientProvider) {
        this.parseClientProvider = parseClientProvider;
    }

    @Override
    public final Object get() {

        ParseClient parseClient = parseClientProvider.get();
        return new ParseBouncerApi(parseClient);
    }
}
