/*
 * Shows member profiles in a swipeable pager and loads further pages when the pager asks, from a
 * source chosen by the mode extra. The pager starts on the member given by id, taken from an
 * initial id list passed as extras. Each selected profile is queued in a ViewedMeRequest batch,
 * and that batch is handed to the client on every pause. Swipes and finishing trigger interstitial
 * ads and analytics events. The paging state is written on save and read back on restore.
 */
package com.rensavik.android.activity.profiles;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;
import com.rensavik.android.R;
import com.rensavik.android.activity.SearchResultsActivity;
import com.rensavik.android.adapter.ProfileActivityAdapter;
import com.rensavik.android.ads.AATPresenter;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.models.net.conversation.Conversation;
import com.rensavik.android.models.net.conversation.ConversationList;
import com.rensavik.android.models.net.request.ViewedMeRequest;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.services.MemberSearchResultsCache;
import com.rensavik.android.utils.JsonUtils;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.views.profile.LoadMoreViewPager;
import com.intentsoftware.addapptr.AATKit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;

@EActivity(R.layout.activity_profile_previews)
public class ProfilePreviewsActivity extends HornetActivity implements LoadMoreViewPager.OnLoadMore {
    private static final String TAG = "HornetApp";

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; a key written by one
     * must be read under the same name by the other.
     */
    private static final String ID_STATE_KEY = "state_member_id";
    private static final String MODE_STATE_KEY = "state_mode";
    private static final String MEMBERS_STATE_KEY = "state_members_list";
    private static final String PAGE_SIZE_STATE_KEY = "state_page_size";
    private static final String HAS_MORE_STATE_KEY = "state_has_more";
    private static final String LAT_LNG_STATE_KEY = "state_lat_lng";
    private static final String VIEWED_ME_PAGE_STATE_KEY = "state_wyco_page";
    private static final String ACTIVITY_ID_STATE_KEY = "state_activity_id";
    private static final String SEARCH_INPUT_STATE_KEY = "state_search_input";
    private static final String REFERRER_STATE_KEY = "state_referrer";

    /**
     * Mode values for the mode extra. afterInject checks SINGLE and SEARCH, and loadMore switches
     * on the rest; modes with no case in loadMore, SINGLE among them, load nothing more.
     */
    public static final int EXPLORE = 759;
    public static final int FAVOURITES = 290;
    public static final int MATCHES = 343;
    public static final int FANS = 975;
    public static final int VIEWED_ME = 16;
    public static final int CONVERSATIONS_LIST = 346;
    public static final int ACTIVITY_MEMBERS = 345;
    public static final int NEW_GUYS = 151;
    public static final int NEARBY = 840;
    public static final int SINGLE = 689;
    public static final int SEARCH = 344;
    public static final int REQUEST_CODE = 667;

    /**
     * Holds the member ids shown by the pager. It is created in afterInject, before any view
     * exists, and only ever has ids appended.
     */
    private ProfileActivityAdapter adapter;

    @ViewById(R.id.pager)
    LoadMoreViewPager pager;
    
    @ViewById(R.id.container)
    FrameLayout container;
    
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    
    /**
     * Returned to the pager by hasMore(). The load handlers set it false when a page comes back
     * shorter than requested; in this class only the extra and restored state can make it true.
     */
    @Extra
    boolean hasMore = false;

    /**
     * Most loaders derive the next page from the adapter count: with 24 ids loaded and pageSize
     * 12, the request is for page 24 / 12 + 1 = 3.
     */
    @Extra
    int pageSize = 12;

    /**
     * VIEWED_ME mode counts its own pages here instead of using the adapter count; each page
     * received adds one.
     */
    @Extra
    int viewedMePage = 0;

    /**
     * The member the pager opens on. afterInject also queues it as the first viewed profile.
     */
    @Extra
    Long id;

    @Extra
    int mode;

    /**
     * Initial ids for the adapter. SINGLE mode replaces them with a list holding only id.
     */
    @Extra
    ArrayList<Long> members;

    @Extra
    LatLng latLng;

