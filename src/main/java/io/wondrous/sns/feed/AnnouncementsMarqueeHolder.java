/*
 * Sets up the announcements carousel inside an existing view. It finds the list, creates its
 * adapter around the image loader and makes the list snap one page at a time. It also adds a
 * decoration that draws page indicators in inactive and active colours at a fixed height.
 */
package io.wondrous.sns.feed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.announcements.AnnouncementItemDecoration;
import io.wondrous.sns.announcements.AnnouncementsAdapter;

import sns.core.R;

public class AnnouncementsMarqueeHolder {

  public final RecyclerView mRecyclerView;
  public final AnnouncementsAdapter mAdapter;

  public AnnouncementsMarqueeHolder(View view, @NonNull SnsImageLoader imageLoader) {
    mRecyclerView = view.findViewById(R.id.sns_announcements_list);
    // This constructor never calls setAdapter, so the list shows nothing until mAdapter is
    // attached to mRecyclerView.
    mAdapter = new AnnouncementsAdapter(imageLoader);
    // PagerSnapHelper makes a fling settle on a single centred item, which gives the marquee its
    // page-by-page movement.
    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    pagerSnapHelper.attachToRecyclerView(mRecyclerView);
    // Colours are read through the view's context and the height from its resources, converted to
    // a whole pixel size.
    mRecyclerView.addItemDecoration(new AnnouncementItemDecoration(
            ContextCompat.getColor(view.getContext(), R.color.sns_announcements_marquee_indicator_inactive),
            ContextCompat.getColor(view.getContext(), R.color.sns_announcements_marquee_indicator_active),
            view.getResources().getDimensionPixelSize(R.dimen.sns_announcements_marquee_indicator_height)));
  }
}
