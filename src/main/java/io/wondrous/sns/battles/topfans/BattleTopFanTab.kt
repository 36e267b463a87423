/*
 * Custom view that inflates its own layout and shows a name and a diamond amount, each updated on
 * its own through one of the two setters.
 */
package io.wondrous.sns.battles.topfans

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meetme.util.android.viewId
import java.text.NumberFormat
import java.util.Locale
import sns.battles.res.R

class BattleTopFanTab @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is attached to this view here, so the views looked up below by id are found
        // among its children.
        View.inflate(context, R.layout.sns_battle_top_fans_tab_item, this)
    }

    private val amountView by viewId<TextView>(R.id.sns_battle_top_fan_tab_item_diamonds)
    private val nameView by viewId<TextView>(R.id.sns_battle_top_fan_tab_item_name)
    val numberFormatter: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())

    fun updateAmount(amount: Int) {
        // Groups digits by the default locale captured when the view is built, so 12345 shows as
        // 12,345 in US English.
        amountView.text = numberFormatter.format(amount)
    }

    fun updateName(name: String?) {
        nameView.text = name
    }
}
