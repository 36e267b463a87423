/*
 * Holds one function object that stands in for many small callbacks from the feed, followers,
 * leaderboard, levels, drop-rate and config code. It keeps a captured receiver in f$0 and an
 * integer case id, and each call of invoke picks its branch from that id. Each branch casts f$0
 * and the incoming argument to the types it expects, then either returns a mapped value or
 * performs a UI or state side effect and returns Unit. A mismatch between the id and the captured
 * or passed types fails with a ClassCastException at the first cast.
 */
package io.wondrous.sns.fans

import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.api.parse.rx.events.ParseLiveEvent
import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.chat.`ChatViewModel$$ExternalSyntheticLambda5`
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.common.SnsPagedCollection
import io.wondrous.sns.data.config.internal.MapConfigContainerKt
import io.wondrous.sns.data.config.internal.PropertiesConfigContainer
import io.wondrous.sns.data.inventory.TmgInventoryCache
import io.wondrous.sns.data.inventory.TmgInventoryRepository
import io.wondrous.sns.data.model.SnsFollowCounts
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.discover.DiscoverItem
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.gifts.ProductOption
import io.wondrous.sns.data.model.gifts.ProductOptions
import io.wondrous.sns.data.model.leaderboard.GetLeaderboardResponse
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.paging.RxPageAccumulationUseCase
import io.wondrous.sns.data.parse.ParseBroadcastRepository
import io.wondrous.sns.data.parse.model.ParseBackedSnsUserDetails
import io.wondrous.sns.data.payment.TmgStoreRangeSku
import io.wondrous.sns.data.realtime.TmgContestRealtime
import io.wondrous.sns.data.rx.RxSimpleCacheObservable
import io.wondrous.sns.data.search.LiveFiltersSource
import io.wondrous.sns.droprate.AbsDropRateDialogFragment
import io.wondrous.sns.droprate.AbsDropRateViewModel
import io.wondrous.sns.droprate.`AbsDropRateViewModel$items$lambda$3$$inlined$compareBy$1`
import io.wondrous.sns.droprate.`AbsDropRateViewModel$items$lambda$3$$inlined$thenBy$1`
import io.wondrous.sns.droprate.DropRateAdapter
import io.wondrous.sns.droprate.DropRateItem
import io.wondrous.sns.droprate.DropRateItems
import io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateDialogFragment
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNextDate
import io.wondrous.sns.feed2.datasource.usecase.DiscoverFeedDataSourceUseCase
import io.wondrous.sns.feed2.discover.DiscoverCategoryFragment
import io.wondrous.sns.feed2.stories.DiscoverStoriesViewHolder
import io.wondrous.sns.followers.AbsFollowersViewModel
import io.wondrous.sns.followers.FavoritesFragment
import io.wondrous.sns.followers.`FavoritesFragment$$ExternalSyntheticLambda2`
import io.wondrous.sns.followers.FollowersViewModel
import io.wondrous.sns.followers.`FollowersViewModel$$ExternalSyntheticLambda2`
import io.wondrous.sns.leaderboard.fragment.LeaderboardPresenter
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle
import io.wondrous.sns.leaderboard.fragment.source.LeaderboardGlobalSource
import io.wondrous.sns.levels.info.LevelInfoConfigData
import io.wondrous.sns.levels.info.LevelsInfoFragment
import io.wondrous.sns.levels.info.LevelsInfoViewModel
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.userslist.UsersListContentState
import io.wondrous.sns.util.extensions.Resources

import java.util.Properties

import kotlin.math.floor

import sns.option.Option

/**
 * f$0 is the captured receiver of the chosen branch, and $r8$classId selects that branch. Both are
 * fixed at construction, so one instance always runs the same case.
 */
