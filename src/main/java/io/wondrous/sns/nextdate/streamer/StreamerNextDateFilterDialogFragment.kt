/*
 * Shows a bottom sheet where the streamer edits the running next date game's filters: game mode,
 * wanted gender, the near-me and close-in-age switches, and round time. Stored values are read
 * once from the injected preference into one object that every control listener mutates, and the
 * save button sends that object with the game id to the view model. View model LiveData then drive
 * a loading bar, error and success toasts, a restart-game confirmation whose OK result returns
 * through onActivityResult, and a one-time config that chooses visible sections and builds the
 * round-time buttons. Outcomes reach the target fragment through FragmentUtils.notifyTarget before
 * the sheet dismisses.
 */
package io.wondrous.sns.nextdate.streamer

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch

import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Views

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.nextdate.SnsNextDateFiltersConfig
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsBottomSheetDialogDaggerFragment

import javax.inject.Inject

import sns.core.R

class StreamerNextDateFilterDialogFragment : SnsBottomSheetDialogDaggerFragment<StreamerNextDateFilterDialogFragment>() {
    companion object {
        /**
         * Arguments key for the game id that onViewCreated reads and that the save button passes
         * to updateGame.
         */
        private const val ARG_GAME_ID = "next_date_game_id"

        /** The filters sheet of the running next date game [gameId]. */
        @JvmStatic
        fun newInstance(gameId: String) = StreamerNextDateFilterDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_GAME_ID, gameId) }
        }
    }

    /**
     * Supplies the initial filter values shown in the sheet; the restart path writes through the
     * view model's own nextDateFilterPrefs instead.
     */
    @Inject
    lateinit var nextDateFilterPreference: StreamerNextDateFilterPreference
    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so the factory lambda runs only after injection has set
     * viewModelFactory; earlier access would hit an uninitialized lateinit.
     */
    private val viewModel: StreamerNextDateFilterViewModel by viewModels { viewModelFactory }

    private lateinit var loadingView: View

    private lateinit var gameModeTitle: View
    private lateinit var gameModeGroup: RadioGroup
    private lateinit var filterGenderTitle: View
    private lateinit var filterGenderGroup: RadioGroup
    private lateinit var filterPeopleNearMe: Switch
    private lateinit var filterPeopleCloseInAge: Switch
    private lateinit var roundsTimeTitle: View
    private lateinit var roundsTimeRadioGroup: RadioGroup
    private lateinit var saveBtn: Button
    private lateinit var gameId: String

    /**
     * Index from the config of the round-time button checked at startup; null until the config
     * arrives, and used so re-selecting that same button does not enable save.
     */
    private var initialRoundTimeButton: Int? = null

    override fun createInjector(): SnsInjector<StreamerNextDateFilterDialogFragment> {
        return SnsInjector { snsComponent().nextDateComponent().inject(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to OK from the restart dialog shown under this request code: persists the
        // view model's pre-saved filters if it holds any, then tells the target the game must
        // restart via the filters_restart_game extra.
        if (requestCode == R.id.sns_request_reset_next_date_game_dialog && resultCode == Activity.RESULT_OK) {
            viewModel.run {
                preSavedFilterData?.let { nextDateFilterPrefs.set(it) }
            }
            val dataIntent = Intent().putExtra("filters_restart_game", true)
            FragmentUtils.notifyTarget(dataIntent, this, Activity.RESULT_OK)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Runs on every show: sizes the sheet view to wrap its content and makes its parent's
            // background transparent.
            it.setOnShowListener { dialog ->
                (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.snsDesignBottomSheet)?.apply {
                    updateLayoutParams<ViewGroup.LayoutParams> {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    (parent as? View)?.apply { setBackgroundColor(Color.TRANSPARENT) }
                }
            }
            // Lets a tap outside the sheet close it without saving.
            it.setCanceledOnTouchOutside(true)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_next_date_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        gameId = arguments?.getString(ARG_GAME_ID).orEmpty()
        loadingView = view.findViewById(R.id.sns_next_date_filter_progress_bar)
        gameModeTitle = view.findViewById(R.id.sns_next_date_mode_title)
        gameModeGroup = view.findViewById(R.id.sns_next_date_filter_game_mode_group)
        filterGenderTitle = view.findViewById(R.id.sns_next_date_filter_want_to_date)
        filterGenderGroup = view.findViewById(R.id.sns_next_date_filter_gender_group)
        roundsTimeTitle = view.findViewById(R.id.sns_next_date_filter_round_time_title)
        roundsTimeRadioGroup = view.findViewById(R.id.sns_next_date_filter_round_time_group)
        filterPeopleNearMe = view.findViewById(R.id.sns_next_date_filter_people_near_me)
        filterPeopleCloseInAge = view.findViewById(R.id.sns_next_date_filter_people_close_in_age)
        saveBtn = view.findViewById(R.id.sns_next_date_filter_save)

        // Keeps the three groups laid out left to right even in right-to-left locales.
        ViewCompat.setLayoutDirection(gameModeGroup, ViewCompat.LAYOUT_DIRECTION_LTR)
        ViewCompat.setLayoutDirection(filterGenderGroup, ViewCompat.LAYOUT_DIRECTION_LTR)
        ViewCompat.setLayoutDirection(roundsTimeRadioGroup, ViewCompat.LAYOUT_DIRECTION_LTR)

        // Single mutable filter object shared by all listeners below; edits change it in place and
        // save sends it as is.
        val filterData = nextDateFilterPreference.get()

        // Initial checks happen before the listeners are attached further down, so restoring
        // stored values does not enable the save button.
        if (filterData.isBlindDateEnabled) {
            gameModeGroup.check(R.id.sns_next_date_filter_game_mode_blind_date)
        } else {
            gameModeGroup.check(R.id.sns_next_date_filter_game_mode_standard)
        }
        // A gender value other than these three leaves the group with nothing checked.
        when (filterData.gender) {
            "BOTH" -> filterGenderGroup.check(R.id.sns_next_date_filter_anyone)
            "FEMALE" -> filterGenderGroup.check(R.id.sns_next_date_filter_female)
            "MALE" -> filterGenderGroup.check(R.id.sns_next_date_filter_male)
            else -> {}
        }
        filterPeopleCloseInAge.isChecked = filterData.peopleCloseInAge
        filterPeopleNearMe.isChecked = filterData.peopleNearMe

        viewModel.run {
            updateGameSuccess.observe(viewLifecycleOwner) {
                longToast(R.string.sns_next_date_success_on_change_filters_popup)
                FragmentUtils.notifyTarget(Intent(), this@StreamerNextDateFilterDialogFragment, Activity.RESULT_OK)
                dismiss()
            }
            // Hides the progress bar so the user can change filters and save again.
            errorResponse.observe(viewLifecycleOwner) {
                loadingView.visibility = View.GONE
                longToast(R.string.sns_blocked_users_snack_bar_error)
            }
            showLoadingProgressBar.observe(viewLifecycleOwner) { loadingView.visibility = View.VISIBLE }
            // Shown with the request code that onActivityResult checks, so only OK here leads to
            // the restart path.
            restartGameDialog.observe(viewLifecycleOwner) {
                requireContext().apply {
                    val restartGameDialog = ModalBuilder(this).apply {
                        title = getString(R.string.sns_next_date_restart_game_dialog_title)
                        message = getString(R.string.sns_next_date_restart_game_dialog_body)
                        positiveBtn = getString(sns.common.ui.R.string.sns_btn_okay)
                        negativeBtn = getString(sns.common.ui.R.string.sns_cancel)
                    }.build()

                    restartGameDialog
                            .show(
                                childFragmentManager,
                                "restart_game_dialog",
                                R.id.sns_request_reset_next_date_game_dialog
                            )
                }
            }
            // Only handles the first non-null config, then stops observing
            filtersConfigData.observe(viewLifecycleOwner, object : Observer<SnsNextDateFiltersConfig> {
                // Reads filtersConfigData.value rather than the parameter and removes itself
                // first, so later emissions cannot add a second set of round-time buttons.
                override fun onChanged(value: SnsNextDateFiltersConfig) {
                    filtersConfigData.value?.also {
                        filtersConfigData.removeObserver(this)
                        loadingView.visibility = View.GONE
                        Views.setVisible(it.isBlindModeEnabled, gameModeTitle, gameModeGroup)
                        Views.setVisible(it.isRoundTimeEnabled, roundsTimeTitle, roundsTimeRadioGroup)
                        Views.setVisible(it.isGenderEnabled, filterGenderTitle, filterGenderGroup)
                        if (it.isRoundTimeEnabled) {
                            // Weight sum equals the number of RoundTime entries and each button
                            // gets weight 1, so with three entries each button takes a third of
                            // the row.
                            roundsTimeRadioGroup.weightSum = RoundTime.values().size.toFloat()
                            val layoutParams = RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            ).apply {
                                weight = 1f
                            }
                            // Buttons are added in RoundTime order, so child index i maps to
                            // RoundTime.values()[i], which the round-time listener relies on.
                            RoundTime.values().forEach {
                                roundsTimeRadioGroup.addView(
                                    RadioButton(
                                        this@StreamerNextDateFilterDialogFragment.requireContext(),
                                        null,
                                        R.attr.snsNextDateGenderFilterButtonStyle
                                    ).apply {
                                        text = getString(it.buttonResId)
                                    },
                                    layoutParams
                                )
                            }
                            //check button
                            initialRoundTimeButton = it.roundTimeButtonIndex
                            (roundsTimeRadioGroup.getChildAt(it.roundTimeButtonIndex) as RadioButton).isChecked = true
                        }
                    }
                }
            })
        }

        // Every change enables save; nothing here disables it again.
        filterGenderGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.sns_next_date_filter_anyone -> filterData.gender = "BOTH"
                R.id.sns_next_date_filter_female -> filterData.gender = "FEMALE"
                R.id.sns_next_date_filter_male -> filterData.gender = "MALE"
            }
            enableSaveButton()
        }
        // Any id other than blind date, including standard, clears blind mode.
        gameModeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.sns_next_date_filter_game_mode_blind_date -> filterData.isBlindDateEnabled = true
                else -> filterData.isBlindDateEnabled = false
            }
            enableSaveButton()
        }
        filterPeopleCloseInAge.setOnCheckedChangeListener { _, isChecked ->
            filterData.peopleCloseInAge = isChecked
            enableSaveButton()
        }
        filterPeopleNearMe.setOnCheckedChangeListener { _, isChecked ->
            filterData.peopleNearMe = isChecked
            enableSaveButton()
        }

        // Maps the checked button back to its position: checking the third button gives index 2
        // and stores RoundTime.values()[2].timeInSec.
        roundsTimeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedBtnIndex = group.indexOfChild(group.findViewById(checkedId))
            filterData.roundTime = RoundTime.values()[selectedBtnIndex].timeInSec
            // Returning to the initial button still stores its time but does not enable save by
            // itself; an earlier enable from another change stays.
            if (initialRoundTimeButton  == null || initialRoundTimeButton  != selectedBtnIndex) {
                enableSaveButton()
            }
        }

        saveBtn.setOnClickListener {
            // Sends the whole edited filter object; the view model then reports success, an error,
            // or a need to restart the game through the observers above.
            viewModel.updateGame(gameId, filterData)
        }
    }

    /**
     * One-way switch, so once any control changes, save stays available for the rest of the
     * sheet's life.
     */
    private fun enableSaveButton() {
        saveBtn.isEnabled = true
    }
}
