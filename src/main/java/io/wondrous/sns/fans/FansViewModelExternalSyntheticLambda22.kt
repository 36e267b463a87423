/*
 * Holds one callable object that can carry any of about thirty unrelated one-argument callbacks,
 * picked by an integer id. Each instance stores two captured values, and every call to invoke
 * supplies a third. The id decides how these three are cast and which handler runs. Some handlers
 * push events into view-model subjects, some edit fragments, shared preferences or paging caches,
 * and others build and return observables or collections. Id 23 builds an instance with id 22 as
 * part of its download chain, so those two handlers are used together.
 */
package io.wondrous.sns.fans

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.google.android.material.tabs.TabLayout
import com.meetme.util.android.FragmentUtils
import com.meetme.util.androidx.fragment.findOrAddNow
import io.reactivex.ObservableEmitter
import io.reactivex.internal.operators.observable.ObservableFlattenIterable
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.observable.ObservableMap
import io.wondrous.sns.api.parse.model.ParseSnsChatParticipant
import io.wondrous.sns.chat.ChatViewModelKtExternalSyntheticLambda34
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.TmgSubscriptionsRepository
import io.wondrous.sns.data.common.SnsPagedCollection
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.FaceUnityBundle
import io.wondrous.sns.data.config.ReactionGiftConfig
import io.wondrous.sns.data.config.TrendingSpotlightMarqueeConfig
import io.wondrous.sns.data.config.internal.KeyValueConfigContainer
import io.wondrous.sns.data.economy.TmgGiftsManager
import io.wondrous.sns.data.economy.TmgGiftsRepository
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SortOrder
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverContentType
import io.wondrous.sns.data.model.discover.DiscoverItem
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.data.model.discover.DiscoverViewAllVisibility
import io.wondrous.sns.data.model.feed.stories.StoryCreatorItem
import io.wondrous.sns.data.model.milestone.DiamondMilestonesCacheUseCase
import io.wondrous.sns.data.model.milestone.MilestonesPage
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.parse.ParseVideoGuestRepository
import io.wondrous.sns.data.parse.ParseVideoRepository
import io.wondrous.sns.data.parse.converters.ParseConverter
import io.wondrous.sns.data.parse.converters.ParseConverterConvert11
import io.wondrous.sns.data.search.LiveFiltersSourceExternalSyntheticLambda0
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.AbsGiftsMenuViewModel
import io.wondrous.sns.economy.AbsGiftsMenuViewModelExternalSyntheticLambda48
import io.wondrous.sns.economy.AbsPurchasableMenuViewModel
import io.wondrous.sns.economy.EconomyViewModelExternalSyntheticLambda0
import io.wondrous.sns.economy.EconomyViewModelExternalSyntheticLambda1
import io.wondrous.sns.economy.GesturesViewModel
import io.wondrous.sns.economy.ProductUrl
import io.wondrous.sns.economy.PurchasableMenuTabsAdapter
import io.wondrous.sns.economy.RechargeViewModelExternalSyntheticLambda0
import io.wondrous.sns.economy.RechargeViewModelExternalSyntheticLambda1
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.UnlockablesDialogFragment
import io.wondrous.sns.economy.data.PurchasableMenuData
import io.wondrous.sns.economy.favorite.FavoriteGiftsEditFragment
import io.wondrous.sns.economy.favorite.FavoriteGiftsEditFragmentCreateGiftPagerAdapterOnSelect1
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel
import io.wondrous.sns.favorites.AbsFavoritesDataSource
import io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverFragment
import io.wondrous.sns.feed2.DiscoverViewModelExternalSyntheticLambda1
import io.wondrous.sns.feed2.FaceUnityAILoadViewModel
import io.wondrous.sns.feed2.LiveFeedViewModelExternalSyntheticLambda12
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedTrending
import io.wondrous.sns.feed2.datasource.StoryCreatorsDataSource
import io.wondrous.sns.feed2.datasource.usecase.DiscoverFeedDataSourceUseCase
import io.wondrous.sns.feed2.model.DiscoverFeedMarqueeItem
import io.wondrous.sns.feed2.model.DiscoverStoryItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.followers.AbsFollowersViewModel
import io.wondrous.sns.goals.widget.GoalsWidgetExternalSyntheticLambda0
import io.wondrous.sns.leaderboard.fragment.LeaderboardPresenter
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.ui.adapters.GiftPagerAdapter
import io.wondrous.sns.util.extensions.doOnFirst
import okhttp3.CertificatePinnerExternalSyntheticLambda0
import sns.data.db.subs.SubsSubscribableDao_ImplExternalSyntheticLambda5
import sns.live.gifts.favorite.FavoriteGiftsPanelFragment
import sns.option.toOption
import sns.settings.tmg.TmgSettingsRepositoryExternalSyntheticLambda8

