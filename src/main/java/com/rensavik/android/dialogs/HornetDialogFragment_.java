/*
 * Dialog fragment subclass that keeps its content view so view-change listeners can look up child
 * views in it. onCreate makes this instance's notifier the current one while init_ runs, then
 * restores the previous notifier, so any listener registered during init attaches here.
 * onCreateView keeps the view the parent returns, onViewCreated fires the notifier, and
 * onDestroyView drops the reference. New instances come from builder(), whose build() puts the
 * builder's arguments on a fresh fragment.
 */
package com.rensavik.android.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HornetDialogFragment_
    extends HornetDialogFragment
    implements HasViews
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no view to search, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static HornetDialogFragment_.FragmentBuilder_ builder() {
        return new HornetDialogFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HornetDialogFragment_.FragmentBuilder_, HornetDialogFragment>
    {


        @Override
        public HornetDialogFragment build() {
            HornetDialogFragment_ fragment_ = new HornetDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
