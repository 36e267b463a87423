package io.wondrous.sns.battles.topfans

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.meetme.util.android.os.toParcelableDataArgs
import sns.battles.res.R

/**
 * Builds two pages from the same tab data. Position 0 is the left battler and position 1 is the
 * right battler.
 */
class BattleTopFansPagerAdapter(fragment: Fragment, topFansTabsData: TopFansTabsData) :
    FragmentStateAdapter(fragment) {

    /**
     * Built once on first access, so each position always maps to the same fragment instance.
     * Each page lists the fans of one battler's broadcast in that battler's colors.
     */
    private val fragments: List<Fragment> by lazy {
        fun page(broadcastId: String, colors: BattleTopFanColors) = BattleTopFansFragment().apply {
            arguments = BattleTopFansArgs(topFansTabsData.battleId, broadcastId, colors).toParcelableDataArgs()
        }
        val left = page(topFansTabsData.leftBattlerData.broadcastId, leftBattlerColors)
        val right = page(topFansTabsData.rightBattlerData.broadcastId, rightBattlerColors)
        return@lazy listOf(left, right)
    }

    /**
     * Must match the two entries in fragments, because createFragment indexes that list directly.
     */
    override fun getItemCount(): Int = 2

    val leftBattlerColors = BattleTopFanColors(
        R.color.sns_battle_top_fans_left_position,
        R.color.sns_battle_top_fans_left_position_background
    )
    val rightBattlerColors = BattleTopFanColors(
        R.color.sns_battle_top_fans_right_position,
        R.color.sns_battle_top_fans_right_position_background,
    )

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
