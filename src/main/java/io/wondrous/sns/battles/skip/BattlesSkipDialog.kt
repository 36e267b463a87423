/*
 * Shows a title-less dialog that lets the viewer skip a battle, end the stream or cancel, and
 * reports what happened to the parent through a fragment result under RESULT_KEY. The view model
 * is built from an injected factory and given the battle id from the arguments before any observer
 * is attached. Skip clicks go to the view model, whose streams answer with a toast message, an
 * error message, a consumables dialog or a plain close. Every path through these streams ends by
 * dismissing this dialog.
 */
package io.wondrous.sns.battles.skip

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.utils.rxjava.emit
import io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipFragment
import io.wondrous.sns.consumables.battleskip.ConsumablesPurchaseBattleSkipFragment
import io.wondrous.sns.data.model.battles.BattleSkipResponse
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fragment.SnsDialogFragment
import javax.inject.Inject
import sns.battles.res.R

/**
 * Dialog that shows remaining skips and gives the viewer the ability to skip a battle, end the current stream,
 * or cancel opening this dialog
 */
public class BattlesSkipDialog : SnsDialogFragment() {

    public companion object {

        /**
         * Holds the battle id in the arguments; onViewCreated reads it with !!, so the dialog
         * fails there if it was not set.
         */
        private const val ARG_BATTLE_ID = "BattlesSkipDialog.ARG_BATTLE_ID"

        /**
         * A result bundle under this key carries either EXTRA_TOAST_MESSAGE (a string) or
         * EXTRA_END_STREAM (true), never both in one result.
         */
        public const val RESULT_KEY: String = "BattlesSkipDialog:resultRequest"
        public const val EXTRA_TOAST_MESSAGE: String = "BattlesSkipDialog.EXTRA_TOAST_MESSAGE"
        public const val EXTRA_END_STREAM: String = "BattlesSkipDialog.EXTRA_END_STREAM"
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read, because its factoryProducer returns the
        // injected factory; the first read is in onViewCreated.
        Injector.get(requireContext()).inject(this)
    }

    val viewModel: BattlesSkipViewModel
            by viewModels(ownerProducer = { this }, factoryProducer = { factory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_battles_forfeit_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireNotNull throws when there are no arguments, and !! throws when the battle id key
        // is missing.
        viewModel.battleId = requireNotNull(arguments).getString(ARG_BATTLE_ID)!!

        view.findViewById<Button>(R.id.sns_forfeit_cancel_btn)
            .setOnClickListener { dismiss() }

        view.findViewById<Button>(R.id.sns_forfeit_skip_battle_btn)
            .setOnClickListener {
                viewModel.skipBattleClickedSubject.emit()
            }

        view.findViewById<Button>(R.id.sns_forfeit_end_stream_btn)
            .setOnClickListener {
                setFragmentResult(RESULT_KEY, bundleOf(EXTRA_END_STREAM to true))
                dismiss()
            }

        // TOP_GIFTER picks its own text and any other unlimited reason the general one;
        // RemainingSkips fills the count into the string, so a count of 2 shows 2.
        viewModel.remainingSkips.observe { remainingSkips ->
            val msg = when (remainingSkips) {
                is SkippedData.Unlimited -> {
                    when (remainingSkips.reason) {
                        BattleSkipResponse.UnlimitedSkipsReason.TOP_GIFTER -> getString(R.string.sns_battles_forfeit_unlimited_skips_top_gifter)
                        else -> getString(R.string.sns_battles_forfeit_unlimited_skips)
                    }
                }
                is SkippedData.RemainingSkips -> getString(R.string.sns_battles_forfeit_skips_remaining, remainingSkips.count)
            }
            setFragmentResult(RESULT_KEY, bundleOf(EXTRA_TOAST_MESSAGE to msg))
            dismiss()
        }

        // Any error maps to the same generic try-again text, sent as a toast message.
        viewModel.exception.observe {
            val msg = getString(sns.common.ui.R.string.sns_errors_generic_default_try_again)
            setFragmentResult(RESULT_KEY, bundleOf(EXTRA_TOAST_MESSAGE to msg))
            dismiss()
        }

        // Shown on the parent's fragment manager so it stays up after this dialog is dismissed.
        viewModel.showBattleSkipUseDialog.observe { args ->
            ConsumablesBattleSkipFragment.showDialog(parentFragmentManager, args, true)
            dismiss()
        }

        viewModel.showBattlesSkipPurchaseDialog.observe { args ->
            val dialogFragment = ConsumablesPurchaseBattleSkipFragment()
            dialogFragment.arguments = args.toParcelableDataArgs()
            dialogFragment.show(parentFragmentManager, "tag:ConsumablesPurchaseBattleSkipFragment")
            dismiss()
        }

        // Closes without setting a fragment result, so the parent gets no toast message.
        viewModel.skipsExceeded.observe(this) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Hides the title bar on the dialog created by the superclass, before it is returned.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }
}
