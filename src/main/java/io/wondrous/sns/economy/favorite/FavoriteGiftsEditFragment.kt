/*
 * Shows a bottom sheet for picking favorite gifts from tabbed, paged product lists. An attached
 * callback supplies the menu data, an anchor view and a selection subject. Each emission of the
 * menu data rebuilds one GiftPagerAdapter per tab and puts them in a looping pager. Taps go
 * through FavoriteGiftsEditOnSelectListener, while the view model's selected SKUs and maximum
 * count drive the count label and the "full" notice. Dragging the sheet keeps the anchor's bottom
 * margin in step, and hiding the sheet removes the fragment, which then tells the callback the
 * editor closed.
 */
package io.wondrous.sns.economy.favorite

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.fragment.app.commitNow
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.economy.LockableVideoGiftProduct
import io.wondrous.sns.economy.PurchasableMenuTabsAdapter
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsOverlayTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.ui.adapters.GiftAdapter
import io.wondrous.sns.ui.adapters.GiftPagerAdapter
import kotlinx.parcelize.Parcelize
import sns.androidx.fragment.viewModels
import sns.core.R
import sns.theme.vpaas.SnsFeatureThemeBuilder
import sns.widget.SnsLoopViewPager
import javax.inject.Inject

/**
 * Dependencies come through the constructor, so only the gift source and the theme overlay travel
 * in the arguments bundle.
 */
