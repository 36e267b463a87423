/*
 * Subclass of MyProfileViewFragment that performs the injection and view binding its annotations
 * declare. onCreate installs a private view notifier while init_ reads the profileId argument and
 * fetches the shared client, bus, analytics, activities service and ad presenter instances. init_
 * then calls afterInject, and the superclass onCreate and the notifier restore follow. Once the
 * fragment_my_profile_view layout exists, onViewCreated triggers onViewChanged. It binds the
 * photo, the three total counters, the swipe-refresh layout and the list, attaches five click
 * handlers and finally calls afterViews. Two bus event handlers are re-declared here with
 * @Subscribe and only delegate to the superclass.
 */
package com.rensavik.android.fragments.profiles;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.ads.AATPresenter_;
import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.bus.events.NavigationTabReselectedEvent;
import com.rensavik.android.bus.events.UpdateMyProfileTotalsEvent;
import com.rensavik.android.net.HornetRESTClient_;
import com.rensavik.android.services.ActivitiesService_;
import com.rensavik.android.utils.AnalyticsManager_;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyProfileViewFragment_ extends MyProfileViewFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Key used by both FragmentBuilder_.profileId and injectFragmentArguments_, so the two must
     * agree.
     */
    public static final String PROFILE_ID_ARG = "profileId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public MyProfileViewFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in onViewChangedNotifier_ ties the registration made in init_ to this
        // fragment's own notifier; the earlier notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Yields null whenever no content view is held, that is before onCreateView or after
        // onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if it returns one; otherwise the layout is inflated without
        // attaching, leaving that to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_profile_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Every bound view is cleared so the fragment keeps nothing from the destroyed hierarchy;
        // onViewChanged reassigns them all when a new view is created.
        myProfilePhotoView = null;
        myProfileFavourites = null;
        myProfileFollowers = null;
        myProfileMatches = null;
        swipeRefreshLayout = null;
        list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        client = HornetRESTClient_.getInstance_(getActivity());
        bus = BusProvider_.getInstance_(getActivity());
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
        activitiesService = ActivitiesService_.getInstance_(getActivity());
        adPresenter = AATPresenter_.getInstance_(getActivity());
        // afterInject runs only after every dependency above is assigned and profileId is read,
        // and before super.onCreate.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The four fake_button and edit views are looked up only to receive click handlers and are
        // never stored in fields; a null result simply gets no listener.
        View view_my_profile_favourites_fake_button = (View) hasViews.internalFindViewById(R.id.my_profile_favourites_fake_button);
        View view_my_profile_followers_fake_button = (View) hasViews.internalFindViewById(R.id.my_profile_followers_fake_button);
        View view_my_profile_matches_fake_button = (View) hasViews.internalFindViewById(R.id.my_profile_matches_fake_button);
        View view_my_profile_edit = (View) hasViews.internalFindViewById(R.id.my_profile_edit);
        // The photo view is both stored in a field and given a click handler below, so one null
        // check covers both uses.
        myProfilePhotoView = ((ImageView) hasViews.internalFindViewById(R.id.my_profile_photo));
        myProfileFavourites = ((TextView) hasViews.internalFindViewById(R.id.my_profile_favourites));
        myProfileFollowers = ((TextView) hasViews.internalFindViewById(R.id.my_profile_followers));
        myProfileMatches = ((TextView) hasViews.internalFindViewById(R.id.my_profile_matches));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        if (view_my_profile_favourites_fake_button != null) {
            view_my_profile_favourites_fake_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyProfileViewFragment_.this.onFavouritesClick$app_productionRelease();
                }
            });
        }
        if (view_my_profile_followers_fake_button != null) {
            view_my_profile_followers_fake_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyProfileViewFragment_.this.onFollowersClick$app_productionRelease();
                }
            });
        }
        if (view_my_profile_matches_fake_button != null) {
            view_my_profile_matches_fake_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyProfileViewFragment_.this.onMatchesClick$app_productionRelease();
                }
            });
        }
        if (view_my_profile_edit != null) {
            view_my_profile_edit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyProfileViewFragment_.this.onEditProfileClick$app_productionRelease();
                }
            });
        }
        // Tapping the photo calls onOwnProfileClick$app_productionRelease, which is separate from
        // the edit button's handler.
        if (myProfilePhotoView != null) {
            myProfilePhotoView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyProfileViewFragment_.this.onOwnProfileClick$app_productionRelease();
                }
            });
        }
        // afterViews runs last, after every field is bound and every listener is set, though any
        // field can still be null if its id is missing from the layout.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(PROFILE_ID_ARG)) {
                // FragmentBuilder_ stores a Long through putSerializable, so the cast holds for
                // its values; a key holding null gives a null profileId, and a missing key leaves
                // the field untouched.
                profileId = ((Long) args_.getSerializable(PROFILE_ID_ARG));
            }
        }
    }

    @Subscribe
    @Override
    public void onNavigationTabReselected(NavigationTabReselectedEvent event) {
        super.onNavigationTabReselected(event);
    }

    /**
     * Same forwarding pattern as above, for UpdateMyProfileTotalsEvent.
     */
    @Subscribe
    @Override
    public void onUpdateMyProfileTotalsEvent(UpdateMyProfileTotalsEvent event) {
        super.onUpdateMyProfileTotalsEvent(event);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyProfileViewFragment>
    {


        @Override
        public MyProfileViewFragment build() {
            // Returns this subclass so the wiring above applies, with args carrying whatever the
            // setters stored.
            MyProfileViewFragment_ fragment_ = new MyProfileViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Because the parameter is a boxed Long, null can be stored and reads back as a null
         * profileId.
         */
        public FragmentBuilder_ profileId(Long profileId) {
            args.putSerializable(PROFILE_ID_ARG, profileId);
            return this;
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so requesting the wrong view type fails only where the caller
        // uses the result.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }
}
