/*
 * A RecyclerView view holder for one feed item that shows an activity's members as a horizontally
 * scrolling strip of avatars, in one of two modes picked by the activity type. bindView stores the
 * activity, fills the header and builds a fresh CarouselReplyAdapter from the member list; for
 * "viewed_me_carousel" it then replaces the count text and the header's click target. Each
 * ReplyCarouselItem binds one member and sends its clicks back through the holder's
 * timelineFeedDelegate, while the adapter owns the mutable list that removals shrink.
 * carouselActivity is lateinit, so bindView must run before any click handler or item bind reads
 * it.
 */
package com.rensavik.android.adapter.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.helpers.toUnsignedString
import com.rensavik.android.utils.transformation.GrayScaleTransformation
import com.rensavik.android.views.BezelImageView

import java.util.Locale

class FeedReplyCarousel(
    itemView: View,
    val context: Context,
    val timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate
) : BaseViewHolder(itemView) {
    private val carouselView = itemView.findViewById<RecyclerView>(R.id.carousel_view)
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val countView = itemView.findViewById<TextView>(R.id.count)
    private val recentContainer = itemView.findViewById<View>(R.id.recent_container)
    /**
     * Set in configureReplyCarousel and read by isViewedMeCarousel, clickKind and every click
     * listener; reading it before the first bindView throws UninitializedPropertyAccessException.
     */
    private lateinit var carouselActivity: Activities.Activity
    /**
     * Replaced on every bind; the close-button callback reads it through the outer holder, so a
     * removal reaches whichever adapter is attached at that moment.
     */
    private var carouselAdapter: CarouselReplyAdapter? = null

    private val isViewedMeCarousel: Boolean
        get() = carouselActivity.activityType == "viewed_me_carousel"

    /**
     * Built anew on each read from the current activity type; only profile navigation uses this
     * Generic kind, while the header and chat clicks use the Activity kind.
     */
    private val clickKind: TimelineFeedAdapter.RouterUrlClickKind.Generic
        get() = TimelineFeedAdapter.RouterUrlClickKind.Generic(carouselActivity.activityType)

    /**
     * Order matters: configureReplyCarousel sets carouselActivity and the default header, then the
     * viewed-me step overwrites the count and the header click, so swapping the calls would lose
     * those overrides.
     */
    fun bindView(carouselActivity: Activities.Activity) {
        configureReplyCarousel(carouselActivity)

        if (isViewedMeCarousel) {
            configureViewedMeCarousel()
        }
    }

    /**
     * A null route is dropped without any callback, which can happen when the viewed-me header
     * uses topRightNavAction.
     */
    private fun onRouteUrlClick(routeUrl: String?) {
        if (routeUrl != null) {
            timelineFeedDelegate.onRouterUrlClick(
                routeUrl, TimelineFeedAdapter.RouterUrlClickKind.Activity(carouselActivity.activityType),
                carouselActivity
            )
        }
    }

    private fun configureReplyCarousel(carouselActivity: Activities.Activity) {
        this.carouselActivity = carouselActivity
        titleView.text = carouselActivity.title
        // Shows the member count, for example three members give "3"; in viewed-me mode this text
        // is replaced by topRightNavText.
        countView.text = carouselActivity.members?.size?.toString()
        recentContainer.setOnClickListener { onRouteUrlClick("/inbox") }
        carouselView.apply {
            visibility = View.VISIBLE
            // A new layout manager and adapter are made on every bind, so a recycled holder never
            // keeps the previous activity's list.
            layoutManager = LinearLayoutManager(this@FeedReplyCarousel.context, LinearLayoutManager.HORIZONTAL, false)
            // toMutableList gives the adapter its own list, so adapter removals leave the
            // activity's members untouched; the activity is updated separately through
            // removeMemberById.
            carouselAdapter = CarouselReplyAdapter(carouselActivity.members!!.map { it.member }.toMutableList())
            adapter = carouselAdapter
        }
    }

    private fun configureViewedMeCarousel() {
        countView.text = carouselActivity.topRightNavText
        recentContainer.setOnClickListener { onRouteUrlClick(carouselActivity.topRightNavAction) }
    }

    fun navigateToMemberProfile(memberId: Long) {


        timelineFeedDelegate.onRouterUrlClick(
            getMembersRouteUrl(memberId),
            clickKind,
            carouselActivity
        )
    }

    private fun getMembersRouteUrl(memberId: Long): String {
        // Locale.US keeps the formatting independent of the device locale; the result has the form
        // /members/<id> with the id rendered by toUnsignedString.
        return String.format(Locale.US, "/members/%s", memberId.toUnsignedString())
    }

    fun navigateToPremiumViewMeCarousel() {
        PremiumMembershipUtils.showPremiumMembershipScreen(
            context,
            PrefsDecorator(context),
            Referrer("feed_who_checked_you_out_carousel"),
            R.string.settings_premium_feature_who_checked_you_out
        )
    }

    /**
     * Inner so that onBindViewHolder can read isViewedMeCarousel from the holder at bind time.
     */
    inner class CarouselReplyAdapter(private val members: MutableList<MemberList.MemberSearchResult>) :
        RecyclerView.Adapter<BaseViewHolder>() {
        init {
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return ReplyCarouselItem(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_feed_activity_member_carousel_view, parent, false)
            )
        }

        /**
         * Removes the first entry equal to the given member, then rebinds every visible item.
         */
        fun remove(member: MemberList.MemberSearchResult) {
            members.remove(member)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = members.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // onCreateViewHolder only ever creates ReplyCarouselItem, so this guard only matters
            // if other holder types are passed in.
            if (holder !is ReplyCarouselItem) return

            // bindView sets the default reply controls and chat click first; configureViewedMe
            // then hides those controls and replaces the click listener, so it must come second.
            holder.bindView(members[position], position)
            if (isViewedMeCarousel) {
                holder.configureViewedMe()
            }
        }
    }

    internal inner class ReplyCarouselItem(itemView: View) : BaseViewHolder(itemView) {
        lateinit var member: MemberList.MemberSearchResult

        private val memberImage: ImageView = itemView.findViewById(R.id.member_image)
        private val onlineIndicator: View = itemView.findViewById(R.id.online_indicator)
        private val actionMain: TextView = itemView.findViewById(R.id.action_main)
        private val actionSecondary: TextView = itemView.findViewById(R.id.action_secondary)
        private val memberPremium: TextView = itemView.findViewById(R.id.member_premium)
        private val onlineAndNameLayout: View = itemView.findViewById(R.id.online_and_name_layout)
        private val memberName: TextView = itemView.findViewById(R.id.member_name)
        private val memberClose: View = itemView.findViewById(R.id.member_close)
        private val spacing: View = itemView.findViewById(R.id.spacing)

        fun bindView(member: MemberList.MemberSearchResult, position: Int) {
            this.member = member
            memberName.text = member.displayName

            // The indicator is explicitly hidden in the else branch because recycled item views
            // may still show it from a previous member.
            if (member.statusIcon == StatusIcon.ONLINE) {
                onlineIndicator.visibility = View.VISIBLE
                onlineIndicator.rotation = 135.0f
            } else {
                onlineIndicator.visibility = View.GONE
            }

            GlideApp.with(context)
                .load(member.thumbnailLarge)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user).apply {
                    // Viewers without an id are locked behind premium and shown greyed out
                    if (isViewedMeCarousel && member.id == null) {
                        transforms(GrayScaleTransformation(), CircleCrop())
                    }
                }
                .into(memberImage)
            (memberImage as? BezelImageView)?.isHornetBadgeVerified = member.verificationLevel > 0
            actionMain.text = context.getString(R.string.comment_reply)
            actionMain.visibility = View.VISIBLE

            memberClose.visibility = View.VISIBLE
            // The success callback removes the member from both the activity and the current
            // adapter; the failure callback does nothing, and with no adapter attached nothing is
            // removed.
            memberClose.setOnClickListener {
                timelineFeedDelegate.onRemoveMemberClicked(member.id!!, {
                    this@FeedReplyCarousel.carouselAdapter?.also {
                        carouselActivity.removeMemberById(member.id)
                        it.remove(member)
                    }

                }, {})
            }

            // Members without an id get no chat action on tap.
            itemView.setOnClickListener {
                member.id?.let {
                    timelineFeedDelegate.onRouterUrlClick(
                        String.format("members/%s/chat", it.toUnsignedString()),
                        TimelineFeedAdapter.RouterUrlClickKind.Activity(carouselActivity.activityType),
                        carouselActivity
                    )
                }
            }
        }

        /**
         * Must be called after bindView because its listener reads member, and it replaces the
         * chat listener set there.
         */
        fun configureViewedMe() {
            spacing.visibility = View.VISIBLE
            actionMain.visibility = View.GONE
            actionSecondary.visibility = View.GONE
            memberPremium.visibility = View.GONE
            memberClose.visibility = View.GONE
            onlineAndNameLayout.visibility = View.GONE

            itemView.setOnClickListener {
                itemView.clickAnim()
                // A viewer without an id leads to the premium upsell screen; otherwise to that
                // member's profile.
                if (member.id == null) {
                    navigateToPremiumViewMeCarousel()
                } else {
                    navigateToMemberProfile(member.id!!)
                }
            }
        }
    }

    companion object {
        fun createViewHolder(
            context: Context,
            parent: ViewGroup,
            attachToParent: Boolean = false,
            timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate
        ): FeedReplyCarousel {
            // The view is inflated without attaching, so the RecyclerView can attach it itself.
            return FeedReplyCarousel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_feed_member_carousel, parent, false),
                context,
                timelineFeedDelegate
            )
        }
    }
}
