/*
 * Dialog for writing and sending a shoutout. Each edit of the text field is pushed to the injected
 * ShoutoutsViewModel, which answers through observed streams that set the remaining-count label,
 * the length limit, the send button's enabled state and error toasts. Pressing send passes the
 * trimmed text, and a sent event closes the dialog. Every observer is bound to viewLifecycleOwner,
 * so they stop when the view is destroyed.
 */
package io.wondrous.sns.chat.shoutouts

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.exception.MessageValidationException
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsThemedDialogFragment
import javax.inject.Inject
import sns.core.R

class ShoutoutSendDialogFragment : SnsThemedDialogFragment(), SnsInjectable<ShoutoutSendDialogFragment> {

    /**
     * NONE skips locking, so the first read should happen on one thread; onAttach makes that first
     * read.
     */
    override val injector: SnsInjector<ShoutoutSendDialogFragment> by lazy(LazyThreadSafetyMode.NONE) {
        SnsInjector<ShoutoutSendDialogFragment> { snsFragmentComponent().shoutoutsComponent().inject(it) }
    }

    @ViewModel
    @Inject
    lateinit var viewModel: ShoutoutsViewModel

    val textInputLayout by viewId<TextInputLayout>(R.id.sns_shoutout_text_input_layout)

    val sendButton by viewId<View>(R.id.sns_shoutout_dialog_send_btn)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModel is set before any later lifecycle
        // callback reads it.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog builds the dialog so that it applies to
        // that dialog.
        setStyle(STYLE_NO_TITLE, 0)
        // Changes the host activity's window, not the dialog's, so the keyboard neither resizes
        // nor pans the screen behind.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background lets only the inflated layout's own background show.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_shoutout_send_dialog, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard tied to the field before the dialog is torn down.
        InputHelper.hideSoftInput(textInputLayout.editText)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's end icon the chat input's minimum height and removes its background.
        textInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).apply {
            minimumHeight = resources.getDimensionPixelSize(R.dimen.sns_chat_input_height)
            setBackgroundColor(Color.TRANSPARENT)
        }

        view.findViewById<View>(R.id.sns_shoutout_dialog_close_btn).setOnClickListener {
            dismiss()
        }

        // Throws IllegalStateException if the input layout holds no EditText.
        val editText = requireNotNull(textInputLayout.editText)
        val remainingCharacters = view.findViewById<TextView>(R.id.sns_shoutout_dialog_remaining_count_label)
        viewModel.shoutoutsBalance.observe(viewLifecycleOwner, { count ->
            remainingCharacters.text = getString(R.string.sns_shoutout_send_dialog_remaining_label, count)
        })
        viewModel.shoutoutSendError.observe(viewLifecycleOwner, {
            // Re-enables send after a failure so the user can retry; validation failures get their
            // own message.
            sendButton.isEnabled = true
            if (it is MessageValidationException) {
                toast(R.string.sns_shoutout_send_dialog_error_invalid_message)
            } else {
                toast(R.string.sns_shoutout_send_dialog_error)
            }
        })
        viewModel.shoutoutsBalanceError.observe(viewLifecycleOwner, {
            toast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
        })
        viewModel.shoutoutMaxCharacters.observe(viewLifecycleOwner, {
            // Replaces all filters with one length filter each time a limit arrives; with 50,
            // typing stops at 50 characters.
            editText.filters = arrayOf(InputFilter.LengthFilter(it))
        })

        viewModel.sendButtonEnabled.observe(viewLifecycleOwner, {
            sendButton.isEnabled = it
        })

        viewModel.shoutoutSent.observe(viewLifecycleOwner, {
            // Dismisses only while the fragment is still added.
            if (isAdded) {
                dismiss()
            }
        })

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Pushes the raw text; the view model trims it before checking its length.
                viewModel.editTextChangedSubject.onNext(editable?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        sendButton.setOnClickListener {
            // Null text sends nothing; "  hi " is sent as "hi".
            editText.text?.let {
                viewModel.shoutoutSendSelectedSubject.onNext(it.trim().toString())
            }
        }
    }

    companion object
}
