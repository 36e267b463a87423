/*
 * Dagger singleton component that provides the TmgApiLibrary surface, built only from instances
 * handed to its builder, some of them allowed to be null.
 */
package io.wondrous.sns.api.tmg.di;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.wondrous.sns.api.tmg.TmgApiConfig;
import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeConfig;
import io.wondrous.sns.api.tmg.realtime.TopicEvent;
import io.wondrous.sns.di.FromBuilder;
import io.wondrous.sns.logger.SnsLogger;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import dagger.BindsInstance;
import dagger.Component;

@Singleton
@Component
public interface TmgApiComponent extends TmgApiLibrary {
    static Builder builder() {
        return DaggerTmgApiComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder client(OkHttpClient client);

        @BindsInstance
        Builder config(TmgApiConfig config);

        @BindsInstance
        Builder logger(SnsLogger logger);

        @BindsInstance
        Builder appCharacteristics(AppCharacteristics appCharacteristics);

        @BindsInstance
        Builder applicationLifecycle(@Named @Nullable LifecycleOwner lifecycleOwner);

        @BindsInstance
        Builder realtimeConfig(@FromBuilder @Nullable TmgRealtimeConfig realtimeConfig);

        @BindsInstance
        Builder topicEvents(@Nullable Observable<TopicEvent> topicEvents);

        /**
         * Dagger's build() fails if a non-nullable instance was never set.
         */
        TmgApiComponent build();
    }
}
