/*
 * Shows a bottom sheet while a battle waits for an opponent and hands the outcome to
 * FragmentUtils.notifyTarget when it closes. onCreate derives a status code from the arguments,
 * onViewCreated picks the message and wires the cancel button and optional timer, and onDismiss
 * packs whatever status these steps left into an Intent, so the status must be settled before
 * dismissal.
 */
package io.wondrous.sns.battles.pending

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.meetme.util.android.FragmentUtils
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import io.wondrous.sns.util.AnimatedEllipseTextView
import javax.inject.Inject
import sns.core.R
import sns.battles.res.R as BattlesR

class BattlesPendingDialog : SnsBottomSheetDialogFragment() {

    @Inject
    internal lateinit var appSpecifics: SnsAppSpecifics

    /**
     * Status codes: 1 for an instant battle, 2 otherwise (also the default), 3 once the user taps
     * cancel.
     */
    var battlePendingStatus: Int = 0
    lateinit var cancelButton: Button
    lateinit var pendingBattleMessage: AnimatedEllipseTextView
    lateinit var rejectedChallengeMessage: TextView

    override fun getTheme(): Int {
        return R.style.Sns_Theme_BattlesPendingDialogStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(requireContext()).inject(this)
        // A missing arguments bundle or a false or absent EXTRA_IS_INSTANT flag gives 2; only a
        // true flag gives 1.
        battlePendingStatus = arguments?.run {
            if (getBoolean("EXTRA_IS_INSTANT")) 1 else 2
        } ?: 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(BattlesR.layout.sns_battles_pending_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        Intent()
            .also {
                it.putExtra(BATTLE_PENDING_STATUS, battlePendingStatus)
                // Only status 3 yields RESULT_CANCELED; a sheet closed by the timer or any other
                // way reports RESULT_OK with status 1 or 2.
                FragmentUtils.notifyTarget(
                    it,
                    this,
                    if (battlePendingStatus == 3) Activity.RESULT_CANCELED else Activity.RESULT_OK
                )
            }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing the dim flag leaves the screen behind the sheet undimmed; nothing happens if
        // there is no dialog or window.
        dialog?.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        cancelButton = view.findViewById(BattlesR.id.sns_battles_pending_cancel_button)
        pendingBattleMessage = view.findViewById(BattlesR.id.sns_battles_pending_message)
        rejectedChallengeMessage = view.findViewById(BattlesR.id.sns_battles_challenge_rejected_message)

        // cancelling reports the canceled result on dismiss
        cancelButton.setOnClickListener {
            battlePendingStatus = 3
            dismiss()
        }

        (if (battlePendingStatus == 1) {
            // Status 1 shows the finding-opponent text and any other status the waiting-opponent
            // text, set as the text ahead of the animated ellipsis.
            getString(BattlesR.string.sns_battles_pending_dialog_finding_opponent)
        } else {
            getString(BattlesR.string.sns_battles_pending_dialog_waiting_opponent)
        }).run {
            pendingBattleMessage.setPrecedingText(this)
        }
        // Restarts the ellipsis from its first step; only one animation callback stays queued
        // when the view is recreated.
        pendingBattleMessage.startAnimation()

        // dismiss automatically after two seconds when requested
        if (arguments?.getBoolean("should_auto_dismiss") == true) {
            // dismissAllowingStateLoss lets the delayed dismissal run even after the fragment
            // state is saved; the result then carries status 1 or 2.
            view.postDelayed({ dismissAllowingStateLoss() }, 2000)
        }
    }

    companion object {
        const val BATTLE_PENDING_STATUS = "BATTLE_PENDING_STATUS"
    }
}
