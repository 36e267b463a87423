/*
 * Shows an edit page for a profile's about text. It fills the shared page view with an icon, a
 * title, an optional description and the about widget, then applies limits from the args to the
 * text field. The view model's single profile value fills the field only while it is empty. Each
 * text change re-checks the length bounds for the host's next button. A confirm from the host
 * sends the text to the view model, whose success, loading and error streams drive the callback
 * and the dialogs.
 */
package sns.profile.edit.page.module.aboutme

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.textfield.TextInputLayout
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.toParcelableDataArgs
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.exception.SnsInappropriateException
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.androidx.fragment.instantiate as instantiateFragment
import sns.option.toOption
import androidx.core.view.isVisible
import sns.profile.edit.page.module.ProfileModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R

class ProfileEditAboutMeModuleFragment @Inject constructor(
      val viewModelProvider: ProfileEditAboutMeViewModel.Factory,
    override val snsTheme: SnsTheme?,
) : ProfileModuleFragment() {

    /**
     * The factory wraps the assisted view-model factory so that each ViewModel is created with
     * this fragment's args.
     */
    private val viewModel: ProfileEditAboutMeViewModel by createViewModelLazy(
        ProfileEditAboutMeViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelProvider.create(args) }, this) },
    )

    private lateinit var editText: EditText
    private lateinit var dialogFactory: ProfileEditAboutMeDialogFactory

    /**
     * This needs fragment arguments holding a parcelable ProfileEditAboutMeArgs, as instantiate
     * supplies; without them, the first access throws.
     */
    val args by lazy { requireArguments().getParcelableDataExtra<ProfileEditAboutMeArgs>() }

    override val triggerName: String?
        get() = args.triggerName

    override fun onResume() {
        super.onResume()
        val callback = requireCallback()
        // Posting runs the update after the current view work, and it runs again on every resume,
        // so the shared next button gets this page's label and becomes visible.
        requireView().post {
            with(callback.navView.nextButton) {
                setText(buttonNameFromTrigger(triggerName))
                isVisible = true
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogFactory = ProfileEditAboutMeDialogFactory(requireContext(), viewLifecycleOwner)

        val callback = requireCallback()

        (requireView() as ProfileEditPageView).apply {
            iconResId = R.drawable.sns_ic_about_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_about_title
            // The trigger "edit_profile" passes 0 in place of a description resource, while every
            // other trigger passes the description string.
            descriptionResId = (if (args.triggerName == "edit_profile") {
                0
            } else {
                sns.profile.edit.page.R.string.sns_profile_edit_about_desc
            })
            addWidget(sns.profile.edit.page.R.layout.sns_profile_edit_about_widget)
        }

        (view.findViewById<View>(sns.profile.edit.page.R.id.sns_profile_edit_text_input) as TextInputLayout).apply {
            counterMaxLength = args.config.maxLength
            isCounterEnabled = true
            // The layout must supply an EditText inside the TextInputLayout, or this throws; the
            // lateinit field set below must be assigned before the observers and the confirm
            // handler read it.
            editText!!.apply {
                setHint(sns.profile.edit.page.R.string.sns_profile_edit_about_input_hint)
                minLines = args.config.minLines
                maxLines = args.config.maxLines
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        updateNextButtonState(s)
                    }

                })

                this@ProfileEditAboutMeModuleFragment.editText = this
            }
        }

        // The value fills the field only when it is empty, so text the user has already entered is
        // not replaced; an empty Option gives null text.
        viewModel.about.observe {
            if (editText.length() == 0) {
                editText.setText(it.orNull())
            }
        }

        viewModel.finishWithSuccess.observe {
            callback.flowContinue()
        }

        viewModel.showLoading.observe {
            callback.showLoading(it)
        }

        // An SnsInappropriateException opens the abuse dialog, and any other error opens the
        // generic error dialog.
        viewModel.showGenericError.observe {
            when (it) {
                is SnsInappropriateException -> dialogFactory.showDialog(ProfileEditAboutMeDialogFactory.Type.ABUSE)
                else -> dialogFactory.showDialog(ProfileEditAboutMeDialogFactory.Type.ERROR)
            }
        }

        // Empty text becomes an empty Option, which the view model saves as a null about.
        callback.confirm.observeResumed {
            viewModel.selectedAbout.onNext(editText.text.toString().ifEmpty { null }.toOption())
        }
    }

    private fun updateNextButtonState(s: CharSequence?) {
        // This returns early while the fragment is not visible and leaves the button as it is.
        if (!isVisible) {
            return
        }
        val length = s?.length ?: 0
        val minLength = args.config.minLength
        requireCallback().navView.nextButton.apply {
            // With minLength 1 and maxLength 500, length 0 disables the button, 1 to 500 enable it
            // and 501 disables it; null text counts as 0.
            isEnabled = length <= args.config.maxLength && minLength <= length
        }
    }

    companion object {
        fun instantiate(context: Context, fm: FragmentManager, args: ProfileEditAboutMeArgs): ProfileEditAboutMeModuleFragment =
            fm.instantiateFragment(
                context,
                ProfileEditAboutMeModuleFragment::class,
                args.toParcelableDataArgs()
            )
    }

}