@SuppressLint("ValidFragment")
class FavoriteGiftsEditFragment @Inject constructor(
    private val viewModelFactory: FavoriteGiftsEditViewModel.Factory,
    private val imageLoader: SnsImageLoader,
    private val clock: SnsClock
) : SnsMaterialFragment() {

    /**
     * Read on first use, so touching args, viewModel or snsTheme before arguments are set throws
     * from requireArguments.
     */
    private val args by lazy {
        getParcelableDataExtra<FavoriteGiftsEditArgs>(requireArguments())
    }

    /**
     * The factory needs args.source, so creating the view model also forces the arguments to be
     * read.
     */
    private val viewModel by viewModels<FavoriteGiftsEditViewModel> {
        viewModelFactory.create(args.source)
    }

    private val adapterConfig = GiftAdapter.Config(true)
    private lateinit var tabsAdapter: PurchasableMenuTabsAdapter<LockableVideoGiftProduct>
    private lateinit var tabsViewPager: SnsLoopViewPager
    /**
     * Assigned in onViewCreated, so it stays null until a view exists.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Must be set before onViewCreated runs, because the menu data is looked up only once there;
     * it is cleared in onDetach.
     */
    internal var callback: FavoriteOnAttachCallback? = null
    private val innerAdapters = mutableListOf<GiftPagerAdapter>()

    /**
     * A themeStyleOverlay of 0 means none was given, so the built feature theme is used alone; any
     * other style resource is layered on top of it through SnsCompositeTheme.
     */
    override val snsTheme: SnsTheme by lazy {
        SnsFeatureThemeBuilder.from(sns.live.gifts.R.attr.snsGiftFavoriteEditTheme).also {
            it.overlayThemeAttrId = sns.live.gifts.R.attr.snsGiftFavoriteEditThemeOverlay
            it.defaultOverlayResId = R.style.Sns_BottomSheetDialog_Theme_FavoriteGifts
            it.vpaasOverlayResId = R.style.Sns_BottomSheetDialog_Theme_FavoriteGifts
        }.build().let {
            val themeStyleOverlay = args.themeStyleOverlay
            if (themeStyleOverlay != 0) {
                SnsCompositeTheme(it, SnsOverlayTheme(themeStyleOverlay))
            } else {
                it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_gift_favorite_edit, container, false)
    }

    /**
     * Runs whenever the view is torn down, including the self-removal after the sheet is hidden,
     * so the callback hears about every close.
     */
    override fun onDestroyView() {
        callback?.onEditClose()
        super.onDestroyView()
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.sns_gift_menu_favorite_edit_behavior).let {
            // BottomSheetBehavior.from throws if this view has no bottom sheet behavior in its
            // layout params.
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior?.let { behavior ->
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = true

                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheetView: View, newState: Int) {
                        // Recomputed on every state change and slide frame so the anchor tracks
                        // the sheet's current top edge.
                        setGiftsContainerMargin(bottomSheetView)

                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // commitNow removes the fragment at once rather than at a later frame.
                            parentFragmentManager.commitNow {
                                remove(this@FavoriteGiftsEditFragment)
                            }
                        }
                    }

                    override fun onSlide(bottomSheetView: View, slideOffset: Float) {
                        setGiftsContainerMargin(bottomSheetView)
                    }
                })

                // Waits for layout because the sheet's top is only real after it has been measured
                // and placed.
                it.doOnNextLayout {
                    setGiftsContainerMargin(it)
                }
            }

            // Closing only hides the sheet; removal follows from the STATE_HIDDEN branch above.
            view.findViewById<View>(R.id.sns_gifts_fav_edit_close)
                .setOnClickListener { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN }
        }

        val tabLayout = view.findViewById<TabLayout>(R.id.sns_tabs)
        tabsViewPager = view.findViewById(R.id.sns_purchasable_menu_tabs_pager)

        val selectCountTextView = view.findViewById<TextView>(R.id.sns_gifts_fav_edit_select_count)
        val favoriteFullTextView = view.findViewById<TextView>(R.id.sns_gifts_fav_edit_full)

        callback?.productsProvider()?.let { products ->
            LiveDataUtils.observe(products, viewLifecycleOwner) { giftsPurchasables ->
                // Adapters from an earlier menu load are dropped first, so innerAdapters always
                // holds exactly one adapter per tab of the current menu data.
                innerAdapters.clear()
                // Built in the same order as the data, so pager adapter i belongs to tab i.
                val pagerAdapters = giftsPurchasables.map { createGiftPagerAdapter(it.products) }
                // The click, the two-argument handler and the null-returning supplier are no-ops
                // here; selection goes through each pager adapter's listener instead.
                tabsAdapter = PurchasableMenuTabsAdapter(
                    giftsPurchasables,
                    pagerAdapters,
                    View.OnClickListener { },
                    { _, _ -> },
                    { null }
                )
                tabsViewPager.adapter = tabsAdapter
                // setupWithViewPager creates one tab per pager page, which is why getTabAt(index)
                // below lines up with the data index.
                tabLayout.setupWithViewPager(tabsViewPager)
                // Passing null clears the selection setupWithViewPager made, so the only selection
                // is the one below: the first tab.
                tabLayout.selectTab(null, true)
                // Stays null for an empty menu, in which case no tab ends up selected.
                var tabToSelect: TabLayout.Tab? = null
                giftsPurchasables.forEachIndexed { index, data ->
                    tabLayout.getTabAt(index)?.let { tabAt ->
                        tabAt.setCustomView(sns.core.R.layout.sns_purchasable_menu_tab_item)
                        tabAt.setText(data.tab.titleResId)
                        // The tab's data is kept as its tag for lookup from the tab.
                        tabAt.tag = data.tab
                        if (index == 0) {
                            tabToSelect = tabAt
                        }
                    }
                }
                // Passing true also moves the pager to the first tab.
                tabLayout.selectTab(tabToSelect, true)
            }
        }

        // combineLatest emits only after both streams have produced a value, then again on each
        // change of either.
        LiveDataUtils.observe(
            Observable.combineLatest(viewModel.selectedProductSkus, viewModel.maxSelectCount) { skus, maxSelect -> skus to maxSelect },
            viewLifecycleOwner
        ) { (skus, maxSelect) ->
            val selectedText = getString(R.string.sns_gift_menu_favorite_edit_selected_format, skus.size)
            selectCountTextView.text = selectedText

            // With a maximum of 5, five selected SKUs show the notice and four hide it.
            favoriteFullTextView.isVisible = skus.size >= maxSelect
        }
    }

    // Pulls the anchor view's bottom edge up by the bottom sheet's top offset.
    private fun setGiftsContainerMargin(bottomSheetView: View) {
        // As the sheet slides down its top grows, so a top of 300 px gives the anchor a bottom
        // margin of -300 px.
        val top = bottomSheetView.top
        // Leaves the layout untouched when no callback is attached or it provides no anchor.
        val anchorView = callback?.anchorView?.invoke() ?: return
        // The cast throws if the anchor's parent is not a ConstraintLayout.
        val params = anchorView.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = -top
        anchorView.layoutParams = params
    }

    /**
     * One pager adapter per tab. The column count and page size come from the gifts menu style,
     * falling back to 4 columns and 8 products per page. Every adapter shares adapterConfig, so all
     * tabs show products in select mode.
     */
    private fun createGiftPagerAdapter(products: List<LockableVideoGiftProduct>): GiftPagerAdapter {
        val context = requireContext()
        val styleRes = resolveAttribute(
            sns.core.R.attr.snsGiftsMenuStyle,
            sns.core.R.style.Sns_PurchasableMenu_Unlockables,
            context
        )
        // Typed arrays must be recycled after reading, which is why the values are copied out
        // first.
        val array = context.obtainStyledAttributes(styleRes, sns.core.R.styleable.SnsPurchasableMenu)
        val columnCount = array.getInteger(sns.core.R.styleable.SnsPurchasableMenu_snsPurchasableMenuColumnCount, 4)
        val pageSize = array.getInteger(sns.core.R.styleable.SnsPurchasableMenu_snsPurchasableMenuProductsPageSize, 8)
        array.recycle()
        return GiftPagerAdapter(
            FavoriteGiftsEditOnSelectListener(this),
            null,
            null,
            products,
            columnCount,
            pageSize,
            imageLoader,
            clock
        ).also {
            // Every tab's adapter shares this one config object.
            it.config = adapterConfig
            // Recorded so innerAdapters matches the tabs built in the current menu load.
            innerAdapters.add(it)
        }
    }

    /**
     * Parcelable so it can be stored in the arguments bundle and read back by args.
     */
    @Parcelize
    data class FavoriteGiftsEditArgs(
        val source: GiftSource,
        @StyleRes
        val themeStyleOverlay: Int = 0
    ) : Parcelable

    interface Callback

    companion object
}
