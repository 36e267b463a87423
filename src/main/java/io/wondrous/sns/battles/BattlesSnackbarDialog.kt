/*
 * Shows a short text message in an undimmed bottom sheet that closes itself after a delay.
 * dismissAndShow builds the arguments and closes any earlier instance with the same tag before
 * showing a new one. onViewCreated reads the message and delay from those arguments, and
 * onDestroyView cancels the pending close.
 */
package io.wondrous.sns.battles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.Bundles
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import kotlin.jvm.JvmStatic
import sns.core.R

class BattlesSnackbarDialog : SnsBottomSheetDialogFragment() {
    /**
     * It is kept as one instance so onDestroyView can remove the exact runnable that was posted.
     */
    private val dismissRunnable = Runnable { dismissAllowingStateLoss() }

    override fun getTheme() = R.style.Sns_Theme_BattlesPendingDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(sns.battles.res.R.layout.sns_battles_snackbar, container, false)
    }

    override fun onDestroyView() {
        // This stops a delayed dismiss from firing after the view is gone.
        view?.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the dim flag leaves the screen behind the sheet fully visible.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        arguments?.let {
            val text = it.getString(ARG_MESSAGE)
            // When no duration is stored, 5000 ms is used; dismissAndShow always stores 3000 ms.
            val duration = it.getLong(ARG_DURATION, 5000L)

            view.findViewById<TextView>(sns.battles.res.R.id.sns_battles_snackbar_message).text = text
            // The close is scheduled only when arguments exist, so without them the sheet stays
            // open.
            view.postDelayed(dismissRunnable, duration)
        }
    }

    companion object {
        private const val TAG = "BattlesSnackbarDialog"
        /**
         * The keys are prefixed with TAG, for example "BattlesSnackbarDialog.ARG_MESSAGE".
         */
        private const val ARG_MESSAGE = "$TAG.ARG_MESSAGE"
        private const val ARG_DURATION = "$TAG.ARG_DURATION"

        @JvmStatic
        fun dismissAndShow(fragmentManager: FragmentManager, message: String) {
            BattlesSnackbarDialog().apply {
                arguments = Bundles.Builder().apply {
                    bundle.putString(ARG_MESSAGE, message)
                    bundle.putLong(ARG_DURATION, 3000L)
                }.build()
            }.also {
                (fragmentManager.findFragmentByTag(TAG) as? BattlesSnackbarDialog)?.dismissAllowingStateLoss()

                it.show(fragmentManager, TAG)
            }
        }
    }
}
