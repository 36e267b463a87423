/*
 * Adds view setup and a builder on top of SignupFragment: the signup layout is inflated when the
 * parent supplies no view, and the back, button_fb, button_gplus and signup buttons are wired to
 * the parent's handlers. onCreate registers this object with its own notifier, onViewCreated fires
 * it, and the resulting onViewChanged call looks buttons up through internalFindViewById against
 * the stored content view.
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

public final class SignupFragment_ extends SignupFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public SignupFragment_() {
    }

    /**
     * Each call returns a new builder whose build() creates a SignupFragment_ carrying the
     * builder's args bundle as its arguments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Returns null before onCreateView has run and after onDestroyView, which is why every lookup
     * in onViewChanged is null-checked.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        } else {
            return (T)contentView_.findViewById(id);
        }
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The parent's view wins if it returns one; otherwise the layout is inflated with attachToRoot
     * false, because the fragment machinery adds the returned view to the container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_signup, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed hierarchy be released and makes later lookups
        // return null instead of stale views.
        contentView_ = null;
    }

    /**
     * A button id absent from the layout yields null, and that button simply gets no click
     * listener.
     */
    public void onViewChanged(HasViews hasViews) {
        View backButton = hasViews.internalFindViewById(R.id.button_back);
        View signupFb = hasViews.internalFindViewById(R.id.button_fb);
        View signupGoogle = hasViews.internalFindViewById(R.id.button_gplus);
        View signupButton = hasViews.internalFindViewById(R.id.button_signup);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignupFragment_.this.back$app_productionRelease();
                }
            });
        }
        if (signupFb != null) {
            signupFb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignupFragment_.this.signupFb$app_productionRelease();
                }
            });
        }
        if (signupGoogle != null) {
            signupGoogle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignupFragment_.this.signupGoogle$app_productionRelease();
                }
            });
        }
        if (signupButton != null) {
            signupButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignupFragment_.this.signUp$app_productionRelease();
                }
            });
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow view creation so onViewChanged can find the buttons; the listener was
        // registered on this notifier during onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ adds listeners to whichever notifier is current, so
        // this instance's notifier is swapped in before init_ and the previous one restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SignupFragment>
    {


        public SignupFragment build() {
            SignupFragment_ fragment_ = new SignupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
