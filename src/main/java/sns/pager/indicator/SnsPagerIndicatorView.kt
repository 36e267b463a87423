/*
 * A FrameLayout that hosts a ScrollingPagerIndicator built with the same attributes and default
 * style. It then overrides the indicator's selected and unselected dot colors from this view's own
 * styled attributes, when they are set.
 */
package sns.pager.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import sns.common.ui.R

class SnsPagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.snsPagerIndicatorStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val indicatorView: ScrollingPagerIndicator = ScrollingPagerIndicator(context, attrs, defStyleAttr)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SnsPagerIndicatorView, defStyleAttr, R.style.Widget_SnsPagerIndicatorStyle)
        val selectedToneResId = a.getResourceId(R.styleable.SnsPagerIndicatorView_snsPagerIndicatorActiveColor, 0)
        // A resource id of 0 means the attribute is not set, so the indicator keeps its own color.
        val activeColor = if (selectedToneResId == 0) null else AppCompatResources.getColorStateList(context, selectedToneResId)
        // Only the color list's default color is applied; colors for other states are dropped.
        activeColor?.run { indicatorView.setSelectedDotColor(this.defaultColor) }
        val inactiveToneResId = a.getResourceId(R.styleable.SnsPagerIndicatorView_snsPagerIndicatorInactiveColor, 0)
        val inactiveColor = if (inactiveToneResId == 0) null else AppCompatResources.getColorStateList(context, inactiveToneResId)
        inactiveColor?.run { indicatorView.setDotColor(this.defaultColor) }
        // The TypedArray is recycled once both colors are read, as it must be after use.
        a.recycle()
        addView(indicatorView)
    }

}
