/*
 * Runs the onboarding screen where the user picks hashtag interests, acting as the view side of
 * InterestsPresenter. The presenter loads interests and reports back through the InterestsView
 * callbacks, which drive the loader, retry text and tag adapter. Selection changes slide a
 * continue bar in or out, and continue expands a bottom confirmation sheet whose done button
 * starts the save. The presenter's success or failure callback then either closes the hosting
 * activity with RESULT_OK or re-enables the buttons. Back first collapses the sheet if it is
 * expanded.
 */
package com.rensavik.android.onboarding

import com.rensavik.android.views.BezelImageView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.widget.ProgressBar
import android.widget.LinearLayout
import android.widget.Button
import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.value
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.utils.helpers.mainThreadLazy


class InterestsFragment: PresenterBaseFragment<InterestsPresenter>(R.layout.fragment_interests), InterestsView {

    companion object {
        /**
         * Duration in milliseconds of the continue-bar slide animations.
         */
        const val ANIM_TIME = 220L

        fun buildWith(): InterestsFragment {
            val fragment = InterestsFragment()
            return fragment
        }
    }

    /**
     * Built on first use; that use must come while the fragment is attached, since context!!
     * throws otherwise.
     */
    override val presenter: InterestsPresenter by mainThreadLazy { InterestsPresenter(this, context!!) }
    private val adapter: InterestsTagAdapter by mainThreadLazy { InterestsTagAdapter(presenter) }

