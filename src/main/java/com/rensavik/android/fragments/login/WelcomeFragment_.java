/*
 * Adds view setup, argument injection and a builder on top of WelcomeFragment. onCreate copies the
 * showBackButton argument into the parent's field and registers this object with its own notifier;
 * after the view is created the notifier triggers onViewChanged, which stores the back, later,
 * signup and login buttons in the parent's fields, attaches click handlers, then runs the parent's
 * two button init methods. Those fields are valid only between onViewCreated and onDestroyView.
 */
package com.rensavik.android.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeFragment_
    extends WelcomeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bundle key shared by the builder's showBackButton setter and injectFragmentArguments_, so
     * both sides must use this constant.
     */
    public final static String SHOW_BACK_BUTTON_ARG = "showBackButton";

    public WelcomeFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        } else {
            return (T)contentView_.findViewById(id);
        }
    }

    /**
     * Runs inside onCreate before super.onCreate, so showBackButton already holds the argument
     * value when the parent's onCreate executes.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    /**
     * Falls back to inflating the welcome layout only when the parent returns no view; the
     * container attaches it, hence attachToRoot false.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_welcome, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The button fields are cleared with the content view so no destroyed views are retained;
        // onViewChanged reassigns them for the next view.
        backButton = null;
        laterButton = null;
        signupButton = null;
        loginButton = null;
    }

    /**
     * Found buttons are kept in the parent's fields, not locals, so the parent's own methods can
     * use them later.
     */
    public void onViewChanged(HasViews hasViews) {
        backButton = hasViews.internalFindViewById(R.id.button_back);
        laterButton = hasViews.internalFindViewById(R.id.later);
        signupButton = hasViews.internalFindViewById(R.id.button_signup);
        loginButton = hasViews.internalFindViewById(R.id.button_login);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WelcomeFragment_.this.back$app_productionRelease();
                }
            });
        }
        if (signupButton != null) {
            signupButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WelcomeFragment_.this.signUp$app_productionRelease();
                }
            });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WelcomeFragment_.this.login$app_productionRelease();
                }
            });
        }
        if (laterButton != null) {
            laterButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    WelcomeFragment_.this.later$app_productionRelease();
                }
            });
        }

        // Both init calls come after every field is assigned and every listener attached, so they
        // see this view's buttons, any of which may be null.
        initBackButton$app_productionRelease();

        initLaterButton$app_productionRelease();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ land here; the
        // prior notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * With no arguments bundle, or no showBackButton key, the field keeps its existing value; only
     * a present key overwrites it.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(SHOW_BACK_BUTTON_ARG)) {
                showBackButton = args_.getBoolean(SHOW_BACK_BUTTON_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WelcomeFragment>
    {


        public WelcomeFragment build() {
            WelcomeFragment_ fragment_ = new WelcomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Example: builder().showBackButton(true).build() stores true under SHOW_BACK_BUTTON_ARG,
         * which injectFragmentArguments_ copies into showBackButton during onCreate.
         */
        public FragmentBuilder_ showBackButton(boolean showBackButton) {
            args.putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton);
            return this;
        }
    }

}
