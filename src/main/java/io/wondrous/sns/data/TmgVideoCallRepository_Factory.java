/*
 * Creates TmgVideoCallRepository from the video call and realtime API clients, a TmgConverter,
 * Gson and a TmgGiftUrlUseCase, each held in a Provider until get() runs. Four of the providers
 * carry an m prefix, matching the parameter names of newInstance, while the gift URL provider does
 * not. The prefix has no effect on wiring, which depends only on parameter position and type.
 */
package io.wondrous.sns.data;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgVideoCallRepository_Factory implements Factory<TmgVideoCallRepository> {
  private final Provider<TmgVideoCallApi> mVideoCallApiProvider;

  private final Provider<TmgRealtimeApi> mRealtimeApiProvider;

  private final Provider<TmgConverter> mConverterProvider;

  private final Provider<Gson> mGsonProvider;

  // Resolved last in get(), after the two API clients, the converter and Gson.
  private final Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider;

  public TmgVideoCallRepository_Factory(Provider<TmgVideoCallApi> mVideoCallApiProvider,
      Provider<TmgRealtimeApi> mRealtimeApiProvider, Provider<TmgConverter> mConverterProvider,
      Provider<Gson> mGsonProvider, Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider) {
    this.mVideoCallApiProvider = mVideoCallApiProvider;
    this.mRealtimeApiProvider = mRealtimeApiProvider;
    this.mConverterProvider = mConverterProvider;
    this.mGsonProvider = mGsonProvider;
    this.giftUrlUseCaseProvider = giftUrlUseCaseProvider;
  }

  @Override
  public TmgVideoCallRepository get() {
    // Arguments are evaluated left to right with one provider call each. A fresh repository is
    // returned every time, and the factory keeps no instance.
    return newInstance(mVideoCallApiProvider.get(), mRealtimeApiProvider.get(), mConverterProvider.get(), mGsonProvider.get(), giftUrlUseCaseProvider.get());
  }

  public static TmgVideoCallRepository_Factory create(
      Provider<TmgVideoCallApi> mVideoCallApiProvider,
      Provider<TmgRealtimeApi> mRealtimeApiProvider, Provider<TmgConverter> mConverterProvider,
      Provider<Gson> mGsonProvider, Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider) {
    return new TmgVideoCallRepository_Factory(mVideoCallApiProvider, mRealtimeApiProvider, mConverterProvider, mGsonProvider, giftUrlUseCaseProvider);
  }

  // All five parameter types are distinct, so a reordered call fails to compile.
  public static TmgVideoCallRepository newInstance(TmgVideoCallApi mVideoCallApi,
      TmgRealtimeApi mRealtimeApi, TmgConverter mConverter, Gson mGson,
      TmgGiftUrlUseCase giftUrlUseCase) {
    return new TmgVideoCallRepository(mVideoCallApi, mRealtimeApi, mConverter, mGson, giftUrlUseCase);
  }
}
