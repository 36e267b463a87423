/*
 * Shows a streamer profile in a bottom sheet dialog. Injection supplies the args, and the view
 * hosts a child StreamerProfileFragment built from them whose fragment results are relayed
 * outward. Report, block and loading-error results are re-published as this fragment's own results
 * and close the sheet, while a close result only dismisses. Toggle-follow results are held and
 * published only when the sheet is dismissed, so the last one wins. Every dismissal goes through
 * dismissAllowingStateLoss.
 */
package io.wondrous.sns.streamerprofile

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.setFragmentResult

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.os.toParcelableDataArgs

import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment

import javax.inject.Inject

import sns.core.R

class StreamerProfileBottomSheetDialogFragment : SnsMaterialBottomSheetDialogFragment(),
    SnsInjectable<StreamerProfileBottomSheetDialogFragment> {

    @Inject
    lateinit var args: StreamerProfileArgs
    /**
     * Last toggle-follow result from the child; stays null until one arrives, then is published
     * once in onDismiss.
     */
    private var followBundle: Bundle? = null

    /**
     * Resolves through the fragment component's bottom sheet subcomponent; it must run before args
     * is read.
     */
    override val injector = SnsInjector<StreamerProfileBottomSheetDialogFragment> {
        snsFragmentComponent().streamerProfileBottomSheetComponent().inject(it)
    }

    companion object {

        const val ACTION_TOGGLE_FOLLOW = "com.meetme.intent.action.TOGGLE_FOLLOW"
        const val ACTION_REPORT = "com.meetme.intent.action.REPORT"
        const val ACTION_BLOCK = "com.meetme.intent.action.BLOCK"
        const val ACTION_LOADING_ERROR = "com.meetme.intent.action.ACTION_LOADING_ERROR"
        const val ACTION_CLOSE = "com.meetme.intent.action.ACTION_CLOSE"
    }

    /**
     * Routes a plain dismiss through the state-loss variant, so dismissing after
     * onSaveInstanceState does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override val snsTheme: SnsTheme? get() = null

    /**
     * Injecting before super.onAttach sets args before any later lifecycle step reads it.
     */
    override fun onAttach(context: Context) {
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // When shown, the sheet starts collapsed at the profile's default height instead of
            // the Material default peek height. The !! relies on the Material dialog always
            // containing design_bottom_sheet.
            setOnShowListener { dialog ->
                val bottomSheet: FrameLayout? = (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheet!!).run {
                    peekHeight = dialog.context.resources.getDimension(R.dimen.sns_streamer_profile_default_height).toInt()
                    state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_streamer_profile_bottom_sheet_fragment, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        InputHelper.hideSoftInput(activity)
        // Publishing here rather than on each toggle means the parent receives only the final
        // follow state, and receives it once.
        followBundle?.let {
            setFragmentResult(ACTION_TOGGLE_FOLLOW, it)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentBuilder.builder(context).apply {
            parent(this@StreamerProfileBottomSheetDialogFragment)
            mChildFragment = StreamerProfileFragment().apply {
                // The child receives the same args this sheet was injected with, so both show the
                // same user.
                arguments = args.toParcelableDataArgs()
            }
            findOrAdd<StreamerProfileFragment>(R.id.sns_streamer_profile_bottom_sheet_fragment_container)
        }

        val actions = listOf(
            ACTION_TOGGLE_FOLLOW,
            ACTION_REPORT,
            ACTION_BLOCK,
            ACTION_LOADING_ERROR,
            ACTION_CLOSE
        )
        // Listeners are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again in the next onViewCreated.
        actions.forEach { action ->
            childFragmentManager.setFragmentResultListener(action, viewLifecycleOwner) { requestKey, result ->
                when (requestKey) {
                    // Only stored; a user who toggles follow twice leaves just the second result
                    // to be sent at dismissal.
                    ACTION_TOGGLE_FOLLOW -> followBundle = result
                    ACTION_REPORT -> {
                        setFragmentResult(ACTION_REPORT, result)
                        dismissAllowingStateLoss()
                    }
                    ACTION_BLOCK -> {
                        setFragmentResult(ACTION_BLOCK, result)
                        dismissAllowingStateLoss()
                    }
                    ACTION_LOADING_ERROR -> {
                        setFragmentResult(ACTION_LOADING_ERROR, result)
                        // Hides the window at once, before the dismiss transaction runs.
                        dialog?.hide()
                        dismissAllowingStateLoss()
                    }
                    ACTION_CLOSE -> {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
