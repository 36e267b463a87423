/*
 * Declares the Dagger component behind the recharge flow. Its builder takes a logger that may be
 * null, an image loader, the product update factory, the purchase flow factory and a data
 * component, then builds the component. RechargeFlowFragment fetches this component from the
 * service locator and reads those bound instances back through the fragment subcomponent.
 */
package sns.payments.recharge

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.di.FromBuilder
import io.wondrous.sns.logger.SnsLogger
import dagger.BindsInstance
import dagger.Component
import sns.experimental.SnsInternal
import sns.payments.data.PaymentProductUpdatesPluginFactory
import sns.payments.purchase.internal.PurchaseFlowPluginFragmentFactory

@Component
@SnsInternal
abstract class RechargeFlowComponent {
    /**
     * RechargeFlowFragment calls create(this) on this factory in onAttach to reach the component's
     * bound instances.
     */
    abstract fun fragmentComponent(): RechargeFlowFragmentComponent.Factory

    @Component.Builder
    interface Builder {
        @BindsInstance fun logger(@FromBuilder logger: SnsLogger?): Builder
        @BindsInstance fun imageLoader(imageLoader: SnsImageLoader): Builder
        @BindsInstance fun paymentProductUpdates(paymentProductUpdates: PaymentProductUpdatesPluginFactory): Builder
        @BindsInstance fun purchaseFlowFactory(purchaseFlowFactory: PurchaseFlowPluginFragmentFactory): Builder

        fun dataComponent(dataComponent: SnsDataComponent): Builder

        fun build(): RechargeFlowComponent
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = DaggerRechargeFlowComponent.builder()
    }
}
