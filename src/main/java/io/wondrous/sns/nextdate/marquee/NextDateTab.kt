/*
 * Tabs of the next-date screen; each pairs a title string resource with an icon drawable.
 */
package io.wondrous.sns.nextdate.marquee

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sns.core.R

enum class NextDateTab(@StringRes val title: Int, @DrawableRes val icon: Int) {
    NEXT_DATE(R.string.sns_next_date_label, R.drawable.ic_nd_tab_heart),
    MY_DATE(R.string.sns_next_date_my_date_tab, R.drawable.ic_nd_tab_dates)
}
