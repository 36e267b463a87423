/*
 * Builds the first profile walkthrough step, a form with name, username and age fields. onCreate
 * registers the fragment with its own notifier and reads two boolean arguments before the base
 * class's onCreate runs. onCreateView keeps the root view. onViewCreated fires the notifier, and
 * onViewChanged then finds the three fields and their three layouts, wires the next button, and
 * attaches an after-text-changed callback to each field before calling afterViews(). onDestroyView
 * clears the root and all six bound fields.
 */
package com.rensavik.android.fragments.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensavik.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of ProfileWalkthroughStep1Fragment: inflates
 * fragment_profile_walkthrough_step1, binds the name / username / age fields and their layouts,
 * reports each field's text changes and the next button, and reads the loadFacebookName /
 * loadGoogleName arguments.
 */
public final class ProfileWalkthroughStep1Fragment_ extends ProfileWalkthroughStep1Fragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so both sides use
     * the same key.
     */
    public static final String LOAD_FACEBOOK_NAME_ARG = "loadFacebookName";
    public static final String LOAD_GOOGLE_NAME_ARG = "loadGoogleName";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ and super.onCreate run; the
        // previous one is returned and restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so loadFacebookName and loadGoogleName are already
        // read when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a root and again after onDestroyView has
        // cleared it.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the base class's onCreateView returns null; attachToRoot is false
            // because the fragment manager attaches the view to container.
            contentView_ = inflater.inflate(R.layout.fragment_profile_walkthrough_step1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the old view tree; the listeners attached to its views go with it, and
        // onViewChanged adds new ones for the next view.
        contentView_ = null;
        displayName = null;
        username = null;
        age = null;
        ageLayout = null;
        usernameLayout = null;
        displayNameLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the arguments once per onCreate, not once per view, so a recreated view keeps the
        // flags from the last onCreate.
        injectFragmentArguments_();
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
        displayName = hasViews.internalFindViewById(R.id.displayName);
        username = hasViews.internalFindViewById(R.id.username);
        age = hasViews.internalFindViewById(R.id.age);
        ageLayout = hasViews.internalFindViewById(R.id.ageLayout);
        usernameLayout = hasViews.internalFindViewById(R.id.usernameLayout);
        displayNameLayout = hasViews.internalFindViewById(R.id.displayNameLayout);
        // The button is kept only as a local variable: it just needs a click handler that forwards
        // to onNextClicked().
        View view_button_next = hasViews.internalFindViewById(R.id.button_next);
        if (view_button_next != null) {
            view_button_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileWalkthroughStep1Fragment_.this.onNextClicked();
                }
            });
        }
        // A field missing from the layout is skipped, so no listener is added and nothing throws.
        // The cast is needed because addTextChangedListener is a TextView method.
        if (displayName != null) {
            ((TextView) displayName).addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Fires after every edit, including programmatic setText calls, with the
                    // Editable dropped; the handler reads the field itself if it needs the text.
                    ProfileWalkthroughStep1Fragment_.this.afterTextChangedOnDisplayName();
                }
            });
        }
        if (username != null) {
            ((TextView) username).addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    ProfileWalkthroughStep1Fragment_.this.afterTextChangedOnUsername();
                }
            });
        }
        if (age != null) {
            ((TextView) age).addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    ProfileWalkthroughStep1Fragment_.this.afterTextChangedOnAge();
                }
            });
        }
        // The watchers are attached before afterViews(), so any text that afterViews() puts into
        // the three fields also reaches the after-text-changed handlers.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // containsKey guards each read: an absent key keeps the field's current value rather
            // than forcing false.
            if (args_.containsKey(LOAD_FACEBOOK_NAME_ARG)) {
                loadFacebookName = args_.getBoolean(LOAD_FACEBOOK_NAME_ARG);
            }
            if (args_.containsKey(LOAD_GOOGLE_NAME_ARG)) {
                loadGoogleName = args_.getBoolean(LOAD_GOOGLE_NAME_ARG);
            }
        }
    }

    /** A TextWatcher that only reports afterTextChanged. */
    private abstract static class AfterTextWatcher implements TextWatcher {
        /**
         * Empty on purpose: each subclass overrides only afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ProfileWalkthroughStep1Fragment> {

        @Override
        public ProfileWalkthroughStep1Fragment build() {
            ProfileWalkthroughStep1Fragment_ fragment_ = new ProfileWalkthroughStep1Fragment_();
            // Both flags reach the fragment only through this bundle, which onCreate reads back.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under the same key that injectFragmentArguments_ reads; returning this lets calls
         * be chained before build().
         */
        public FragmentBuilder_ loadFacebookName(boolean loadFacebookName) {
            args.putBoolean(LOAD_FACEBOOK_NAME_ARG, loadFacebookName);
            return this;
        }

        public FragmentBuilder_ loadGoogleName(boolean loadGoogleName) {
            args.putBoolean(LOAD_GOOGLE_NAME_ARG, loadGoogleName);
            return this;
        }
    }
}
