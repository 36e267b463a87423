/*
 * Shows the onboarding photo rules screen and links its back, OK and read buttons to a presenter.
 * The fragment also serves as that presenter's view for navigation. The presenter is created in
 * onCreate and dropped in onDestroy. Every click handler uses a null-safe call, so a tap made
 * while no presenter exists does nothing.
 */
package com.rensavik.android.features.onboarding.photo_rules

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.features.onboarding.getSplashActivity

class PhotoRulesFragment : BaseFragment(R.layout.fragment_onboarding_photo_rules),
    PhotoRulesContracts.View {

    var presenter: PhotoRulesPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no activity at this point, no presenter is created and all three
        // buttons stay inert.
        activity?.let {
            presenter = PhotoRulesPresenter(
                view = this,
                router = SimpleDi.router(it)
            )
        }
    }

    override fun onDestroy() {
        // Clearing the presenter breaks the presenter-to-fragment link, because the presenter
        // holds this fragment as its view.
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            it.clickAnim()
            presenter?.onBackClicked()
        }
        requireView().findViewById<Button>(R.id.okButton).setOnClickListener {
            it.clickAnim()
            presenter?.onOkClicked()
        }
        requireView().findViewById<Button>(R.id.readButton).setOnClickListener {
            it.clickAnim()
            presenter?.onReadRulesClicked()
        }
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun navigateToNextScreen() {
        // If getSplashActivity returns null, the tap has no effect.
        getSplashActivity()?.navigateToAddPhotoFragment()
    }

    companion object {
        fun build() = PhotoRulesFragment()
    }
}
