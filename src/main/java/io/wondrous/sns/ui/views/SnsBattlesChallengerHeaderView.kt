/*
 * Shows a battle challenger's name, win count and diamond total. Text appearances come from XML
 * attributes, or from default styles when the attributes are absent. setUserInfo stores the wins
 * and a diamond baseline, and incrementDiamondCount shows that baseline plus a delta without
 * moving it. In the layout editor, fixed placeholder text and a red background are shown instead.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import io.wondrous.sns.util.toSuffix
import io.wondrous.sns.util.extensions.inflate
import sns.battles.res.R

class SnsBattlesChallengerHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val name: TextView
    val wins: TextView
    private val diamonds: TextView

    /**
     * This is public and settable, so it can drift from the wins text until setUserInfo runs
     * again.
     */
    var totalWins: Int = 0
    private var initialTotalDiamonds: Long = 0

    init {
        inflate(
            true,
            R.layout.sns_battle_challenger_header)
        name = findViewById(R.id.sns_challenger_header_name)
        wins = findViewById(R.id.sns_challenger_header_wins)
        diamonds = findViewById(R.id.sns_challenger_header_diamonds)

        // Each attribute falls back to a default style when the XML does not set it. The typed
        // array is recycled once all three values have been read.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.SnsBattlesChallengerHeaderView, defStyle, 0)
        typedArray.apply {
            val nameTextAppearance = getResourceId(
                R.styleable.SnsBattlesChallengerHeaderView_snsNameTextAppearance,
                R.style.SnsChallengersHeaderViewStyle_TextAppearance_Name)
            TextViewCompat.setTextAppearance(name, nameTextAppearance)

            val winsTextAppearance = getResourceId(
                R.styleable.SnsBattlesChallengerHeaderView_snsWinsTextAppearance,
                R.style.SnsChallengersHeaderViewStyle_TextAppearance_Secondary)
            TextViewCompat.setTextAppearance(wins, winsTextAppearance)

            val diamondsTextAppearance = getResourceId(
                R.styleable.SnsBattlesChallengerHeaderView_snsDiamondsTextAppearance,
                R.style.SnsChallengersHeaderViewStyle_TextAppearance_Secondary)
            TextViewCompat.setTextAppearance(diamonds, diamondsTextAppearance)

            recycle()
        }

        if (isInEditMode) {
            name.text = "First and Last name"
            wins.text = "45W"
            diamonds.text = "23,400"
            setBackgroundResource(R.drawable.sns_battle_challenger_header_bg_red)
        }
    }

    fun setUserInfo(totalWins: Int, totalDiamonds: Long, userName: String?) {
        this.totalWins = totalWins
        name.text = userName
        wins.text = resources.getString(R.string.sns_battles_wins, this.totalWins)
        setDiamondCount(totalDiamonds)
    }

    fun setDiamondCount(total: Long) {
        initialTotalDiamonds = total
        diamonds.text = total.toSuffix(context)
    }

    /**
     * The change is added to the baseline from the last setDiamondCount, not to the shown value.
     * With a baseline of 100, increments of 5 and then 8 show 105 and then 108, not 113.
     */
    fun incrementDiamondCount(countChange: Int) {
        diamonds.text = (initialTotalDiamonds + countChange).toSuffix(context)
    }

    fun getUserWins(): Int = totalWins

    /**
     * Caps the name at the view's max width minus two grid paddings, which leaves room for padding
     * around a long name.
     */
    override fun setMaxWidth(value: Int) {
        super.setMaxWidth(value)
        name.maxWidth = value - resources.getDimensionPixelSize(sns.common.ui.R.dimen.sns_grid_padding) * 2
    }
}
