/*
 * Hosts InterestsFragment in the container view and sets the toolbar so that its navigation button
 * finishes the activity. After recreation it reuses the fragment found under the "interests" tag
 * instead of adding a second one. Back presses go to that fragment, and dismiss finishes the
 * activity with its transition.
 */
package com.rensavik.android.onboarding

import android.os.Bundle

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentTransaction

import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

@Layout(layoutId = R.layout.activity_onboarding_interests)
class OnboardingInterestsActivity : PresenterBaseActivity<OnboardingInterestsPresenter>(), OnboardingInterestsView {
    /**
     * Built on first access, with the activity acting as both the view and the context.
     */
    override val presenter: OnboardingInterestsPresenter by mainThreadLazy { OnboardingInterestsPresenter(this, this) }

    /**
     * Each activity instance builds and adds its own fragment, or reuses the one restored after recreation.
     */
    private var interestsFragment: InterestsFragment = InterestsFragment.buildWith()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.isValid()) {
            setSupportActionBar(findViewById(R.id.toolbar))
            val actionBar: ActionBar? = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowTitleEnabled(false)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }
            // The tag must match the one used in the add below, or a restored fragment would not
            // be found and a duplicate would be added.
            val restoredFragment = supportFragmentManager.findFragmentByTag("interests") as? InterestsFragment
            if (restoredFragment != null) {
                // Replaces the freshly built instance so that back presses reach the fragment that
                // is actually attached.
                interestsFragment = restoredFragment
            } else {
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, interestsFragment, "interests")
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .commit()
            }
            // Runs after the transaction is committed; commit is asynchronous, so the fragment may
            // not be attached yet.
            onViewCreated()
        }
    }

    override fun onBackPressed() {
        // super is not called, so the fragment decides whether the activity closes.
        interestsFragment.onBackPressed()
    }

    fun dismiss() {
        ActivityCompat.finishAfterTransition(this)
    }
}
