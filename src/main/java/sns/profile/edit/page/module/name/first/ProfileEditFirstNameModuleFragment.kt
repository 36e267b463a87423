/*
 * Shows a first-name input on the profile edit page, sets it up from the parcelled arguments, and
 * passes the result through a view model. The view model's firstName stream fills in the field.
 * When the page callback sends a confirm, the typed text goes into selectedName. Success, loading
 * and errors come back as observed streams: success continues the flow, loading is forwarded to
 * the callback, and errors show an alert. The shared next button is enabled only while the text
 * length is within the configured bounds, and its label is set on each resume. dialogFactory and
 * editText are assigned in onViewCreated, so the code that uses them must run after it.
 */
package sns.profile.edit.page.module.name.first

import androidx.core.view.isVisible
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.exception.SnsInappropriateException
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.option.toOption
import sns.profile.edit.page.ProfiledEditPageCallback
import sns.profile.edit.page.module.ProfileModuleFragment
import sns.profile.edit.page.module.name.ProfileEditNameDialogFactory
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R

class ProfileEditFirstNameModuleFragment @Inject constructor(
        private val viewModelProvider: ProfileEditFirstNameViewModel.Factory,
        override val snsTheme: SnsTheme?
) : ProfileModuleFragment() {

    companion object {}

    /**
     * Reading this forces the lazy args, so it needs the fragment's arguments to be attached.
     */
    override val triggerName: String? get() = args.triggerName

    /**
     * Parsed once from the arguments bundle. requireArguments throws if the fragment has no
     * arguments.
     */
    private val args by lazy { requireArguments().getParcelableDataExtra<ProfileEditFirstNameArgs>() }
    private lateinit var dialogFactory: ProfileEditNameDialogFactory
    /**
     * The factory builds the view model from args, so the view model can only be created after the
     * arguments exist.
     */
    private val viewModel: ProfileEditFirstNameViewModel by createViewModelLazy(
            ProfileEditFirstNameViewModel::class,
            { this.viewModelStore },
            factoryProducer = { SavedStateViewModelFactory({ viewModelProvider.create(args) }, this) }
    )
    private lateinit var editText: EditText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogFactory = ProfileEditNameDialogFactory(requireContext(), viewLifecycleOwner)
        val callback: ProfiledEditPageCallback = requireCallback()
        val profileEditView = requireView() as ProfileEditPageView
        profileEditView.iconResId = R.drawable.sns_ic_name_80dp
        profileEditView.titleResId = sns.profile.edit.page.R.string.sns_profile_edit_name_title
        // When the trigger is exactly "edit_profile", 0 is passed as the description resource. Any
        // other trigger, including null, gets the name description.
        val descriptionId = if (args.triggerName == "edit_profile") 0 else sns.profile.edit.page.R.string.sns_profile_edit_name_desc

        profileEditView.descriptionResId = descriptionId
        profileEditView.addWidget(sns.profile.edit.page.R.layout.sns_profile_edit_firstname_widget)

        val config = args.config

        val editTextLayout = view.findViewById<TextInputLayout>(sns.profile.edit.page.R.id.sns_profile_edit_text_input)
        editTextLayout.counterMaxLength = config.maxLength
        // The widget layout must place an EditText inside this TextInputLayout, or this line
        // throws.
        editText = editTextLayout.editText!!
        editText.hint = getString(sns.profile.edit.page.R.string.sns_profile_edit_name_input_hint)
        editText.minLines = config.minLines
        editText.maxLines = config.maxLines
        // Each text change re-checks the length bounds to enable or disable the next button.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButtonState(s)
            }
        })

        // This guard keeps text the user has already typed or restored from being overwritten by a
        // later emission.
        observe(viewModel.firstName) { firstName ->
            // Only update the text if it was still empty.
            if (editText.length() == 0) {
                editText.setText(firstName)
            }
        }

        observe(viewModel.finishWithSuccess) { callback.flowContinue() }
        observe(viewModel.showLoading) { callback.showLoading(it) }
        observe(viewModel.showGenericError) { throwable ->
            if (throwable is SnsInappropriateException) {
                val dialog = MaterialAlertDialogBuilder(dialogFactory.context, 0).apply {
                    setTitle(sns.profile.edit.page.R.string.sns_profile_edit_name_inappropriate_title)
                    setMessage(sns.profile.edit.page.R.string.sns_profile_edit_name_inappropriate_desc)
                    setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
                }.create()
                // Dismissing the previous dialog before showing this one keeps at most one dialog
                // open. The factory then holds the dialog now shown.
                dialogFactory.dialog?.dismiss()
                dialogFactory.dialog = null
                dialog.show()
                dialogFactory.dialog = dialog
            } else {
                val dialog = MaterialAlertDialogBuilder(dialogFactory.context, 0).apply {
                    setTitle(sns.profile.edit.page.R.string.sns_profile_edit_error_please_try_again)
                    setMessage(sns.profile.edit.page.R.string.sns_profile_edit_name_error_generic)
                    setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
                }.create()
                dialogFactory.dialog?.dismiss()
                dialogFactory.dialog = null
                dialog.show()
                dialogFactory.dialog = dialog
            }
        }

        observeResumed(callback.confirm) {
            // Blank text becomes an empty option, and "Ann" becomes an option holding "Ann".
            // Whitespace is not trimmed, so "  " is sent as a value.
            viewModel.selectedName.onNext(editText.text.toString().takeIf { it.isNotEmpty() }.toOption())
        }
    }

    private fun updateNextButtonState(text: CharSequence?) {
        // This is the fragment's own visibility. A hidden page returns early and leaves the shared
        // next button alone.
        if (!isVisible) return
        val length = text?.length ?: 0
        val config = args.config
        // With minLength 1 and maxLength 20, a length of 0 disables the button, 5 enables it, and
        // 21 disables it. A null text counts as length 0.
        val isTextValid = length <= config.maxLength && config.minLength <= length
        requireCallback().navView.nextButton.isEnabled = isTextValid
    }

    override fun onResume() {
        super.onResume()
        val callback: ProfiledEditPageCallback = requireCallback()
        // The label and visibility update is posted to the view's queue, so it runs after the
        // current resume work rather than during it.
        requireView().post {
            with(callback.navView.nextButton) {
                setText(buttonNameFromTrigger(triggerName))
                isVisible = true
            }
        }
    }
}