/**
 * classId is fixed at construction and selects the branch inside invoke; first and second are the
 * captured values for that branch and are cast to different types per id. A mismatched id and
 * value pair fails with ClassCastException only when invoke runs, not when the object is built.
 */
class FansViewModelExternalSyntheticLambda22(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    /**
     * input is the single value delivered when the callback fires, such as a stream item, a config
     * or a loaded page. Each branch returns Unit when it only has side effects, or the mapped
     * value or observable the caller chains onward.
     */
    override operator fun invoke(input: Any?): Any? {
        val obj: Any? = input
        // Ids 0 through 28 have their own branches; every other id, 29 included, falls through to
        // the leaderboard branch at the end.
        when (classId) {
            0 -> {
                val model = first as FansViewModel
                val details = second as SnsUserDetails
                val openUserDetails = obj as Boolean
                // A true input sends the full details object to openProfileUserDetails; false
                // sends only its tmgUserId to openProfileTmgUserId, so subscribers see exactly one
                // of the two events per call.
                if (openUserDetails) {
                    model.openProfileUserDetails.onNext(details)
                } else {
                    model.openProfileTmgUserId.onNext(details.tmgUserId)
                }
                return Unit
            }
            // Ids 1 through 8 only cast their three values and pass them in order (first, second,
            // input) to a static helper, returning that helper's result unchanged. The casts must
            // match the helper's parameter types or the call fails at run time.
            1 -> {
                return TmgSubscriptionsRepository.collectSubscriptions(
                    first as List<String>,
                    second as LinkedHashMap<*, *>,
                    obj as List<String>
                )
            }
            2 -> {
                return KeyValueConfigContainer.Companion.addNewConfigsLambda1(
                    first as String,
                    second as Regex,
                    obj as String
                )
            }
            3 -> {
                return TmgGiftsManager.getAvailableGiftIdsLambda28(
                    first as TmgGiftsManager,
                    second as Set<String>,
                    obj as String
                )
            }
            4 -> {
                return TmgGiftsRepository.getCategoriesLambda13(
                    first as TmgGiftsRepository,
                    second as ProductUrl,
                    obj as List<*>
                )
            }
            5 -> {
                return DiamondMilestonesCacheUseCase.buildUseCaseObservableLambda8(
                    first as DiamondMilestonesCacheUseCase,
                    second as SortOrder,
                    obj as MilestonesPage
                )
            }
            6 -> {
                return ParseVideoGuestRepository.getVideoObservableLambda5(
                    first as ParseVideoGuestRepository,
                    second as String,
                    obj as Event<*>
                )
            }
            7 -> {
                return ParseVideoRepository.getVideoObservableLambda3(
                    first as ParseVideoRepository,
                    second as String,
                    obj as Throwable
                )
            }
            8 -> {
                return ParseConverterConvert11.convertLambda2(
                    first as ParseSnsChatParticipant,
                    second as ParseConverter,
                    obj as SnsChatParticipant
                )
            }
            9 -> {
                val fragment = first as AbsGiftMenuDialogFragment
                val view = second as View
                val showFavorites = obj as Boolean
                // A true input shows the favorites container and adds the favorites panel fragment
                // into it, built from the view model's gift source and the fragment's theme
                // overlay. A false input only removes that panel if one is present.
                if (showFavorites) {
                    val giftSource = fragment.viewModel.giftSource
                    val args = FavoriteGiftsPanelFragment.Args(giftSource, fragment.favoritesThemeOverlay)
                    val containerId = sns.core.R.id.sns_gift_menu_favorite_fragment
                    view.findViewById<View>(containerId).visibility = View.VISIBLE
                    val context = fragment.requireContext()
                    val childFragmentManager = fragment.childFragmentManager
                    // findOrAddNow is handed the container id and a factory object, so a panel
                    // already attached to that container is not added a second time.
                    childFragmentManager.findOrAddNow(
                        containerId,
                        CertificatePinnerExternalSyntheticLambda0(context, 23, childFragmentManager, args)
                    )
                } else {
                    val childFragmentManager = fragment.childFragmentManager
                    val favoriteFragment =
                        childFragmentManager.findFragmentById(sns.core.R.id.sns_gift_menu_favorite_fragment)
                    if (favoriteFragment != null) {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.remove(favoriteFragment)
                        // commitNow runs the removal at once rather than queuing it, so a
                        // findFragmentById on the same container right afterwards returns null.
                        transaction.commitNow()
                    }
                }
                return Unit
            }
            10 -> {
                val fragment = first as AbsGiftMenuDialogFragment
                val info = second as ProductTrackingInfo
                val product = obj as VideoGiftProduct
                // The tracking info is stored before the selection is emitted, so any observer
                // that reacts to videoGiftProductSelected can already read lastSeenTrackingInfo.
                fragment.lastSeenTrackingInfo = info
                val viewModel: AbsPurchasableMenuViewModel = fragment.viewModel
                viewModel.videoGiftProductSelected.onNext(AbsPurchasableMenuViewModel.SelectedProduct(product, false))
                return Unit
            }
            11 -> {
                val model = first as AbsGiftsMenuViewModel
                val onBalanceLoaded = second as AbsGiftsMenuViewModelExternalSyntheticLambda48
                // A null balance means the currency amount has not loaded yet, so nothing happens
                // and the source stays attached until a later non-null value arrives.
                if ((obj as Long?) != null) {
                    // Detaching currencyAmount first means the balance-loaded action runs once,
                    // for the first non-null amount, and later balance changes no longer reach
                    // filteredSelectedProduct.
                    model.filteredSelectedProduct.removeSource(model.currencyAmount)
                    onBalanceLoaded.run()
                }
                return Unit
            }
            12 -> {
                val model = first as AbsPurchasableMenuViewModel
                val currencyCode = second as String?
                val defaultCurrencyCode = obj as String
                // The result maps every gifts config emission through a mapper built from the
                // nullable currency code and the default code. Nothing runs until the returned
                // observable is subscribed.
                val giftsConfig = model.configRepository.giftsConfig
                val mapper = EconomyViewModelExternalSyntheticLambda1(
                    SubsSubscribableDao_ImplExternalSyntheticLambda5(currencyCode, defaultCurrencyCode, 2),
                    15
                )
                return ObservableMap(giftsConfig, mapper)
            }
            13 -> {
                val model = first as GesturesViewModel
                val product = second as GestureProduct
                // The pair (product, true) marks this gesture product as downloading. The input
                // value is not read; only the captured model and product matter.
                model.isDownloadingProductSubject.onNext(Pair(product, true))
                return Unit
            }
            14 -> {
                val economy = first as SnsEconomy
                val logger = second as SnsLogger
                val config = obj as EconomyConfig
                // forceUpdate is called before the wallet is read, so when the config asks for it
                // the balance stream is refreshed before it is shown.
                if (config.invalidateBalanceOnDisplay) {
                    economy.forceUpdate()
                }
                // The wallet is looked up by the config's default currency code. The balance
                // stream gets a logging action attached through doOnFirst, and its values are
                // mapped before being returned.
                val balance = economy.getWallet(config.defaultCurrencyCode)?.balance
                if (balance != null) {
                    val next = balance.doOnFirst(EconomyViewModelExternalSyntheticLambda0(logger, 9))
                    val mapper = RechargeViewModelExternalSyntheticLambda1(RechargeViewModelExternalSyntheticLambda0(25), 17)
                    return ObservableMap(next, mapper)
                }
                // Reached when no wallet is registered for that currency or the wallet has no
                // balance stream. The exception names the code, so a missing registration shows up
                // as a clear error.
                throw IllegalArgumentException(
                    "Wallet with currency code = ${config.defaultCurrencyCode} is not registered."
                )
            }
            15 -> {
                val fragment = first as UnlockablesDialogFragment
                val source = second as String?
                val product = obj as UnlockableProduct?
                val adapters = fragment.productPagerAdapterList
                // With no pager adapters built yet, nothing happens at all: the disk cache is not
                // touched and the target fragment is not notified.
                if (adapters != null) {
                    if (product != null) {
                        fragment.unlockablesDiskCacheCleaner.updateTimeOfUsageForUnlockableItem(
                            product.id,
                            product.productUrl
                        )
                    }
                    for (adapter in adapters) {
                        // A null product clears the selection in every adapter. A non-null product
                        // becomes the single selected item in each of them, after its usage time
                        // is updated in the disk cache.
                        adapter.setSelected(if (product == null) emptyList() else listOf(product))
                    }
                    // The result intent carries the selected product id, which is null when the
                    // selection is cleared, and the source string, so the target fragment learns
                    // which item was picked and where from.
                    val intent = Intent()
                        .putExtra("extra_selected_product_id", product?.id)
                        .putExtra("extra_source", source)
                    FragmentUtils.notifyTarget(intent, fragment, -1)
                }
                return Unit
            }
            16 -> {
                val fragment = first as FavoriteGiftsEditFragment
                val tabLayout = second as TabLayout
                val menuData = obj as List<PurchasableMenuData>
                val innerAdapters = fragment.innerAdapters
                // Adapters from an earlier menu load are dropped first, so innerAdapters always
                // holds exactly one adapter per entry in the current menu data.
                innerAdapters.clear()
                val pagerAdapters = menuData.map { data ->
                    val products = data.products
                    val context = fragment.requireContext()
                    val styleRes = resolveAttribute(
                        sns.core.R.attr.snsGiftsMenuStyle,
                        sns.core.R.style.Sns_PurchasableMenu_Unlockables,
                        context
                    )
                    // The column count and page size come from the resolved gifts menu style,
                    // falling back to 4 columns and 8 products per page. The styled array is
                    // recycled straight after both values are read.
                    val array = fragment.requireContext()
                        .obtainStyledAttributes(styleRes, sns.core.R.styleable.SnsPurchasableMenu)
                    val columnCount =
                        array.getInteger(sns.core.R.styleable.SnsPurchasableMenu_snsPurchasableMenuColumnCount, 4)
                    val pageSize =
                        array.getInteger(sns.core.R.styleable.SnsPurchasableMenu_snsPurchasableMenuProductsPageSize, 8)
                    array.recycle()
                    val adapter = GiftPagerAdapter(
                        FavoriteGiftsEditFragmentCreateGiftPagerAdapterOnSelect1(fragment),
                        null,
                        null,
                        products,
                        columnCount,
                        pageSize,
                        fragment.imageLoader,
                        fragment.clock
                    )
                    // Each adapter gets the fragment's shared adapter config before it is stored,
                    // so every tab renders products with the same settings.
                    adapter.config = fragment.adapterConfig
                    innerAdapters.add(adapter)
                    adapter
                }
                val adapter = PurchasableMenuTabsAdapter(
                    menuData,
                    pagerAdapters,
                    GoalsWidgetExternalSyntheticLambda0(fragment, 18),
                    ChatViewModelKtExternalSyntheticLambda34(fragment, 17),
                    LiveFiltersSourceExternalSyntheticLambda0(19)
                )
                fragment.tabsAdapter = adapter
                fragment.tabsViewPager.adapter = adapter
                tabLayout.setupWithViewPager(fragment.tabsViewPager)
                // Passing null clears the selection that setupWithViewPager made by itself, so the
                // only selection that follows is the one chosen by the loop below.
                tabLayout.selectTab(null, true)
                val selectedTab = fragment.callback?.getSelectedTab()
                var tabToSelect: TabLayout.Tab? = null
                // Each tab gets the custom item layout, its title and its tab model as tag. If the
                // callback remembers a tab, the matching entry is chosen; otherwise index 0 is
                // chosen. For three entries with no remembered tab, index 0 is selected.
                for (index in menuData.indices) {
                    val tab = menuData[index].tab
                    // Without a remembered tab the first one is selected
                    val isSelected = if (selectedTab == null) index == 0 else tab == selectedTab
                    val tabAt = tabLayout.getTabAt(index)
                    if (tabAt != null) {
                        tabAt.setCustomView(sns.core.R.layout.sns_purchasable_menu_tab_item)
                        tabAt.setText(tab.titleResId)
                        tabAt.tag = tab
                        if (isSelected) {
                            tabToSelect = tabAt
                        }
                    }
                }
                // When menuData is empty, or no entry matches the remembered tab, tabToSelect
                // stays null and the layout is left with no selected tab.
                tabLayout.selectTab(tabToSelect, true)
                return Unit
            }
            17 -> {
                val model = first as ReactionGiftsPanelViewModel
                val isBattle = second as Boolean?
                val isMinimized = (obj as Boolean?)!!
                val inBattle = isBattle!!
                val sharedPreferences = model.sharedPreferences
                // Battle and live streams keep separate minimized states under two preference
                // keys, so minimizing the panel in one mode does not change the other. apply
                // writes asynchronously.
                if (inBattle) {
                    sharedPreferences.edit().putBoolean("pref_key_reaction_minimized_battle", isMinimized).apply()
                } else {
                    sharedPreferences.edit().putBoolean("pref_key_reactions_minimized_live", isMinimized).apply()
                }
                return Unit
            }
            18 -> {
                val config = second as ReactionGiftConfig
                val gifts = obj as List<VideoGiftProduct>
                val result = ArrayList<VideoGiftProduct>()
                // Only purchasable gifts are kept, and only when one of their category tags
                // appears in the config's categories. Example: with categories [a, b], a
                // purchasable gift tagged [c, b] is kept, while a gift tagged [c] or with no tags
                // is dropped. Input order is preserved.
                for (product in gifts) {
                    if (product.isPurchasable) {
                        val categories = config.categories
                        val categoryTags = product.categoryTags
                        // Keep purchasable gifts tagged with at least one configured category
                        if (categoryTags != null && categoryTags.any { categories.contains(it) }) {
                            result.add(product)
                        }
                    }
                }
                return result
            }
            19 -> {
                val source = first as AbsFavoritesDataSource
                val callback = second as PageKeyedDataSource.LoadCallback<String, SnsUserDetails>
                val collection = (obj as PaginatedCollection<SnsUserDetails>?)!!
                val usersPagesCache = source.usersPagesCache
                // The page goes into the cache and its score becomes the cache's last page key
                // before the paging callback fires, so the cache is already current when the next
                // load is requested.
                usersPagesCache.put(collection.objects)
                usersPagesCache.lastPageKey = collection.score
                // The collection's score serves as the key of the next page to load. A null
                // collection throws NullPointerException before the cache is touched.
                callback.onResult(collection.objects, collection.score)
                source.pageLoadListener?.invoke(NetworkState.SUCCESS, collection.objects)
                return Unit
            }
            20 -> {
                val source = first as AbsFavoritesDataSource
                val callback = second as PageKeyedDataSource.LoadInitialCallback<String, SnsUserDetails>
                val collection = (obj as PaginatedCollection<SnsUserDetails>?)!!
                val usersPagesCache = source.usersPagesCache
                usersPagesCache.put(collection.objects)
                usersPagesCache.lastPageKey = collection.score
                // An initial load has no earlier page, so the previous key is null and only the
                // next key is given from the score.
                callback.onResult(collection.objects, null, collection.score)
                // Every initial load listener gets the success state plus a flag that is true when
                // the first page came back empty, which is how an empty state can be shown.
                for (listener in source.initialLoadListeners) {
                    listener.invoke(NetworkState.SUCCESS, collection.objects.isEmpty())
                }
                return Unit
            }
            21 -> {
                val view = first as View
                val fragment = second as FavoriteNotificationsTakeoverFragment
                val count = obj as Int
                view.findViewById<TextView>(sns.core.R.id.sns_notifications_off_message).text =
                    if (count == 1) {
                        fragment.getString(sns.favorite.res.R.string.sns_favorite_notifications_off_state_screen_message_1)
                    } else {
                        fragment.getString(sns.favorite.res.R.string.sns_favorite_notifications_off_state_screen_message_2)
                    }
                return Unit
            }
            22 -> {
                val model = first as FaceUnityAILoadViewModel
                val bundle = second as FaceUnityBundle?
                val path = obj as String
                val downloadManager = model.downloadManager
                // The bundle is forced non-null here, so a null bundle throws NullPointerException
                // before any download starts.
                return downloadManager.download(bundle!!, path)
            }
            23 -> {
                val model = first as FaceUnityAILoadViewModel
                val filters = second as List<*>
                val bundle = obj as FaceUnityBundle
                val downloadManager = model.downloadManager
                val downloadDir = bundle.downloadDir
                // The callable reads from the download manager using the bundle's download
                // directory when subscribed. Its iterable result is flattened into single items
                // through a mapper that captures the filters list.
                val callable = ObservableFromCallable(
                    TmgSettingsRepositoryExternalSyntheticLambda8(3, downloadManager, downloadDir)
                )
                val observable = ObservableFlattenIterable(
                    callable,
                    DiscoverViewModelExternalSyntheticLambda1(LiveFeedViewModelExternalSyntheticLambda12(filters, 1), 9)
                )
                // Each flattened item is concat-mapped into a new instance with id 22, which runs
                // a download for this bundle and the item as its path. concatMap runs these
                // downloads one after another, so every path is downloaded.
                return observable.concatMap(
                    DiscoverViewModelExternalSyntheticLambda1(
                        FansViewModelExternalSyntheticLambda22(22, model, bundle),
                        10
                    )
                )
            }
            24 -> {
                val config = second as PagedList.Config
                val factory = obj as PaginationStatusDataSource.Factory?
                return if (factory != null) {
                    LivePagedListBuilder(factory, config).setInitialLoadKey("0").build()
                } else {
                    null
                }
            }
            25 -> {
                val config = first as TrendingSpotlightMarqueeConfig
                val trending = second as SnsDataSourceLiveFeedTrending
                val collection = obj as ScoredCollection<VideoItem>
                // At most maxVisibleItemsCount videos are kept, counted from the front. Example:
                // 10 items with a limit of 6 gives 6 marquee items, and a limit of 0 gives none. A
                // negative limit makes take throw IllegalArgumentException.
                val items = collection.items.take(config.maxVisibleItemsCount).map {
                    DiscoverUserVideoFeedItem(it.video, it.metadata)
                }
                val cardType = config.cardType
                val fullscreenCardType = config.fullscreenCardType
                val title = trending.context.getString(sns.core.R.string.sns_in_the_spotlight)
                val showTitle = config.showTitle
                val visibility = DiscoverViewAllVisibility(config.viewAllHeaderVisible, config.viewAllLastCardVisible)
                val marquee = listOf(
                    DiscoverFeedMarqueeItem(
                        cardType,
                        fullscreenCardType,
                        title,
                        showTitle,
                        "trending_spotlights",
                        visibility,
                        items,
                        true
                    )
                )
                // The whole result is one marquee item wrapping the trimmed videos, and it keeps
                // the source collection's score so paging continues from the same place.
                return ScoredCollection(marquee, collection.score)
            }
            26 -> {
                val source = first as StoryCreatorsDataSource
                val callback = second as PageKeyedDataSource.LoadCallback<String, DiscoverStoryItem>
                val collection = obj as SnsPagedCollection<StoryCreatorItem>
                // Each creator first gets its unseen-stories state updated by the data source,
                // then its has-stories state, in that order. The mapped list keeps the creators'
                // order.
                val stories = collection.items.map {
                    source.updateHasUnseenStoriesIfNeeded(
                        DiscoverStoryItem(it.firstName, it.userId, it.profilePicSquare, it.hasUnSeenStories, true)
                    )
                }
                val updatedStories = stories.map { source.updateHasStoriesIfNeeded(it) }
                // The next cursor is published through the subject before the page is handed to
                // the callback, so observers already see the new cursor when the page arrives.
                source.nextCursorSubject.onNext(collection.cursor.toOption())
                callback.onResult(updatedStories, collection.cursor)
                return Unit
            }
            27 -> {
                val useCase = first as DiscoverFeedDataSourceUseCase
                val categoryId = second as String
                var collection = obj as ScoredCollection<VideoItem>
                val discoverBroadcastsForYou = useCase.discoverBroadcastsForYou
                // getAndSet(null) reads the last seen category and clears it in one step, so a
                // title is used for one page only. Later pages get an empty title with showTitle
                // true.
                val lastSeenCategory = useCase.lastSeenFeedCategory.getAndSet(null)
                val title = lastSeenCategory?.title ?: ""
                val showTitle = lastSeenCategory?.showTitle ?: true
                val original = collection
                // Drop the broadcasts already shown in the "for you" section
                if (collection.items.any { discoverBroadcastsForYou.get().items.contains(it) }) {
                    collection = collection.copy(collection.items.minus(discoverBroadcastsForYou.get().items.toSet()))
                }
                val correlationId = collection.items.firstOrNull()?.metadata?.correlationId
                val items = listOf(
                    DiscoverItem(
                        DiscoverCardType.LARGE_SQUARE,
                        DiscoverCardType.LARGE_SQUARE,
                        title,
                        showTitle,
                        categoryId,
                        DiscoverLayoutType.FEED,
                        DiscoverViewAllVisibility(),
                        collection,
                        DiscoverContentType.BROADCAST,
                        correlationId
                    )
                )
                // The score joins the category id to the score from before filtering. Example:
                // category "music" with score "42" gives "music:42".
                return ScoredCollection(items, "$categoryId:${original.score}")
            }
            28 -> {
                val model = first as AbsFollowersViewModel
                val details = second as SnsUserDetails
                val showHostAppProfile = obj as Boolean
                // A true input sends the details to the host app profile subject, false to the
                // mini profile subject; only one of the two emits per call.
                if (showHostAppProfile) {
                    model.showHostAppProfileSubject.onNext(details)
                } else {
                    model.showMiniProfileSubject.onNext(details)
                }
                return Unit
            }
            else -> {
                // The emitter is completed first and the leaders are then passed to the
                // presenter's view. A null leaders list throws NullPointerException after the
                // emitter has already completed.
                val emitter = first as ObservableEmitter<*>
                val presenter = second as LeaderboardPresenter
                val leaders = obj as List<*>?
                emitter.onComplete()
                val view = presenter.view
                view.addLeaders(leaders!!)
                return Unit
            }
        }
    }
}
