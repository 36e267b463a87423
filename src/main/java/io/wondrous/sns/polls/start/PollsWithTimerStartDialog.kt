/*
 * Shows a bottom sheet where a broadcaster writes a poll question and two answers and, when
 * variable pricing is offered, picks a per-vote price on a seek bar. Text watchers enable the
 * action button only while all three fields hold non-blank text. Tapping the button swaps it for a
 * progress bar and pushes a RequestPollData into the view model's request subject. The view model
 * answers through LiveData with success, error, the price catalog and the cost per vote. Each seek
 * bar move sends an index back, and the reply sets the price label.
 */
package io.wondrous.sns.polls.start

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.view.focusAndShowKeyboard
import io.wondrous.sns.chat.input.dialogs.GuidelineViolationDialog
import io.wondrous.sns.data.exception.GuidelineViolationException
import io.wondrous.sns.di.Injector
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.theme.material.SnsMaterialTheme
import io.wondrous.sns.util.Phrase
import javax.inject.Inject
import sns.core.R

/**
 * The injected fields are filled in onCreate, so nothing may read viewModelFactory, economyManager
 * or viewModel before then.
 */
class PollsWithTimerStartDialog : SnsMaterialBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var economyManager: SnsEconomyManager

    private val viewModel: PollsStartViewModel by viewModels { viewModelFactory }
    /**
     * Set in onAttach and cleared in onDetach; while it is null, or has no broadcast, tapping the
     * action button does nothing.
     */
    private var broadcastCallback: BroadcastCallback? = null
    override val snsTheme: SnsTheme = SnsMaterialTheme(
        SnsFeatureTheme(R.attr.snsPollsWithTimerDialogTheme, R.style.Sns_Polls_WithTimer_Dialog_Vpaas, true),
        false
    )

    private val pollOptionA: EditText by viewId(R.id.sns_poll_option_a)
    private val pollOptionB: EditText by viewId(R.id.sns_poll_option_b)
    private val pollQuestionInput: EditText by viewId(R.id.sns_poll_question_input)
    private val pollActionBtn: View by viewId(R.id.sns_action_button)
    private val pollSeekBar: SeekBar by viewId(R.id.sns_poll_seekbar)
    private val pollSeekBarTextView: TextView by viewId(R.id.sns_poll_seekbar_text)
    private val pollSeekBarContainer: View by viewId(R.id.sns_polls_seekbar_container)
    private val pollDialogProgressBar: ProgressBar by viewId(R.id.sns_polls_dialog_progress_bar)
    private val pollCloseBtn: ImageButton by viewId(R.id.sns_poll_close_btn)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        broadcastCallback = findBroadcastCallbacks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Sns_PollsStart_DialogStyle)
        // Injection must come before onViewCreated, whose observers first touch the lazily built
        // viewModel through viewModelFactory.
        Injector.get(requireContext()).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet ignores touches outside it, so only the close button, success or an error
            // path closes it.
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                // The cast relies on the base class building a BottomSheetDialog; any other Dialog
                // type would throw ClassCastException when the dialog is shown.
                val bottomSheetDialog = it as BottomSheetDialog
                // Opening fully expanded with skipCollapsed means a downward drag hides the sheet
                // instead of stopping at the collapsed height.
                bottomSheetDialog.behavior.skipCollapsed = true
                bottomSheetDialog.behavior.state = STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sns_polls_with_timer_create_dialog_fragment, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        broadcastCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three watchers call the same check, so an edit in any field re-evaluates all three.
        pollQuestionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = checkFieldCompletion()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        pollOptionA.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = checkFieldCompletion()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        pollOptionB.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = checkFieldCompletion()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        pollCloseBtn.setOnClickListener {
            InputHelper.hideSoftInput(view)
            dismiss()
        }

        pollActionBtn.setOnClickListener {
            // The poll goes to the broadcast this dialog was opened over.
            val broadcastId = broadcastCallback?.broadcast?.objectId ?: return@setOnClickListener
            // The answers are trimmed and sent in a fixed A-then-B order; the seek bar progress
            // goes out as an index into the sorted catalog keys, not as a price.
            val question = pollQuestionInput.text.toString().trim()
            val opts = listOf(
                pollOptionA.text.toString().trim(),
                pollOptionB.text.toString().trim()
            )
            // INVISIBLE keeps the button's layout space while the progress bar covers it, which
            // blocks a second submit until an error brings the button back or success closes the
            // sheet.
            pollActionBtn.visibility = View.INVISIBLE
            pollDialogProgressBar.visibility = View.VISIBLE
            viewModel.requestPollSubject.onNext(RequestPollData(broadcastId, question, opts, pollSeekBar.progress))
        }

        LiveDataUtils.observe(viewModel.createPollError, viewLifecycleOwner) { error ->
            pollActionBtn.visibility = View.VISIBLE
            pollDialogProgressBar.visibility = View.INVISIBLE
            onRequestError(error)
        }

        LiveDataUtils.observe(viewModel.createPollSuccess, viewLifecycleOwner) {
            InputHelper.hideSoftInput(this.view)
            dismiss()
        }

        // The container is hidden first, so it stays hidden unless pricing is enabled and the
        // catalog has at least two entries.
        LiveDataUtils.observe(viewModel.catalogData, viewLifecycleOwner) { catalogData ->
            pollSeekBarContainer.visibility = View.GONE
            val variablePriceCatalog = catalogData.catalog
            if (catalogData.variablePricingEnabled && variablePriceCatalog.size > 1) {
                pollSeekBarContainer.visibility = View.VISIBLE
                val sortedCatalog = variablePriceCatalog.keys.sorted()
                // Keys sort ascending, and a seek bar position is an index into that list. With
                // keys 0, 5, 10, 20 and an initial price of 10, max is 3 and progress is 2.
                val initialPosition = sortedCatalog.indexOf(catalogData.initialVariablePrice.toFloat())
                // Used when the initial price is not a key: index 2 when there are more than three
                // entries, otherwise the last index, so three keys also give 2 and two keys give
                // 1.
                val defaultIndex = if (variablePriceCatalog.size > 3) 2 else variablePriceCatalog.size - 1
                ResourcesCompat.getDrawable(resources, economyManager.getCurrencyDrawable(), null)?.apply {
                    val sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, requireContext().resources.displayMetrics).toInt()
                    // The bounds push the currency icon 1dp below its intrinsic position, and
                    // setCompoundDrawablesRelative keeps the bounds set here.
                    setBounds(Rect(0, sizePx, intrinsicWidth, intrinsicHeight + sizePx))
                    pollSeekBarTextView.setCompoundDrawablesRelative(this, null, null, null)
                }
                pollSeekBar.max = sortedCatalog.size - 1
                // The seek bar listener ignores fromUser, so a position set here also reaches
                // costPerVoteIndexSource.
                pollSeekBar.progress = if (initialPosition == -1) defaultIndex else initialPosition
            }
        }
        LiveDataUtils.observe(viewModel.catalogError, viewLifecycleOwner) {
            onRequestError(it)
        }
        // The pair holds the selected index and the catalog map, and the map is sorted the same
        // way as for the seek bar, so the index points to the same key.
        LiveDataUtils.observe(viewModel.onCostPerVote, viewLifecycleOwner) { pair ->
            val indexSelected = pair.first
            val catalogMap = pair.second

            when (indexSelected) {
                -1 -> {
                    // unexpected error
                    longToast(sns.common.ui.R.string.sns_error_unexpected)
                    dismiss()
                }
                // Index 0 is shown as a free vote without looking up the catalog, and the currency
                // icon is removed.
                0 -> {
                    pollSeekBarTextView.text = getString(R.string.sns_polls_start_dialog_free_vote_title)
                    pollSeekBarTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                else -> {
                    val keysSorted = catalogMap.keys.sorted()
                    // With keys 0, 5, 10 and index 2, this reads the product stored under key 10.
                    val pollVoteProduct = catalogMap[keysSorted[indexSelected]]
                    pollVoteProduct?.run {
                        // toInt drops any fractional part of the purchase price before it goes
                        // into the phrase.
                        val purchasePrice = this.purchasePrice.toInt()
                        val formattedText = Phrase.from(context, R.string.sns_polls_start_dialog_credits_per_vote)
                            .put("amount", purchasePrice.toString())
                            .format()
                        pollSeekBarTextView.text = formattedText
                    }
                    // The currency icon is set even when no product matches the key, which leaves
                    // the label's earlier text in place.
                    pollSeekBarTextView.setCompoundDrawablesWithIntrinsicBounds(economyManager.getCurrencyDrawable(), 0, 0, 0)
                }
            }
        }

        // The question field gets focus and the keyboard when the sheet opens.
        pollQuestionInput.focusAndShowKeyboard()

        pollSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Every change, whether from a drag or from setting progress in code, is forwarded so
            // the view model can recompute the cost per vote.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.costPerVoteIndexSource.onNext(progress)
            }
        })
    }

    /**
     * Handles both poll creation and catalog errors; the keyboard is hidden first in both cases.
     */
    private fun onRequestError(throwable: Throwable) {
        InputHelper.hideSoftInput(view)
        // A guideline violation opens a child dialog and keeps this sheet open so the text can be
        // edited; any other error closes the sheet and shows a retry toast.
        when (throwable) {
            is GuidelineViolationException -> GuidelineViolationDialog.show(
                requireContext(),
                childFragmentManager,
                R.string.sns_polls_forbidden_title,
                R.string.sns_polls_forbidden_body
            )
            else -> {
                dismiss()
                longToast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
            }
        }
    }

    /**
     * Runs only after a text change; trimming and isNotBlank both treat whitespace-only input as
     * empty.
     */
    private fun checkFieldCompletion() {
        val isQuestionFilledIn = pollQuestionInput.text.toString().trim()
            .isNotBlank()
        val isOptionAFilledIn = pollOptionA.text.toString().trim()
            .isNotBlank()
        val isOptionBFilledIn = pollOptionB.text.toString().trim()
            .isNotBlank()
        pollActionBtn.run {
            isEnabled = isQuestionFilledIn && isOptionAFilledIn && isOptionBFilledIn
        }
    }

    companion object
}
