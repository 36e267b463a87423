/*
 * Hosts the contest results view model and turns each diamond contest result it emits into a
 * ContestResultDialog. The dialog targets this fragment with a fixed request code.
 * onActivityResult adds the returned contest id to the viewed-ids preference. That preference
 * change flows back into the view model, which then emits the next unviewed result, or nothing
 * once none remain.
 */
package io.wondrous.sns.broadcast.contest.results

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.meetme.util.android.os.toDataArgs
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsDaggerFragment
import java.util.Locale
import javax.inject.Inject
import sns.core.R

@SuppressLint("ResourceType")
class ContestResultsFragment : SnsDaggerFragment<ContestResultsFragment>() {

    companion object {}

    override fun createInjector(): SnsInjector<ContestResultsFragment> = SnsInjector { fragment ->
        snsFragmentComponent().contestResultsComponent().inject(fragment)
    }

    @ViewModel
    @Inject
    lateinit var viewModel: ContestResultsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every unviewed diamond contest result opens the result dialog; its dismissal comes back
        // through onActivityResult, which marks the contest as viewed. The observer is tied to
        // this fragment's lifecycle.
        viewModel.showDiamondContestResult.observe(this) { userContest ->
            val contest = userContest.contest
            ContestResultDialog().apply {
                // A missing position shows as 0. The reward is the first award whose currency is
                // "diamond" in any letter case, or 0 if there is none.
                arguments = ContestResultsArgs(
                    contestId = contest.id,
                    position = userContest.position ?: 0,
                    diamondAmountReward = contest.awards.firstOrNull { it.currency?.lowercase(Locale.US) == "diamond" }?.value ?: 0,
                    banner = contest.style.bannerImageUrl,
                    siteUrl = contest.style.siteUrl,
                    isModalDisplayEnabled = true
                ).toDataArgs()
                // The request code is a resource id; onActivityResult matches the same id to
                // recognise this dialog's result.
                setTargetFragment(this@ContestResultsFragment, R.id.sns_request_contest_result)
            }.show(parentFragmentManager, "ContestResultDialog")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == R.id.sns_request_contest_result && data != null) {
            data.getStringExtra("extras:contestId")?.let { contestId ->
                val preference = viewModel.contestResultsViewedPreference
                // The new set is built with plus, so the set that was read is left unchanged.
                val currentIds = preference.get()
                // An id that is already recorded is not written again.
                if (contestId !in currentIds) {
                    preference.set(currentIds + contestId)
                }
            }
        }
    }

}
