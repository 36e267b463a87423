package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.tmg.internal.SocketStatsInterceptor;
import io.wondrous.sns.api.parse.auth.ParseHostInterceptor;
import io.wondrous.sns.api.parse.auth.ParseUserAgentInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the OkHttp builder for Parse calls by adding three interceptors to a separate builder, so
 * the injected builder itself is left unchanged.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<ParseHostInterceptor> hostInterceptorProvider;

  public final Provider<ParseUserAgentInterceptor> userAgentInterceptorProvider;

  public SnsParseApiModule_ProvidesClientBuilderFactory(
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<ParseHostInterceptor> hostInterceptorProvider,
      Provider<ParseUserAgentInterceptor> userAgentInterceptorProvider) {
    this.builderProvider = builderProvider;
    this.hostInterceptorProvider = hostInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call returns a new builder. Repeated calls therefore never stack the same interceptors
    // twice on one builder.
    OkHttpClient.Builder builder = builderProvider.get();
    ParseHostInterceptor hostInterceptor = hostInterceptorProvider.get();
    ParseUserAgentInterceptor userAgentInterceptor = userAgentInterceptorProvider.get();

    // Start from a copy of the shared builder's configuration, or a fresh builder if none is given
    OkHttpClient.Builder clientBuilder = builder == null
        ? new OkHttpClient.Builder()
        : builder.build().newBuilder();
    // OkHttp runs interceptors in the order they are added: this one first, then host, then user
    // agent. Reordering changes which one sees the request first.
    // Tags the Parse sockets for the network statistics.
    clientBuilder.addInterceptor(new SocketStatsInterceptor(sns.core.R.id.sns_socket_tag_generic));
    clientBuilder.addInterceptor(hostInterceptor);
    clientBuilder.addInterceptor(userAgentInterceptor);
    return clientBuilder;
  }
}
