/*
 * Shows one member's profile as a scrolling list made of a details tray (photo, texts, gallery
 * preview, follow button) and that member's activity feed, with native ads mixed in. Injection
 * resolves the profile id, any preloaded JSON member and whether the id is the signed-in user's
 * own. Once views exist and the session is ready, the member is either bound directly or fetched,
 * and the feed is paged through ActivitiesService, which calls back here so the adapter can be
 * notified. Follow, unfollow, heart, block and report actions run as Rx calls bound to this
 * activity and kept in the shared subscription, then report back to the caller through result
 * codes and extras. Static helpers format names, usernames, distance and status icons for reuse.
 */
package com.rensavik.android.activity.profiles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavik.android.R;
import com.rensavik.android.activity.ChatActivity_;
import com.rensavik.android.activity.FullScreenImageActivity_;
import com.rensavik.android.activity.ProfileGalleryActivity_;
import com.rensavik.android.activity.ProfilePrivateGalleryActivity_;
import com.rensavik.android.activity.SearchResultsActivity_;
import com.rensavik.android.activity.settings.ProfileSettingsActivity_;
import com.rensavik.android.adapter.ProfileDetailsTrayAdapter;
import com.rensavik.android.adapter.TimelineFeedAdapter;
import com.rensavik.android.ads.AATPresenter;
import com.rensavik.android.core.AdAdapter;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.dialogs.ReportDialogView;
import com.rensavik.android.dialogs.ReportDialogView_;
import com.rensavik.android.fragments.grids.MembersGridFragment;
import com.rensavik.android.kernels.LookupKernel;
import com.rensavik.android.kernels.SessionKernel;
import com.rensavik.android.models.net.Activities;
import com.rensavik.android.models.net.ActivityReaction;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.conversation.HeartMessage;
import com.rensavik.android.models.net.conversation.MessageResponse;
import com.rensavik.android.models.net.response.FavouriteResponse;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.MaybeDistant;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.models.net.response.MemberWithDisplayName;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.models.utils.ModelConstants;
import com.rensavik.android.net.HornetRESTClient;
import com.rensavik.android.services.ActivitiesService;
import com.rensavik.android.services.UriRouterService;
import com.rensavik.android.utils.CustomLinkify;
import com.rensavik.android.utils.CustomPatterns;
import com.rensavik.android.utils.FeedsHelper;
import com.rensavik.android.utils.FirebaseRemoteConfigHelper;
import com.rensavik.android.utils.HtmlCompat;
import com.rensavik.android.utils.JsonUtils;
import com.rensavik.android.utils.OptionsMenuUtils;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.PremiumMembershipUtils;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.widget.ScrollAwareFloatingActionButtonBehavior;
import com.intentsoftware.addapptr.AATKit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.support.v8.util.ObjectsCompat;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.app.AppObservable;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the feed delegate for the adapter, the observer of this profile's timeline feed in
 * ActivitiesService, the click listener for the gallery reload button and the router delegate for
 * links inside feed items.
 */
