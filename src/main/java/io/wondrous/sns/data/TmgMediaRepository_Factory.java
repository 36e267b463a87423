/*
 * Creates TmgMediaRepository instances for Dagger from providers of the media API, the media
 * upload API and an Android Context. get() resolves all three providers and delegates to
 * newInstance, which invokes the constructor. create builds the factory from the providers without
 * resolving any of them.
 */
package io.wondrous.sns.data;

import android.content.Context;

import io.wondrous.sns.api.tmg.media.TmgMediaApi;
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgMediaRepository_Factory implements Factory<TmgMediaRepository> {
  private final Provider<TmgMediaApi> mediaApiProvider;

  private final Provider<TmgMediaUploadApi> mediaUploadApiProvider;

  private final Provider<Context> contextProvider;

  public TmgMediaRepository_Factory(Provider<TmgMediaApi> mediaApiProvider,
      Provider<TmgMediaUploadApi> mediaUploadApiProvider, Provider<Context> contextProvider) {
    this.mediaApiProvider = mediaApiProvider;
    this.mediaUploadApiProvider = mediaUploadApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TmgMediaRepository get() {
    // Each call resolves the three providers once, in parameter order, and returns a new
    // repository. The Context is passed exactly as its provider returns it.
    return newInstance(mediaApiProvider.get(), mediaUploadApiProvider.get(), contextProvider.get());
  }

  public static TmgMediaRepository_Factory create(Provider<TmgMediaApi> mediaApiProvider,
      Provider<TmgMediaUploadApi> mediaUploadApiProvider, Provider<Context> contextProvider) {
    return new TmgMediaRepository_Factory(mediaApiProvider, mediaUploadApiProvider, contextProvider);
  }

  public static TmgMediaRepository newInstance(TmgMediaApi mediaApi, TmgMediaUploadApi mediaUploadApi,
      Context context) {
    return new TmgMediaRepository(mediaApi, mediaUploadApi, context);
  }
}
