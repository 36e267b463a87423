/*
 * Derives per-list values for a MemberListType: analytics and referrer labels, the entitlement
 * that unlocks it, the matching MemberListId and its remote paywall config. Singleton lists are
 * matched by equality or type check, and parameterized ones by type with their fields copied
 * across. Every mapping ends in a fallback branch, so none of them throws for an unexpected list
 * type.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.feature.discover.DynamicMemberList
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.feature.discover.MemberListType

/**
 * Location lists with any coordinates report explore, while Nearby and every unmatched type,
 * including searches and follower lists, report Grid member cell.
 */
internal val MemberListType.adScreen: String
	get() = if (this == GuysMemberList.Nearby) "nearby" else if (this == GuysMemberList.NewGuys) "new_guys" else if (this == GuysMemberList.ViewedMe) "who_checked_me_out" else if (this == GuysMemberList.Suggested) "suggested_guys" else if (this is GuysMemberList.Location) "explore" else "Grid member cell"

/**
 * Hashtag and username searches need the same nearby unlock as Nearby itself, while Suggested,
 * follower, match and activity lists fall to the general grid unlock.
 */
internal val MemberListType.entitlement: String
	get() = if (this == GuysMemberList.NewGuys) Entitlement.newGuys
		else if (this == GuysMemberList.Nearby || this is GuysMemberList.HashtagSearch || this is GuysMemberList.UsernameSearch) Entitlement.unlockNearby
		else if (this == GuysMemberList.ViewedMe) Entitlement.viewedMe
		else if (this is GuysMemberList.Location) Entitlement.unlockExplore
		else Entitlement.unlockGrid

/**
 * Reverses MemberListId.type. A video likers list turns its numeric id into a string, so id 42
 * gives UserVideoMembers("42"). VideoCommentersList and any other unmatched type resolve to
 * Nearby.
 */
internal val MemberListType.listId: MemberListId
	get() = when {
		this is GuysMemberList.NewGuys -> MemberListId.NewGuys
		this is GuysMemberList.ViewedMe -> MemberListId.WhoCheckedYouOut
		this is GuysMemberList.Location -> MemberListId.ExploreLocation(
			latitude = latitude,
			longitude = longitude,
			locationName = locationName,
			locationZoom = locationZoom
		)
		this is GuysMemberList.HashtagSearch -> MemberListId.SearchHashtagsQuery(hashtags)
		this is GuysMemberList.UsernameSearch -> MemberListId.SearchUsernameQuery(username)
		this is GuysMemberList.Followers -> MemberListId.Followers(id)
		this is GuysMemberList.Favourites -> MemberListId.Following(id)
		this is GuysMemberList.Matches -> MemberListId.Matches(id)
		this is ActivityLikersList -> MemberListId.ActivityMembers(id)
		this is VideoLikersList -> MemberListId.UserVideoMembers(id.toString())
		this is DynamicMemberList -> MemberListId.DynamicGrid(grid)
		this is GuysMemberList.Suggested -> MemberListId.SuggestedGuys
		else -> MemberListId.Nearby
	}

/**
 * Returns null whenever AtomicConfig.gridConfig is null. Lists without their own section, such as
 * searches or Suggested, reuse the guys section.
 */
internal val MemberListType.paywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?
	get() = when {
		this is GuysMemberList.Nearby -> AtomicConfig.getGridConfig()?.guys
		this is GuysMemberList.Location -> AtomicConfig.getGridConfig()?.explore
		this is GuysMemberList.NewGuys -> AtomicConfig.getGridConfig()?.newGuys
		this is GuysMemberList.ViewedMe -> AtomicConfig.getGridConfig()?.whoCheckedMeOut
		this is DynamicMemberList -> AtomicConfig.getGridConfig()?.dynamicGrid
		else -> AtomicConfig.getGridConfig()?.guys
	}

/**
 * Nearby and unmatched lists share Grid member cell, so the referrer alone cannot tell them apart.
 */
internal val MemberListType.referrer: String
	get() = if (this == GuysMemberList.Nearby) "Grid member cell" else if (this == GuysMemberList.NewGuys) "New guys" else if (this == GuysMemberList.ViewedMe) "Who checked you out" else if (this == GuysMemberList.Suggested) "Suggested guys" else if (this is GuysMemberList.Location) "explore" else "Grid member cell"

