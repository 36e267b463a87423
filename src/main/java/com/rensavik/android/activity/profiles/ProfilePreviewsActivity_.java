/*
 * Extends ProfilePreviewsActivity by filling its dependency fields, intent extras and view fields
 * before the parent code runs, and adds a fluent builder for launching it. onCreate installs this
 * instance's view notifier, injects preferences, the vibrator, shared services and extras, and
 * calls afterInject. It then runs the parent onCreate and inflates the layout. Each setContentView
 * fires the notifier, which calls onViewChanged to bind container, pager and toolbar and run
 * afterViews. Callers build the launch intent with intent(...), set extras by key and start it.
 * setIntent re-reads the same keys, so replacing the intent updates the fields.
 */
package com.rensavik.android.activity.profiles;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.rensavik.android.R;
import com.rensavik.android.ads.AATPresenter_;
import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.bus.events.NewMessageEvent;
import com.rensavik.android.net.HornetRESTClient_;
import com.rensavik.android.utils.AnalyticsManager_;
import com.rensavik.android.utils.NotificationAndSoundPrefs_;
import com.rensavik.android.views.profile.LoadMoreViewPager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfilePreviewsActivity_
    extends ProfilePreviewsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder's setters and injectExtras_. A value written under one key
     * must be read under the same key, or the field keeps its current value.
     */
    public final static String MODE_EXTRA = "mode";
    public final static String ID_EXTRA = "id";
    public final static String MEMBERS_EXTRA = "members";
    public final static String LAT_LNG_EXTRA = "latLng";
    public final static String HAS_MORE_EXTRA = "hasMore";
    public final static String PAGE_SIZE_EXTRA = "pageSize";
    public final static String VIEWED_ME_PAGE_EXTRA = "viewedMePage";
    public final static String SEARCH_INPUT_EXTRA = "search-input";
    public final static String INTERNAL_REFERRER_EXTRA = "internalReferrer";
    public final static String ACTIVITY_ID_EXTRA = "activityId";
    /**
     * Collects the listener registered in init_ and tells it when a content view has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this notifier in so the registerOnViewChangedListener call in init_ lands on it.
        // The previous one is restored after the parent onCreate, so registration does not leak
        // outside this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so bus, client, the other services and the extras
        // are already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the notifier is restored still reaches onViewChanged, because
        // setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_profile_previews);
    }

    /**
     * Sets the parent's dependency fields and ends with afterInject, so afterInject can use every
     * service and extra set above.
     */
    private void init_(Bundle savedInstanceState) {
        notificationAndSoundPrefs = new NotificationAndSoundPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        bus = BusProvider_.getInstance_(this);
        client = HornetRESTClient_.getInstance_(this);
        analyticsManager = AnalyticsManager_.getInstance_(this);
        adPresenter = AATPresenter_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has inflated, so the findViewById calls in onViewChanged
        // see the new views; the other two overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for the builder. The Fragment variants take their context from
     * fragment.getActivity(), so the fragment must be attached when they are called.
     */
    public static ProfilePreviewsActivity_ .IntentBuilder_ intent(Context context) {
        return new ProfilePreviewsActivity_ .IntentBuilder_(context);
    }

    public static ProfilePreviewsActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ProfilePreviewsActivity_ .IntentBuilder_(fragment);
    }

    public static ProfilePreviewsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProfilePreviewsActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Binds the three views by id and then calls afterViews. An id absent from the layout leaves
     * its field null, and a view of another class fails the cast.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.container));
        pager = ((LoadMoreViewPager) hasViews.internalFindViewById(R.id.pager));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        afterViews();
    }

    /**
     * Each field is set only when its key is present, so absent keys keep the field's existing
     * value. An intent with no extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(HAS_MORE_EXTRA)) {
                hasMore = extras_.getBoolean(HAS_MORE_EXTRA);
            }
            if (extras_.containsKey(PAGE_SIZE_EXTRA)) {
                pageSize = extras_.getInt(PAGE_SIZE_EXTRA);
            }
            if (extras_.containsKey(MODE_EXTRA)) {
                mode = extras_.getInt(MODE_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                // id and members are read as Serializable, matching the builder, which stores a
                // Long and an ArrayList<Long>.
                id = ((Long) extras_.getSerializable(ID_EXTRA));
            }
            if (extras_.containsKey(MEMBERS_EXTRA)) {
                members = ((ArrayList<Long> ) extras_.getSerializable(MEMBERS_EXTRA));
            }
            if (extras_.containsKey(LAT_LNG_EXTRA)) {
                latLng = extras_.getParcelable(LAT_LNG_EXTRA);
            }
            if (extras_.containsKey(VIEWED_ME_PAGE_EXTRA)) {
                viewedMePage = extras_.getInt(VIEWED_ME_PAGE_EXTRA);
            }
            if (extras_.containsKey(ACTIVITY_ID_EXTRA)) {
                activityId = extras_.getString(ACTIVITY_ID_EXTRA);
            }
            if (extras_.containsKey(SEARCH_INPUT_EXTRA)) {
                searchInput = extras_.getString(SEARCH_INPUT_EXTRA);
            }
            if (extras_.containsKey(INTERNAL_REFERRER_EXTRA)) {
                internalReferrer = extras_.getString(INTERNAL_REFERRER_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so the fields follow the latest intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    @Subscribe
    public void onNewMessageEvent(NewMessageEvent event) {
        super.onNewMessageEvent(event);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProfilePreviewsActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor. startForResult uses it to
         * decide which object starts the activity.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProfilePreviewsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProfilePreviewsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProfilePreviewsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the context, so the
         * result returns to whichever object created the builder. The platform fragment and a
         * plain context pass lastOptions only on Jelly Bean and above, where the options overloads
         * exist.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so it only calls
                    // startActivity and requestCode is ignored.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent,lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Lets the caller chain further steps on the same context after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key that injectExtras_ reads back, and returns
         * the builder for chaining.
         */
        public ProfilePreviewsActivity_ .IntentBuilder_ hasMore(boolean hasMore) {
            return super.extra(HAS_MORE_EXTRA, hasMore);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ pageSize(int pageSize) {
            return super.extra(PAGE_SIZE_EXTRA, pageSize);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ mode(int mode) {
            return super.extra(MODE_EXTRA, mode);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ id(Long id) {
            return super.extra(ID_EXTRA, id);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ members(ArrayList<Long> members) {
            return super.extra(MEMBERS_EXTRA, members);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ latLng(LatLng latLng) {
            return super.extra(LAT_LNG_EXTRA, latLng);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ viewedMePage(int viewedMePage) {
            return super.extra(VIEWED_ME_PAGE_EXTRA, viewedMePage);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ activityId(String activityId) {
            return super.extra(ACTIVITY_ID_EXTRA, activityId);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ searchInput(String searchInput) {
            return super.extra(SEARCH_INPUT_EXTRA, searchInput);
        }

        public ProfilePreviewsActivity_ .IntentBuilder_ internalReferrer(String internalReferrer) {
            return super.extra(INTERNAL_REFERRER_EXTRA, internalReferrer);
        }

    }

    /**
     * Lets onViewChanged look up views through HasViews. The unchecked cast means a mismatched
     * view type fails where the result is assigned.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
