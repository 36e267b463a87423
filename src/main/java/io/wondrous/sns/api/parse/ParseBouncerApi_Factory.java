package io.wondrous.sns.api.parse;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Each get() builds a new ParseBouncerApi around whatever ParseClient parseClientProvider returns
 * at that moment.
 */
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
