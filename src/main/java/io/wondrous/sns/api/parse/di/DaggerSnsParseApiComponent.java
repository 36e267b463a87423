/*
 * Generated Dagger implementation of SnsParseApiComponent. The Builder collects inputs, checks
 * that context, token provider and logger were set, and constructs the component. Its initialize
 * method wires a provider graph: raw strings become typed config values, which feed the host
 * interceptor. That interceptor and the user-agent interceptor feed the OkHttp builder provider,
 * which feeds ParseSettings and then one ParseClient shared by most API providers. Nearly every
 * provider is wrapped in DoubleCheck, so its object is created once per component on first use.
 * Accessors call get() on the matching provider.
 */
package io.wondrous.sns.api.parse.di;

import android.content.Context;

import androidx.annotation.Nullable;

import com.parse.ParseSettings;

import io.wondrous.sns.api.parse.ParseBouncerApi;
import io.wondrous.sns.api.parse.ParseBouncerApi_Factory;
import io.wondrous.sns.api.parse.ParseBroadcastApi;
import io.wondrous.sns.api.parse.ParseBroadcastApi_Factory;
import io.wondrous.sns.api.parse.ParseChatApi;
import io.wondrous.sns.api.parse.ParseChatApi_Factory;
import io.wondrous.sns.api.parse.ParseClient;
import io.wondrous.sns.api.parse.ParseClient_Factory;
import io.wondrous.sns.api.parse.ParseFollowApi;
import io.wondrous.sns.api.parse.ParseFollowApi_Factory;
import io.wondrous.sns.api.parse.ParseLeaderboardApi;
import io.wondrous.sns.api.parse.ParseLeaderboardApi_Factory;
import io.wondrous.sns.api.parse.ParseProfileApi;
import io.wondrous.sns.api.parse.ParseProfileApi_Factory;
import io.wondrous.sns.api.parse.ParseVideoApi;
import io.wondrous.sns.api.parse.ParseVideoApi_Factory;
import io.wondrous.sns.api.parse.ParseVideoGuestApi;
import io.wondrous.sns.api.parse.ParseVideoGuestApi_Factory;
import io.wondrous.sns.api.parse.auth.ParseHostInterceptor;
import io.wondrous.sns.api.parse.auth.ParseTokenHolder;
import io.wondrous.sns.api.parse.auth.ParseUserAgentInterceptor;
import io.wondrous.sns.api.parse.auth.ParseUserAgentInterceptor_Factory;
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider;
import io.wondrous.sns.api.parse.config.ParseAppId;
import io.wondrous.sns.api.parse.config.ParseClientKey;
import io.wondrous.sns.api.parse.config.ParseLiveQueryUri;
import io.wondrous.sns.api.parse.config.ParseServerUrl;
import io.wondrous.sns.api.parse.util.ParseInvalidSessionHandler;
import io.wondrous.sns.logger.SnsLogger;
import io.wondrous.sns.tracker.NoopSnsTracker;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSnsParseApiComponent {

  // Fields hold the inputs until createComponent; the nullable ones may stay null and are passed
  // on as they are.
  public static final class Builder extends SnsParseApiComponent.Builder {
    public Boolean debugging;

    public String liveQueryUrl;

    public Context context;

    public SnsLogger logger;

    public RxParseTokenProvider tokenProvider;

    public String clientKey;

    public String applicationId;

    public String parseServerUrl;

    public OkHttpClient.Builder clientBuilder;

    @Override
    public Builder context(Context input) {
      // No null check here; a missing context is caught later by createComponent's requirement
      // check.
      context = input;
      return this;
    }

    @Override
    public Builder tokenProvider(RxParseTokenProvider input) {
      // checkNotNull throws at once for null, unlike the nullable setters below.
      tokenProvider = Preconditions.checkNotNull(input);
      return this;
    }

    @Override
    public Builder logger(NoopSnsTracker input) {
      // The argument is stored in an SnsLogger field, so NoopSnsTracker must be assignable to
      // SnsLogger.
      logger = Preconditions.checkNotNull(input);
      return this;
    }

    @Override
    public Builder clientBuilder(@Nullable OkHttpClient.Builder input) {
      // Null is allowed and later becomes a nullable instance provider.
      clientBuilder = input;
      return this;
    }

    @Override
    public Builder clientKey(@Nullable String input) {
      clientKey = input;
      return this;
    }

    @Override
    public Builder debugging(@Nullable Boolean input) {
      debugging = input;
      return this;
    }

    @Override
    public Builder applicationId(@Nullable String input) {
      applicationId = input;
      return this;
    }

    @Override
    public Builder parseServerUrl(@Nullable String input) {
      parseServerUrl = input;
      return this;
    }

    @Override
    public Builder liveQueryUrl(@Nullable String input) {
      liveQueryUrl = input;
      return this;
    }

    @Override
    public SnsParseApiComponent createComponent() {
      // Each check throws IllegalStateException naming the type when that input was never set;
      // only these three are required, and the six nullable inputs may be left unset.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(tokenProvider, RxParseTokenProvider.class);
      Preconditions.checkBuilderRequirement(logger, SnsLogger.class);
      return new SnsParseApiComponentImpl(context, tokenProvider, logger, clientBuilder, clientKey, debugging, applicationId, parseServerUrl, liveQueryUrl);
    }
  }

  // Holds one provider per binding, each assigned once in initialize and read by the accessor
  // methods.
  public static final class SnsParseApiComponentImpl implements SnsParseApiComponent {
    public Provider<ParseTokenHolder> providesTokenHolderProvider;

    public Provider<Context> contextProvider;

    public Provider<RxParseTokenProvider> tokenProvider;

    public Provider<ParseInvalidSessionHandler> providesInvalidSessionHandlerProvider;

    public Provider<ParseServerUrl> providesParseServerUrlProvider;

    public Provider<ParseAppId> providesParseAppIdProvider;

    public Provider<ParseClientKey> providesParseClientProvider;

    public Provider<ParseHostInterceptor> providesMutableHostInterceptorProvider;

    public Provider<Boolean> debuggingProvider;

    public Provider<OkHttpClient.Builder> clientBuilderProvider;

    public Provider<ParseUserAgentInterceptor> parseUserAgentInterceptorProvider;

    public Provider<OkHttpClient.Builder> providesClientBuilderProvider;

    public Provider<ParseLiveQueryUri> providesLiveQueryUriProvider;

    public Provider<ParseSettings> providesParseSettingsProvider;

    public Provider<ParseClient> parseClientProvider;

    public Provider<ParseBouncerApi> parseBouncerApiProvider;

    public Provider<SnsLogger> loggerProvider;

    public Provider<ParseChatApi> parseChatApiProvider;

    public Provider<ParseFollowApi> parseFollowApiProvider;

    public Provider<ParseLeaderboardApi> parseLeaderboardApiProvider;

    public Provider<ParseProfileApi> parseProfileApiProvider;

    public Provider<ParseVideoApi> parseVideoApiProvider;

    public Provider<ParseVideoGuestApi> parseVideoGuestApiProvider;

    public Provider<ParseBroadcastApi> parseBroadcastApiProvider;

    private SnsParseApiComponentImpl(Context contextParam,
        RxParseTokenProvider tokenProviderParam, SnsLogger loggerParam,
        @Nullable OkHttpClient.Builder clientBuilderParam, @Nullable String clientKeyParam,
        @Nullable Boolean debuggingParam, @Nullable String applicationIdParam,
        @Nullable String parseServerUrlParam, @Nullable String liveQueryUrlParam) {

      initialize(contextParam, tokenProviderParam, loggerParam, clientBuilderParam, clientKeyParam, debuggingParam, applicationIdParam, parseServerUrlParam, liveQueryUrlParam);

    }

    private void initialize(final Context contextParam,
          final RxParseTokenProvider tokenProviderParam, final SnsLogger loggerParam,
          @Nullable final OkHttpClient.Builder clientBuilderParam, @Nullable final String clientKeyParam,
          @Nullable final Boolean debuggingParam, @Nullable final String applicationIdParam,
          @Nullable final String parseServerUrlParam, @Nullable final String liveQueryUrlParam) {
      // The holder is cached by DoubleCheck, so the invalid-session handler and ParseSettings
      // receive the same ParseTokenHolder.
      this.providesTokenHolderProvider = DoubleCheck.provider(SnsParseApiModule_ProvidesTokenHolderFactory.InstanceHolder.INSTANCE);
      // InstanceFactory.create rejects null, while createNullable below accepts it for optional
      // inputs.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.tokenProvider = InstanceFactory.create(tokenProviderParam);
      // Order matters: factories capture provider objects when constructed, so every provider must
      // be assigned before a later line passes it on, or that factory would receive null.
      this.providesInvalidSessionHandlerProvider = DoubleCheck.provider(new SnsParseApiModule_ProvidesInvalidSessionHandlerFactory(tokenProvider, providesTokenHolderProvider));
      // The nullable server URL string goes through a raw InstanceFactory cast into the module
      // factory, which yields a typed ParseServerUrl; DoubleCheck caches it.
      this.providesParseServerUrlProvider = DoubleCheck.provider(new SnsParseApiModule_ProvidesParseServerUrlFactory((InstanceFactory) InstanceFactory.createNullable(parseServerUrlParam)));
      this.providesParseAppIdProvider = DoubleCheck.provider(new SnsParseApiModule_ProvidesParseAppIdFactory((InstanceFactory) InstanceFactory.createNullable(applicationIdParam)));
      // Same pattern as the two lines above; despite its name, this field holds the ParseClientKey
      // binding.
      this.providesParseClientProvider = DoubleCheck.provider(new SnsParseApiModule_ProvidesParseClientFactory((InstanceFactory) InstanceFactory.createNullable(clientKeyParam)));
      // The host interceptor receives the same cached config providers that ParseSettings gets
      // below, so both see identical values.
      this.providesMutableHostInterceptorProvider = DoubleCheck.provider(new SnsParseApiModule_ProvidesMutableHostInterceptorFactory(providesParseServerUrlProvider, providesParseAppIdProvider, providesParseClientProvider));
      // These two providers may yield null when the builder inputs were left unset.
      this.debuggingProvider = InstanceFactory.createNullable(debuggingParam);
      this.clientBuilderProvider = InstanceFactory.createNullable(clientBuilderParam);
      // DoubleCheck keeps one user-agent interceptor per component, so its header string is built
      // only once.
      this.parseUserAgentInterceptorProvider = DoubleCheck.provider(new ParseUserAgentInterceptor_Factory(contextProvider));
      // This provider is not wrapped in DoubleCheck, so the component does not cache the OkHttp
      // builder it yields.
      this.providesClientBuilderProvider = new SnsParseApiModule_ProvidesClientBuilderFactory(clientBuilderProvider, providesMutableHostInterceptorProvider, parseUserAgentInterceptorProvider);
      this.providesLiveQueryUriProvider = DoubleCheck.provider(new SnsParseApiModule_ProvidesLiveQueryUriFactory((InstanceFactory) InstanceFactory.createNullable(liveQueryUrlParam)));
      // ParseSettings combines context, session handler, debug flag, HTTP builder, config values,
      // live query URI and token holder, and is cached once per component.
      this.providesParseSettingsProvider = DoubleCheck.provider(new SnsParseApiModule_ProvidesParseSettingsFactory(contextProvider, providesInvalidSessionHandlerProvider, debuggingProvider, providesClientBuilderProvider, providesParseClientProvider, providesParseAppIdProvider, providesParseServerUrlProvider, providesLiveQueryUriProvider, providesTokenHolderProvider));
      // The connectivity factory is created inline and not cached by the component.
      this.parseClientProvider = DoubleCheck.provider(new ParseClient_Factory(providesParseSettingsProvider, new SnsParseApiModule_ProvidesNetworkConnectivityFactory(contextProvider)));
      this.parseBouncerApiProvider = DoubleCheck.provider(new ParseBouncerApi_Factory(parseClientProvider));
      // Assigned here, before the chat, video guest and broadcast factories that capture it.
      this.loggerProvider = InstanceFactory.create(loggerParam);
      this.parseChatApiProvider = DoubleCheck.provider(new ParseChatApi_Factory((InstanceFactory) loggerProvider, parseClientProvider, contextProvider));
      this.parseFollowApiProvider = DoubleCheck.provider(new ParseFollowApi_Factory(parseClientProvider));
      this.parseLeaderboardApiProvider = DoubleCheck.provider(new ParseLeaderboardApi_Factory(parseClientProvider));
      this.parseProfileApiProvider = DoubleCheck.provider(new ParseProfileApi_Factory(parseClientProvider));
      this.parseVideoApiProvider = DoubleCheck.provider(new ParseVideoApi_Factory(parseClientProvider));
      this.parseVideoGuestApiProvider = DoubleCheck.provider(new ParseVideoGuestApi_Factory(contextProvider, loggerProvider, parseClientProvider));
      // The broadcast API receives context and logger only, not the shared ParseClient.
      this.parseBroadcastApiProvider = DoubleCheck.provider(new ParseBroadcastApi_Factory(contextProvider, loggerProvider));
    }

    @Override
    public ParseVideoApi videoApi() {
      // Repeated calls return the same instance; the first call of any accessor lazily builds the
      // dependency chain, e.g. ParseSettings and ParseClient, which later accessors reuse.
      return parseVideoApiProvider.get();
    }

    @Override
    public ParseProfileApi profileApi() {
      return parseProfileApiProvider.get();
    }

    @Override
    public ParseFollowApi followApi() {
      return parseFollowApiProvider.get();
    }

    @Override
    public ParseChatApi chatApi() {
      return parseChatApiProvider.get();
    }

    @Override
    public ParseLeaderboardApi leaderboardApi() {
      return parseLeaderboardApiProvider.get();
    }

    @Override
    public ParseVideoGuestApi videoGuestApi() {
      return parseVideoGuestApiProvider.get();
    }

    @Override
    public ParseBroadcastApi broadcastApi() {
      return parseBroadcastApiProvider.get();
    }

    @Override
    public ParseClient client() {
      // Returns the same cached ParseClient that the API providers were built with.
      return parseClientProvider.get();
    }

    @Override
    public ParseBouncerApi bouncerApi() {
      return parseBouncerApiProvider.get();
    }
  }
}
