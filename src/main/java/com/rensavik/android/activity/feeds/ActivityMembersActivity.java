/*
 * Shows a paged grid of the members tied to one activityId, which are fetched from the client
 * perPage at a time. afterViews sets up the grid layout, the load-more and refresh listener and
 * the adapter, then requests page 1. onLoadMore and onRefresh both go through getData, whose
 * results are appended to the adapter and decide whether more pages exist. Tapping a member opens
 * a profile preview that carries the loaded member ids, sometimes after a walkthrough screen. A
 * tap with no id shows the premium membership screen instead, and a block result from the preview
 * removes that user from the grid.
 */
package com.rensavik.android.activity.feeds;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.rensavik.android.R;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_;
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity;
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity_;
import com.rensavik.android.adapter.MembersGridAdapter;
import com.rensavik.android.bus.events.NavigationTabReselectedEvent;
import com.rensavik.android.core.BaseGridFragment;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.core.ProfileClickListener;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.PremiumMembershipUtils;
import com.rensavik.android.views.GridRecyclerView;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.app.AppObservable;

@EActivity(R.layout.activity_activity_members)
public class ActivityMembersActivity extends HornetActivity implements GridRecyclerView.RecyclerViewListener {
    @ViewById Toolbar toolbar;
    @ViewById(R.id.list) protected GridRecyclerView recyclerView;
    /**
     * Sent with every member request and passed on to the profile preview.
     */
    @Extra protected String activityId;
    @Bean protected MembersGridAdapter adapter;
    @Pref protected Prefs_ prefs;

    protected GridLayoutManager manager;
    /**
     * Read from resources. It is the request size, the divisor for the next page number and the
     * size a page must reach for hasMore to stay true.
     */
    protected int perPage;

    @AfterViews
    public void afterViews() {
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final int columnCount = getResources().getInteger(R.integer.base_grid_span);
        manager = new GridLayoutManager(this, columnCount);
        perPage = getResources().getInteger(R.integer.paging_items_per_page_in_grids);
        recyclerView.setLayoutManager(manager);
        recyclerView.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ProfileClickListener() {
            @Override
            public void onProfileSelected(@Nullable Long id) {
                // A null id marks a restricted member, so the tap is logged and the premium screen
                // is shown instead of a profile.
                if (id != null) {
                    openProfile(id);
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("Grid: Tap restricted grid member").putCustomAttribute("Screen", ActivityMembersActivity.class.getCanonicalName()));
                    PremiumMembershipUtils.showPremiumMembershipScreen(ActivityMembersActivity.this, prefs);
                }
            }
        });

        // Progress is shown before the first page is requested.
        recyclerView.showMoreProgress();
        getInitData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateUpOrBack(this, null);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Subscribe
    public void onNavigationTabReselected(NavigationTabReselectedEvent event) {
        // The scroll is posted to the list, so the null and adapter checks run when the runnable
        // executes, not when the event arrives.
        recyclerView.getList().post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null && recyclerView.getList().getAdapter() != null) {
                    recyclerView.getList().smoothScrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void onLoadMore(int currentCount) {
        // Pages are 1-based and integer division floors the count: 40 items with perPage 20 gives
        // page 3, and 45 items also gives page 3.
        int nextPage = (currentCount / perPage) + 1;
        getData(nextPage);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, and that page number reaches onSuccessfulResponse and the
        // shared grid helper.
        getData(1);
    }

    public void getInitData() {
        getData(1);
    }

    void getData(final int page) {
        // The request is bound to this activity through AppObservable and kept in the inherited
        // subscription alongside the others.
        subscription.add(AppObservable.bindActivity(this, client.getActivityMembers(activityId, page, perPage))
                .subscribe(new Subscriber<Response<MemberList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged, and the refresh indicator and load-more progress are cleared.
                        Crashlytics.logException(e);
                        recyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onNext(Response<MemberList> memberListResponse) {
                        if (memberListResponse.isSuccessful()) {
                            // Runs before the new members are added, so the shared helper sees the
                            // page number and the grid as it was before this page.
                            onSuccessfulResponse(page);
                            adapter.add(memberListResponse.body().getMembers());
                            // More pages are assumed only when a full page came back: 20 of 20
                            // keeps loading, while 13 of 20 stops.
                            recyclerView.setHasMore(memberListResponse.body().getMembers().size() == perPage);
                        } else {
                            // An unsuccessful HTTP response adds nothing and only clears the
                            // refresh indicator.
                            recyclerView.setRefreshing(false);
                        }
                    }
                })
        );
    }

    protected void onSuccessfulResponse(int nextPage) {
        BaseGridFragment.onSuccessfulGridResponse(recyclerView, adapter, nextPage);
    }

    public void openProfile(Long id) {
        // The preview gets the ids of every member loaded so far, plus hasMore and the page size,
        // so it receives the same paging state as this grid.
        Intent profileViewIntent = ProfilePreviewsActivity_.intent(this)
                .members(ProfilePreviewsActivity.getMemberIds(adapter.getItems()))
                .mode(345)
                .activityId(activityId)
                .id(id)
                .hasMore(recyclerView != null && recyclerView.hasMore())
                .pageSize(perPage)
                .get();

        // When the walkthrough is due, it is given the preview intent to start on finish, under
        // the same request code 667 that onActivityResult checks.
        if (!ProfileWalkthroughActivity.shouldShow(prefs)) {
            startActivityForResult(profileViewIntent, 667);
        } else {
            ProfileWalkthroughActivity_.intent(this).startOnFinish(profileViewIntent).withRequestCode(667).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 667:
                // Only result code 556 with a "user_block" extra removes a member. The hasExtra
                // check means the default of 0 is never used.
                if (resultCode == 556 && data.hasExtra("user_block")) {
                    adapter.removeUser(data.getLongExtra("user_block", 0));
                }
                break;
        }
    }
}
