/*
 * Binds ProfileWalkthroughStep2Fragment to its layout, its fragment arguments and its click
 * handlers. During onCreate it reads the two button flags from the arguments. After the view is
 * created, it looks up the views, attaches the listeners and then calls afterViews, so the flags
 * are set before they are read. FragmentBuilder_ writes those arguments and builds instances of
 * this subclass.
 */
package com.rensavik.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rensavik.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileWalkthroughStep2Fragment_ extends ProfileWalkthroughStep2Fragment
        implements HasViews, OnViewChangedListener {

    public static final String SHOW_FACEBOOK_BUTTON_ARG = "showFacebookButton";
    public static final String SHOW_GOOGLE_BUTTON_ARG = "showGoogleButton";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes init_ register this fragment with its own
        // onViewChangedNotifier_; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why each lookup in
        // onViewChanged is null-checked.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated here only when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_profile_walkthrough_step2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and button references drops the old view while the fragment lives on;
        // onViewChanged fills them again for the next view.
        contentView_ = null;
        addPhotoFromFacebookButton = null;
        addPhotoFromGoogleButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addPhotoFromFacebookButton = hasViews.internalFindViewById(R.id.button_add_photo_from_facebook);
        addPhotoFromGoogleButton = hasViews.internalFindViewById(R.id.button_add_photo_from_google);
        // The text button and the image button both open the picker.
        View view_button_add_photo = hasViews.internalFindViewById(R.id.button_add_photo);
        View view_image_button_add_photo = hasViews.internalFindViewById(R.id.image_button_add_photo);
        if (view_button_add_photo != null) {
            view_button_add_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileWalkthroughStep2Fragment_.this.onAddPhotoClicked();
                }
            });
        }
        if (view_image_button_add_photo != null) {
            view_image_button_add_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileWalkthroughStep2Fragment_.this.onAddPhotoClicked();
                }
            });
        }
        if (addPhotoFromFacebookButton != null) {
            addPhotoFromFacebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileWalkthroughStep2Fragment_.this.addPhotoFromFacebookClick();
                }
            });
        }
        if (addPhotoFromGoogleButton != null) {
            addPhotoFromGoogleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileWalkthroughStep2Fragment_.this.addPhotoFromGoogleClick();
                }
            });
        }
        // Runs last, so afterViews sees the buttons already looked up.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves the field at its default of false.
            if (args_.containsKey(SHOW_FACEBOOK_BUTTON_ARG)) {
                showFacebookButton = args_.getBoolean(SHOW_FACEBOOK_BUTTON_ARG);
            }
            if (args_.containsKey(SHOW_GOOGLE_BUTTON_ARG)) {
                showGoogleButton = args_.getBoolean(SHOW_GOOGLE_BUTTON_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ProfileWalkthroughStep2Fragment> {

        @Override
        public ProfileWalkthroughStep2Fragment build() {
            ProfileWalkthroughStep2Fragment_ fragment_ = new ProfileWalkthroughStep2Fragment_();
            // args holds whatever showFacebookButton and showGoogleButton put in;
            // injectFragmentArguments_ reads them back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ showFacebookButton(boolean showFacebookButton) {
            args.putBoolean(SHOW_FACEBOOK_BUTTON_ARG, showFacebookButton);
            return this;
        }

        public FragmentBuilder_ showGoogleButton(boolean showGoogleButton) {
            args.putBoolean(SHOW_GOOGLE_BUTTON_ARG, showGoogleButton);
            return this;
        }
    }
}
