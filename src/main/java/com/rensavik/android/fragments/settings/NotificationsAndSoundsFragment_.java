/*
 * Subclass of NotificationsAndSoundsFragment that supplies the notifications-and-sounds view,
 * binds the parent's view fields by ID and connects each row and switch to the parent's handler
 * methods. In onCreate, this instance's notifier is made current so init_ can register the
 * fragment as its listener, and the earlier notifier is then put back. onCreateView stores the
 * root view. onViewCreated fires the notifier, which calls onViewChanged: it looks up views
 * against that root through internalFindViewById, attaches listeners and ends with afterViews.
 * onDestroyView clears the root and every bound field, and builder() creates this subclass with
 * arguments.
 */
package com.rensavik.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.rensavik.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationsAndSoundsFragment_ extends NotificationsAndSoundsFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView and the only source for internalFindViewById lookups; it
     * is null before the view exists and again after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier: a listener registered while it is the current notifier is called when
     * onViewCreated notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current first means registerOnViewChangedListener in
        // init_ adds this fragment to onViewChangedNotifier_ rather than to whatever notifier was
        // current. The earlier notifier is saved so it can be restored after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the registration is already in place. Any
        // registration made during super.onCreate also goes to this fragment's notifier while it
        // is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Gives null rather than throwing when no root view exists, which the null checks in
     * onViewChanged rely on. The cast is unchecked: T is inferred from the field being assigned,
     * so a view of another type only fails with a ClassCastException at that assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_ .findViewById(id);
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        // The parent gets the first chance to supply the view. The layout is inflated only when it
        // returns null, with attachToRoot false because the fragment's container adds the returned
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_settings_notifications_sounds, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulling every view field lets the fragment outlive its view, for example while kept
        // without one, without holding the old view tree. The next onCreateView and onViewCreated
        // bind all of them again.
        super.onDestroyView();
        contentView_ = null;
        notificationsGroup = null;
        pushLikesToProfileOrPhotoValue = null;
        pushFollowValue = null;
        pushChatMessageValue = null;
        pushStingsOrStickersValue = null;
        pushPrivatePhotoRequestsValue = null;
        pushCommentOnActivity = null;
        pushLikesToComment = null;
        chatGroup = null;
        chatVibrateValue = null;
        chatUseHornetSoundSwitch = null;
        chatSoundGroupDivider = null;
        chatSoundValue = null;
        chatSoundGroup = null;
        chatUseLEDSwitch = null;
        chatPriorityValue = null;
        inAppVibrateSwitch = null;
    }

    /**
     * savedInstanceState is not used here; the only work is registering this fragment with the
     * notifier that onCreate made current.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, then the notification calls onViewChanged with this fragment as the
        // HasViews. Its lookups therefore search contentView_, which onCreateView set just before.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments; see FragmentBuilder_.build below.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned from a lookup in the current root view, so an ID that the layout
        // lacks leaves its field null rather than failing.
        notificationsGroup = hasViews.internalFindViewById(R.id.settings_notifications_group);
        pushLikesToProfileOrPhotoValue = hasViews.internalFindViewById(R.id.settings_notifications_push_likes_to_profile_or_photo_value);
        pushFollowValue = hasViews.internalFindViewById(R.id.settings_notifications_push_follow_value);
        pushChatMessageValue = hasViews.internalFindViewById(R.id.settings_notifications_push_chat_message_value);
        pushStingsOrStickersValue = hasViews.internalFindViewById(R.id.settings_notifications_push_stings_or_stickers_value);
        pushPrivatePhotoRequestsValue = hasViews.internalFindViewById(R.id.settings_notifications_push_private_photo_requests_value);
        pushCommentOnActivity = hasViews.internalFindViewById(R.id.settings_notifications_push_comments_on_activity_value);
        pushLikesToComment = hasViews.internalFindViewById(R.id.settings_notifications_push_likes_to_comments_value);
        chatGroup = hasViews.internalFindViewById(R.id.settings_notifications_chat_group);
        chatVibrateValue = hasViews.internalFindViewById(R.id.settings_notifications_chat_vibrate_value);
        chatUseHornetSoundSwitch = hasViews.internalFindViewById(R.id.settings_notifications_chat_use_hornet_sound_switch);
        chatSoundGroupDivider = hasViews.internalFindViewById(R.id.settings_notifications_chat_sound_group_divider);
        chatSoundValue = hasViews.internalFindViewById(R.id.settings_notifications_chat_sound_value);
        chatSoundGroup = hasViews.internalFindViewById(R.id.settings_notifications_chat_sound_group);
        chatUseLEDSwitch = hasViews.internalFindViewById(R.id.settings_notifications_chat_use_led_switch);
        chatPriorityValue = hasViews.internalFindViewById(R.id.settings_notifications_chat_priority_value);
        inAppVibrateSwitch = hasViews.internalFindViewById(R.id.settings_notifications_in_app_vibrate_switch);

        // These row views are looked up only to receive click listeners and are not kept as
        // fields, so onDestroyView has nothing to clear for them.
        View view_settings_notifications_push_likes_to_profile_or_photo_group = hasViews.internalFindViewById(R.id.settings_notifications_push_likes_to_profile_or_photo_group);
        View view_settings_notifications_push_follow_group = hasViews.internalFindViewById(R.id.settings_notifications_push_follow_group);
        View view_settings_notifications_push_chat_message_group = hasViews.internalFindViewById(R.id.settings_notifications_push_chat_message_group);
        View view_settings_notifications_push_stings_or_stickers_group = hasViews.internalFindViewById(R.id.settings_notifications_push_stings_or_stickers_group);
        View view_settings_notifications_push_private_photo_requests_group = hasViews.internalFindViewById(R.id.settings_notifications_push_private_photo_requests_group);
        View view_settings_notifications_push_comment_on_activity_group = hasViews.internalFindViewById(R.id.settings_notifications_push_comment_on_activity_group);
        View view_settings_notifications_push_likes_to_comments_group = hasViews.internalFindViewById(R.id.settings_notifications_push_likes_to_comments_group);
        View view_settings_notifications_chat_vibrate_group = hasViews.internalFindViewById(R.id.settings_notifications_chat_vibrate_group);
        View view_settings_notifications_chat_priority_group = hasViews.internalFindViewById(R.id.settings_notifications_chat_priority_group);
        // Every listener sits behind a null check, so a layout without that row is skipped. All
        // seven push rows call the same handler with the clicked view, which is the only way the
        // handler can tell which row was tapped.
        if (view_settings_notifications_push_likes_to_profile_or_photo_group != null) {
            view_settings_notifications_push_likes_to_profile_or_photo_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPushNotificationsSettingsClick(view);
                }
            });
        }
        if (view_settings_notifications_push_follow_group != null) {
            view_settings_notifications_push_follow_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPushNotificationsSettingsClick(view);
                }
            });
        }
        if (view_settings_notifications_push_chat_message_group != null) {
            view_settings_notifications_push_chat_message_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPushNotificationsSettingsClick(view);
                }
            });
        }
        if (view_settings_notifications_push_stings_or_stickers_group != null) {
            view_settings_notifications_push_stings_or_stickers_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPushNotificationsSettingsClick(view);
                }
            });
        }
        if (view_settings_notifications_push_private_photo_requests_group != null) {
            view_settings_notifications_push_private_photo_requests_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPushNotificationsSettingsClick(view);
                }
            });
        }
        if (view_settings_notifications_push_comment_on_activity_group != null) {
            view_settings_notifications_push_comment_on_activity_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPushNotificationsSettingsClick(view);
                }
            });
        }
        if (view_settings_notifications_push_likes_to_comments_group != null) {
            view_settings_notifications_push_likes_to_comments_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPushNotificationsSettingsClick(view);
                }
            });
        }
        // The chat vibrate and chat priority rows use handlers that take no view, because each row
        // maps to exactly one handler.
        if (view_settings_notifications_chat_vibrate_group != null) {
            view_settings_notifications_chat_vibrate_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChatVibrateClick();
                }
            });
        }
        // chatSoundGroup is both a bound field and a click target. The same view is reused here
        // instead of being looked up again.
        if (chatSoundGroup != null) {
            chatSoundGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChatSoundClick();
                }
            });
        }
        if (view_settings_notifications_chat_priority_group != null) {
            view_settings_notifications_chat_priority_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChatPriorityClick();
                }
            });
        }
        // Checked-change handlers receive only the new state. Because the listener is attached
        // before afterViews runs, any setChecked call that changes the state from then on also
        // reaches the handler, not just user taps.
        if (chatUseHornetSoundSwitch != null) {
            chatUseHornetSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onChatUseHornetSoundCheckedChange(isChecked);
                }
            });
        }
        if (chatUseLEDSwitch != null) {
            chatUseLEDSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onChatUseLEDCheckedChange(isChecked);
                }
            });
        }
        if (inAppVibrateSwitch != null) {
            inAppVibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onInAppVibrateCheckedChange(isChecked);
                }
            });
        }
        // Called last, so every field is bound and every listener is attached before the parent's
        // afterViews code runs.
        afterViews();
    }

    /**
     * Builder that collects fragment arguments in the inherited args bundle. build returns the
     * parent type but creates this subclass, so the view binding above takes place.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.rensavik.android.fragments.settings.NotificationsAndSoundsFragment> {

        @Override
        public com.rensavik.android.fragments.settings.NotificationsAndSoundsFragment build() {
            NotificationsAndSoundsFragment_ fragment_ = new NotificationsAndSoundsFragment_();
            // The collected arguments are attached when the fragment is constructed, before it is
            // added anywhere.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
