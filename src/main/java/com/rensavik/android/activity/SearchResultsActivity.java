/*
 * Runs a member search for one input string and shows the results a page at a time, with a drawer
 * of saved searches beside the list. A leading @ makes it a username search; any other input makes
 * it a hashtag search. Both go through the REST client perPage members at a time. Only one
 * Retrofit call is kept in activeCall, and each new request cancels it. A page-1 response builds a
 * fresh adapter, and later pages append to it. The floating button saves or removes a hashtag
 * bookmark, and picking a bookmark restarts the search at page 1.
 */
package com.rensavik.android.activity;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavik.android.R;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.kernels.SavedSearchesKernel;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.net.HornetRESTClient;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.PremiumMembershipUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.app.AppObservable;

/**
 * AndroidAnnotations generates the SearchResultsActivity_ subclass, which injects the beans,
 * views, extra and prefs below and calls init once the layout is bound. The activity is itself the
 * click listener for the fab and the load-more footer, the member click listener and the bookmarks
 * callback.
 */
@EActivity(R.layout.activity_search_results)
@OptionsMenu(R.menu.menu_search_results)
public class SearchResultsActivity extends HornetActivity implements View.OnClickListener, SearchResultsAdapter.OnMemberClickListener,
        BookmarksAdapter.BookmarksCallback {

    public static final int REQUEST_CODE = 654;
    public static final String SEARCH_INPUT_EXTRA = "search-input";
    static final String TAG = SearchResultsActivity.class.getSimpleName();
    /**
     * Free accounts can add a bookmark only while fewer than this many are saved: with 3 saved a
     * fourth can still be added, and with 4 saved the premium dialog appears instead.
     */
    private static final int MAX_SAVED_WITHOUT_PREMIUM = 4;

    @Bean
    HornetRESTClient client;

    @Bean
    SavedSearchesKernel savedSearchesKernel;

    @ViewById
    Toolbar toolbar;

    @ViewById
    FloatingActionButton fab;

    @ViewById
    View progressContainer;

    @ViewById
    View listContainer;

    @ViewById(R.id.search_results)
    RecyclerView searchResultsView;

    @ViewById(R.id.empty_results)
    View searchResultsEmptyView;

    @ViewById(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @ViewById(R.id.root_view)
    DrawerLayout drawerLayout;

    @ViewById(R.id.bookmarks_list)
    RecyclerView bookmarksView;

    private SearchResultsAdapter searchResultsAdapter;
    private BookmarksAdapter bookmarksAdapter;
    private ItemTouchHelper bookmarksTouchHelper;
    private SessionData.Session.Account account;

    /**
     * Required, because init calls startsWith on it, so the launching intent must carry this
     * extra.
     */
    @Extra
    String searchInput;

    /**
     * Set from the @ prefix in init and prepareForNewSearch; it picks the endpoint for the next
     * request and decides whether the bookmark fab is shown.
     */
    @NonNull
    private SearchInputMode searchInputMode = SearchInputMode.HASHTAG;

    /**
     * Page index sent with each request, starting at 1; a page-1 response rebuilds the adapter and
     * later pages append to it.
     */
    private int currentPage = 1;
    /**
     * The single request in flight; it is cancelled and replaced whenever a new page or search
     * starts, and cancelled in onPause when the activity finishes.
     */
    private Call<MemberList> activeCall;
    /**
     * Set after a page fails, so loadNextPage asks for the same page again instead of skipping
     * past it; it is cleared at the start of every request.
     */
    private boolean pageLoadFailed;
    /**
     * Page size read from resources in init before the first request; a response with fewer
     * members than this marks the last page.
     */
    private int perPage;

    @Pref
    protected Prefs_ prefs;

    /**
     * Runs after the views are injected. The mode and fab are set up first, and perPage has to be
     * read before executeSearchForCurrentPageAndSearchMode because the request sends it.
     */
    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // For example "@sam" gives a username search titled through search_username_title with no
        // bookmark button. "beach" gives a hashtag search whose button is filled if that search is
        // already saved.
        if (searchInput.startsWith("@")) {
            searchInputMode = SearchInputMode.USERNAME;
            getSupportActionBar().setTitle(getString(R.string.search_username_title, searchInput));
            fab.setVisibility(View.GONE);
        } else {
            searchInputMode = SearchInputMode.HASHTAG;
            getSupportActionBar().setTitle(searchInput);
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
            if (savedSearchesKernel.getLists().getSavedSearches().contains(searchInput)) {
                fab.setImageResource(R.drawable.ic_bookmark_black_24dp);
            } else {
                fab.setImageResource(R.drawable.ic_bookmark_border_black_24dp);
            }
        }

        perPage = getResources().getInteger(R.integer.paging_items_per_page_in_lists);
        executeSearchForCurrentPageAndSearchMode();

        // Only the fab handler reads the account, to check its premium status.
        account = client.getSessionKernel().getSession().getAccount();

        // setup search bookmarks
        bookmarksAdapter = new BookmarksAdapter(savedSearchesKernel.getLists().getSavedSearches(), this);

        bookmarksView.setAdapter(bookmarksAdapter);
        bookmarksView.setHasFixedSize(true);

        // Swipes and drags on bookmark rows go to BookmarksItemTouchHelperCallback; the helper is
        // kept in a field so onBookmarkStartDrag can start drags.
        ItemTouchHelper.Callback bookmarksTouchHelperCallback = new BookmarksItemTouchHelperCallback(bookmarksAdapter);
        bookmarksTouchHelper = new ItemTouchHelper(bookmarksTouchHelperCallback);
        bookmarksTouchHelper.attachToRecyclerView(bookmarksView);
    }

    @OptionsItem(R.id.action_search)
    boolean showSearch() {
        // Reopens the search screen prefilled with the current input.
        Intent searchIntent = new Intent(this, SearchActivity_.class);
        searchIntent.putExtra(SearchManager.QUERY, searchInput);
        startActivity(searchIntent);
        return true;
    }

    @OptionsItem(R.id.action_search_bookmarks)
    boolean showBookmarks() {
        drawerLayout.openDrawer(Gravity.END);
        return true;
    }

    @Override
    public void onMemberClick(MemberList.MemberSearchResult member) {
        onTapSearchResult("Regular Tap to Social Profile");
        ProfilePreviewsActivity_.intent(this)
                .members(ProfilePreviewsActivity.getMemberIds(searchResultsAdapter.getFoundMembers()))
                .id(member.getId())
                .mode(344)
                .searchInput(searchInput)
                .hasMore(!searchResultsAdapter.isOnLastPage())
                .pageSize(perPage)
                .start();
    }

    @Override
    public void onMemberLongClick(MemberList.MemberSearchResult member) {
        // A long press skips the profile and opens a chat with the member directly.
        onTapSearchResult("Long Press to Chat");
        ChatActivity_
            .intent(this)
            .memberId(member.getId())
            .start();
    }

    /**
     * Logs the same tap to both Firebase Analytics and Answers, with the query and how the result
     * was opened.
     */
    private void onTapSearchResult(String openMethod) {
        Bundle params = new Bundle(2);
        params.putString("SearchQuery", searchInput);
        params.putString("OpenMethod", openMethod);
        FirebaseAnalytics.getInstance(this).logEvent("Discover_tapSearchResult", params);
        Answers.getInstance().logCustom(new CustomEvent("Discover: Tap Search Result")
                .putCustomAttribute("Search Query", searchInput)
                .putCustomAttribute("Open Method", openMethod)
        );
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The fab toggles the bookmark, and the footer whose listener the
        // adapter sets to this activity fetches the next page.
        switch (v.getId()) {
            case R.id.fab:
                // The kernel's list decides whether the input is already saved, but the add or
                // remove itself goes through the bookmarks adapter.
                if (savedSearchesKernel.getLists().getSavedSearches().contains(searchInput)) {
                    // search will be removed from saved when clicking on save icon
                    Answers.getInstance().logCustom(
                            new CustomEvent("Search: Tap remove bookmark")
                                    .putCustomAttribute("Bookmark", searchInput)
                    );
                    fab.setImageResource(R.drawable.ic_bookmark_border_black_24dp);
                    bookmarksAdapter.onBookmarkRemoved(searchInput);
                    Snackbar.make(coordinatorLayout, R.string.search_bookmark_removed, Snackbar.LENGTH_SHORT).show();
                } else {
                    // we can add to saved searches only if user has premium, for free it is limited to 4
                    if (account.getPremium().isActive() || savedSearchesKernel.getLists().getSavedSearches().size() < MAX_SAVED_WITHOUT_PREMIUM) {
                        bookmarksAdapter.onBookmarkAdded(searchInput);
                        fab.setImageResource(R.drawable.ic_bookmark_black_24dp);
                        Snackbar.make(coordinatorLayout, R.string.search_bookmark_added, Snackbar.LENGTH_SHORT).show();
                        Answers.getInstance().logCustom(
                                new CustomEvent("Search: Tap add bookmark")
                                        .putCustomAttribute("Bookmark", searchInput)
                        );
                    } else {
                        // premium feature
                        new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                                .setMessage(R.string.premium_feature_need_premium_title_bookmarks_limit)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // OK leads to the premium membership screen; cancel just
                                        // closes the dialog.
                                        Answers.getInstance().logCustom(
                                                new CustomEvent("Search: Tap get premium for more bookmarks")
                                        );
                                        PremiumMembershipUtils.showPremiumMembershipScreen(
                                                SearchResultsActivity.this,
                                                prefs,
                                                R.string.premium_feature_need_account_message_title
                                        );
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    }
                }
                break;
            case R.id.search_results_load_more:
                loadNextPage();
                break;
        }
    }

    @Override
    public void onBookmarksChange() {
        savedSearchesKernel.save();
    }

    @Override
    public void onBookmarkClick(String clicked) {
        // Picking the search already on screen only closes the drawer. Any other bookmark resets
        // to page 1, swaps the input and mode, and runs the new search.
        if (!clicked.equals(searchInput)) {
            Answers.getInstance().logCustom(
                    new CustomEvent("Search: Tap bookmark")
                            .putCustomAttribute("Bookmark", clicked)
            );
            prepareForNewSearch(clicked);
            executeSearchForCurrentPageAndSearchMode();
        }

        drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public void onBookmarkStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the drag to the ItemTouchHelper attached in init.
        bookmarksTouchHelper.startDrag(viewHolder);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Only a finishing activity cancels its request; while merely paused, the call can
        // complete and its callback still updates the list.
        if (isFinishing()) {
            // we only want to cancel on finish
            if (activeCall != null) {
                activeCall.cancel();
            }
            // disable exit transition
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Cancels any running call, clears the failure flag and requests currentPage in the current
     * mode, so callers must set currentPage and the mode first.
     */
    private void executeSearchForCurrentPageAndSearchMode() {
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
        pageLoadFailed = false;

        switch (searchInputMode) {
            case USERNAME:
                executeUsernameSearch();
                break;
            case HASHTAG:
                executeHashtagSearch();
                break;
        }
    }

    /**
     * If page 2 fails, pageLoadFailed stays true and the next tap asks for page 2 again; after a
     * success it moves on to page 3.
     */
    private void loadNextPage() {
        if (!pageLoadFailed) {
            currentPage++;
        }
        executeSearchForCurrentPageAndSearchMode();
    }

    /**
     * Resets paging and the list for a new input but requests nothing, so the caller starts the
     * search afterwards. Dropping the adapter shows the progress view and hides the fab until
     * results arrive.
     */
    private void prepareForNewSearch(@NonNull String newSearchInput) {
        currentPage = 1;
        if (searchResultsAdapter != null) {
            // notify any previous adapter before losing ref to it
            searchResultsAdapter.notifyDataSetChanged();
        }
        setListAdapter(null);

        // Stops the old query's request before its input and mode are replaced.
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }

        searchInput = newSearchInput;

        assert getSupportActionBar() != null;
        // Uses the same prefix rule as init, but leaves the fab to setListShown, which restores it
        // for hashtag input once results show.
        if (searchInput.startsWith("@")) {
            searchInputMode = SearchInputMode.USERNAME;
            getSupportActionBar().setTitle(getString(R.string.search_username_title, searchInput));
        } else {
            searchInputMode = SearchInputMode.HASHTAG;
            getSupportActionBar().setTitle(searchInput);
        }
    }

    private void executeUsernameSearch() {
        // Both search methods store the call in activeCall before enqueueing it, so a later
        // request or onPause can cancel it.
        activeCall = client.searchUsernames(searchInput, currentPage, perPage);
        enqueueSearch();
    }

    private void executeHashtagSearch() {
        activeCall = client.searchHashtags(searchInput, currentPage, perPage);
        enqueueSearch();
    }

    /**
     * Marks the footer as loading when a list already exists, then runs the call asynchronously.
     * Retrofit delivers the callback on the main thread, so the callback may touch views.
     */
    private void enqueueSearch() {
        if (searchResultsAdapter != null) {
            searchResultsAdapter.setIsLoadingMore(true);
        }
        activeCall.enqueue(new Callback<MemberList>() {
            @Override
            public void onResponse(Call<MemberList> call, Response<MemberList> response) {
                // check activity did not finish during execution
                if (!AppObservable.ACTIVITY_VALIDATOR.call(SearchResultsActivity.this)) {
                    // discard response, activity was already finished
                    return;
                }
                if (response.isSuccessful()) {
                    Answers.getInstance().logSearch(
                            new SearchEvent().putQuery(searchInput)
                                    .putCustomAttribute("Page", currentPage)
                    );

                    MemberList members = response.body();
                    // Page 1 starts the list over. No members shows the empty view; otherwise a
                    // fresh adapter replaces any earlier one and the list is shown.
                    if (currentPage == 1) {
                        // reset the list for first page
                        if (members.getMembers().size() < 1) {
                            // empty
                            setEmptyViewShown(true);
                            setListContainerShown();
                            // Returns before the adapter calls below, since no adapter is created
                            // for an empty first page.
                            return;
                        } else {
                            // not empty
                            setEmptyViewShown(false);
                            setListAdapter(new SearchResultsAdapter(
                                    SearchResultsActivity.this,
                                    SearchResultsActivity.this,
                                    SearchResultsActivity.this,
                                    client.getSessionKernel().usesMetricUnitsOfMeasure()
                            ));
                        }
                    }

                    // Later pages append to the adapter created by the page-1 response.
                    searchResultsAdapter.addFoundMembers(response.body());
                    searchResultsAdapter.setIsLoadingMore(false);
                    // With perPage 20, a page of 13 marks the end. A full page of 20 keeps the
                    // load-more footer, and if the following page comes back empty, the end is
                    // marked then.
                    if (members.getMembers().size() < perPage) {
                        searchResultsAdapter.setIsOnLastPage();
                    }
                } else {
                    // For a non-2xx response, the page is marked failed so load more retries it.
                    // The base activity's handleApiError is tried first, and the retry dialog
                    // appears only when it returns false.
                    pageLoadFailed = true;
                    if (!handleApiError(response)) {
                        showRetryDialog("API error: " + response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<MemberList> call, Throwable t) {
                // check activity did not finish during execution
                if (!AppObservable.ACTIVITY_VALIDATOR.call(SearchResultsActivity.this)) {
                    // discard response, activity was already finished
                    return;
                }
                // A call cancelled for a newer request is not a failed page.
                if (!call.isCanceled()) {
                    pageLoadFailed = true;
                }
                // As with API errors, the retry dialog appears only when the base activity's
                // handler returns false.
                if (!handleNetworkError(t)) {
                    showRetryDialog("Network error: " + t.getMessage());
                }
            }
        });
    }

    /**
     * Stops the footer spinner so load more can be tapped again, and offers a retry that
     * re-requests currentPage as it stands.
     */
    private void showRetryDialog(String debugMessage) {
        if (searchResultsAdapter != null) {
            searchResultsAdapter.setIsLoadingMore(false);
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        executeSearchForCurrentPageAndSearchMode();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);

        alertDialogBuilder.setMessage(R.string.search_load_more_failed_message);
        alertDialogBuilder.show();
    }

    /**
     * A null adapter empties the list and shows the progress container; a non-null adapter shows
     * the list. The switch is animated only once the root view has a window token, meaning it is
     * attached to a window.
     */
    private void setListAdapter(@Nullable SearchResultsAdapter adapter) {
        searchResultsAdapter = adapter;
        searchResultsView.setAdapter(searchResultsAdapter);
        assert findViewById(R.id.root_view) != null;
        boolean animate = findViewById(R.id.root_view).getWindowToken() != null;
        setListShown(adapter != null, animate);
    }

    /**
     * Shows the list container without touching the adapter; the empty first page uses this so the
     * empty view becomes visible.
     */
    private void setListContainerShown() {
        assert findViewById(R.id.root_view) != null;
        boolean animate = findViewById(R.id.root_view).getWindowToken() != null;
        setListShown(true, animate);
    }

    /**
     * Switches between the list container and the progress container.
     *
     *
     * @param shown         if container should be shown
     * @param animate       activate animations when switching states
     */
    private void setListShown(boolean shown, boolean animate) {
        if (shown) {
            if (animate) {
                progressContainer.startAnimation(
                        AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
                listContainer.startAnimation(
                        AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            if (searchInputMode == SearchInputMode.HASHTAG) {
                // A search opened from the drawer may follow a username search, which never set
                // the listener, and the icon must match the new input.
                fab.setOnClickListener(this);
                fab.setImageResource(savedSearchesKernel.getLists().getSavedSearches().contains(searchInput)
                        ? R.drawable.ic_bookmark_black_24dp : R.drawable.ic_bookmark_border_black_24dp);
                fab.show();
            }
        } else {
            // Hiding the list also hides the fab, whatever the mode.
            fab.hide();

            if (animate) {
                progressContainer.startAnimation(
                        AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
                listContainer.startAnimation(
                        AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Switches, inside the list container, between the results list and the empty-results view.
     */
    private void setEmptyViewShown(boolean shown) {
        if (shown) {
            searchResultsView.setVisibility(View.GONE);
            searchResultsEmptyView.setVisibility(View.VISIBLE);
        } else {
            searchResultsView.setVisibility(View.VISIBLE);
            searchResultsEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The two request modes, chosen by whether the input starts with @.
     */
    public enum SearchInputMode {
        USERNAME,
        HASHTAG
    }
}
