package io.wondrous.sns.di;

import io.wondrous.sns.chat.SnsChatComponent;

import dagger.Subcomponent;

// Just a wrapper for some components that can exist for the duration of broadcasting
@Subcomponent
@SnsLiveBroadcastScope
public interface SnsLiveBroadcastComponent {
    /**
     * Each build() gives a new component. Bindings in SnsLiveBroadcastScope last only as long as
     * that instance.
     */
    @Subcomponent.Builder
    interface Builder {
        SnsLiveBroadcastComponent build();
    }

    SnsChatComponent.Factory chatComponent();
}
