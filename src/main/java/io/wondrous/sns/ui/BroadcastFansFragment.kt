/*
 * Shows a broadcast's current viewers in a paged RecyclerView, with fans placed above the other
 * viewers, and on the broadcaster's end screen lets the broadcaster select fans and send them a
 * thanks message. onViewCreated reads the arguments, picks a header decoration from each
 * live-config emission and loads a page. loadNextViewersPage and the pull-to-refresh listener both
 * go through loadCurrentViewers, which zips a viewers page with config flags and then either
 * builds the adapter or appends to it. Row clicks open a mini profile, and checkboxes either
 * follow or select. The select-fans mode is shared between the adapter and
 * BroadcasterEndHeaderItemDecoration, and onFansSelectedChanged keeps the header label and the
 * lazily inflated thanks bar in step with it.
 */
package io.wondrous.sns.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Nullable
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.Strings
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.HeaderItemDecoration
import com.meetme.util.android.recyclerview.RecyclerViews
import com.meetme.utils.rxjava.CompletableSubscriber
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import sns.option.toOption
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.LiveBroadcastActivityHelper
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.VideoEventsViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.di.Injector
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.adapters.ViewerAdapter
import io.wondrous.sns.ui.adapters.ViewerChatAdapter
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerModeArgs
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager

import javax.inject.Inject

import sns.core.R
import sns.live.subs.data.SubscriptionsRepository
import sns.media.picker.MediaPicker
import sns.media.picker.MediaPickerUri
import sns.media.picker.VisualMediaType