    /**
     * Tracks whether the continue bar is currently slid into view, so the relative show and hide
     * animations stay paired.
     */
    private var continueButtonVisible = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener {
            // Logs selected titles as one string; for titles "art" and "music", joinToString with
            // prefix "#" and separator ",#" gives "#art,#music".
            Analytics.log(EventIn.Interests.TapOnAddInterests(value being presenter.selectedHashtagInterests.joinToString(",#", "#") { it.title }))
            val behavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.interestsCompleteLayout))
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        requireView().findViewById<Button>(R.id.editButton).setOnClickListener {
            val behavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.interestsCompleteLayout))
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        requireView().findViewById<Button>(R.id.doneButton).setOnClickListener {
            saveInterests()
        }

        // Row direction with wrapping lays the interest tags out left to right and wraps them onto
        // new lines as needed.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        requireView().findViewById<RecyclerView>(R.id.interests_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.interests_list).adapter = adapter

        // Only the first part of the title gets the black color span; the space and part2 are
        // appended afterwards and stay outside that span.
        var string = SpannableString(getString(R.string.onboarding_interests_part1))
        val interests_part1Color = ContextCompat.getColor(context!!, R.color.md_black_1000)
        string.setSpan(ForegroundColorSpan(interests_part1Color), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.interestsTitle).text = string
        requireView().findViewById<TextView>(R.id.interestsTitle).append(" ")
        requireView().findViewById<TextView>(R.id.interestsTitle).append(getString(R.string.onboarding_interests_part2))

        string = SpannableString(getString(R.string.onboarding_interests_complete_part1))
        val interests_complete_part1Color = ContextCompat.getColor(context!!, R.color.md_black_1000)
        string.setSpan(ForegroundColorSpan(interests_complete_part1Color), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.interestsTitleComplete).text = string
        requireView().findViewById<TextView>(R.id.interestsTitleComplete).append(" ")
        requireView().findViewById<TextView>(R.id.interestsTitleComplete).append(getString(R.string.onboarding_interests_complete_part2))

        requireView().findViewById<TextView>(R.id.interestsRetry).setOnClickListener {
            presenter.loadHashtagInterests()
        }

        // Listeners, adapter and titles are all set up before the base class's onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
    }

    private fun showContinueButton() {
        // Moves the bar up by its own measured height; for a height of 120 px the bar shifts by
        // -120 from wherever it currently sits.
        requireView().findViewById<LinearLayout>(R.id.continueLayout).animate().translationYBy(0F-requireView().findViewById<LinearLayout>(R.id.continueLayout).height).
                setInterpolator(DecelerateInterpolator()).
                setDuration(ANIM_TIME).
                start()
        // Bottom padding equal to the bar's height lets the last rows of tags scroll clear of the
        // bar.
        requireView().findViewById<RecyclerView>(R.id.interests_list).setPadding(0, 0, 0, requireView().findViewById<LinearLayout>(R.id.continueLayout).height)
        continueButtonVisible = true
    }

    private fun hideContinueButton() {
        // Exactly reverses showContinueButton's shift by moving down by the same height.
        requireView().findViewById<LinearLayout>(R.id.continueLayout).animate().translationYBy(requireView().findViewById<LinearLayout>(R.id.continueLayout).height+0F).
                setInterpolator(DecelerateInterpolator()).
                setDuration(ANIM_TIME).
                start()
        requireView().findViewById<RecyclerView>(R.id.interests_list).setPadding(0, 0, 0, 0)
        continueButtonVisible = false
    }

    override fun onSelectedHashtagInterestsChanged() {
        // Because translationYBy is relative, the flag check stops two shows in a row from moving
        // the bar twice its height.
        if(presenter.selectedHashtagInterests.isEmpty() && continueButtonVisible) {
            hideContinueButton()
        }
        else if(!presenter.selectedHashtagInterests.isEmpty() && !continueButtonVisible) {
            showContinueButton()
        }
    }

    override fun setProfilePhoto(profilePhoto: PhotoWrapper.Photo?) {
        // A null photo leaves the image view unchanged.
        if(profilePhoto != null && requireView().findViewById<BezelImageView>(R.id.myProfilePhotoView) != null) {
            GlideApp.with(this).load(profilePhoto.thumbnailLarge).
                    placeholder(R.drawable.placeholder_user).
                    error(R.drawable.placeholder_user).
                    into(requireView().findViewById<BezelImageView>(R.id.myProfilePhotoView))
        }
    }

    override fun loadingHashtagInterests() {
        // Hides the retry text so a retry tap also resets the failure state.
        requireView().findViewById<ProgressBar>(R.id.interestsLoader).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.interestsRetry).visibility = View.GONE
    }

    override fun hashtagInterestsLoadSuccess() {
        requireView().findViewById<ProgressBar>(R.id.interestsLoader).visibility = View.GONE
        // Hands the presenter's loaded interests to the adapter in one batch.
        adapter.addAll(presenter.hashtagInterests)
    }

    override fun hashtagInterestsLoadFailed() {
        requireView().findViewById<ProgressBar>(R.id.interestsLoader).visibility = View.GONE
        // Shows the retry text, whose tap calls loadHashtagInterests again.
        requireView().findViewById<TextView>(R.id.interestsRetry).visibility = View.VISIBLE
    }

    // The buttons stay disabled while the save is pending so it cannot be started twice; only
    // onSaveInterestsFailed re-enables them.
    private fun saveInterests() {
        requireView().findViewById<Button>(R.id.doneButton).isEnabled = false
        requireView().findViewById<Button>(R.id.continueButton).isEnabled = false
        requireView().findViewById<Button>(R.id.editButton).isEnabled = false
        presenter.saveHashtagInterests()
    }

    override fun onSaveInterestsFailed() {
        Toast.makeText(context, getString(R.string.onboarding_interests_save_failed), Toast.LENGTH_SHORT).show()
        // Re-enabling all three buttons lets the user either retry done or go back to editing.
        requireView().findViewById<Button>(R.id.doneButton).isEnabled = true
        requireView().findViewById<Button>(R.id.continueButton).isEnabled = true
        requireView().findViewById<Button>(R.id.editButton).isEnabled = true
    }

    override fun onSaveInterestsSuccess() {
        dismiss()
    }

    private fun dismiss() {
        // Requires the host to be OnboardingInterestsActivity; the cast throws otherwise.
        val originatingActivity = activity as OnboardingInterestsActivity
        originatingActivity.setResult(Activity.RESULT_OK)
        originatingActivity.dismiss()
    }

    val isConfirmSheetVisible: Boolean
        get() {
            // Only STATE_EXPANDED counts as visible, so a sheet that is dragging or settling is
            // treated as hidden.
            val behavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.interestsCompleteLayout))
            return behavior.state == BottomSheetBehavior.STATE_EXPANDED
        }

    override fun onBackPressed() {
        // Back collapses an open confirmation sheet first; only a second back with the sheet
        // closed finishes the activity, and it still sets RESULT_OK.
        if(isConfirmSheetVisible) {
            val behavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.interestsCompleteLayout))
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        else {
            dismiss()
        }
    }
}
