/*
 * Base dialog fragment for product menus. It applies the SNS library theme at construction and
 * finds the pager and page indicator once its view exists. It drops those views when the view is
 * destroyed. Dismissing the dialog reports RESULT_OK to the target fragment before the default
 * dismiss handling.
 */
package io.wondrous.sns.economy

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.ui.CirclePageIndicator
import io.wondrous.sns.theme.SnsThemes
import io.wondrous.sns.ui.adapters.RechargePagerAdapter
import sns.theme.R

abstract class ProductMenuFragment : ProductMenuThemedFragment() {

    init {
        // Set in the initializer so the theme is already present when the parent's getContext and
        // onGetLayoutInflater first run.
        snsTheme = SnsThemes.createFromAttribute(R.attr.snsLibraryTheme)
    }

    var mPager: ViewPager? = null
    var mIndicator: CirclePageIndicator? = null
    var mAdapter: RechargePagerAdapter? = null

    final override fun onDestroyView() {
        // The adapter is told to clean up but its reference is kept, unlike the pager and
        // indicator.
        mIndicator = null
        mPager = null
        mAdapter?.onDestroy()
        super.onDestroyView()
    }

    final override fun onDismiss(di: DialogInterface) {
        FragmentUtils.notifyTarget(null, this, Activity.RESULT_OK)
        super.onDismiss(di)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPager = view.findViewById(sns.payments.recharge.R.id.sns_product_menu_pager)
        mIndicator = view.findViewById(sns.payments.recharge.R.id.sns_product_menu_indicator)
    }
}
