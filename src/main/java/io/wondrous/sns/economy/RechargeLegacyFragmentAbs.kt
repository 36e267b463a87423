/*
 * Hosts an abstract in-app currency recharge screen that subclasses finish by supplying the image
 * loader, an optional menu source and what happens when a product is picked. Dependencies are
 * injected in onAttach, purchase-session tracking is installed in onCreate, and views, plugin
 * extensions and view model subscriptions are bound in onViewCreated. The order matters: onCreate
 * reads the injected logger, so onAttach must have run first, and the lateinit view fields exist
 * only after onViewCreated. The view model's product stream sizes the pager and builds a new
 * adapter on each emission. Its terms-of-service streams drive the text, visibility and link
 * handling.
 */
package io.wondrous.sns.economy

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.meetme.util.android.Fragments
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.config.ScrollBehavior
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.recharge.RechargeComponent
import io.wondrous.sns.recharge.RechargeCustomPanelView
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.RechargePagerAdapter
import io.wondrous.sns.ui.views.SnsSpecialOfferView
import io.wondrous.sns.vipprogress.panel.RechargeVipProgressPanel

import javax.inject.Inject

import sns.payments.offers.PaymentOffersListener
import sns.payments.recharge.R
import sns.payments.recharge.ext.SnsRechargeMenuFloatingPanelExtension
import sns.payments.tracking.PurchaseSessionTrackingFragment
import sns.payments.tracking.PurchaseType
import sns.payments.tracking.SessionIdCallback
import sns.plugins.SnsPlugin
import sns.plugins.internal.SnsPluginBuilder
import sns.plugins.registerPlugin
import sns.plugins.requirePluginRegistry
import sns.vip.nav.SnsVipProgressNavigatorExtension
import sns.vip.nav.VipProgressParams

