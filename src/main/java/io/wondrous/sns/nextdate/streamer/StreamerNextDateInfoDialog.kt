/*
 * Shows an informational panel dialog with a fixed title and message, where both buttons only
 * dismiss it. onCreate sets the style before onCreateDialog builds the window, onCreateDialog
 * blocks outside-tap dismissal, and onViewCreated fills the texts and wires the buttons on the
 * view that onCreateView inflated.
 */
package io.wondrous.sns.nextdate.streamer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.wondrous.sns.fragment.SnsDialogFragment
import sns.core.R

class StreamerNextDateInfoDialog : SnsDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog runs, because the dialog window is
        // built from it and is not restyled afterwards.
        setStyle(STYLE_NO_TITLE, R.style.Sns_Dialog_Panel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // A tap outside the panel does not close it, so the buttons are the intended way out.
            setCanceledOnTouchOutside(false)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.sns_next_date_info_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.sns_next_date_info_dialog_title).setText(R.string.sns_next_date_info_dialog_title)
        view.findViewById<TextView>(R.id.sns_next_date_info_dialog_message).setText(R.string.sns_next_date_info_dialog_message)
        view.findViewById<View>(R.id.sns_next_date_info_dialog_close_btn).setOnClickListener { dismiss() }
        // The play button behaves exactly like close and does not report which button was tapped.
        view.findViewById<View>(R.id.sns_next_date_info_dialog_play_btn).setOnClickListener { dismiss() }
    }

    companion object {
    }
}
