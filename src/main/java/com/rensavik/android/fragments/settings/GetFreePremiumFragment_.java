/*
 * Subclass that supplies GetFreePremiumFragment's injected collaborators, view lookups and click
 * bindings. onCreate registers it with its own view-change notifier and fills analyticsManager,
 * client and bus. onCreateView keeps the root view, and onViewCreated fires the notifier. That
 * finds the annotated views, attaches the two click handlers, and only then calls afterViews.
 * onDestroyView clears the root and every bound view field.
 */
package com.rensavik.android.fragments.settings;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.net.HornetRESTClient_;
import com.rensavik.android.utils.AnalyticsManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetFreePremiumFragment_
        extends GetFreePremiumFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around init_, so registerOnViewChangedListener attaches
        // this fragment to its own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it creates one; otherwise it inflates the annotated layout
        // without attaching it, since the returned view is added by the fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_settings_get_free_premium, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and view fields stops them from holding the destroyed hierarchy until
        // the next onCreateView.
        contentView_ = null;
        creditsAndShareUrlView = null;
        progressIndicator = null;
        creditsView = null;
        shareUrlButton = null;
        membershipsView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
        client = HornetRESTClient_.getInstance_(getActivity());
        bus = BusProvider_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and then calls afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creates the fragment through FragmentBuilder_, whose build returns this subclass rather than
     * the base class.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        creditsAndShareUrlView = ((View) hasViews.internalFindViewById(R.id.get_free_premium_account_view));
        progressIndicator = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_indicator));
        creditsView = ((TextView) hasViews.internalFindViewById(R.id.get_free_premium_account_credits));
        shareUrlButton = ((Button) hasViews.internalFindViewById(R.id.get_free_premium_account_share_url));
        membershipsView = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        View view_terms_of_service_button = hasViews.internalFindViewById(R.id.terms_of_service_button);
        // The null checks let a layout that lacks these ids skip the listener instead of crashing.
        if (shareUrlButton != null) {
            shareUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetFreePremiumFragment_.this.onShareUrlClick();
                }
            });
        }
        if (view_terms_of_service_button != null) {
            view_terms_of_service_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetFreePremiumFragment_.this.onInvitesTermsOfServiceClick();
                }
            });
        }
        // Called last, so afterViews sees every view field already set.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, GetFreePremiumFragment>
    {


        @Override
        public GetFreePremiumFragment build() {
            GetFreePremiumFragment_ fragment_ = new GetFreePremiumFragment_();
            // The arguments collected by FragmentBuilder are attached before the fragment is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Generic form of findViewById, with the same null result when no root view is held.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }
}
