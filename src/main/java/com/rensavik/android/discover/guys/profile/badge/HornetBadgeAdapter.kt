/*
 * Fills a RecyclerView with one header row followed by one card row per badge model. The header
 * shows the profile photo, a circular progress indicator, and texts chosen by progress and by
 * whether the screen was seen before. Each card shows an icon, a title, a body and an optional
 * action button whose click goes to the activity. updateHeader and updateData each replace their
 * part of the stored state and redraw the whole list, so they can be called in either order.
 * Colors arrive as strings and pass through setBgColor, which tints an existing background or
 * gives a BezelImageView a tinted circle.
 */
package com.rensavik.android.discover.guys.profile.badge

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.discover.guys.commons.HornetBadgeSharedPrefs
import com.rensavik.android.discover.guys.profile.badge.commons.CircularProgressIndicator
import com.rensavik.android.discover.guys.profile.badge.models.HornetBadgeCardModel
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.views.BezelImageView

private typealias ClickListener = () -> Unit

/**
 * Keeps the activity so card button clicks can be forwarded to its onItemClicked.
 */
class HornetBadgeAdapter(val activity: HornetBadgeActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var profilePhoto: String? = null
    /**
     * Compared against 100 in the header and printed with a percent sign, so it is read on a 0–100
     * scale. It stays 0 until updateHeader is first called.
     */
    private var progressPercentage: Float = 0.0f
    /**
     * Card models in display order. Adapter position p shows data[p - 1], because the header takes
     * position 0.
     */
    private var data: ArrayList<HornetBadgeCardModel> = ArrayList()
    // Read and recorded once per screen, so rebinding the header after each fetch keeps the text
    // chosen on opening.
    private val badgeScreenVisited = HornetBadgeSharedPrefs(activity).run {
        // The read must come before the write. On the very first open this yields false, and later
        // opens yield true. Swapping the two calls would make it true every time.
        wasBadgeScreenVisited().also { setBadgeScreenVisited() }
    }

    /**
     * The viewType comes from getItemViewType. Any type other than HEADER_TYPE inflates a card
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER_TYPE -> HeaderViewHolder(parent.inflateLayout(R.layout.activity_hornet_badge_header))
        else -> ContentViewHolder(parent.inflateLayout(R.layout.activity_hornet_badge_item))
    }

    fun updateHeader(profilePhoto: String?, progress: Float) {
        this.profilePhoto = profilePhoto
        progressPercentage = progress
        // Rebinds every row, not just the header, because the header is not notified on its own.
        notifyDataSetChanged()
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list do not reach the rows
     * until the next call.
     */
    fun updateData(newData: List<HornetBadgeCardModel>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(profilePhoto, progressPercentage, badgeScreenVisited)
            is ContentViewHolder -> {
                // position 0 is the header
                val index = position - 1
                data[index]?.let { holder.bind(it) }

                // A new listener is set on each bind and replaces the one left from the view's
                // previous position. It looks up the model at click time and passes its
                // buttonAction to the activity.
                holder.view.findViewById<AppCompatButton>(R.id.button).setOnClickListener {
                    activity.onItemClicked(data[index]?.buttonAction)
                    it.clickAnim()
                }
            }
        }
    }

    /**
     * Adds one for the header, so an empty card list still shows the header alone.
     */
    override fun getItemCount(): Int = data.size + 1

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> HEADER_TYPE
        else -> CONTENT_TYPE
    }


    internal class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every field is set again on each bind, so a rebind after a new fetch overwrites whatever
         * was shown before.
         */
        fun bind(profilePhoto: String?, progressPercentage: Float, badgeScreenVisited: Boolean) {
            setSubHeaderText(badgeScreenVisited)
            setLearnMoreAction()
            setProgressIndicator(progressPercentage, profilePhoto)
            setUserHeaderTextView(progressPercentage)
        }

        private fun setLearnMoreAction() {
            // This listener only plays the click animation.
            view.findViewById<Button>(R.id.learnMoreButton).setOnClickListener {
                it.clickAnim()
            }
        }

        private fun setUserHeaderTextView(progressPercentage: Float) {
            // Only values of 100 or more show the completion text. For example, 99.5 still shows
            // the progress text.
            if (progressPercentage < 100.0f) {
                view.findViewById<TextView>(R.id.userHeaderTextView).setText(R.string.your_hornet_badge_progress)
            } else {
                view.findViewById<TextView>(R.id.userHeaderTextView).setText(R.string.you_have_your_hornet_badge)
            }
        }

        /**
         * On a first visit this shows the intro text and the learn-more button. Once visited
         * before, it shows the short text and hides the button.
         */
        private fun setSubHeaderText(badgeScreenVisited: Boolean) {
            if (badgeScreenVisited) {
                view.findViewById<TextView>(R.id.subHeaderTextView).setText(R.string.earn_your_badge_simply)
                with(view.findViewById<Button>(R.id.learnMoreButton)) {
                    visibility = View.GONE
                }
            } else {
                view.findViewById<TextView>(R.id.subHeaderTextView).setText(R.string.at_hornet_we_constantly_work_to_improve)
                with(view.findViewById<Button>(R.id.learnMoreButton)) {
                    visibility = View.VISIBLE
                }
            }
        }

        private fun setProgressIndicator(progressPercentage: Float, profilePhoto: String?) {
            // toInt truncates, so 99.9 is shown as "99%" while the indicator gets the unrounded
            // value.
            view.findViewById<TextView>(R.id.userProgressTextView).text = progressPercentage.toInt().toString() + "%"
            view.findViewById<CircularProgressIndicator>(R.id.userProcessIndicator).setProgressPercentage(progressPercentage)

            // When the photo is null, Glide is not called and the thumbnail keeps its current
            // image.
            profilePhoto?.let {
                GlideApp.with(view.context)
                        .load(it)
                        .placeholder(R.drawable.placeholder_user)
                        .into(view.findViewById<BezelImageView>(R.id.userThumbnail))
            }
        }
    }

    internal class FooterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The chevron and the text of each row share one callback. Tapping either one animates
         * both views before calling it.
         */
        fun bind(findOut: ClickListener, howTo: ClickListener) {
            view.findViewById<AppCompatImageView>(R.id.findOutChevron).setOnClickListener {
                view.findViewById<TextView>(R.id.findOutTextView).clickAnim()
                view.findViewById<AppCompatImageView>(R.id.findOutChevron).clickAnim()
                findOut()
            }
            view.findViewById<TextView>(R.id.findOutTextView).setOnClickListener {
                view.findViewById<TextView>(R.id.findOutTextView).clickAnim()
                view.findViewById<AppCompatImageView>(R.id.findOutChevron).clickAnim()
                findOut()
            }
            view.findViewById<AppCompatImageView>(R.id.howToChervon).setOnClickListener {
                view.findViewById<TextView>(R.id.howToTextView).clickAnim()
                view.findViewById<AppCompatImageView>(R.id.howToChervon).clickAnim()
                howTo()
            }
            view.findViewById<TextView>(R.id.howToTextView).setOnClickListener {
                view.findViewById<TextView>(R.id.howToTextView).clickAnim()
                view.findViewById<AppCompatImageView>(R.id.howToChervon).clickAnim()
                howTo()
            }
        }
    }


    internal class ContentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Loads the icon, tints its background, fills in the texts, then shows or hides the
         * button.
         */
        fun bind(model: HornetBadgeCardModel) = with(model) {
            GlideApp.with(view.context)
                    .load(iconPath)
                    .placeholder(R.drawable.hornet_badge_placeholder)
                    .into(view.findViewById<BezelImageView>(R.id.iconImageView))

            setBgColor(view.findViewById<BezelImageView>(R.id.iconImageView), iconBgColor)
            view.findViewById<TextView>(R.id.titleTextView).text = titleText
            view.findViewById<TextView>(R.id.bodyTextView).text = bodyText

            // The button is shown only when its text, color and action are all present. Otherwise
            // it is GONE, so it takes no space in the card.
            if (buttonText != null && buttonBgColor != null && buttonAction != null) {
                view.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE

                with(view.findViewById<AppCompatButton>(R.id.button)) {
                    text = buttonText!!
                    setBgColor(this, buttonBgColor!!)
                }

            } else {
                view.findViewById<AppCompatButton>(R.id.button).visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Any string that Color.parseColor rejects, such as an empty or malformed one, gives null
         * instead of throwing. For example, "#FF0000" gives opaque red.
         */
        private fun parseColor(color: String): Int? = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            null
        }

        /**
         * An unparsable color leaves the view untouched. A view that already has a background has
         * it tinted. A BezelImageView with no background gets a circle drawable. Any other view
         * without a background is left as it is.
         */
        fun setBgColor(view: View, color: String) {
            val actualColor: Int? = parseColor(color)
            if (actualColor != null) {
                if (view.background != null) {
                    DrawableCompat.setTint(view.background, actualColor)
                } else if (view is BezelImageView) {
                    val bgDrawable = ContextCompat.getDrawable(view.context, R.drawable.circle_mask)?.apply {
                        // SRC_ATOP paints the color only over the mask's opaque pixels, so the
                        // circle shape is kept.
                        setColorFilter(actualColor, PorterDuff.Mode.SRC_ATOP)
                    }

                    if (bgDrawable != null) {
                        view.background = bgDrawable
                    }
                }
            }
        }

        /**
         * These values must match what getItemViewType returns and what onCreateViewHolder checks.
         */
        const val HEADER_TYPE: Int = 0
        const val CONTENT_TYPE: Int = 1
        const val FOOTER_TYPE: Int = 2
    }
}
