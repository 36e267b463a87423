/*
 * Shows a host's next-guest settings in a bottom sheet and sends edits back through
 * NextGuestViewModel. The settings arrive as a parcelable argument, which decides which option
 * groups are shown and which buttons start checked. Radio listeners then write each new choice
 * into that same settings object and enable save. Saving shows the progress bar and hands the
 * object to the view model, and the next emission of broadcasterUpdateGameResult hides the bar and
 * closes the sheet.
 */
package io.wondrous.sns.nextguest.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.core.view.ViewCompat

import com.meetme.util.android.Views
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.data.model.nextguest.NextGuestRoundTime
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsBottomSheetDialogDaggerFragment
import io.wondrous.sns.nextdate.streamer.RoundTime
import io.wondrous.sns.nextguest.NextGuestViewModel

import javax.inject.Inject

import sns.core.R

class NextGuestSettingsFragment : SnsBottomSheetDialogDaggerFragment<NextGuestSettingsFragment>() {

    @ViewModel
    @Inject
    lateinit var viewModel: NextGuestViewModel

    companion object {}


    /**
     * Routes injection through the fragment component's nextGuestSettingsComponent, whose inject
     * method fills viewModel.
     */
    override fun createInjector(): SnsInjector<NextGuestSettingsFragment> {
        return SnsInjector { fragment -> snsFragmentComponent().nextGuestSettingsComponent().inject(fragment) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.sns_fragment_next_guest_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progressBar: View = view.findViewById(R.id.sns_next_guest_settings_progress_bar)
        val allowRepeatsTitle: View = view.findViewById(R.id.sns_next_guest_settings_allow_repeats_title)
        val allowRepeatsRadioGroup: RadioGroup = view.findViewById(R.id.sns_next_guest_settings_allow_repeats_group)
        val roundTimeTitle: View = view.findViewById(R.id.sns_next_guest_settings_round_time_title)
        val roundTimeRadioGroup: RadioGroup = view.findViewById(R.id.sns_next_guest_settings_round_time_group)
        val saveBtn: View = view.findViewById(R.id.sns_next_guest_settings_save)
        // Starts as a fresh NextGuestHostSettings and is replaced by the argument when one is
        // present. The listeners below capture this variable, so they edit whichever object it
        // holds.
        var nextGuestHostSettings = NextGuestHostSettings()

        // Any emission counts as completion: the value is ignored, the progress bar is hidden and
        // the sheet is dismissed, for as long as the view lifecycle lasts.
        viewModel.broadcasterUpdateGameResult.observe(viewLifecycleOwner) {
            progressBar.visibility = View.GONE
            dismiss()
        }

        arguments?.apply {
            val gameSettings = getParcelable<NextGuestHostSettings>("NextGuestSettingsFr:args:gameSettings")
            gameSettings?.also {
                progressBar.visibility = View.GONE
                nextGuestHostSettings = it
                // Each group is made visible only when its enabled flag is set; otherwise its
                // visibility is left as the layout defines it.
                if (nextGuestHostSettings.roundTimeEnabled) {
                    Views.setVisible(true, roundTimeTitle, roundTimeRadioGroup)
                    // Values are compared against NextGuestRoundTime seconds; any value matching
                    // none of the four constants checks the one-and-a-half-minute button.
                    when (nextGuestHostSettings.roundTimeInSec) {
                        NextGuestRoundTime.ONE_MIN.timeInSec -> roundTimeRadioGroup.check(R.id.sns_next_guest_round_time_one_min_btn)
                        NextGuestRoundTime.TWO_MINS.timeInSec -> roundTimeRadioGroup.check(R.id.sns_next_guest_round_time_two_mins_btn)
                        NextGuestRoundTime.THREE_MINS.timeInSec -> roundTimeRadioGroup.check(R.id.sns_next_guest_round_time_three_mins_btn)
                        NextGuestRoundTime.FIVE_MINS.timeInSec -> roundTimeRadioGroup.check(R.id.sns_next_guest_round_time_five_mins_btn)
                        else -> roundTimeRadioGroup.check(R.id.sns_next_guest_round_time_one_and_half_min_btn) // Fallback for unrecognized values.
                    }
                }
                if (nextGuestHostSettings.allowRepeatsEnabled) {
                    Views.setVisible(true, allowRepeatsTitle, allowRepeatsRadioGroup)
                    // Only ALL and FAVORITES are matched; every other apiValue, known or not,
                    // checks the nobody button.
                    when (nextGuestHostSettings.allowRepeats) {
                        NextGuestAllowRepeats.ALL.apiValue -> allowRepeatsRadioGroup.check(R.id.sns_guest_allow_repeat_all_btn)
                        NextGuestAllowRepeats.FAVORITES.apiValue -> allowRepeatsRadioGroup.check(R.id.sns_guest_allow_repeat_favorites_btn)
                        else -> allowRepeatsRadioGroup.check(R.id.sns_guest_allow_repeat_nobody_btn)
                    }
                }
            }
        }

        // Registered after the initial check() calls above, so preselecting a button neither fires
        // this listener, rewrites roundTimeInSec, nor enables save. Note that this side maps
        // buttons to RoundTime constants rather than NextGuestRoundTime.
        roundTimeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            nextGuestHostSettings.roundTimeInSec = when (checkedId) {
                R.id.sns_next_guest_round_time_one_min_btn -> RoundTime.ONE_MIN.timeInSec
                R.id.sns_next_guest_round_time_two_mins_btn -> RoundTime.TWO_MINS.timeInSec
                R.id.sns_next_guest_round_time_three_mins_btn -> RoundTime.THREE_MINS.timeInSec
                R.id.sns_next_guest_round_time_five_mins_btn -> RoundTime.FIVE_MINS.timeInSec
                else -> RoundTime.ONE_AND_HALF_MIN.timeInSec
            }
            // Save becomes enabled only after a user change in either group.
            saveBtn.isEnabled = true
        }

        allowRepeatsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            nextGuestHostSettings.allowRepeats = when (checkedId) {
                R.id.sns_guest_allow_repeat_all_btn -> NextGuestAllowRepeats.ALL.apiValue
                R.id.sns_guest_allow_repeat_favorites_btn -> NextGuestAllowRepeats.FAVORITES.apiValue
                else -> NextGuestAllowRepeats.NOBODY.apiValue
            }
            saveBtn.isEnabled = true
        }

        // Sends the whole settings object, including fields neither group edits; the progress bar
        // stays up until broadcasterUpdateGameResult emits.
        saveBtn.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            viewModel.saveSettingsChanges(nextGuestHostSettings)
        }

        // Forcing left-to-right keeps the button order unchanged in right-to-left locales.
        ViewCompat.setLayoutDirection(allowRepeatsRadioGroup, ViewCompat.LAYOUT_DIRECTION_LTR)
        ViewCompat.setLayoutDirection(roundTimeRadioGroup, ViewCompat.LAYOUT_DIRECTION_LTR)
    }
}
