/*
 * Shows a paged list of nearby members that the user can follow or unfollow, and reports back to
 * the caller once the follow state has changed. The presenter delivers each page through
 * onCandidatesLoadSuccess, which appends to followCandidates, and NearbyGuyAdapter renders rows
 * straight from that list. Follow and unfollow taps go through presenter calls whose success
 * callbacks adjust the followed counter, and canUpdateFeed then shows or hides update_layout.
 * Tapping update_layout finishes with RESULT_OK. pagingObservable turns scrolling of nearby_list
 * into page numbers.
 */
package com.rensavik.android.activity

import androidx.appcompat.widget.Toolbar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.Observable


@Layout(R.layout.activity_follow_nearby)
class FollowNearbyActivity : PresenterBaseActivity<FollowNearbyPresenter>(), RouterProvider {

    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val update_layout: View get() = findViewById(R.id.update_layout)
    private val nearby_list: RecyclerView get() = findViewById(R.id.nearby_list)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val update_text: TextView get() = findViewById(R.id.update_text)
    private val update_image: ImageView get() = findViewById(R.id.update_image)

    /**
     * The presenter is built lazily on the main thread and reads router, which is also lazy, so
     * the first access to the presenter creates both.
     */
    override val presenter: FollowNearbyPresenter by mainThreadLazy { FollowNearbyPresenter(this, router, this) }

    override val router: Router by mainThreadLazy { object : BaseRouter(this) {} }

    /**
     * Used as the threshold for the scroll observable and for the duplicate filter in
     * pagingObservable; only this class can change it.
     */
    var emptyListCount: Int = 0
        private set
    val perPage: Int = 10

    private val refreshHandler = ScrollingObservable.RefreshHandler()
    private val followCandidates = arrayListOf<MemberSearchResult>()
    /**
     * This is the net number of follows made on this screen. It can go below zero when a member
     * who was followed beforehand is unfollowed, and any non-zero value shows update_layout.
     */
    private var followed = 0

    val displayedMembersCount: Int
        get() = followCandidates.size

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar, list and update button are set up only when isValid holds, but
        // onViewCreated runs either way.
        if (isValid) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            toolbar?.setNavigationOnClickListener { onBackPressed() }

            nearby_list.layoutManager = LinearLayoutManager(this)
            nearby_list.adapter = NearbyGuyAdapter()

