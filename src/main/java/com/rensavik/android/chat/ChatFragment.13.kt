package com.rensavik.android.chat

import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.commons.components.LongClickSafeTextView
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(), ChatContract.View, RouterProvider {
    lateinit var presenter: ChatContract.Presenter

    companion object {
        /**
         * The member id travels in the fragment arguments under the key "memberId". Bundle(1) only
         * sizes the bundle for that single entry.
         */
        fun buildWith(memberId: Long): ChatFragment {
            val fragment = ChatFragment()
            fragment.arguments = Bundle(1).apply {
                putLong("memberId", memberId)
            }
            return fragment
        }

        enum class ChatCard {
            DEFAULT,
            EMAIL_VERIFICATION,
            POSSIBLE_SPAMMER
        }
    }

    inner class RecentSentPhotosAdapter(val onRecentPhotoClick: () -> Unit) : RecyclerView.Adapter<RecentSentPhotoViewHolder>() {
        /**
         * The adapter holds no data of its own. The count and each binding come from the
         * presenter, so the presenter's photo list must match what the adapter was last notified
         * about.
         */
        override fun getItemCount() = this@ChatFragment.presenter.getRecentSentPhotosCount()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSentPhotoViewHolder {
            // The click listener is attached once per holder. It reads adapterPosition when the
            // click happens, so it reports the holder's current position rather than the one it
            // had when created.
            return LayoutInflater.from(parent.context).inflate(R.layout.item_recent_photo, parent, false).let { viewHolder -> RecentSentPhotoViewHolder(viewHolder) }.apply {
                itemView.setOnClickListener {
                    this@ChatFragment.presenter.onRecentSentPhotoClicked(adapterPosition)
                    // The presenter updates the selection first, and only then does the caller's
                    // callback run.
                    onRecentPhotoClick()
                }
            }
        }

        override fun onBindViewHolder(holder: RecentSentPhotoViewHolder, position: Int) {
            this@ChatFragment.presenter.onBindViewHolder(holder, position)
        }
    }

    class RecentSentPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ChatContract.View.RecentSentPhotoView {
        val imageView: ImageView = itemView.findViewById(R.id.recentPhotoView)
        val imageSelectedView: ImageView = itemView.findViewById(R.id.recentPhotoSelectedIndicator)
        val imageUnselectedView: ImageView = itemView.findViewById(R.id.recentPhotoUnselectedIndicator)

        override fun setPhotoUrl(photoUrl: String) {
            GlideApp.with(itemView.context)
                    .load(photoUrl)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_user)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }

        /**
         * Exactly one of the two indicators is visible at a time.
         */
        override fun setSelectionState(state: Boolean) {
            if (state) {
                imageSelectedView.visibility = View.VISIBLE
                imageUnselectedView.visibility = View.GONE
            } else {
                imageSelectedView.visibility = View.GONE
                imageUnselectedView.visibility = View.VISIBLE
            }
        }
    }

    class ExtraCtaViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.ExtraCtaView {
        /**
         * This holder has no message container, and the whole item row receives clicks.
         */
        override val messageContainer: View? = null
        override val clickableView: View
            get() = itemView

        /**
         * The text view is looked up on every read and write instead of being cached.
         */
        override var messageText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatExtraCtaTextView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatExtraCtaTextView).text = value
            }

        /**
         * The transform resolver returns each match as it is.
         */
        override fun linkifyHornet(presenter: ChatContract.Presenter) {
            // Matched links are tinted orange instead of using underline or link colour
            CustomLinkify.with(CustomPatterns.MARKDOWN_URLS_PATTERN, { link -> presenter.onLinkClicked(link) }, linkifyTransformResolver = { match -> match }) { _, start, end, text, _ ->
                text.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context!!, R.color.hornet_orange)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
                    .useUnderlineForMatches(false)
                    .useLinkColourForMatches(false)
                    .into(itemView.findViewById(R.id.chatExtraCtaTextView))
        }
    }

    class OutgoingUnsupportedMessageViewHolder(itemView: View) : MessageViewHolder(itemView), ChatContract.View.UnsupportedMessageView {
        override val messageContainer: View? = null
        override val clickableView: View? = itemView.findViewById<FrameLayout>(R.id.chatOutgoingTextFrame)

        override var messageText: CharSequence
            get() = itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).text
            set(value) {
                itemView.findViewById<LongClickSafeTextView>(R.id.chatOutgoingTextView).text = value
            }
        override var timestampText: CharSequence
            get() = itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text
            set(value) {
                itemView.findViewById<TextView>(R.id.chatOutgoingTextTimestampView).text = value
            }

        /**
         * Both the frame background and its foreground follow the clustering state, so they always
         * change together.
         */
        override fun showClustering(clustering: MessageClusteringState) {
            itemView.findViewById<FrameLayout>(R.id.chatOutgoingTextFrame)
                .background = ContextCompat.getDrawable(itemView.context, outgoingClusteringDrawableRes(clustering, false))
            (clickableView as FrameLayout).foreground = ContextCompat.getDrawable(itemView.context, getOutgoingClusteringForegroundDrawableRes(clustering, itemView.context))
        }

        override fun showTimestampText() {
            // This hides or shows the whole timestamp container, not only the text view.
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility =
                View.VISIBLE
        }

        override fun hideTimestampText() {
            itemView.findViewById<RelativeLayout>(R.id.chatOutgoingTextTimestampContainer).visibility =
                View.GONE
        }

        /**
         * Unsupported messages take neither text selection nor link handling, so both calls do
         * nothing.
         */
        override fun selectText() {
            // no op
        }

        override fun linkifyHornet(presenter: ChatContract.Presenter) {
            // no op
        }
    }
}
