/*
 * Holds typed references to 36 views of the debug settings layout: 17 TextViews, 11 SwitchCompat
 * toggles, 3 EditTexts, 2 Buttons, 2 ComposeView hosts and a Toolbar. The constructor receives all
 * of them with parameters sorted by field name, and stores each one in its final field. Because
 * the base class is told there are no observed fields, the binding holds references only and does
 * no data binding of its own. Code that drives the screen reads and writes these views directly
 * through the fields.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("Unused")
public abstract class ActivityDebugSettingsBinding extends ViewDataBinding {

    /**
     * One of three EditText fields; the binding keeps no copy of their text, so entered values
     * must be read from the widgets.
     */
    @NonNull
    public final EditText adConfig;

    @NonNull
    public final Button adReset;

    @NonNull
    public final Button adSave;

    /**
     * One of eleven SwitchCompat fields; their checked state lives only in the widgets, because
     * nothing in this class stores or restores it.
     */
    @NonNull
    public final SwitchCompat adTestModeToggle;

    @NonNull
    public final TextView adWarn;

    @NonNull
    public final TextView advertisingFirebase;

    @NonNull
    public final TextView appLovinAdPreviewTextView;

    @NonNull
    public final SwitchCompat atomicAdConfigSwitch;

    /**
     * One of two ComposeView hosts; the binding holds only the view, so nothing is shown until
     * screen code sets its content.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final SwitchCompat forceGDPR;

    @NonNull
    public final SwitchCompat forceTabletSwitch;

    @NonNull
    public final TextView googlePlayIntegrity;

    @NonNull
    public final TextView infoTextView;

    /**
     * Declared as TextView rather than Button, like uiButton and onBoardingAgeSignUpErrorButton,
     * so without a cast only TextView members are available.
     */
    @NonNull
    public final TextView injectablePaywallButton;

    @NonNull
    public final EditText injectablePaywallFrequency;

    @NonNull
    public final EditText injectablePaywallOffset;

    @NonNull
    public final SwitchCompat logEventsSwitch;

    @NonNull
    public final TextView nimbusAdPreviewTextView;

    @NonNull
    public final TextView onBoardingAgeSignUpErrorButton;

    @NonNull
    public final SwitchCompat onboardingSwitch;

    @NonNull
    public final TextView pangleAdPreviewTextView;

    @NonNull
    public final TextView paywallFirebase;

    @NonNull
    public final TextView paywallsSubscriptionAsset;

    @NonNull
    public final TextView paywallsSubscriptionFirebase;

    @NonNull
    public final SwitchCompat premiumUnbundlingSwitch;

    @NonNull
    public final ComposeView secondComposeView;

    /**
     * An AppCompat Toolbar, the type that an AppCompatActivity can install as its action bar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView uiButton;

    @NonNull
    public final SwitchCompat unlockMoreUsersUnlockGridSwitch;

    @NonNull
    public final SwitchCompat v8Switch;

    @NonNull
    public final SwitchCompat v8VerificationFreeSwitch;

    @NonNull
    public final SwitchCompat v8VerificationSwitch;

    @NonNull
    public final TextView vlsLoadedUserEventDeepLink;

    @NonNull
    public final TextView vlsLoadedUserEventPostApi;

    @NonNull
    public final TextView webHostsFirebase;

    @NonNull
    public final TextView yandexAdPreviewTextView;

    /**
     * Parameters follow the case-sensitive alphabetical order of the field names, and each one is
     * stored in the field of the same name. A caller that swaps two arguments of the same type,
     * such as two SwitchCompat values, still compiles but binds each field to the wrong view.
     */
    public ActivityDebugSettingsBinding(DataBindingComponent _bindingComponent, View _root,
            EditText adConfig, Button adReset, Button adSave,
            SwitchCompat adTestModeToggle, TextView adWarn, TextView advertisingFirebase,
            TextView appLovinAdPreviewTextView, SwitchCompat atomicAdConfigSwitch,
            ComposeView composeView, SwitchCompat forceGDPR, SwitchCompat forceTabletSwitch,
            TextView googlePlayIntegrity, TextView infoTextView,
            TextView injectablePaywallButton, EditText injectablePaywallFrequency,
            EditText injectablePaywallOffset, SwitchCompat logEventsSwitch,
            TextView nimbusAdPreviewTextView, TextView onBoardingAgeSignUpErrorButton,
            SwitchCompat onboardingSwitch, TextView pangleAdPreviewTextView,
            TextView paywallFirebase, TextView paywallsSubscriptionAsset,
            TextView paywallsSubscriptionFirebase, SwitchCompat premiumUnbundlingSwitch,
            ComposeView secondComposeView, Toolbar toolbar, TextView uiButton,
            SwitchCompat unlockMoreUsersUnlockGridSwitch, SwitchCompat v8Switch,
            SwitchCompat v8VerificationFreeSwitch, SwitchCompat v8VerificationSwitch,
            TextView vlsLoadedUserEventDeepLink, TextView vlsLoadedUserEventPostApi,
            TextView webHostsFirebase, TextView yandexAdPreviewTextView) {
        // The 0 declares no observed fields, so every field is a plain view reference that never
        // changes after construction.
        super(_bindingComponent, _root, 0);
        this.adConfig = adConfig;
        this.adReset = adReset;
        this.adSave = adSave;
        this.adTestModeToggle = adTestModeToggle;
        this.adWarn = adWarn;
        this.advertisingFirebase = advertisingFirebase;
        this.appLovinAdPreviewTextView = appLovinAdPreviewTextView;
        this.atomicAdConfigSwitch = atomicAdConfigSwitch;
        this.composeView = composeView;
        this.forceGDPR = forceGDPR;
        this.forceTabletSwitch = forceTabletSwitch;
        this.googlePlayIntegrity = googlePlayIntegrity;
        this.infoTextView = infoTextView;
        this.injectablePaywallButton = injectablePaywallButton;
        this.injectablePaywallFrequency = injectablePaywallFrequency;
        this.injectablePaywallOffset = injectablePaywallOffset;
        this.logEventsSwitch = logEventsSwitch;
        this.nimbusAdPreviewTextView = nimbusAdPreviewTextView;
        this.onBoardingAgeSignUpErrorButton = onBoardingAgeSignUpErrorButton;
        this.onboardingSwitch = onboardingSwitch;
        this.pangleAdPreviewTextView = pangleAdPreviewTextView;
        this.paywallFirebase = paywallFirebase;
        this.paywallsSubscriptionAsset = paywallsSubscriptionAsset;
        this.paywallsSubscriptionFirebase = paywallsSubscriptionFirebase;
        this.premiumUnbundlingSwitch = premiumUnbundlingSwitch;
        this.secondComposeView = secondComposeView;
        this.toolbar = toolbar;
        this.uiButton = uiButton;
        this.unlockMoreUsersUnlockGridSwitch = unlockMoreUsersUnlockGridSwitch;
        this.v8Switch = v8Switch;
        this.v8VerificationFreeSwitch = v8VerificationFreeSwitch;
        this.v8VerificationSwitch = v8VerificationSwitch;
        this.vlsLoadedUserEventDeepLink = vlsLoadedUserEventDeepLink;
        this.vlsLoadedUserEventPostApi = vlsLoadedUserEventPostApi;
        this.webHostsFirebase = webHostsFirebase;
        this.yandexAdPreviewTextView = yandexAdPreviewTextView;
    }
}
