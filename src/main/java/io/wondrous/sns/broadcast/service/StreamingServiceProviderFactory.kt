/*
 * Builds the streaming provider for an activity. The injectable constructor turns debugging off.
 * Both methods are open so subclasses can supply another provider, and create simply delegates to
 * createProvider.
 */
package io.wondrous.sns.broadcast.service

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

open class StreamingServiceProviderFactory(
        open val isDebugging: Boolean
) {

    @Inject
    constructor() : this(false)

    open fun create(activity: FragmentActivity): StreamingServiceProvider = createProvider(activity)

    open fun createProvider(activity: FragmentActivity): StreamingServiceProvider {
        return AgoraStreamingServiceProvider(
                activity,
                isDebugging,
                "YOUR_AGORA_APP_ID"
        )
    }
}
