package com.rensavik.android.discover.guys.grid

import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.feature.discover.ActivityLikersList
import com.rensavik.commons.feature.discover.DynamicMemberList
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.feature.discover.VideoLikersList

/**
 * The Member List type we want to refer back to for any reason
 */
val MemberListType.listId: MemberListId
    get() = when (this) {
        is GuysMemberList.NewGuys -> MemberListId.NewGuys
        is GuysMemberList.ViewedMe -> MemberListId.WhoCheckedYouOut
        is GuysMemberList.Location -> MemberListId.ExploreLocation(latitude, longitude, locationName, locationZoom)
        is GuysMemberList.HashtagSearch -> MemberListId.SearchHashtagsQuery(hashtags)
        is GuysMemberList.UsernameSearch -> MemberListId.SearchUsernameQuery(username)
        is GuysMemberList.Followers -> MemberListId.Followers(id)
        is GuysMemberList.Favourites -> MemberListId.Following(id)
        is GuysMemberList.Matches -> MemberListId.Matches(id)
        is ActivityLikersList -> MemberListId.ActivityMembers(id)
        is VideoLikersList -> MemberListId.UserVideoMembers(id.toString())
        is DynamicMemberList -> {
            // Dynamic list
            MemberListId.DynamicGrid(grid)
        }
        is GuysMemberList.Suggested -> MemberListId.SuggestedGuys
        else -> MemberListId.Nearby
    }

/**
 * Both search types share the Nearby entitlement, and any type not listed falls back to
 * unlockGrid.
 */
val MemberListType.entitlement: String
    get() = when (this) {
        GuysMemberList.NewGuys -> Entitlement.newGuys
        GuysMemberList.Nearby,
        is GuysMemberList.HashtagSearch,
        is GuysMemberList.UsernameSearch -> Entitlement.unlockNearby
        GuysMemberList.ViewedMe -> Entitlement.viewedMe
        is GuysMemberList.Location -> Entitlement.unlockExplore
        else -> Entitlement.unlockGrid
    }

/**
 * This is null whenever AtomicConfig.gridConfig is null. Types not listed use the same guys config
 * as Nearby.
 */
val MemberListType.paywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?
    get() {
        // The config is read once, so every branch picks from the same snapshot.
        val gridConfig = AtomicConfig.gridConfig

        return when (this) {
            is GuysMemberList.Nearby -> gridConfig?.guys
            is GuysMemberList.Location -> gridConfig?.explore
            is GuysMemberList.NewGuys -> gridConfig?.newGuys
            is GuysMemberList.ViewedMe -> gridConfig?.whoCheckedMeOut
            is DynamicMemberList -> gridConfig?.dynamicGrid
            else -> gridConfig?.guys
        }
    }

/**
 * Screen name used to categorize ads shown in the member list
 */
val MemberListType.adScreen: String
    get() = when (this) {
        // Types not listed share the generic "Grid member cell" screen name, which is also the
        // Nearby referrer.
        GuysMemberList.Nearby -> "nearby"
        GuysMemberList.NewGuys -> "new_guys"
        GuysMemberList.ViewedMe -> "who_checked_me_out"
        GuysMemberList.Suggested -> "suggested_guys"
        is GuysMemberList.Location -> "explore"
        else -> "Grid member cell"
    }

/**
 * Nearby and every unlisted type report the same referrer, so they can't be told apart here.
 */
val MemberListType.referrer: String
    get() = when (this) {
        GuysMemberList.Nearby -> "Grid member cell"
        GuysMemberList.NewGuys -> "New guys"
        GuysMemberList.ViewedMe -> "Who checked you out"
        GuysMemberList.Suggested -> "Suggested guys"
        is GuysMemberList.Location -> "explore"
        else -> "Grid member cell"
    }
