/*
 * Shows one member's profile as a full-screen photo preview. A bottom panel holds name, handle,
 * distance and status, and action buttons sit beside it. A cached search result is bound first
 * when present. The full member then comes from the session for the own profile, or from the API
 * otherwise. It is fetched on visibility, at setup, on retry, or when a permission response
 * arrives on the event bus. Binding waits on the session so the own-profile flag is settled before
 * photos and buttons are set. Tapping a photo toggles a focus mode, and other taps and upward
 * flings open the details screen.
 */
package com.rensavik.android.fragments.profiles;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.rensavik.android.GlideApp;
import com.rensavik.android.R;
import com.rensavik.android.activity.ProfilePrivateGalleryActivity_;
import com.rensavik.android.discover.guys.profile.edit.reorder_photos.ReorderPublicAndPrivatePhotosActivity;
import com.rensavik.android.activity.settings.ProfileSettingsActivity;
import com.rensavik.android.activity.settings.ProfileSettingsActivity_;
import com.rensavik.android.adapter.ProfilePhotoAdapter;
import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.EventIn;
import com.rensavik.android.analytics.EventParametersKt;
import com.rensavik.android.bus.RxEventBus;
import com.rensavik.android.bus.events.ChatNewMessageEvent;
import com.rensavik.android.bus.events.Event;
import com.rensavik.android.bus.events.ProfilePreviewFocusChangedEvent;
import com.rensavik.android.chat.ChatHubActivity;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.discover.guys.GuyShowActivity;
import com.rensavik.android.entities.discover.guys.StatusIcon;
import com.rensavik.android.kernels.SessionKernel;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.conversation.HeartMessage;
import com.rensavik.android.models.net.conversation.Message;
import com.rensavik.android.models.net.conversation.MessageResponse;
import com.rensavik.android.models.net.conversation.PermissionRequestMessage;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.MaybeDistant;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.models.net.response.MemberWithDisplayName;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.reactivex.AppObservable;
import com.rensavik.android.routing.RequestCodes;
import com.rensavik.android.services.MemberSearchResultsCache;
import com.rensavik.android.utils.FirebaseRemoteConfigHelper;
import com.rensavik.android.utils.RxUtilKt;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.utils.ViewUtilsKt;
import com.rensavik.android.utils.layoutmanager.FullScreenLayoutManager;
import com.rensavik.android.views.profile.FullScreenPhotoItem;
import com.rensavik.android.views.profile.RecyclerViewPageIndicator;
import com.rensavik.android.widget.VerticallySnappingRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit2.HttpException;

@EFragment(R.layout.fragment_profile_preview)
public class ProfilePreviewFragment extends HornetFragment {

    /**
     * Tag shared by every Crashlytics and Log call in this fragment, so its lines can be filtered
     * together.
     */
    private static final String TAG = "HornetApp";

    public static final String USER_BLOCK_ID_EXTRA = "user_block";

    /**
     * Result codes returned by the details screen.
     */
    public static final int USER_BLOCK = 556;

    /**
     * Boolean extra read on USER_FOLLOW_STATE_CHANGED. When it is missing, the stored favourite
     * state is used as the default, so nothing changes.
     */
    public static final String USER_FOLLOWING_NOW_EXTRA = "user_following_now";

    /**
     * Result code after which both the full member and the cached lite member take their favourite
     * flag from USER_FOLLOWING_NOW_EXTRA.
     */
    public static final int USER_FOLLOW_STATE_CHANGED = 557;

    /**
     * Result code from the details screen after which the host activity finishes.
     */
    public static final int USER_CHAT_OPENED = 558;

    /**
     * Threshold on the private photo count in bindPhotos. Another member with granted access gets
     * one private gallery entry only when they have at least this many private photos. The own
     * profile skips the threshold.
     */
    private static final int MAX_PREVIEWS_PER_VISIBILITY_GROUP = 4;

    /**
     * Id of the member shown. It is compared with the session profile id to decide own profile,
     * and is the recipient of heart and permission messages. equals is called on it directly, so
     * it must be set.
     */
    @FragmentArg
    Long id;

    /**
     * Member whose chat opened this preview. When it equals id, the chat button finishes the host
     * activity instead of starting a new chat. It is also passed on to the details screen.
     */
    @FragmentArg
    long openedFromChatWithMemberId;

    @ViewById(R.id.fab_chat)
    FloatingActionButton fabChat;

    @ViewById(R.id.fab_sting)
    FloatingActionButton fabSting;

    @ViewById(R.id.fab_thumbnail)
    FloatingActionButton thumbnailFab;

    @ViewById(R.id.fab_edit_photos)
    FloatingActionButton editPhotosFab;

    @ViewById(R.id.text_name)
    TextView name;

    @ViewById(R.id.text_username)
    TextView username;

    @ViewById(R.id.text_last_online)
    TextView lastOnline;

