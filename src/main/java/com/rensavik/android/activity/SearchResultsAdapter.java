/*
 * Feeds the loaded search results to a RecyclerView, followed by one footer row. The activity
 * appends each fetched page with addFoundMembers and toggles setIsLoadingMore around requests. It
 * calls setIsOnLastPage when a short page arrives, and each of these calls notifies only the rows
 * affected. The footer always sits at position foundMembers.size(). It shows load-more text, a
 * spinner while loading, or a last-page row once the end is reached. Member taps go to
 * OnMemberClickListener, and footer taps go to the View.OnClickListener given to the constructor.
 */
package com.rensavik.android.activity;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.rensavik.android.R;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.utils.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Locale;

class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {

    /**
     * Grows page by page and is never cleared here; the activity builds a new adapter for a new
     * search.
     */
    private final ArrayList<MemberList.MemberWrapper> foundMembers = new ArrayList<>();
    /**
     * Once set it stays set, and it turns the footer into the last-page row.
     */
    private boolean isOnLastPage = false;
    /**
     * Whether the footer shows a spinner instead of the load-more text.
     */
    private boolean isLoadingMore = false;
    private final Context context;
    private final boolean metric;

    private final OnMemberClickListener onMemberClickedListener;
    private final View.OnClickListener onLoadMoreClickedListener;

    /**
     * Source-only lint annotation that limits view-type ints to the three constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LIST_ITEM_TYPE_MEMBER, LIST_ITEM_TYPE_LOAD_MORE, LIST_ITEM_TYPE_LAST})
    @interface ItemType {}

    private static final int LIST_ITEM_TYPE_MEMBER = 0;
    private static final int LIST_ITEM_TYPE_LOAD_MORE = 1;
    private static final int LIST_ITEM_TYPE_LAST = 2;

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, @ItemType int viewType) {
        SearchResultViewHolder holder = null;
        View view;

        switch(viewType) {
            case LIST_ITEM_TYPE_MEMBER:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.search_result_member, parent, false);

                holder = new SearchMemberResultViewHolder(view);
                break;
            case LIST_ITEM_TYPE_LOAD_MORE:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.search_result_load_more, parent, false);

                holder = new SearchLoadMoreViewHolder(view);
                break;
            case LIST_ITEM_TYPE_LAST:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.search_result_last, parent, false);

                holder = new SearchLastItemViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // Binding branches on the holder's type; the last-page footer needs no data, so it has no
        // case here.
        switch (holder.getItemViewType()) {
            case LIST_ITEM_TYPE_MEMBER:
                SearchMemberResultViewHolder memberHolder = (SearchMemberResultViewHolder) holder;
                MemberList.MemberWrapper memberWrapper = foundMembers.get(position);
                final MemberList.MemberSearchResult member = memberWrapper.getMember();

                // The listeners are reset on every bind, so a recycled row reports the member it
                // now shows.
                memberHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMemberClickedListener.onMemberClick(member);
                    }
                });

                memberHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onMemberClickedListener.onMemberLongClick(member);
                        return true;
                    }
                });

                memberHolder.usernameView.setText(String.format("@%s", member.getUsername()));
                memberHolder.displayNameView.setText(member.getDisplayName());
                // A favourite who is also a fan gets the mutual icon; any other favourite gets the
                // following icon.
                if (member.isFavourite()) {
                    int favIndicatorRes;
                    if (member.isFan()) {
                        favIndicatorRes = R.drawable.ic_favourite_mutual;
                    } else {
                        favIndicatorRes = R.drawable.ic_favourite_following;
                    }
                    memberHolder.photoFavIndicator.setImageResource(favIndicatorRes);
                    memberHolder.photoFavIndicator.setVisibility(View.VISIBLE);
                } else {
                    // clear state for recycled views
                    memberHolder.photoFavIndicator.setImageDrawable(null);
                    memberHolder.photoFavIndicator.setVisibility(View.GONE);
                }
                // Clearing Glide for rows without a thumbnail stops a recycled row from keeping
                // the previous member's photo.
                if (member.getThumbnailLarge() != null) {
                    Glide.with(context.getApplicationContext())
                            .load(member.getThumbnailLarge())
                            .placeholder(R.drawable.ic_user_list_placeholder_circle)
                            .crossFade()
                            .into(memberHolder.photoView);
                } else {
                    Glide.clear(memberHolder.photoView);
                }

                if (member.getDistance() != null) {
                    memberHolder.distanceView.setText(
                            TextUtils.getDistance(member.getDistance(), metric, context.getResources(), true)
                    );
                    memberHolder.distanceView.setVisibility(View.VISIBLE);
                } else {
                    memberHolder.distanceView.setText("");
                    // INVISIBLE rather than GONE keeps the row layout the same with or without a
                    // distance.
                    memberHolder.distanceView.setVisibility(View.INVISIBLE);
                }

                // The status indicator sits in the username's end drawable slot; any other status
                // clears the slot so a recycled row loses its old indicator.
                switch (member.getStatusIcon()) {
                    case ACTIVE:
                        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                memberHolder.usernameView,
                                0,
                                0,
                                R.mipmap.global_image_userthumb_activeindicator,
                                0
                        );
                        break;
                    case ONLINE:
                        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                memberHolder.usernameView,
                                0,
                                0,
                                R.mipmap.global_image_userthumb_onlineindicator,
                                0
                        );
                        break;
                    default:
                        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                memberHolder.usernameView,
                                0,
                                0,
                                0,
                                0
                        );

                }
                break;
            case LIST_ITEM_TYPE_LOAD_MORE:
                SearchLoadMoreViewHolder loadMoreHolder = (SearchLoadMoreViewHolder) holder;

                // While loading, the footer is unclickable. Otherwise its click goes to the
                // constructor's listener, and the activity acts on it by the view id
                // search_results_load_more.
                if (isLoadingMore) {
                    // show progress bar
                    loadMoreHolder.progressPendingView.setVisibility(View.GONE);
                    loadMoreHolder.progressIndicatorView.setVisibility(View.VISIBLE);
                    loadMoreHolder.itemView.setClickable(false);
                } else {
                    // show text view
                    loadMoreHolder.progressIndicatorView.setVisibility(View.GONE);
                    loadMoreHolder.progressPendingView.setVisibility(View.VISIBLE);

                    // allow click to load more
                    loadMoreHolder.itemView.setOnClickListener(onLoadMoreClickedListener);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // one extra item for the load more or last page footer, see #getItemViewType()
        return foundMembers.size() + 1;
    }

    @Override
    @ItemType
    public int getItemViewType(int position) {
        // With 5 members getItemCount is 6 and position 5 is the footer: LOAD_MORE until
        // setIsOnLastPage is called, then LAST.
        if (position < foundMembers.size()) {
            return LIST_ITEM_TYPE_MEMBER;
        } else {
            return isOnLastPage ? LIST_ITEM_TYPE_LAST : LIST_ITEM_TYPE_LOAD_MORE;
        }
    }

    /**
     * Takes the member and footer listeners separately, plus whether distances use metric units;
     * the activity passes itself for both listeners.
     */
    SearchResultsAdapter(Context context, OnMemberClickListener onMemberClickedListener, View.OnClickListener onLoadMoreClickedListener,
                         boolean metric) {
        this.context = context;
        this.onMemberClickedListener = onMemberClickedListener;
        this.onLoadMoreClickedListener = onLoadMoreClickedListener;
        this.metric = metric;
    }

