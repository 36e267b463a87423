package io.wondrous.sns.fragment

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

import io.wondrous.sns.leaderboard.main.LeaderboardMainFragmentArgs

abstract class SnsFragmentHolder<T : Fragment, A> {

    /**
     * Args of the fragment this holder last added; null after dismiss.
     */
    var currentArgs: LeaderboardMainFragmentArgs? = null

    protected abstract fun add(fragment: T)

    protected abstract fun createFragment(args: LeaderboardMainFragmentArgs?): SnsCustomBottomSheetDialogFragment

    @CallSuper
    open fun dismiss() {
        currentArgs = null
    }

    protected abstract fun find(): T?

    /**
     * Shows a fragment created from [args], replacing the one already shown unless its args are equal.
     */
    fun show(args: LeaderboardMainFragmentArgs?) {
        when {
            // Nothing shown, for example after a dismiss elsewhere: add without dismissing.
            find() == null -> {
                currentArgs = args
                add(createFragment(args) as T)
            }
            // Only equal non-null args keep the current fragment; null args always recreate it.
            currentArgs != null && currentArgs == args -> {
                // same fragment, same args, nothing to do
            }
            else -> {
                // Dismiss first so the old fragment and its args are gone before the new one is
                // added.
                dismiss()

                currentArgs = args
                add(createFragment(args) as T)
            }
        }
    }
}
