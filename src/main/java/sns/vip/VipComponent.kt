/*
 * Dagger root for the VIP feature: a singleton component built from four bound instances. It
 * exposes the four navigator implementations and a factory for fragment-level subcomponents.
 * Fragment code calls requireFragmentComponent, which finds this component in the app's service
 * locator. That call binds the given fragment into a new FragmentComponent, which then gives
 * access to the upsell, settings, progress-panel and notification graphs.
 */
package sns.vip

import android.content.Context
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.AndroidServiceLocator
import javax.inject.Singleton
import dagger.BindsInstance
import dagger.Component
import dagger.Subcomponent
import sns.economy.SnsEconomyManager
import sns.experimental.SnsInternal
import sns.vip.nav.SnsVipNotificationNavigatorImpl
import sns.vip.nav.SnsVipProgressNavigatorImpl
import sns.vip.nav.SnsVipSettingsNavigatorImpl
import sns.vip.nav.SnsVipUpsellNavigatorImpl
import sns.vip.notification.VipNotificationComponent
import sns.vip.progress.VipProgressPanelComponent
import sns.vip.settings.VipSettingsComponent
import sns.vip.upsell.VipUpsellComponent

@Component(modules = [
    VipModule::class
])
@Singleton
public abstract class VipComponent {

    @SnsInternal
    abstract fun vipUpsellNavigator(): SnsVipUpsellNavigatorImpl

    @SnsInternal
    abstract fun vipSettingsNavigator(): SnsVipSettingsNavigatorImpl

    @SnsInternal
    abstract fun vipNotificationNavigator(): SnsVipNotificationNavigatorImpl

    @SnsInternal
    abstract fun vipProgressNavigator(): SnsVipProgressNavigatorImpl

    @Suppress("PropertyName")
    @SnsInternal
    companion object {
        /**
         * Each call goes back to the locator and builds a fresh FragmentComponent bound to the
         * given fragment.
         */
        internal fun requireFragmentComponent(context: Context, fragment: Fragment): VipComponent.FragmentComponent {
            val vipComponent = AndroidServiceLocator.requireSnsLocator(context).requireService(
                VipComponent::class.java
            ) ?: throw IllegalStateException("Unable to find VipComponent")

            return vipComponent.fragmentFactory().create(fragment)
        }
    }

    /**
     * FragmentComponent is a child subcomponent, so it sees every binding of this component,
     * including the four instances supplied to the builder.
     */
    abstract fun fragmentFactory(): FragmentComponent.Factory

    @SnsInternal
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): VipComponent.Builder

        @BindsInstance
        fun economyManager(manager: SnsEconomyManager): VipComponent.Builder

        @BindsInstance
        fun logger(logger: SnsLogger): VipComponent.Builder

        @BindsInstance
        fun snsDataComponent(dataComponent: SnsDataComponent): VipComponent.Builder

        fun build(): VipComponent
    }

    /**
     * A child graph whose own binding is the Fragment passed to its factory; everything else comes
     * from the parent.
     */
    @Subcomponent
    interface FragmentComponent {

        @Subcomponent.Factory
        interface Factory {
            fun create(@BindsInstance fragment: Fragment): FragmentComponent
        }

        fun upsell(): VipUpsellComponent

        fun settings(): VipSettingsComponent

        fun progressPanel(): VipProgressPanelComponent

        fun notification(): VipNotificationComponent
    }
}
