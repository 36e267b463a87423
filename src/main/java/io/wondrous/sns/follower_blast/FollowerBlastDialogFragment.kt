/*
 * Shows a titleless dialog where the user types a follower-blast message, hands it to the injected
 * FollowerBlastViewModel, and reacts to the Result<Boolean> that comes back on followBlast.
 * Tapping send pushes the text into followBlastMessage, and followBlast results drive the toasts,
 * dismissal and the send button's enabled state. All streams are observed under the view
 * lifecycle. Pushing an empty string into followBlastMessage is how the code re-enables sending
 * after a failure.
 */
package io.wondrous.sns.follower_blast

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.meetme.util.Strings
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.data.exception.MessageValidationException
import io.wondrous.sns.data.exception.SnsInappropriateException
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.theme.SnsThemedDialogFragment
import javax.inject.Inject
import sns.core.R

class FollowerBlastDialogFragment : SnsThemedDialogFragment(), SnsInjectable<FollowerBlastDialogFragment> {
    override var injector: SnsInjector<FollowerBlastDialogFragment> by Delegates.unsafeLazy {
        SnsInjector<FollowerBlastDialogFragment> { snsFragmentComponent().followerBlastComponent().inject(it) }
    }

    @Inject
    @ViewModel
    lateinit var viewModel: FollowerBlastViewModel

    lateinit var inputView: EditText

    lateinit var sendBtn: ImageButton

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModel exists before any later callback reads
        // it.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle only takes effect before the dialog is created, so it comes before
        // super.onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_favorite_blast_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputView = view.findViewById(R.id.snsTextInput)
        sendBtn = view.findViewById(R.id.snsSendButton)

        sendBtn.apply {
            // Starts disabled because the input starts empty.
            isEnabled = false
            setOnClickListener { viewModel.followBlastMessage.onNext(inputView.text.toString()) }
        }

        inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                sendBtn.isEnabled = !Strings.isEmpty(editable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // A non-empty message or any blast result maps to true and disables the button, while an
        // empty message maps to false and enables it. Example: sending "hi" emits true, the true
        // from its result is dropped by distinctUntilChanged, and a later "" emits false.
        Observable.merge(
                viewModel.followBlastMessage.map { it.isNotEmpty() },
                viewModel.followBlast.map { blast -> true }
        )
                .distinctUntilChanged()
                .observe(viewLifecycleOwner) { sendBtn.isEnabled = !it }

        // Only banned-word failures act here: the message is cleared first, then a toast explains
        // and the dialog closes.
        viewModel.followBlast
                .filter { blast -> !blast.isSuccess }
                .map { blast -> blast.isBannedWordError }
                .doOnNext { blast -> if (blast) viewModel.followBlastMessage.onNext("") }
                .observe(viewLifecycleOwner) {
                    if (it) {
                        longToast(R.string.sns_favorites_blast_message_sent_banned_word_error)
                        dismiss()
                    }
                }

        // Success shows a toast and closes the dialog. Any other failure clears the message, which
        // re-enables the button through the merged stream, and keeps the dialog open with an error
        // toast.
        viewModel.followBlast
                .filter { blast -> !blast.isBannedWordError }
                .map { blast -> blast.isSuccess }
                .doOnNext { blast -> if (!blast) viewModel.followBlastMessage.onNext("") }
                .observe(viewLifecycleOwner) {
                    if (it) {
                        longToast(R.string.sns_favorites_blast_message_sent)
                        dismiss()
                    } else {
                        longToast(R.string.sns_favorites_blast_message_sent_error)
                    }
                }

    }

    override fun dismiss() {
        val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the input's window token before the window goes away. This
        // needs inputView to be bound, so it must run after onViewCreated.
        inputMethodManager.hideSoftInputFromWindow(inputView.windowToken, 0)
        super.dismiss()
    }

    companion object
}

/** A blast the server refused for its words: the message failed validation or was found inappropriate. */
private val Result<Boolean>.isBannedWordError: Boolean
    get() = this is Result.Failure && (exception is MessageValidationException || exception is SnsInappropriateException)
