/*
 * Shows the details of one scheduled show in a bottom sheet. It binds the LiveData of
 * ScheduledShowDetailsViewModel to views and turns clicks into onNext calls on that view model's
 * subjects. State shared with the shows list goes through sharedShowsViewModel: subscribe,
 * favorite and report requests go out to it, and its show-state and report-result streams come
 * back. Navigation events from the view model (edit, live, profile, calendar) become activity
 * starts or fragment shows here. Every @Inject field must be set by the injector from
 * createInjector before onViewCreated runs, because that is where all observers and listeners are
 * attached.
 */
package io.wondrous.sns.scheduledshows.details

import android.content.Intent
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.StartBroadcastViewModel
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsBottomSheetDialogDaggerFragment
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.scheduledshows.list.ScheduledShowsViewModel
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.util.extensions.setVisibleOrGone
import io.wondrous.sns.util.extensions.setVisibleOrInvisible
import io.wondrous.sns.util.navigation.NavigationController
import java.text.DateFormat
import javax.inject.Inject
import sns.common.ui.R

class ScheduledShowDetailsFragment :
    SnsBottomSheetDialogDaggerFragment<ScheduledShowDetailsFragment>() {

    companion object {
        /**
         * Request key given to the report-received modal, so the listener registered under this
         * key can dismiss this sheet once the modal returns.
         */
        private const val REQUEST_KEY_REPORT_MODAL = "request_key_report_dialog"
    }

    @Inject
    @ViewModel
    lateinit var viewModel: ScheduledShowDetailsViewModel

    /**
     * Shared with the shows list. It takes subscription, favorite and report requests from this
     * sheet and publishes showStateChanged and the report results back.
     */
    @Inject
    @ViewModel
    lateinit var sharedShowsViewModel: ScheduledShowsViewModel

    /**
     * Used here only to request a broadcast start when the start-show button is pressed.
     */
    @Inject
    @ViewModel
    lateinit var sharedStartBroadcastViewModel: StartBroadcastViewModel

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var snsImageLoader: SnsImageLoader

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var snsTracker: CompositeSnsTracker

    /**
     * Rounded image options with the default profile drawable as the error image, applied to every
     * streamer photo load below.
     */
    private val userImageOption = SnsImageLoader.Options(
        SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            errorDrawable = R.drawable.sns_ic_profile_50
        }
    )

    /**
     * Both formatters follow the default locale; the time label joins the short date and the short
     * time with one space.
     */
    private val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT)
    private val dateFormatter = DateFormat.getDateInstance(DateFormat.SHORT)

    override fun createInjector(): SnsInjector<ScheduledShowDetailsFragment> {
        return SnsInjector { fragmentComponent().scheduledShowsComponent().inject(it) }
    }

    @Inject
    lateinit var streamerProfileManager: StreamerProfileFragmentManager

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container.
        return inflater.inflate(sns.core.R.layout.sns_scheduled_shows_details_fragment, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The report, calendar and start-show views are looked up first because several observers
        // and click listeners further down change their visibility.
        val reportView = view.findViewById<View>(sns.core.R.id.sns_scheduled_show_report)
        val reportLabelView = view.findViewById<View>(sns.core.R.id.sns_scheduled_show_report_label)
        val calendarView = view.findViewById<View>(sns.core.R.id.sns_scheduled_show_add_to_calendar)
        val calendarLabelView = view.findViewById<View>(sns.core.R.id.sns_scheduled_show_add_to_calendar_label)
        val startShowView = view.findViewById<View>(sns.core.R.id.sns_scheduled_show_details_start_show)

        val timeView = view.findViewById<TextView>(sns.core.R.id.sns_scheduled_show_item_time)
        viewModel.time.observe(viewLifecycleOwner) {
            timeView.text = "${dateFormatter.format(it)} ${timeFormatter.format(it)}"
        }

        val bellButton = view.findViewById<ToggleButton>(sns.core.R.id.sns_scheduled_show_item_bell)
        // For the user's own show, the bell becomes invisible but keeps its space in the layout,
        // and the edit button is shown instead.
        viewModel.isCurrentUserShow.observe(viewLifecycleOwner) { bellButton.setVisibleOrInvisible(it.not()) }
        viewModel.isSubscribed.observe(viewLifecycleOwner) { bellButton.isChecked = it }
        // The ToggleButton flips its own checked state on click, but the isSubscribed observer
        // above overwrites it whenever a new value arrives.
        bellButton.setOnClickListener { viewModel.subscribeClicked.onNext(Unit) }

        val editView = view.findViewById<TextView>(sns.core.R.id.sns_scheduled_show_item_edit)
        editView.setOnClickListener { viewModel.editClicked.onNext(Unit) }
        viewModel.isCurrentUserShow.observe(viewLifecycleOwner) { editView.setVisibleOrGone(it) }

        val titleView = view.findViewById<TextView>(sns.core.R.id.sns_scheduled_show_item_title)
        viewModel.title.observe(viewLifecycleOwner, titleView::setText)

        // The cast throws if the layout's background image is not a LevelListDrawable; level 1 is
        // the favorite look and level 0 the normal one.
        val userBackgroundDrawable = view.findViewById<ImageView>(sns.core.R.id.sns_scheduled_show_item_user_background)
            .drawable as LevelListDrawable
        viewModel.isFavorite.observe(viewLifecycleOwner) {
            userBackgroundDrawable.level = if (it) 1 else 0
        }

        val userPhotoView = view.findViewById<ImageView>(sns.core.R.id.sns_scheduled_show_item_user_photo)
        viewModel.imageUrl.observe(viewLifecycleOwner) {
            snsImageLoader.loadImage(it, userPhotoView, userImageOption)
        }
        val favoriteView = view.findViewById<View>(sns.core.R.id.sns_scheduled_show_item_favorite)
        viewModel.isFavorite.observe(viewLifecycleOwner, favoriteView::setVisibleOrGone)
        val liveIndicatorView = view.findViewById<View>(sns.core.R.id.sns_scheduled_show_item_live_indicator)
        viewModel.isLive.observe(viewLifecycleOwner, liveIndicatorView::setVisibleOrGone)
        val topStreamerBadgeView = view.findViewById<View>(sns.vip.res.R.id.topStreamerBadge)
        viewModel.isTopStreamer.observe(viewLifecycleOwner, topStreamerBadgeView::setVisibleOrGone)
        val topGifterBadgeView = view.findViewById<ImageView>(sns.vip.res.R.id.topGifterBadge)
        viewModel.isTopGifter.observe(viewLifecycleOwner, topGifterBadgeView::setVisibleOrGone)
        val usernameView = view.findViewById<TextView>(sns.core.R.id.sns_scheduled_show_item_username)
        viewModel.userName.observe(viewLifecycleOwner, usernameView::setText)
        val descriptionView = view.findViewById<TextView>(sns.core.R.id.sns_scheduled_show_item_description)
        viewModel.description.observe(viewLifecycleOwner, descriptionView::setText)
        // The report button and its label are hidden on the user's own show, so nobody can report
        // themselves.
        viewModel.isCurrentUserShow.observe(viewLifecycleOwner) { reportView.setVisibleOrGone(it.not()) }
        viewModel.isCurrentUserShow.observe(viewLifecycleOwner) { reportLabelView.setVisibleOrGone(it.not()) }
        // A tap anywhere on the root feeds userClicked, which the view model can answer with an
        // openProfile event.
        view.findViewById<View>(sns.core.R.id.sns_scheduled_show_details_root)
            .setOnClickListener { viewModel.userClicked.onNext(Unit) }

        // Only the show state, the first element of the pair, is forwarded; the second element is
        // ignored here.
        sharedShowsViewModel.showStateChanged.observe(viewLifecycleOwner) {
            val state = it.first
            viewModel.scheduledShowStateChanged.onNext(state)
        }

        viewModel.changeSubscription.observe(viewLifecycleOwner) {
            sharedShowsViewModel.subscribeToShow.onNext(it)
        }
        // Edit opens the create-show screen with the current show and closes this sheet.
        viewModel.openEditScreen.observe(viewLifecycleOwner) {
            navigationController.navigateToCreateScheduledShowsActivity(it.show)
            dismiss()
        }

        // The pair carries the show state and the current tab; the tracking event records that tab
        // and whether the user was subscribed.
        viewModel.openLive.observe(viewLifecycleOwner) {
            val state = it.first
            val currentTab = it.second

            navigationController.navigateToBroadcast(
                state.show.broadcastId!!,
                "view_stream_shows_guide "
            )
            snsTracker.track(
                TrackingEvent.SCHEDULED_SHOWS_LIVE_OPENED, bundleOf(
                    "tab" to currentTab,
                    "subscribed" to state.isSubscribed
                )
            )
        }

        viewModel.showStateFavorite.observe(viewLifecycleOwner) {
            // The favorite change is tagged with the source label of this expanded view.
            sharedShowsViewModel.changeFavoriteStatus.onNext(it to "expanded_show_view")
        }

        // The pair holds the streamer data and the back flag; the flag is the only value from the
        // event passed into the long positional argument list, apart from the streamer's ids and
        // network name.
        viewModel.openProfile.observe(viewLifecycleOwner) {
            val streamer = it.first
            val back = it.second

            streamerProfileManager.create(
                streamer.streamerNetworkId,
                streamer.streamerId,
                streamer.streamerSocialNetworkName,
                streamer.streamerTmgUserId,
                "ExpandedShowView ",
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                back,
                false,
                null
            ).show(this)
        }

        // Result from the profile screen after a follow toggle. If the bundle lacks the profile
        // result parcelable, the listener returns and nothing changes.
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _, bundle ->
            val intent =
                bundle.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")
                    ?: return@setFragmentResultListener

            viewModel.changeUserFavoriteStatus.onNext(intent)
        }

        reportView.setOnClickListener {
            viewModel.reportShow.onNext(Unit)
        }

        // Once the view model reports the show as reported, both report controls are hidden. The
        // error observer below shows them again so the user can retry.
        viewModel.showStateReported.observe(viewLifecycleOwner) {
            reportView.visibility = View.GONE
            reportLabelView.visibility = View.GONE
        }

        sharedShowsViewModel.showReportedError.observe(viewLifecycleOwner) {
            reportView.setVisible(true)
            reportLabelView.setVisible(true)
        }

        // The confirmation modal is shown on the parent fragment manager and carries
        // REQUEST_KEY_REPORT_MODAL, so closing it triggers the dismiss below.
        sharedShowsViewModel.showReportedSuccess.observe(viewLifecycleOwner) {
            ModalBuilder(requireContext()).apply {
                title = getString(sns.core.R.string.sns_report_received)
                message = getString(sns.core.R.string.sns_thank_you_for_report, appSpecifics.appDefinition.appName)
                positiveBtn = getString(sns.common.ui.R.string.sns_btn_ok)
                requestKey = REQUEST_KEY_REPORT_MODAL
            }.build()
                .show(parentFragmentManager, null)
        }

        setFragmentResultListener(REQUEST_KEY_REPORT_MODAL) { _, _ -> dismiss() }

        viewModel.isStartShowVisible.observe(viewLifecycleOwner, startShowView::setVisibleOrGone)

        // The order is request, then track, then dismiss. The tab is read from
        // viewModel.currentTab before the sheet closes.
        startShowView.setOnClickListener {
            sharedStartBroadcastViewModel.requestStartBroadcast.onNext(Unit)
            viewModel.snsTracker.track(
                TrackingEvent.SCHEDULED_SHOWS_BROADCAST_STARTED, bundleOf(
                    "tab" to viewModel.currentTab,
                    "source" to "start_stream_shows_guide"
                )
            )
            dismiss()
        }

        calendarView.setOnClickListener { viewModel.calendarClicked.onNext(Unit) }
        // The calendar button and its label always change visibility together.
        viewModel.calendarButtonVisible.observe(viewLifecycleOwner) {
            calendarView.isVisible = it
            calendarLabelView.isVisible = it
        }

        // The pair gives the show state and the end timestamp for the event. The event is inserted
        // as private, not all-day, and marked free.
        viewModel.openCalendar.observe(viewLifecycleOwner) {
            val show = it.first.show
            val showEnd = it.second
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, show.title)
                .putExtra(CalendarContract.Events.ALL_DAY, false)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, show.startTimestamp)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, showEnd)
                .putExtra(CalendarContract.Events.DESCRIPTION, show.description)
                .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
                .apply {
                    // The activity is started only if some app can handle the insert intent, so
                    // with no calendar app the tap does nothing instead of throwing
                    // ActivityNotFoundException.
                    if (resolveActivity(requireContext().packageManager) != null) {
                        startActivity(this)
                    }
                }
        }
    }
}
