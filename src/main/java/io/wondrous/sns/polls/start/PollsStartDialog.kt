/*
 * Shows a bottom-sheet form for a poll question, two answer options and, when variable pricing
 * applies, a per-vote price picked on a slider, then passes the request to PollsStartViewModel.
 * Text watchers on the three fields call checkFieldCompletion, so the action button is enabled
 * only when every field holds non-blank text. A click packs the fields and slider progress into
 * RequestPollData, together with the broadcast from the callback found in onAttach, and pushes it
 * onto the view model's requestPollSubject. Observers on the view model dismiss the dialog on
 * success, set up the price slider from catalog data, or send failures to onRequestError.
 * Injection in onCreate must run before the view model or economyManager is first read.
 */
package io.wondrous.sns.polls.start

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.Toaster
import com.meetme.util.android.viewId

import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.androidx.core.view.focusAndShowKeyboard
import io.wondrous.sns.chat.input.dialogs.GuidelineViolationDialog
import io.wondrous.sns.data.exception.GuidelineViolationException
import io.wondrous.sns.data.model.polls.PollVoteProduct
import io.wondrous.sns.di.Injector
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import io.wondrous.sns.util.Phrase
import io.wondrous.sns.util.Truss

import javax.inject.Inject

import sns.common.ui.R as CommonR
import sns.core.R

/**
 * The sheet is forced open: it is expanded, cannot be dragged or hidden, and ignores outside taps,
 * so the flows here close it with dismiss.
 */
