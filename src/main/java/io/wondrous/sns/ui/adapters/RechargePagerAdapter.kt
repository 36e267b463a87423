/*
 * Builds a product adapter for each pager position and sets up that position's RecyclerView for
 * the recharge menu, switching between a list and a grid from the customization settings. The
 * constructor chooses the column count and items-per-page it hands to the base pager. List layout
 * forces one column and puts every product on one page, and SCROLL behavior also puts every
 * product on one page. createAdapter picks the redesigned or the plain adapter and fills it with
 * the products it is given. onRecyclerViewCreated installs the layout manager, padding and item
 * decorations to match.
 */
package io.wondrous.sns.ui.adapters

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvetor.widget.recyclerview.GridItemDecoration

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.config.ScrollBehavior
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.economy.RechargeCustomizationSettings
import io.wondrous.sns.ui.DividerItemDecoration

import sns.common.ui.R

/**
 * Worked example: with 12 products, columnCount 3 and itemsPerPage 6, list layout gives 1 column
 * and 12 per page. SCROLL without list layout gives 3 columns and 12 per page, and otherwise the
 * result is 3 columns and 6 per page.
 */
class RechargePagerAdapter(
    private val productClickListener: OnProductClickListener<PaymentProduct>,
    products: List<PaymentProduct>, columnCount: Int, itemsPerPage: Int,
    imageLoader: SnsImageLoader,
    private val settings: RechargeCustomizationSettings
) : ProductPagerAdapter<PaymentProduct>(
    products, imageLoader,
    if (settings.isListLayoutEnabled) 1 else columnCount,
    if (settings.isListLayoutEnabled || settings.layoutScrollBehavior == ScrollBehavior.SCROLL) products.size else itemsPerPage) {

    override fun createAdapter(position: Int, products: List<PaymentProduct>): RecyclerView.Adapter<*> {
        // Only the redesigned adapter receives the list flag, placement modifiers and idle
        // animation setting. The plain adapter gets just the listener, the loader and the
        // value-format flag.
        val adapter = if (settings.isExperimentalDesignEnabled) {
            RedesignedRechargeAdapter(
                settings.isListLayoutEnabled,
                productClickListener,
                imageLoader,
                settings.isFormatProductValueEnabled,
                settings.placementModifiers,
                settings.idleAnimationSetting
            )
        } else {
            RechargeAdapter(productClickListener, imageLoader, settings.isFormatProductValueEnabled)
        }

        // The list submitted is the product slice the base pager passes for this position.
        adapter.submitList(products)
        return adapter
    }

    override fun onRecyclerViewCreated(context: Context, recyclerView: RecyclerView, position: Int) {
        // A list gets a vertical linear manager and dividers with mIsLastItemDecorated cleared.
        if (settings.isListLayoutEnabled) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(DividerItemDecoration(context).apply {
                mIsLastItemDecorated = false
            })
        } else {
            if (settings.layoutScrollBehavior == ScrollBehavior.SCROLL) {
                // In SCROLL mode the grid's span count is fixed at 2, and equal top and bottom
                // padding is added.
                recyclerView.layoutManager = GridLayoutManager(context, 2)
                val verticalPadding = context.resources.getDimension(R.dimen.grid_padding).toInt()
                recyclerView.setPadding(0, verticalPadding, 0, verticalPadding)
            }
            val horizontalPaddingId: Int
            val verticalPaddingId: Int
            // The redesigned look uses one padding value for both axes. The plain look uses a
            // recharge-specific horizontal padding and a half-grid vertical padding.
            if (settings.isExperimentalDesignEnabled) {
                horizontalPaddingId = R.dimen.sns_grid_padding
                verticalPaddingId = horizontalPaddingId
            } else {
                horizontalPaddingId = sns.payments.recharge.R.dimen.sns_recharge_menu_horizontal_padding
                verticalPaddingId = R.dimen.sns_half_grid_padding
            }
            val resources = context.resources
            val horizontalPadding = resources.getDimensionPixelSize(horizontalPaddingId)
            val verticalPadding = context.resources.getDimensionPixelSize(verticalPaddingId)
            recyclerView.addItemDecoration(
                GridItemDecoration(horizontalPadding, verticalPadding, columnCount, true, false)
            )
            // With clipping off, items and their decorations can draw into the padding area, which
            // matters with the padding set above.
            recyclerView.clipChildren = false
            recyclerView.clipToPadding = false

        }
    }

}
