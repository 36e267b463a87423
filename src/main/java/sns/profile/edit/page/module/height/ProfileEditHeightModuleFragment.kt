package sns.profile.edit.page.module.height

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meetme.util.android.os.getParcelableDataExtra
import com.shawnlin.numberpicker.NumberPicker
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.page.ProfiledEditPageCallback
import sns.profile.edit.page.module.ProfileCommonDialogFactory
import sns.profile.edit.page.module.ProfileModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsHeightFormatter

public class ProfileEditHeightModuleFragment @Inject constructor(
    val viewModelProvider: ProfileEditHeightViewModel.Factory,
    override public val snsTheme: SnsTheme?,
    val formatter: SnsHeightFormatter,
) : ProfileModuleFragment() {

    /**
     * Lazy so the arguments are read only on first use, here by the view model factory.
     */
    val args: ProfileEditHeightArgs by lazy { requireArguments().getParcelableDataExtra() }
    val viewModel: ProfileEditHeightViewModel by createViewModelLazy(
        ProfileEditHeightViewModel::class,
        { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelProvider.create(args) }, this) },
    )

    /**
     * Holds the latest suggestedValues for the change listener; it is null until the first state
     * arrives.
     */
    var lastSeenValues: List<Item>? = null

    lateinit var dialogFactory: ProfileCommonDialogFactory

    override fun onResume() {
        super.onResume()
        val callback = requireCallback()
        requireView().post { callback.state(ProfiledEditPageState(4)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callback = requireCallback()
        dialogFactory = ProfileCommonDialogFactory(requireContext(), viewLifecycleOwner)

        val pageView = requireView() as ProfileEditPageView
        pageView.iconResId = R.drawable.sns_ic_height_80dp
        pageView.titleResId = sns.profile.edit.page.R.string.sns_profile_edit_height_title
        pageView.descriptionResId = (
            if (args.triggerName == "edit_profile") {
                0
            } else {
                sns.profile.edit.page.R.string.sns_profile_edit_close_generic_message
            }
        )
        pageView.addWidget(sns.profile.edit.page.R.layout.sns_profile_edit_height_widget)
        val numberPicker: NumberPicker = view.findViewById(sns.profile.edit.page.R.id.sns_profile_edit_number_picker)

        // Without wrapping, scrolling stops at the "---" placeholder and at the last value instead
        // of looping.
        numberPicker.wrapSelectorWheel = false
        numberPicker.setOnValueChangedListener { _, _, newVal ->
            val index = newVal - 1
            if (index < 0) {
                // Not selected yet, just ignore. This usually happens when the first block is
                // the invalid "---" entry.
                return@setOnValueChangedListener
            }
            viewModel.selectedValueChanged.onNext(index)
            callback.editedState(
                if (newVal == 1) {
                    null
                } else {
                    // If anything else is selected, create a custom state.
                    CustomState(formatter.formatHeight(lastSeenValues?.get(index)?.value))
                }
            )
        }

        observe(viewModel.state) { state ->
            val seenState = state.seen.copy(selectedValue = state.seen.suggestedValues[state.seen.selectedValueIndex])
            val latestState = state.latest.copy(selectedValue = state.latest.suggestedValues[state.latest.selectedValueIndex])
            lastSeenValues = state.latest.suggestedValues

            // The first entry is the "---" placeholder, followed by the suggested values.
            numberPicker.minValue = 1
            // One slot per suggestion plus the placeholder. For example, 3 suggestions give values
            // 1..4, matching the four displayedValues.
            numberPicker.maxValue = state.latest.suggestedValues.size + 1
            numberPicker.displayedValues = (listOf("---") + state.latest.suggestedValues.map { it.label }).toTypedArray()
            // Picker values are offset by one from selectedValueIndex.
            numberPicker.value = state.latest.selectedValueIndex + 1

            // Matching seen and latest states mean nothing has been edited, so nothing is
            // reported.
            if (latestState != seenState) {
                // Posted so the parent is told only after the picker has been updated.
                numberPicker.post {
                    // Signal this to the parent so it can notify the user about unsaved edits.
                    requireCallback().editedState(if (latestState.selectedHeight == null) null else CustomState(latestState.selectedHeight))
                }
            }
        }
        observe(viewModel.finishWithSuccess) { callback.close(ProfiledEditPageResultCode.Success) }
        observe(viewModel.showGenericError) {
            val builder = MaterialAlertDialogBuilder(dialogFactory.context, 0)
            builder.setMessage(sns.common.ui.R.string.sns_errors_generic_default_try_again)
            builder.setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
            val dialog = builder.create()
            // Replace any dialog that is still showing.
            dialogFactory.dialog?.dismiss()
            dialogFactory.dialog = null
            dialog.show()
            dialogFactory.dialog = dialog
        }
        observe(viewModel.showLoading) { callback.state(ProfiledEditPageState(9)) }
        observeResumed(callback.confirm) { viewModel.submit.onNext(Unit) }
    }

    override val triggerName: String?
        get() = throw NullPointerException()

    public companion object
}
