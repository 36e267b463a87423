/*
 * Shows an onboarding screen with a back button and two action buttons, and hands each click to a
 * presenter created in onCreate and dropped in onDestroy. The presenter decides what each click
 * means and calls back into navigateBack or navigateToNextScreen on this fragment, which serves as
 * its view. Clicks that arrive after onDestroy are ignored because the presenter reference is null
 * by then.
 */
package com.rensavik.android.features.onboarding.stayup_todate

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.rensavik.android.R
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.features.onboarding.getSplashActivity

class StayUpToDateFragment : BaseFragment(R.layout.fragment_onboarding_stay_up_to_date), StayUpToDateContracts.View {

    var presenter: StayUpToDatePresenter? = null

    companion object {
        fun build(): StayUpToDateFragment {
            return StayUpToDateFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = StayUpToDatePresenter(this)
    }

    override fun onDestroy() {
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener plays the click animation before forwarding, so the feedback shows even
        // when no presenter is left.
        this.view!!.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            it.clickAnim()
            presenter?.onBackClicked()
        }
        this.view!!.findViewById<Button>(R.id.primaryButton).setOnClickListener {
            it.clickAnim()
            presenter?.onPrimaryClicked()
        }
        this.view!!.findViewById<Button>(R.id.secondaryButton).setOnClickListener {
            it.clickAnim()
            presenter?.onSecondaryClicked()
        }
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun navigateToNextScreen() {
        // Does nothing when getSplashActivity returns null for this fragment.
        getSplashActivity(this)?.startMainActivity(false, true)
    }

}