    @Extra
    String activityId;

    @Extra("search-input")
    String searchInput;

    @Extra
    String internalReferrer;

    @Bean
    AATPresenter adPresenter;

    /**
     * Chosen in afterInject from the search input and not saved in the bundle; loadSearch uses it
     * to pick username or hashtag search.
     */
    private SearchResultsActivity.SearchInputMode searchInputMode;

    /**
     * Stays false until the first selection after each resume, so that selection is not counted as
     * a swipe.
     */
    private boolean didSwipe = false;
    private int previousPosition = -1;
    /**
     * Time of the last queued view, used to drop views that lasted under two seconds.
     */
    private Date lastView;
    /**
     * Batch of viewed member ids waiting to be sent; onPause swaps in a new one each time.
     */
    private ViewedMeRequest viewedMeRequest;

    private static ArrayList<Long> getMemberIds( MemberList memberList ) {
        return getMemberIds( memberList.getMembers() );
    }

    /**
     * Maps wrappers to member ids in list order, one id per wrapper, keeping duplicates.
     */
    public static ArrayList<Long> getMemberIds( List<MemberList.MemberWrapper> memberList ) {
        ArrayList<Long> ids = new ArrayList<>( memberList.size() );
        for ( MemberList.MemberWrapper memberWrapper : memberList ) {
            ids.add( memberWrapper.getMember().getId() );
        }

        return ids;
    }

    /**
     * Same mapping for conversations, taking the id of each conversation's profile.
     */
    public static ArrayList<Long> getMemberIdsFromConversationList( List<Conversation> conversationList ) {
        ArrayList<Long> ids = new ArrayList<>( conversationList.size() );
        for( Conversation conversation: conversationList ) {
            ids.add( conversation.getProfile().getId() );
        }

        return ids;
    }

    /**
     * Unwraps each conversation before reading its profile id; ConversationList pages use this
     * form.
     */
    private static ArrayList<Long> getMemberIdsFromConversationList( ConversationList conversationList ) {
        ArrayList<Long> ids = new ArrayList<>( conversationList.getConversations().size() );
        for( ConversationList.ConversationWrapper conversationWrapper: conversationList.getConversations() ) {
            ids.add( conversationWrapper.getConversation().getProfile().getId() );
        }

        return ids;
    }

    /**
     * Runs before the views are bound, so the adapter already holds the initial ids when
     * afterViews attaches it to the pager.
     */
    @AfterInject
    void afterInject() {
        viewedMeRequest = new ViewedMeRequest();
        trackProfileView( id );
        adapter = new ProfileActivityAdapter( getSupportFragmentManager(), internalReferrer );

        // A single profile disables paging: one id, hasMore false and page size 1.
        if ( mode == SINGLE ) {
            members = new ArrayList<>();
            members.add( id );

            hasMore = false;

            pageSize = 1;
        } else if ( mode == SEARCH ) {
            // Read straight from the intent. A leading "@" selects username search; anything else
            // is searched as a hashtag.
            searchInput = getIntent().getStringExtra( "search-input" );
            if ( searchInput.startsWith( "@" ) ) {
                searchInputMode = SearchResultsActivity.SearchInputMode.USERNAME;
            } else {
                searchInputMode = SearchResultsActivity.SearchInputMode.HASHTAG;
            }
        }

        adapter.add( members );
    }

