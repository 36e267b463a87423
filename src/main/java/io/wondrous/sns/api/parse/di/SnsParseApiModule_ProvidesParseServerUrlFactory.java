/*
 * Wraps the configured Parse server URL in a ParseServerUrl, the type that the host interceptor
 * and settings factories in this module take as a dependency.
 */
package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.parse.config.ParseServerUrl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesParseServerUrlFactory implements Factory<ParseServerUrl> {
  public final InstanceFactory serverUrlProvider;

  public SnsParseApiModule_ProvidesParseServerUrlFactory(InstanceFactory serverUrlProvider) {
    this.serverUrlProvider = serverUrlProvider;
  }

  @Override
  public ParseServerUrl get() {
    String serverUrl = (String) serverUrlProvider.get();
    ParseServerUrl parseServerUrl = new ParseServerUrl();
    // A null URL is stored as the empty string rather than a fixed default, so mValue is never
    // null.
    parseServerUrl.mValue = serverUrl == null ? "" : serverUrl;
    return parseServerUrl;
  }
}
