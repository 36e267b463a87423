package io.wondrous.sns.di;

import io.wondrous.sns.api.tmg.internal.SocketStatsInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.file.loader.SnsFileLoader;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideFileLoaderFactory implements Factory<SnsFileLoader> {
  @Override
  public SnsFileLoader get() {
    // Each get() builds a separate OkHttpClient with its own connection pool, so repeated calls do
    // not share connections.
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // The interceptor must be added to the builder before the client is created. Later changes to
    // the builder do not reach this client.
    // Tags the file loader's sockets for the network statistics.
    builder.addInterceptor(new SocketStatsInterceptor(sns.core.R.id.sns_socket_tag_generic));
    return new SnsFileLoader(new OkHttpClient(builder));
  }

  /**
   * Holds the single instance of this stateless factory. Java creates it only when the holder
   * class is first used.
   */
  public static final class InstanceHolder {
    public static final SnsLiveModule_ProvideFileLoaderFactory INSTANCE = new SnsLiveModule_ProvideFileLoaderFactory();
  }
}
