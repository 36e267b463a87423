/*
 * A Dagger Factory carrying Dagger's qualifier and scope metadata annotations, exposing only the
 * get() method that every factory must supply.
 */
package io.wondrous.sns.livepreview.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LivePreviewModule_ProvidesLivePreviewLoadManagerFactory
    implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