@EActivity(R.layout.activity_profile_details)
public class ProfileDetailsActivity extends HornetActivity implements TimelineFeedAdapter.TimelineFeedDelegate,
        ActivitiesService.TimelineFeedObserver, View.OnClickListener, UriRouterService.Delegate {

    public static final int REQUEST_CODE = 1234;
    public static final String SCREEN = "social_profile";
    /**
     * Keys for the state written in onSaveInstanceState and read back in onRestoreInstanceState;
     * the own-profile flag is saved only together with the member.
     */
    private static final String ID_STATE_KEY = "member_id";
    private static final String IS_OWN_PROFILE_STATE_KEY = "is_own_profile";
    private static final String MEMBER_STATE_KEY = "full_member";
    private static final String REFERRER_STATE_KEY = "internal_referrer";

    /**
     * Profile id to show; it must be set, since afterInject compares it with the session profile
     * id and builds the feed id from it.
     */
    @Extra
    Long id;
    /**
     * Class name of the screen that opened this one; when it equals the chat activity's canonical
     * name, the chat button finishes back to it instead of starting a new chat.
     */
    @Extra
    String internalReferrer;
    /**
     * Optional JSON form of a full member; when present it is parsed in afterInject so the first
     * bind needs no network fetch.
     */
    @Extra
    String preloadedMember;

    @ViewById(R.id.root_view)
    CoordinatorLayout rootView;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.profile_content)
    RecyclerView profileContentView;
    @ViewById(R.id.fab_follow)
    FloatingActionButton followFab;
    @ViewById(R.id.fab_chat)
    FloatingActionButton chatFab;

    @Pref
    Prefs_ prefs;

    @Bean
    AATPresenter adPresenter;

    /**
     * Starts true, so every path treats the profile as someone else's until the session callback
     * in afterInject finds the id equals the signed-in profile id, or restored state says
     * otherwise.
     */
    private boolean isNotOwnProfile = true;

    /**
     * Member currently shown; null until it comes from the preloaded extra, the session profile,
     * restored state or fetchMember, and replaced on every bind.
     */
    private FullMemberWrapper.FullMember member;

    /**
     * Wall-clock time set in onResume; onPause subtracts it to report how long the details were
     * shown.
     */
    private Long openedAt;
    private ProfileDetailsTrayAdapter profileDetailsTrayAdapter;
    @Bean
    ActivitiesService activitiesService;
    /**
     * Identifies this profile's timeline feed in ActivitiesService; built from id in afterInject
     * and used for every page request, observer registration and the final release in onDestroy.
     */
    ActivitiesService.FeedId feedId;
    /**
     * Non-null only while paging is active; onReachedEnd removes and nulls it, and a later
     * successful page installs a new one.
     */
    private RecyclerView.OnScrollListener onListScrollListener;
    private UriRouterService uriRouterService;
    private View profileDetailsTrayView;
    private ImageView profilePhotoThumbnail;
    private TextView name;
    private TextView headline;
    private TextView about;
    private View headlineTextsSeparator;
    private TextView body;
    private TextView city;
    private TextView lookingFor;
    private TextView relationshipStatus;
    private TextView kys;
    private TextView language;
    private View photosProgressIndicator;
    private View photosReloadButton;
    private TextView photosGalleryEmpty;
    private View photosWrapper;
    private View photosRow2;
    /**
     * The six gallery preview image views in slot order; bindGalleryPreview indexes them by photo
     * position.
     */
    private List<ImageView> photoViews;
    private TextView photosGalleryLink;
    private FrameLayout photosGalleryLinkWrapper;
    private TextView activityHeader;
    private Button followButton;
    private View fanLabel;

    /**
     * Page size for feed requests, read from resources in the session callback; zero before then.
     */
    private int perPage;
    /**
     * Remote ad settings for the hns placement, read in afterViews; insertAds checks its enabled
     * flag, screen list and fixed position.
     */
    FirebaseRemoteConfigHelper.AdConfig adConfig;

    /**
     * Runs once the layout is bound: sets up the toolbar, builds the adapter around a separately
     * inflated details tray, then defers binding and feed loading until the session is ready,
     * because the own-profile flag and possibly the member itself come from session data.
     */
    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes through the support transition call, so a shared-element return
                // transition can play.
                supportFinishAfterTransition();
            }
        });
        adConfig = FirebaseRemoteConfigHelper.INSTANCE.getAdConfig("hns");
        // Inflated with the list as parent only for layout params and not attached; the adapter
        // receives it and findDetailsTrayViews caches its children.
        profileDetailsTrayView = getLayoutInflater().inflate(R.layout.item_profile_details_tray, profileContentView, false);
        // When an adapter already exists, its ads are handed to the replacement so they carry
        // over.
        if (profileDetailsTrayAdapter == null) {
            profileDetailsTrayAdapter = new ProfileDetailsTrayAdapter(new ProfileTimelineFeedActivitiesProvider(activitiesService, feedId), this, profileDetailsTrayView);
        } else {
            profileDetailsTrayAdapter = new ProfileDetailsTrayAdapter(new ProfileTimelineFeedActivitiesProvider(activitiesService, feedId), this, profileDetailsTrayView, profileDetailsTrayAdapter.getAds());
        }

        profileDetailsTrayAdapter.setOnNativeAdClickListener(new AdAdapter.AdAdapterClickListener<MembersGridFragment.NativeAd>() {
            @Override
            public void onClick(MembersGridFragment.NativeAd item) {


            }

            @Override
            public void onRemoveAds(MembersGridFragment.NativeAd item) {
                // A remove-ads tap is logged for this screen and opens the premium membership
                // screen.
                analyticsManager.removeAds(SCREEN, true);
                PremiumMembershipUtils.showPremiumMembershipScreen(ProfileDetailsActivity.this, prefs);
            }

            @Override
            public void onClickHouseAds(MembersGridFragment.NativeAd item) {
                analyticsManager.adClicked("hns");
                // House ads carry their own action URI, which is passed to the router together
                // with the analytics manager.
                uriRouterService.handleUri(item.getAction(), analyticsManager);
            }

            @Override
            public void onAdShown(boolean house) {
                analyticsManager.adShown("hns", house);
            }
        });
        findDetailsTrayViews(profileDetailsTrayView);
        profileContentView.setAdapter(profileDetailsTrayAdapter);

        // Everything below needs session data: the own-profile flag, the session profile and,
        // through insertAds, the premium state.
        client.getSessionKernel().onSessionReady(new SessionKernel.SessionReadyCallback() {
            @Override
            public void onSessionReady(SessionData.Session session) {
                // A null member means nothing was preloaded or restored, so fetchMember loads it
                // (or takes it from the session for the own profile); otherwise the held member is
                // bound at once along with its gallery.
                if (member == null) {
                    fetchMember();
                } else {
                    bind(member);
                    // The own profile's gallery preview is derived through adaptOwnProfile instead
                    // of the member's own gallery preview field.
                    if (isOwnProfile()) {
                        bindGalleryPreview(member, FullMemberWrapper.FullMember.GalleryPreview.adaptOwnProfile(member));
                    } else {
                        bindGalleryPreview(member, member.getGalleryPreview());
                    }
                }
                // On the own profile both floating buttons are removed from the layout rather than
                // only hidden.
                if (isOwnProfile()) {
                    rootView.removeView(chatFab);
                    rootView.removeView(followFab);
                }

                // perPage has to be set before the first maybeLoadNextPageOfFeed below, which
                // passes it to the service.
                perPage = getResources().getInteger(R.integer.paging_items_per_page_in_feed);

                onListScrollListener = buildTimelineScrollListener();
                profileContentView.addOnScrollListener(onListScrollListener);

                // The check keeps this activity from registering twice as observer of the same
                // feed.
                if (!activitiesService.hasTimelineFeedObserver(feedId, ProfileDetailsActivity.this)) {
                    activitiesService.addTimelineFeedObserver(feedId, ProfileDetailsActivity.this);
                }

                // Only an empty feed triggers a first page here; a feed the service already holds
                // is shown as it is, and further pages come from scrolling.
                if (activitiesService.getTimelineFeedSize(feedId) == 0) {
                    maybeLoadNextPageOfFeed();
                }

                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh clears the cached feed before asking for a page, and
                        // refetches the member alongside it.
                        activitiesService.clearTimelineFeed(feedId);
                        fetchMember();
                        maybeLoadNextPageOfFeed();
                    }
                });
            }
        });
    }

    private boolean isOwnProfile() {
        return !isNotOwnProfile;
    }

    /**
     * Shared observer for every feed page requested by maybeLoadNextPageOfFeed.
     */
    private final Observer<Response<Activities.Wrapper>> activitiesObserver = new Observer<Response<Activities.Wrapper>>() {
        @Override
        public void onCompleted() {
            //Ignore
        }

        @Override
        public void onError(Throwable e) {
            showRetryDialog();
        }

        @Override
        public void onNext(Response<Activities.Wrapper> response) {
            // Every answer, successful or not, stops the pull-to-refresh spinner.
            swipeRefreshLayout.setRefreshing(false);

            if (response.isSuccessful()) {
                // After a successful page, re-registers as feed observer if it was dropped
                // (onPause removes it when the activity is finishing), refreshes the whole list
                // and tries to add an ad.
                if (!activitiesService.hasTimelineFeedObserver(feedId, ProfileDetailsActivity.this)) {
                    activitiesService.addTimelineFeedObserver(feedId, ProfileDetailsActivity.this);
                    profileDetailsTrayAdapter.notifyDataSetChanged();
                    insertAds();
                }

                // Restores paging if onReachedEnd had removed the scroll listener, for instance
                // after a retry from the failure dialog.
                if (onListScrollListener == null) {
                    onListScrollListener = buildTimelineScrollListener();
                    profileContentView.addOnScrollListener(onListScrollListener);
                }
            } else {
                showRetryDialog();
            }
        }

        // Retry asks for the next page again; cancel or dismissing the dialog calls onReachedEnd,
        // which stops further paging.
        private void showRetryDialog() {
            // The message names the member when one is loaded and falls back to a text without a
            // username.
            new AlertDialog.Builder(ProfileDetailsActivity.this, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(member != null ?
                            getString(R.string.profile_activity_failed_to_load, member.getAccount().getUsername()) :
                            getString(R.string.profile_activity_failed_to_load_unknown_username))
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            maybeLoadNextPageOfFeed();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onReachedEnd();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            onReachedEnd();
                        }
                    })
                    .show();
        }
    };

    /**
     * Asks ActivitiesService for the next page of this feed; when it returns null nothing is
     * subscribed. Results go to activitiesObserver, and the subscription is bound to this activity
     * and kept in the shared composite.
     */
    void maybeLoadNextPageOfFeed() {
        Observable<Response<Activities.Wrapper>> nextPageObservable =
                activitiesService.requestNextPageOfTimelineFeed(feedId, perPage);
        if (nextPageObservable != null) {
            subscription.add(AppObservable.bindActivity(ProfileDetailsActivity.this, nextPageObservable)
                    .subscribe(activitiesObserver));
        }
    }

    /**
     * Runs after injection and before views, so feedId and any preloaded member exist when
     * afterViews builds the adapter and binds.
     */
    @AfterInject
    void afterInject() {
        if (preloadedMember != null) {
            // Parsed with the same Gson instance that saves and restores the member in instance
            // state.
            member = JsonUtils.getFullFeaturedGsonInstance().fromJson(preloadedMember, FullMemberWrapper.FullMember.class);
        }
        // Decides ownership once the session is ready: an id equal to the signed-in profile id
        // marks the own profile, and with nothing preloaded the session profile becomes the
        // member. afterViews reads this flag in its own session callback.
        client.getSessionKernel().onSessionReady(new SessionKernel.SessionReadyCallback() {
            @Override
            public void onSessionReady(SessionData.Session session) {
                Long profileId = client.getSessionKernel().getSession().getProfile().getId();
                // id is a boxed Long, so equals compares values and two separate Long objects with
                // the same value still match.
                if (id.equals(profileId)) {
                    isNotOwnProfile = false;
                    if (member == null) {
                        member = client.getSessionKernel().getSession().getProfile();
                    }
                }
            }
        });
        // Built outside the callback so the feed id exists immediately, whether or not the session
        // is ready yet.
        feedId = new ActivitiesService.FeedId(id);
    }

    /**
     * Chooses the menu by ownership; because ownership is decided in a session callback,
     * fetchMember invalidates the menu after loading so it is built again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isOwnProfile()) {
            getMenuInflater().inflate(R.menu.menu_own_profile, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_profile_details, menu);
            // MenuBuilder is the support library's menu type; setOptionalIconsVisible makes
            // overflow items show their icons, and only the sting item is tinted black, the loop
            // stopping once it is found.
            if (menu instanceof MenuBuilder) {
                MenuBuilder m = (MenuBuilder) menu;
                m.setOptionalIconsVisible(true);
                for (MenuItemImpl item : m.getNonActionItems()) {
                    if (item.getItemId() == R.id.action_sting) {
                        OptionsMenuUtils.setMenuItemIconColour(getResources(), item, android.R.color.black);
                        break;
                    }
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For other members the report item's title and icon are tinted red every time the menu is
        // prepared.
        if (isNotOwnProfile) {
            OptionsMenuUtils.setMenuItemColour(getResources(), menu.findItem(R.id.action_report), R.color.md_red_900);
            OptionsMenuUtils.setMenuItemIconColour(getResources(), menu.findItem(R.id.action_report), R.color.md_red_900);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item not listed falls through to the superclass, whose result is returned.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.action_open_private_gallery:
                ProfilePrivateGalleryActivity_.intent(this).id(id).start();
                break;
            case R.id.action_edit_profile:
                // 1698 is the request code onActivityResult checks to bind the profile again after
                // editing.
                ProfileSettingsActivity_.intent(this).startForResult(1698);
                break;
            case R.id.action_sting:
                stingMember();
                break;
            case R.id.action_share:
                shareMember(member);
                break;
            case R.id.action_block:
                blockMember(id);
                break;
            case R.id.action_report:
                showReportDialog(id);
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * Logs the tap, then shares only for public accounts, sending the profile URL built from the
     * username as plain text through a chooser; a private account gets a snackbar, and a null
     * member does nothing beyond the logging.
     */
    private void shareMember(@Nullable FullMemberWrapper.FullMember member) {
        FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_tapShare", null);
        Answers.getInstance().logCustom(new CustomEvent("Profile: Tap Share"));

        if (member != null) {
            if (member.getAccount().isPublic()) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_account_public_url,
                        member.getAccount().getUsername()));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.profile_share_via)));
            } else {
                Snackbar.make(rootView, R.string.profile_not_public_to_share, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs the tap and shows a bottom sheet whose heart button sends a heart message to this
     * profile.
     */
    private void stingMember() {
        FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_tapHeart", null);

        Answers.getInstance().logCustom(new CustomEvent("Profile: Tap Heart"));
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_sting);
        // On every outcome the dialog is dismissed before the snackbar appears.
        dialog.findViewById(R.id.button_send_heart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Recipient is the shown profile id, sender the signed-in profile id.
                HeartMessage message = new HeartMessage(id, client.getSessionKernel().getSession().getProfile().getId());
                subscription.add(
                        AppObservable.bindActivity(ProfileDetailsActivity.this, client.getChatKernel().sendMessage(message))
                                .subscribe(new Subscriber<Response<MessageResponse>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        handleNetworkError(e);
                                        dialog.dismiss();
                                        Snackbar.make(rootView, R.string.profile_stickers_failed_null, Snackbar.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Response<MessageResponse> response) {
                                        dialog.dismiss();
                                        // The HTTP status is logged before the outcome text is
                                        // chosen.
                                        Crashlytics.log(Log.INFO, "HornetApp", "Send heart message status: " + response.code());

                                        // Success shows the sent text; a failed response with
                                        // status 422 selects the no-more-hearts-today text, and
                                        // any other status the generic failure text.
                                        int resId;
                                        if (response.isSuccessful()) {
                                            resId = R.string.global_sent_heart;
                                        } else {
                                            resId = response.code() == 422 ? R.string.chat_no_more_heart_messages_today : R.string.profile_stickers_failed_null;
                                        }

                                        Snackbar snackbar = Snackbar.make(rootView, resId, Snackbar.LENGTH_SHORT);
                                        // If the member is known and not yet followed, the
                                        // snackbar offers a follow action logged as coming from
                                        // this snackbar.
                                        if (member != null && !member.isFavourite()) {
                                            snackbar.setAction(R.string.profile_follow, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    follow("Snackbar after HeartSting");
                                                }
                                            }).setActionTextColor(ContextCompat.getColor(ProfileDetailsActivity.this, R.color.md_red_500));
                                        }
                                        snackbar.show();
                                    }
                                })
                );
            }
        });

        dialog.findViewById(R.id.button_send_sting).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Toast t = Toast.makeText(ProfileDetailsActivity.this, "Sorry, this is just a demo", Toast.LENGTH_SHORT);
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.show();
                    }
                });
        dialog.show();
    }

    /**
     * Does nothing until the member is loaded. After confirmation, a successful block returns the
     * blocked id in the user_block extra with result code 556, finishes, and then offers an
     * interstitial ad; any failure only ends the loading state.
     */
    private void blockMember(final Long id) {
        if (member != null) {
            FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_tapBlock", null);
            Answers.getInstance().logCustom(new CustomEvent("Profile: Tap Block"));
            // Wrapped so DrawableCompat can tint it on every API level.
            Drawable blockIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_do_not_disturb_alt_white_24dp));
            DrawableCompat.setTint(blockIcon, ContextCompat.getColor(this, R.color.md_red_500));

            new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.profile_block_this_member)
                    .setMessage(R.string.block_user)
                    .setIcon(blockIcon)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showProgress();
                            subscription.add(AppObservable.bindActivity(ProfileDetailsActivity.this, client.blockUser(id))
                                    .subscribe(new Subscriber<Response>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            endLoading(false);
                                        }

                                        @Override
                                        public void onNext(Response response) {
                                            if (!response.isSuccessful()) {
                                                endLoading(false);
                                            } else {
                                                endLoading(true);
                                                Intent intent = new Intent();
                                                intent.putExtra("user_block", id);
                                                setResult(556, intent);
                                                // Finishing is started before onBlockedMember, so
                                                // the interstitial is requested while the activity
                                                // is already finishing.
                                                supportFinishAfterTransition();
                                                onBlockedMember();
                                            }
                                        }
                                    })
                            );
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the edit-profile request code is handled, and only for the own profile with a
        // member held; other codes are not forwarded to the superclass.
        if (requestCode == 1698) {
            if (!isNotOwnProfile && member != null) {
                bind(member);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new router is created on each resume and dropped on pause, so onRouterUrlClick ignores
        // links while paused.
        uriRouterService = new UriRouterService(this);
        openedAt = System.currentTimeMillis();
    }

    /**
     * Drops the router, detaches from the feed only when AppObservable's activity validator
     * rejects this activity, and logs the view duration. Example: opened at 1000 ms and paused at
     * 4500 ms gives a ViewDuration of 3500.
     */
    @Override
    protected void onPause() {
        super.onPause();

        uriRouterService = null;

        if (!AppObservable.ACTIVITY_VALIDATOR.call(this)) {
            activitiesService.removeTimelineFeedObserver(feedId,  this);
        }

        Bundle params = new Bundle(1);
        params.putLong("ViewDuration", (System.currentTimeMillis() - openedAt));
        FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_hideDetails", params);
        Answers.getInstance().logCustom(new CustomEvent("Profile: Hide details")
                .putCustomAttribute("ViewDuration", params.getLong("ViewDuration")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells ActivitiesService this profile's feed is no longer needed once the activity is
        // destroyed.
        activitiesService.releaseTimelineFeed(feedId);
    }

    private RecyclerView.OnScrollListener buildTimelineScrollListener() {
        // The cast requires the list's layout manager to be a LinearLayoutManager.
        return new TimelineScrollListener(this, ((LinearLayoutManager) profileContentView.getLayoutManager()));
    }

    /**
     * Caches the tray's child views in fields that the bind methods write to directly, so it must
     * run before any bind call, as afterViews ensures.
     */
    private void findDetailsTrayViews(View profileDetailsTrayView) {
        profilePhotoThumbnail = (ImageView) profileDetailsTrayView.findViewById(R.id.profile_photo_thumbnail);
        name = (TextView) profileDetailsTrayView.findViewById(R.id.profile_name);
        headline = (TextView) profileDetailsTrayView.findViewById(R.id.text_headline);
        about = (TextView) profileDetailsTrayView.findViewById(R.id.text_about);
        headlineTextsSeparator = profileDetailsTrayView.findViewById(R.id.texts_headline_separator);
        body = (TextView) profileDetailsTrayView.findViewById(R.id.text_body);
        city = (TextView) profileDetailsTrayView.findViewById(R.id.text_city);
        lookingFor = (TextView) profileDetailsTrayView.findViewById(R.id.text_looking_for);
        relationshipStatus = (TextView) profileDetailsTrayView.findViewById(R.id.text_relationship_status);
        kys = (TextView) profileDetailsTrayView.findViewById(R.id.text_kys);
        language = (TextView) profileDetailsTrayView.findViewById(R.id.text_language);
        photosProgressIndicator = profileDetailsTrayView.findViewById(R.id.photos_progress_indicator);
        photosReloadButton = profileDetailsTrayView.findViewById(R.id.photos_reload_image_button);
        photosReloadButton.setOnClickListener(this);
        photosGalleryEmpty = (TextView) profileDetailsTrayView.findViewById(R.id.photos_gallery_empty);
        photosWrapper = profileDetailsTrayView.findViewById(R.id.photos_wrapper);
        photosRow2 = profileDetailsTrayView.findViewById(R.id.photos_row_2);
        // Slot order here is the order bindGalleryPreview fills; the loop variable id shadows the
        // profile id field inside the loop.
        photoViews = new ArrayList<>(6);
        for (int id : new int[]{
                R.id.photos_preview_1, R.id.photos_preview_2, R.id.photos_preview_3,
                R.id.photos_preview_4, R.id.photos_preview_5, R.id.photos_preview_6
        }) {
            photoViews.add((ImageView) profileDetailsTrayView.findViewById(id));
        }
        photosGalleryLink = (TextView) profileDetailsTrayView.findViewById(R.id.photos_gallery_link);
        photosGalleryLinkWrapper = (FrameLayout) profileDetailsTrayView.findViewById(R.id.photos_preview_6_wrapper);
        activityHeader = (TextView) profileDetailsTrayView.findViewById(R.id.profile_activity_header);
        followButton = (Button) profileDetailsTrayView.findViewById(R.id.button_follow);
        // Until a member is known the follow button ignores taps; bindFollowButton makes it
        // clickable.
        if (member == null) {
            followButton.setClickable(false);
        }
        fanLabel = profileDetailsTrayView.findViewById(R.id.label_fan);
    }

    private void onBlockedMember() {
        // Called after a successful block to offer an interstitial ad.
        adPresenter.tryShowInterstitialAd(this);
    }

    /**
     * Acts only on other members' profiles. When opened from the chat screen it finishes back with
     * result code 558 instead of starting a second chat on top; otherwise it opens the chat for
     * this id.
     */
    @Click(R.id.fab_chat)
    void doMainFabAction() {
        if (isNotOwnProfile) {
            if (ObjectsCompat.equals(internalReferrer, ChatActivity_.class.getCanonicalName())) {
                setResult(558);
                supportFinishAfterTransition();
            } else {
                ChatActivity_.intent(this).memberId(id).start();
            }

            FirebaseAnalytics.getInstance(this).logEvent("Profile_tapChat", null);
            Answers.getInstance().logCustom(new CustomEvent("Profile: Tap Chat").putCustomAttribute("Screen", "Details"));
        }
    }

    @Click(R.id.fab_follow)
    void followFromFab() {
        // Follows only when the member is loaded and not yet followed, so taps after following do
        // nothing.
        if (member != null && !member.isFavourite()) {
            follow("FAB");
        }
    }

    /**
     * Shows progress and asks the server to add this id as a favourite; on a response it marks the
     * member followed, returns result 557 with user_following_now true and updates buttons and
     * snackbar. The analytics event is logged at once with the from label, before the call
     * completes.
     */
    private void follow(String from) {
        showProgress();
        subscription.add(AppObservable.bindActivity(this, client.addFavourite(id))
                .subscribe(new Subscriber<FavouriteResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        endLoading(false);
                    }

                    @Override
                    public void onNext(FavouriteResponse favouriteResponse) {
                        member.setFavourite(true);
                        Intent intent = new Intent();
                        intent.putExtra("user_following_now", true);
                        setResult(557, intent);

                        endLoading(true);
                        notifyFollowStateChanged(true);
                    }
                })
        );

        Bundle params = new Bundle(1);
        params.putString("From", from);
        FirebaseAnalytics.getInstance(this).logEvent("Profile_tapFollow", params);
        Answers.getInstance().logCustom(new CustomEvent("Profile: Tap Follow").putCustomAttribute("From", from));
    }

    /**
     * Mirror of follow, except that a non-successful response ends loading as a failure and leaves
     * the member unchanged.
     */
    private void unfollow(String from) {
        showProgress();
        subscription.add(AppObservable.bindActivity(this, client.removeFavourite(id))
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        endLoading(false);
                    }

                    @Override
                    public void onNext(Response response) {
                        if (!response.isSuccessful()) {
                            endLoading(false);
                            return;
                        }
                        member.setFavourite(false);

                        Intent intent = new Intent();
                        intent.putExtra("user_following_now", false);
                        setResult(557, intent);

                        endLoading(true);
                        notifyFollowStateChanged(false);
                    }
                })
        );
        Bundle params = new Bundle(1);
        params.putString("From", from);
        FirebaseAnalytics.getInstance(this).logEvent("Profile_tapUnfollow", params);
        Answers.getInstance().logCustom(new CustomEvent("Profile: Tap Unfollow").putCustomAttribute("From", from));
    }

    /**
     * Following hides the follow FAB and stops the scroll behaviour from showing it again;
     * unfollowing re-enables and shows it, together with the chat FAB. The snackbar action reads
     * member.isFavourite at tap time, so it always toggles the current state and works as an undo.
     */
    private void notifyFollowStateChanged(boolean followingNow) {
        if (followingNow) {
            followFab.hide();
            disableFollowFab();
        } else {
            chatFab.show();
            enableFollowFab();
            followFab.show();
        }
        bindFollowButton(member);

        Snackbar.make(rootView, getString(
                followingNow ? R.string.profile_followed_member : R.string.profile_unfollowed_member,
                member.getAccount().getUsername()),
                Snackbar.LENGTH_LONG
        ).setAction(followingNow ? R.string.profile_unfollow : R.string.profile_follow,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (member.isFavourite()) {
                            unfollow("Snackbar");
                        } else {
                            follow("Snackbar");
                        }
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.md_red_500))
                .show();
    }

    /**
     * Builds the dialog with null button listeners, shows it and only then replaces the positive
     * button's listener: getButton returns the button only after show, and a listener set this way
     * keeps the dialog open when validation fails instead of the default dismiss on tap.
     */
    private void showReportDialog(final Long id) {
        FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_tapReport", null);
        Answers.getInstance().logCustom(new CustomEvent("Profile: Tap Report"));

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog);
        final ReportDialogView view = ReportDialogView_.build(this);
        final AlertDialog report = builder.setView(view)
                .setTitle("Report")
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        report.show();

        report.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.validate()) {
                    showProgress();

                    subscription.add(AppObservable.bindActivity(ProfileDetailsActivity.this, client.reportUser(view.getReport(id)))
                            .subscribe(new Subscriber<Response>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    endLoading(false);
                                    Crashlytics.logException(e);
                                }

                                @Override
                                public void onNext(Response response) {
                                    // A response returns the id in user_block with result 556 and
                                    // finishes, as a successful block does.
                                    endLoading(true);
                                    report.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("user_block", id);
                                    setResult(556, intent);
                                    supportFinishAfterTransition();
                                }
                            })
                    );
                }
            }
        });
    }

    /**
     * For other members, shows the gallery spinner and fetches the full member, binding details
     * and gallery on success; on failure it shows the reload button and a dialog to retry or leave
     * with RESULT_CANCELED. The own profile is bound straight from the session without a request,
     * leaving the gallery as it is.
     */
    private void fetchMember() {
        if (isNotOwnProfile) {
            setGalleryLoading();
            subscription.add(
                    AppObservable.bindActivity(this, client.getFullMember(id))
                            .subscribe(new Subscriber<FullMemberWrapper>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Crashlytics.log(Log.ERROR, "HornetApp", "Failed to fetch member");
                                    Crashlytics.logException(e);
                                    swipeRefreshLayout.setRefreshing(false);

                                    showGalleryLoadError();

                                    new AlertDialog.Builder(ProfileDetailsActivity.this, R.style.AppTheme_HornetAlertDialog)
                                            .setMessage(R.string.profile_failed_to_load)
                                            .setCancelable(true)
                                            .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    fetchMember();
                                                }
                                            })
                                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    setResult(RESULT_CANCELED);
                                                    finish();
                                                }
                                            })
                                            .show();
                                }

                                @Override
                                public void onNext(FullMemberWrapper fullMemberWrapper) {
                                    // The menu is built again because ownership and the member may
                                    // have become known since it was first created.
                                    supportInvalidateOptionsMenu();
                                    bind(fullMemberWrapper.getMember());
                                    bindGalleryPreview(fullMemberWrapper.getMember(), fullMemberWrapper.getMember().getGalleryPreview());
                                }
                            })
            );
        } else {
            bind(client.getSessionKernel().getSession().getProfile());
        }
    }

    private void bind(@NonNull FullMemberWrapper.FullMember member) {
        swipeRefreshLayout.setRefreshing(false);
        this.member = member;
        setTitle(String.format("@%s", this.member.getAccount().getUsername()));
        bindProfilePhoto();
        bindDetailsTrayTexts();
        if (isNotOwnProfile && !member.isFavourite()) {
            enableFollowFab();
            followFab.show();
        } else {
            disableFollowFab();
        }
        fanLabel.setVisibility(member.isFan() ? View.VISIBLE : View.GONE);
        profileDetailsTrayView.requestLayout();
    }

    /**
     * The FAB's coordinator behaviour decides whether scrolling may show it; with no behaviour set
     * there is nothing to change.
     */
    private void disableFollowFab() {
        ScrollAwareFloatingActionButtonBehavior behaviour = (ScrollAwareFloatingActionButtonBehavior)
                ((CoordinatorLayout.LayoutParams) followFab.getLayoutParams()).getBehavior();
        if (behaviour != null) {
            behaviour.setAllowShow(false);
        }
    }

    private void enableFollowFab() {
        ScrollAwareFloatingActionButtonBehavior behaviour = (ScrollAwareFloatingActionButtonBehavior)
                ((CoordinatorLayout.LayoutParams) followFab.getLayoutParams()).getBehavior();
        if (behaviour != null) {
            behaviour.setAllowShow(true);
        }
    }

    /**
     * Hides the spinner, then shows either the empty text or up to six preview photos, with the
     * second row only from four photos on. Example: three photos and a gallery count of 10 fill
     * slots 0 to 2, hide slots 3 to 5 and row two, give slots 0 and 1 a full-screen listener,
     * leave slot 2 without one and show the more link.
     */
    private void bindGalleryPreview(final FullMemberWrapper.FullMember fullMember, FullMemberWrapper.FullMember.GalleryPreview galleryPreview) {
        List<PhotoWrapper> photos = galleryPreview.getPhotos();
        photosProgressIndicator.setVisibility(View.GONE);
        if (photos == null || photos.size() == 0) {
            photosGalleryEmpty.setVisibility(View.VISIBLE);
        } else {
            if (photos.size() >= 1) {
                photosWrapper.setVisibility(View.VISIBLE);
                if (photos.size() >= 4) {
                    photosRow2.setVisibility(View.VISIBLE);
                } else {
                    photosRow2.setVisibility(View.GONE);
                }
                // The count comes from the preview and is separate from the number of photos in
                // it; a positive count turns on the gallery link.
                final int gallerySize = galleryPreview.getCount();
                final int photoSlots = 6;
                final int maxIndex = photos.size() - 1;
                for (int i = 0; i < photoSlots; i++) {
                    ImageView imageView = photoViews.get(i);
                    if (i <= maxIndex) {
                        final PhotoWrapper.Photo photo = photos.get(i).getPhoto();
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(photo.getSquareUrl())
                                .error(R.drawable.placeholder_user)
                                .placeholder(R.drawable.placeholder_user)
                                .into(imageView);
                        // The last filled slot gets no full-screen listener while a gallery count
                        // exists; every other filled slot does.
                        if (i != maxIndex || gallerySize == 0) {
                            final int index = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FullScreenImageActivity_.intent(ProfileDetailsActivity.this)
                                            .url(photo.getFullLargeUrl())
                                            .username(fullMember.getAccount().getUsername())
                                            .start();

                                    Bundle params = new Bundle(1);
                                    params.putInt("Index", index);
                                    FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_tapOnPhoto", params);
                                    Answers.getInstance().logCustom(new CustomEvent("Profile: Tap on a photo")
                                            .putCustomAttribute("Index", String.format(Locale.US, "%d", index)));
                                }
                            });
                        }
                    } else {
                        // INVISIBLE keeps the slot's space, so the remaining photos stay in their
                        // grid positions.
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
                if (gallerySize >= 1) {
                    photosGalleryLink.setText(getString(R.string.profile_gallery_more_link, gallerySize));
                    photosGalleryLink.setVisibility(View.VISIBLE);
                    photosGalleryLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProfileGalleryActivity_.intent(ProfileDetailsActivity.this)
                                    .id(fullMember.getId())
                                    .username(String.format("@%s", member.getAccount().getUsername()))
                                    .start();

                            Bundle params = new Bundle(1);
                            params.putInt("GallerySize", gallerySize);
                            FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_openGallery", params);
                            Answers.getInstance().logCustom(new CustomEvent("Profile: Open gallery")
                                    .putCustomAttribute("GallerySize", gallerySize));
                        }
                    });
                } else {
                    // With no gallery count the link is hidden and the sixth slot's wrapper loses
                    // its foreground and stops taking clicks or focus.
                    photosGalleryLink.setVisibility(View.GONE);
                    photosGalleryLinkWrapper.setForeground(null);
                    photosGalleryLinkWrapper.setClickable(false);
                    photosGalleryLinkWrapper.setFocusable(false);
                }
            }
        }
    }

    /**
     * Swaps the spinner for the reload button, whose click goes to onClick.
     */
    private void showGalleryLoadError() {
        photosProgressIndicator.setVisibility(View.GONE);
        photosReloadButton.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the photos' space, so the tray does not shrink while loading.
     */
    private void setGalleryLoading() {
        photosProgressIndicator.setVisibility(View.VISIBLE);
        photosGalleryEmpty.setVisibility(View.GONE);
        photosWrapper.setVisibility(View.INVISIBLE);
    }

    /**
     * Prefixes the username with @, the same form bind uses for the title.
     */
    public static void bindUsername(TextView usernameView, String username) {
        usernameView.setText(String.format("@%s", username));
    }

    /**
     * A display name is followed by the comma string and the age, so "Sam" and 30 give Sam, comma,
     * 30; an age of zero or less drops the age. Without a display name an italic placeholder is
     * used, built through HTML only when the age must follow it.
     */
    public static CharSequence boundName(Resources resources, MemberWithDisplayName member) {
        CharSequence name;
        if (TextUtils.isNotEmpty(member.getDisplayName())) {
            name = member.getAge() > 0 ?
                    member.getDisplayName() + resources.getString(R.string.comma) + String.format(Locale.getDefault(), "%d", member.getAge()) :
                    member.getDisplayName();
        } else {
            name = member.getAge() > 0 ?
                    HtmlCompat.INSTANCE.fromHtml("<i>" + resources.getString(R.string.chat_no_display_name) + "</i>" + resources.getString(R.string.comma) + String.format(Locale.getDefault(), "%d", member.getAge())) :
                    resources.getText(R.string.chat_no_display_name);
        }
        return name;
    }

    /**
     * Writes nothing when the member hides distance, so the view keeps its previous text; units
     * follow the session's metric setting.
     */
    public static void bindDistance(TextView distanceView, HornetRESTClient client, Resources resources, MaybeDistant maybeDistant) {
        if (maybeDistant.showDistance()) {
            distanceView.setText(TextUtils.getDistance(maybeDistant.getDistance(),
                    client.getSessionKernel().usesMetricUnitsOfMeasure(), resources, true));
        }
    }

    /**
     * Online and active states pick an indicator drawable; any other state gives 0, which clears
     * the drawable. imageAtStart puts it before the text, otherwise after; from API 17 start and
     * end are relative and follow the layout direction.
     */
    public static void bindStatusIcon(TextView statusIconView, ModelConstants.StatusIcon statusIcon, boolean imageAtStart) {
        int drawableId;
        switch (statusIcon) {
            case ONLINE:
                drawableId = R.drawable.global_image_userthumb_onlineindicator;
                break;
            case ACTIVE:
                drawableId = R.drawable.global_image_userthumb_activeindicator;
                break;
            default:
                drawableId = 0;
                break;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            statusIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    imageAtStart ? drawableId : 0, 0, imageAtStart ? 0 : drawableId, 0);
        } else {
            //RTL Languages on earlier API than 17 cannot be supported
            statusIconView.setCompoundDrawablesWithIntrinsicBounds(
                    imageAtStart ? drawableId : 0, 0, imageAtStart ? 0 : drawableId, 0);
        }
    }

    /**
     * Loads the first photo's large thumbnail, centre-cropped and disk-cached, only when a first
     * photo exists and is public; otherwise the placeholder is set directly.
     */
    private void bindProfilePhoto() {
        List<PhotoWrapper> memberPhotos = member.getPhotos();
        if (memberPhotos.size() >= 1 && memberPhotos.get(0).getPhoto().isPublic()) {
            Glide.with(this)
                    .load(memberPhotos.get(0).getPhoto().getThumbnailLarge())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.mipmap.global_button_user_placeholder)
                    .placeholder(R.mipmap.global_button_user_placeholder)
                    .into(profilePhotoThumbnail);
        } else {
            profilePhotoThumbnail.setImageResource(R.mipmap.global_button_user_placeholder);
        }
    }

    /**
     * Fills each tray text from the member and hides any that would be empty. Several fields wait
     * on the lookup kernel and are filled in its callbacks, which hide the field when lookups are
     * unavailable.
     */
    private void bindDetailsTrayTexts() {
        name.setText(boundName(getResources(), member));

        // The status indicator goes after the name.
        bindStatusIcon(name, member.getStatusIcon(), false);

        // Counts how many of headline and about are shown; the separator appears when at least one
        // is.
        int headlineCount = 0;

        if (TextUtils.isNotEmpty(member.getHeadline())) {
            headlineCount++;
            headline.setText(member.getHeadline());

            // Hashtags in the headline become clickable spans that open a search for the tag.
            CustomLinkify.with(CustomPatterns.HASHTAG_PATTERN, new CustomLinkify.OnSpanClickListener() {
                @Override
                public void onSpanClick(String url) {
                    onHashtagClick(url);
                }
            }).into(headline);

            headline.setVisibility(View.VISIBLE);
        } else {
            headline.setVisibility(View.GONE);
        }

        if (TextUtils.isNotEmpty(member.getAbout())) {
            headlineCount++;
            about.setText(member.getAbout());

            CustomLinkify.with(CustomPatterns.HASHTAG_PATTERN, new CustomLinkify.OnSpanClickListener() {
                @Override
                public void onSpanClick(String url) {
                    onHashtagClick(url);
                }
            }).into(about);

            about.setVisibility(View.VISIBLE);
        } else {
            about.setVisibility(View.GONE);
        }
        headlineTextsSeparator.setVisibility(headlineCount >= 1 ? View.VISIBLE : View.GONE);

        // Made visible first so a re-bind can show it again, then hidden when the joined basics
        // text comes out empty or lookups are unavailable.
        body.setVisibility(View.VISIBLE);
        client.getLookupKernel().onLookupKernelReady(new LookupKernel.OnLookupKernelReadyCallback() {
            @Override
            public void onLookupKernelReady(LookupKernel lookupKernel) {
                body.setText(TextUtils.joinBasics(
                        lookupKernel.findEthnicity(member.getEthnicity())
                        ,
                        member.getHeight()
                        ,
                        member.getWeight(),
                        client.getSessionKernel().usesMetricUnitsOfMeasure(),
                        lookupKernel.findIdentity(member.getIdentity())
                        ,
                        getResources()
                ));
                if (TextUtils.isEmpty(body.getText().toString())) {
                    setEmptyTextView(body);
                }
            }

            @Override
            public void onLookupKernelNotAvailable() {
                setEmptyTextView(body);
            }
        });

        // City wins; without it the distance is shown if the member allows it, else the field is
        // hidden.
        city.setVisibility(View.VISIBLE);
        if (TextUtils.isNotEmpty(member.getCity())) {
            city.setText(member.getCity());
        } else {
            if (member.showDistance()) {
                bindDistance(city, client, getResources(), member);
            } else {
                setEmptyTextView(city);
            }
        }

        lookingFor.setVisibility(View.VISIBLE);
        // A null and an empty list are both treated as nothing to show.
        if (member.getLookingFor() != null && !member.getLookingFor().isEmpty()) {
            client.getLookupKernel().onLookupKernelReady(new LookupKernel.OnLookupKernelReadyCallback() {
                @Override
                public void onLookupKernelReady(LookupKernel lookupKernel) {
                    lookingFor.setText(lookupKernel.joinLookingForLookups(member.getLookingFor(), getResources()));
                }

                @Override
                public void onLookupKernelNotAvailable() {
                    setEmptyTextView(lookingFor);
                }
            });
        } else {
            setEmptyTextView(lookingFor);
        }

        relationshipStatus.setVisibility(View.VISIBLE);
        if (member.getRelationship() != null) {
            client.getLookupKernel().onLookupKernelReady(new LookupKernel.OnLookupKernelReadyCallback() {
                @Override
                public void onLookupKernelReady(LookupKernel lookupKernel) {
                    relationshipStatus.setText(lookupKernel.findRelationship(member.getRelationship()).getTitle());
                }

                @Override
                public void onLookupKernelNotAvailable() {
                    setEmptyTextView(relationshipStatus);
                }
            });
        } else {
            setEmptyTextView(relationshipStatus);
        }

        // kys is made visible only inside the lookup callback; with a test date the text joins
        // status and the date in the device's medium date format, otherwise the status alone.
        if (member.getKnowYourStatus() != null && member.getKnowYourStatus().getHivStatus() != null) {
            client.getLookupKernel().onLookupKernelReady(new LookupKernel.OnLookupKernelReadyCallback() {
                @Override
                public void onLookupKernelReady(LookupKernel lookupKernel) {
                    kys.setVisibility(View.VISIBLE);
                    if (member.getKnowYourStatus().getLastTested() != null) {
                        kys.setText(getString(R.string.kys_status_and_date,
                                lookupKernel.findKYS(member.getKnowYourStatus().getHivStatus()).getTitle(),
                                DateFormat.getMediumDateFormat(ProfileDetailsActivity.this)
                                        .format(new Date(member.getKnowYourStatus().getLastTested().toInstant().toEpochMilli()))));
                    } else {
                        kys.setText(lookupKernel.findKYS(member.getKnowYourStatus().getHivStatus()).getTitle());
                    }
                }

                @Override
                public void onLookupKernelNotAvailable() {
                    setEmptyTextView(kys);
                }
            });
        }
        // Hides kys whenever it still has no text at this point, which includes a member with no
        // status.
        if (TextUtils.isEmpty(kys.getText().toString())) {
            setEmptyTextView(kys);
        }

        language.setVisibility(View.VISIBLE);
        if (TextUtils.isNotEmpty(member.getPreferredLanguage())) {
            // The language name is written in the device's current locale.
            language.setText(member.getPreferredLanguageLocale().getDisplayLanguage(Locale.getDefault()));
        } else {
            setEmptyTextView(language);
        }

        activityHeader.setText(getString(R.string.profile_activity_header, member.getAccount().getUsername()));

        bindFollowButton(member);
        // Chooses follow or unfollow from the member's state at tap time.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!member.isFavourite()) {
                    follow("Button above feed");
                } else {
                    unfollow("Button above feed");
                }
            }
        });
    }

    private void onHashtagClick(String hashtag) {
        // Opens search with the tag text as input, then logs the tag.
        Intent i = SearchResultsActivity_.intent(ProfileDetailsActivity.this).searchInput(hashtag).get();
        startActivity(i);

        Bundle params = new Bundle(1);
        params.putString("Hashtag", hashtag);
        FirebaseAnalytics.getInstance(getContext()).logEvent("Profile_tapOnHashtag", params);
        Answers.getInstance().logCustom(new CustomEvent("Profile: Tap on a hashtag").putCustomAttribute("Hashtag", hashtag));
    }

    /**
     * Hidden on the own profile. Otherwise: following a fan shows the mutual icon and following
     * alone the following icon, both on a white button with black text and a cyan icon; not
     * following shows the none icon on a cyan button with white text and a white icon.
     */
    private void bindFollowButton(FullMemberWrapper.FullMember member) {
        if (isOwnProfile()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setClickable(true);
            Drawable followIcon;
            if (member.isFavourite()) {
                if (member.isFan()) {
                    followIcon = ContextCompat.getDrawable(this, R.drawable.ic_favourite_mutual);
                } else {
                    followIcon = ContextCompat.getDrawable(this, R.drawable.ic_favourite_following);
                }
                followButton.setText(R.string.profile_following);
                ViewCompat.setBackgroundTintList(followButton, ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.white)));
                followButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.black)));
            } else {
                followIcon = ContextCompat.getDrawable(this, R.drawable.ic_favourite_none);
                followButton.setText(R.string.profile_follow);
                ViewCompat.setBackgroundTintList(followButton, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.hornet_gui_cyan)));
                followButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.white)));
            }
            if (followIcon != null) {
                followIcon = DrawableCompat.wrap(followIcon);
                DrawableCompat.setTint(followIcon, ContextCompat.getColor(getContext(),
                        member.isFavourite() ? R.color.hornet_gui_cyan : android.R.color.white));
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        followButton, followIcon, null, null, null);
            }
        }
    }

    /**
     * Empty fields are set GONE rather than blanked, so the tray collapses their space.
     */
    private void setEmptyTextView(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    /**
     * Saves the id, the member as JSON with the ownership flag, and the referrer when non-empty,
     * so onRestoreInstanceState can rebuild them without a fetch.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ID_STATE_KEY, id);
        if (member != null) {
            outState.putString(MEMBER_STATE_KEY,
                    JsonUtils.getFullFeaturedGsonInstance().toJson(member));
            outState.putBoolean(IS_OWN_PROFILE_STATE_KEY, isOwnProfile());
        }
        if (TextUtils.isNotEmpty(internalReferrer)) {
            outState.putString(REFERRER_STATE_KEY, internalReferrer);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Each value is restored only if its key is present; the ownership flag is read only
        // alongside a saved member, matching how it was written.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ID_STATE_KEY)) {
                id = savedInstanceState.getLong(ID_STATE_KEY);
            }
            if (savedInstanceState.containsKey(MEMBER_STATE_KEY)) {
                member = JsonUtils.getFullFeaturedGsonInstance()
                        .fromJson(savedInstanceState.getString(MEMBER_STATE_KEY),
                                FullMemberWrapper.FullMember.class);
                if (savedInstanceState.containsKey(IS_OWN_PROFILE_STATE_KEY)) {
                    isNotOwnProfile = !savedInstanceState.getBoolean(IS_OWN_PROFILE_STATE_KEY);
                }
            }
            if (savedInstanceState.containsKey(REFERRER_STATE_KEY)) {
                internalReferrer = savedInstanceState.getString(REFERRER_STATE_KEY);
            }
        }
    }

    @Override
    public void onRouterUrlClick(@NonNull String routeUrl, @Nullable Object payload) {
        // Links in feed items go through the router only while resumed; between pause and resume
        // they are ignored.
        if (uriRouterService != null) {
            uriRouterService.handleUri(routeUrl, analyticsManager, payload);
        }
    }

    /**
     * Logs the like or unlike, then sends the reaction. A thrown error or a non-successful
     * response both show a dialog: retry sends the same reaction again through this method, while
     * cancel or dismissing calls onFail.
     */
    @Override
    public void onReactionClicked(@NonNull final String activityId, final boolean like, @NonNull final Func0<Void> onFail) {
        Bundle params = new Bundle(2);
        params.putString("Screen", "Social Profile");
        params.putBoolean("Like", like);
        FirebaseAnalytics.getInstance(getContext()).logEvent("Activities_tapLike", params);
        Answers.getInstance().logCustom(new CustomEvent("Activities: Tap Like").putCustomAttribute(
                "Screen", "Social Profile").putCustomAttribute("Like", String.valueOf(like)));
        subscription.add(AppObservable.bindActivity(
                this, client.reactToActivity(activityId, new ActivityReaction(like)))
                .subscribe(new Subscriber<Response<Activities.Activity>>() {
                    @Override
                    public void onCompleted() {
                        //Ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        new AlertDialog.Builder(ProfileDetailsActivity.this, R.style.AppTheme_HornetAlertDialog)
                                .setMessage(R.string.global_error_generic)
                                .setCancelable(true)
                                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        onReactionClicked(activityId, like, onFail);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        onFail.call();
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        onFail.call();
                                    }
                                })
                                .show();
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(Response<Activities.Activity> activityResponse) {
                        if (!activityResponse.isSuccessful()) {
                            // Routes an HTTP failure into onError so both failure kinds share one
                            // dialog and crash log.
                            onError(new RuntimeException("Reaction request failed with HTTP " + activityResponse.code()));
                        }
                    }
                })
        );
    }

    @Override
    public void onDeleteOwnActivityClicked(@NonNull String activityId) {
        FeedsHelper.onDeleteOwnActivityClicked(activityId, this, activitiesService, subscription);
    }

    @Override
    public void onPhotoClick(@NonNull final Activities.Activity.Photo photo, @NonNull final MemberList.MemberSearchResult member) {
        FullScreenImageActivity_.intent(this)
                .url(photo.getFullLargeUrl())
                .username(member.getUsername())
                .start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Feed positions are shifted to adapter positions by one plus the ads placed before them.
     * Example: three items inserted at feed position 4, with one ad counted before position 5, are
     * notified from adapter position 6. An ad insert is then tried, since the list may now be long
     * enough.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        profileDetailsTrayAdapter.notifyItemRangeInserted(positionStart + 1 +
                profileDetailsTrayAdapter.getNativeAdsCountBeforePosition(positionStart + 1), itemCount);
        insertAds();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        // Uses the same position shift as insertion, then asks the adapter to prune its ads.
        profileDetailsTrayAdapter.notifyItemRangeRemoved(positionStart + 1 +
                profileDetailsTrayAdapter.getNativeAdsCountBeforePosition(positionStart + 1), itemCount);
        profileDetailsTrayAdapter.pruneAds();
    }

    @Override
    public void onItemsCleared() {
        // Clearing ads lets the zero-ads condition in insertAds hold again once the feed refills.
        profileDetailsTrayAdapter.clearAds();
        profileDetailsTrayAdapter.notifyDataSetChanged();
    }

    /**
     * Adds at most one ad: only when none is present, ads are enabled, this screen is listed, the
     * session is not premium and the list is long enough. Example: with fixed position 3 the
     * adapter needs at least 5 items, since two are subtracted. The ad space is reported before
     * asking for an ad, and the insert is notified one past the fixed position.
     */
    private void insertAds() {
        if (profileDetailsTrayAdapter.getAdsCount() == 0 && adConfig.getEnabled() &&
                adConfig.getScreens().contains(SCREEN) && adPresenter.sessionExistsAndPremiumIsNotActive(
                client.getSessionKernel().getSession()) &&
                (profileDetailsTrayAdapter.getItemCount() - 2) >= adConfig.getFixedPosition()) {

            AATKit.reportAdSpaceForNativePlacement(adPresenter.getApplication(getApplication()).getBannerPlacementId("hns"));

            MembersGridFragment.NativeAd ad = adPresenter.getAd("hns", getContext());
            if (ad != null) {
                profileDetailsTrayAdapter.add(ad, adConfig.getFixedPosition());
                profileDetailsTrayAdapter.notifyItemInserted(adConfig.getFixedPosition() + 1);
            }
        }
    }

    /**
     * Stops paging by removing and nulling the scroll listener, then re-binds the last adapter row
     * so it is drawn again now that paging has stopped.
     */
    @Override
    public void onReachedEnd() {
        if (onListScrollListener != null) {
            profileContentView.removeOnScrollListener(onListScrollListener);
            onListScrollListener = null;
        }
        profileDetailsTrayAdapter.notifyItemChanged(profileDetailsTrayAdapter.getItemCount() - 1);
    }

    @Override
    public void onClick(View view) {
        // Only the gallery reload button is handled, and only once a member is known.
        switch (view.getId()) {
            case R.id.photos_reload_image_button:
                if (member != null) {
                    setGalleryLoading();
                    fetchMember();
                }
                break;
        }
    }

    /**
     * Gives code in the same package the activity's composite subscription.
     */
    CompositeSubscription getSubscription() {
        return subscription;
    }

    /**
     * Feed items for this same profile do not open it again; any other id does.
     */
    @Override
    public boolean shouldOpenProfile(long id) {
        return !this.id.equals(id);
    }
}
