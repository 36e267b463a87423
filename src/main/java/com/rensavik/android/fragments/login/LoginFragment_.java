/*
 * Subclass of LoginFragment that carries out at run time what its annotations declare. onCreate
 * installs this fragment's own view notifier while init_ builds the preferences, reads the
 * hadUdidAccountBefore argument and fetches the shared analytics, client and bus instances, then
 * restores the previous notifier. After onCreateView supplies the fragment_login layout,
 * onViewCreated fires onViewChanged. That method binds the two fields, attaches click listeners
 * for the five buttons and runs the two @AfterViews methods. onDestroyView drops every view
 * reference, and FragmentBuilder_ packs arguments into the Bundle that is read back on creation.
 */
package com.rensavik.android.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rensavik.android.R;
import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.net.HornetRESTClient_;
import com.rensavik.android.utils.AnalyticsManager_;
import com.rensavik.android.utils.Prefs_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment_ extends com.rensavik.android.fragments.login.LoginFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder's setter and injectFragmentArguments_, so both sides must
     * use this constant.
     */
    public static final String HAD_UDID_ACCOUNT_BEFORE_ARG = "hadUdidAccountBefore";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public LoginFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // swapping in onViewChangedNotifier_ first ties this fragment to its own notifier;
        // restoring the previous one afterwards leaves the shared state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so prefs, client, bus and the argument are already set
        // for anything the superclass chain does in onCreate.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority; only when it returns null is fragment_login
        // inflated, with attachToRoot false because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed views be collected while the fragment
        // instance lives on, for example on the back stack; onViewChanged rebinds them on the next
        // view creation.
        contentView_ = null;
        emailEdit = null;
        passwordEdit = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Built in onCreate rather than on view creation, so prefs exists before initEmailEdit
        // reads it.
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
        client = HornetRESTClient_.getInstance_(getActivity());
        bus = BusProvider_.getInstance_(getActivity());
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
        // Each lookup returns null when the layout lacks the id; listeners below are attached only
        // to views that were found, while the two fields are assigned even if null.
        View view_edit_email = (View) hasViews.internalFindViewById(R.id.edit_email);
        View view_button_back = (View) hasViews.internalFindViewById(R.id.button_back);
        View view_button_fb = (View) hasViews.internalFindViewById(R.id.button_fb);
        View view_button_gplus = (View) hasViews.internalFindViewById(R.id.button_gplus);
        View view_button_signup = (View) hasViews.internalFindViewById(R.id.button_signup);
        View view_reset_password = (View) hasViews.internalFindViewById(R.id.reset_password);
        emailEdit = ((EditText) view_edit_email);
        passwordEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_password));
        if (view_button_back != null) {
            view_button_back.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginFragment_.this.back();
                }
            });
        }
        if (view_button_fb != null) {
            view_button_fb.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginFragment_.this.loginFb();
                }
            });
        }
        if (view_button_gplus!= null) {
            view_button_gplus.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginFragment_.this.loginGPlus();
                }
            });
        }
        if (view_button_signup != null) {
            view_button_signup.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginFragment_.this.signIn();
                }
            });
        }
        if (view_reset_password != null) {
            view_reset_password.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginFragment_.this.resetPassword();
                }
            });
        }
        // Called after all bindings because both methods use the fields; the password setup runs
        // before the email prefill.
        initPasswordEdit();
        initEmailEdit();
    }

    private void injectFragmentArguments_() {
        // With no arguments or no key, hadUdidAccountBefore keeps its declared default of false.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(HAD_UDID_ACCOUNT_BEFORE_ARG)) {
                hadUdidAccountBefore = args_.getBoolean(HAD_UDID_ACCOUNT_BEFORE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, com.rensavik.android.fragments.login.LoginFragment>
    {


        @Override
        public com.rensavik.android.fragments.login.LoginFragment build() {
            // Building this subclass rather than LoginFragment itself is what brings in the
            // injection and view wiring above; args holds whatever the setters stored.
            LoginFragment_ fragment_ = new LoginFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ hadUdidAccountBefore(boolean hadUdidAccountBefore) {
            args.putBoolean(HAD_UDID_ACCOUNT_BEFORE_ARG, hadUdidAccountBefore);
            return this;
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatch between T and the real view type surfaces as
        // ClassCastException where the caller uses the result.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }
}
