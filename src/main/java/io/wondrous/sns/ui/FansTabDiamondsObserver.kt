/*
 * Copies the diamond totals from a model into the header of a FansTabFragment and into its count
 * map. Both casts throw if the fragment or the observed value has a different type.
 */
package io.wondrous.sns.ui

import androidx.lifecycle.Observer
import io.wondrous.sns.fans.FansTabOptionalBroadcastModel
import io.wondrous.sns.fragment.SnsFragment

/**
 * An observer that updates the diamond counts of a [FansTabFragment] from a [FansTabOptionalBroadcastModel].
 */
class FansTabDiamondsObserver(val sourceFragment: SnsFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        (sourceFragment as FansTabFragment).let { parentFragment ->
            (t as FansTabOptionalBroadcastModel).let { model ->
                parentFragment.run {
                    // Week Diamond count
                    mDiamondInfoViewersHeaderView.setStatCount(
                        mPagerAdapter.weekPosition,
                        model.weekRecord
                    )

                    // Stream Diamond count
                    val streamDiamonds = model.broadcastDiamonds
                    // The header slot for each count comes from the pager adapter's position for
                    // that period.
                    mDiamondInfoViewersHeaderView.setStatCount(
                        mPagerAdapter.streamPosition,
                        streamDiamonds
                    )

                    // All time Diamond count
                    mDiamondInfoViewersHeaderView.setStatCount(
                        mPagerAdapter.allPosition,
                        model.allRecord
                    )
                    // The map uses fixed keys, 0 for stream, 1 for week and 2 for all time,
                    // whatever the pager positions are. For example, weekRecord is stored under
                    // key 1.
                    mDiamondsCounts.apply {
                        put(0, streamDiamonds)
                        put(2, model.allRecord)
                        put(1, model.weekRecord)
                    }
                }
            }
        }
    }

}
