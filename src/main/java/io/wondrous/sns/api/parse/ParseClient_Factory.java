/*
 * Creates a ParseClient from Parse SDK settings and the Parse API module's network-connectivity
 * factory. Each call to get reads the settings provider and builds a new client.
 */
package io.wondrous.sns.api.parse;

import com.parse.ParseSettings;

import io.wondrous.sns.api.parse.di.SnsParseApiModule_ProvidesNetworkConnectivityFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseClient_Factory implements Factory {

    public final Provider<ParseSettings> parseSettingsProvider;
    public final SnsParseApiModule_ProvidesNetworkConnectivityFactory connectedProvider;

    public ParseClient_Factory(
        Provider parseSettingsProvider,
        SnsParseApiModule_ProvidesNetworkConnectivityFactory connectedProvider) {
        this.parseSettingsProvider = parseSettingsProvider;
        this.connectedProvider = connectedProvider;
    }

    @Override
    public final Object get() {

        ParseSettings parseSettings = parseSettingsProvider.get();
        // The connectivity factory object itself is passed to the client, not a value read from
        // it, so no connectivity value is fetched while the client is built.
        return new ParseClient(parseSettings, connectedProvider);
    }
}
