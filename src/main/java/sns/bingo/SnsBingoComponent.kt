/*
 * Dagger graph for the bingo feature. It is built from a SnsDataComponent plus context, economy
 * manager and image loader instances, and fragments look it up through the Android service
 * locator. requireFragmentComponent then creates a per-fragment subcomponent bound to the given
 * fragment, and ReceivedGiftDialogComponent is reached through that subcomponent.
 */
package sns.bingo

import android.content.Context
import androidx.fragment.app.Fragment
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.services.AndroidServiceLocator
import kotlin.jvm.JvmStatic
import sns.bingo.receivedgift.ReceivedGiftDialogComponent
import dagger.BindsInstance
import dagger.Component
import dagger.Subcomponent
import sns.economy.SnsEconomyManager

@Component(dependencies = [SnsDataComponent::class])
internal abstract class SnsBingoComponent {
    abstract fun fragmentFactory(): FragmentComponent.Factory

    companion object {
        @JvmStatic
        fun fromBuilder(): Builder = DaggerSnsBingoComponent.builder()

        /**
         * Creates a new FragmentComponent on every call, so fragments never share one instance.
         */
        internal fun requireFragmentComponent(context: Context, fragment: Fragment): FragmentComponent =
            AndroidServiceLocator.requireSnsLocator(context)
                .requireService(SnsBingoComponent::class.java)
                .fragmentFactory()
                .create(fragment)
    }

    @Subcomponent
    interface FragmentComponent {

        fun receivedGiftComponent(): ReceivedGiftDialogComponent

        @Subcomponent.Factory
        interface Factory {
            fun create(@BindsInstance fragment: Fragment): FragmentComponent
        }
    }

    @Component.Builder
    interface Builder {
        /**
         * A component dependency rather than a bound instance; SnsDataComponent's provision
         * methods become available to this graph.
         */
        fun dataComponent(component: SnsDataComponent): Builder

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun economyManager(economyManager: SnsEconomyManager): Builder

        @BindsInstance
        fun imageLoader(imageLoader: SnsImageLoader): Builder

        fun build(): SnsBingoComponent
    }
}
