/*
 * Runs the screen for scheduling a new show or editing an existing one by binding streams from
 * CreateScheduledShowViewModel to views with observe and pushing user input back into its subjects
 * with onNext. Text edits feed titleChanged and descriptionChanged, and taps on the date or time
 * labels feed dateClicked or timeClicked. The view model answers with showDatePicker or
 * showTimePicker, whose dialogs report back through datePicked or timePicked. Submitting goes
 * through submitClicked, and its outcome returns as showSubmitted or showSubmittingError. Deleting
 * runs from the options menu through a confirmation modal and a fragment result listener into
 * deleteClicked.
 */
package io.wondrous.sns.scheduledshows.create

import android.content.DialogInterface
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.exception.scheduledshows.AdvancedSchedulingException
import io.wondrous.sns.data.exception.scheduledshows.AlreadyScheduledException
import io.wondrous.sns.data.exception.scheduledshows.DailyShowLimitException
import io.wondrous.sns.data.exception.scheduledshows.InvalidDateException
import io.wondrous.sns.data.exception.scheduledshows.InvalidTimeException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleDescriptionException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleRankException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleTitleException
import io.wondrous.sns.data.exception.scheduledshows.ScheduledShowsCompositeException
import io.wondrous.sns.data.exception.scheduledshows.WeeklyShowLimitException
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsFragment
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import sns.core.R

class CreateScheduledShowFragment : SnsFragment() {
    companion object {
        /**
         * The modal built in onOptionsItemSelected and the listener set in onViewCreated must
         * share this request key, or the delete confirmation never reaches the view model.
         */
        private const val KEY_DELETE_DIALOG_REQUEST_KEY = "key_delete_dialog"
    }

    @Inject
    @ViewModel
    lateinit var viewModel: CreateScheduledShowViewModel

