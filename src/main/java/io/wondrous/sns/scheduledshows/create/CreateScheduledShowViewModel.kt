/*
 * Drives a form for creating a scheduled show or, when a show is injected, editing or deleting it.
 * The view pushes raw events into the PublishSubject inputs, and every other field is an
 * Observable derived from them, from the live config, or from repository calls. Whether a show was
 * injected decides edit mode, seeds the date and time pickers, and routes a submit to createShow
 * or editShow. Submit does nothing until both titleChanged and descriptionChanged have emitted at
 * least once. Repository results are split into success and error streams, and field highlights
 * are derived from the error streams.
 */
package io.wondrous.sns.scheduledshows.create

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScheduledShowsRepository
import io.wondrous.sns.data.config.ScheduledShowsConfig
import io.wondrous.sns.data.exception.scheduledshows.ScheduledShowsException
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.data.model.scheduledshows.ScheduledShowsUserInfo
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import sns.option.Option
import sns.option.toOption

class CreateScheduledShowViewModel @Inject constructor(
        scheduledShowsRepository: ScheduledShowsRepository,
        configRepository: ConfigRepository,
        @Named("showForEdit") showForEdit: ScheduledShow?
) : ViewModel() {

    val showForEditing: Observable<ScheduledShow>
    val isEditMode: Observable<Boolean>
    val description: Observable<String>
    val title: Observable<String>
    /**
     * Input subjects pushed by the view; nothing here emits into them, so derived streams that
     * combine them stay silent until the view does.
     */
    val descriptionChanged = PublishSubject.create<String>()
    val titleChanged = PublishSubject.create<String>()
    val submitClicked = PublishSubject.create<Any>()
    val submitButtonEnabled: Observable<Boolean>
    val descriptionCharsLeft: Observable<Int>
    val descriptionMaxLength: Observable<Int>
    val titleMaxLength: Observable<Int>
    val datePicked = PublishSubject.create<DatePicked>()
    val timePicked = PublishSubject.create<TimePicked>()
    val timeClicked = PublishSubject.create<Any>()
    val dateClicked = PublishSubject.create<Any>()
    val deleteClicked = PublishSubject.create<Any>()
    val showTimePicker: Observable<TimePicked>
    val showDatePicker: Observable<DatePicked>
    val calendar: Observable<Calendar>
    val showSubmitted: Observable<Unit>
    val showSubmittingError: Observable<Throwable>
    val highlightError: Observable<ScheduledShowsException>

    /**
     * Emits true when [highlightError] matches [map], and false once [stream] or a new submit fires.
     */
    fun mapErrorUpdates(map: (ScheduledShowsException) -> Boolean, stream: PublishSubject<*>): Observable<Boolean> {
        // startWith(false) gives subscribers an initial false before any error or reset event
        // arrives.
        return Observable.merge(highlightError.filter { map(it) }.map { true }, stream.map { false })
                .mergeWith(submitClicked.map { false })
                .startWith(false)
    }

    val highlightCounter: Observable<Boolean>
    val highlightTitle: Observable<Boolean>
    val highlightDate: Observable<Boolean>
    val highlightTime: Observable<Boolean>
    val highlightDescription: Observable<Boolean>
    val errorVisible: Observable<Boolean>
    val isShowSubmitting: Observable<Boolean>
    val deleteShowSuccess: Observable<Unit>
    val deleteShowError: Observable<Throwable>
    val isDeleteVisible: Observable<Boolean>
    val scheduledShowsUserInfoSuccess: Observable<ScheduledShowsUserInfo>
    val scheduledShowsUserInfoError: Observable<Throwable>
    /**
     * month keeps Calendar's zero-based numbering, both when seeded from Calendar.MONTH and when
     * passed back to Calendar.set.
     */
    data class DatePicked(val year: Int, val month: Int, val dayOfMonth: Int)
    data class TimePicked(val hour: Int, val minute: Int)

    init {
        // The nullable show is wrapped in an Option and shared through replay().refCount(), so the
        // edit-mode checks below all see the same single emission.
        val showForEditingState = Observable.just(showForEdit.toOption()).replay().refCount()

        // In create mode this never emits, so description, title and the delete flow driven from
        // it stay silent.
        showForEditing = showForEditingState.filter { it.isDefined }.map { it.get() }.replay().refCount()
        isEditMode = showForEditingState.map { it.isDefined }
        description = showForEditing.map { it.description }
        title = showForEditing.map { it.title }
        // Holds the current time, or the edited show's start time. It is only used to seed the
        // picker streams, and this local name shadows the calendar property, which is why that
        // property is assigned through this.calendar.
        val calendar = Calendar.getInstance().apply {
            showForEdit?.let {
                timeInMillis = it.startTimestamp
            }
        }
        // Shared config stream, subscribed on the io scheduler; several outputs below combine with
        // it, so a config update re-evaluates them.
        val configState = configRepository.liveConfig
                .map { config -> config.scheduledShowsConfig }
                .subscribeOn(Schedulers.io()).replay().refCount()

        // Example: with descriptionCharCountMax 200, title "A" and a 201-character description,
        // the result is false. An empty title is also false whatever the description.
        submitButtonEnabled =
                Observables.combineLatest(titleChanged, descriptionChanged, configState) { title: String,
                                                                                          description: String,
                                                                                          config: ScheduledShowsConfig ->
                    title.isNotEmpty() && description.length <= config.descriptionCharCountMax
                }

        // The start value lets the counter show before any typing. Example: max 150 and a
        // 40-character edit description give 110. The value goes negative once the text is too
        // long.
        descriptionCharsLeft = Observables.combineLatest(descriptionChanged.startWith(showForEdit?.description
                ?: ""), configState) { description: String, config: ScheduledShowsConfig ->
            config.descriptionCharCountMax - description.length
        }

        descriptionMaxLength = configState.map(ScheduledShowsConfig::descriptionCharCountMax)

        titleMaxLength = configState.map(ScheduledShowsConfig::showTitleCharCountMax)

        val isEdit = isEditMode

        // Seeds both picker states so a picker opens on the show's time, or now, before the user
        // has picked anything.
        val datePickedState = datePicked.startWith(DatePicked(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE]))
        val timePickedState = timePicked.startWith(TimePicked(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)))

        // Each click reopens the picker at the most recently picked value, falling back to the
        // seed.
        val showTimePicker = timeClicked.withLatestFrom(timePickedState,
                BiFunction { _: Any, timePicked: TimePicked ->
                    timePicked
                })
        val showDatePicker = dateClicked.withLatestFrom(datePickedState,
                BiFunction { _: Any, datePicked: DatePicked ->
                    datePicked
                })
        this.showTimePicker = showTimePicker
        this.showDatePicker = showDatePicker
        // clear() zeroes seconds and milliseconds, so the submitted timestamp has minute
        // precision. A fresh Calendar is built for each emission.
        val calendarChanged = Observables.combineLatest(datePickedState, timePickedState) { datePicked: DatePicked, timePicked: TimePicked ->
            Calendar.getInstance().apply {
                clear()
                set(datePicked.year, datePicked.month, datePicked.dayOfMonth, timePicked.hour, timePicked.minute)
            }
        }
        this.calendar = calendarChanged
        // withLatestFrom drops clicks that arrive before titleChanged and descriptionChanged have
        // each emitted.
        val submButtonClicked = submitClicked
                .withLatestFrom(titleChanged, descriptionChanged, calendarChanged, Function4 { _: Any, title: String, description: String, date: Calendar -> Triple(title, description, date) })

        // switchMap drops an earlier pending create when submit is clicked again. The result items
        // are split by success() and error() below, and replay().refCount() lets both splits share
        // one request.
        val createState = submButtonClicked
                .filter { (_, _, _) -> showForEdit == null }
                .switchMap { (title: String, description: String, startTime: Calendar) ->
                    scheduledShowsRepository.createShow(title, description, startTime.timeInMillis).toResult()
                }
                .replay()
                .refCount()

        // The filter ensures showForEdit is non-null inside switchMap, and its id identifies the
        // show being edited.
        val editDone = submButtonClicked
                .filter { (_, _, _) -> showForEdit != null }
                .switchMap { (title: String, description: String, startTime: Calendar) ->
                    scheduledShowsRepository.editShow(title, description, startTime.timeInMillis, showForEdit!!.id).toResult()
                }
                .replay()
                .refCount()

        showSubmitted = Observable.merge(createState.success(), editDone.success())
        showSubmittingError = Observable.merge(createState.error(), editDone.error())

        // Only CreateShowException instances whose isError is true pass through. Errors arriving
        // before the config has emitted are dropped by withLatestFrom.
        highlightError = showSubmittingError.withLatestFrom(configState) { e: Throwable, c: ScheduledShowsConfig ->
            Pair(e, c)
        }.filter { (e, _) ->
            (e as? ScheduledShowsException.CreateShowException)?.isError ?: false
        }.map { (e, _) ->
            e
        }.ofType(ScheduledShowsException::class.java)

        // The counter highlight is reset only by a new submit, since submitClicked is passed as
        // the reset stream.
        highlightCounter = mapErrorUpdates({
            when (it) {
                is ScheduledShowsException.CreateShowException -> {
                    when (it.error) {
                        is ScheduledShowsException.Error.DescriptionLength -> true
                        else -> false
                    }
                }
                else -> false
            }
        }, submitClicked)

        // Title highlight comes from title-length errors and clears as soon as the title is
        // edited.
        highlightTitle = mapErrorUpdates({
            when (it) {
                is ScheduledShowsException.CreateShowException -> {
                    when (it.error) {
                        is ScheduledShowsException.Error.TitleLength -> true
                        else -> false
                    }
                }
                else -> false
            }
        }, titleChanged)

        // Date and time share the same set of scheduling errors, so one error lights both fields.
        // Each field clears only on its own picker event.
        highlightDate = mapErrorUpdates({
            when (it) {
                is ScheduledShowsException.CreateShowException -> {
                    when (it.error) {
                        is ScheduledShowsException.Error.DateLaterThanNow -> true
                        is ScheduledShowsException.Error.DateEarlierThanParent -> true
                        is ScheduledShowsException.Error.DateLaterThanParent -> true
                        is ScheduledShowsException.Error.OverlapsExistingPrivate -> true
                        is ScheduledShowsException.Error.ViewerOverlapsNewPublic -> true
                        is ScheduledShowsException.Error.OverlapsExistingPublic -> true
                        else -> false

                    }
                }
                else -> false
            }
        }, datePicked)

        highlightTime = mapErrorUpdates({
            when (it) {
                is ScheduledShowsException.CreateShowException -> {
                    when (it.error) {
                        is ScheduledShowsException.Error.DateLaterThanNow -> true
                        is ScheduledShowsException.Error.DateEarlierThanParent -> true
                        is ScheduledShowsException.Error.DateLaterThanParent -> true
                        is ScheduledShowsException.Error.OverlapsExistingPrivate -> true
                        is ScheduledShowsException.Error.ViewerOverlapsNewPublic -> true
                        is ScheduledShowsException.Error.OverlapsExistingPublic -> true
                        else -> false

                    }
                }
                else -> false
            }
        }, timePicked)

        // Description highlight matches the counter's condition but is also reset by typing.
        highlightDescription = mapErrorUpdates({
            when (it) {
                is ScheduledShowsException.CreateShowException -> {
                    when (it.error) {
                        is ScheduledShowsException.Error.DescriptionLength -> true
                        else -> false
                    }
                }
                else -> false
            }
        }, descriptionChanged)

        // All four highlight streams start with false, so this emits immediately. Every submitting
        // error additionally pushes a false through the merge.
        errorVisible = Observables.combineLatest(highlightTitle, highlightDate, highlightTime, highlightDescription) { titleErr: Boolean, dateErr: Boolean, timeErr: Boolean, descriptionErr: Boolean ->
            titleErr || dateErr || timeErr || descriptionErr
        }.mergeWith(showSubmittingError.map { false })

        // True from the click until the create or edit request emits a result item, whichever path
        // ran.
        isShowSubmitting = Observable.merge(submitClicked.map { true }, Observable.merge(createState, editDone).map { _ ->
            false
        }).startWith(false)

        // Delete switches to showForEditing, so in create mode a click never reaches deleteShow.
        val deleteState = deleteClicked.switchMap {
            showForEditing
        }.switchMap { show ->
            scheduledShowsRepository.deleteShow(show.id).toResult()
        }.replay().refCount()

        deleteShowSuccess = deleteState.success()
        deleteShowError = deleteState.error()

        // Starts from the edit-mode flag, hides on each delete click, and shows again when the
        // delete request returns a result, success or error.
        isDeleteVisible = Observable.merge(isEdit, deleteState.map {
            return@map true
        }).mergeWith(deleteClicked.map { return@map false })

        // Fetched on the io scheduler and shared by the success and error outputs, so subscribing
        // to both still issues one request while either is subscribed.
        val userInfoRequest = scheduledShowsRepository.getUserInfo()
                .subscribeOn(Schedulers.io()).toResult().replay().refCount()
        scheduledShowsUserInfoSuccess = userInfoRequest.success()
        scheduledShowsUserInfoError = userInfoRequest.error()
    }

}
