/*
 * Binds the claim-code entry screen to ClaimCodeViewModel. Input flows one way: typed text and
 * submit taps are pushed into the view model's subjects, while the view model's streams drive the
 * submit button, error text, progress bar and the success dialog. Injection must happen in
 * onCreate, before onViewCreated reads viewModel.
 */
package io.wondrous.sns.claimcode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.fragment.SnsFragment
import javax.inject.Inject
import sns.core.R

class ClaimCodeFragment : SnsFragment() {

    @Inject
    @ViewModel
    lateinit var viewModel: ClaimCodeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so the lateinit viewModel is set before any later
        // lifecycle step uses it.
        fragmentComponent().claimCodeComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_fragment_claim_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.sns_claim_code_edit_text).run {
            addTextChangedListener(object : TextWatcher {
                // Each edit sends the whole current text, not only the change.
                override fun afterTextChanged(editable: Editable?) = viewModel.onCodeTextChangedSubject.onNext(editable.toString())
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }

        view.findViewById<View>(R.id.sns_claim_code_submit).run {
            setOnClickListener { viewModel.onCodeSubmitSubject.onNext(Unit) }

            // INVISIBLE rather than GONE keeps the button's layout space while it is hidden.
            viewModel.submitButtonVisible.observe { visibility = if (it) View.VISIBLE else View.INVISIBLE }
            viewModel.submitButtonEnabled.observe { isEnabled = it }
        }

        view.findViewById<TextView>(R.id.sns_claim_code_error).run {
            viewModel.claimCodeError.observe { setText(it) }
            viewModel.errorTextVisible.observe { isVisible = it }
        }

        view.findViewById<View>(R.id.sns_claim_code_progress_bar).run {
            viewModel.progressBarVisible.observe { visibility = if (it) View.VISIBLE else View.INVISIBLE }
        }

        // Each success emission shows a new dialog with no tag.
        viewModel.claimCodeSuccess.observe { ClaimCodeSuccessDialog().show(childFragmentManager, null) }
    }

    companion object
}