    /**
     * Both formatters use the default locale's SHORT style, fixed when the fragment is created;
     * the time formatter also formats the daily-limit reset time.
     */
    private val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT)
    private val dateFormatter = DateFormat.getDateInstance(DateFormat.SHORT)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit viewModel is set before onViewCreated or
        // onCreateOptionsMenu read it; reading it unset would throw
        // UninitializedPropertyAccessException.
        fragmentComponent().scheduledShowsComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.sns_scheduled_shows_create_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu to run, which is where the delete item is shown or
        // hidden.
        setHasOptionsMenu(true)

        val errorTextView = view.findViewById<TextView>(R.id.sns_create_scheduled_show_error)
        val dateTextLabelView = view.findViewById<View>(R.id.sns_create_scheduled_show_date_label)
        val dateTextValueView = view.findViewById<TextView>(R.id.sns_create_scheduled_show_date_value)
        val timeTextLabelView = view.findViewById<View>(R.id.sns_create_scheduled_show_time_label)
        val timeTextValueView = view.findViewById<TextView>(R.id.sns_create_scheduled_show_time_value)
        val titleInputView = view.findViewById<EditText>(R.id.sns_create_scheduled_show_title)
        val descriptionInputView = view.findViewById<EditText>(R.id.sns_create_scheduled_show_description).apply {
            // setRawInputType changes only the keyboard's input type and leaves the view's other
            // text handling as configured in the layout.
            setRawInputType(InputType.TYPE_CLASS_TEXT)
        }
        val counterTextView = view.findViewById<TextView>(R.id.sns_create_scheduled_show_counter)
        val counterHintButton = view.findViewById<View>(R.id.sns_create_scheduled_show_counter_hint)
        // This modal has only a positive button and no request key, so its result is not handled
        // here.
        counterHintButton.setOnClickListener {
            ModalBuilder(requireContext()).apply {
                title = getString(R.string.sns_schedule_show)
                message = getString(R.string.sns_scheduled_show_counter_hint)
                positiveBtn = getString(R.string.sns_contest_results_button)
            }.build().show(parentFragmentManager, null)
        }

        // Assigning a new array replaces any filters already on the view, so the limit from the
        // view model is the only filter.
        viewModel.titleMaxLength.observe { titleInputView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it)) }
        // Text set from this stream also fires the watcher below, so titleChanged receives it as
        // well as the user's typing.
        viewModel.title.observe(titleInputView::setText)
        titleInputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.titleChanged.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        viewModel.highlightTitle.observe(titleInputView::setSelected)

        viewModel.highlightCounter.observe(counterTextView::setSelected)

        viewModel.highlightDate.observe { shouldHighlight ->
            dateTextLabelView.isSelected = shouldHighlight
            dateTextValueView.isSelected = shouldHighlight
        }
        dateTextLabelView.setOnClickListener { viewModel.dateClicked.onNext(Unit) }
        // The date label reads as today, as tomorrow when the helper reports the current time as
        // the day before the chosen date, or as the short locale date otherwise.
        viewModel.calendar.observe { calendar ->
            val todayOrTomorrow = when {
                io.wondrous.sns.util.DateUtils.isToday(calendar) -> getString(R.string.sns_leaderboard_slice_today)
                io.wondrous.sns.util.DateUtils.isPreviousDay(Calendar.getInstance(), calendar) -> getString(R.string.sns_tomorrow)
                else -> dateFormatter.format(calendar.time)
            }
            dateTextValueView.text = todayOrTomorrow
        }

        timeTextLabelView.setOnClickListener { viewModel.timeClicked.onNext(Unit) }
        // The same calendar stream is observed a second time so the time label follows each date
        // or time change.
        viewModel.calendar.observe { calendar ->
            timeTextValueView.text = timeFormatter.format(calendar.time)
        }
        viewModel.highlightTime.observe {
            timeTextValueView.isSelected = it
            timeTextLabelView.isSelected = it
        }

        viewModel.descriptionMaxLength.observe { descriptionInputView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it)) }
        viewModel.description.observe(descriptionInputView::setText)
        descriptionInputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.descriptionChanged.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        viewModel.highlightDescription.observe(descriptionInputView::setSelected)
        val remainingHintTextView = view.findViewById<TextView>(R.id.sns_create_scheduled_show_remaining_hint)
        viewModel.descriptionCharsLeft.observe { charsLeft ->
            remainingHintTextView.text = requireContext().resources.getQuantityString(
                R.plurals.sns_characters_remaining,
                charsLeft,
                charsLeft
            )
        }

        val submitButton = view.findViewById<TextView>(R.id.sns_create_scheduled_show_submit)
        viewModel.submitButtonEnabled.observe(submitButton::setEnabled)
        // INVISIBLE keeps the button's layout space while the progress bar below is shown in its
        // place; the progress bar goes GONE when not submitting.
        viewModel.isShowSubmitting.observe { submitButton.visibility = if (it) View.INVISIBLE else View.VISIBLE }
        viewModel.isEditMode.observe {
            val buttonTextRes = if (it) R.string.sns_save_show else R.string.sns_schedule_show
            submitButton.text = getString(buttonTextRes)
        }

        submitButton.setOnClickListener { viewModel.submitClicked.onNext(Unit) }

        val submitProgressBar = view.findViewById<View>(R.id.sns_create_scheduled_show_submit_progress_bar)
        viewModel.isShowSubmitting.observe { submitProgressBar.visibility = if (it) View.VISIBLE else View.GONE }

        // Each known scheduling failure maps to its own message, and any other throwable falls
        // back to the generic error; an AdvancedSchedulingException uses weeks both to choose the
        // plural form and as its argument, e.g. 2 gives the form for 2 weeks.
        viewModel.showSubmittingError.observe { throwable ->
            errorTextView.text = when (throwable) {
                is InvalidDateException -> getString(R.string.sns_scheduled_show_invalid_date_error)
                is InvalidTimeException -> getString(R.string.sns_scheduled_show_invalid_time_error)
                is NotEligibleTitleException -> getString(R.string.sns_scheduled_show_invalid_name_error)
                is NotEligibleDescriptionException -> getString(R.string.sns_scheduled_show_invalid_description_error)
                is AdvancedSchedulingException -> requireContext().resources.getQuantityString(
                    R.plurals.sns_scheduled_show_advanced_scheduling_error,
                    throwable.weeks,
                    throwable.weeks
                )
                is ScheduledShowsCompositeException -> getString(R.string.sns_scheduled_show_invalid_details_error)
                is WeeklyShowLimitException -> {
                    // The weekly reset shows date and time without the year, while the daily reset
                    // below shows only the time.
                    val formattedDate = DateUtils.formatDateTime(
                        requireContext(),
                        throwable.resetsAtTimestamp,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_TIME
                    )
                    getString(R.string.sns_scheduled_show_weekly_limit_error, formattedDate)
                }
                is DailyShowLimitException -> {
                    val formattedTime = timeFormatter.format(Date(throwable.resetsAtTimestamp))
                    getString(R.string.sns_scheduled_show_daily_limit_error, formattedTime)
                }
                is NotEligibleRankException -> getString(R.string.sns_scheduled_show_not_eligible_rank_error)
                is AlreadyScheduledException -> getString(R.string.sns_scheduled_show_already_scheduled_error)
                else -> getString(sns.common.ui.R.string.sns_something_went_wrong_error)
            }
        }
        viewModel.errorVisible.observe { errorTextView.visibility = if (it) View.VISIBLE else View.GONE }

        // Finishing the hosting activity closes the screen after a successful submit, and likewise
        // after a successful delete.
        viewModel.showSubmitted.observe { requireActivity().finish() }
        // The dialog reports a zero-based month (January is 0), which is forwarded to datePicked
        // unchanged.
        viewModel.showDatePicker.observe { picked ->
            val dialog = DatePickerDialog(requireContext(), { _, pickedYear, pickedMonth, pickedDay ->
                viewModel.datePicked.onNext(CreateScheduledShowViewModel.DatePicked(pickedYear, pickedMonth, pickedDay))
            }, picked.year, picked.month, picked.dayOfMonth)
            // Despite the name, this is midnight at the start of the current day in the device's
            // time zone, so today and later dates stay selectable.
            val tomorrow = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            dialog.datePicker.minDate = tomorrow.timeInMillis
            dialog.show()
        }
        // The false argument opens the picker in 12-hour mode.
        viewModel.showTimePicker.observe { picked ->
            val dialog = TimePickerDialog(requireContext(), { _, pickedHour, pickedMinute ->
                viewModel.timePicked.onNext(CreateScheduledShowViewModel.TimePicked(pickedHour, pickedMinute))
            }, picked.hour, picked.minute, false)
            dialog.show()
        }
        viewModel.deleteShowSuccess.observe { requireActivity().finish() }
        // A failed delete only shows a toast and leaves the screen open so the user can retry.
        viewModel.deleteShowError.observe {
            longToast(sns.common.ui.R.string.sns_something_went_wrong_error)
        }
        // isEditMode is also observed above for the submit button text; here it sets the activity
        // title.
        viewModel.isEditMode.observe {
            val titleRes = if (it) R.string.sns_edit_show else R.string.sns_schedule_show
            requireActivity().setTitle(titleRes)
        }
        // Only the positive button triggers deletion; a cancel or any other button value does
        // nothing.
        setFragmentResultListener(KEY_DELETE_DIALOG_REQUEST_KEY) { _, bundle ->
            // The modal reports its button under this key
            if (bundle.getInt("key_modal_dialog_button") == DialogInterface.BUTTON_POSITIVE) {
                viewModel.deleteClicked.onNext(Unit)
            }
        }

        viewModel.scheduledShowsUserInfoSuccess.observe {
            // The shows left this week pick the plural form; they and the weekly limit are the two
            // format arguments, e.g. 2 and 5.
            val remainToSchedule = (it.weeklyLimit - it.weeklyScheduledShowsCount).coerceAtLeast(0)
            val description = requireContext().resources.getQuantityString(
                R.plurals.sns_scheduled_shows_counter_details_description,
                remainToSchedule,
                remainToSchedule,
                it.weeklyLimit
            )
            counterTextView.text = description
            counterTextView.visibility = View.VISIBLE
            counterHintButton.visibility = View.VISIBLE
        }
        // Without user info the counter and its hint button are hidden entirely rather than left
        // with stale text.
        viewModel.scheduledShowsUserInfoError.observe {
            counterTextView.visibility = View.GONE
            counterHintButton.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_scheduled_shows_create, menu)
        val deleteMenuItem = menu.findItem(R.id.menu_delete_show)
        // The delete item's visibility is bound only after the menu is inflated, and a new
        // observation is added each time the menu is created.
        viewModel.isDeleteVisible.observe(deleteMenuItem::setVisible)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_delete_show -> {
                // Setting requestKey makes the modal report its button through the fragment result
                // listener registered in onViewCreated.
                val dialog = ModalBuilder(requireContext()).apply {
                    title = getString(R.string.sns_scheduled_show_delete_title)
                    message = getString(R.string.sns_scheduled_show_delete_message)
                    positiveBtn = getString(R.string.sns_delete)
                    negativeBtn = getString(sns.common.ui.R.string.sns_cancel)
                    requestKey = KEY_DELETE_DIALOG_REQUEST_KEY
                }.build()
                dialog.show(parentFragmentManager, null)
                // Returning true marks the delete selection as handled; other items fall through
                // to the superclass.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
