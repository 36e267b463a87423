/*
 * Wraps the configured client key in a ParseClientKey, creating a new wrapper on every get call.
 */
package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.parse.config.ParseClientKey;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesParseClientFactory implements Factory<ParseClientKey> {
  public final InstanceFactory clientKeyProvider;

  public SnsParseApiModule_ProvidesParseClientFactory(InstanceFactory clientKeyProvider) {
    this.clientKeyProvider = clientKeyProvider;
  }

  @Override
  public ParseClientKey get() {
    String clientKey = (String) clientKeyProvider.get();
    ParseClientKey parseClientKey = new ParseClientKey();
    // A null key becomes the fixed YOUR_PARSE_CLIENT_KEY string rather than the empty string used
    // for the server and live query URLs, so mValue is never null.
    parseClientKey.mValue = clientKey == null ? "YOUR_PARSE_CLIENT_KEY" : clientKey;
    return parseClientKey;
  }
}
