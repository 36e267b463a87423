/*
 * Base for paged member grids. afterViews sets up the grid, the adapter and the tap handling,
 * shows the load-more spinner and calls getInitData; getInitData, onLoadMore and onRefresh are
 * empty here. Page results go through onSuccessfulResponse and addMembersToAdapterAndCache. A
 * filter change or an OK result from the filters screen calls onRefresh, and a tab reselect
 * scrolls the grid to the top.
 */
package com.rensavik.android.core;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.rensavik.android.R;
import com.rensavik.android.activity.GridFiltersActivity_;
import com.rensavik.android.activity.MainActivity;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_;
import com.rensavik.android.activity.settings.ProfileSettingsActivity_;
import com.rensavik.android.adapter.MembersGridAdapter;
import com.rensavik.android.bus.events.FilterChangedEvent;
import com.rensavik.android.bus.events.NavigationTabReselectedEvent;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.services.MemberSearchResultsCache;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.PremiumMembershipUtils;
import com.rensavik.android.views.GridRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.android.app.AppObservable;

@EFragment
public class BaseGridFragment extends HornetFragment implements GridRecyclerView.RecyclerViewListener {

    @ViewById(R.id.list)
    protected GridRecyclerView recyclerView;

    @Pref
    protected Prefs_ prefs;

    protected GridLayoutManager manager;

    @Bean
    protected MembersGridAdapter adapter;

    /**
     * Page size taken from resources. A page with exactly this many members is taken to mean that
     * more may follow.
     */
    protected int perPage;

    @AfterViews
    public void afterViews() {
        ((MainActivity) getActivity()).hideFab();
        manager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.base_grid_span));
        perPage = getResources().getInteger(R.integer.paging_items_per_page_in_grids);
        recyclerView.setLayoutManager(manager);
        recyclerView.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ProfileClickListener() {
            @Override
            public void onProfileSelected(@Nullable Long id) {
                // A null id marks a restricted entry. The tap is logged with this fragment's class
                // name, and the premium membership screen opens instead of a profile.
                if (id != null) {
                    openProfile(id);
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("Grid: Tap restricted grid member")
                            .putCustomAttribute("Screen", BaseGridFragment.this.getClass().getCanonicalName()));
                    PremiumMembershipUtils.showPremiumMembershipScreen(getActivity(), prefs);
                }
            }
        });
        recyclerView.showMoreProgress();
        getInitData();
    }

    public void getInitData() {
    }

    public void showFilters() {
        // Request code 666 is matched in onActivityResult, which refreshes the grid when this
        // screen returns RESULT_OK.
        GridFiltersActivity_.intent(getActivity()).startForResult(666);
    }

    @Override
    public void onLoadMore(int totalCount) {
    }

    @Override
    public void onRefresh() {
    }

    protected void onSuccessfulResponse(int paginationOffset) {
        onSuccessfulGridResponse(recyclerView, adapter, paginationOffset);
    }

    /**
     * Offset 1 is the first page: the adapter is reattached, the refresh indicator is stopped and
     * all items are cleared. This must therefore run before that page's members are added, or they
     * would be wiped. Later pages only hide the bottom spinner.
     */
    public static void onSuccessfulGridResponse(GridRecyclerView recyclerView, MembersGridAdapter adapter, int paginationOffset) {
        if (paginationOffset == 1) {
            recyclerView.setAdapter(adapter);
            recyclerView.setRefreshing(false);
            adapter.clear();
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    protected void addMembersToAdapterAndCache(MemberList memberList) {
        ArrayList<MemberList.MemberWrapper> members = memberList.getMembers();
        // The cache is updated even when the validator rejects the fragment, for example after it
        // is detached; only the adapter and list updates are skipped then.
        MemberSearchResultsCache.INSTANCE.cacheMemberSearchResults(memberList);

        // Example with perPage 30: a page of 30 members keeps load-more on, and a page of 29 turns
        // it off.
        if (AppObservable.FRAGMENTV4_VALIDATOR.call(this)) {
            adapter.add(members);
            // set 'load more' on recyclerView
            recyclerView.setHasMore(members.size() == perPage);
        }
    }

    protected void onErrorResponse(View container, int errorResId) {
        recyclerView.setRefreshing(false); //stop refresh indicator
        assert container != null;
        Snackbar.make(container, errorResId, Snackbar.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onFilterChangedEvent(FilterChangedEvent event) {
        onRefresh();
    }

    public void openProfile(Long id) {
        // Your own id opens profile settings. Any other id opens the previews pager with the ids
        // of every item now in the adapter, whether more pages can load, and the page size.
        if (!client.getSessionKernel().getSession().getProfile().getId().equals(id)) {
            ProfilePreviewsActivity_.intent(getActivity())
                    .members(ProfilePreviewsActivity.getMemberIds(adapter.getItems()))
                    .id(id)
                    .hasMore(recyclerView != null && recyclerView.hasMore())
                    .pageSize(perPage)
                    .start();
        } else {
            ProfileSettingsActivity_.intent(this).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 666:
                if (resultCode == -1) {
                    onRefresh();
                }
                break;
            case 667:
                // Request 667 acts only on result code 556 with a user_block extra, and then
                // removes that member id from the adapter.
                if (resultCode == 556) {
                    if (data.hasExtra("user_block")) {
                        adapter.removeUser(data.getLongExtra("user_block", 0L));
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onNavigationTabReselected(NavigationTabReselectedEvent event) {
        // The scroll is posted to the list's queue and runs later, so it rechecks the view and
        // adapter, which may be gone by then.
        recyclerView.getList().post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null && recyclerView.getList().getAdapter() != null) {
                    recyclerView.getList().smoothScrollToPosition(0);
                }
            }
        });
    }
}
