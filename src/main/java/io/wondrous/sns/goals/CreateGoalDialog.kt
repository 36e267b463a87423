/*
 * Shows a bottom sheet where the user types a goal question and picks a target amount with minus
 * and plus buttons, then hands the result to the host's broadcast callback. The view model holds
 * the current amount and step index between clicks and supplies the initial, multiplier, step list
 * and maximum values. It also reports goal-creation errors and success through observed data.
 * Injection in onCreate must run before the view model is first read, and the callback exists only
 * between attach and detach.
 */
package io.wondrous.sns.goals

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.viewId

import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.view.focusAndShowKeyboard
import io.wondrous.sns.data.exception.goals.GoalsModerationException
import io.wondrous.sns.di.Injector
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import io.wondrous.sns.goals.viewmodel.GoalsStartViewModel
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.numberToSuffix

import javax.inject.Inject

import sns.core.R

class CreateGoalDialog : SnsBottomSheetDialogFragment() {
    companion object {
        /**
         * Fragment tag for the moderation error modal.
         */
        private const val TAG = "goal_error_dialog"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access in onViewCreated, which comes after onCreate has filled the
     * lateinit factory; any earlier access would throw.
     */
    private val viewModel: GoalsStartViewModel by viewModels { viewModelFactory }

    /**
     * Set in onAttach and cleared in onDetach. The action button calls it with a safe call, so no
     * goal is sent when no callback was found.
     */
    private var broadcastCallback: BroadcastCallback? = null

    private val goalsMinusBtn: ImageButton by viewId(R.id.sns_goals_minus_button)

    private val goalsPlusBtn: ImageButton by viewId(R.id.sns_goals_plus_button)

    private val goalsAmountView: TextView by viewId(R.id.sns_goals_amount)

    override fun getTheme(): Int {
        return R.style.Sns_Goals_Dialog_Theme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        broadcastCallback = findBroadcastCallbacks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(requireContext())
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside the sheet does not close it, so the user leaves only through cancel,
        // action or back.
        dialog.setCanceledOnTouchOutside(false)
        (dialog as BottomSheetDialog).apply {
            // Expands the sheet fully each time it is shown instead of stopping at its peek
            // height.
            setOnShowListener {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The parent's view is ignored. The layout is inflated with the theme named by the
        // snsGoalsCreateTheme attribute of the current theme.
        super.onCreateView(inflater, container, savedInstanceState)

        val themeAttr = SnsTheme.resolveAttribute(requireContext(), R.attr.snsGoalsCreateTheme)
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(context, themeAttr.resourceId))
        val view = themedInflater.inflate(R.layout.sns_create_goal_dialog_fragment, container, false)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        broadcastCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once config arrives, only the display and button states are reset to the initial value;
        // viewModel.goalValue itself is not changed here.
        viewModel.configAvailable.observe(viewLifecycleOwner) {
            updateGoalValue(viewModel.goalInitialValue)
        }

        // Moderation failures get a modal with a title and button; every other error type gets a
        // generic retry toast.
        viewModel.createGoalError.observe(viewLifecycleOwner) { e ->
            when (e) {
                is GoalsModerationException -> {
                    val dialog = ModalBuilder(requireActivity()).apply {
                        title = getString(R.string.sns_goals_start_dialog_error_moderation_title)
                        message = getString(R.string.sns_goals_start_dialog_error_moderation_message)
                        positiveBtn = getString(R.string.sns_goals_start_dialog_error_moderation_button)
                    }.build()
                    dialog.show(requireFragmentManager(), TAG)
                }
                else -> {
                    longToast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
                }
            }
        }

        // Hides the keyboard before dismissing so it does not stay open over the screen below.
        viewModel.createGoalSuccess.observe(viewLifecycleOwner) {
            InputHelper.hideSoftInput(this.view)
            dismiss()
        }

        val actionBtn = view.findViewById<View>(R.id.sns_goals_action_button)
        val questionInput = view.findViewById<EditText>(R.id.sns_goals_question_input)
        val cancelBtn = view.findViewById<View>(R.id.sns_goals_cancel_button)

        // A null text becomes an empty string. The sheet closes right after the callback, without
        // waiting for createGoalSuccess.
        actionBtn.setOnClickListener {
            val goalData = GoalsStartViewModel.GoalObjectData(
                    questionInput.text?.trim()?.toString() ?: "",
                viewModel.goalValue,
            )
            broadcastCallback?.createGoal(goalData)

            dismiss()
        }

        cancelBtn.setOnClickListener {
            InputHelper.hideSoftInput(this.view)
            dismiss()
        }

        questionInput.doAfterTextChanged {
            // Whitespace-only input counts as empty, so the action button stays disabled until
            // real text is typed.
            val goalsQuestionNotEmpty = it?.trim().isNullOrEmpty().not()
            actionBtn.isEnabled = goalsQuestionNotEmpty

            if (it?.trim()?.isNotEmpty() == true) {
                questionInput.gravity = Gravity.CENTER
            } else {
                questionInput.gravity = Gravity.START
            }
        }
        // Gaining focus aligns text to the start. Losing focus centres it only when the raw text
        // is empty, so whitespace-only input keeps its gravity.
        questionInput.setOnFocusChangeListener { v, hasFocus ->
            val input = v as EditText
            if (hasFocus) {
                input.gravity = Gravity.START
            } else if (input.text.isEmpty()) {
                input.gravity = Gravity.CENTER
            }
        }

        // set up goal buttons; each step is the initial value times a power of the multiplier
        goalsMinusBtn.isEnabled = false
        // Finds the step index by matching the current value as a string in goalSteps, falling
        // back to the stored index. Minus reuses that index unchanged. For example, with initial
        // 100, multiplier 2 and index 2, the step is 2^2 × 100 = 400 and the value drops by 400.
        goalsMinusBtn.setOnClickListener {
            var currentGoalMultiplierIdx = viewModel.goalSteps.indexOf(viewModel.goalValue.toString())

            if (currentGoalMultiplierIdx == -1) {
                currentGoalMultiplierIdx = viewModel.goalMultiplierIndex
            }

            viewModel.goalMultiplierIndex = currentGoalMultiplierIdx

            val multiplier = if (currentGoalMultiplierIdx == 0) {
                viewModel.goalInitialValue
            } else {
                // The multiplier is cut to Int before the power is taken, and the power is cut to
                // Int before it is multiplied by the initial value.
                Math.pow(viewModel.goalMultiplier.toInt().toDouble(), currentGoalMultiplierIdx.toDouble()).toInt() *
                    viewModel.goalInitialValue
            }
            val nextValue = viewModel.goalValue - multiplier

            viewModel.goalValue = nextValue
            updateGoalValue(nextValue)
        }
        goalsPlusBtn.setOnClickListener {
            // Unlike minus, plus moves one index up when the value is found. With the value at
            // index 1, initial 100 and multiplier 2, the index becomes 2 and the value rises by
            // 400.
            var currentGoalMultiplierIdx = viewModel.goalSteps.indexOf(viewModel.goalValue.toString())

            if (currentGoalMultiplierIdx == -1) {
                currentGoalMultiplierIdx = viewModel.goalMultiplierIndex
            } else {
                currentGoalMultiplierIdx += 1
            }

            viewModel.goalMultiplierIndex = currentGoalMultiplierIdx

            val multiplier = if (currentGoalMultiplierIdx == 0) {
                viewModel.goalInitialValue
            } else {
                Math.pow(viewModel.goalMultiplier.toInt().toDouble(), currentGoalMultiplierIdx.toDouble()).toInt() *
                    viewModel.goalInitialValue
            }
            val nextValue = viewModel.goalValue + multiplier

            viewModel.goalValue = nextValue
            updateGoalValue(nextValue)
        }

        // Focuses the question field and opens the keyboard as soon as the view is ready.
        questionInput.focusAndShowKeyboard()
    }

    /**
     * Formats the amount with numberToSuffix. Minus is disabled only when the value equals the
     * initial value exactly, and plus only when it equals the maximum cut to Int.
     */
    private fun updateGoalValue(i: Int) {
        goalsAmountView.text = numberToSuffix(requireContext(), 1, i.toLong())
        goalsMinusBtn.isEnabled = i != viewModel.goalInitialValue
        goalsPlusBtn.isEnabled = i != viewModel.goalMaxValue.toInt()
    }
}
