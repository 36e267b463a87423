/*
 * Builds the third walkthrough step: it binds profilePhoto, wires the done button, and then calls
 * afterViews(). onCreate registers the fragment with its own notifier while that notifier is
 * current. onViewCreated fires the notifier, which calls onViewChanged to look up the views under
 * the root that onCreateView stored. No arguments are read, so the builder only passes on whatever
 * bundle it collected.
 */
package com.rensavik.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of ProfileWalkthroughStep3Fragment: inflates
 * fragment_profile_walkthrough_step3, binds profilePhoto and the done button, then calls
 * afterViews().
 */
public final class ProfileWalkthroughStep3Fragment_ extends ProfileWalkthroughStep3Fragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens inline, with no separate init_ step, but it still falls between the
        // notifier swap and the restore, so the listener ends up on this fragment's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A lookup made with no root view gives null; there is no root before onCreateView and
        // none after onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the base class returns no view, and it is left
            // detached for the fragment manager to attach.
            contentView_ = inflater.inflate(R.layout.fragment_profile_walkthrough_step3, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // profilePhoto is the only field kept, so it is the only one cleared along with the root.
        profilePhoto = null;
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
        // Null if the layout lacks this id; afterViews() then sees a null profilePhoto.
        profilePhoto = hasViews.internalFindViewById(R.id.profilePhoto);
        // If the button is missing, no handler is set and onDoneClicked() cannot be reached from
        // the view.
        View view_button_done = hasViews.internalFindViewById(R.id.button_done);
        if (view_button_done != null) {
            view_button_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileWalkthroughStep3Fragment_.this.onDoneClicked();
                }
            });
        }
        // Runs after profilePhoto is bound and the done handler is attached, once for each created
        // view.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ProfileWalkthroughStep3Fragment> {

        @Override
        public ProfileWalkthroughStep3Fragment build() {
            ProfileWalkthroughStep3Fragment_ fragment_ = new ProfileWalkthroughStep3Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
