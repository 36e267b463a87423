/*
 * Inflates one page per purchasable menu tab and picks an empty or content state for that page
 * from the tab's ProductCatalogState. For content pages it nests a ViewPager that shows the inner
 * adapter at the same position, with a page indicator. It also restores the inner page from
 * getSavedInnerIndexForTab and reports inner page selections back through onInnerPageChanged. data
 * and innerAdapters are read with the same position, and each page's view also serves as its page
 * key.
 */
package io.wondrous.sns.economy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.meetme.util.android.ui.CirclePageIndicator
import com.meetme.util.android.ui.EmptyView
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.economy.data.ProductCatalogState
import io.wondrous.sns.economy.data.PurchasableMenuData
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import sns.core.R

/**
 * innerAdapters is indexed by the outer position only for Content tabs, so it needs an entry at
 * every position whose state is Content.
 */
class PurchasableMenuTabsAdapter<T : Product>(
    val data: List<PurchasableMenuData<T>>,
    val innerAdapters: List<PagerAdapter>,
    private val onInfoButtonClick: View.OnClickListener,
    private val onInnerPageChanged: (PurchasableMenuTab, Int) -> Unit,
    private val getSavedInnerIndexForTab: (PurchasableMenuTab) -> Int?
) : PagerAdapter() {

    override fun getCount(): Int = data.size

    /**
     * instantiateItem returns the inflated view itself as the key, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the view that instantiateItem added, since the key object is that view.
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, so the page can be fully set up before it is added at the
        // end.
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.sns_purchasable_menu_tab, container, false)

        with(view) {
            val multiStateView = findViewById<SnsMultiStateView>(R.id.sns_purchasable_menu_tab_multi_state_view)
            multiStateView.enableRefreshing(false)
            multiStateView.enableNestedScroll(false)

            val (tab, productCatalogState) = data[position]
            when (productCatalogState) {
                is ProductCatalogState.EmptySpecific -> {
                    multiStateView.showEmptySpecific()

                    // The tab message is replaced only if the empty view is an EmptyView;
                    // otherwise the default empty view is left as it is.
                    if (tab == PurchasableMenuTab.MYSTERY) {
                        (multiStateView.emptyView as? EmptyView)?.setMessage(R.string.sns_consumables_mystery_box_empty)
                    }

                    if (tab == PurchasableMenuTab.KEY) {
                        (multiStateView.emptyView as? EmptyView)?.setMessage(R.string.sns_consumables_keys_empty)
                    }

                    if (tab == PurchasableMenuTab.VAULT) {
                        (multiStateView.emptyView as? EmptyView)?.let { emptyView ->
                            val specificMessage = (data[position].productCatalogState as
                                ProductCatalogState.EmptySpecific).specificMessage
                            // A non-null, non-empty specificMessage is formatted into the vault
                            // specific message; null or empty falls back to the locked message.
                            emptyView.setMessage(
                                if (!specificMessage.isNullOrEmpty()) {
                                    view.resources.getString(R.string.sns_vault_tab_specific_empty_message, specificMessage)
                                } else {
                                    view.resources.getString(R.string.sns_vault_tab_locked_message)
                                }
                            )
                            emptyView.setImage(sns.common.ui.R.drawable.sns_empty_vault_specific)
                            emptyView.setMessageTextAppearance(R.style.Sns_EmptyView_TextAppearance_Message_Vault)
                            emptyView.setInfoButtonClickListener(onInfoButtonClick)
                        }
                    }
                }

                ProductCatalogState.EmptyGeneric -> {
                    multiStateView.showEmptyGeneric()

                    // Only the VAULT tab gets a custom generic empty view; every other tab keeps
                    // the default.
                    if (tab == PurchasableMenuTab.VAULT) {
                        (multiStateView.emptyView as? EmptyView)?.let { emptyView ->
                            emptyView.setMessage(R.string.sns_vault_tab_generic_empty_message)
                            emptyView.setImage(sns.common.ui.R.drawable.sns_empty_vault_specific)
                            emptyView.setMessageTextAppearance(R.style.Sns_EmptyView_TextAppearance_Message_Vault)
                            emptyView.setInfoButtonClickListener(onInfoButtonClick)
                        }
                    }
                }

                ProductCatalogState.Content -> {
                    multiStateView.showContent()

                    val indicator = findViewById<CirclePageIndicator>(R.id.sns_product_menu_indicator)
                    val pager = findViewById<ViewPager>(R.id.sns_product_menu_pager)
                    val adapter = innerAdapters[position]
                    pager.adapter = adapter
                    indicator.setViewPager(pager)

                    // With no saved index for the tab, the first inner page is used.
                    val lastPosition = getSavedInnerIndexForTab(tab) ?: 0

                    // For example, with 3 inner pages a saved 2 selects page 2, but a saved 5 is
                    // out of range, so the pager stays on its default first page and the stored
                    // index is reset to 0.
                    if (lastPosition in 0 until adapter.count) {
                        pager.currentItem = lastPosition
                    } else {
                        // Reset inner pager position for this tab
                        onInnerPageChanged(tab, 0)
                    }

                    // The indicator is hidden when there is only one inner page or none.
                    indicator.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE

                    // The listener is added after the saved page is restored, so restoring it does
                    // not report a page change back.
                    pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {
                            // Do nothing
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            // Do nothing
                        }

                        override fun onPageSelected(position: Int) {
                            onInnerPageChanged(tab, position)
                        }
                    })
                }
            }
        }

        // The page has to be added to the container before it is returned as its own key.
        container.addView(view)
        return view
    }
}