            update_layout.setOnClickListener {
                setResult(RESULT_OK)
                finish()
                // Calling this after finish makes the exit use the modal slide-out, matching
                // onBackPressed.
                overridePendingTransition(R.anim.activity_hold, R.anim.activity_modal_slide_out)
            }
        }

        onViewCreated()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_modal_slide_out)
    }

    inner class NearbyGuyAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            val view: View = layoutInflater.inflate(R.layout.item_follow_nearby, parent, false)
            return NearbyGuyItem(view)
        }

        override fun getItemCount(): Int {
            // The count comes from followCandidates, so it stays in step with the range inserts in
            // onCandidatesLoadSuccess.
            return displayedMembersCount
        }

        override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
            if (viewHolder is NearbyGuyItem) {
                viewHolder.bindGuy(followCandidates[position])
            }
        }

        private inner class NearbyGuyItem(itemView: View) : BaseViewHolder(itemView) {
            private val guyName: TextView = itemView.findViewById(R.id.name)
            private val guyUsername: TextView = itemView.findViewById(R.id.username)
            private val guyDistance: TextView = itemView.findViewById(R.id.distance)
            private val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
            /**
             * The slot order matches guy.photos indices: slot 0 shows photos[0], and so on up to
             * four photos.
             */
            private val photos: List<ImageView> = listOf(itemView.findViewById(R.id.photos_1), itemView.findViewById(R.id.photos_2), itemView.findViewById(R.id.photos_3), itemView.findViewById(R.id.photos_4))
            val guyFollow: View = itemView.findViewById(R.id.action_main)
            val guyFollowing: View = itemView.findViewById(R.id.action_secondary)

            fun bindGuy(guy: MemberSearchResult) {
                guyName.text = guy.displayName
                guyUsername.text = ("@" + guy.username.trim())

                // A null distance leaves the field blank, so a recycled row does not keep the
                // previous member's text.
                guyDistance.text = guy.distance?.let { presenter.getDisplayDistance(it) } ?: ""
                GlideApp.with(this@FollowNearbyActivity).load(guy.thumbnailLarge).placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user).into(thumbnailView)
                itemView.setOnClickListener { presenter.onMemberThumbnailClicked(guy.id!!) }

                bindFollowActions(guy)

                // Every slot is hidden first because rows are recycled, then shown only if the
                // member has a photo at that index. With two photos, slots 0 and 1 show and slots
                // 2 and 3 stay gone.
                photos.forEach {
                    it.visibility = View.GONE
                    guy.photos?.getOrNull(photos.indexOf(it))?.let { photo ->
                        it.visibility = View.VISIBLE
                        GlideApp.with(this@FollowNearbyActivity).load(photo.getThumbnailLargeUrl()).into(it)

                        it.setOnClickListener {
                            presenter.onPhotoClicked(photo, guy)
                        }
                    }
                }
            }

            private fun bindFollowActions(guy: MemberSearchResult) {
                // The comparison with true handles a nullable result from the presenter. Either
                // the presenter's record or isFavourite marks the member as followed.
                if (presenter.isMemberFollowed(guy.id!!) == true || guy.isFavourite) {
                    guyFollow.visibility = View.GONE
                    guyFollowing.visibility = View.VISIBLE
                } else {
                    guyFollow.visibility = View.VISIBLE
                    guyFollowing.visibility = View.GONE
                }

                guyFollow.setOnClickListener {
                    // On success the count goes up and the buttons swap. The failure callback only
                    // makes the follow button visible again.
                    presenter.followMember(guy.id!!, {
                        setFollowed(followed + 1)
                        guyFollow.visibility = View.GONE
                        guyFollowing.visibility = View.VISIBLE
                    }, {
                        guyFollow.visibility = View.VISIBLE
                    })
                }

                guyFollowing.setOnClickListener {
                    // This mirrors the follow path: success lowers the count and swaps the buttons
                    // back, while failure re-shows the following button.
                    presenter.unfollowMember(guy.id!!, {
                        setFollowed(followed - 1)
                        guyFollow.visibility = View.VISIBLE
                        guyFollowing.visibility = View.GONE
                    }, {
                        guyFollowing.visibility = View.VISIBLE
                    })
                }
            }
        }
    }

    private fun setFollowed(followed: Int) {
        this.followed = followed
        // Every change to the count re-evaluates the visibility of update_layout.
        canUpdateFeed()
    }

    // Repeated values are let through while both are still within the empty range
    val pagingObservable: Observable<Int>
        get() = ScrollingObservable.getScrollObservable(nearby_list, perPage, emptyListCount, refreshHandler)
                .distinctUntilChanged { t1: Int, t2: Int ->
                    when {
                        // With emptyListCount at 0, a repeated 0 still passes, while a repeated 10
                        // is dropped as a duplicate.
                        t1 <= emptyListCount && t2 <= emptyListCount -> false
                        else -> t1 == t2
                    }
                }

    fun openPhotoView(photo: Photo, member: MemberSearchResult?) {
        // The photo's full-size URL is opened; the username extra is set only when a member is
        // given.
        FullScreenImageActivity_.intent(this)
                .url(photo.fullLargeUrl)
                .apply {
                    member?.let {
                        username(it.username)
                    }
                }
                .start()
    }

    private fun canUpdateFeed() {
        // The layout is made unclickable while it fades out over 250 ms, so the invisible button
        // cannot be tapped.
        if (followed == 0) {
            update_layout.isClickable = false
            update_layout.animate().alpha(0f).setDuration(250).start()
        } else {
            update_layout.isClickable = true
            update_layout.animate().alpha(1f).setDuration(250).start()

            // The colours are applied on each non-zero update, and the background and icon
            // drawables are tinted in place.
            update_text.setTextColor(ContextCompat.getColor(this, R.color.white))
            DrawableCompat.setTint(update_layout.background, ContextCompat.getColor(this, R.color.hornet_orange))
            DrawableCompat.setTint(update_image.drawable, ContextCompat.getColor(this, R.color.white))
        }
    }

    fun onCandidatesLoadSuccess(memberSearchResults: List<MemberSearchResult>) {
        followCandidates.addAll(memberSearchResults)
        // The insert starts at the old size. For example, with 10 rows already shown and a batch
        // of 10, the range inserted is positions 10 to 19. An empty batch notifies a range of zero
        // items.
        nearby_list.adapter?.notifyItemRangeInserted(displayedMembersCount - memberSearchResults.size, memberSearchResults.size)
    }

    companion object {
        /**
         * This is a fixed request code that anything can read but only this class can change.
         */
        var FOLLOW_NEARBY_ACTIVITY: Int = 9357
            private set

        fun buildIntent(context: Context): Intent {
            // The intent is plain and carries no extras.
            return Intent(context, FollowNearbyActivity::class.java)
        }
    }
}