class `FansViewModel$$ExternalSyntheticLambda18`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Ids 0 to 28 have their own branches, and every other id falls through to the level
        // catalog branch at the end.
        return when (`$r8$classId`) {
            0 -> {
                val fansModel = `f$0` as FansModel
                val option = obj as Option<*>
                // Unwraps the optional video to a nullable SnsVideo and carries over the user id
                // and period from the captured FansModel.
                FansOptionalBroadcastModel(fansModel.userId, option.orNull() as SnsVideo?, fansModel.period)
            }
            // Ids 1 to 11 only forward the captured object and the argument to a static helper on
            // the named class and return whatever it returns.
            1 -> MapConfigContainerKt.`$r8$lambda$6pofVAXoOgDvi_teB3UiMeciHb4`(`f$0` as Map<*, *>, obj as Function1<*, *>)
            2 -> PropertiesConfigContainer.`$r8$lambda$WRkPwtnOKjvl_Iwe7fDaP2nplvM`(`f$0` as Properties, obj as Function1<*, *>)
            3 -> TmgInventoryCache.`$r8$lambda$FdjJEqhq0oFO_gkhpF3h6H_U8S4`(`f$0` as TmgInventoryCache, obj as Long)
            4 -> TmgInventoryRepository.`$r8$lambda$sC3l8cfq9Bit2pBTZ_aLWq6bLiM`(`f$0` as ReplaySubject<*>, obj as UserInventory)
            5 -> RxPageAccumulationUseCase.`$r8$lambda$7UNCrXLAdbmxkGcTB0rc1WgSyo4`(`f$0` as RxPageAccumulationUseCase, obj as SnsPagedCollection<*>)
            6 -> ParseBroadcastRepository.`$r8$lambda$EdjCPVtFDuE1HvIFU3jKkR3GRrU`(`f$0` as SnsUser, obj as ParseLiveEvent)
            7 -> ParseBackedSnsUserDetails.`$r8$lambda$k42uZSrxuOMAbUOXdiyJWVDNQvo`(`f$0` as ParseBackedSnsUserDetails, obj as SnsUserDetails)
            8 -> TmgStoreRangeSku.`$r8$lambda$sXQCGMxLSR7J3W9sRzzdjUoLw1Q`(`f$0` as TmgStoreRangeSku, obj as Int)
            9 -> TmgContestRealtime.`$r8$lambda$uFRJ4aPL5Iz80TkXxXdHvCd_7jI`(`f$0` as TmgContestRealtime, obj as TopicEvent)
            10 -> RxSimpleCacheObservable.CachedItem.`$r8$lambda$ODVj63XtMmgaDp3dF6K5O70UnwY`(`f$0` as RxSimpleCacheObservable.CachedItem<*>, obj as Long)
            11 -> LiveFiltersSource.`$r8$lambda$MNKPE_vHcLjIq_YQVIAmSM06QwY`(`f$0` as LiveFiltersSource, obj as Throwable)
            12 -> {
                val dropRateAdapter = `f$0` as DropRateAdapter
                val dropRateItems = obj as DropRateItems
                // The formatter is shared by every row of the adapter, so the digit count is set
                // before submitting the list. Setting minimum and maximum to the same value makes
                // every row print exactly that many decimals.
                val formatterFractionDigits = dropRateItems.formatterFractionDigits
                val formatter = dropRateAdapter.formatter
                formatter.minimumFractionDigits = formatterFractionDigits
                formatter.maximumFractionDigits = formatterFractionDigits
                dropRateAdapter.submitList(dropRateItems.items)
                Unit
            }
            13 -> {
                val absDropRateDialogFragment: DialogFragment = `f$0` as AbsDropRateDialogFragment
                // The incoming value is ignored. Any call shows the generic try-again message with
                // duration 1 (the long toast length) and then closes the dialog.
                absDropRateDialogFragment.toast(sns.common.ui.R.string.sns_errors_generic_default_try_again, 1)
                absDropRateDialogFragment.dismiss()
                Unit
            }
            14 -> {
                val absDropRateViewModel = `f$0` as AbsDropRateViewModel
                val options = obj as ProductOptions
                // Options are listed with duplicates merged or not according to the view model,
                // then ordered by the compareBy comparator and its thenBy tie-breaker.
                val sortedWith = options.optionsAsList(absDropRateViewModel.mergeDuplicates).sortedWith(
                    `AbsDropRateViewModel$items$lambda$3$$inlined$thenBy$1`(
                        `AbsDropRateViewModel$items$lambda$3$$inlined$compareBy$1`<ProductOption>()
                    )
                )
                var totalWeight = 0
                for (option in sortedWith) {
                    totalWeight += option.weight
                }
                val f = totalWeight.toFloat()
                // Percent of each option, truncated to three decimals
                val percents = ArrayList<Float>(sortedWith.size)
                for (option in sortedWith) {
                    // The percentage is truncated, not rounded, to three decimals. For example,
                    // weights 1, 1 and 1 give 33.3333 each, which becomes 33.333.
                    val percent = option.weight / f * 100
                    val pow = Math.pow(10.0, 3.0).toFloat()
                    percents.add(floor(percent * pow) / pow)
                }
                // With no options the result is an empty list with zero fraction digits, so the
                // adapter shows nothing.
                if (percents.isEmpty()) {
                    DropRateItems(emptyList(), 0)
                } else {
                    val fractionDigits: Int
                    val items: List<DropRateItem>
                    // Any share under one percent needs decimals. The digit count comes from the
                    // last percent in sorted order: 99.5 gives a whole 9950 and a whole 995, so
                    // one digit; 99.25 gives a whole 9925 but 992.5, so two; anything finer gives
                    // three.
                    if (percents.minOrNull()!! < 1.0f) {
                        val last = percents.last()
                        val scaled = last * 100
                        fractionDigits = if (floor(scaled) == scaled) {
                            val scaled10 = last * 10
                            if (floor(scaled10) == scaled10) 1 else 2
                        } else {
                            3
                        }
                        // In this branch each item stores its truncated percent divided by 100, so
                        // percents are kept as fractions of 1.
                        items = sortedWith.mapIndexed { index, option ->
                            DropRateItem(option.name, percents[index] / 100, option.awards.firstOrNull()?.amount ?: 1)
                        }
                    } else if (percents.any { floor(it) != it }) {
                        fractionDigits = 1
                        items = sortedWith.map { option ->
                            val pow = Math.pow(10.0, 3.0).toFloat()
                            DropRateItem(
                                option.name,
                                floor(option.weight / f * pow) / pow,
                                option.awards.firstOrNull()?.amount ?: 1
                            )
                        }
                    } else {
                        // Every percent is whole, so no decimals are shown. For weights 1 and 3
                        // the stored fractions are 0.25 and 0.75.
                        fractionDigits = 0
                        items = sortedWith.map { option ->
                            DropRateItem(option.name, option.weight / f, option.awards.firstOrNull()?.amount ?: 1)
                        }
                    }
                    // maxByOrNull returns the first item with the highest percent, so on a tie the
                    // remainder goes to the earliest one in sorted order.
                    val maxItem = items.maxByOrNull { it.percent }
                    if (maxItem == null) {
                        DropRateItems(items.toList(), fractionDigits)
                    } else {
                        // The rounding remainder goes to the most likely item so the total stays 1
                        var sum = 0.0f
                        for (item in items) {
                            sum += item.percent
                        }
                        // With three equal weights the items hold 0.333 each and sum to about
                        // 0.999. The remainder of about 0.001 is added to the chosen item, so the
                        // total is about 1.
                        val remainder = 1.0f - sum
                        val adjusted = items.map { item ->
                            if (item == maxItem) DropRateItem(item.name, item.percent + remainder, item.amount) else item
                        }
                        DropRateItems(adjusted, fractionDigits)
                    }
                }
            }
            15 -> {
                val mysteryBoxDropRateDialogFragment = `f$0` as MysteryBoxDropRateDialogFragment
                val str = obj as String
                // The received string is placed into the mystery box chances text, which becomes
                // the dialog title.
                mysteryBoxDropRateDialogFragment.titleView.text =
                    mysteryBoxDropRateDialogFragment.getString(sns.core.R.string.sns_mystery_box_chances, str)
                Unit
            }
            // Ignores the argument and always returns the captured ShowDiamondsInfo value.
            16 -> `f$0` as FansTabViewModel.ShowDiamondsInfo
            17 -> {
                val snsDataSourceLiveFeedNextDate = `f$0` as SnsDataSourceLiveFeedNextDate
                val scoredCollection = obj as ScoredCollection<SnsVideo, String>
                // Only the items are converted through convertDistance, and the score passes
                // through unchanged.
                ScoredCollection(
                    snsDataSourceLiveFeedNextDate.convertDistance(scoredCollection.items),
                    scoredCollection.score
                )
            }
            18 -> {
                val discoverFeedDataSourceUseCase = `f$0` as DiscoverFeedDataSourceUseCase
                val scoredCollection = obj as ScoredCollection<DiscoverItem, String>
                // Only a collection with no score is rewritten, and only when it contains a FEED
                // layout item. Otherwise the input comes back as is.
                if (scoredCollection.score == null) {
                    val feedItem = scoredCollection.items.firstOrNull { it.layoutType == DiscoverLayoutType.FEED }
                    if (feedItem != null) {
                        discoverFeedDataSourceUseCase.lastSeenFeedCategory.set(feedItem)
                        // The for-you collection is read from the first item of the list,
                        // whichever layout it has, and not from the FEED item.
                        val forYouCollection = scoredCollection.items[0].collection
                        if (forYouCollection != null) {
                            discoverFeedDataSourceUseCase.discoverBroadcastsForYou.set(forYouCollection)
                        }
                        // The new score pairs the FEED item's source with the page score of the
                        // first non-FEED item from that same source. For example, source popular
                        // with score 20 gives popular:20, and with no such item or score it gives
                        // popular:0.
                        val sourceItem = scoredCollection.items.firstOrNull {
                            it.source == feedItem.source && it.layoutType != DiscoverLayoutType.FEED
                        }
                        val source = feedItem.source
                        val score = sourceItem?.collection?.score ?: "0"
                        return ScoredCollection(scoredCollection.items, "$source:$score")
                    }
                }
                scoredCollection
            }
            19 -> {
                val discoverCategoryFragment = `f$0` as DiscoverCategoryFragment
                val list = obj as List<Nothing>?
                val adapter = discoverCategoryFragment.adapter
                // The list is asserted non-null with !! before it is handed to the adapter config,
                // so a null value throws here.
                adapter.config.setDiscoverFollowingBadgeEnabledByCardType(list!!)
                Unit
            }
            20 -> {
                val discoverStoriesViewHolder = `f$0` as DiscoverStoriesViewHolder
                // Ignores the argument and hides the category label of the stories card.
                discoverStoriesViewHolder.categoryView.visibility = View.GONE
                Unit
            }
            21 -> {
                val absFollowersViewModel = `f$0` as AbsFollowersViewModel
                val str = obj as String?
                val sourceFactory = absFollowersViewModel.sourceFactory
                val query = sourceFactory.query
                // Clearing an already empty query does nothing. For example, an old query of null
                // with a new "" returns early, while an old "ab" with a new "" stores "" and
                // triggers a refresh.
                if (query.isNullOrEmpty() && str!!.isEmpty()) {
                    return Unit
                }
                // Refreshes only when the query actually changes, so repeating the same text does
                // not reload the list.
                if (sourceFactory.query != str) {
                    sourceFactory.query = str
                    absFollowersViewModel.refreshSubject.onNext(Unit)
                }
                Unit
            }
            22 -> {
                val favoritesFragment = `f$0` as FavoritesFragment
                val counts = obj as SnsFollowCounts
                val pagerAdapter = favoritesFragment.pagerAdapter
                // Counts are dropped when the pager adapter is not yet created. After an update,
                // setupWithViewPager rebuilds the tabs from the adapter so their titles reflect
                // the new counts.
                if (pagerAdapter != null) {
                    pagerAdapter.followsCount = counts.followers
                    pagerAdapter.followingCount = counts.following
                    favoritesFragment.tabLayout.setupWithViewPager(favoritesFragment.viewPager)
                }
                Unit
            }
            23 -> {
                val followersViewModel = `f$0` as FollowersViewModel
                // Builds a fresh observable on each call. The check runs on the io scheduler, its
                // result goes through the given mapping function, and any error is replaced by the
                // value from the onErrorReturn function.
                followersViewModel.followRepository.canSendFollowersBlast()
                    .subscribeOn(Schedulers.io())
                    .map(`FavoritesFragment$$ExternalSyntheticLambda2`(`FollowersViewModel$$ExternalSyntheticLambda2`(18), 12))
                    .onErrorReturn(`ChatViewModel$$ExternalSyntheticLambda5`(21))
                    .toObservable()
            }
            24 -> {
                val usersListContentState = `f$0` as UsersListContentState
                val feedTabOrder = obj as List<LiveFeedTab>
                // A non-empty list state keeps the tab as UNKNOWN. Only the two empty-data states
                // select the first tab in the configured feed order.
                if (usersListContentState != UsersListContentState.EMPTY_DATA &&
                    usersListContentState != UsersListContentState.EMPTY_SEARCH_DATA
                ) {
                    LiveFeedTab.UNKNOWN
                } else {
                    feedTabOrder[0]
                }
            }
            25 -> {
                val leaderboardPresenter = `f$0` as LeaderboardPresenter
                val style = obj as LeaderboardStyle
                leaderboardPresenter.view.updateLeaderboardStyle(style)
                Unit
            }
            26 -> {
                val item = `f$0` as LeaderboardItem.Item
                val str2 = obj as String
                // The profile is flagged as the current user's when the item's tmg user id equals
                // the received id string.
                LeaderboardPresenter.UserSelected.ShowProfile(item.userDetails, item.tmgUserId == str2)
            }
            27 -> {
                val leaderboardGlobalSource = `f$0` as LeaderboardGlobalSource
                val response = obj as GetLeaderboardResponse
                // The offset advances by the page size, and more pages exist while it stays under
                // the total. For example, offset 20 with 20 leaders and a total of 45 gives 40 and
                // true, and the next page of 5 gives 45 and false.
                leaderboardGlobalSource.offset = response.leaders.size + leaderboardGlobalSource.offset
                leaderboardGlobalSource.moreLeadersExists = leaderboardGlobalSource.offset < response.totalCount
                response
            }
            28 -> {
                val levelsInfoFragment = `f$0` as LevelsInfoFragment
                val configData = obj as LevelInfoConfigData
                val styledContext = levelsInfoFragment.styledContext
                // Nothing is built when the fragment has no styled context.
                if (styledContext != null) {
                    // Resolves the theme's body2 text appearance, which is later applied to
                    // annotated parts of each row text.
                    val textAppearance = resolveAttribute(
                        com.google.android.material.R.attr.textAppearanceBody2,
                        0,
                        styledContext
                    )
                    val span = TextAppearanceSpan(styledContext, textAppearance)
                    val array = styledContext.obtainStyledAttributes(sns.core.R.styleable.SnsLevelsInfoStyle)
                    // The activity title is set only when the fragment is not hosted inside a
                    // dialog fragment.
                    if (levelsInfoFragment.parentFragment !is DialogFragment) {
                        val titleRes = array.getResourceId(sns.core.R.styleable.SnsLevelsInfoStyle_snsLevelsInfoTitleText, 0)
                        levelsInfoFragment.activity?.setTitle(titleRes)
                    }
                    val iconsRes = array.getResourceId(sns.core.R.styleable.SnsLevelsInfoStyle_snsLevelsInfoItemIcons, 0)
                    // Both the icon and label arrays must be defined in the theme style; a missing
                    // one makes check throw an IllegalStateException.
                    check(iconsRes != 0)
                    val labelsRes = array.getResourceId(sns.core.R.styleable.SnsLevelsInfoStyle_snsLevelsInfoItemLabels, 0)
                    check(labelsRes != 0)
                    // The typed array is recycled once all three resource ids are read and before
                    // any further work.
                    array.recycle()
                    val icons = Resources.getReferenceArray(styledContext.resources, iconsRes)
                    val labels = Resources.getReferenceArray(styledContext.resources, labelsRes)
                    // The icons and labels are paired by index, so both arrays must have the same
                    // length.
                    check(icons.size == labels.size) { "Icons and Labels should be parallel arrays of equal size!" }
                    val rows = icons.zip(labels).map { (icon, label) -> LevelsInfoFragment.RowItemContent(icon, label) }
                    // Rows tied to a feature are only shown when that feature is enabled
                    val visibleRows = rows.filter { content ->
                        when (content.text) {
                            // Rows are matched by their label string resource. The challenge rows
                            // and the more rows are exclusive: exactly one of the two kinds is
                            // shown, depending on the challenges flag.
                            sns.core.R.string.sns_viewer_levels_info_row_viewing_rank_up -> configData.isGrantedXpEnabled
                            sns.core.R.string.sns_viewer_levels_info_row_challenges,
                            sns.core.R.string.sns_streamer_levels_info_row_challenges -> configData.isChallengesEnabled
                            sns.core.R.string.sns_streamer_levels_info_row_more,
                            sns.core.R.string.sns_viewer_levels_info_row_more -> !configData.isChallengesEnabled
                            else -> true
                        }
                    }
                    for (content in visibleRows) {
                        val rootLayout: ViewGroup = levelsInfoFragment.levelsInfoRootLayout
                        val textView = levelsInfoFragment.layoutInflater
                            .inflate(sns.core.R.layout.sns_levels_info_text, rootLayout, false) as TextView
                        // The label is read with getText so its Annotation spans survive. The body
                        // text appearance is set over the range of each annotation found.
                        val builder = SpannableStringBuilder(levelsInfoFragment.getText(content.text))
                        val spans = builder.getSpans(0, builder.length, Annotation::class.java)
                        for (annotation in spans) {
                            builder.setSpan(span, builder.getSpanStart(annotation), builder.getSpanEnd(annotation), 0)
                        }
                        textView.text = builder
                        // The row icon is set as the start drawable and sized to its intrinsic
                        // bounds.
                        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, content.icon, 0, 0, 0)
                        // Rows are appended to the root layout in the same order as the theme
                        // arrays.
                        rootLayout.addView(textView)
                    }
                }
                Unit
            }
            else -> {
                val levelsInfoViewModel = `f$0` as LevelsInfoViewModel
                val catalog = obj as LevelCatalog
                // Name of the last visible level group, taking the highest level of each group
                (if (levelsInfoViewModel.showToStreamer) catalog.streamer else catalog.viewer)
                    .asSequence()
                    .sorted()
                    .groupBy { it.group.id }
                    .map { it.value.last() }
                    .filter { !it.isHidden }
                    .map { it.group.name }
                    .last()
            }
        }
    }
}
