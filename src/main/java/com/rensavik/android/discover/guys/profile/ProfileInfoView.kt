/*
 * A FrameLayout that inflates the profile-info layout and fills it from either a search-result
 * member or a full member record. It shows the avatar, title with age, handle, distance, a bio
 * with clickable hashtags, follower, following and post counts, a follow button, a verification
 * badge and a wrapping list of community badges. Data enters through bind, and each type branch
 * sets only the views it has data for. Every tap is forwarded to profileInfoListener, and each
 * follow tap disables the button until followStateChanged or enableFollowButton re-enables it, so
 * the caller must report the outcome.
 */
package com.rensavik.android.discover.guys.profile

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.discover.guys.commons.HornetBadgeSharedPrefs
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.TextUtils
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.BezelImageView
import kotlin.jvm.JvmOverloads

class ProfileInfoView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, and because of the short-circuit in setHornetBadge that happens
     * only when the profile is the user's own.
     */
    private val hornetBadgeSharedPrefs by mainThreadLazy { HornetBadgeSharedPrefs(context) }

    /**
     * Receives every tap this view forwards; all calls go through ?. so taps are ignored while it
     * is null.
     */
    var profileInfoListener: ProfileInfoListener? = null

    init {
        init(attrs)
    }

    /**
     * Colours each HASHTAG_PATTERN match with a foreground span instead of link colour or
     * underline, and passes the tapped hashtag to onHashtagClicked; INCLUSIVE_EXCLUSIVE lets text
     * inserted at the match start take the colour but not text at its end.
     */
    private fun hashtagLinkifier(context: Context): CustomLinkify {
        return CustomLinkify.with(
            CustomPatterns.HASHTAG_PATTERN,
            { hashtag: String -> profileInfoListener?.onHashtagClicked(hashtag) },
            matchStyling = { matchedText, start, end, spannable, _ ->
                spannable.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.hornet_orange)),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }).useLinkColourForMatches(false).useUnderlineForMatches(false)
    }

    /**
     * Inflating with this view as root attaches the layout here, so every findViewById below
     * searches that tree.
     */
    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.layout_profile_info, this)
    }

    /**
     * memberInfo is typed Any; only MemberSearchResult and FullMember change content, while any
     * type still gets the verification and posts listeners and the badge decision. showFollowing
     * is false when the remote config is null or its flag is not exactly true, unless this is the
     * user's own profile.
     */
    fun bind(memberInfo: Any, metric: Boolean, isOwnProfile: Boolean) {
        val showFollowing = isOwnProfile || FirebaseRemoteConfigHelper.generalConfig?.showGuyFollowing == true
        if (memberInfo is MemberList.MemberSearchResult) {
            setAvatar(memberInfo.thumbnailLarge)
            // Age is appended only when positive: age 0 gives "Name", age 27 gives "Name, 27".
            findViewById<TextView>(R.id.memberTitle).text =
                memberInfo.displayName + if (memberInfo.age > 0) ", ${memberInfo.age}" else ""
            // Made visible here, but setHornetBadge at the end of bind can hide it again.
            findViewById<ImageView>(R.id.memberVerification).visibility = VISIBLE
            findViewById<TextView>(R.id.memberUsername).text =
                context.getString(R.string.profile_handle, memberInfo.username)
            // Distance and divider are only switched on; when showDistance() is false they are
            // left as they were.
            if (memberInfo.showDistance()) {
                findViewById<TextView>(R.id.memberDistance).text =
                    TextUtils.getDistance(
                        memberInfo.distance,
                        metric,
                        resources,
                        true)
                findViewById<TextView>(R.id.memberDivider).visibility = VISIBLE
                findViewById<TextView>(R.id.memberDistance).visibility = VISIBLE
            }
            if (showFollowing) {
                // Full opacity marks the following count as available; its starting alpha comes
                // from the layout.
                findViewById<TextView>(R.id.followingCount).alpha = 1f
            }
            if (isOwnProfile) {
                findViewById<TextView>(R.id.followButton).visibility = GONE
            } else {
                findViewById<TextView>(R.id.followButton).visibility = VISIBLE
                // Activated means already following, so an enabled activated button asks to
                // unfollow and an enabled plain one asks to follow; a disabled button sends
                // nothing but still animates. Every tap disables the button, blocking repeat
                // requests until the result comes back.
                findViewById<TextView>(R.id.followButton).setOnClickListener { view ->
                    if (findViewById<TextView>(R.id.followButton).isEnabled && findViewById<TextView>(R.id.followButton).isActivated) {
                        profileInfoListener?.onUnfollowClicked()
                    } else if (findViewById<TextView>(R.id.followButton).isEnabled && !findViewById<TextView>(R.id.followButton).isActivated) {
                        profileInfoListener?.onFollowClicked()
                    }
                    findViewById<TextView>(R.id.followButton).isEnabled = false
                    view.clickAnim()
                }
                // Re-enables the button and sets its text and activated state from the favourite
                // flag.
                followStateChanged(memberInfo.isFavourite)
            }
        }
        // A full member bound after a search result overwrites the follow state and fills in the
        // remaining fields.
        if (memberInfo is FullMemberWrapper.FullMember) {
            followStateChanged(memberInfo.isFavourite)
            findViewById<TextView>(R.id.profileAbout).text = memberInfo.bio
            // Styling runs after the text is set because it works on the TextView's current text.
            hashtagLinkifier(context).into(findViewById<TextView>(R.id.profileAbout))
            // Blank bios are hidden, so "  " trims to empty and gives GONE.
            if (findViewById<TextView>(R.id.profileAbout).text.toString().trim().isEmpty()) {
                findViewById<TextView>(R.id.profileAbout).visibility = GONE
            } else {
                findViewById<TextView>(R.id.profileAbout).visibility = VISIBLE
            }
            findViewById<TextView>(R.id.followersCount).text = memberInfo.followersCount.toString()
            findViewById<LinearLayout>(R.id.profileFollowers).setOnClickListener {
                it.clickAnim()
                profileInfoListener?.onFollowersClicked()
            }
            findViewById<TextView>(R.id.followingCount).text = memberInfo.followedCount.toString()
            // Without showFollowing no click listener is attached, so the following count is not
            // tappable.
            if (showFollowing) {
                findViewById<LinearLayout>(R.id.profileFollowing).setOnClickListener {
                    it.clickAnim()
                    profileInfoListener?.onFollowingClicked()
                }
            }
            findViewById<TextView>(R.id.postsCount).text = memberInfo.postsCount.toString()
            // Only the inner Badge of each entry is kept; an empty list yields an empty badge
            // list.
            val badges = memberInfo.communityBadges.map {
                it.badge
            }
            setCommunityBadges(badges)
            findViewById<TextView>(R.id.memberTitle).text =
                "${memberInfo.displayName}" + if (memberInfo.age > 0) ", ${memberInfo.age}" else ""
            if (memberInfo.showDistance()) {
                findViewById<TextView>(R.id.memberDistance).text =
                    TextUtils.getDistance(
                        memberInfo.distance,
                        metric,
                        resources,
                        true)
                findViewById<TextView>(R.id.memberDivider).visibility = VISIBLE
                findViewById<TextView>(R.id.memberDistance).visibility = VISIBLE
            }
        }
        // Set for every memberInfo type, including ones neither branch handled.
        findViewById<ImageView>(R.id.memberVerification).setOnClickListener {
            profileInfoListener?.onHornetBadgeClicked()
        }
        findViewById<LinearLayout>(R.id.profilePosts).setOnClickListener {
            it.clickAnim()
            profileInfoListener?.onPostsClicked()
        }
        // Runs last so its visibility decision overrides the VISIBLE set in the search-result
        // branch.
        setHornetBadge(memberInfo, isOwnProfile)
    }

    /**
     * A null url leaves the current image untouched; a failed load shows the user placeholder,
     * circle-cropped like a real avatar.
     */
    fun setAvatar(url: String?) {
        if (url != null) {
            GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .circleCrop()
                .into(findViewById<BezelImageView>(R.id.profileImageView))
        }
    }

    /**
     * On the user's own profile the red-dot badge wins over verification until the prefs record a
     * badge click; otherwise the level comes from whichever member type was passed, and other
     * types leave the badge unchanged.
     */
    fun setHornetBadge(memberInfo: Any, isOwnProfile: Boolean) {
        if (isOwnProfile && !hornetBadgeSharedPrefs.hasClickedOnBadge()) {
            showHornetBadge()
            setHornetBadgeToRedDot()
        } else if (memberInfo is MemberList.MemberSearchResult) {
            setHornetBadge(memberInfo.verificationLevel, isOwnProfile)
        } else if (memberInfo is FullMemberWrapper.FullMember) {
            setHornetBadge(memberInfo.verificationLevel, isOwnProfile)
        }
    }

    /**
     * Level 2 shows the verified badge, level 0 on the own profile shows the empty badge, and
     * level 0 on someone else's profile hides it.
     */
    private fun setHornetBadge(verificationLevel: Int, isOwnProfile: Boolean) {
        if (verificationLevel > 0 || isOwnProfile) {
            showHornetBadge()
            if (verificationLevel > 0) {
                setHornetBadgeToVerified()
            } else {
                setHornetBadgeToEmpty()
            }
        } else {
            hideHornetBadge()
        }
    }

    /**
     * Public so a caller can switch the badge to the red-dot image directly.
     */
    fun setHornetBadgeToRedDot() {
        setHornetBadge(R.drawable.ic_hornet_badge_empty_red_dot)
    }

    private fun setHornetBadgeToEmpty() {
        setHornetBadge(R.drawable.ic_hornet_badge_empty)
    }

    private fun setHornetBadgeToVerified() {
        setHornetBadge(R.drawable.ic_hornet_badge)
    }

    private fun setHornetBadge(resId: Int) {
        findViewById<ImageView>(R.id.memberVerification).setImageResource(resId)
    }

    private fun showHornetBadge() {
        findViewById<ImageView>(R.id.memberVerification).visibility = VISIBLE
    }

    private fun hideHornetBadge() {
        findViewById<ImageView>(R.id.memberVerification).visibility = GONE
    }

    /**
     * Re-enables the button without touching text or activated state, e.g. after a failed request.
     */
    fun enableFollowButton() {
        findViewById<TextView>(R.id.followButton).isEnabled = true
    }

    /**
     * Sets enabled, text and activated together; the activated flag is what the click handler
     * reads to choose follow or unfollow.
     */
    fun followStateChanged(isFollowing: Boolean) {
        findViewById<TextView>(R.id.followButton).isEnabled = true
        if (isFollowing) {
            findViewById<TextView>(R.id.followButton).text =
                resources.getString(R.string.profile_following)
            findViewById<TextView>(R.id.followButton).isActivated = true
        } else {
            findViewById<TextView>(R.id.followButton).text =
                resources.getString(R.string.profile_follow)
            findViewById<TextView>(R.id.followButton).isActivated = false
        }
    }

    /**
     * Each call installs a new layout manager and adapter, replacing the old ones; ROW with WRAP
     * lays badges out horizontally and wraps them onto new lines.
     */
    private fun setCommunityBadges(badges: List<Badge>) {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        findViewById<RecyclerView>(R.id.badgeContainer).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.badgeContainer).adapter = BadgesAdapter(badges)
    }

    /**
     * Each callback matches one tappable element; implementers receive the hashtag text or Badge
     * where the tap carries one.
     */
    interface ProfileInfoListener {
        fun onFollowersClicked()
        fun onFollowingClicked()
        fun onPostsClicked()
        fun onEditClicked()
        fun onFollowClicked()
        fun onUnfollowClicked()
        fun onCommunityBadgeClicked(badge: Badge)
        fun onHornetBadgeClicked()
        fun onHashtagClicked(hashtag: String)
    }

    /**
     * Inner so its holders can reach the outer view's profileInfoListener.
     */
    inner class BadgesAdapter(val badges: List<Badge>) :
        RecyclerView.Adapter<BadgeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
            return BadgeViewHolder(parent.inflateLayout(R.layout.item_discover_guys_profile_community_badge, false))
        }

        override fun getItemCount(): Int {
            return badges.size
        }

        override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
            holder.bindBadge(badges[position])
        }
    }

    /**
     * Each row shows the badge name and reports that Badge to the listener when tapped.
     */
    inner class BadgeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bindBadge(badge: Badge) {
            itemView.findViewById<TextView>(R.id.badgeTextView).text = badge.name
            itemView.setOnClickListener {
                profileInfoListener?.onCommunityBadgeClicked(badge)
            }
        }
    }
}
