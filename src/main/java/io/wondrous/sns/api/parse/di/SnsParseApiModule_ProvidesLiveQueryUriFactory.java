/*
 * Wraps the configured live query URL in a ParseLiveQueryUri. A null URL is stored as the empty
 * string, so mValue is never left null.
 */
package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.parse.config.ParseLiveQueryUri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesLiveQueryUriFactory implements Factory<ParseLiveQueryUri> {
  /**
   * Raw InstanceFactory whose value get casts to String, so a stored value of any other type fails
   * at that cast with ClassCastException.
   */
  public final InstanceFactory liveQueryUrlProvider;

  public SnsParseApiModule_ProvidesLiveQueryUriFactory(InstanceFactory liveQueryUrlProvider) {
    this.liveQueryUrlProvider = liveQueryUrlProvider;
  }

  @Override
  public ParseLiveQueryUri get() {
    String liveQueryUrl = (String) liveQueryUrlProvider.get();
    ParseLiveQueryUri liveQueryUri = new ParseLiveQueryUri();
    liveQueryUri.mValue = liveQueryUrl == null ? "" : liveQueryUrl;
    return liveQueryUri;
  }
}
