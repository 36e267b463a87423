/*
 * Shows the safety pledge as a full-screen dialog that the user cannot cancel, with the pledge
 * pages in a pager, but only while the SAFETY_PLEDGE feature is active; otherwise it dismisses
 * itself at once. Dagger injection supplies the feature flags, the app details and the view model.
 * The view model's live data then sets the pages and the background-check text flag, and it
 * triggers dismissal. Each page's next button calls back into this class to move the pager forward
 * and report the acknowledged page.
 */
package com.selvetor.safety

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import com.selvetor.widget.DisableableViewPager

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDialogDaggerFragment

import javax.inject.Inject

import sns.core.R

internal class SafetyPledgeFragment : SnsDialogDaggerFragment<SafetyPledgeFragment>(),
    SafetyPledgePageView.SafetyPledgePagerListener {

    @Inject
    lateinit var features: SnsFeatures

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    @ViewModel
    lateinit var safetyPledgeViewModel: SafetyPledgeViewModel

    lateinit var adapter: SafetyPledgePageAdapter

    lateinit var pager: DisableableViewPager

    override fun createInjector(): SnsInjector<SafetyPledgeFragment> {
        return SnsInjector { fragment ->
            fragmentComponent().safetyPledgeComponent()
                .inject(fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A dialog that cannot be cancelled is not closed by back presses or outside taps, so it
        // closes through the dismiss() calls below.
        setStyle(STYLE_NO_FRAME, R.style.Sns_Dialog_FullScreen)
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_safety_pledge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (features.isActive(SnsFeature.SAFETY_PLEDGE)) {
            val appName = appSpecifics.appDefinition.appName
            // The adapter and pager are assigned only in this branch, and onNextButton relies on
            // both being set here.
            adapter = SafetyPledgePageAdapter(this, appName)
            pager = view.findViewById(R.id.safety_pledge_view_pager)
            pager.adapter = adapter
            safetyPledgeViewModel.let {
                // Each emission replaces the whole page list and redraws every page.
                it.pages.observe(viewLifecycleOwner, Observer { pages ->
                    adapter.pages = pages
                    adapter.notifyDataSetChanged()
                })
                it.dismiss.observe(viewLifecycleOwner, Observer {
                    dismiss()
                })
                it.showBackgroundCheckText.observe(viewLifecycleOwner, Observer { show ->
                    adapter.showBackgroundCheckText = show
                    adapter.notifyDataSetChanged()
                })
            }
        } else {
            // Feature is off: nothing to show
            dismiss()
        }
    }

    override fun onNextButton(page: SafetyPledgePage)  {
        // The pager moves to the page after the acknowledged one, so acknowledging index 1 shows
        // index 2. A page missing from the list gives indexOf -1, which moves the pager to 0.
        pager.currentItem = adapter.pages.indexOf(page) + 1
        safetyPledgeViewModel.acknowledgedSubject.onNext(page)
    }

    companion object
}
