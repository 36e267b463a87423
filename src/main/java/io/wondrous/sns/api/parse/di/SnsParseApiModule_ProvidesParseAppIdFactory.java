/*
 * Wraps the configured application id in a ParseAppId. A null id is replaced by the fixed
 * YOUR_PARSE_APP_ID string, so mValue is never null.
 */
package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.parse.config.ParseAppId;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesParseAppIdFactory implements Factory<ParseAppId> {
  /**
   * get casts the stored value to String, so a value of any other type fails there with
   * ClassCastException.
   */
  public final InstanceFactory applicationIdProvider;

  public SnsParseApiModule_ProvidesParseAppIdFactory(InstanceFactory applicationIdProvider) {
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public ParseAppId get() {
    String applicationId = (String) applicationIdProvider.get();
    ParseAppId appId = new ParseAppId();
    appId.mValue = applicationId == null ? "YOUR_PARSE_APP_ID" : applicationId;
    return appId;
  }
}
