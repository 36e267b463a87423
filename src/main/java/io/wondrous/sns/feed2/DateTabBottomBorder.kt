package io.wondrous.sns.feed2

import android.content.Context
import android.util.AttributeSet
import sns.core.R

/**
 * The line under the next-date sub tabs: shown only when the theme's style for it says so, at the height that style gives.
 */
class DateTabBottomBorder(context: Context, attrs: AttributeSet) :
    TabBottomBorderView(context, attrs, R.attr.snsNextDateTabBottomBorderStyle)
