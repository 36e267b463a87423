package io.wondrous.sns.feed2

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.time.SnsClock
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.broadcast.events.RuntimeBroadcastEventManager
import io.wondrous.sns.data.AnnouncementRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.NextDateMarqueeConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase
import io.wondrous.sns.livepreview.PreviewSizeMode
import io.wondrous.sns.nextdate.marquee.NextDateTab
import io.wondrous.sns.profileresult.UserProfileResult
import java.util.Date
import javax.inject.Inject
import sns.option.Option
import sns.option.toOption
import sns.vip.notification.VipUpgradeNotificationUseCase

/**
 * State shared by the live feed tabs screen and the feeds of its tabs: the tabs and the selected
 * one, search filters and the search overlay, the floating buttons, announcements, the For You
 * preview, the next-date sub tabs and marquee, user warnings and bans.
 */
class LiveFeedTabsViewModel @Inject constructor(
    private val appSpecifics: SnsAppSpecifics,
    private val snsFeatures: SnsFeatures,
    announcementRepo: AnnouncementRepository,
    private val videoRepo: VideoRepository,
    configRepo: ConfigRepository,
    @JvmField val mProfileRepo: ProfileRepository,
    private val profileRepository: SnsProfileRepository,
    private val inventoryRepo: InventoryRepository,
    private val location: Lazy<Location>,
    @JvmField val mSearchRepository: SearchRepository,
    private val rxTransformer: RxTransformer,
    private val snsClock: SnsClock,
    private val runtimeBroadcastEventManager: RuntimeBroadcastEventManager,
    vipUpgradeNotificationUseCase: VipUpgradeNotificationUseCase,
    liveOnboardingUseCase: LiveOnboardingNueDialogShowUseCase
) : RxViewModel() {

    private val liveConfig = configRepo.liveConfig
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    private val nextDateConfig = configRepo.nextDateConfig
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    @JvmField
    val mFilters = MutableLiveData<SnsSearchFilters>()

    @JvmField
    val mScrollToTop: PublishSubject<Unit> = PublishSubject.create()

    @JvmField
    val mSelectedTab = MutableLiveData<LiveFeedTab>()

    /** The tab tapped again; the tab's feed sets it back to null once it has scrolled or refreshed. */
    @JvmField
    val mReselectedTab = MutableLiveData<LiveFeedTab?>()

    @JvmField
    val mIsSearching = MutableLiveData(false)

    @JvmField
    val mScheduledShowsSelected: PublishSubject<Unit> = PublishSubject.create()

    @JvmField
    val mSelectedNextDateTab = MutableLiveData<NextDateTab>()

    /** Warnings the user has to acknowledge; the screen removes an acknowledged one in place. */
    @JvmField
    val mUserWarnings = MutableLiveData<List<SnsUserWarning>>()

    @JvmField
    var mGuidelineUrl: String? = null

    /** Whether the feed of the visible tab shows its error / its empty state. */
    @JvmField
    val mIsErrorVisible = MutableLiveData<Boolean>()

    @JvmField
    val mIsEmptyVisible = MutableLiveData<Boolean>()

    @JvmField
    val mGoLiveButtonWidth = MutableLiveData<Int>()

    /** The end of a ban reported by a tab's feed. */
    @JvmField
    val mBannedUntilSubject: PublishSubject<Date> = PublishSubject.create()

    @JvmField
    val forYouHidden: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The For You feed's streams, read by the For You preview. */
    @JvmField
    val forYouData: BehaviorSubject<Result<List<UserVideoFeedItem>>> = BehaviorSubject.create()

    @JvmField
    val nextDateDataLoadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @JvmField
    val nextDateStreamerClickedSubject: PublishSubject<VideoItem> = PublishSubject.create()

    /** Deep links to open after a broadcast ended, as the host app hands them to the feed. */
    @JvmField
    val mOpenBroadcastEndDeeplink: PublishSubject<String> = PublishSubject.create()

    private val toolsMenuHidden = BehaviorSubject.createDefault(false)
    private val tabReload = BehaviorSubject.createDefault(Unit)
    private val selectedTab = BehaviorSubject.create<LiveFeedTab>()
    private val searching = BehaviorSubject.createDefault(false)

    private val selectedTabObserver = androidx.lifecycle.Observer<LiveFeedTab?> { tab ->
        if (tab != null) {
            selectedTab.onNext(tab)
            toolsMenuHidden.onNext(false)
        }
    }
    private val searchingObserver = androidx.lifecycle.Observer<Boolean?> { searching.onNext(it == true) }

    init {
        mSelectedTab.observeForever(selectedTabObserver)
        mIsSearching.observeForever(searchingObserver)

        disposables += liveConfig
            .filter { it.isUserWarningEnabled }
            .firstElement()
            .flatMapSingle { mProfileRepo.getWarnings() }
            .subscribe({ mUserWarnings.postValue(ArrayList(it)) }, {})

        disposables += videoRepo.getGuidelinesUrl(appSpecifics.appDefinition.appName)
            .subscribeOn(Schedulers.io())
            .subscribe({ mGuidelineUrl = it }, {})
    }

    val mTabs: LiveData<List<LiveFeedTab>> = liveConfig
        .map { config ->
            // Only the tabs that have a feed screen; next date only while the feature is on.
            config.feedTabOrder.filter { tab ->
                tab in FEED_TABS && (tab != LiveFeedTab.NEXT_DATE || snsFeatures.isActive(SnsFeature.NEXT_DATE))
            }
        }
        .distinctUntilChanged()
        .toLiveDataStream()

    val mTabsVisible: LiveData<Boolean> = Observable.combineLatest(
        liveConfig.map { it.feedTabOrder.isNotEmpty() },
        searching
    ) { hasTabs, isSearching -> hasTabs && !isSearching }
        .toLiveDataStream()

    val mIsOffscreenPrefetchEnabled: LiveData<Boolean> = liveConfig
        .map { it.isOffscreenPrefetch }
        .toLiveDataStream()

    private val announcements = announcementRepo.getAnnouncements()
        .subscribeOn(Schedulers.io())
        .onErrorReturnItem(emptyList())
        .replay(1)
        .refCount()

    val mFeedEvents: LiveData<AnnouncementsDisplay> = Observable.combineLatest(
        announcements.filter { it.isNotEmpty() },
        liveConfig.map { it.announcementsConfig.bannerScrollIntervalMillis.toLong() }
    ) { items, interval -> AnnouncementsDisplay(items, interval) }
        .toLiveDataStream()

    /** Announcements show on the tabs the config names, while there are any and no search is open. */
    val mFeedEventsVisible: LiveData<Boolean> = Observable.combineLatest(
        selectedTab,
        liveConfig.map { it.announcementTabs },
        announcements.map { it.isNotEmpty() },
        searching
    ) { tab, tabs, hasItems, isSearching -> hasItems && !isSearching && tabs.contains(tab) }
        .distinctUntilChanged()
        .toLiveDataStream()

    /** The size of the For You preview while it may show on the For You tab, null to hide it. */
    val mShowForYouPreviewWithSizeMode: LiveData<LiveDataEvent<PreviewSizeMode?>> = Observable.combineLatest(
        selectedTab,
        liveConfig.map { it.forYouConfig },
        forYouHidden
    ) { tab, config, hidden ->
        val show = tab == LiveFeedTab.FOR_YOU && config.previewEnabled && !hidden && !previewTemporarilyDisallowed
        (if (show) PreviewSizeMode.values().firstOrNull { it.description == config.previewSizeMode } ?: PreviewSizeMode.MID
        else null).toOption()
    }
        .distinctUntilChanged()
        .map { LiveDataEvent(it.orNull()) }
        .toLiveDataStream()

    val mGoLiveButtonVisible: LiveData<Boolean> = Observable.combineLatest(
        liveConfig.map { it.startBroadcastButtonEnabled },
        searching
    ) { enabled, isSearching -> enabled && !isSearching }
        .toLiveDataStream()

    /** The advanced filters apply to the feeds that are searched with filters. */
    val mFiltersVisible: LiveData<Boolean> = Observable.combineLatest(
        selectedTab,
        searching
    ) { tab, isSearching ->
        appSpecifics.isAdvancedFiltersEnabled() && !isSearching &&
            tab != LiveFeedTab.LEADERBOARDS && tab != LiveFeedTab.NEXT_DATE && tab != LiveFeedTab.FOLLOWING
    }
        .toLiveDataStream()

    val mToolsMenuVisibility: LiveData<Boolean> = Observable.combineLatest(
        liveConfig.map { it.isStreamerToolsMenuEnabled },
        toolsMenuHidden,
        searching
    ) { enabled, hidden, isSearching -> enabled && !hidden && !isSearching }
        .toLiveDataStream()

    val mBattlesNueEnabled: LiveData<Boolean> = selectedTab
        .map { it == LiveFeedTab.BATTLES }
        .distinctUntilChanged()
        .toLiveDataStream()

    val mNextDateTabsVisibility: LiveData<Boolean> = Observable.combineLatest(
        selectedTab,
        searching
    ) { tab, isSearching -> tab == LiveFeedTab.NEXT_DATE && !isSearching }
        .distinctUntilChanged()
        .toLiveDataStream()

    /** True when the next-date tab opens and none of its sub tabs was chosen yet. */
    val mSelectDefaultNextDateTab: LiveData<Boolean> = selectedTab
        .map { it == LiveFeedTab.NEXT_DATE && mSelectedNextDateTab.value == null }
        .toLiveDataStream()

    val bannedUntil: LiveData<Date> = mBannedUntilSubject
        .filter { it.time > snsClock.currentTimeMillis() }
        .distinctUntilChanged()
        .toLiveDataStream()

    val mShowBadgeTierUpgradeNotification: Observable<SnsBadgeTier> =
        vipUpgradeNotificationUseCase.vipUpgradeNotification

    /**
     * When the feed is reloaded after a broadcast that had already ended, the profile of its
     * streamer opens instead.
     */
    val mOpenStreamerProfile: Observable<SnsUserDetails> = tabReload
        .flatMapMaybe {
            val event = runtimeBroadcastEventManager.lastBroadcastLoadEvent
            val user = event?.user
            if (event != null && !event.isActive && user != null) {
                runtimeBroadcastEventManager.lastBroadcastLoadEvent = null
                io.reactivex.Maybe.just(user)
            } else {
                io.reactivex.Maybe.empty()
            }
        }

    val mDiscoverTabNameObservable: Observable<Option<String>> = liveConfig.map { it.discoverTabTitle }
    val mBattlesTabNameObservable: Observable<Option<String>> = liveConfig.map { it.battlesTabTitle }
    val mSpotlightTabNameObservable: Observable<Option<String>> = liveConfig.map { it.spotlightTabTitle }

    private val marqueeConfig = nextDateConfig.map { it.marqueeConfig }

    /** The next-date marquee's streams near the user, with the marquee config they show with. */
    val mNextDateMarquee: LiveData<Pair<List<VideoItem>, NextDateMarqueeConfig>> = Observable.combineLatest(
        tabReload,
        marqueeConfig.filter { it.enabled }
    ) { _, config -> config }
        .switchMap { config ->
            videoRepo.getNextDateNearbyMarqueeBroadcasts(config.size, location.get(), mFilters.value)
                .toObservable()
                .map { items -> Pair(items, config) }
                .onErrorResumeNext(Observable.empty())
        }
        .subscribeOn(Schedulers.io())
        .toLiveDataStream()

    val mShowNextDateNearMeLabel: LiveData<Boolean> = Observable.combineLatest(
        marqueeConfig,
        nextDateDataLoadedSubject
    ) { config, loaded -> config.enabled && !config.mergeNearMeToHot && loaded }
        .toLiveDataStream()

    val mShowNextDateHotLabel: LiveData<Boolean> = Observable.combineLatest(
        nextDateConfig.map { it.hotHeaderEnabled },
        nextDateDataLoadedSubject
    ) { enabled, loaded -> enabled && loaded }
        .toLiveDataStream()

    var previewTemporarilyDisallowed: Boolean
        get() = Companion.previewTemporarilyDisallowed
        set(value) {
            Companion.previewTemporarilyDisallowed = value
        }

    fun hideToolsMenu() {
        toolsMenuHidden.onNext(true)
    }

    fun onNextDateTabSelected(tab: NextDateTab) {
        mSelectedNextDateTab.value = tab
    }

    fun switchToDefaultNextDateTab() {
        mSelectedNextDateTab.value = NextDateTab.values().first()
    }

    fun onTabReload() {
        tabReload.onNext(Unit)
    }

    fun onGoLiveButtonLaidOut(width: Int) {
        if (mGoLiveButtonWidth.value != width) {
            mGoLiveButtonWidth.value = width
        }
    }

    /**
     * A follow toggled from a profile opened over the feed: the inverse of the profile's follow
     * state is sent.
     */
    fun onFollowToggled(result: Bundle) {
        val profile = result.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult") ?: return
        disposables += profileRepository.follow(profile.tmgUserId, !profile.following, profile.followSource, null)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    override fun onCleared() {
        mSelectedTab.removeObserver(selectedTabObserver)
        mIsSearching.removeObserver(searchingObserver)
        super.onCleared()
    }

    companion object {
        private val FEED_TABS = setOf(
            LiveFeedTab.TRENDING, LiveFeedTab.FOR_YOU, LiveFeedTab.NEARBY, LiveFeedTab.NEWEST,
            LiveFeedTab.FOLLOWING, LiveFeedTab.BATTLES, LiveFeedTab.NEXT_DATE, LiveFeedTab.LEADERBOARDS,
            LiveFeedTab.DISCOVER, LiveFeedTab.SPOTLIGHT
        )

        /** Set while the For You preview may not show again until the next app start. */
        var previewTemporarilyDisallowed: Boolean = false
    }
}
