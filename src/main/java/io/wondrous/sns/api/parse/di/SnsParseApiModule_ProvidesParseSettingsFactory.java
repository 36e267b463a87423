/*
 * Assembles ParseSettings from nine dependencies: the context, invalid session handler, debugging
 * flag, OkHttp client builder, client key, app id, server URL, live query URI and token holder.
 * get resolves every provider first, in field order, and then passes the values to the constructor
 * in a different order. Each call builds new settings from freshly fetched values; nothing is kept
 * between calls.
 */
package io.wondrous.sns.api.parse.di;

import android.content.Context;

import com.parse.ParseSettings;

import io.wondrous.sns.api.parse.auth.ParseTokenHolder;
import io.wondrous.sns.api.parse.config.ParseAppId;
import io.wondrous.sns.api.parse.config.ParseClientKey;
import io.wondrous.sns.api.parse.config.ParseLiveQueryUri;
import io.wondrous.sns.api.parse.config.ParseServerUrl;
import io.wondrous.sns.api.parse.util.ParseInvalidSessionHandler;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesParseSettingsFactory implements Factory<ParseSettings> {
  public final Provider<Context> contextProvider;

  public final Provider<ParseInvalidSessionHandler> sessionHandlerProvider;

  /**
   * May yield null; get turns that into false before the value reaches ParseSettings.
   */
  public final Provider<Boolean> isDebuggingProvider;

  /**
   * The builder is handed to ParseSettings as it comes; this factory adds no interceptors and
   * never calls build on it.
   */
  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public final Provider<ParseClientKey> clientKeyProvider;

  public final Provider<ParseAppId> applicationIdProvider;

  public final Provider<ParseServerUrl> serverUrlProvider;

  public final Provider<ParseLiveQueryUri> liveQueryUriProvider;

  /**
   * The token holder goes straight to the settings. The session handler provider is resolved
   * separately, so whether both end up with one holder depends on how those providers are scoped.
   */
  public final Provider<ParseTokenHolder> tokenHolderProvider;

  public SnsParseApiModule_ProvidesParseSettingsFactory(Provider<Context> contextProvider,
      Provider<ParseInvalidSessionHandler> sessionHandlerProvider,
      Provider<Boolean> isDebuggingProvider, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ParseClientKey> clientKeyProvider, Provider<ParseAppId> applicationIdProvider,
      Provider<ParseServerUrl> serverUrlProvider, Provider<ParseLiveQueryUri> liveQueryUriProvider,
      Provider<ParseTokenHolder> tokenHolderProvider) {
    this.contextProvider = contextProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.isDebuggingProvider = isDebuggingProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.clientKeyProvider = clientKeyProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.serverUrlProvider = serverUrlProvider;
    this.liveQueryUriProvider = liveQueryUriProvider;
    this.tokenHolderProvider = tokenHolderProvider;
  }

  @Override
  public ParseSettings get() {
    Context context = contextProvider.get();
    ParseInvalidSessionHandler sessionHandler = sessionHandlerProvider.get();
    // Kept as a boxed Boolean, so a provider that returns null causes no unboxing failure here.
    Boolean isDebugging = isDebuggingProvider.get();
    OkHttpClient.Builder clientBuilder = clientBuilderProvider.get();
    ParseClientKey clientKey = clientKeyProvider.get();
    ParseAppId applicationId = applicationIdProvider.get();
    ParseServerUrl serverUrl = serverUrlProvider.get();
    ParseLiveQueryUri liveQueryUri = liveQueryUriProvider.get();
    ParseTokenHolder tokenHolder = tokenHolderProvider.get();
    // A missing debugging flag counts as not debugging
    return new ParseSettings(context, sessionHandler, Boolean.TRUE.equals(isDebugging), clientKey,
        clientBuilder, applicationId, tokenHolder, serverUrl, liveQueryUri);
  }
}
