/*
 * Keeps one shared cache of members by key, plus an ordered id set and paging state for each list
 * path. addMembersListPage appends a page, and wrangle or wrangleRowContent turns the last perPage
 * ids into a flat list or into grid rows. Rows get lock flags based on the paywall's fixed
 * position. A paywall, ads, a premium banner and a VLS carousel are then inserted, but only when
 * their type is allowed and their row index falls within the current page.
 */
package com.rensavik.android.repositories.guys

import android.util.Range
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.grid.entitlement
import com.rensavik.android.discover.guys.grid.paywallConfig
import com.rensavik.android.features.vls.carousel.util.VLSCarouselActivity
import com.rensavik.android.models.net.response.MemberList.MemberWrapper
import com.rensavik.android.repositories.AdContent
import com.rensavik.android.repositories.Content
import com.rensavik.android.repositories.ContentType
import com.rensavik.android.repositories.GuyRowContent
import com.rensavik.android.repositories.PremiumBannerContent
import com.rensavik.android.repositories.PremiumPaywallContent
import com.rensavik.android.repositories.VLSCarouselContent
import com.rensavik.commons.base.data.LocalDataSource
import com.rensavik.commons.base.data.StableModel
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.net.models.MicroMemberSearchResult
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GuysLocalDataSource(
    ioDispatcher: CoroutineDispatcher = Dispatchers.Default
) : LocalDataSource<MemberWrapper>(ioDispatcher) {
    /**
     * Shared by every list, so a member in two lists has one entry, and a later page or put
     * overwrites it.
     */
    val members = LinkedHashMap<Long, MemberWrapper>()
    val membersLists = hashMapOf<String, MembersList<Int>>()
    val blockedMembers = linkedMapOf<Long, MicroMemberSearchResult>()

    fun addMembersListPage(
        listType: MemberListType,
        members: ArrayList<MemberWrapper>,
        vls: VLSCarouselActivity?,
    ): Int {
        val listId = listType.path
        for (member in members) this.members[member.key] = member
        // Creating the list on its first page reads its paywall and ad settings once, at that
        // moment.
        if (!this.membersLists.containsKey(listId)) this.membersLists[listId] = MembersList(listType)
        val prevSize = this.membersLists[listId]!!.members.size
        val list = this.membersLists[listId]!!
        val newIds = members.map { it.key }
        // The first page takes pageId from null to 2, then 3, 4 and so on; an empty page resets it
        // to null, so the next non-empty page gets 2 again.
        val newPageId = list.pageId?.let { it + 1 } ?: 2
        with(list) {
            this.members += newIds
            pageId = when (newIds.isEmpty()) {
                false -> newPageId
                true -> null
            }
        }
        list.vlsCarouselActivity = vls
        // The ids are a set, so repeats are not counted: a page of 20 with 3 already-known ids
        // returns 17.
        return this.membersLists[listId]!!.members.size - prevSize
    }

    fun hasMembersList(listType: MemberListType): Boolean = membersLists[listType.path]?.members?.isNotEmpty() == true

    override fun put(model: MemberWrapper, notify: Boolean) {
        with(model) {
            members[key] = this
        }
    }

    fun wrangle(ml: MembersList<*>, perPage: Int, page: Int?): ArrayList<MemberWrapper> {
        val ids = ml.members
        val paywallConfig = ml.paywallConfig
        // Only the last perPage ids are used, which is the newest page when perPage matches the
        // page size.
        val preArranged = ids.toList().takeLast(perPage)
        return if (page == null || paywallConfig?.fixedPosition == null) preArranged.mapNotNullTo(ArrayList()) { members[it] }
        else {
            // Range bounds are inclusive: with page 2 and fixedPosition 5 the range is 0..9; with
            // page 0 it is 0..0.
            val unlockedRange = Range(0, max((page * paywallConfig?.fixedPosition!!) - 1, 0))
            preArranged.mapIndexedNotNullTo(ArrayList()) { i, id ->
                members[id]?.apply {
                    // The index is relative to the whole list: with 30 ids and 10 taken, i=0
                    // checks index 20.
                    member.guyLocked = !unlockedRange.contains(ids.size - preArranged.size + i)
                }
            }
        }
    }

    fun wrangleRowContent(
        ml: MembersList<*>,
        perPage: Int,
        columnSize: Int,
        vararg allowed: ContentType,
    ): ArrayList<Content> {
        val listType = ml.listType
        val ids = ml.members
        val paywallConfig = ml.paywallConfig
        // Gives this page's rows in whole-list row numbers: 30 ids, perPage 10 and columnSize 3
        // give 6..9. The max keeps upper at or above lower, which Range requires.
        val rowRange = Range((ids.size - perPage) / columnSize, max((ids.size / columnSize) - 1, (ids.size - perPage) / columnSize))
        val activeIds = ids.toList().takeLast(perPage)

        // The index is a whole-list row, shifted by rowRange.lower to a position in this page;
        // false means nothing was added.
        fun MutableList<Content>.insert(index: Int, item: Content): Boolean =
            if (item.contentType in allowed && index in rowRange) {
                add(index - rowRange.lower, item)
                true
            } else {
                false
            }
        // The last partial window is padded with nulls, so every row holds columnSize slots.
        return (activeIds.map { members[it]?.member }.windowed(columnSize, columnSize, partialWindows = true)
            .map { results -> results.toMutableList().apply { while (size != columnSize) add(null) } }
            .mapIndexed { i, row ->
                GuyRowContent(row, listType).apply {
                    // With fixedPosition 4, rows 0–3 are always unlocked and rows 4 onward are
                    // locked unless the list's entitlement is active.
                    if (paywallConfig?.fixedPosition != null && rowRange.lower + i > paywallConfig?.fixedPosition!! - 1) {
                        val locked = SimpleDi.entitlementKernel!!.isEntitlementActive(memberListType.entitlement).not()
                        members.forEach { m -> m?.guyLocked = locked }
                    } else {
                        members.forEach { m -> m?.guyLocked = false }
                    }
                }
            }
            .toMutableList<Content>() as ArrayList<Content>)
            .apply {
                // Paywall
                run paywallAtPosition@{
                    if (paywallConfig != null) {
                        paywallConfig.fixedPosition?.let {
                            // The paywall sits at row fixedPosition and appears only on the page
                            // whose rows include it.
                            insert(it, PremiumPaywallContent())
                        }
                    }
                }

                // Ads
                run adsAndPaywalls@{
                    val adSettings = ml.adConfig
                    if (!adSettings.adsEnabled) return@adsAndPaywalls

                    // The native position wins over the MREC frequency. It sets both the first ad
                    // row (value minus one) and the spacing: 3 gives rows 2, 5, 8 and so on.
                    val initialAdPosition = (adSettings.nativeAdConfig?.position ?: adSettings.mrecAdConfig?.frequency ?: return@adsAndPaywalls)

                    // Calculate cap based on position of paywall (insertion of ads should stop then)
                    val adsUpperBound = paywallConfig?.fixedPosition ?: Int.MAX_VALUE // Cap for the ContentList
                    // If the paywall row is at or before this page's first row, this page gets no
                    // ads.
                    if (adsUpperBound <= rowRange.lower) return@adsAndPaywalls

                    // Each in-range position whose insert is rejected moves the following positions back by one
                    var rowOffset = 0
                    for (i in (initialAdPosition - 1)..rowRange.upper step initialAdPosition) {
                        // This is recomputed on each pass because ads inserted before the paywall
                        // move it.
                        val paywallIndex = indexOfLast { c -> c is PremiumPaywallContent }
                        val position = i - rowOffset
                        // An ad must not land past the paywall (or past lower+upper if there is
                        // none); because of &&, insert is tried only inside that bound.
                        if (position <= rowRange.lower + (paywallIndex.takeIf { f -> f >= 0 } ?: rowRange.upper) &&
                            !insert(position, AdContent("hng"))
                        ) {
                            rowOffset++
                        }
                    }
                }

                // Premium header and VLS carousel
                run otherSpecialAtPosition@{
                    if (paywallConfig?.premiumHeader == true) {
                        // This runs after the ads, so the banner goes in front of them; it shows
                        // only on the page whose rows include 0.
                        insert(0, PremiumBannerContent())
                    }
                    
                    ml.vlsCarouselActivity?.let {
                        if (it.isVlsHomeShowing) {
                            // it.index is a whole-list row, checked against this page's range like
                            // the other inserts.
                            insert(it.index, VLSCarouselContent(it))
                        }
                    }
                }
            }
    }

    // Contained Classes
    class MembersList<T>(val listType: MemberListType) {
        val paywallConfig = listType.paywallConfig
        /**
         * Each list builds its own settings, so remote config is read when the list is created.
         */
        val adConfig = DiscoverAdSettings()
        /**
         * Keeps insertion order, which the takeLast calls rely on, and drops duplicate ids.
         */
        val members = linkedSetOf<Long>()
        var pageId: Int? = null
        var vlsCarouselActivity: VLSCarouselActivity? = null
    }
    
}
