/*
 * Holds the views of the honey purchase screen as final fields set once by the constructor: a
 * Compose host for the avatar, the balance views, and a tab row over a view pager. Zero is passed
 * as the local field count, so no observed fields are reserved.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class FragmentPurchaseHoneyBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.compose.ui.platform.ComposeView avatarComposeView;
    @NonNull
    public final android.widget.ImageView honeyBadge;
    @NonNull
    public final android.widget.TextView honeyBalance;
    @NonNull
    public final android.widget.TextView honeyBalanceText;
    /**
     * The tab layout and view pager are only stored here; connecting them is left to callers.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout honeyTabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager honeyViewPager;

    public FragmentPurchaseHoneyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, androidx.compose.ui.platform.ComposeView avatarComposeView, android.widget.ImageView honeyBadge, android.widget.TextView honeyBalance, android.widget.TextView honeyBalanceText, com.google.android.material.tabs.TabLayout honeyTabs, androidx.viewpager.widget.ViewPager honeyViewPager) {
        super((Object) bindingComponent, root, 0);
        this.avatarComposeView = avatarComposeView;
        this.honeyBadge = honeyBadge;
        this.honeyBalance = honeyBalance;
        this.honeyBalanceText = honeyBalanceText;
        this.honeyTabs = honeyTabs;
        this.honeyViewPager = honeyViewPager;
    }

}