class BroadcastFansFragment : SnsFragment(), ViewerAdapter.IBroadcastViewersCallback,
    ViewerChatAdapter.BroadcastViewersOpenChatCallback,
    RecyclerViews.OnScrollAutoPagingListener.OnAutoPageListener,
    BroadcasterEndHeaderItemDecoration.BroadcasterEndHeaderCallback {

    /**
     * Fetched in onCreate with the activity as owner, so every fragment of that activity using the
     * same factory gets this same instance.
     */
    lateinit var mVideoEventsViewModel: VideoEventsViewModel

    @Inject
    lateinit var mImageLoader: SnsImageLoader

    @Inject
    lateinit var mVideoRepository: VideoRepository

    @Inject
    lateinit var mAppSpecifics: SnsAppSpecifics

    @Inject
    lateinit var mTracker: CompositeSnsTracker

    @Inject
    lateinit var mProfileRepository: ProfileRepository

    @Inject
    lateinit var mConfigRepository: ConfigRepository

    @Inject
    lateinit var mSubscriptionsRepository: SubscriptionsRepository

    @Inject
    lateinit var mSnsProfileRepository: SnsProfileRepository

    @Inject
    lateinit var mRxTransformer: RxTransformer

    @Inject
    lateinit var mMiniProfileManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mFeatures: SnsFeatures

    @Inject
    lateinit var mRoadblockTriggerViewModel: ProfileRoadblockTriggerViewModel

    var mRecyclerView: RecyclerView? = null
    var mMultiStateView: SnsMultiStateView? = null
    /**
     * Created on the first non-empty page and not cleared in onDestroyView. A recreated view
     * therefore reuses it: its rows are reset there, and loadCurrentViewers reattaches it to the
     * new RecyclerView.
     */
    var mViewerAdapter: ViewerAdapter? = null
    var mBroadcastId: String? = null
    var mIsBroadcasting = false
    var mIsOnEndScreen = false
    /**
     * Set to true just before a page request starts and back to false when it succeeds or fails.
     */
    var mFetchingViewers = false
    var mIsBouncer = false
    /**
     * Both decorations are removed from the RecyclerView at the start of onViewCreated, because
     * these fields outlive the view.
     */
    var mDefaultHeaderDecoration: HeaderItemDecoration? = null
    var mBroadcasterEndHeaderDecoration: BroadcasterEndHeaderItemDecoration? = null
    /**
     * The thanks bar views stay null until the ViewStub is inflated the first time fans are
     * selected in onFansSelectedChanged.
     */
    var mContainerThanksMsg: ViewGroup? = null
    var mTxtThanksMessage: EditText? = null
    var mSendBtn: View? = null

    /**
     * Only updated when the PROFILE_ROADBLOCK feature is active. While true, a row click shows the
     * roadblock dialog instead of a profile.
     */
    var mShouldShowRoadblock: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so mViewModelFactory is already set when the view model is
        // requested two lines below.
        Injector.get(context).inject(this)
        super.onCreate(savedInstanceState)
        mVideoEventsViewModel = ViewModelProvider(requireActivity(), mViewModelFactory).get(
            VideoEventsViewModel::class.java
        )
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_broadcast_fans, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The rows are emptied and the removal is announced before the view references are
        // dropped. The adapter object survives, so its next page starts from an empty collection.
        mViewerAdapter?.let {
            val count = it.itemCount
            it.mCollection.reset()
            it.notifyItemRangeRemoved(0, count)
        }
        mRecyclerView = null
        mMultiStateView = null
        // Clearing the adapter's disposables and its callback stops it from reaching this fragment
        // while no view exists.
        mViewerAdapter?.let {
            it.mCompositeDisposable.clear()
            it.mCallback = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.sns_viewers_rv)
        mMultiStateView = view.findViewById(R.id.sns_broadcast_fans_multi_state_view)
        mMultiStateView?.run {
            // Pull gestures and nested scrolling are turned off. The refresh listener set below is
            // still the path used by the refresh() calls in the error and empty-state action
            // buttons.
            enableRefreshing(false)
            enableNestedScroll(false)
            setOnRefreshListener {
                mFetchingViewers = true
                // Pending requests are cleared before the rows are reset, so a late result from an
                // earlier page is not appended to the emptied list.
                clearDisposables()
                // A pull to refresh always restarts at the first page, replacing the rows shown.
                mViewerAdapter?.let {
                    val count = it.itemCount
                    it.mCollection.reset()
                    it.notifyItemRangeRemoved(0, count)
                }
                loadCurrentViewers("0")
            }
        }
        mRecyclerView?.run {
            // The auto-paging scroll listener reports back to this fragment. A layout manager set
            // by the layout is kept; otherwise a vertical LinearLayoutManager is installed.
            val listener = RecyclerViews.OnScrollAutoPagingListener()
            listener.mListener = this@BroadcastFansFragment
            addOnScrollListener(listener)
            (layoutManager
                ?: LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)).also {
                layoutManager = it
            }
        }
        val args = requireArguments()
        mIsOnEndScreen = args.getBoolean("args:isOnEndScreen")
        // broadcast_id must be present in the arguments; if it is missing, the !! throws here.
        mBroadcastId = args.getString("args:broadcast_id")!!
        mIsBroadcasting = args.getBoolean("args:isBroadcasting")
        mIsBouncer = args.getBoolean("args:isBouncer")

        mDefaultHeaderDecoration?.also { mRecyclerView?.removeItemDecoration(it) }
        mBroadcasterEndHeaderDecoration?.also { mRecyclerView?.removeItemDecoration(it) }
        // Nulling the end header makes the config subscriber build a new one bound to the current
        // RecyclerView instead of reusing the old view's instance.
        mBroadcasterEndHeaderDecoration = null
        if (mFeatures.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
            // The use case is asked about the "streamInteraction" trigger, the same key the
            // roadblock dialog is opened with on row clicks.
            mRoadblockTriggerViewModel.useCase.shouldShowRoadblock("streamInteraction").observe { shouldShow: Boolean ->
                mShouldShowRoadblock = shouldShow
            }
        }
        addDisposable(
            mConfigRepository.liveConfig.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { config ->
                    val enableBroadcastEndSend = config.isSendingFansMessageAfterBroadcastingEnabled
                    // The end-screen header, with its select-fans controls, is used only when
                    // broadcasting, on the end screen, and enabled by config. It is created once
                    // per view. In every other case the default section header is used.
                    if (mIsBroadcasting && mIsOnEndScreen && enableBroadcastEndSend) {
                        if (mBroadcasterEndHeaderDecoration == null) {
                            mBroadcasterEndHeaderDecoration = BroadcasterEndHeaderItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.sns_viewer_list_header_height), this,
                                mRecyclerView
                            )
                            mRecyclerView?.addItemDecoration(mBroadcasterEndHeaderDecoration!!)
                        }
                    } else {
                        mDefaultHeaderDecoration = HeaderItemDecoration(
                            resources.getDimensionPixelSize(R.dimen.sns_viewer_list_header_height),
                            true, this, R.layout.sns_header_layout, R.id.sns_header_title
                        )
                        mRecyclerView?.addItemDecoration(mDefaultHeaderDecoration!!)
                    }
                    // Each config emission then loads a page. With no adapter, or an adapter whose
                    // score is empty, this is the first page ("0").
                    loadNextViewersPage()
                }
        )
        // An interrupted connection replaces the list with the network error state. Its action
        // button refreshes, which restarts loading at the first page.
        mVideoEventsViewModel.connectionInterrupted.observe { _: Unit ->
            mMultiStateView?.showErrorNetwork()
            mMultiStateView?.setActionBtnOnClickListener {
                mMultiStateView?.refresh()
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "com.meetme.intent.action.TOGGLE_FOLLOW",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")?.let {
                // The result reports the current following state, so the opposite is passed: a
                // user shown as followed is unfollowed and vice versa.
                followUser(it.mDetails, !it.following)
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "com.meetme.intent.action.BLOCK",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<UserProfileResult?>("com.meetme.intent.extra.profileIntentResult")?.let {
                val parseUserId = it.parseUserId
                // Nothing happens for a result with no parseUserId. Otherwise the broadcast
                // callbacks must be a LiveBroadcastActivityHelper, or the cast throws.
                if (!Strings.isEmpty(parseUserId)) {
                    findBroadcastCallbacks()?.run {
                        val tmgUserId = it.mDetails.tmgUserId
                        (this as LiveBroadcastActivityHelper).onUserBlocked(parseUserId!!, tmgUserId)
                    }
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "com.meetme.intent.action.REPORT",
            viewLifecycleOwner
        ) { _, bundle ->
            val isUserBlocked = bundle.getBoolean("com.meetme.intent.extra.userBlockedResult", false)
            // The blocked flag defaults to false when the result bundle lacks it.
            findBroadcastCallbacks()?.also { helper ->
                (helper as LiveBroadcastActivityHelper).showBroadcasterReportedDialog(isUserBlocked)
            }
        }

        // The listener is on childFragmentManager, matching the picker that the thanks bar's photo
        // button starts with this fragment. Whatever is picked, selection mode is then left
        // through onClickedCancel.
        childFragmentManager.setFragmentResultListener(
            "MEDIA_PICKER_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            val selectedUris = BundleCompat.getParcelableArrayList(
                bundle,
                "MEDIA_PICKER_RESULT_URIS",
                MediaPickerUri::class.java
            )
            if (!selectedUris.isNullOrEmpty()) {
            }
            onClickedCancel()
        }
    }

    fun loadCurrentViewers(anchor: String?) {
        // Only the first page replaces the list with the loading state; later pages keep the
        // current rows visible while they load.
        if ("0" == anchor) {
            mMultiStateView?.showLoading()
        }
        // shared between the location display flag and the subscriber badge url
        val liveConfig = mConfigRepository.liveConfig.replay().refCount()
        // Observable.zip waits for one item from each source. Because the viewers source comes
        // from firstOrError, at most one zipped object is emitted per call.
        addDisposable(
            Observable.zip(
                liveConfig
                    .map { it.isModbotViewerEnabled }
                    .firstOrError()
                    .flatMap { isModBotViewerEnabled ->
                        // A page of the broadcast's current viewers (10 a page, as the tree's
                        // other viewer lists load them).
                        mVideoRepository.getCurrentViewers(
                            mBroadcastId!!,
                            anchor ?: "0",
                            10
                        ).map { Pair(it, isModBotViewerEnabled) }
                    }.subscribeOn(Schedulers.io()).toObservable(),
                liveConfig.map { it.isLocationDisplayEnabled },
                Observable.just(mFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
                    .switchIfTrueOrElseEmptyOption {
                        // take(1) keeps this source to a single badge url even if the live config
                        // emits again.
                        liveConfig.map { it.streamerSubscriptionConfig.badgeUrl.toOption() }.take(1)
                    }
            ) { viewers, locationUserInfo, subscriberUrl ->
                BroadcastFansZipObject(
                    viewers.first, viewers.second,
                    locationUserInfo, subscriberUrl.orNull()
                )
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { broadcastFansZipObject ->
                        val viewers = broadcastFansZipObject.viewersCollection
                        // Comparing with true makes a null flag count as false.
                        val isModBotViewerEnabled = true == broadcastFansZipObject.isModbotViewerEnabled
                        val showUserInfo = true == broadcastFansZipObject.isLocationDisplayEnabled

                        // When modbot viewers are off, an empty page only shows the empty state if
                        // nothing is listed yet. An empty later page leaves the existing rows as
                        // they are.
                        if (!isModBotViewerEnabled && viewers.objects.isEmpty()) {
                            if (mViewerAdapter == null || mViewerAdapter!!.collectionResponse.objects.isEmpty()) {
                                mMultiStateView?.run {
                                    showEmptyGeneric()
                                    setActionBtnOnClickListener {
                                        mMultiStateView?.refresh()
                                    }
                                }
                            }
                        } else {
                            if (mViewerAdapter == null) {
                                // The current user's id is passed to the adapter only while
                                // broadcasting. Viewers get null.
                                val myUserId: String? = when {
                                    mIsBroadcasting -> mProfileRepository.getCurrentUserSync()?.objectId
                                    else -> null
                                }
                                // The chat-capable adapter is used only when broadcasting, on the
                                // end screen, and when the app allows messaging viewers
                                // afterwards. It receives this fragment as both of its callbacks.
                                mViewerAdapter = when {
                                    mIsBroadcasting &&
                                        mIsOnEndScreen &&
                                        mAppSpecifics.canSendViewersMessageAfterBroadcasting() -> {
                                        ViewerChatAdapter(
                                            viewers,
                                            this,
                                            this,
                                            mImageLoader,
                                            myUserId,
                                            mAppSpecifics.appDefinition.appName,
                                            broadcastFansZipObject.subscriberBadgeUrl
                                        )
                                    }
                                    else -> {
                                        ViewerAdapter(
                                            viewers,
                                            this,
                                            mImageLoader,
                                            myUserId,
                                            mAppSpecifics.appDefinition.appName,
                                            broadcastFansZipObject.subscriberBadgeUrl
                                        )
                                    }
                                }
                                if (mIsBroadcasting && mIsOnEndScreen) {
                                    // On the end screen rows start in FOLLOWING mode, where a
                                    // checkbox toggle follows or unfollows the fan (see
                                    // onViewChecked).
                                    mViewerAdapter?.setSelectionMode(ViewerAdapter.SelectionMode.FOLLOWING)
                                }
                                mViewerAdapter!!.mModBotViewerEnabled = isModBotViewerEnabled
                                mViewerAdapter!!.notifyDataSetChanged()
                                mRecyclerView?.adapter = mViewerAdapter
                            } else {
                                // This handles the case where the adapter outlived an earlier view
                                // and is not yet attached to this RecyclerView.
                                if (mRecyclerView?.adapter != mViewerAdapter) {
                                    mRecyclerView?.adapter = mViewerAdapter
                                }
                                val viewerAdapter = mViewerAdapter!!
                                // Fans are placed before the other viewers only when the adapter
                                // holds nothing yet, as on a first page after a reset. In that
                                // case objects grows by fans.size before it is appended.
                                if (viewerAdapter.collectionResponse.objects.isEmpty()) {
                                    val fans = viewers.fans
                                    if (!fans.isEmpty()) {
                                        viewers.objects.addAll(0, fans)
                                    }
                                }
                                // The insert position is read before the append, so the notified
                                // range covers exactly the new rows. For example, 12 existing rows
                                // plus a page of 10 notifies positions 12 to 21.
                                val positionStart = viewerAdapter.itemCount
                                val itemCount = viewers.objects.size
                                viewerAdapter.mCollection.append(viewers)
                                viewerAdapter.notifyItemRangeInserted(positionStart, itemCount)
                            }
                            mMultiStateView!!.showContent()
                            // The location flag can change between pages. When it does, every row
                            // is rebound, not just the new ones.
                            if (mViewerAdapter!!.mShowUserInfo != showUserInfo) {
                                mViewerAdapter!!.mShowUserInfo = showUserInfo
                                mViewerAdapter!!.notifyDataSetChanged()
                            }
                        }
                        mFetchingViewers = false
                    }
                ) { error: Throwable? ->
                    if (error is ConnectionFailedException) {
                        mMultiStateView?.showErrorNetwork()
                    } else {
                        mMultiStateView?.showErrorGeneric()
                    }
                    mFetchingViewers = false
                    mMultiStateView?.setActionBtnOnClickListener {
                        mMultiStateView?.refresh()
                    }
                }
        )
    }

    /**
     * Loads the viewers page following the adapter's current score, or the first page when there is none.
     */
    fun loadNextViewersPage() {
        // Without a broadcast id no request is made; the case is only reported to the tracker.
        when {
            Strings.isEmpty(mBroadcastId) -> mTracker.trackException(Exception("refreshViewers() with mBroadcast null"))
            else -> {
                // The collection's score serves as the paging cursor. A missing adapter or an
                // empty score falls back to "0", which loadCurrentViewers treats as a first page
                // and shows loading for.
                val anchor = mViewerAdapter?.run {
                    val anchor = mCollection.score
                    if (Strings.isEmpty(anchor)) "0" else anchor
                } ?: "0"
                mFetchingViewers = true
                clearDisposables()
                loadCurrentViewers(anchor)
            }
        }
    }

    override fun onItemClicked(view: View) {
        if (mShouldShowRoadblock) {
            SnsProfileRoadblockDialogFragment.show(
                childFragmentManager,
                ProfileRoadblockArgs("streamInteraction")
            )
            return
        }
        // NO_POSITION (for example, for a row being removed) ends the click with no action.
        // Otherwise the row is read as an SnsVideoViewer from the adapter's objects.
        val position = mRecyclerView!!.getChildAdapterPosition(view)
        val details = when (position) {
            RecyclerView.NO_POSITION -> null
            else -> (mViewerAdapter!!.collectionResponse.objects[position] as SnsVideoViewer).userDetails
        }
        details ?: return
        when {
            // Details already loaded open the profile at once. Otherwise they are fetched off the
            // main thread and the profile opens on success; a failed fetch opens nothing.
            details.isDataAvailable -> displayProfile(details)
            else -> {
                addDisposable(
                    details.fetchIfNeeded()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SnsUserDetails>() {
                            override fun onSuccess(details: SnsUserDetails) {
                                displayProfile(details)
                            }

                            override fun onError(e: Throwable) {}
                        })
                )
            }
        }
    }

    override fun onChatButtonClicked(details: SnsUserDetails) {
        // opening a chat from the fans list is not supported
        context ?: throw NullPointerException("context")
        throw UnsupportedOperationException("Not implemented")
    }

    override fun onViewChecked(view: View, checked: Boolean) {
        // The click comes from a checkbox, so its parent row view is what gets mapped to an
        // adapter position.
        val position = mRecyclerView!!.getChildAdapterPosition(view.parent as View)
        val details = when (position) {
            RecyclerView.NO_POSITION -> null
            else -> (mViewerAdapter!!.collectionResponse.objects[position] as SnsVideoViewer).userDetails
        }
        details ?: return
        mViewerAdapter!!.setFanSelected(details, checked)
        // Outside select-fans mode a toggle is a follow or unfollow. Inside it, the toggle only
        // changes the selection and refreshes the header and thanks bar.
        if (mBroadcasterEndHeaderDecoration == null ||
            !mBroadcasterEndHeaderDecoration!!.mIsSelectingFans
        ) {
            followUser(details, checked)
        } else {
            onFansSelectedChanged()
        }
    }

    fun displayProfile(details: SnsUserDetails) {
        // make sure the profile is not currently displayed
        when (mMiniProfileManager.exists(this)) {
            true -> return
            else -> {
                val user = details.user
                val currentUserId = mProfileRepository.getCurrentUserSync()?.objectId
                val messagesFragment = FragmentUtils.getFragmentsOfClass(
                    requireActivity().supportFragmentManager,
                    ChatMessagesFragment::class.java
                )
                // The first ChatMessagesFragment in the activity, if there is one, is asked
                // whether this user is a chat participant. Only then is the participant's objectId
                // passed as isViewer; otherwise null is passed.
                val chatParticipant: SnsChatParticipant? = when {
                    messagesFragment?.isNotEmpty() == true -> (messagesFragment[0] as ChatMessagesFragment).mViewModel.findParticipant(user.objectId)
                    else -> null
                }
                val isViewer = when {
                    chatParticipant != null -> chatParticipant.objectId
                    else -> null
                }
                mMiniProfileManager.create(
                    user.objectId,
                    "miniprofile_via_stream_viewers_list",
                    mBroadcastId,
                    isViewer,
                    mIsBroadcasting,
                    false,
                    mIsBouncer,
                    TextUtils.equals(user.objectId, currentUserId),
                    null,
                    null,
                    false,
                    false,
                    null
                ).show(this)
            }
        }
    }

    /**
     * Follows or unfollows the user and updates the matching fan entry.
     */
    fun followUser(details: SnsUserDetails, checked: Boolean) {
        // The follow request runs without waiting for a result. The local fan entry is updated
        // right away, and only the first fan with a matching user objectId is changed.
        mSnsProfileRepository.follow(details.tmgUserId, checked, "end_stream_streamer", null)
            .compose(mRxTransformer.completableSchedulers())
            .subscribe(CompletableSubscriber())
        for (viewer in mViewerAdapter!!.mCollection.fans) {
            if (details.user.objectId.equals(viewer.userDetails.user.objectId)) {
                viewer.isFollowed = checked
                break
            }
        }
    }

    override fun getSectionHeader(position: Int): String? {
        // the adapter may not be loaded yet
        val adapter = mViewerAdapter ?: return ""
        // Positions from numFans onward are under the viewers header. Fans get the gifters header,
        // except in selecting mode, where it shows the count: for example, 2 selected fans give
        // the plural string for 2, and 0 gives the plain select prompt.
        return when {
            position >= adapter.numFans -> getString(sns.common.ui.R.string.sns_header_viewers)
            mBroadcasterEndHeaderDecoration?.mIsSelectingFans != true -> getString(sns.common.ui.R.string.sns_header_gifters)
            else -> {
                val selectedCount = adapter.mSelectedFans.size
                when {
                    selectedCount > 0 -> resources.getQuantityString(
                        R.plurals.sns_selected_gifters_chat,
                        selectedCount, selectedCount
                    )
                    else -> getString(R.string.sns_select_gifters_chat)
                }
            }
        }
    }

    override fun isHeader(pos: Int) = mViewerAdapter?.let {
        // Headers sit at the first row and at the first non-fan row. With no fans, both conditions
        // point to position 0.
        pos == 0 || pos == it.numFans
    } ?: false

    override fun isSelectableFansHeader(pos: Int) = when {
        // Only the fan rows of a broadcaster's end screen get the selectable header.
        !mIsBroadcasting || !mIsOnEndScreen -> false
        else -> mViewerAdapter?.run {
            pos < numFans
        } ?: false
    }

    override fun onClickedSelectFans() {
        // This needs the end-screen header decoration. The !! throws if that decoration was never
        // created.
        mBroadcasterEndHeaderDecoration!!.mIsSelectingFans = true
        mViewerAdapter!!.setSelectionMode(ViewerAdapter.SelectionMode.SELECTION)
        // Entering the mode selects every fan, so a message can be sent at once to all of them.
        mViewerAdapter!!.selectAllFans(true)
        onFansSelectedChanged()
    }

    override fun onClickedSelectAll() {
        val adapter = mViewerAdapter!!
        // This works as a toggle: if every fan is selected, all are cleared; otherwise all are
        // selected.
        adapter.selectAllFans(!adapter.areAllFansSelected())
        onFansSelectedChanged()
    }

    override fun onClickedCancel() {
        mBroadcasterEndHeaderDecoration!!.mIsSelectingFans = false
        mViewerAdapter!!.setSelectionMode(ViewerAdapter.SelectionMode.FOLLOWING)
        // The keyboard is hidden only if the thanks bar was ever inflated. The call to
        // onFansSelectedChanged below then hides the bar, because selecting is now false.
        if (mTxtThanksMessage != null) {
            val inputMethodManager = activity!!.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(mTxtThanksMessage!!.windowToken, 0)
        }
        onFansSelectedChanged()
    }

    fun onFansSelectedChanged() {
        val selectedCount = mViewerAdapter!!.mSelectedFans.size
        mBroadcasterEndHeaderDecoration!!.mLblSelectAll.setText(
            if (mViewerAdapter!!.areAllFansSelected()) R.string.sns_select_none else sns.common.ui.R.string.sns_select_all
        )
        // The redraw of the decorations is posted rather than run inline, so the headers show the
        // new count and label.
        handler!!.post { mRecyclerView!!.invalidateItemDecorations() }
        if (selectedCount > 0 && mBroadcasterEndHeaderDecoration!!.mIsSelectingFans) {
            // The ViewStub can be inflated only once. The null check makes the listeners below get
            // attached a single time, and later calls only show or hide the bar.
            if (mContainerThanksMsg == null) {
                mContainerThanksMsg = view!!.findViewById<ViewStub>(R.id.sns_broadcaster_thanks_msg_stub)
                    .inflate() as ViewGroup
                mTxtThanksMessage = mContainerThanksMsg!!.findViewById(R.id.sns_txt_thanks)
                mSendBtn = mContainerThanksMsg!!.findViewById(R.id.sns_btn_send_thanks)
                mSendBtn!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        sendThanksToFans()
                    }
                })
                mTxtThanksMessage!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Typing enables Send only while the field has text. The keyboard's send
                        // action is not gated this way and relies on the hint fallback in
                        // sendThanksToFans.
                        mSendBtn!!.isEnabled = !Strings.isEmpty(s)
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
                mTxtThanksMessage!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            sendThanksToFans()
                            return true
                        }
                        return false
                    }
                })

                // The gallery picker allows a single image, limited to JPEG or PNG.
                val mediaPickerArgs = MediaPickerModeArgs.Gallery(
                    1,
                    VisualMediaType.ImageOnly,
                    listOf("image/jpeg", "image/png")
                )

                mContainerThanksMsg!!.findViewById<View>(R.id.sns_btn_send_thanks_photo).setOnClickListener {
                    MediaPicker.startChooser(this@BroadcastFansFragment, mediaPickerArgs)
                }
            }
            mContainerThanksMsg!!.visibility = View.VISIBLE
        } else if (mContainerThanksMsg != null) {
            mContainerThanksMsg!!.visibility = View.GONE
        }
    }

    private fun sendThanksToFans() {
        if (mViewerAdapter == null || mTxtThanksMessage == null) {
            return
        }
        val msg = mTxtThanksMessage!!.text.toString()
        val adapter = mViewerAdapter!!
        val tmgIds = ArrayList<String>()
        // Only selected fans are collected, and the broadcaster's own entry is skipped. For
        // example, 3 selected fans that include the broadcaster yield 2 ids.
        for (viewer in adapter.mCollection.fans) {
            if (adapter.isSelected(viewer.userDetails) && !adapter.isSelfBroadcaster(viewer.userDetails)) {
                tmgIds.add(viewer.objectId)
            }
        }
        // The toast text is either the no-selection notice or the sent-count message. Only the
        // second case sends anything, leaves selection mode and tracks the event.
        val errorMsg = when {
            tmgIds.isEmpty() -> {
                getString(R.string.sns_broadcaster_end_thanks_no_selection)
            }
            else -> {
                val finalMsg = when (Strings.isEmpty(msg)) {
                    // An empty message falls back to the field's hint, so a send from the keyboard
                    // with no text still carries a message.
                    true -> mTxtThanksMessage!!.hint.toString()
                    else -> msg
                }
                // The send runs without waiting for a result; the toast below reports the send
                // before the repository has answered.
                mVideoRepository.sendMessageToFans(mBroadcastId!!, tmgIds, finalMsg)
                    .compose(mRxTransformer.composeSingleSchedulers())
                    .subscribe(SingleSubscriber.stub())
                onClickedCancel()
                mTracker.track(TrackingEvent.MESSAGE_TO_FANS_SENT)
                resources.getQuantityString(R.plurals.sns_broadcaster_end_thanks_sent, tmgIds.size, tmgIds.size)
            }
        }
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
    }

}