abstract class RechargeLegacyFragmentAbs :
    ProductMenuFragment(),
    RechargeCustomPanelView,
    SessionIdCallback {

    /**
     * Filled by field injection in onAttach; reading its lateinit members before then throws
     * UninitializedPropertyAccessException.
     */
    val dependencies = Dependencies()
    /**
     * The lateinit view fields are assigned only in onViewCreated, so touching them earlier, for
     * example through onNavigationClicked, throws.
     */
    lateinit var mToolBar: RelativeLayout
    lateinit var mProductsContainer: View
    lateinit var mCurrencyCount: TextView
    lateinit var mTitle: TextView
    lateinit var mBackButton: ImageView
    lateinit var mSpecialOfferView: SnsSpecialOfferView
    lateinit var termsOfService: TextView

    abstract val currencyName: String

    /**
     * Called both from the special offer view and from product clicks in the pager adapter.
     */
    abstract fun onProductSelected(paymentProduct: PaymentProduct)
    /**
     * Read only in onViewCreated, so a provider set after the view exists adds no panel until the
     * view is recreated.
     */
    private var customPanelViewProvider: RechargeVipProgressPanel? = null

    abstract val imageLoader: SnsImageLoader

    /**
     * When left null, tracking is installed with a null menu source.
     */
    open val rechargeMenuSource: IRechargeMenuSource? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val snsAppSpecifics = AndroidServiceLocator.requireSnsLocator(context)
        val rechargeComponent = snsAppSpecifics.requireService(RechargeComponent::class.java)
        // The fragment component is built around this fragment instance and then injects into the
        // separate Dependencies holder rather than into the fragment itself.
        val fragmentComponent = rechargeComponent.fragmentComponent().create(this)
        fragmentComponent.inject(dependencies)
    }

    /**
     * The fragment factory is set before super.onCreate so that child fragments restored during
     * super.onCreate are created through it, including the tracking fragment that needs the
     * logger.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        val logger = dependencies.logger
        childFragmentManager.fragmentFactory = PurchaseSessionTrackingFragment.createFactory(logger)

        super.onCreate(savedInstanceState)

        val purchaseType = PurchaseType.INAPP
        val source = rechargeMenuSource
        // Each known recharge source maps to the tracking constant of the same name; for example,
        // CHAT becomes TrackingMenuSource.CHAT. A CustomRechargeMenuSource carries its
        // customSource string into a CustomTrackingSource, and any other non-null object falls
        // back to UNKNOWN.
        val menuSource = when (source) {
            RechargeMenuSource.BATTLES -> TrackingMenuSource.BATTLES
            RechargeMenuSource.LIVE -> TrackingMenuSource.LIVE
            RechargeMenuSource.CHAT -> TrackingMenuSource.CHAT
            RechargeMenuSource.REACTION -> TrackingMenuSource.REACTION
            RechargeMenuSource.POLLS -> TrackingMenuSource.POLLS
            RechargeMenuSource.DIAMONDS_MODAL -> TrackingMenuSource.DIAMONDS_MODAL
            RechargeMenuSource.MATCH_BOOST -> TrackingMenuSource.MATCH_BOOST
            RechargeMenuSource.VIDEO_AD -> TrackingMenuSource.VIDEO_AD
            RechargeMenuSource.GUEST -> TrackingMenuSource.GUEST
            RechargeMenuSource.MULTI_GUEST -> TrackingMenuSource.MULTI_GUEST
            RechargeMenuSource.BATTLES_COOLDOWN -> TrackingMenuSource.BATTLES_COOLDOWN
            RechargeMenuSource.NEXT_DATE -> TrackingMenuSource.NEXT_DATE
            RechargeMenuSource.NEXT_GUEST -> TrackingMenuSource.NEXT_GUEST
            RechargeMenuSource.PROFILE -> TrackingMenuSource.PROFILE
            RechargeMenuSource.GUEST_GIFTING -> TrackingMenuSource.GUEST_GIFTING
            RechargeMenuSource.MULTI_GUEST_GIFTING -> TrackingMenuSource.MULTI_GUEST_GIFTING
            RechargeMenuSource.NEXT_DATE_GUEST_GIFTING -> TrackingMenuSource.NEXT_DATE_GUEST_GIFTING
            RechargeMenuSource.NEXT_GUEST_GUEST_GIFTING -> TrackingMenuSource.NEXT_GUEST_GUEST_GIFTING
            RechargeMenuSource.VIP_UPSELL_MODAL -> TrackingMenuSource.VIP_UPSELL_MODAL
            RechargeMenuSource.TOOLS_MENU -> TrackingMenuSource.TOOLS_MENU
            is CustomRechargeMenuSource -> CustomTrackingSource(source.customSource)
            RechargeMenuSource.UNKNOWN -> TrackingMenuSource.UNKNOWN
            // No menu source given means no tracking source, not UNKNOWN.
            null -> null
            else -> TrackingMenuSource.UNKNOWN // Shouldn't happen as all of them listed above
        }

        // Runs after super.onCreate, so the child fragment manager is already set up with the
        // factory above.
        PurchaseSessionTrackingFragment.addTracking(this, purchaseType, menuSource)
    }

    /**
     * Final, so every subclass shares this one layout, and the view ids looked up in onViewCreated
     * must exist in it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.sns_fragment_recharge, container, false)

    /**
     * Tells the nearest RechargeFragmentListener found by Fragments.findListener that the screen
     * is being dismissed, and whether the special offer was showing at that moment. If no listener
     * is found, nothing happens.
     */
    fun onNavigationClicked() {
        Fragments.findListener(this, RechargeFragmentListener::class.java)?.onRechargeFragmentDismissed(
            mSpecialOfferView.visibility == View.VISIBLE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mToolBar = view.findViewById(R.id.sns_recharge_toolbar)
        mProductsContainer = view.findViewById(R.id.sns_products_container)
        mCurrencyCount = view.findViewById(R.id.sns_recharge_currency_count)
        mTitle = view.findViewById(R.id.sns_recharge_title)
        mBackButton = view.findViewById(R.id.sns_recharge_back_btn)
        mSpecialOfferView = view.findViewById(R.id.sns_special_offer)
        termsOfService = view.findViewById(R.id.sns_terms_of_service)

        // A product picked from the special offer takes the same path as one picked from the
        // pager.
        mSpecialOfferView.listener = object : SnsSpecialOfferView.Listener {
            override fun onProductSelectListener(paymentProduct: PaymentProduct) {
                onProductSelected(paymentProduct)
            }
        }

        mTitle.setOnClickListener { onNavigationClicked() }
        mBackButton.setOnClickListener { onNavigationClicked() }

        // The panel is added only when a provider was set and a VIP progress navigator extension
        // is registered. If there is no extension, or it returns no fragment, the container stays
        // empty. This uses an asynchronous commit.
        customPanelViewProvider?.let { panelProvider ->
            val container = view.findViewById<ViewGroup>(R.id.sns_recharge_custom_panel_container)
            val context = container.context
            requirePluginRegistry(context)
                .getExtensions(SnsVipProgressNavigatorExtension.Descriptor)
                .firstOrNull()
                ?.vipProgress()
                ?.createToVipProgressPanel(
                    context = context,
                    fragmentManager = childFragmentManager,
                    vipProgressParams = VipProgressParams(appDefinition = panelProvider.appDefinition)
                )?.let {
                    childFragmentManager.beginTransaction()
                        .replace(container.id, it)
                        .commit()
                }
        }
        // The root view must be focusable in touch mode and hold focus to receive key events. Back
        // is consumed on both down and up but handled only on up, so one press dismisses once.
        view.run {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        onNavigationClicked()
                    }
                    true
                } else {
                    false
                }
            }
        }

        // commitNow adds the floating panel synchronously, before the view model observers below
        // are attached.
        requirePluginRegistry(requireContext())
            .getExtensions(SnsRechargeMenuFloatingPanelExtension.Descriptor)
            .firstOrNull()
            ?.createPanel()
            ?.also {
                childFragmentManager.beginTransaction()
                    .replace(R.id.sns_recharge_floating_container_ext, it)
                    .commitNow()
            }

        // This listener keeps every default method of PaymentOffersListener. Registering it with
        // viewLifecycleOwner ties the plugin's registration to the view's lifecycle, not the
        // fragment's.
        val extensionTestListener = object : PaymentOffersListener {}

        val extensions: SnsPlugin = SnsPluginBuilder().apply {
            addExtension(PaymentOffersListener.Descriptor, extensionTestListener)
        }.build()

        requireContext().registerPlugin(
            plugin = extensions,
            owner = viewLifecycleOwner
        )

        dependencies.rechargeViewModel.run {
            val pluginRegistry = requirePluginRegistry(requireContext())
            val configTosText = pluginRegistry
                .getExtensions(RechargeMenuTosTextExtension.Descriptor)
                .firstOrNull()

            // Precedence for both strings: the first registered extension's value, then the
            // library string resource when the extension is absent or its value is null.
            val tosPatternString: CharSequence = when (configTosText) {
                null -> getString(R.string.sns_recharge_menu_terms_of_service)
                else -> requireContext().run {
                    configTosText.tosPattern ?: getString(R.string.sns_recharge_menu_terms_of_service)
                }
            }

            val tosLinkString: CharSequence = when (configTosText) {
                null -> getString(R.string.sns_recharge_menu_terms_of_service_link_text)
                else -> requireContext().run {
                    configTosText.tosLinkText ?: getString(R.string.sns_recharge_menu_terms_of_service_link_text)
                }
            }

            // A tap only emits into the view model; the URL comes back through openTosLink below.
            termsOfService.setOnClickListener {
                tosClicked.onNext(Unit)
            }

            isTosVisible.observe(viewLifecycleOwner) { isTosVisible ->
                termsOfService.isVisible = isTosVisible
            }

            // A null link clears the toolbar padding and leaves the text as it was. Otherwise the
            // text becomes the pattern, a space, and the link text, with only the link text
            // underlined.
            tosLink.observe(viewLifecycleOwner) { tosURL ->
                when(tosURL){
                    null -> mToolBar.setPadding(0, 0, 0, 0)
                    else -> {
                        SpannableString(tosLinkString).apply {
                            setSpan(UnderlineSpan(), 0, this.length, 0)
                            termsOfService.text = TextUtils.concat(tosPatternString, " ", this)
                        }
                    }
                }
            }

            // The URL goes to the first registered open-link extension. If none is registered, the
            // event is dropped.
            openTosLink.observe(viewLifecycleOwner) { tosUrl ->
                (pluginRegistry
                    .getExtensions(RechargeMenuOpenTosLinkExtension.Descriptor)
                    .firstOrNull())?.let { extension ->
                    extension.onOpenTosLink(tosUrl)
                }
            }

            // Each emission pairs the product list with layout settings and rebuilds the pager
            // height, the padding and the adapter from scratch.
            productsWithSettings.observe(viewLifecycleOwner) {
                // The pager is there from onViewCreated on, which is where this is observed
                val mPager = this@RechargeLegacyFragmentAbs.mPager ?: return@observe
                val (products, settings) = it
                val isListLayoutEnabled = settings.isListLayoutEnabled
                val layoutScrollBehavior = settings.layoutScrollBehavior
                val layoutParams = mPager.layoutParams as ConstraintLayout.LayoutParams
                // The first matching branch wins, so list layout overrides the experimental
                // design. Example: with list layout, 4 visible items and 2 products, the height is
                // 2 times the list item height.
                layoutParams.height = when {
                    isListLayoutEnabled -> {
                        mPager.setPadding(0, 0, 0, 0)
                        settings.listLayoutVisibleItemsCount.coerceAtMost(products.size) *
                            resources.getDimension(R.dimen.sns_recharge_menu_list_item_height).toInt()
                    }
                    settings.isExperimentalDesignEnabled && layoutScrollBehavior == ScrollBehavior.PAGINATE ->
                        resources.getDimensionPixelSize(R.dimen.sns_redesigned_recharge_view_pager_height)
                    settings.isExperimentalDesignEnabled && layoutScrollBehavior == ScrollBehavior.SCROLL -> {
                        mPager.setPadding(0, 0, 0, 0)
                        // 1–2 products use the half height and 3–4 the normal height. Zero
                        // products, or 5 and more, fall to the three-and-more-rows height.
                        val itemHeight = when (products.size) {
                            in 1 until 3 -> R.dimen.sns_redesigned_recharge_view_pager_halve_height
                            in 3 until 5 -> R.dimen.sns_redesigned_recharge_view_pager_height
                            else -> R.dimen.sns_redesigned_recharge_view_pager_height_three_and_more_rows
                        }
                        resources.getDimensionPixelSize(itemHeight)
                    }
                    else -> {
                        val padding =
                            resources.getDimension(sns.common.ui.R.dimen.half_grid_padding).toInt()
                        mPager.setPadding(0, padding, 0, 0)
                        // Fewer than 5 products, including none, get the taller pager; 5 or more
                        // get the standard height.
                        val itemHeight = when (products.size) {
                            in 0 until 5 -> R.dimen.sns_recharge_view_pager_height_high
                            else -> R.dimen.sns_recharge_view_pager_height
                        }
                        resources.getDimensionPixelSize(itemHeight)
                    }
                }
                // The layout params are assigned back so the pager picks up the new height.
                mPager.layoutParams = layoutParams

                val listener = object : OnProductClickListener<PaymentProduct> {
                    override fun onProductClicked(product: PaymentProduct) {
                        onProductSelected(product as PaymentProduct)
                    }
                }

                // A new adapter replaces the previous one on every emission, and product clicks go
                // to onProductSelected.
                mAdapter = RechargePagerAdapter(
                    listener,
                    products,
                    2,
                    4,
                    imageLoader,
                    settings
                )

                mPager.adapter = mAdapter

                // The indicator is rebound to the pager and hidden when the adapter has at most
                // one page, or when there is no adapter.
                mIndicator?.run {
                    setViewPager(mPager)
                    if ((mAdapter?.count ?: 0) <= 1) {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Final so subclasses can't bypass storing the provider that onViewCreated reads.
     */
    final override fun setCustomPanelViewProvider(provider: RechargeVipProgressPanel) {
        customPanelViewProvider = provider
    }

    class Dependencies {
        @Inject
        internal lateinit var logger: SnsLogger

        @Inject
        @ViewModel
        internal lateinit var rechargeViewModel: RechargeViewModel
    }
}