    /**
     * Appends a page and notifies only the new range. With 20 rows loaded and 15 new, it reports
     * 15 inserted at 20 and the footer moves to 35.
     */
    void addFoundMembers(MemberList members) {
        int firstIndex = foundMembers.size();
        foundMembers.addAll(members.getMembers());
        notifyItemRangeInserted(firstIndex, members.getMembers().size());
        Crashlytics.log(Log.DEBUG, SearchResultsActivity.TAG,
                String.format(Locale.US, "notified: inserted %d at %d",
                        members.getMembers().size(), firstIndex));
    }

    /**
     * Returns the backing list itself, so callers also see pages appended later.
     */
    ArrayList<MemberList.MemberWrapper> getFoundMembers() {
        return foundMembers;
    }

    /**
     * Rebinding the footer position switches it to the last-page view type.
     */
    void setIsOnLastPage() {
        isOnLastPage = true;
        notifyItemChanged(foundMembers.size());
        Crashlytics.log(Log.DEBUG, SearchResultsActivity.TAG,
                String.format(Locale.US, "notified: changed at %d (last page)", foundMembers.size()));
    }

    public boolean isOnLastPage() {
        return isOnLastPage;
    }


    /**
     * Notifies the footer so it rebinds with either the spinner or the tappable text.
     */
    void setIsLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
        notifyItemChanged(foundMembers.size());
        Crashlytics.log(Log.DEBUG, SearchResultsActivity.TAG,
                String.format(Locale.US, "notified: changed at %d (loading more)", foundMembers.size()));
    }

    interface OnMemberClickListener {
        void onMemberClick(MemberList.MemberSearchResult member);
        void onMemberLongClick(MemberList.MemberSearchResult member);
    }
}
