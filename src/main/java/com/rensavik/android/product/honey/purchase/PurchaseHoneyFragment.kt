package com.rensavik.android.product.honey.purchase

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rensavik.android.R
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.commons.extensions.format
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.honey.HoneyHomeContract
import com.rensavik.android.product.honey.purchase.HoneyActivityView.HoneyTransactionsUpdate
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.ScrollingObservable
import io.reactivex.Observable

/**
 * The honey shop page of HoneyHomeActivity (R.layout.fragment_purchase_honey): the current honey
 * balance on top, then two tabs, the purchasable honey packs (HoneyProductsView) and the account's
 * honey transactions (HoneyActivityView, paged by scrolling). All loading and purchasing goes
 * through PurchaseHoneyPresenter; the host activity supplies the router and the referrer (paywall).
 */
class PurchaseHoneyFragment : PresenterBaseFragment<PurchaseHoneyPresenter>(R.layout.fragment_purchase_honey),
    PurchaseHoneyContract.PurchaseHoneyView,
    HoneyProductsView.HoneyPurchaseListener,
    HoneyActivityView.HoneyActivityListener,
    RouterProvider {

    override val router: Router
        get() = (requireActivity() as RouterProvider).router

    override val presenter: PurchaseHoneyPresenter by lazy(LazyThreadSafetyMode.NONE) {
        val context = requireContext()
        PurchaseHoneyPresenter(
            view = this,
            router = router,
            referrer = buildReferrer(),
            context = context,
            hornetPointsInteractor = HornetPointsInteractor(HornetApiClientImpl.getInstance(context))
        )
    }

    override val perPage: Int = PER_PAGE

    /**
     * Replaced by the activity list's scroll observable once the view exists; the presenter
     * subscribes to it in onStart.
     */
    override var pagingObservable: Observable<Int> = Observable.never()

    private var loadingDialog: AlertDialog? = null

    /**
     * The host's referrer names the paywall; without one the purchase is attributed to the honey
     * shop itself.
     */
    override fun buildReferrer(): Referrer =
        (activity as? HoneyHomeContract.HoneyHomeView)?.buildReferrer() ?: Referrer(DEFAULT_PAYWALL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pages must exist before the presenter (started by super) pushes balance and
        // products into them.
        setupPages(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    private fun setupPages(root: View) {
        val context = requireContext()

        // Each subscription hands its emitter to the presenter first and only then asks for data,
        // so a cached (synchronous) answer already finds the emitter in place.
        val products = Observable.create<ArrayList<Honey>> { emitter ->
            presenter.honeyProductsEmitter = emitter
            presenter.getHoneyProducts()
        }
        val activities = Observable.create<HoneyTransactionsUpdate> { emitter ->
            presenter.honeyActivitiesEmitter = emitter
            presenter.getHoneyActivities()
        }

        val productsPage = HoneyProductsView(context, purchaseListener = this, productObservable = products)
        val activityPage = HoneyActivityView(context, activityListener = this, activityObservable = activities)
        activityPage.findViewById<RecyclerView>(R.id.honeyActivityList)?.let { list ->
            pagingObservable = ScrollingObservable.getScrollObservable(
                list, perPage, ScrollingObservable.EMPTY_LIST_ITEMS_COUNT, null, presenter
            )
        }

        val pages = listOf(
            productsPage to getString(R.string.purchase_honey_tab_buy),
            activityPage to getString(R.string.purchase_honey_tab_activity)
        )
        val pager = root.findViewById<ViewPager>(R.id.honeyViewPager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun getPageTitle(position: Int): CharSequence = pages[position].second
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = pages[position].first
                (page.parent as? ViewGroup)?.removeView(page)
                container.addView(page)
                return page
            }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        root.findViewById<TabLayout>(R.id.honeyTabs)?.setupWithViewPager(pager)
    }

    /* PurchaseHoneyView */

    override fun startLoading() {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = showHoneyLoadingDialog(requireContext())
    }

    override fun stopLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Products reach the products page through the emitter; nothing else to do here. */
    override fun populateHoneyProducts() {}

    /** This page has no hornet-points display; the value is not shown. */
    override fun updateHornetPoints(points: String) {}

    override fun showGetHornetPointsError() {}

    override fun updateHoneyBalance(honeyAccount: CurrencyAccount) {
        view?.findViewById<TextView>(R.id.honeyBalance)?.text = (honeyAccount.balance ?: 0).format
        view?.findViewById<TextView>(R.id.honeyBalanceText)?.setText(R.string.purchase_honey_balance_label)
    }

    /** The profile avatar is not shown on this page. */
    override fun bindProfileDisplay(profileImage: String) {}

    /* HoneyPurchaseListener */

    override fun purchasePressed(product: Honey) {
        presenter.purchaseProduct(product)
    }

    override fun productSelected(product: Honey) {}

    override fun learnMorePressed() {
        presenter.learnMorePressed()
    }

    override fun onTermsPressed() {
        presenter.onTermsPressed()
    }

    companion object {
        private const val PER_PAGE = 20
        private const val DEFAULT_PAYWALL = "honey_shop"

        fun buildWith(): PurchaseHoneyFragment = PurchaseHoneyFragment()
    }
}

/**
 * Shows the honey loading layout, without the dialog frame behind it. It cannot be cancelled by
 * back press or outside touch: the caller dismisses it.
 */
internal fun showHoneyLoadingDialog(context: Context): AlertDialog =
    AlertDialog.Builder(context)
        .setView(R.layout.honey_loading_dialog)
        .setCancelable(false)
        .create()
        .apply {
            setCanceledOnTouchOutside(false)
            show()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
