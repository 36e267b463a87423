/*
 * Shows previous-streamer search results held in an untyped list. Each row has a rounded avatar, a
 * full name and an age, gender and location line shaped by renderConfig, and a tap passes the
 * row's user to clickListener. Items are stored as Any, so both binding and clicks cast each item
 * to SnsUserDetails.
 */
package io.wondrous.sns.blockedusers.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvetor.widget.adapter.ArrayListRecyclerAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

internal class PreviousStreamerSearchResultsAdapter(
    private val imageLoader: SnsImageLoader,
    var renderConfig: UserRenderConfig,
    private val clickListener: (SnsUserDetails) -> Unit
) : ArrayListRecyclerAdapter<RecyclerView.ViewHolder, Any>() {

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.sns_previous_streamer_search_result_item, false)) {

        val streamerPhoto: ImageView = itemView.findViewById(R.id.sns_previous_streamer_search_photo)
        val streamerName: TextView = itemView.findViewById(R.id.sns_previous_streamer_search_name)
        val streamerDetails: TextView = itemView.findViewById(R.id.sns_previous_streamer_search_details)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // The safe cast means a tap on any item that is not SnsUserDetails does nothing.
                if (position != RecyclerView.NO_POSITION) (mItems[position] as? SnsUserDetails)?.let(clickListener)
            }
        }
    }

    /**
     * The hard cast throws for any item that is not SnsUserDetails, so the list must hold only
     * those.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (mItems[position] as SnsUserDetails).let { streamer ->
            val vh = holder as ViewHolder
            imageLoader.loadVideoProfileAvatar(streamer.profilePicSquare, vh.streamerPhoto, SnsImageLoader.Options.ROUNDED)
            vh.streamerName.text = streamer.fullName
            // All four visibility flags come from renderConfig at bind time.
            vh.streamerDetails.text = Users.formatAgeGenderLocation(vh.itemView.context, streamer, renderConfig.showGender, renderConfig.showLocation, renderConfig.showAge, renderConfig.hideIfNotEnoughData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)
}
