/*
 * Turns navigation and dialog events from the live feed's view models into screens, dialogs, web
 * links and a feedback email, and draws no view of its own. Dependencies are injected first.
 * onCreate then builds the three view models and the navigator, and onActivityCreated subscribes
 * to their event streams, so it depends on onCreate having run. Most observers map one event to
 * one action, and many check a fragment tag first so the same dialog is not stacked twice. Results
 * from launched screens and dialogs come back through onActivityResult, which switches on the
 * request code and feeds each outcome back into the view models.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.di.snsComponent
import io.wondrous.sns.profileresult.UserProfileResult
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.MailTo
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.Strings
import com.meetme.util.android.Bundles
import com.meetme.util.android.EmailUtils
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Toaster
import com.meetme.util.androidx.fragment.sharedViewModel
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.announcements.contest.ContestAnnouncementDialogFragment
import io.wondrous.sns.announcements.show.ShowAnnouncementDialogFragment
import io.wondrous.sns.broadcast.StartBroadcastViewModel
import io.wondrous.sns.broadcast.start.BroadcastPrepareStartFragment
import io.wondrous.sns.contentguidelines.ContentGuidelinesFragment
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.live.filters.LiveFiltersActivity
import io.wondrous.sns.livetools.LiveToolsDialogFragment
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.toolsmenu.ToolsMenuDialogFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import javax.inject.Inject
import sns.core.R
import sns.file.loader.DownloadProgress

/**
 * Every observer below uses the fragment itself as the lifecycle owner, which this lint check
 * flags. onCreateView returns null, so there is no view lifecycle to observe with instead.
 */
@SuppressLint("FragmentLiveDataObserve")
open class LiveFeedNavigationFragment : SnsDaggerFragment<LiveFeedNavigationFragment>() {

    @Inject
    lateinit var mSnsFeatures: SnsFeatures

    @Inject
    lateinit var mAppSpecifics: SnsAppSpecifics

    @Inject
    lateinit var mNavFactory: NavigationController.Factory

    @Inject
    lateinit var mTracker: CompositeSnsTracker

    /**
     * This one factory builds all three view models in onCreate.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mProfileRepository: ProfileRepository

    /**
     * Used only when handing a profile event to navigateToStreamerProfile.
     */
    @Inject
    lateinit var mStreamerProfileViewManager: StreamerProfileFragmentManager

