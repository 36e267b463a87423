/*
 * Concrete report view that inflates its own layout, binds the spinner and description, and runs
 * the parent's setup hooks in order. The constructor calls afterInject while this instance's
 * notifier is current and registered as a listener. Inflation then fires the notifier, which binds
 * the views in onViewChanged and calls afterViews.
 */
package com.rensavik.android.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportDialogView_
    extends ReportDialogView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReportDialogView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made with new stays empty until onFinishInflate runs, so build makes that call.
     */
    public static ReportDialogView build(Context context) {
        ReportDialogView_ instance = new ReportDialogView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes repeat calls skip inflation and notification, so the layout's children
        // are added only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_report, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        spinner = (Spinner) hasViews.internalFindViewById(R.id.spinner);
        description = (EditText) hasViews.internalFindViewById(R.id.description);
        afterViews();
    }

}
