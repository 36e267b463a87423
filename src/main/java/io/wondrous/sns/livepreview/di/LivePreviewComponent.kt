/*
 * Dagger root component for live preview, looked up at runtime through the Android service locator
 * rather than built per screen. It hands out two subcomponent factories. One is seeded with a
 * Fragment and yields the generic preview component; the other is seeded with a
 * LivePreviewConfigProvider and yields the preview provider component.
 */
package io.wondrous.sns.livepreview.di

import android.content.Context
import androidx.fragment.app.Fragment
import io.wondrous.sns.livepreview.common.LivePreviewConfigProvider
import io.wondrous.sns.livepreview.common.LivePreviewProvider
import io.wondrous.sns.livepreview.generic.GenericLivePreviewComponent
import io.wondrous.sns.services.AndroidServiceLocator
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import dagger.BindsInstance
import dagger.Component
import dagger.Subcomponent

@Singleton
@Component
internal abstract class LivePreviewComponent {

    internal abstract fun fragmentFactory(): FragmentComponent.Factory

    internal abstract fun providerFactory(): ProviderComponent.Factory

    @Component.Builder
    internal interface Builder {
        fun build(): LivePreviewComponent
    }

    @Subcomponent
    internal interface FragmentComponent {

        @Subcomponent.Factory
        interface Factory {
            fun create(@BindsInstance fragment: Fragment): FragmentComponent
        }

        fun genericLivePreviewComponent(): GenericLivePreviewComponent
    }

    @Subcomponent
    internal interface ProviderComponent {

        @Subcomponent.Factory
        interface Factory {
            fun create(@BindsInstance config: LivePreviewConfigProvider): ProviderComponent
        }

        fun previewProviderComponent(): LivePreviewProvider.Component
    }

    internal companion object {
        @JvmStatic
        internal fun requireComponent(context: Context): LivePreviewComponent {
            // A missing locator and an unregistered component are both reported as an
            // IllegalStateException, so callers never receive null.
            return AndroidServiceLocator.from(context)?.findService(LivePreviewComponent::class.java)
                ?: throw IllegalStateException("Unable to find LivePreviewComponent")
        }
    }
}
