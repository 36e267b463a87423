/*
 * Binds the debug settings layout to its views without binding any data. A static table gives each
 * of 38 view ids a slot number, and the constructor hands the views it receives to the parent
 * binding. One dirty flag records whether a rebind is pending: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reads it. Every access to the flag
 * in these methods happens while holding the lock on this binding.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityDebugSettingsBindingImpl extends ActivityDebugSettingsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Pairs each R.id value with a distinct slot from 1 to 38, in listing order rather than
        // constructor order; for example R.id.toolbar gets 1 and R.id.logTextView gets 38. No
        // entry uses slot 0, and the table is filled once at class load, so it is never null
        // despite the annotation.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.infoTextView, 2);
        sViewsWithIds.put(R.id.onboardingSwitch, 3);
        sViewsWithIds.put(R.id.composeView, 4);
        sViewsWithIds.put(R.id.v8Switch, 5);
        sViewsWithIds.put(R.id.v8VerificationSwitch, 6);
        sViewsWithIds.put(R.id.v8VerificationFreeSwitch, 7);
        sViewsWithIds.put(R.id.secondComposeView, 8);
        sViewsWithIds.put(R.id.vlsLoadedUserEventDeepLink, 9);
        sViewsWithIds.put(R.id.vlsLoadedUserEventPostApi, 10);
        sViewsWithIds.put(R.id.googlePlayIntegrity, 11);
        sViewsWithIds.put(R.id.injectablePaywallFrequency, 12);
        sViewsWithIds.put(R.id.injectablePaywallOffset, 13);
        sViewsWithIds.put(R.id.injectablePaywallButton, 14);
        sViewsWithIds.put(R.id.onBoardingAgeSignUpErrorButton, 15);
        sViewsWithIds.put(R.id.atomicAdConfigSwitch, 16);
        sViewsWithIds.put(R.id.advertisingFirebase, 17);
        sViewsWithIds.put(R.id.yandexAdPreviewTextView, 18);
        sViewsWithIds.put(R.id.nimbusAdPreviewTextView, 19);
        sViewsWithIds.put(R.id.appLovinAdPreviewTextView, 20);
        sViewsWithIds.put(R.id.pangleAdPreviewTextView, 21);
        sViewsWithIds.put(R.id.uiButton, 22);
        sViewsWithIds.put(R.id.forceGDPR, 23);
        sViewsWithIds.put(R.id.unlockMoreUsersUnlockGridSwitch, 24);
        sViewsWithIds.put(R.id.premiumUnbundlingSwitch, 25);
        sViewsWithIds.put(R.id.paywallFirebase, 26);
        sViewsWithIds.put(R.id.paywallsSubscriptionFirebase, 27);
        sViewsWithIds.put(R.id.paywallsSubscriptionAsset, 28);
        sViewsWithIds.put(R.id.webHostsFirebase, 29);
        sViewsWithIds.put(R.id.logEventsSwitch, 30);
        sViewsWithIds.put(R.id.forceTabletSwitch, 31);
        sViewsWithIds.put(R.id.adTestModeToggle, 32);
        sViewsWithIds.put(R.id.adTitle, 33);
        sViewsWithIds.put(R.id.adConfig, 34);
        sViewsWithIds.put(R.id.adSave, 35);
        sViewsWithIds.put(R.id.adReset, 36);
        sViewsWithIds.put(R.id.adWarn, 37);
        sViewsWithIds.put(R.id.logTextView, 38);
    }

    /**
     * The view parameters are sorted by name and this class stores none of them. Arguments are
     * matched by position, so a new view must take the same place in the super call.
     */
    public ActivityDebugSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, EditText adConfig
            , Button adReset, Button adSave, SwitchCompat adTestModeToggle
            , TextView adTitle, TextView adWarn, TextView advertisingFirebase, SwitchCompat atomicAdConfigSwitch
            , ComposeView composeView, SwitchCompat forceGDPR, SwitchCompat forceTabletSwitch
            , TextView googlePlayIntegrity, TextView infoTextView, TextView injectablePaywallButton
            , EditText injectablePaywallFrequency, EditText injectablePaywallOffset, SwitchCompat logEventsSwitch
            , TextView logTextView, TextView nimbusAdPreviewTextView, SwitchCompat onboardingSwitch
            , TextView pangleAdPreviewTextView, TextView paywallFirebase, TextView paywallsSubscriptionAsset
            , TextView paywallsSubscriptionFirebase, SwitchCompat premiumUnbundlingSwitch
            , ComposeView secondComposeView, Toolbar toolbar, TextView uiButton
            , SwitchCompat unlockMoreUsersUnlockGridSwitch, SwitchCompat v8Switch
            , SwitchCompat v8VerificationFreeSwitch, SwitchCompat v8VerificationSwitch
            , TextView vlsLoadedUserEventDeepLink, TextView vlsLoadedUserEventPostApi, TextView webHostsFirebase
            , TextView yandexAdPreviewTextView) {
        super(bindingComponent, root, adConfig
            , adReset, adSave, adTestModeToggle
            , adTitle, adWarn, advertisingFirebase, atomicAdConfigSwitch
            , composeView, forceGDPR, forceTabletSwitch
            , googlePlayIntegrity, infoTextView, injectablePaywallButton
            , injectablePaywallFrequency, injectablePaywallOffset, logEventsSwitch
            , logTextView, nimbusAdPreviewTextView, onboardingSwitch
            , pangleAdPreviewTextView, paywallFirebase, paywallsSubscriptionAsset
            , paywallsSubscriptionFirebase, premiumUnbundlingSwitch
            , secondComposeView, toolbar, uiButton
            , unlockMoreUsersUnlockGridSwitch, v8Switch
            , v8VerificationFreeSwitch, v8VerificationSwitch
            , vlsLoadedUserEventDeepLink, vlsLoadedUserEventPostApi, webHostsFirebase
            , yandexAdPreviewTextView);
    }
    @Override
    public final void executeBindings() {
        // Nothing is bound, so a rebind only resets the flag to 0, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; it stays set until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it asks the ViewDataBinding base to schedule a
        // rebind.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; it is read under the same lock that guards the
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and every call, even
        // with null, returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
