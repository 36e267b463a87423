/*
 * Click listener that reads the contest of the preview the flipper shows now and emits it on the
 * contestSelected stream of the preview fragment's view model. The callback's fragment must be a
 * BroadcastContestPreviewFragment, or the cast throws.
 */
package io.wondrous.sns.broadcast.contest.view

import android.view.View
import io.wondrous.sns.LiveBroadcastActivityHelperExternalSyntheticLambda36
import io.wondrous.sns.broadcast.contest.BroadcastContestPreviewFragment
import io.wondrous.sns.data.contests.SnsContest

class ContestFlipperViewExternalSyntheticLambda0(
    val flipperView: ContestFlipperView,
    val callback: LiveBroadcastActivityHelperExternalSyntheticLambda36
) : View.OnClickListener {

    override fun onClick(view: View) {
        val contest: SnsContest? = (flipperView.currentView as? ContestPreviewView)?.getItem()?.contest
        val fragment = callback.fragment as BroadcastContestPreviewFragment
        val viewModel = fragment.viewModel
        viewModel.contestSelected.onNext(contest!!)
    }
}
