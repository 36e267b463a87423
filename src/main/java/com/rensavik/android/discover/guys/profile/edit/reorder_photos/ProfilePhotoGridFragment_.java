/*
 * Subclass of ProfilePhotoGridFragment that runs its setup hooks in lifecycle order. In onCreate
 * it registers with a view notifier, reads the "mode" argument, creates the grid photo adapter and
 * calls afterInject. onCreateView inflates the grid layout when the superclass supplies none, and
 * onViewCreated then fills list, addMorePhotosButton and footerTextView and calls afterViews.
 * onDestroyView clears those references, and the builder creates instances carrying a mode
 * argument.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfilePhotoGridFragment_
        extends ProfilePhotoGridFragment
        implements HasViews, OnViewChangedListener {
    public static final String MODE_ARG = "mode";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ goes to it;
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is set only between onCreateView and onDestroyView, so lookups outside that
        // span return null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the grid layout is inflated only when it
        // returns null, with attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_settings_photo_grid, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // View fields are cleared because the fragment can outlive its view; onViewChanged assigns
        // them again for the next view.
        list = null;
        addMorePhotosButton = null;
        footerTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before afterInject, so mode already holds its argument value when
        // afterInject runs.
        injectFragmentArguments_();
        adapter = ProfileSettingsGridPhotoAdapter_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, so the view fields are filled only once the
        // view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfilePhotoGridFragment_.FragmentBuilder_ builder() {
        return new ProfilePhotoGridFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        addMorePhotosButton = ((Button) hasViews.internalFindViewById(R.id.addMorePhotosButton));
        footerTextView = ((TextView) hasViews.internalFindViewById(R.id.footerTextView));
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // If the key is absent, or there are no arguments, mode keeps whatever value it had.
            if (args_.containsKey("mode")) {
                mode = args_.getInt("mode");
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ProfilePhotoGridFragment_.FragmentBuilder_, ProfilePhotoGridFragment> {
        @Override
        public ProfilePhotoGridFragment build() {
            ProfilePhotoGridFragment_ fragment_ = new ProfilePhotoGridFragment_();
            // The args bundle holds whatever the setters put in, for example "mode" set to 550,
            // which init_ reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProfilePhotoGridFragment_.FragmentBuilder_ mode(int mode) {
            args.putInt("mode", mode);
            return this;
        }
    }
}
