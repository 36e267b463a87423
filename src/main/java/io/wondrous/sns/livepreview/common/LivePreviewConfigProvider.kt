/*
 * Gives a ConfigRepository to code that holds a Fragment, a Context or a ContextAware, by
 * injecting it through the live preview component at construction.
 */
package io.wondrous.sns.livepreview.common

import android.content.Context
import androidx.activity.contextaware.ContextAware
import androidx.fragment.app.Fragment
import com.meetme.util.kt.Delegates
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.livepreview.di.LivePreviewComponent
import javax.inject.Inject
import javax.inject.Provider

class LivePreviewConfigProvider(contextProvider: Provider<Context>) {

    /**
     * The context is resolved only when inject runs, not when the injector is built. This property
     * is declared above init, so it is set up before init calls it.
     */
    var injector: SnsInjector<LivePreviewConfigProvider> by Delegates.unsafeLazy {
        SnsInjector<LivePreviewConfigProvider> {
            val context = contextProvider.get()
            LivePreviewComponent.requireComponent(context)
                .providerFactory()
                .create(this@LivePreviewConfigProvider)
                .previewProviderComponent()
                .inject()
        }
    }

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Injection runs in init, so configRepository is set before any constructor returns, and it
     * fails at once if no context is available. The fragment form needs an attached fragment,
     * since requireContext throws otherwise, and the ContextAware form throws when
     * peekAvailableContext returns null.
     */
    init {
        injector.inject(this)
    }

    constructor(fragment: Fragment) : this(Provider { fragment.requireContext() })
    constructor(context: Context) : this(Provider { context })
    constructor(context: ContextAware) : this(Provider { requireNotNull(context.peekAvailableContext()) })
}
