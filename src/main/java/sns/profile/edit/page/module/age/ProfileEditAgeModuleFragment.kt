/*
 * Lets the user pick a birth date on a DatePicker and passes it to ProfileEditAgeViewModel. Picker
 * changes go into the view model's userSelectedDateSubject, and dates the view model emits are
 * written back to the picker with the listener detached. A confirm event from the host callback
 * triggers submission. The view model's streams then drive the loading state, the
 * birthday-is-today and can't-proceed dialogs, and whether the page flow continues or cancels.
 * Every dialog is held on one ProfileEditAgeDialogFactory, so a new dialog dismisses the one
 * before it.
 */
package sns.profile.edit.page.module.age

import androidx.core.view.isVisible
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.widget.setOnDateChangedListenerCompat
import com.meetme.util.android.widget.updateDate
import com.meetme.utils.rxjava.error
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.util.Phrase
import java.util.Calendar
import java.util.concurrent.CancellationException
import javax.inject.Inject
import sns.profile.edit.page.R
import sns.profile.edit.page.module.ProfileModuleFragment

class ProfileEditAgeModuleFragment @Inject constructor(
    private val viewModelProvider: ProfileEditAgeViewModel.Factory,
    override val snsTheme: SnsTheme?
) : ProfileModuleFragment() {

    /**
     * requireArguments throws if the fragment was created without arguments, so the first access
     * must come after the arguments are set.
     */
    private val args by lazy { requireArguments().getParcelableDataExtra<ProfileEditAgeArgs>() }

    /**
     * The view model is scoped to this fragment's own viewModelStore and built from args through
     * the injected factory, wrapped in SavedStateViewModelFactory.
     */
    private val viewModel: ProfileEditAgeViewModel by createViewModelLazy(
        ProfileEditAgeViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelProvider.create(args) }, this) }
    )

    /**
     * Assigned in onViewCreated. The selectedDate observer reads it, so it must be set before
     * those observers are registered.
     */
    private lateinit var datePicker: DatePicker

    private lateinit var dialogFactory: ProfileEditAgeDialogFactory

    // Reads the date from the picker itself rather than from the callback arguments
    private val datePickerChangeListener = DatePicker.OnDateChangedListener { picker, _, _, _ ->
        onDateChange(picker.year, picker.month, picker.dayOfMonth)
    }

    override val triggerName: String?
        get() = args.triggerName

    override fun onResume() {
        super.onResume()
        val callback = requireCallback()
        // The callback is resolved before posting. The posted block sets the next button label and
        // shows the button after onResume has returned.
        requireView().post {
            with(callback.navView.nextButton) {
                setText(buttonNameFromTrigger(triggerName))
                isVisible = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new factory is created for each view and bound to viewLifecycleOwner, not to the
        // fragment's own lifecycle.
        dialogFactory = ProfileEditAgeDialogFactory(requireContext(), viewLifecycleOwner)

        val ProfiledEditPageCallback = requireCallback()

        bindView {
            iconResId = sns.profile.view.R.drawable.sns_ic_birthday_80dp
            titleResId = R.string.sns_profile_edit_age_title
            // A null or unrecognised trigger name falls back to the generic description.
            val descriptionId = when (args.triggerName) {
                "filteredNextDate" -> R.string.sns_profile_edit_age_desc_next_date
                "streamInteraction" -> R.string.sns_profile_edit_age_desc_stream_interaction
                "startBroadcast" -> R.string.sns_profile_edit_age_desc_start_stream
                "nearbyTab" -> R.string.sns_profile_edit_age_desc_nearby
                else -> R.string.sns_profile_edit_age_desc
            }
            descriptionResId = descriptionId
            addWidget(R.layout.sns_profile_edit_age_widget)
        }

        val datePicker = view.findViewById<DatePicker>(R.id.sns_profile_edit_date_picker)

        // The earliest selectable date is the current moment minus maxAge years. With maxAge 99 it
        // is exactly 99 years before now.
        val minimumAgeCalendar = Calendar.getInstance().apply {
            add(Calendar.YEAR, -args.maxAge)
        }
        datePicker.minDate = minimumAgeCalendar.timeInMillis

        // The latest selectable date is today with the hour set to 0, so future dates cannot be
        // picked.
        val maximumAgeCalendar = args.maxAge.let {
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
            }
        }
        datePicker.maxDate = maximumAgeCalendar.timeInMillis
        datePicker.setOnDateChangedListenerCompat(datePickerChangeListener)
        this.datePicker = datePicker

        // Each confirm from the host pushes one Unit into submitSubject. The view model handles
        // the submission from there.
        observeResumed(ProfiledEditPageCallback.confirm) { viewModel.submitSubject.onNext(Unit) }

        observe(viewModel.selectedDate) { selectedDate ->
            this.datePicker.setOnDateChangedListenerCompat(null)
            this.datePicker.updateDate(selectedDate)
            this.datePicker.setOnDateChangedListenerCompat(datePickerChangeListener)
        }

        observe(viewModel.showBirthdayIsTodayConfirmation) { result ->
            val context = dialogFactory.context
            val age = result.age
            val date = result.date
            // The message uses the age and the date, formatted in the device's medium date format.
            // Confirm sends the same result to birthdayIsToday, and Cancel sends nothing.
            val phrase = Phrase.from(context, R.string.sns_profile_edit_age_today_message)
            phrase.put("age", age.toString())
            phrase.put("date", DateFormat.getMediumDateFormat(context).format(date))
            val message = phrase.format()
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.sns_profile_edit_age_today_title)
                .setMessage(message)
                .setPositiveButton(sns.common.ui.R.string.sns_confirm) { _, _ ->
                    viewModel.birthdayIsToday.onNext(result)
                }
                .setNegativeButton(sns.common.ui.R.string.sns_cancel, null)
                .create()
            // Replace any dialog that is still showing
            dialogFactory.dialog?.dismiss()
            dialogFactory.dialog = null
            dialog.show()
            dialogFactory.dialog = dialog
        }

        observe(viewModel.showCantProceed) {
            // This dialog cannot be cancelled, so its only exit is the button, which finishes the
            // whole activity.
            val dialog = MaterialAlertDialogBuilder(dialogFactory.context)
                .setTitle(R.string.sns_profile_edit_age_cant_proceed_title)
                .setMessage(R.string.sns_profile_edit_age_cant_proceed_desc)
                .setPositiveButton(sns.common.ui.R.string.sns_btn_okay) { _, _ ->
                    requireActivity().finish()
                }
                .setCancelable(false)
                .create()
            dialogFactory.dialog?.dismiss()
            dialogFactory.dialog = null
            dialog.show()
            dialogFactory.dialog = dialog
        }

        observe(viewModel.showLoading) { ProfiledEditPageCallback.showLoading(it) }
        observe(viewModel.finishSuccess) { ProfiledEditPageCallback.flowContinue() }
        observe(viewModel.finishError) { ProfiledEditPageCallback.flowCancel() }
        // Update errors other than CancellationException show a generic not-updated dialog.
        observe(viewModel.updateAge.error().filter { it !is CancellationException }) {
            dialogFactory.showDialog { setMessage(R.string.sns_error_profile_not_updated_loader_not_finished) }
        }
    }

    /**
     * month is zero-based, as DatePicker reports it. Calendar.set changes only the date fields, so
     * the current time of day is kept.
     */
    private fun onDateChange(year: Int, month: Int, day: Int) {
        val date = Calendar.getInstance().apply {
            set(year, month, day)
        }.time
        viewModel.userSelectedDateSubject.onNext(date)
    }

    companion object
}
