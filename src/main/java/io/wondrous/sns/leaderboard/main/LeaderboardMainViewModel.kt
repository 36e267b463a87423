/*
 * Builds the reactive state for a leaderboard screen: which leaderboards fill a dropdown, which
 * one is selected, which time slice applies, and whether the slice selector, self card and weekly
 * reset announcement show. Leaderboard and contests config are each subscribed on the io scheduler
 * and shared, and contest items and global items, each headed by a label, are built from them and
 * merged according to the fragment args. The selection combines the item list, the default
 * leaderboard from args and the user's pick pushed into userSelectedType. selectedType then drives
 * adapter params, slice visibility, the self card and the announcement, while the UI pushes
 * choices into the BehaviorSubjects and subscribes to the exposed observables.
 */
package io.wondrous.sns.leaderboard.main

import androidx.lifecycle.ViewModel
import com.jakewharton.rx.ReplayingShare
import com.meetme.util.time.DayOfWeek
import com.meetme.util.time.SnsClock
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.adapter.LeaderboardAdapterParams
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import sns.core.R
import sns.option.Option
import sns.option.toOption
import javax.inject.Inject

/**
 * Every stream is built at construction from the injected config and args, so the args' filter and
 * default leaderboard stay fixed for the view model's lifetime.
 */
class LeaderboardMainViewModel @Inject constructor(
        val args: LeaderboardMainFragmentArgs,
        configRepository: ConfigRepository,
        contestsRepository: ContestsRepository,
        val profileRepository: SnsProfileRepository,
        val snsAppSpecifics: SnsAppSpecifics,
        snsFeatures: SnsFeatures,
        snsClock: SnsClock
) : ViewModel() {

    /**
     * The spinner item the user picked, if any
     */
    val userSelectedType = BehaviorSubject.createDefault<Option<LeaderboardSpinnerItem>>(
            Option.None)

    /**
     * ReplayingShare keeps one upstream subscription for the many streams derived below and hands
     * each new subscriber the last config at once, even after all earlier subscribers have left.
     */
    private val leaderboardConfigObservable = configRepository
            .leaderboardConfig
            .subscribeOn(Schedulers.io())
            .compose(ReplayingShare.instance())

    /**
     * replay().refCount() shares one subscription while anyone observes and replays the items seen
     * so far to late subscribers, dropping the connection when the count reaches zero.
     */
    private val contestsConfigObservable = configRepository
            .contestsConfig
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

    /**
     * Map all active contests, but only if the viewer has the contest feature enabled.
     * If we don't have permission, then we won't populate this list with any items.
     */
    private val contestItems = contestsConfigObservable
            .map { snsFeatures.isActive(SnsFeature.CONTESTS) }
            .observeOn(Schedulers.io())
            .flatMap { enabled ->
                if (enabled) {
                    // flatMap does not cancel earlier inner streams, so each contests-config
                    // emission adds another getContests subscription whose lists all flow on.
                    contestsRepository.getContests()
                } else {
                    // An empty list gets no header from addHeaderIfNotEmpty, so with the feature
                    // off the contest section disappears entirely.
                    Observable.just(emptyList<SnsContest>())
                }
            }
            .map { list ->
                list.map { contest ->
                    LeaderboardSpinnerItem.Contest(contest, args.isBannerClickedByViewer)
                }
            }
            .map { items -> addHeaderIfNotEmpty(R.string.sns_leaderboard_dropdown_header_host_leaderboard, items) }
            .onErrorReturnItem(listOf())
            .subscribeOn(Schedulers.io())

    /**
     * Populates global leaderboard items based on the current remote config.
     */
    private val globalItems = leaderboardConfigObservable
            .map { config ->
                mutableListOf<LeaderboardSpinnerItem>().apply {

                    // Disable all global leaderboards if this is false
                    if (config.globalLeaderboardEnabled) {
                        // When global leaderboards are enabled, TOP_DIAMONDS is always their first
                        // item; every other flag is checked only inside this block.
                        add(LeaderboardSpinnerItem.TOP_DIAMONDS)

                        // Add network leaderboard (if enabled)
                        if (config.networkTopDiamonds.enabled) {
                            // The network item takes the app's name and the colored image URL from
                            // the config, so its label and icon can differ per app.
                            add(LeaderboardSpinnerItem.Global.Network(
                                SnsLeaderboardType.NETWORK_DIAMONDS,
                                R.color.sns_diamond_count_view_color,
                                R.drawable.sns_ic_list_diamond_white,
                                "network_leaderboard",
                                R.string.sns_leaderboard_tab_network_top_diamonds,
                                snsAppSpecifics.appDefinition.appName,
                                config.networkTopDiamonds.coloredImageUrl
                            ))
                        }
                        // The remaining items keep a fixed order: most popular, battle wins,
                        // battle busts, battle snipes, each added only when its flag is set.
                        if (config.mostPopularEnabled) {
                            add(LeaderboardSpinnerItem.MOST_POPULAR)
                        }
                        if (config.battleWinsEnabled) {
                            add(LeaderboardSpinnerItem.BATTLE_WINS)
                        }
                        if (config.battleBustsEnabled) {
                            add(LeaderboardSpinnerItem.BATTLE_BUSTS)
                        }
                        if (config.battleSnipesEnabled) {
                            add(LeaderboardSpinnerItem.BATTLE_SNIPES)
                        }
                    }
                }
            }
            .map { items -> addHeaderIfNotEmpty(R.string.sns_leaderboard_dropdown_header_global_leaderboard, items) }

    /**
     * The when is evaluated once, so the item source never changes after construction.
     */
    private val spinnerItems = when (args.filterLeaderboard) {
        // combineLatest emits nothing until both the global and the contest lists have emitted at
        // least once.
        LeaderboardTypeToShow.ALL -> Observable.combineLatest(
                globalItems,
                contestItems,
                BiFunction<List<LeaderboardSpinnerItem>, List<LeaderboardSpinnerItem>, List<LeaderboardSpinnerItem>> { global, contests ->
                    mutableListOf<LeaderboardSpinnerItem>().apply {
                        // Contests go before global items, so with no default or user pick the
                        // fallback lands on the first contest. For example, [Header, Contest A]
                        // and [Header, TOP_DIAMONDS] merge to [Header, Contest A, Header,
                        // TOP_DIAMONDS], and Contest A is selected.
                        addAll(contests)
                        addAll(global)
                    }
                }
        )
        // With CONTEST or GLOBAL only that section is offered, still headed by its label when not
        // empty.
        LeaderboardTypeToShow.CONTEST -> contestItems
        LeaderboardTypeToShow.GLOBAL -> globalItems
    }
            .map { list -> list as List<LeaderboardSpinnerItem?> }

    /**
     * Expose the currently available slices for the user, which may be 1 or more.
     */
    val availableSlices: Observable<List<LeaderboardSlice>> = leaderboardConfigObservable
            .map { config ->
                // The config's time slices, in its order; ALL_TIME stands in when none is known,
                // so the list is never empty. The slice selector needs more than one to show.
                config.timeSlices.mapNotNull { LeaderboardSlice.from(it) }.distinct()
                    .ifEmpty { listOf(LeaderboardSlice.ALL_TIME) }
            }

    //
    // Selected Slice
    //

    private val defaultSlice = leaderboardConfigObservable
            .map { LeaderboardSlice.ALL_TIME }

    /**
     * Internally, when the user selects a slice we'll emit that value here.
     */
    val userSelectedSlice = BehaviorSubject.create<LeaderboardSlice>()

    /**
     * Emit the currently selected leaderboard slice (if any)
     */
    val selectedSlice = Observable.concat(defaultSlice.take(1), userSelectedSlice)
            .replay()
            .refCount()

    //
    // Types
    //

    /**
     * Default leaderboard to show the user first
     */
    private val defaultLeaderboard = Observable.just(
            when (val defaultType = args.defaultLeaderboard) {
                // A null default gives None, which matches no item, so the selection falls back to
                // the first non-header item. A global default is matched by the enum name of its
                // leaderboardId, a contest by its contestId.
                null -> null
                is LeaderboardType.Global -> defaultType.leaderboardId.name
                is LeaderboardType.Contest -> defaultType.contestId
            }.toOption()
    )

    /**
     * The available spinner items together with the item to select: the user's choice,
     * else the default leaderboard, else the first selectable item.
     */
    private val spinnerTypeState = Observable.combineLatest(
            spinnerItems,
            defaultLeaderboard,
            userSelectedType,
            Function3<List<LeaderboardSpinnerItem?>, Option<String>, Option<LeaderboardSpinnerItem>, Pair<List<LeaderboardSpinnerItem?>, Option<LeaderboardSpinnerItem>>> { availableItems, selectedId, userSelectedOption ->
                val selected = userSelectedOption.orNull()
                        ?: availableItems.firstOrNull { item -> item is LeaderboardSpinnerItem.Contest && item.snsContest.id == selectedId.orNull() }
                        ?: availableItems.firstOrNull { item -> item is LeaderboardSpinnerItem.Global && item.leaderboardType.name == selectedId.orNull() }
                        ?: availableItems.firstOrNull { item -> item != null && item !is LeaderboardSpinnerItem.Header }
                // A user pick is used as it stands, without checking that it appears in
                // availableItems; an empty list with no pick yields None. spinnerTypeItems
                // re-emits only when the list changes, and selectedType only when the selection
                // changes.
                availableItems to selected.toOption()
            })
            .replay()
            .refCount()

    /**
     * Emits whenever the list of available spinner items changes
     */
    val spinnerTypeItems = spinnerTypeState
            .distinctUntilChanged { previous, current -> previous.first == current.first }

    /**
     * The type currently selected in the [spinnerTypeItems].
     */
    val selectedType = spinnerTypeState
            .map { (_, selected) -> selected }
            .distinctUntilChanged()
            .replay()
            .refCount()

    /**
     * distinctUntilChanged on the two flags keeps config changes to other fields from re-emitting
     * unchanged params; nothing is emitted until config and a selection have both arrived.
     */
    val updateAdapterParams: Observable<LeaderboardAdapterParams> = Observable.combineLatest(
            leaderboardConfigObservable.map { it.liveIndicatorEnabled }.distinctUntilChanged(),
            leaderboardConfigObservable.map { it.isLocationDisplayEnabled }.distinctUntilChanged(),
            selectedType,
            Function3<Boolean, Boolean, Option<LeaderboardSpinnerItem>, LeaderboardAdapterParams> { liveIndicator, locationLabel, selected ->
                LeaderboardAdapterParams(liveIndicator, locationLabel, selected.orNull())
            })

    //
    // Toggle spinner items
    //

    val showSlices: Observable<Boolean> = Observable.combineLatest(
            selectedType,
            availableSlices,
            BiFunction<Option<LeaderboardSpinnerItem>, List<LeaderboardSlice>, Boolean> { selected, slices ->
                selected.orNull() is LeaderboardSpinnerItem.Global && slices.size > 1
            })

    //
    // Self card
    //

    val selfUserSubject = BehaviorSubject.create<Option<LeaderboardItem.Item>>()

    /**
     * withLatestFrom emits only when selfUserSubject emits: a self row sent before selectedType
     * has emitted is dropped, and a change of selection alone does not re-emit.
     */
    val selfUser = selfUserSubject.withLatestFrom(
            selectedType,
            BiFunction<Option<LeaderboardItem.Item>, Option<LeaderboardSpinnerItem>, Pair<Option<LeaderboardItem.Item>, Option<LeaderboardSpinnerItem>>> { selfUser, selectedType -> selfUser to selectedType }
    )
            .replay()
            .refCount()

    /*
     * Leader (top) card
     */

    sealed class LeaderCardState {
        // Hide carries no data; Show pairs the leader's row with the spinner item whose
        // leaderboard it heads.
        object Hide : LeaderCardState()
        data class Show(val item: LeaderboardItem.Item, val spinnerItem: LeaderboardSpinnerItem) : LeaderCardState()
    }

    //
    // Announcement
    //

    sealed class ResetAnnouncementState {
        object Hide : ResetAnnouncementState()
        /**
         * The day comes from the config's weeklyResetDayOfWeek and is shown in the announcement.
         */
        data class Show(val dayOfWeek: DayOfWeek) : ResetAnnouncementState()
    }

    /**
     * Only the first config is read, which after a switchMap resubscription is the shared stream's
     * cached one; when it lacks the flag or the day, defaultIfEmpty gives Hide, and the stream
     * then completes.
     */
    val weeklyResetAnnouncement = leaderboardConfigObservable
            .take(1)
            .filter { leaderboardConfig -> leaderboardConfig.showWeeklyResetAnnouncement && leaderboardConfig.weeklyResetDayOfWeek != null }
            .map { leaderboardConfig -> ResetAnnouncementState.Show(leaderboardConfig.weeklyResetDayOfWeek!!) as ResetAnnouncementState }
            .defaultIfEmpty(ResetAnnouncementState.Hide)

    /**
     * switchMap drops the previous slice's inner stream, so only THIS_WEEK can show the
     * announcement; showResetAnnouncement further limits it to global selections.
     */
    val showAnnouncementForSlice = selectedSlice
            .switchMap { slice ->
                when (slice) {
                    LeaderboardSlice.THIS_WEEK -> weeklyResetAnnouncement
                    else -> Observable.just<ResetAnnouncementState>(ResetAnnouncementState.Hide)
                }
            }
            .distinctUntilChanged()

    /**
     * Show the announcement bar for the current selected slice
     */
    val showResetAnnouncement = selectedType
            .switchMap { selected ->
                when (selected.orNull()) {
                    is LeaderboardSpinnerItem.Global -> showAnnouncementForSlice
                    else -> Observable.just<ResetAnnouncementState>(ResetAnnouncementState.Hide)
                }
            }
            .distinctUntilChanged()

    /**
     * Expose which leaderboard types show location labels, based on the leaderboard config
     */
    val showLocationLabelConfig: Observable<Boolean> = leaderboardConfigObservable.map { leaderboardConfig ->
        leaderboardConfig.isLocationDisplayEnabled
    }


    /**
     * The helper is a plain static function, so it can be called without a view model instance.
     */
    companion object {
        @JvmStatic
        fun addHeaderIfNotEmpty(
                label: Int,
                list: List<LeaderboardSpinnerItem>
        ): List<LeaderboardSpinnerItem> {

            // An empty section is returned unchanged so that no header stands alone in the
            // dropdown.
            if (list.isEmpty()) {
                return list
            }

            // The input is copied rather than changed, so the caller's list stays as it was.
            return mutableListOf<LeaderboardSpinnerItem>().apply {
                addAll(list)
                // Inserting at index 0 after addAll shifts every item down by one: [A, B] becomes
                // [Header(label), A, B].
                add(0, LeaderboardSpinnerItem.Header(label))
            }
        }
    }
}
