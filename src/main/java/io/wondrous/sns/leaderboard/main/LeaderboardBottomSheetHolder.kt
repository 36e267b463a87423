/*
 * Builds the bottom sheet that hosts LeaderboardMainFragment for SnsDialogFragmentHolder, which is
 * given the FragmentManager and tag. The leaderboard arguments go into a nested bundle under the
 * key that LeaderboardMainModule reads, so the two keys must stay in step.
 */
package io.wondrous.sns.leaderboard.main

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.wondrous.sns.fragment.SnsCustomBottomSheetDialogFragment
import io.wondrous.sns.fragment.SnsDialogFragmentHolder

class LeaderboardBottomSheetHolder @JvmOverloads constructor(
    fm: FragmentManager,
    tag: String = "fragment:leaderboard-bottom-sheet",
    defaultArgs: LeaderboardMainFragmentArgs = LeaderboardMainFragmentArgs()
) : SnsDialogFragmentHolder<BottomSheetDialogFragment, LeaderboardMainFragmentArgs>(fm, tag) {
    override fun createFragment(args: LeaderboardMainFragmentArgs?): SnsCustomBottomSheetDialogFragment {
        val builder = SnsCustomBottomSheetDialogFragment.Builder()
        // If this key differs from the one LeaderboardMainModule.provideArguments reads,
        // requireNotNull there throws when the hosted fragment is injected.
        val fragmentArgs = Bundle(1).apply {
            putParcelable("fragment:args:data", args)
        }
        // Hosted fragment class and its arguments
        builder.state = Bundle().apply {
            putString("args_fragment_name", LeaderboardMainFragment::class.java.name)
            putBundle("args_fragment_args", fragmentArgs)
        }
        builder.props.putBoolean("fragment:arg:expanded", true)
        // coerceIn keeps the percentage between 0 and 100, so 75 is stored unchanged as three
        // quarters.
        builder.props.putInt("fragment:arg:height_percent", 75.coerceIn(0, 100))
        return builder.create()
    }
}
