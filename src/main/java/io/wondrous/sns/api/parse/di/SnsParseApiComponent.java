/*
 * Dagger component exposing the SnsParseApi accessors. builder() hands out the generated Builder,
 * whose @BindsInstance setters take the context, token provider, logger and optional HTTP and
 * server settings before createComponent builds the object graph.
 */
package io.wondrous.sns.api.parse.di;

import android.content.Context;

import androidx.annotation.Nullable;

import io.wondrous.sns.api.parse.SnsParseApi;
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider;
import io.wondrous.sns.tracker.NoopSnsTracker;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import dagger.BindsInstance;
import dagger.Component;

@Singleton
@Component
public interface SnsParseApiComponent extends SnsParseApi {

    /**
     * Each call returns a fresh builder, so separately created components do not share their
     * cached objects.
     */
    static Builder builder() {
        return new DaggerSnsParseApiComponent.Builder();
    }

    @Component.Builder
    abstract class Builder {

        @BindsInstance
        public abstract Builder context(Context context);

        @BindsInstance
        public abstract Builder tokenProvider(RxParseTokenProvider tokenProvider);

        /**
         * The parameter type is NoopSnsTracker, while the generated component stores it as an
         * SnsLogger binding.
         */
        @BindsInstance
        public abstract Builder logger(NoopSnsTracker logger);

        @BindsInstance
        public abstract Builder clientBuilder(
            @Nullable OkHttpClient.Builder clientBuilder);

        /**
         * Nullable string inputs may be left out; the generated builder then passes null into the
         * config factories.
         */
        @BindsInstance
        public abstract Builder clientKey(
            @Named @Nullable String clientKey);

        @BindsInstance
        public abstract Builder debugging(
            @Named @Nullable Boolean clientKey);

        @BindsInstance
        public abstract Builder applicationId(
            @Named @Nullable String clientKey);

        @BindsInstance
        public abstract Builder parseServerUrl(
            @Named @Nullable String baseUrl);

        @BindsInstance
        public abstract Builder liveQueryUrl(
            @Named @Nullable String baseUrl);

        public abstract SnsParseApiComponent createComponent();
    }
}
