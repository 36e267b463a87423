/*
 * Shows the recharge menu in a fragment. In onAttach it pulls its dependencies from the recharge
 * flow component through the app's service locator. It then sets its theme, reads the menu source
 * from its arguments and builds a product update stream for that source before letting the base
 * class attach. Its two overrides hand the base class that stream and a purchase flow fragment
 * made for the same source.
 */
package sns.payments.recharge

import android.content.Context
import androidx.fragment.app.Fragment
import com.meetme.util.android.os.getDataArg
import io.reactivex.Observable
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.theme.SnsFeatureTheme
import javax.inject.Inject
import sns.payments.data.PaymentProductUpdatesUseCase
import sns.payments.purchase.PurchaseFlowCallback
import sns.payments.purchase.PurchaseFlowFragmentFactory

class RechargeFlowFragment : RechargeFlowFragmentAbs() {

    override lateinit var rechargeMenuSource: RechargeMenuSource

    lateinit var productUpdates: PaymentProductUpdatesUseCase

    @Inject
    override lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var productUpdatesFactory: PaymentProductUpdatesUseCase.Factory

    @Inject
    lateinit var purchaseFlowFactory: PurchaseFlowFragmentFactory

    /**
     * Valid only after onAttach, because both the factory and rechargeMenuSource are assigned
     * there.
     */
    override fun <T> createPurchaseFlow(): T where T : Fragment, T : PurchaseFlowCallback {
        return purchaseFlowFactory.createPurchaseFlowFragment(rechargeMenuSource)
    }

    override fun onAttach(context: Context) {
        val locator = AndroidServiceLocator.requireSnsLocator(context)
        // The subcomponent is cast to Dagger's generated implementation to reach its parent
        // component. The @Inject fields are then filled by hand from that parent instead of
        // through an injector.
        val component = (locator.requireService(RechargeFlowComponent::class.java)
            .fragmentComponent()
            .create(this) as DaggerRechargeFlowComponent.RechargeFlowFragmentComponentImpl)
            .rechargeFlowComponentImpl

        imageLoader = component.imageLoader
        purchaseFlowFactory = component.purchaseFlowFactory
        productUpdatesFactory = component.paymentProductUpdates

        snsTheme = SnsFeatureTheme(
            R.attr.snsRechargeMenuTheme,
            R.style.Sns_RechargeMenu_Overlay_Vpaas,
        )

        // requireArguments throws if the fragment was created without arguments, so callers must
        // set them before attaching.
        rechargeMenuSource = requireArguments().getDataArg<RechargeMenuSource>()
        productUpdates = productUpdatesFactory.create(rechargeMenuSource)

        // Runs last so that every lateinit field and the theme are set before the base class
        // attaches.
        super.onAttach(context)
    }

    /**
     * Delegates to the use case created in onAttach, so it must not be called before attachment.
     */
    override fun paymentProductsUpdates(): Observable<Resource<List<PaymentProduct>>> {
        return productUpdates.paymentProductUpdates()
    }

    companion object
}
