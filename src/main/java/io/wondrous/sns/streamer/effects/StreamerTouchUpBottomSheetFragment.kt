/*
 * Bottom sheet with a single touch-up switch that reports to its host through fragment results
 * instead of a direct callback. Its arguments carry the switch's initial checked state and whether
 * the sheet was opened from the magic menu. Toggling the switch posts the new state under
 * "StreamerTouchUp:stateChanged". Dismissing the sheet posts an empty "StreamerTouchUp:dismissed"
 * result, but only when the sheet was opened from the magic menu.
 */
package io.wondrous.sns.streamer.effects

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.meetme.util.kt.Delegates
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.streamer.settings.SnsStreamerSettingsView
import io.wondrous.sns.theme.SnsThemedBottomSheetDialogFragment
import sns.core.R

class StreamerTouchUpBottomSheetFragment : SnsThemedBottomSheetDialogFragment(),
    SnsInjectable<StreamerTouchUpBottomSheetFragment> {

    companion object {

        private const val ARG_IS_TOUCH_UP_ENABLED_STATE = "StreamerTouchUp:isChecked"
        private const val ARG_IS_OPENED_FROM_MAGIC_MENU = "StreamerTouchUp:isOpenedFromMagicMenu"
    }

    override val injector: SnsInjector<StreamerTouchUpBottomSheetFragment> by Delegates.UnsafeLazyImpl {
        // The effects sheets' subcomponent of the fragment component.
        SnsInjector { fragment -> snsFragmentComponent().streamerEffectsBottomSheetComponent().inject(fragment) }
    }

    override fun onAttach(context: Context) {
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Clearing FLAG_DIM_BEHIND keeps the content behind the sheet undimmed while the sheet
            // is open.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_streamer_touch_up_dialog, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A missing flag reads as false, so in that case no dismissed result is sent.
        if (requireArguments().getBoolean(ARG_IS_OPENED_FROM_MAGIC_MENU)) {
            setFragmentResult("StreamerTouchUp:dismissed", Bundle())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<SnsStreamerSettingsView>(R.id.sns_effects_touch_up).also {
            // If the argument is absent, getBoolean returns false and the switch starts unchecked.
            it.setChecked(requireArguments().getBoolean(ARG_IS_TOUCH_UP_ENABLED_STATE))
            it.setOnSwitcherClickListener(object : SnsStreamerSettingsView.OnSwitcherClickListener {
                override fun onClick(view: SnsStreamerSettingsView) {
                    setFragmentResult(
                        "StreamerTouchUp:stateChanged",
                        bundleOf(ARG_IS_TOUCH_UP_ENABLED_STATE to it.switcher.isChecked)
                    )
                }
            })
        }
    }
}