    @Inject
    lateinit var mConfigRepository: ConfigRepository

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...). It is assigned in onCreate,
     * and every observer and result branch that touches it runs later.
     */
    private lateinit var mStartBroadcastViewModel: StartBroadcastViewModel
    /**
     * Obtained through sharedViewModel rather than the fragment-scoped provider used for the other
     * two. Nearly every observer and result branch reads or writes it.
     */
    private lateinit var mViewModel: LiveFeedNavigationViewModel
    private lateinit var mRoadblockTriggerViewModel: ProfileRoadblockTriggerViewModel
    /**
     * Built from the injected factory with this fragment. All browser, broadcast, profile, store
     * and settings navigation goes through it.
     */
    private lateinit var mNavigator: NavigationController

    override fun createInjector(): SnsInjector<LiveFeedNavigationFragment> =
        SnsInjector { fragment ->
            snsComponent().feedComponent().inject(fragment)
        }

    /**
     * Returns no layout. The fragment exists only to hold observers and receive results.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here rather than in onActivityCreated so every view model exists before any
        // observer subscribes to it.
        mStartBroadcastViewModel = ViewModelProvider(this, mViewModelFactory).get(StartBroadcastViewModel::class.java)
        mRoadblockTriggerViewModel = ViewModelProvider(this, mViewModelFactory).get(ProfileRoadblockTriggerViewModel::class.java)
        mViewModel = sharedViewModel(LiveFeedNavigationViewModel::class.java, mViewModelFactory)
        mNavigator = mNavFactory.create(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each toLiveDataStream call wraps a view-model source as LiveData. LiveData delivers
        // events only while this fragment is at least started.
        LiveDataUtils.toLiveDataStream(mViewModel.openWebPage).observe(this) { webPageUrl ->
            mNavigator.openWebLink(Uri.parse(webPageUrl))
        }

        // Only the recipient is taken from the parsed mailto destination. The subject is rebuilt
        // from the app name, and the body from the user id, app version and app name, so any
        // subject or body in the destination is dropped.
        LiveDataUtils.toLiveDataStream(mViewModel.sendFeedback).observe(this) { mailTo ->
            val to = MailTo.parse(mailTo.destination).to
            val subject = getString(sns.common.ui.R.string.sns_feedback_email_subject, mAppSpecifics.appDefinition.appName)
            val body = EmailUtils.constructFeedbackEmailBody(
                requireContext(),
                mailTo.userId, mAppSpecifics.appDefinition.appVersion, mAppSpecifics.appDefinition.appName
            )
            EmailUtils.sendEmail(requireContext(), to, subject, body)
        }

        // Unlike the show and contest modals below, this one has no check for an existing dialog
        // before it is shown.
        LiveDataUtils.toLiveDataStream(mViewModel.openWebLinkAnnouncementModal).observe(this) { announcement ->
            val webPageUrl = announcement.webPageUrl
            SnsWebviewDialogFragment.show(this, webPageUrl, WEBVIEW_MODAL_FRAGMENT_TAG)
        }

        // The show and contest modals share ANNOUNCEMENT_MODAL_FRAGMENT_TAG. While either is on
        // screen, a new announcement of either kind is dropped, not queued.
        LiveDataUtils.toLiveDataStream(mViewModel.openShowAnnouncementModal).observe(this) { showId ->
            if (!Fragments.hasFragment(childFragmentManager, ANNOUNCEMENT_MODAL_FRAGMENT_TAG)) {
                ShowAnnouncementDialogFragment().apply {
                    // The show id is the only argument passed, under the key "arguments:show".
                    arguments = bundleOf(
                        "arguments:show" to showId
                    )
                }.show(childFragmentManager, ANNOUNCEMENT_MODAL_FRAGMENT_TAG)
            }
        }

        LiveDataUtils.toLiveDataStream(mViewModel.openContestAnnouncementModal).observe(this) { announcementId ->
            if (!Fragments.hasFragment(childFragmentManager, ANNOUNCEMENT_MODAL_FRAGMENT_TAG)) {
                ContestAnnouncementDialogFragment().apply {
                    arguments = bundleOf(
                        "arguments:announcementId" to announcementId
                    )
                }.show(
                    childFragmentManager, ANNOUNCEMENT_MODAL_FRAGMENT_TAG
                )
            }
        }

        LiveDataUtils.toLiveDataStream(mViewModel.openBroadcast).observe(this) { broadcast ->
            mNavigator.navigateToBroadcast(broadcast.id, broadcast.source)
        }

        // Passes the profile, the self flag and the tracking event straight through, together with
        // the injected profile view manager and this fragment.
        LiveDataUtils.toLiveDataStream(mViewModel.openProfile).observe(this) { openProfile ->
            mNavigator.navigateToStreamerProfile(
                mStreamerProfileViewManager,
                this,
                openProfile.profile,
                openProfile.isSelf,
                openProfile.trackingEvent
            )
        }

        LiveDataUtils.toLiveDataStream(mViewModel.favorited).observe(this) { toast(R.string.sns_favorites_added) }

        // This event and the other m-prefixed events are observed directly, without
        // toLiveDataStream.
        mViewModel.mDeviceHasNoCameraEvent.observe(this) {
            Toaster.toast(requireActivity(), R.string.sns_broadcast_no_camera)
        }

        // The permissions result returns to onActivityResult under
        // REQUEST_CODE_BROADCAST_PERMISSIONS. The rationale message names the app.
        mViewModel.mStartBroadcastingEvent.observe(this) {
            RequestPermissionsFragment.Builder().apply {
                requestId(REQUEST_CODE_BROADCAST_PERMISSIONS)
                rationaleTitle(R.string.sns_broadcast_permissions_title)
                rationaleMessage(getString(R.string.sns_broadcast_permissions_body, mAppSpecifics.appDefinition.appName))
            }.show(this)
        }

        // The alert is shown only when no dialog with CONNECTION_ALERT_TAG exists. On a positive
        // result, onActivityResult stores the time and asks the view model to start broadcasting
        // again.
        mViewModel.mBroadcasterConnectionAlertEvent.observe(this) {
            if (childFragmentManager.findFragmentByTag(CONNECTION_ALERT_TAG) == null) {
                val request = R.id.sns_request_connectionAlert_broadcaster
                SimpleDialogFragment.Builder().apply {
                    setMessage(R.string.sns_broadcast_connection_msg)
                    mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
                    mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_continue
                }.show(childFragmentManager, CONNECTION_ALERT_TAG, request)
            }
        }

        mViewModel.mLiveUnavailableEvent.observe(this) {
            mNavigator.navigateToLiveUnavailableFallback()
        }

        mViewModel.mOpenAppStoreEvent.observe(this) {
            mNavigator.navigateToAppStore()
        }

        // The requested filters are packed under EXTRA_FILTERS into the "resultExtras" bundle of a
        // permissions request. onActivityResult reads EXTRA_FILTERS back from the result under
        // REQUEST_CODE_ADVANCED_FILTERS, then opens the filters screen with them.
        mViewModel.mShowAdvancedFilters.observe(this) {
            RequestPermissionsFragment.Builder().apply {
                requestId(REQUEST_CODE_ADVANCED_FILTERS)
                val extras = Bundles.Builder().apply { bundle.putParcelable(EXTRA_FILTERS, it) }.build()
                args.putBundle("resultExtras", extras)
            }.show(this)
        }

        mViewModel.mOpenToolsEvent.observe(this) {
            // Branch order matters. Any event with visibility false only dismisses the tools menu
            // dialog, whatever its type. StreamerTools is matched by identity and ToolsMenu by
            // type. A visible event of any other type does nothing.
            when {
                !it.visibility -> FragmentUtils.dismissDialog(childFragmentManager, "ToolsMenuDialogFragment")
                it === StreamerTools -> {
                    if (childFragmentManager.findFragmentByTag("LiveToolsDialogFragment") == null) {
                        // Tracking fires only when a new dialog is actually shown, not when one
                        // with the same tag is already open.
                        mTracker.track(TrackingEvent.STREAMER_TOOLS_OPENED_MENU)
                        LiveToolsDialogFragment.showDialog(this)
                    }
                }
                it is ToolsMenu -> {
                    if (childFragmentManager.findFragmentByTag("ToolsMenuDialogFragment") == null) {
                        mTracker.track(TrackingEvent.TOOLS_MENU_OPENED_MENU)
                        ToolsMenuDialogFragment.newInstance(
                            getString(R.string.sns_tools_menu_header), it.items, false
                        ).show(childFragmentManager, "ToolsMenuDialogFragment")
                    }
                }
            }
        }

        // Opens the app-supplied content guidelines screen with the guidelines and terms URLs
        // carried by the event.
        LiveDataUtils.toLiveDataStream(mStartBroadcastViewModel.showContentGuideline)
            .observe(this) { permissions ->
                startActivity(
                    mAppSpecifics.getContentGuidelinesActivityIntent(
                        requireContext(),
                        permissions.guidelinesUrl,
                        permissions.termsOfServicesUrl
                    )
                )
            }
        LiveDataUtils.toLiveDataStream(mStartBroadcastViewModel.showPrepareStartPage)
            .observe(this) { result ->
                val fm = childFragmentManager
                // A failure shows a connection toast. A success opens the prepare screen only
                // while the download is InProgress and no fragment with that tag exists. Any other
                // progress state is ignored here.
                if (result.isFailure) {
                    Toaster.toast(
                        requireContext(),
                        sns.common.ui.R.string.sns_error_unknown_check_connection
                    )
                } else if (result.data is DownloadProgress.InProgress) {
                    if (fm.findFragmentByTag("BroadcastPrepareStartFragment") == null) {
                        BroadcastPrepareStartFragment().show(fm, "BroadcastPrepareStartFragment")
                    }
                }
            }
        // The message is built from the app name and a duration string formatted from the cooldown
        // in milliseconds. The modal is shown on the parent fragment manager under
        // R.id.sns_request_stream_cooldown.
        LiveDataUtils.toLiveDataStream(mStartBroadcastViewModel.showCooldownDialog)
            .observe(this) { cooldownMilliseconds ->
                ModalBuilder(requireContext()).apply {
                    title = getString(R.string.sns_guidelines_cooldown_dialog_title)
                    message = getString(
                        R.string.sns_guidelines_cooldown_dialog_message,
                        mAppSpecifics.appDefinition.appName,
                        ContentGuidelinesFragment.getCooldownDurationString(
                            resources,
                            cooldownMilliseconds
                        )
                    )
                    positiveBtn = getString(R.string.sns_guidelines_cooldown_dialog_guidlines_btn)
                    negativeBtn = getString(sns.common.ui.R.string.sns_btn_close)
                }.build().show(parentFragmentManager, null, R.id.sns_request_stream_cooldown)
            }
        // Starting the broadcast waits for this event rather than following the permissions result
        // directly.
        LiveDataUtils.toLiveDataStream(mStartBroadcastViewModel.streamingAllowed)
            .observe(this) {
                mNavigator.startBroadcasting()
            }

        // Fed either by the view model or by the top streamer learn-more branch of
        // onActivityResult, which sets this value after loading the URL from the live config.
        mViewModel.mTopStreamerLearnMoreUrl.observe(this) {
            mNavigator.openWebLink(Uri.parse(it))
        }

        mViewModel.mShouldRequirePhotoToStreamEvent.observe(this) {
            ModalBuilder(requireContext()).apply {
                title = getString(R.string.sns_go_live_photo_required_title)
                message = getString(R.string.sns_go_live_photo_required_message)
                positiveBtn = getString(sns.common.ui.R.string.sns_btn_ok)
            }.build()
                .show(parentFragmentManager, null, R.id.sns_request_profile_photo_required)
        }

        // The "startBroadcast" argument matches the key passed to shouldShowRoadblock below.
        mViewModel.mShowProfileRoadblockEvent.observe(this) {
            SnsProfileRoadblockDialogFragment.show(childFragmentManager, ProfileRoadblockArgs("startBroadcast"))
        }
        // The roadblock check runs only when the feature is active. Otherwise roadblockRequired is
        // never set from here. The subscription is added through addDisposable so it is released
        // together with the fragment's other disposables.
        if (mSnsFeatures.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
            addDisposable(
                mRoadblockTriggerViewModel.useCase
                    .shouldShowRoadblock("startBroadcast")
                    .subscribe { shouldShow -> mViewModel.roadblockRequired = shouldShow }
            )
        }

        // A follow toggle whose bundle lacks the profile result is ignored. A present result is
        // pushed into favoriteChange.
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { key, bundle ->
            bundle.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")?.let {
                mViewModel.favoriteChange.onNext(it)
            }
        }
    }

    /**
     * Each request code has its own branch. Most branches act only on Activity.RESULT_OK. The
     * advanced-filters branch acts on every result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == R.id.sns_request_top_streamer_learn_more) {
            if (resultCode == Activity.RESULT_OK) {
                val viewModel = mViewModel
                // The disposable is added to the view model, not the fragment. The config is read
                // on the io scheduler, and the URL is set on the main thread, because setValue
                // must run there.
                viewModel.addDisposable(
                    viewModel.mConfigRepository.liveConfig
                        .map { it.topStreamerConfig }
                        .map { it.learnMoreUrl }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(viewModel.mTopStreamerLearnMoreUrl::setValue)
                )
            }
        } else if (requestCode == R.id.sns_request_top_gifter_learn_more) {
            if (resultCode == Activity.RESULT_OK) {
                // A URL that Strings.isEmpty reports as empty is skipped, so no browser is opened.
                val url = data!!.getStringExtra("com.meetme.intent.extra.topGifterDialogIntentResult")
                if (!Strings.isEmpty(url)) {
                    mNavigator.openWebLink(Uri.parse(url))
                }
            }
        } else if (requestCode == sns.runtime.permissions.R.id.sns_request_permissions_rationale) {
            // Opens the permission settings only when the rationale dialog is accepted.
            if (resultCode == Activity.RESULT_OK) {
                mNavigator.openPermissionSettings()
            }
        } else if (requestCode == R.id.sns_request_connectionAlert_broadcaster) {
            if (resultCode == Activity.RESULT_OK) {
                // The acceptance time is stored before broadcasting is triggered again, so the
                // preference is already updated when the start flow reads it.
                mViewModel.mConnectionAlertPreference.set(System.currentTimeMillis())
                mViewModel.triggerStartBroadcasting()
            }
        } else if (requestCode == REQUEST_CODE_BROADCAST_PERMISSIONS) {
            // Compared against 1, not Activity.RESULT_OK. Any other code does nothing here.
            if (resultCode == 1) {
                mStartBroadcastViewModel.checkStreamingPermissions.onNext(Unit)
            }
        } else if (requestCode == REQUEST_CODE_ADVANCED_FILTERS) {
            // The filters from the permissions step are forwarded to LiveFiltersActivity. Its
            // result arrives under REQUEST_CODE_ADVANCED_FILTERS_DIALOGS, the second step of this
            // chain.
            val filters = data!!.getParcelableExtra<SnsSearchFilters>(EXTRA_FILTERS)
            val intent = Intent(requireContext(), LiveFiltersActivity::class.java)
                .putExtra(EXTRA_FILTERS, filters)
            startActivityForResult(intent, REQUEST_CODE_ADVANCED_FILTERS_DIALOGS)
        } else if (requestCode == REQUEST_CODE_ADVANCED_FILTERS_DIALOGS) {
            // Only an accepted result that carries data replaces the stored search filters.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val filters = data.getParcelableExtra<SnsSearchFilters>(EXTRA_FILTERS)
                mViewModel.mSearchRepository.updateSearchFilters(filters!!)
            }
        } else if (requestCode == R.id.sns_request_tools_dialog) {
            if (resultCode == Activity.RESULT_OK) {
                // Setting StreamerTools re-enters the tools observer, which shows the live tools
                // dialog unless one is already open.
                mViewModel.mOpenToolsEvent.value = StreamerTools
            }
        }
    }

    companion object {
        /**
         * These two tags are public so other code can look up the announcement and webview dialogs
         * by tag.
         */
        const val ANNOUNCEMENT_MODAL_FRAGMENT_TAG = "ANNOUNCEMENT_MODAL_FRAGMENT_TAG"
        const val WEBVIEW_MODAL_FRAGMENT_TAG = "WEBVIEW_MODAL_FRAGMENT_TAG"

        /**
         * The three request codes differ from one another, so each step of the advanced-filters
         * and broadcast-permission flows reaches its own branch in onActivityResult.
         */
        private const val REQUEST_CODE_ADVANCED_FILTERS = 1
        private const val REQUEST_CODE_ADVANCED_FILTERS_DIALOGS = 258
        private const val REQUEST_CODE_BROADCAST_PERMISSIONS = 3

        /**
         * The same key is used in the permission result extras, the LiveFiltersActivity intent and
         * its returned result, so all three steps must agree on it.
         */
        private const val EXTRA_FILTERS = "filters"

        /**
         * Keeps a single connection alert on screen at a time.
         */
        private const val CONNECTION_ALERT_TAG = "CONNECTION_ALERT_TAG"
    }
}