    @TargetApi( 11 )
    private void setupActionBar() {
        // The action bar calls run only on API 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            assert getSupportActionBar() != null;
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
            getSupportActionBar().setDisplayShowTitleEnabled( false );
        }
    }

    /**
     * Attaches the pager to this activity and its adapter, then moves it to the starting member.
     */
    @AfterViews
    void afterViews() {
        initProgress();

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                supportFinishAfterTransition();
            }
        });
        setupActionBar();

        // The listener is set before the adapter so the pager can reach hasMore and loadMore.
        pager.setListener( this );
        setToolbarMargin(toolbar);
        pager.setAdapter( adapter );
        // Finds id in the initial list and opens the pager at its index. If id is not in the list,
        // the pager stays on the first item.
        for ( Long memberId : members ) {
            if ( memberId.equals( id ) ) {
                pager.setCurrentItem( members.indexOf( memberId ) );
                break;
            }
        }
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Each selection queues a view and notifies the ad presenter. Only selections after the first
     * since resume are treated as swipes. For example, moving from position 3 to 4 logs "Next",
     * and moving from 4 to 3 logs "Previous". Only swipes try to show an interstitial.
     */
    @SuppressLint("Assert")
    @Override
    public void onProfileSelected( int position ) {
        trackProfileView(adapter.getItemId(position));

        adPresenter.notifyInterstitialsTriggeringEvent();

        if ( didSwipe ) {
            assert previousPosition != -1;

            Bundle params = new Bundle( 1 );
            params.putString( "Direction", previousPosition < position ? "Next" : "Previous" );
            FirebaseAnalytics.getInstance( this ).logEvent( "Profile_swipeToChangeProfile", params );
            Answers.getInstance().logCustom( new CustomEvent( "Profile: Swipe to change profile" )
                    .putCustomAttribute( "Direction", previousPosition < position ? "Next" : "Previous" ) );

            adPresenter.tryShowInterstitialAd( this );
        } else {
            didSwipe = true;
        }

        // Kept for the direction check on the next selection.
        previousPosition = position;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The ad SDK and presenter are resumed along with the activity, and the swipe flag is
        // cleared so the next selection only arms it.
        AATKit.onActivityResume( this );
        adPresenter.onResume( this, null );

        didSwipe = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismiss analytics and the leaving interstitial happen only when the activity is
        // finishing, not on every pause.
        if ( isFinishing() ) {
            // attempt to display the interstitial when leaving
            adPresenter.notifyInterstitialsTriggeringEvent();
            adPresenter.tryShowInterstitialAd( this );

            FirebaseAnalytics.getInstance( this ).logEvent( "Profile_dismiss", null );
            Answers.getInstance().logCustom( new CustomEvent( "Profile: Dismiss" ) );
        }

        AATKit.onActivityPause( this );

        // The queued views are sent on every pause, not only when finishing. A fresh request
        // collects later views, and after an error the sent ids are queued again in front of them.
        final ViewedMeRequest sentRequest = viewedMeRequest;
        viewedMeRequest = new ViewedMeRequest();
        client.sendViewedProfiles( sentRequest ).observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Subscriber<Response<Void>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError( Throwable e ) {
                        Crashlytics.logException( e );
                        viewedMeRequest.getViewed().addAll( 0, sentRequest.getViewed() );
                    }

                    @Override
                    public void onNext( Response<Void> voidResponse ) {
                        // A response that arrives but is not successful also puts the sent ids
                        // back, just like a thrown error.
                        if ( !voidResponse.isSuccessful() ) {
                            viewedMeRequest.getViewed().addAll( 0, sentRequest.getViewed() );
                        }
                    }
                } );
    }

    /**
     * Each value falls back to the field's current value when its key is missing, so fields
     * skipped by onSaveInstanceState keep what they already hold. The member list comes back from
     * its Gson JSON string as an ArrayList of Long.
     */
    @Override
    @SuppressWarnings( "unchecked" )
    protected void onRestoreInstanceState( Bundle savedInstanceState ) {
        super.onRestoreInstanceState( savedInstanceState );
        if ( savedInstanceState != null ) {
            hasMore = savedInstanceState.getBoolean( HAS_MORE_STATE_KEY, hasMore );
            pageSize = savedInstanceState.getInt( PAGE_SIZE_STATE_KEY, pageSize );
            mode = savedInstanceState.getInt( MODE_STATE_KEY, mode );
            id = savedInstanceState.getLong( ID_STATE_KEY, id );

            if ( savedInstanceState.containsKey( MEMBERS_STATE_KEY ) ) {
                members = JsonUtils.getFullFeaturedGsonInstance().fromJson(
                        savedInstanceState.getString( MEMBERS_STATE_KEY ),
                        new TypeToken<ArrayList<Long>>() {}.getType() );
            }

            if ( savedInstanceState.containsKey( LAT_LNG_STATE_KEY ) ) {
                latLng = savedInstanceState.getParcelable( LAT_LNG_STATE_KEY );
            }

            viewedMePage = savedInstanceState.getInt( VIEWED_ME_PAGE_STATE_KEY, viewedMePage );

            if ( savedInstanceState.containsKey( ACTIVITY_ID_STATE_KEY ) ) {
                activityId = savedInstanceState.getString( ACTIVITY_ID_STATE_KEY );
            }

            if ( savedInstanceState.containsKey( SEARCH_INPUT_STATE_KEY ) ) {
                searchInput = savedInstanceState.getString( SEARCH_INPUT_STATE_KEY );
            }

            if ( savedInstanceState.containsKey( REFERRER_STATE_KEY ) ) {
                internalReferrer = savedInstanceState.getString( REFERRER_STATE_KEY );
            }
        }
    }

    /**
     * The member list is stored as Gson JSON. A null or empty list, a null position and empty
     * strings are left out of the bundle.
     */
    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putBoolean( HAS_MORE_STATE_KEY, hasMore );
        outState.putInt( PAGE_SIZE_STATE_KEY, pageSize );
        outState.putInt( MODE_STATE_KEY, mode );
        outState.putLong( ID_STATE_KEY, id );
        if ( members != null && members.isEmpty() == false ) {
            outState.putString( MEMBERS_STATE_KEY,
                    JsonUtils.getFullFeaturedGsonInstance().toJson( members ) );
        }
        if ( latLng != null ) {
            outState.putParcelable( LAT_LNG_STATE_KEY, latLng );
        }
        outState.putInt( VIEWED_ME_PAGE_STATE_KEY, viewedMePage );
        if ( TextUtils.isNotEmpty( activityId ) ) {
            outState.putString( ACTIVITY_ID_STATE_KEY, activityId );
        }
        if ( TextUtils.isNotEmpty( searchInput ) ) {
            outState.putString( SEARCH_INPUT_STATE_KEY, searchInput );
        }
        if ( TextUtils.isNotEmpty( internalReferrer ) ) {
            outState.putString( REFERRER_STATE_KEY, internalReferrer );
        }
    }

    /**
     * Queues id as viewed unless there is no session or id is the signed-in user's own profile. A
     * view that is followed by another one in under 2000 ms is dropped. For example, A at 0 ms and
     * B at 1500 ms leave [B]; C at 4000 ms then gives [B, C]. The first tracked view only starts
     * the clock.
     */
    private void trackProfileView( Long id ) {
        if( client.getSessionKernel().getSession() != null
                && !client.getSessionKernel().getSession().getProfile().getId().equals( id ) ) {
            if ( lastView == null ) {
                lastView = new Date();
            } else {
                if ( new Date().getTime() - lastView.getTime() < 2000 ) {
                    // Removes the most recent queued id, which is the view that lasted under two
                    // seconds.
                    if ( viewedMeRequest.getViewed().size() >= 1 ) {
                        viewedMeRequest.getViewed().remove( viewedMeRequest.getViewed().size() - 1 );
                    }
                }
                lastView = new Date();
            }
            viewedMeRequest.getViewed().add( id );
        }
    }

    /**
     * Called by the pager to fetch the next page for the current mode. Every loader ends with
     * pager.endLoading() on success and on error.
     */
    @Override
    public void loadMore() {
        switch ( mode ) {
            case VIEWED_ME:
                loadViewedMe();
                break;
            case FANS:
                loadFans();
                break;
            case FAVOURITES:
                loadFavs();
                break;
            case ACTIVITY_MEMBERS:
                loadActivityMembers();
                break;
            case CONVERSATIONS_LIST:
                loadConversationsList();
                break;
            case NEW_GUYS:
                loadBuzz();
                break;
            case NEARBY:
                loadNearby();
                break;
            case MATCHES:
                loadMatches();
                break;
            case SEARCH:
                loadSearch();
                break;
            case EXPLORE:
                loadExplore();
                break;
            default:
                break;
        }
    }

    /**
     * Recent members, paged from the adapter count (see pageSize).
     */
    private void loadBuzz() {
        addMembers( client.getRecent( ( adapter.getCount() / pageSize ) + 1, pageSize ), pageSize );
    }

    private void loadNearby() {
        addMembers( client.getNearby( ( adapter.getCount() / pageSize ) + 1, pageSize ), pageSize );
    }

    private void loadExplore() {
        addMembers( client.explore( latLng, ( adapter.getCount() / pageSize ) + 1, pageSize ), pageSize );
    }

    /**
     * Requests page viewedMePage + 1 and passes the current counter so the handler can decide when
     * the list ends.
     */
    private void loadViewedMe() {
        addMembers( client.getViewedMe( viewedMePage + 1, pageSize ), pageSize, viewedMePage );
    }

    private void loadFans() {
        addMembers( client.getFans( ( adapter.getCount() / pageSize ) + 1, pageSize ), pageSize );
    }

    private void loadFavs() {
        addMembers( client.getFavourites( ( adapter.getCount() / pageSize ) + 1, pageSize ), pageSize );
    }

    private void loadMatches() {
        addMembers( client.getMatches( ( adapter.getCount() / pageSize ) + 1, pageSize ), pageSize );
    }

    private void loadActivityMembers() {
        // This source delivers a Response wrapper, so it goes through addMembersWithResponse.
        addMembersWithResponse( client.getActivityMembers( activityId, ( adapter.getCount() / pageSize ) + 1, pageSize ), pageSize );
    }

    private void loadConversationsList() {
        // Conversations always use page size 12, whatever pageSize holds. With 36 ids loaded, page
        // 4 is requested.
        addMembersFromConversationsList( client.getChatKernel().getConversationList( ( adapter.getCount() / 12 ) + 1, 12 ), 12 );
    }

    /**
     * Unlike the other loaders, search uses an enqueued Retrofit call, not an observable. The call
     * does not go into the subscription set.
     */
    private void loadSearch() {
        Call<MemberList> call;
        switch ( searchInputMode ) {
            case USERNAME:
                call = client.searchUsernames( searchInput, ( adapter.getCount() / pageSize ) + 1, pageSize );
                break;
            case HASHTAG:
                call = client.searchHashtags( searchInput, ( adapter.getCount() / pageSize ) + 1, pageSize );
                break;
            default:
                return;
        }

        call.enqueue( new Callback<MemberList>() {
            @Override
            public void onResponse( Call<MemberList> call, Response<MemberList> response ) {
                // A failed HTTP status ends loading without adding ids and leaves hasMore
                // unchanged.
                if ( response.isSuccessful() ) {
                    addMembers( response.body(), pageSize );
                } else {
                    Log.e( TAG, "API error: " + response.code() );
                    pager.endLoading();
                }
            }

            @Override
            public void onFailure( Call<MemberList> call, Throwable t ) {
                Log.e( TAG, "Network error: " + t.getMessage(), t );
                pager.endLoading();
            }
        } );
    }

    /**
     * Shared success path for search pages. It applies the short-page rule, caches the members,
     * appends their ids and releases the pager.
     */
    private void addMembers( MemberList memberList, int pageSize ) {
        // A page shorter than requested is taken as the last one. With pageSize 12, a page of 7
        // members sets hasMore to false.
        if ( memberList.getMembers().size() < pageSize ) {
            hasMore = false;
        }

        // Members are cached before their ids reach the adapter.
        MemberSearchResultsCache.INSTANCE.cacheMemberSearchResults( memberList );

        adapter.add( getMemberIds( memberList ) );
        pager.endLoading();
    }

    /**
     * Bound to the activity and added to the inherited subscription set. Errors are logged and end
     * loading without changing hasMore, so the pager may ask again.
     */
    private void addMembers( Observable<MemberList> observable, final int pageSize ) {
        subscription.add( AppObservable.bindActivity( this, observable ).subscribe( new Subscriber<MemberList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError( Throwable t ) {
                Crashlytics.log( Log.ERROR, TAG, "Error adding members" );
                Crashlytics.logException( t );
                pager.endLoading();
            }

            @Override
            public void onNext( MemberList memberList ) {
                if ( memberList.getMembers().size() < pageSize ) {
                    hasMore = false;
                }

                MemberSearchResultsCache.INSTANCE.cacheMemberSearchResults( memberList );

                adapter.add( getMemberIds( memberList ) );
                pager.endLoading();
            }
        } ) );
    }

    /**
     * Like the observable form of addMembers, but the source returns a Response. A non-successful
     * status only ends loading.
     */
    private void addMembersWithResponse( Observable<Response<MemberList>> observable, final int pageSize ) {
        subscription.add( AppObservable.bindActivity( this, observable ).subscribe( new Subscriber<Response<MemberList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError( Throwable t ) {
                Crashlytics.log( Log.ERROR, TAG, "Error adding members" );
                Crashlytics.logException( t );
                pager.endLoading();
            }

            @Override
            public void onNext( Response<MemberList> memberListResponse ) {
                if ( memberListResponse.isSuccessful() ) {
                    if ( memberListResponse.body().getMembers().size() < pageSize ) {
                        hasMore = false;
                    }

                    MemberSearchResultsCache.INSTANCE.cacheMemberSearchResults( memberListResponse.body() );

                    adapter.add( getMemberIds( memberListResponse.body() ) );
                    pager.endLoading();
                } else {
                    pager.endLoading();
                }
            }
        } ) );
    }

    /**
     * The viewedMePage parameter is the counter captured when the request was made, and it shadows
     * the field.
     */
    private void addMembers( Observable<MemberList> observable, final int pageSize, final int viewedMePage ) {
        subscription.add( AppObservable.bindActivity( this, observable ).subscribe( new Subscriber<MemberList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError( Throwable t ) {
                Crashlytics.log( Log.ERROR, TAG, "Error adding members" );
                Crashlytics.logException( t );
                pager.endLoading();
            }

            @Override
            public void onNext( MemberList memberList ) {
                // The field is increased on every page received, including a short one.
                ProfilePreviewsActivity.this.viewedMePage++;

                // a short page only ends the list from the third requested page on
                if ( viewedMePage >= 3 && memberList.getMembers().size() < pageSize ) {
                    hasMore = false;
                }

                MemberSearchResultsCache.INSTANCE.cacheMemberSearchResults( memberList );

                adapter.add( getMemberIds( memberList ) );
                pager.endLoading();
            }
        } ) );
    }

    /**
     * Turns conversation pages into profile ids. The handler holds the chat kernel's lock while it
     * reads the conversations.
     */
    private void addMembersFromConversationsList( Observable<ConversationList> observable, final int pageSize ) {
        subscription.add( AppObservable.bindActivity( this, observable ).subscribe( new Subscriber<ConversationList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError( Throwable t ) {
                Crashlytics.log( Log.ERROR, TAG, "Error adding members" );
                Crashlytics.logException( t );
                pager.endLoading();
            }

            @Override
            public void onNext( ConversationList conversationList ) {
                synchronized ( client.getChatKernel().getLock() ) {
                    // Counted in conversations, so a page with fewer than 12 conversations ends
                    // paging.
                    if( conversationList.getConversations().size() < pageSize ) {
                        hasMore = false;
                    }

                    adapter.add( getMemberIdsFromConversationList( conversationList ) );

                    // cache the profiles of the loaded conversations
                    for( ConversationList.ConversationWrapper cw: conversationList.getConversations() ) {
                        // Each profile is cached one at a time, because there is no MemberList
                        // here to cache in one call.
                        MemberSearchResultsCache.INSTANCE.cache( cw.getConversation().getProfile() );
                    }

                    pager.endLoading();
                }
            }
        } ) );
    }
}
