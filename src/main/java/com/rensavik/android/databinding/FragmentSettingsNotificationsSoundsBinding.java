/*
 * Holds direct references to the views of the notification and sound settings screen, so fragment
 * code can read and change them without searching the view tree. The subclass finds each view and
 * passes it to the constructor, which stores it in a final field. The widgets are chat settings
 * (sound, vibration, LED and priority), an in-app vibration switch, and value labels for each kind
 * of push event. The references never change after construction, and no layout variables are
 * declared, so these views are all the binding exposes.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so only the subclass, which knows how to locate the views, creates instances; callers
 * hold them through this type.
 */
public abstract class FragmentSettingsNotificationsSoundsBinding extends ViewDataBinding {
    public static final /* synthetic */ int $r8$clinit = 0;
    /**
     * Container for the chat-specific rows; the subclass takes it from slot 17 of the mapped view
     * array.
     */
    @NonNull
    public final LinearLayout settingsNotificationsChatGroup;
    @NonNull
    public final TextView settingsNotificationsChatPriorityValue;
    @NonNull
    public final LinearLayout settingsNotificationsChatSoundGroup;
    /**
     * Typed only as View, so without a cast only plain View operations such as changing visibility
     * are available.
     */
    @NonNull
    public final View settingsNotificationsChatSoundGroupDivider;
    @NonNull
    public final TextView settingsNotificationsChatSoundValue;
    /**
     * Each switch has a FrameLayout wrapper field next to it, so code can reach both the switch
     * and the frame around it.
     */
    @NonNull
    public final SwitchCompat settingsNotificationsChatUseHornetSoundSwitch;
    @NonNull
    public final FrameLayout settingsNotificationsChatUseHornetSoundWrapper;
    @NonNull
    public final SwitchCompat settingsNotificationsChatUseLedSwitch;
    @NonNull
    public final FrameLayout settingsNotificationsChatUseLedWrapper;
    @NonNull
    public final TextView settingsNotificationsChatVibrateValue;
    @NonNull
    public final LinearLayout settingsNotificationsGroup;
    @NonNull
    public final SwitchCompat settingsNotificationsInAppVibrateSwitch;
    @NonNull
    public final FrameLayout settingsNotificationsInAppVibrateWrapper;
    /**
     * The push value labels arrive as textView4 to textView10 in field order, but the subclass
     * draws them from scattered slots (8, 14, 6, 16, 4, 12, 10).
     */
    @NonNull
    public final TextView settingsNotificationsPushChatMessageValue;
    @NonNull
    public final TextView settingsNotificationsPushCommentsOnActivityValue;
    @NonNull
    public final TextView settingsNotificationsPushFollowValue;
    @NonNull
    public final TextView settingsNotificationsPushLikesToCommentsValue;
    @NonNull
    public final TextView settingsNotificationsPushLikesToProfileOrPhotoValue;
    @NonNull
    public final TextView settingsNotificationsPushPrivatePhotoRequestsValue;
    @NonNull
    public final TextView settingsNotificationsPushStingsOrStickersValue;

    /**
     * The view parameters are positional and must arrive in exactly this order; the subclass
     * supplies them by array slot, for example slot 34 as textView and slot 21 as textView3, so
     * swapping two arguments of the same type would store the wrong view under a field without any
     * error.
     */
    public FragmentSettingsNotificationsSoundsBinding(DataBindingComponent obj, View view, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, View view2, TextView textView2, SwitchCompat switchCompat, FrameLayout frameLayout, SwitchCompat switchCompat2, FrameLayout frameLayout2, TextView textView3, LinearLayout linearLayout3, SwitchCompat switchCompat3, FrameLayout frameLayout3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        // The 0 tells the base class that no observable fields need listeners, which matches
        // onFieldChange in the subclass always returning false.
        super(obj, view, 0);
        this.settingsNotificationsChatGroup = linearLayout;
        this.settingsNotificationsChatPriorityValue = textView;
        this.settingsNotificationsChatSoundGroup = linearLayout2;
        this.settingsNotificationsChatSoundGroupDivider = view2;
        this.settingsNotificationsChatSoundValue = textView2;
        this.settingsNotificationsChatUseHornetSoundSwitch = switchCompat;
        this.settingsNotificationsChatUseHornetSoundWrapper = frameLayout;
        this.settingsNotificationsChatUseLedSwitch = switchCompat2;
        this.settingsNotificationsChatUseLedWrapper = frameLayout2;
        this.settingsNotificationsChatVibrateValue = textView3;
        this.settingsNotificationsGroup = linearLayout3;
        this.settingsNotificationsInAppVibrateSwitch = switchCompat3;
        this.settingsNotificationsInAppVibrateWrapper = frameLayout3;
        this.settingsNotificationsPushChatMessageValue = textView4;
        this.settingsNotificationsPushCommentsOnActivityValue = textView5;
        this.settingsNotificationsPushFollowValue = textView6;
        this.settingsNotificationsPushLikesToCommentsValue = textView7;
        this.settingsNotificationsPushLikesToProfileOrPhotoValue = textView8;
        this.settingsNotificationsPushPrivatePhotoRequestsValue = textView9;
        this.settingsNotificationsPushStingsOrStickersValue = textView10;
    }
}