    @ViewById(R.id.bottom_scrim)
    View bottomScrim;

    @ViewById(R.id.view_indicator)
    RecyclerViewPageIndicator indicator;

    @ViewById
    VerticallySnappingRecyclerView profileGallery;

    @Bean
    ProfilePhotoAdapter profilePhotoAdapter;

    @ViewById
    View rootView;

    @ViewById
    View progressIndicator;

    @ViewById(R.id.short_description)
    View shortDescriptionPanel;

    /**
     * Starts true and only ever flips to false, once a session shows its profile id equals id.
     * Until then every binding treats the profile as someone else's.
     */
    private boolean isNotOwnProfile = true;

    /**
     * Set optimistically before the heart message is answered, and reset only on failure. While it
     * is true, further heart taps do nothing.
     */
    private boolean isMemberStung = false;

    /**
     * True while a photo is focused. In that state gallery scrolling is off, zoom is on, and the
     * panel and indicator are moved off screen.
     */
    private boolean photoInteractionEnabled = false;

    private GestureDetectorCompat gestureDetector;

    /**
     * Full member once bound, null until then. It decides whether the lite member is still bound
     * in afterViews and whether follow results update it.
     */
    private FullMemberWrapper member;

    /**
     * Search result cached for this id. It supplies name, status and thumbnail before the full
     * member arrives, and is kept in step with last-online time and follow state.
     */
    private MemberList.MemberSearchResult liteMember;

    /**
     * Set when the fragment becomes visible before it passes the fragment validator. The session
     * callback in afterViews consumes it and fetches then.
     */
    private boolean shouldFetchMemberAfterViews = false;

    /**
     * Last photo passed to togglePhotoInteraction. It is stored even when that photo was
     * inaccessible and nothing toggled.
     */
    private FullScreenPhotoItem focusedPhoto;

    private boolean isOwnProfile() {
        return !isNotOwnProfile;
    }

