/*
 * Builds a list screen for private photo access. The adapter is created in onCreate, and
 * afterViews() runs once the list view has been found. onCreate registers the fragment with its
 * own notifier. onViewCreated fires that notifier, which calls onViewChanged to bind list from the
 * root view kept by onCreateView.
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
 * AndroidAnnotations subclass of {@link PrivatePhotoAccessFragment}: inflates R.layout.fragment_settings_block_list, binds the
 * annotated view fields by id once the view exists, then runs the afterViews() hook.
 */
public final class PrivatePhotoAccessFragment_ extends PrivatePhotoAccessFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes init_ register with it; the old notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the base class returns no view; this is the same layout resource
            // that the block list screen uses.
            contentView_ = inflater.inflate(R.layout.fragment_settings_block_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Only the view is cleared here. The adapter created in init_ stays, so a recreated view
        // gets the same adapter instance.
        list = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Created before super.onCreate, so adapter is set in the base class's onCreate and in
        // every later afterViews() call of this instance.
        adapter = new PermissionAdapter();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Null when the layout has no view with this id.
        list = hasViews.internalFindViewById(R.id.list);
        // Runs after list is bound, once for each view that onViewCreated reports.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PrivatePhotoAccessFragment> {

        @Override
        public PrivatePhotoAccessFragment build() {
            PrivatePhotoAccessFragment_ fragment_ = new PrivatePhotoAccessFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
