/*
 * Builds its dialog from the arguments each time one is created and keeps the outcome in two
 * fields that onDismiss reports to the target. The positive button only sets those fields; the
 * dialog then closes, and that dismissal delivers the result, so every way of closing goes through
 * the same report.
 */
package io.wondrous.sns.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.meetme.util.android.FragmentUtils

/**
 * A dialog with one text field (arguments arg_title, arg_input_hint, arg_input_text, arg_button_text,
 * arg_max_length). The button hands the text to the target as "arg_result_extra" with RESULT_OK;
 * any other dismissal gives RESULT_CANCELED.
 */
class SimpleTextInputDialogFragment : AppCompatDialogFragment() {

    /**
     * These defaults stand unless the button handler replaces them, so a cancel reports a null
     * intent.
     */
    private var resultCode = Activity.RESULT_CANCELED
    private var resultIntent: Intent? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val input = EditText(requireContext())
        input.hint = args.getString("arg_input_hint")
        input.setText(args.getString("arg_input_text"))
        // 0, the default when the argument is absent, or any negative value adds no length filter;
        // 20 caps input at 20 characters.
        val maxLength = args.getInt("arg_max_length", 0)
        if (maxLength > 0) {
            input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("arg_title"))
            .setView(input)
            .setPositiveButton(args.getString("arg_button_text")) { _, _ ->
                resultCode = Activity.RESULT_OK
                resultIntent = Intent().putExtra("arg_result_extra", input.text.toString())
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Called for every dismissal, and before super.onDismiss, so the result reaches the target
        // as the dialog goes away.
        FragmentUtils.notifyTarget(resultIntent, this, resultCode)
        super.onDismiss(dialog)
    }
}