    /**
     * Runs once views are injected. It wires the gallery, adapter listeners and panel touch
     * handling, and binds cached search data. Once the session is ready it binds or fetches the
     * full member.
     */
    @AfterViews
    public void afterViews() {
        setHasOptionsMenu(false);

        final int frontScrimColor = ContextCompat.getColor(getContext(), R.color.background_black_transparent_bf);
        ViewCompat.setBackground(bottomScrim, ViewUtilsKt.getCubicGradientDrawable(frontScrimColor, 8, Gravity.BOTTOM));

        profileGallery.setLayoutManager(new FullScreenLayoutManager(getActivity()));
        profileGallery.setAdapter(profilePhotoAdapter);
        profileGallery.setAnalyticsScreenName("Guy");
        // setViewHeight only registers a one-shot layout listener, so the adapter learns the
        // gallery height after the first layout pass, not at this point.
        setViewHeight();
        profileGallery.setHasFixedSize(true);

        profilePhotoAdapter.setPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the photo-focus remote flag is off, every photo tap opens details and focus
                // mode is never entered.
                if (!FirebaseRemoteConfigHelper.INSTANCE.getGeneralConfig()
                        .getPhotoFocus()) {
                    openProfileDetails("Photo tap");
                    return;
                }

                // Only FullScreenPhotoItem views can take focus; other clicked views are ignored
                // while the flag is on.
                if (view instanceof FullScreenPhotoItem) {
                    FullScreenPhotoItem photoItem = (FullScreenPhotoItem) view;
                    togglePhotoInteraction(photoItem);
                }
            }
        });

        profilePhotoAdapter.setRequestPrivatePhotosAccessClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Access that is null or anything other than GRANTED on someone else's profile
                // sends a request. Granted access, or the own profile, opens the private gallery
                // screen instead.
                if (!isOwnProfile() && (member.getMember()
                        .getPrivatePhotosAccess() == null || !member.getMember()
                        .getPrivatePhotosAccess()
                        .equals(FullMemberWrapper.PhotosAccess.GRANTED))) {
                    Analytics.INSTANCE.log(new EventIn.Guy.TapOnRequestPhotoAccess(new Pair<>(EventParametersKt.getProfileId()
                            .getId(), id.toString())));

                    // Permission request addressed to the shown member, sent from the session
                    // profile id.
                    final PermissionRequestMessage permissionRequestMessage =
                            new PermissionRequestMessage(id,
                                    client.getSessionKernel()
                                            .getSession()
                                            .getProfile()
                                            .getId());

                    compositeDisposable.add(client.getChatsInteractor()
                            .sendMessage(permissionRequestMessage)
                            .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                                @Override
                                public void onSuccess(MessageResponse messageResponse) {
                                    // The response may arrive after the fragment is gone, so the
                                    // adapter is marked PENDING only while the validator passes.
                                    // Errors are dropped, leaving the access state as it was.
                                    if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePreviewFragment.this)) {
                                        profilePhotoAdapter.setAccess(FullMemberWrapper.PhotosAccess.PENDING);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) { }
                            }));

                } else {
                    ProfilePrivateGalleryActivity_.intent(ProfilePreviewFragment.this)
                            .id(id)
                            .start();
                }
            }
        });

        indicator.setRecyclerView(profileGallery);

        // Preload data from search results.
        MemberList.MemberSearchResult result = MemberSearchResultsCache.INSTANCE.maybeGet(this.id);
        // On a cache miss liteMember stays null, and the panel stays empty until the full member
        // is bound.
        if (result != null) {
            this.liteMember = result;
        }

        // The own-profile check must run before any binding, because bind picks icons, buttons and
        // photo access from isNotOwnProfile, and that needs the session's profile id.
        client.getSessionKernel()
                .onSessionReady(compositeDisposable, new SessionKernel.SessionReadyCallback() {
                    @Override
                    public void onSessionReady(@NonNull SessionData.Session session) {
                        Long ownId = session.getProfile()
                                .getId();
                        if (id.equals(ownId)) {
                            isNotOwnProfile = false;
                        }

                        // Bind light member
                        if (liteMember != null && member == null) {
                            // Lite data is bound only while no full member is stored, so it never
                            // overwrites the richer full binding.
                            bind(liteMember);
                            bindThumbnail(liteMember.getThumbnailLarge());
                        }

                        // Bind full member
                        if (member != null) {
                            // A full member already stored is rebound now that views and the
                            // own-profile flag are ready.
                            bind(member);
                        } else if (shouldFetchMemberAfterViews || isOwnProfile()) {
                            // Fetch if the fragment became visible before its views were ready, or if this is the own profile
                            shouldFetchMemberAfterViews = false;
                            Crashlytics.log(Log.DEBUG, TAG, "Calling ProfilePreviewsFragment.fetchMember() from afterViews()");
                            // For the own profile, fetchMember binds straight from the session and
                            // makes no network call.
                            fetchMember();
                        }
                    }
                });

        gestureDetector = new GestureDetectorCompat(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the rest of the gesture flowing to the detector.
                // The touch listener returns this result, and a view that declines ACTION_DOWN
                // receives no further events of that gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Negative y velocity means an upward fling, since screen y grows downward.
                // Downward flings return false and do nothing.
                if (velocityY < 0) {
                    openProfileDetails("Bottom panel fling");
                    return true;
                }

                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only after the double-tap timeout passes without a
                // second tap, so details open slightly after the touch ends.
                openProfileDetails("Bottom panel tap");
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);

        // Every touch on the panel goes through the detector, and its return value decides whether
        // the panel keeps the gesture.
        shortDescriptionPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Flips interaction on the photo last passed to togglePhotoInteraction, so it ends focus only
     * while interaction is currently on.
     */
    public void removeFocus()
    {
        togglePhotoInteraction(this.focusedPhoto);
    }

    /**
     * Records the photo, then returns early for inaccessible photos, so locked private entries
     * never enter focus. Otherwise it flips the flag, moves the screen elements, and sets zoom to
     * match the new state.
     */
    private void togglePhotoInteraction(FullScreenPhotoItem photoItem) {
        this.focusedPhoto = photoItem;

        if (!photoItem.isPhotoAccessible) {
            return;
        }

        // toggle
        photoInteractionEnabled = !photoInteractionEnabled;

        // toggleScreenElements reads the flag just flipped, so the flip must come first.
        toggleScreenElements();

        photoItem.setZoomEnabled(photoInteractionEnabled);
    }

    /**
     * The translations are relative (translationYBy, translationXBy). They only cancel out because
     * the two branches run alternately; two calls in the same state would push the views further
     * each time.
     */
    private void toggleScreenElements() {
        // Animation is skipped when views are not bound. The caller still flips the flag and zoom.
        if (profileGallery == null) {
            return;
        }

        if (!photoInteractionEnabled) {
            ((FullScreenLayoutManager)profileGallery.getLayoutManager()).setScrollEnabled(true);

            // A null payload tells listeners that no preview holds focus; the focused branch posts
            // this fragment instead.
            RxEventBus.INSTANCE.post(new ProfilePreviewFocusChangedEvent(null));

            // The panel moves up by its own height, undoing the downward slide made when focus
            // began.
            shortDescriptionPanel.animate()
                                 .translationYBy(-shortDescriptionPanel.getHeight())
                                 .setInterpolator(new FastOutLinearInInterpolator())
                                 .setDuration(200);

            // The indicator slides back left by its width plus its right margin. For example, 24
            // px wide with a 16 px margin moves 40 px.
            indicator.animate()
                     .translationXBy(-indicator.getWidth()
                             - ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).rightMargin)
                     .setInterpolator(new FastOutLinearInInterpolator())
                     .setDuration(200);

        } else {
            ((FullScreenLayoutManager)profileGallery.getLayoutManager()).setScrollEnabled(false);

            // Listeners learn which preview now holds focus.
            RxEventBus.INSTANCE.post(new ProfilePreviewFocusChangedEvent(this));

            // The panel moves down by its full height, mirrored by the negative move in the other
            // branch.
            shortDescriptionPanel.animate()
                                 .translationYBy(shortDescriptionPanel.getHeight())
                                 .setInterpolator(new LinearOutSlowInInterpolator())
                                 .setDuration(200);

            // The indicator moves right by its width plus its right margin, enough to clear that
            // margin and its own width.
            indicator.animate()
                     .translationXBy(indicator.getWidth()
                             + ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).rightMargin)
                     .setInterpolator(new LinearOutSlowInInterpolator())
                     .setDuration(200);
        }
    }

    /**
     * Details open for a result, so onActivityResult can act on the block, follow and chat codes.
     * tapLocation only labels the analytics event.
     */
    private void openProfileDetails(String tapLocation) {
        // getContext is null when the fragment is not attached. The tap is then only logged, and
        // no screen opens.
        if (getContext() != null) {
            startActivityForResult(GuyShowActivity.Companion.buildIntent(getContext(),
                    this.id,
                    this.isOwnProfile(),
                    this.openedFromChatWithMemberId),
                    RequestCodes.DISCOVER_GUYS_GUY_PROFILE_DETAILS);
            Analytics.INSTANCE.log(new EventIn.Guy.ReachedDetails(new Pair<>("from", tapLocation)));
        } else {
            Crashlytics.log(Log.WARN, TAG, "ProfilePreviewFragment.openProfileDetails called when context is null");
        }
    }

    /**
     * One-shot listener: the first global layout reports the gallery height to the adapter, then
     * the listener removes itself. The null checks cover views that were destroyed before layout
     * ran.
     */
    private void setViewHeight() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (profileGallery != null) {
                    int height = profileGallery.getHeight();
                    profilePhotoAdapter.setRecyclerViewHeight(height);
                }

                if (rootView != null) {
                    rootView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Receives the page's visibility, possibly before views exist. A visible page fetches now or
     * defers through shouldFetchMemberAfterViews. A hidden page drops photo focus.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Crashlytics.log(Log.DEBUG,
                TAG,
                "ProfilePreviewsFragment.setUserVisibleHint(" + (isVisibleToUser ? "true" : "false") + "), member id " + id);

        if (isVisibleToUser) {
            // When the validator fails, the fetch is deferred to the session callback in
            // afterViews.
            if (AppObservable.FRAGMENTV4_VALIDATOR.test(this)) {
                Crashlytics.log(Log.DEBUG, TAG, "Calling ProfilePreviewsFragment.fetchMember() from user visible hint setter");
                fetchMember();
            } else {
                shouldFetchMemberAfterViews = true;
            }
        } else {
            // Remove focus from picture
            if (focusedPhoto != null && photoInteractionEnabled) {
                // Toggling only while focus is on guarantees that hiding the page never switches
                // focus on.
                togglePhotoInteraction(focusedPhoto);
            }
        }
    }

    /**
     * May run many times: on visibility, from afterViews, from the error dialog, from the API
     * retry hook, and on permission responses. Each success rebinds the whole member. It waits for
     * the session so the id comparison is possible.
     */
    private void fetchMember() {
        client.getSessionKernel()
              .onSessionReady(compositeDisposable, new SessionKernel.SessionReadyCallback() {
                  @Override
                  public void onSessionReady(SessionData.Session session) {
                      Crashlytics.log(Log.DEBUG, TAG, "ProfilePreviewsFragment.fetchMember() called");
                      final FullMemberWrapper.FullMember ownProfile = session.getProfile();
                      final Long ownId = ownProfile.getId();

                      // check if you're trying to open your own profile
                      // If the current id is not equal to that of current user then fetch the detail.
                      if (!id.equals(ownId)) {
                          Crashlytics.log(Log.DEBUG, TAG, "ProfilePreviewsFragment.fetchMember() fetching the member from API");
                          // Results are observed on the main thread because bind touches views.
                          // subscribeWithApiError also receives the retry hook below.
                          RxUtilKt.subscribeWithApiError(client.getFullMember(id)
                                                      .observeOn(AndroidSchedulers.mainThread()),
                                  new DisposableSingleObserver<FullMemberWrapper>() {
                                      @Override
                                      public void onSuccess(FullMemberWrapper member) {
                                          Crashlytics.log(Log.DEBUG, TAG, "ProfilePreviewsFragment.fetchMember() binding the member from API");
                                          bind(member);
                                      }

                                      @Override
                                      public void onError(Throwable e) {
                                          Crashlytics.log(Log.ERROR, TAG, "Failed to fetch member");
                                          Crashlytics.logException(e);
                                          // Errors that arrive after the fragment is gone are only
                                          // logged, because the dialog needs a live activity.
                                          // Retry calls fetchMember again; cancel leaves the
                                          // screen as it is.
                                          if (!AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePreviewFragment.this)) {
                                              return;
                                          }
                                          new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog).setTitle(R.string.global_error_generic)
                                                                                                                    .setMessage(getString(R.string.profile_failed_to_load))
                                                                                                                    .setCancelable(true)
                                                                                                                    .setPositiveButton(R.string.global_retry,
                                                                                                                            new DialogInterface.OnClickListener() {
                                                                                                                                @Override
                                                                                                                                public void onClick(DialogInterface dialogInterface,
                                                                                                                                        int which) {
                                                                                                                                    fetchMember();
                                                                                                                                }
                                                                                                                            })
                                                                                                                    .setNegativeButton(android.R.string.cancel, null)
                                                                                                                    .show();
                                      }
                                  }, new Function0<Unit>() {
                                      // Retry hook handed to subscribeWithApiError. As a Kotlin
                                      // function type called from Java, it must return
                                      // Unit.INSTANCE.
                                      @Override
                                      public Unit invoke() {
                                          // Retry the fetch from a new message on the main looper.
                                          new Handler(Looper.getMainLooper()).post(new Runnable() {
                                              @Override
                                              public void run() {
                                                  fetchMember();
                                              }
                                          });

                                          return Unit.INSTANCE;
                                      }
                                  });
                      } else {
                          Crashlytics.log(Log.DEBUG, TAG, "ProfilePreviewsFragment.fetchMember() binding the member from session");
                          // The own profile is wrapped from the session profile, so it appears
                          // without a request and shows whatever the session holds.
                          bind(new FullMemberWrapper(ownProfile));
                      }
                  }
              });
    }

    /**
     * Sends a heart from the session profile to the shown member and tints the button as sent at
     * once. isMemberStung is set after subscribing, but observeOn delivers the result in a later
     * main-thread message. An error's reset therefore lands after the optimistic set and is not
     * overwritten.
     */
    private void onStingClick() {
        Analytics.INSTANCE.log(new EventIn.Guy.TapHeart());

        compositeDisposable.add(client.getChatsInteractor()
                .sendMessage(new HeartMessage(id,
                        client.getSessionKernel()
                                .getSession()
                                .getProfile()
                                .getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse messageResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        isMemberStung = false;
                        bindSting();
                        Crashlytics.logException(e);

                        // HTTP 422 maps to the daily-limit message, and any other error to the
                        // generic failure text. For example, 422 shows
                        // chat_no_more_heart_messages_today and 500 shows
                        // profile_stickers_failed_null.
                        onSendStingFailure(e instanceof HttpException && ((HttpException) e).code() == 422 ?
                                R.string.chat_no_more_heart_messages_today :
                                R.string.profile_stickers_failed_null);
                    }
                }));
        isMemberStung = true;
        bindSting();
    }

    /**
     * Short snackbar anchored on rootView, shown after the button has already been tinted back to
     * grey.
     */
    private void onSendStingFailure(int messageResId) {
        Snackbar.make(rootView, messageResId, Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * Fills the panel from partial search data. It runs inside the session callback, so
     * isOwnProfile is settled when the chat button gets the edit icon.
     */
    private void bind(MemberList.MemberSearchResult member) {
        if (isOwnProfile()) {
            fabChat.setImageResource(R.drawable.ic_create_white_24dp);
        }

        // First fill with preloaded data.
        bindUsername(member.getUsername());
        // bindDistance appends to the text bindUsername just set, so the username must be bound
        // first.
        bindDistance(member);

        String statusAndLastOnlineText = GuyShowActivity.Companion.assembleLastOnlineTextAndStatus(getResources(),
                member.getLastOnline(),
                member.getStatusIcon());

        bindStatusIcon(member.getStatusIcon(), statusAndLastOnlineText);

        name.setText(boundName(member));

    }

    /**
     * The heart button is shown only when the remote flag is on and the profile is not the user's
     * own. It is tinted red once a heart is sent and grey otherwise; in every other case it is
     * GONE.
     */
    private void bindSting() {
        if (FirebaseRemoteConfigHelper.INSTANCE.getGeneralConfig()
                .getProfileSting() && isNotOwnProfile) {

            fabSting.setVisibility(View.VISIBLE);

            if (isMemberStung) {
                fabSting.setColorFilter(ContextCompat.getColor(getContext(), R.color.like_red), PorterDuff.Mode.SRC_ATOP);
            } else {
                fabSting.setColorFilter(ContextCompat.getColor(getContext(), R.color.inactive_icon_grey), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            fabSting.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored when the validator fails. Otherwise it stores the member and waits for the session
     * before filling views, so this.member is set before the views change.
     */
    private void bind(FullMemberWrapper member) {
        if (!AppObservable.FRAGMENTV4_VALIDATOR.test(this)) {
            // no constraints are 100% sure to work, so add an extra save guard just in case
            Crashlytics.log(Log.DEBUG, TAG, "Calling ProfilePreviewsFragment.bind() bailing out, because fragment validator said so");
            return;
        }
        this.member = member;
        final FullMemberWrapper.FullMember memberToBind = member.getMember();

        // Populate the data once the user data is fetched.
        client.getSessionKernel()
                .onSessionReady(compositeDisposable, new SessionKernel.SessionReadyCallback() {
                    @Override
                    public void onSessionReady(SessionData.Session session) {
                        final Long ownId = session.getProfile()
                                .getId();
                        // The own-profile check is repeated here so bindPhotos and bindSting see
                        // the right flag, whichever session callback runs first.
                        if (id.equals(ownId)) {
                            isNotOwnProfile = false;
                        }

                        // The spinner is hidden only on the first full bind. It fades only when
                        // the root view has a window token; otherwise it disappears without
                        // animation.
                        if (progressIndicator.getVisibility() == View.VISIBLE) {
                            setContentsShown(rootView.getWindowToken() != null);
                        }

                        bindContent(memberToBind);
                        bindPhotos(memberToBind);
                        bindSting();

                        // The options menu is rebuilt once member data is bound.
                        getActivity().supportInvalidateOptionsMenu();
                    }
                });
    }

    /**
     * Rebuilds the gallery. It adds the filtered public and private photos, sets the access state,
     * chooses a thumbnail, then appends private gallery entries by access rules.
     */
    private void bindPhotos(FullMemberWrapper.FullMember member) {

        // Clearing first makes a rebind (retry, permission response, settings return) replace the
        // photos instead of duplicating them.
        profilePhotoAdapter.clear();
        profilePhotoAdapter.addAll(filterMemberPhotosForPreview(member.getPhotos()));

        FullMemberWrapper.PhotosAccess photosAccess;
        // The own profile always counts as GRANTED, whatever the member data says.
        if (isNotOwnProfile) {
            photosAccess = member.getPrivatePhotosAccess();
        } else {
            photosAccess = FullMemberWrapper.PhotosAccess.GRANTED;
        }
        profilePhotoAdapter.setAccess(photosAccess);

        PhotoWrapper thumbPhoto;
        // Save thumbprint
        String thumbPrint;

        if (profilePhotoAdapter.getItemCount() >= 1) {
            thumbPhoto = profilePhotoAdapter.getItem(0);
            thumbPrint = thumbPhoto.getPhoto()
                    .getThumbnailLarge();
        } else {
            thumbPrint = "android.resource://" + getResources().getResourcePackageName(R.drawable.placeholder_user) + '/' + getResources().getResourceTypeName(R.drawable.placeholder_user) + '/' + getResources().getResourceEntryName(R.drawable.placeholder_user);
            thumbPhoto = new PhotoWrapper(true, thumbPrint);
        }

        // With a lite member, the thumbnail was already bound in afterViews from the search
        // result, so it is not rebound here.
        if (liteMember == null) {
            bindThumbnail(thumbPrint);
        }

        // Private entries are considered only when the member has private photos or the profile is
        // the user's own.
        if (member.getPrivatePhotos() > 0 || isOwnProfile()) {

            // Without granted access, one entry per private photo is added, each built from the
            // thumbnail photo with false. For example, 3 private photos append 3 entries after the
            // filtered list.
            if (isNotOwnProfile && member.getPrivatePhotosAccess() != FullMemberWrapper.PhotosAccess.GRANTED) {
                for (int i = 0; i < member.getPrivatePhotos(); i++) {
                    PhotoWrapper photoWrapper = new PhotoWrapper(thumbPhoto, false);
                    profilePhotoAdapter.addOne(photoWrapper);
                }
            } else if (member.getPrivatePhotos() >= MAX_PREVIEWS_PER_VISIBILITY_GROUP || isOwnProfile()) {
                if (member.getPrivatePhotosAccessible() && (member.getPrivateGallerySize() == null || member.getPrivateGallerySize() >= 1)) {
                    PhotoWrapper photoWrapper = new PhotoWrapper(thumbPhoto, true);
                    profilePhotoAdapter.addOne(photoWrapper);
                }
            }
        }

        // The indicator is set after all additions, so it sees the final set of items.
        indicator.setAdapter(profilePhotoAdapter);
    }

    /**
     * Keeps at most 4 public and 4 private photos from the list, in their original order.
     */
    private List<PhotoWrapper> filterMemberPhotosForPreview(List<PhotoWrapper> allPhotos) {
        // A separate literal 4 from MAX_PREVIEWS_PER_VISIBILITY_GROUP, so changing one does not
        // change the other.
        final int allowedPhotosPerSection = 4;

        // Capacity is capped at 8, two sections of four, or at the list size when that is smaller.
        List<PhotoWrapper> outPhotos = new ArrayList<>(Math.min(allPhotos.size(), allowedPhotosPerSection * 2));

        int taken = 0;
        int privateTaken = 0;

        // Counters rise before the check, so the fifth public photo sees taken equal to 5 and is
        // skipped. Photos that are neither public nor private are never kept. For example, P1 P2 X
        // P3 P4 P5 Q1 keeps P1 to P4 and Q1.
        for (PhotoWrapper wrapper : allPhotos) {
            if (wrapper.getPhoto().isPublic()) {
                taken++;
            } else if (wrapper.getPhoto().isPrivate()) {
                privateTaken++;
            }

            if (wrapper.getPhoto().isPublic() && taken <= allowedPhotosPerSection) {
                outPhotos.add(wrapper);
            } else if (wrapper.getPhoto().isPrivate() && privateTaken <= allowedPhotosPerSection) {
                outPhotos.add(wrapper);
            }

            // The scan stops only once both counts reach 4. A member with 10 public and no private
            // photos is scanned to the end.
            if (taken >= allowedPhotosPerSection && privateTaken >= allowedPhotosPerSection) {
                break;
            }
        }

        return outPhotos;
    }

    /**
     * On someone else's profile the edit button is hidden and the thumbnail button shows the
     * image. On the own profile the thumbnail becomes INVISIBLE, still taking layout space, and
     * the edit button shows.
     */
    private void bindThumbnail(String thumbPrint) {
        if (isNotOwnProfile)
        {
            final int thumbSize = getResources().getDimensionPixelSize(R.dimen.fab_internal_size_normal);
            editPhotosFab.setVisibility(View.GONE);
            thumbnailFab.setVisibility(View.VISIBLE);

            // Loads as a bitmap resized to a square of the fab size, with both source and result
            // cached on disk (DiskCacheStrategy.ALL) and no crossfade.
            GlideApp.with(this)
                    .asBitmap()
                    .load(thumbPrint)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(thumbSize, thumbSize)
                    .dontAnimate()
                    .into(thumbnailFab);
        }
        else
        {
            thumbnailFab.setVisibility(View.INVISIBLE);
            editPhotosFab.setVisibility(View.VISIBLE);
        }
    }

    private void bindUsername(String usernameValue) {
        // Formats the handle through the profile_handle string. This replaces any distance text
        // appended earlier, so bindDistance must run after it.
        username.setText(getString(R.string.profile_handle, usernameValue));
    }

    /**
     * Appends the distance to the username text only when the member allows it; otherwise the text
     * stays as bound. The app's TextUtils formats the distance, and android.text.TextUtils is
     * fully qualified to avoid the name clash.
     */
    private void bindDistance(MaybeDistant memberWithDistance) {
        if (memberWithDistance.showDistance()) {
            CharSequence usernameText = username.getText();
            String unitEnd = TextUtils.getDistance(memberWithDistance.getDistance(),
                    client.getSessionKernel()
                            .usesMetricUnitsOfMeasure(),
                    getResources(),
                    true);
            // Joins the current username text and the distance with the comma string resource
            // between them.
            String connected = android.text.TextUtils.join(getString(R.string.comma), new CharSequence[]{usernameText, unitEnd});
            username.setText(connected);
        }
    }

    private void bindStatusIcon(StatusIcon icon, String lastOnlineText) {
        // Places the status drawable at the start of the last-online text. The zeros leave the
        // top, end and bottom without drawables.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(lastOnline,
                GuyShowActivity.Companion.mapStatusIconToDrawableRes(icon),
                0,
                0,
                0);
        lastOnline.setText(lastOnlineText);
    }

    /**
     * Follows the same order as the lite bind: username, then distance, then status and name. It
     * also copies the last-online time to the lite member so the cached search data matches.
     */
    private void bindContent(FullMemberWrapper.FullMember member) {
        bindUsername(member.getAccount()
                .getUsername());
        bindDistance(member);

        String statusAndLastOnlineText = GuyShowActivity.Companion.assembleLastOnlineTextAndStatus(getResources(),
                member.getLastOnline(),
                member.getStatusIcon());

        bindStatusIcon(member.getStatusIcon(), statusAndLastOnlineText);

        if (liteMember != null) {
            liteMember.setLastOnline(member.getLastOnline());
        }

        name.setText(boundName(member));
    }

    /**
     * Builds the name text from display name and age through the GuyShowActivity helper. It serves
     * lite and full members alike through MemberWithDisplayName.
     */
    private CharSequence boundName(MemberWithDisplayName member) {
        return GuyShowActivity.Companion.boundName(getResources(), member.getDisplayName(), member.getAge());
    }

    /**
     * Visibility becomes GONE either way. Without animation, clearAnimation stops anything still
     * running on the spinner.
     */
    private void setContentsShown(boolean animate) {
        if (animate) {
            progressIndicator.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        } else {
            progressIndicator.clearAnimation();
        }
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Crashlytics.log(Log.DEBUG, TAG, "ProfilePreviewFragment.onActivityResult(" + requestCode + ", " + resultCode + ", " + (data == null ? "NULL" : data.toString()) + ")");

        switch(requestCode) {

            case RequestCodes.DISCOVER_GUYS_GUY_PROFILE_DETAILS:
                // A block result forwards its code and data to the host activity, then finishes it
                // with a transition, closing this preview.
                if (resultCode == USER_BLOCK) {
                    // close the activity.
                    getActivity().setResult(USER_BLOCK, data);
                    getActivity().supportFinishAfterTransition();

                } else if (resultCode == USER_FOLLOW_STATE_CHANGED) {
                    if (member != null) {
                        // The extra defaults to the stored state, so a missing extra leaves the
                        // follow state unchanged.
                        boolean followingNow = data.getBooleanExtra(USER_FOLLOWING_NOW_EXTRA, member.getMember().isFavourite());
                        // update the follow state.
                        member.getMember().setFavourite(followingNow);
                    }
                    if (liteMember != null) {
                        // The default comes from the full member when one is stored, else from the
                        // lite member. Re-caching makes later reads from MemberSearchResultsCache
                        // see the new follow state.
                        boolean followingNow = data.getBooleanExtra(USER_FOLLOWING_NOW_EXTRA, member == null ? liteMember.isFavourite() : member.getMember().isFavourite());
                        liteMember.setFavourite(followingNow);
                        MemberSearchResultsCache.INSTANCE.cache(liteMember);
                    }
                } else if (resultCode == USER_CHAT_OPENED) {
                    getActivity().supportFinishAfterTransition();
                }
                break;

            case ProfileSettingsActivity.REQUEST_CODE:
                // Refresh the body to show the changes.
                if (!isNotOwnProfile && this.member != null) {
                    bind(this.member);
                }
        }
}

    @Click(R.id.fab_chat)
    void openChat() {
        if (isOwnProfile()) {
            ProfileSettingsActivity_.intent(this)
                    .startForResult(ProfileSettingsActivity.REQUEST_CODE);
            Analytics.INSTANCE.log(new EventIn.MyProfile.TapOnEdit());
        } else {
            // When the preview was opened from a chat with this same member, finishing returns to
            // that chat instead of opening another one. The comparison unboxes id.
            if (openedFromChatWithMemberId == id) {
                getActivity().supportFinishAfterTransition();
            } else {
                startActivity(ChatHubActivity.Companion.buildIntent(getContext(), id));
            }
            Analytics.INSTANCE.log(new EventIn.Guy.TapOnChat(new Pair<>(EventParametersKt.getProfileId()
                    .getId(), id.toString())));
        }
    }

    @Click(R.id.fab_sting)
    void profileSting() {
        // Ignored on the own profile. After one send, taps do nothing until an error resets
        // isMemberStung.
        if (isOwnProfile()) return;
        if (!isMemberStung) {
            onStingClick();
        }
    }

    @Click(R.id.fab_thumbnail)
    void openProfileDetailsFromThumbnail() {
        openProfileDetails("Thumbnail tap");
    }

    @Click(R.id.fab_edit_photos)
    void openEditProfilePhotos() {
        Analytics.INSTANCE.log(new EventIn.MyProfile.TapOnEditPhotos());
        // The reorder screen opens without a result, so returning from it triggers no rebind here.
        startActivity(ReorderPublicAndPrivatePhotosActivity.Companion.buildIntentForPublicPhotos(requireContext()));
    }

    public void onNewMessageEvent(ChatNewMessageEvent chatNewMessageEvent) {
        Log.d(TAG, "onNewMessageEvent() called with event type " + chatNewMessageEvent.getMessage().type);

        final Message message = chatNewMessageEvent.getMessage();

        // Refresh fragment details if permissions response is shown for the opened user
        if(message.type.equals("permission_response") &&
                message.getSenderId() == id) {
            fetchMember();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Crashlytics.log(Log.DEBUG, TAG, "ProfilePreviewFragment.onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        // The subscription is added to compositeDisposable, so it is disposed along with the
        // fragment's other subscriptions. The filter passes only ChatNewMessageEvent, so the cast
        // in accept always matches.
        compositeDisposable.add(RxEventBus.INSTANCE.subscribeToEvents(new Predicate<Event>() {
            @Override
            public boolean test(final Event event) throws Exception {
                return event instanceof ChatNewMessageEvent;
            }
        }, new Consumer<Event>() {
            @Override
            public void accept(final Event event) throws Exception {
                onNewMessageEvent((ChatNewMessageEvent) event);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        // Only logs before deferring to the superclass. Subscriptions are held in
        // compositeDisposable rather than released here.
        Crashlytics.log(Log.DEBUG, TAG, "ProfilePreviewFragment.onDestroyView()");
        super.onDestroyView();
    }
}
