/*
 * Turns a list of leaderboard spinner items into the two kinds of view a spinner needs: a compact
 * row for the current choice and rows for the open dropdown. Contest, network and default global
 * entries are drawn by one shared bind routine that fills a single text view and a single image.
 * Header and empty entries bind nothing in the compact row, and the dropdown shows them as
 * disabled rows. Callers assign items and selectedPosition, and each assignment notifies the
 * spinner when the value changes. The dropdown reads selectedPosition to mark the chosen row, and
 * the cached header flag decides how wide its padding is.
 */
package io.wondrous.sns.leaderboard.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.meetme.util.android.Displays

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem.Contest
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem.EmptyView
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem.Global
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem.Global.Default
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem.Global.Network
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem.Header
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setVisible

import kotlin.properties.Delegates

import sns.core.R

class LeaderboardTypeAdapter(
    private val context: Context,
    private val imageLoader: SnsImageLoader
) : BaseAdapter() {

    /**
     * Starts at 0, the first row. Re-assigning the same position skips the redraw.
     */
    var selectedPosition: Int by Delegates.observable(0) { _, oldPosition, newPosition ->
        if (oldPosition != newPosition) {
            notifyDataSetChanged()
        }
    }

    /**
     * Recomputed on every items assignment and read only when padding dropdown rows.
     */
    private var hasHeaders = false

    /**
     * List equality is structural, so assigning a list with equal contents does not notify.
     */
    var items: List<LeaderboardSpinnerItem> by Delegates.observable(listOf()) { _, oldItems, newItems ->
        if (oldItems != newItems) {
            notifyDataSetChanged()
        }
        // Runs even when the lists are equal. By this point the property already holds the new
        // list, so this checks the new contents.
        hasHeaders = items.any { it is Header }
    }

    /**
     * Callers pass whichever text view is visible, so this never decides checked versus unchecked
     * styling.
     */
    private fun bindView(textView: TextView, imageView: ImageView, item: LeaderboardSpinnerItem) {
        when (item) {
            is Contest -> {
                val contest = item.snsContest
                textView.text = contest.name
                val builder = SnsImageLoader.Options.Builder()
                builder.errorDrawable = R.drawable.sns_ic_leaderboard_contest_icon_error
                val options = SnsImageLoader.Options(builder)
                // A missing logo URL falls back to the trophy drawable, while the error drawable
                // covers a URL that fails to load.
                if (contest.style.logoImageUrl != null) {
                    imageLoader.loadImage(contest.style.logoImageUrl, imageView, options)
                } else {
                    imageView.setImageResource(R.drawable.sns_ic_contest_trophy)
                }
            }
            is Global -> when (item) {
                is Network -> {
                    imageLoader.loadImage(item.coloredImageUrl, imageView)
                    textView.text = context.getString(item.textResourceId, item.networkName)
                }
                is Default -> {
                    imageView.setImageResource(item.coloredImageResourceId)
                    textView.setText(item.textResourceId)
                }
            }
            is EmptyView -> { /* no-op */ }
            is Header -> { /* no-op */ }
        }
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are positions, so they are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row keeps its old content, so every bind overwrites both the text and the
        // image.
        val view = convertView ?: parent.inflate(R.layout.sns_leaderboard_type_collapsed)

        val textView = view.findViewById<TextView>(R.id.sns_leaderboard_collapsed_checkedtextview)
        val imageView = view.findViewById<ImageView>(R.id.sns_leaderboard_collapsed_image)
        bindView(textView, imageView, getItem(position) as LeaderboardSpinnerItem)

        return view
    }

    /**
     * Header and empty rows are disabled so the dropdown cannot select them.
     */
    override fun isEnabled(position: Int): Boolean =
        items[position] !is Header && items[position] !is EmptyView

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: parent.inflate(R.layout.sns_leaderboard_type_expanded)

        val uncheckedTextView: TextView = view.findViewById(R.id.sns_leaderboard_type_expanded_text)
        val checkedTextView: TextView = view.findViewById(R.id.sns_leaderboard_type_expanded_selected_textview)
        val imageView: ImageView = view.findViewById(R.id.sns_leaderboard_expanded_leaderboard_image)
        val checkImageView: ImageView = view.findViewById(R.id.sns_leaderboard_expanded_selection_image)
        val itemDetailsView = view.findViewById<View>(R.id.leaderboard_type_expanded_details)
        val headerTextView = view.findViewById<TextView>(R.id.leaderboard_type_header)
        val emptyView = view.findViewById<View>(R.id.leaderboard_type_empty_view)

        val item = getItem(position) as LeaderboardSpinnerItem

        // A recycled dropdown row may last have been any kind, so each branch sets the visibility
        // of all three sections.
        when (item) {
            is Global, is Contest -> {
                // For the selected row, the unchecked text hides and the checked text and check
                // mark show. Every other row gets the reverse.
                uncheckedTextView.visibility = if (position == selectedPosition) View.GONE else View.VISIBLE
                checkedTextView.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                checkImageView.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

                val textView = if (position == selectedPosition) checkedTextView else uncheckedTextView
                bindView(textView, imageView, item)

                emptyView.setVisible(false)
                headerTextView.setVisible(false)
                itemDetailsView.setVisible(true)

                // Rows are padded 20dp on each side when the list has any header, and 16dp
                // otherwise. The dp value is converted to pixels and truncated to an Int.
                val horizontalPaddingDp = if (hasHeaders) 20 else 16
                val horizontalPaddingPx = Displays.dpToPixel(context, horizontalPaddingDp).toInt()
                itemDetailsView.setPadding(
                    horizontalPaddingPx,
                    itemDetailsView.paddingTop,
                    horizontalPaddingPx,
                    itemDetailsView.paddingBottom
                )
            }
            is Header -> {
                emptyView.setVisible(false)
                itemDetailsView.setVisible(false)
                headerTextView.setVisible(true)
                headerTextView.setText(item.stringResId)
            }
            is EmptyView -> {
                emptyView.setVisible(true)
                headerTextView.setVisible(false)
                itemDetailsView.setVisible(false)
            }
        }

        return view
    }
}
