/*
 * Fills a RecyclerView with community badges, one row per badge showing its name and a
 * Glide-loaded image from the badge URL. Taps reach the presenter through the adapter's public
 * activity field, so the adapter holds the activity while it lives.
 */
package com.rensavik.android.discover.guys

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.domain.discover.community.Badge

class CommunityBadgeAdapter (public final val activity: GuyShowActivity, private final val badges: List<Badge>) : RecyclerView.Adapter<GuyShowActivity.CommunityBadgeViewHolder>() {
    override fun getItemCount(): Int = this.badges.size

    override fun onBindViewHolder(viewHolder: GuyShowActivity.CommunityBadgeViewHolder, position: Int) {
        val badge = this.badges.get(position)
        viewHolder.textView.setText(badge.name)


        GlideApp.with(viewHolder.itemView.context).load(badge.imageUrl).into(viewHolder.imageView)
        // A new listener is made on every bind, so a recycled row reports the badge it now shows
        // rather than one bound to it earlier.
        viewHolder.itemView.setOnClickListener(CommunityBadgeClickListener(this, badge))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuyShowActivity.CommunityBadgeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_discover_guys_profile_community_badge, parent, false)
        return GuyShowActivity.CommunityBadgeViewHolder(view)
    }
}