class PollsStartDialog : SnsBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access in onViewCreated, which runs after onCreate has injected
     * viewModelFactory.
     */
    private val viewModel: PollsStartViewModel by viewModels { viewModelFactory }

    /**
     * Assigned only inside the show listener, and only when the bottom sheet frame is found.
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    /**
     * Non-null between onAttach and onDetach; while it is null, a button click sends no request.
     */
    private var broadcastCallback: BroadcastCallback? = null

    @Inject
    lateinit var economyManager: SnsEconomyManager

    private val pollOptionA: EditText by viewId(R.id.sns_poll_option_a)
    private val pollOptionB: EditText by viewId(R.id.sns_poll_option_b)
    private val pollQuestionInput: EditText by viewId(R.id.sns_poll_question_input)
    private val pollActionBtn: View by viewId(R.id.sns_action_button)
    private val pollSeekBar: SeekBar by viewId(R.id.sns_poll_seek_bar)
    private val pollSeekBarTextView: TextView by viewId(R.id.sns_poll_seek_bar_text)
    private val pollSeekBarContainer: View by viewId(R.id.sns_polls_seek_bar_container)
    private val pollDialogProgressBar: ContentLoadingProgressBar by viewId(R.id.sns_polls_dialog_progress_bar)

    /**
     * Shared by both option fields: gaining focus clears the hint, and losing focus restores it
     * from resources only when the field is still empty.
     */
    private val pollFieldFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (v?.id == R.id.sns_poll_option_a) {
            (v as EditText).apply {
                if (hasFocus) {
                    hint = null
                } else if (text.isEmpty()) {
                    hint = this@PollsStartDialog.resources.getString(R.string.sns_polls_start_dialog_option_a_hint)
                }
            }
        }

        if (v?.id == R.id.sns_poll_option_b) {
            (v as EditText).apply {
                if (hasFocus) {
                    hint = null
                } else if (text.isEmpty()) {
                    hint = this@PollsStartDialog.resources.getString(R.string.sns_polls_start_dialog_option_b_hint)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looked up once per attachment; its broadcast is read at click time, so the request
        // carries the broadcast the callback holds at that moment.
        broadcastCallback = findBroadcastCallbacks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Sns_PollsStart_DialogStyle)
        // Fills viewModelFactory and economyManager; both are lateinit and would throw if read
        // before this call.
        Injector.get(requireContext()).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet container can only be found once the dialog is showing, so its behavior
        // is configured in the show listener rather than right after creation.
        dialog.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog)
                .findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)

            bottomSheet?.let {
                behavior = BottomSheetBehavior.from(it)
                // Skipping the collapsed state and disabling hiding and dragging keep the sheet
                // fully expanded so it cannot be swiped away.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isHideable = false
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sns_polls_create_dialog_fragment, container, false)

    override fun onDetach() {
        super.onDetach()
        broadcastCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pollQuestionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty question is start-aligned and the text is centered as soon as anything
                // is typed.
                if (s.toString().isEmpty()) {
                    pollQuestionInput.gravity = Gravity.START
                } else {
                    pollQuestionInput.gravity = Gravity.CENTER
                }
                checkFieldCompletion()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        pollOptionA.run {
            onFocusChangeListener = pollFieldFocusChangeListener
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkFieldCompletion()
                    // Restores the placeholder as soon as the field is emptied, even while it
                    // still has focus; otherwise the focus listener only restores it on focus
                    // loss.
                    if (s.toString().isEmpty()) {
                        pollOptionA.hint = this@PollsStartDialog.resources.getString(R.string.sns_polls_start_dialog_option_a_hint)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        pollOptionB.run {
            onFocusChangeListener = pollFieldFocusChangeListener
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    checkFieldCompletion()
                    if (s.toString().isEmpty()) {
                        pollOptionB.hint = this@PollsStartDialog.resources.getString(R.string.sns_polls_start_dialog_option_b_hint)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        pollActionBtn.setOnClickListener {
            broadcastCallback?.apply {
                // seekBarProgress is the slider index, not a price; if the slider was never set
                // up, it is whatever progress the layout gives the bar.
                viewModel.requestPollSubject.onNext(
                    RequestPollData(
                        broadcastId = broadcast.objectId,
                        question = pollQuestionInput.text.toString(),
                        options = listOf(
                            pollOptionA.text.toString(),
                            pollOptionB.text.toString()
                        ),
                        pollSeekBarProgress = pollSeekBar.progress
                    )
                )
            }
        }
        viewModel.createPollError.observe(viewLifecycleOwner) {
            onRequestError(it)
        }

        viewModel.createPollSuccess.observe(viewLifecycleOwner) {
            InputHelper.hideSoftInput(getView())
            dismiss()
        }

        // The progress bar is hidden for any catalog data, even when the slider stays hidden
        // because pricing is off or there is only one price.
        viewModel.catalogData.observe(viewLifecycleOwner) { data ->
            pollDialogProgressBar.hide()
            val catalog = data.catalog
            if (data.variablePricingEnabled && catalog.size > 1) {
                // Variable pricing is enabled.
                pollSeekBarContainer.visibility = View.VISIBLE // only show the slider if pricing is ready.
                // Keys are sorted ascending so that slider index maps to price order, e.g. keys
                // 25, 5, 10 become [5, 10, 25].
                val prices = catalog.keys.sorted()
                // The initial price is turned into a Float to match the keys; with [5, 10, 25] an
                // initial price of 10 gives index 1, and a price missing from the catalog gives
                // -1.
                val initialPriceIndex = prices.indexOf(data.initialVariablePrice.toFloat())
                // If we don't have a value, the general starting point for a sns_polls
                // default is presently /usually/ at the third price point
                val defaultSliderIndex =
                    if (catalog.size > DEFAULT_SLIDER_STARTING_POSITION) {
                        DEFAULT_SLIDER_STARTING_POSITION - 1
                    } else {
                        // if we have fewer than 4 price points, default the position
                        // to the last possible.
                        catalog.size - 1
                    }
                // A -1 index means the initial price has no slot on the slider, so the user is
                // told and the dialog closes.
                if (initialPriceIndex == -1) {
                    // our catalog should always have our initial variable price as active;
                    // if it doesn't, the slider can't work, so close the dialog
                    Toaster.toast(requireContext(), CommonR.string.sns_error_unexpected)
                    dismiss()
                } else {
                    val resources = resources
                    val currencyDrawableId = economyManager.currencyDrawable
                    ResourcesCompat.getDrawable(resources, currencyDrawableId, null)?.let { drawable ->
                        val currencyVerticalOffset =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 1f, requireContext().resources.displayMetrics
                            ).toInt()
                        drawable.setBounds(
                            Rect(
                                0,
                                currencyVerticalOffset,
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight + currencyVerticalOffset
                            )
                        )
                        // The relative variant puts the icon at the start edge, which is mirrored
                        // in right-to-left layouts.
                        pollSeekBarTextView.setCompoundDrawablesRelative(
                            drawable, // start
                            null, // top
                            null, // end
                            null // bottom
                        )
                    }
                    with(pollSeekBar) {
                        // The progress range covers every index into the sorted keys, e.g. 0..2
                        // for three prices.
                        max = catalog.size - 1 // the initial price is selected by initialPriceIndex below
                        // The listener is attached before progress is set, so that assignment
                        // updates the label. The explicit call below covers the case where the new
                        // progress equals the current one, when no change callback fires.
                        setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                                updateSeekBarText(progress, catalog)
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                        })
                        progress = if (initialPriceIndex != -1) initialPriceIndex else defaultSliderIndex
                        updateSeekBarText(initialPriceIndex, catalog)
                    }
                }
            }
        }

        viewModel.catalogError.observe(viewLifecycleOwner) {
            onRequestError(it)
        }

        pollQuestionInput.focusAndShowKeyboard()
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Sorts the keys again on every call to map the position to a price key. Any position outside
     * 0 until catalog.size makes the indexed lookup throw.
     */
    private fun updateSeekBarText(
        seekbarPosition: Int,
        catalog: LinkedHashMap<Float, PollVoteProduct>
    ) {
        val key = catalog.keys.sorted()[seekbarPosition]
        catalog[key]?.let { price ->
            val credits = price.purchasePrice.toInt()
            // Only the number gets the bold medium text appearance; Phrase then puts the styled
            // text into the "amount" placeholder of the resource string.
            pollSeekBarTextView.text = Truss()
                .pushSpan(TextAppearanceSpan(context, CommonR.style.TextAppearance_Medium_Bold))
                .append(credits.toString())
                .build().run {
                    Phrase.from(context, R.string.sns_polls_credits_per_vote_selection)
                        .put("amount", this)
                        .format()
                }
        }
    }

    private fun onRequestError(error: Throwable) {
        // A guideline violation keeps this dialog open underneath an explanatory dialog, so the
        // entered text stays available for editing.
        if (error is GuidelineViolationException) {
            InputHelper.hideSoftInput(view)
            GuidelineViolationDialog.show(
                requireContext(),
                childFragmentManager,
                R.string.sns_polls_forbidden_title,
                R.string.sns_polls_forbidden_body
            )
        } else {
            // Every other error closes the dialog first and then shows a generic retry toast.
            InputHelper.hideSoftInput(view)
            dismiss()
            Toaster.toast(requireContext(), CommonR.string.sns_errors_generic_default_try_again)
        }
    }

    /**
     * Trimming and then checking isNotBlank means whitespace-only input such as "   " keeps the
     * button disabled.
     */
    private fun checkFieldCompletion() {
        val formA = pollOptionA.text.toString().trim()
        val formB = pollOptionB.text.toString().trim()
        val question = pollQuestionInput.text.toString().trim()

        val isCompleted = formA.isNotBlank() && formB.isNotBlank() && question.isNotBlank()

        pollActionBtn.isEnabled = isCompleted
    }

    companion object {
        /**
         * Counted from one as the third price point, so it is used as index 2, and only when the
         * catalog has more than three prices.
         */
        const val DEFAULT_SLIDER_STARTING_POSITION = 3
    }
}
