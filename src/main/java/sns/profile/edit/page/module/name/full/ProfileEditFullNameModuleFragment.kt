/*
 * Runs one page of a profile-editing flow in which the user enters a first and last name. The page
 * header is set up, the name widget is inflated, and each field gets its length and line limits
 * from the fragment arguments. The host's next button stays enabled only while both lengths are
 * within their configured ranges. The view model's name stream prefills the fields, and the typed
 * name goes back to it when the host emits confirm. Its success, loading and error streams
 * continue the flow, toggle the loading state or show an alert.
 */
package sns.profile.edit.page.module.name.full

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.textfield.TextInputLayout
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.exception.SnsInappropriateException
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import sns.profile.edit.page.module.ProfileModuleFragment
import sns.profile.edit.page.module.name.ProfileEditNameDialogFactory
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R

class ProfileEditFullNameModuleFragment @Inject constructor(
    private val viewModelProvider: ProfileEditFullNameViewModel.Factory,
    override val snsTheme: SnsTheme?
) : ProfileModuleFragment() {

    override val triggerName: String? get() = args.triggerName

    /**
     * Read once from the fragment arguments on first access; the view model factory and every
     * length check use these values.
     */
    private val args: ProfileEditFullNameArgs by lazy {
        requireArguments().getParcelableDataExtra<ProfileEditFullNameArgs>()
    }
    /**
     * Scoped to this fragment's own view model store, so the instance outlives configuration
     * changes; it is built from the same args.
     */
    private val viewModel: ProfileEditFullNameViewModel by createViewModelLazy(
        ProfileEditFullNameViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelProvider.create(args) }, this) }
    )

    /**
     * Created in onViewCreated and also keeps track of the error dialog on screen, so a new error
     * can dismiss the old one first.
     */
    private lateinit var dialogFactory: ProfileEditNameDialogFactory

    private lateinit var firstNameEditText: EditText
    private lateinit var lastNameEditText: EditText

    override fun onResume() {
        super.onResume()

        // Deferred to the view's queue so the check runs after onResume returns;
        // updateNextButtonState does nothing while the fragment is not visible, and the button
        // would otherwise keep a stale state.
        requireView().post {
            updateNextButtonState(firstNameEditText.text, lastNameEditText.text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogFactory = ProfileEditNameDialogFactory(requireContext(), viewLifecycleOwner)

        val callback = requireCallback()

        val pageView = requireView() as ProfileEditPageView
        pageView.iconResId = R.drawable.sns_ic_name_80dp
        pageView.titleResId = sns.profile.edit.page.R.string.sns_profile_edit_name_title
        // No description when the page is opened from the profile editor
        pageView.descriptionResId = (
            if (args.triggerName == "edit_profile") {
                0
            } else {
                sns.profile.edit.page.R.string.sns_profile_edit_name_desc
            }
        )
        pageView.addWidget(sns.profile.edit.page.R.layout.sns_profile_edit_fullname_widget)

        val firstNameInput = view.findViewById<TextInputLayout>(sns.profile.edit.page.R.id.sns_profile_edit_firstname_input)
        val lastNameInput = view.findViewById<TextInputLayout>(sns.profile.edit.page.R.id.sns_profile_edit_lastname_input)
        // The not-null assertion throws if the inflated widget's layout has no inner EditText, so
        // both inputs must wrap one.
        firstNameEditText = firstNameInput.editText!!
        lastNameEditText = lastNameInput.editText!!

        firstNameInput.apply {
            args.firstNameConfig.let { config ->
                counterMaxLength = config.maxLength
                editText!!.run {
                    minLines = config.minLines
                    maxLines = config.maxLines
                }
            }
            // The watcher passes the new text for this field and reads the other field's current
            // text, so every edit re-checks both limits together.
            firstNameEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateNextButtonState(s, lastNameEditText.text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
        lastNameInput.apply {
            args.lastNameConfig.let { config ->
                counterMaxLength = config.maxLength
                editText!!.run {
                    minLines = config.minLines
                    maxLines = config.maxLines
                }
            }
            lastNameEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateNextButtonState(firstNameEditText.text.toString(), s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        // Only fill in fields the user has not typed into yet
        observe(viewModel.fullName) {
            if (firstNameEditText.length() == 0) {
                firstNameEditText.setText(it.first)
            }
            if (lastNameEditText.length() == 0) {
                lastNameEditText.setText(it.last)
            }
        }

        // Success hands control back to the host flow; this fragment does not navigate by itself.
        observe(viewModel.finishWithSuccess) { callback.flowContinue() }
        observe(viewModel.showLoading) { callback.showLoading(it) }
        observe(viewModel.showGenericError) { error ->
            val builder = MaterialAlertDialogBuilder(dialogFactory.context, 0)
            if (error is SnsInappropriateException) {
                builder.setTitle(sns.profile.edit.page.R.string.sns_profile_edit_name_inappropriate_title)
                builder.setMessage(sns.profile.edit.page.R.string.sns_profile_edit_name_inappropriate_desc)
            } else {
                builder.setTitle(sns.profile.edit.page.R.string.sns_profile_edit_error_please_try_again)
                builder.setMessage(sns.profile.edit.page.R.string.sns_profile_edit_name_error_generic)
            }
            builder.setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
            val alertDialog = builder.create()
            // Replace any dialog that is still showing
            dialogFactory.dialog?.dismiss()
            dialogFactory.dialog = null
            alertDialog.show()
            dialogFactory.dialog = alertDialog
        }
        // On confirm the current field texts are sent to the view model; an empty field becomes
        // null rather than an empty string, so "" and no name are treated alike.
        observeResumed(callback.confirm) {
            viewModel.selectedName.onNext(
                ProfileEditFullNameViewModel.FullName(
                    first = firstNameEditText.text.toString().ifEmpty { null },
                    last = lastNameEditText.text.toString().ifEmpty { null }
                )
            )
        }
    }

    /**
     * Both length checks must pass. For example, with limits 1 to 50 for each field, first "Ann"
     * (3) passes, but an empty last name (0) fails, so the button is disabled. A null text counts
     * as length 0.
     */
    private fun updateNextButtonState(firstName: CharSequence?, lastName: CharSequence?) {
        if (!isVisible) {
            return
        }
        val firstNameConfig = args.firstNameConfig
        var enabled = false
        val firstNameLength = firstName?.length ?: 0
        if (firstNameLength <= firstNameConfig.maxLength && firstNameConfig.minLength <= firstNameLength) {
            val lastNameConfig = args.lastNameConfig
            val lastNameLength = lastName?.length ?: 0
            if (lastNameLength <= lastNameConfig.maxLength && lastNameConfig.minLength <= lastNameLength) {
                enabled = true
            }
        }
        // The state is written straight to the host's next button, so the host must be attached
        // whenever this runs.
        requireCallback().navView.nextButton.isEnabled = enabled
    }

    companion object
}
