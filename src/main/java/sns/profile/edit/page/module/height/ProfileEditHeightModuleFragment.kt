/*
 * Shows the height step of profile editing as a number picker and passes the chosen height to
 * ProfileEditHeightViewModel. The view model is built from the parsed args and publishes states
 * holding the offered items and the current selection. Each state rebuilds the picker, and
 * lastSeenValues keeps those items so that picker values can be mapped back to items. A confirm
 * from the page callback triggers submit, and the success, error and loading streams drive moving
 * on in the flow, an error dialog and a loading indicator.
 */
package sns.profile.edit.page.module.height

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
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

    val args: ProfileEditHeightArgs by lazy { requireArguments().getParcelableDataExtra() }
    /**
     * Built through SavedStateViewModelFactory so that the view model receives args, which must be
     * readable from the fragment arguments when it is first accessed.
     */
    val viewModel: ProfileEditHeightViewModel by createViewModelLazy(
        ProfileEditHeightViewModel::class,
        { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelProvider.create(args) }, this) },
    )

    /**
     * Items from the latest state, read by the picker listener. Before the first state arrives
     * this is null, and any change other than to the placeholder selects nothing.
     */
    var lastSeenValues: List<Item>? = null

    lateinit var dialogFactory: ProfileCommonDialogFactory

    override fun onResume() {
        super.onResume()
        val callback = requireCallback()
        // Posted to the view so it runs after work already queued for it; the button label comes
        // from the trigger name.
        requireView().post {
            with(callback.navView.nextButton) {
                setText(buttonNameFromTrigger(triggerName))
                isVisible = true
            }
        }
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

        // Stops scrolling from wrapping past the last height back to the placeholder.
        numberPicker.wrapSelectorWheel = false
        numberPicker.setOnValueChangedListener { _, _, newVal ->
            // Value 1 is the "---" entry (no height); value 2 and up are the offered heights.
            val item = if (newVal == 1) ProfileEditHeightViewModel.ITEM_NULL else lastSeenValues?.getOrNull(newVal - 2)
            // Values outside the known items, or a null lastSeenValues, give null and select
            // nothing.
            item?.let(viewModel::onItemSelected)
        }

        observe(viewModel.state) { state ->
            lastSeenValues = state.items

            // The first entry is the "---" placeholder, followed by the offered heights.
            numberPicker.minValue = 1
            // One slot per height plus the placeholder. For example, 3 heights give values 1..4,
            // matching the four displayedValues.
            numberPicker.maxValue = state.items.size + 1
            // A height the formatter cannot format shows as an empty string, so the displayed list
            // stays aligned with the picker values.
            numberPicker.displayedValues = (listOf("---") + state.items.map { formatter.formatHeight(requireContext(), it.valueMm) ?: "" }).toTypedArray()
            // Picker values are offset by two from the item's index; no height shows "---".
            numberPicker.value = state.items.indexOf(state.selectedItems.firstOrNull()) + 2
        }
        observe(viewModel.finishWithSuccess) { callback.flowContinue() }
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
        observe(viewModel.showLoading) { callback.showLoading(it) }
        // Confirm is handled only while resumed. Each confirmation pushes one submit into the view
        // model, and the results arrive through the observers above.
        observeResumed(callback.confirm) { viewModel.submit.onNext(Unit) }
    }

    /**
     * Used by onResume to choose the label of the next button.
     */
    override val triggerName: String?
        get() = args.triggerName

    public companion object
}
