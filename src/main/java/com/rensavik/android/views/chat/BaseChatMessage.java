/*
 * Renders one chat message into a bubble layout. bind first hides every content view and writes
 * the creation date, then switches on the message's type string to fill and reveal only the views
 * that type uses. Chat text gets web-URL auto-linking plus clickable spans for app links, hashtags
 * and usernames, and these report to a MessageClickListener that is read at tap time. Photos, map
 * snapshots and stickers load through Glide and become visible only once a resource is ready,
 * while load errors go to Crashlytics. setPRM is empty and setPermissionMessage only logs and
 * reveals views, so subclasses override both to supply the permission content.
 */
package com.rensavik.android.views.chat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.rensavik.android.R;
import com.rensavik.android.models.net.conversation.LocationMessage;
import com.rensavik.android.models.net.conversation.Message;
import com.rensavik.android.models.net.conversation.PermissionRequestMessage;
import com.rensavik.android.models.net.conversation.ProfileForwardMessage;
import com.rensavik.android.models.net.conversation.SharePhotoMessage;
import com.rensavik.android.models.net.conversation.StickerMessage;
import com.rensavik.android.utils.CustomLinkify;
import com.rensavik.android.utils.CustomPatterns;
import com.rensavik.android.utils.GoogleStaticMapsHelper;
import com.rensavik.android.views.MemberOnGridView;

import java.util.Date;

import javax.support.v8.lang.LongCompat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.threeten.bp.ZonedDateTime;

import rx.android.app.AppObservable;

/**
 * The view fields below are only assigned by a subclass's onViewChanged lookup by ID, so bind can
 * only run after that lookup has happened.
 */
@EViewGroup
public class BaseChatMessage extends LinearLayout {

    /**
     * Shared by the share_photo, heart and location cases: heart shows it at once, while the other
     * two show it only when their load succeeds.
     */
    @ViewById(R.id.chat_image)
    public ImageView image;

    @ViewById(R.id.date)
    public TextView date;

    @ViewById(R.id.text)
    TextView text;

    @ViewById(R.id.profile_view)
    MemberOnGridView profileView;

    @ViewById(R.id.icon_image)
    ImageView iconImage;

    @ViewById(R.id.chat_sticker_image)
    ImageView stickerImage;

    /**
     * Here the background is only ever set to transparent (heart, sticker), so any other
     * background must be set before bind, as ChatMessage does, or a transparent bubble from an
     * earlier bind stays.
     */
    @ViewById(R.id.bubble)
    View bubble;

    int messageId;
    /**
     * May be null; every click handler checks it before calling.
     */
    private MessageClickListener messageClickListener;

    public BaseChatMessage(Context context) {
        super(context);
    }

    public BaseChatMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseChatMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseChatMessage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Requires getContext() to be an Activity because it is cast directly; when the validator
     * rejects that activity the whole bind is skipped and the views keep what they showed before.
     */
    public void bind(Message message) {
        if (AppObservable.ACTIVITY_VALIDATOR.call((Activity) getContext())) {
            // Everything is hidden first so only the current type's views end up visible;
            // otherwise a view bound earlier to another type would keep showing that type's
            // content.
            text.setVisibility(View.GONE);
            text.setAutoLinkMask(Linkify.WEB_URLS);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            iconImage.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            stickerImage.setVisibility(View.GONE);
            profileView.setVisibility(View.GONE);
            setDate(message.getDateCreated());
            // Selection is switched off for every type and back on only for plain chat text.
            text.setTextIsSelectable(false);
            // A String switch throws NullPointerException on a null type; an unknown type leaves
            // only the date showing.
            switch (message.getType()) {
                case "chat": {
                    // Fully qualified because the view class in this package has the same simple
                    // name, ChatMessage.
                    com.rensavik.android.models.net.conversation.ChatMessage chatMessage = (com.rensavik.android.models.net.conversation.ChatMessage) message;
                    text.setText(chatMessage.getData());
                    text.setVisibility(View.VISIBLE);
                    text.setTextIsSelectable(true);
                    // Runs after setText so the spans are attached to the new text.
                    linkifyHornet(text);
                    break;
                }
                case "permission_request": {
                    // The base setPRM does nothing, so in this class a permission request shows
                    // only the date.
                    setPRM(message);
                    break;
                }
                case "permission_response": {
                    setPermissionMessage((PermissionRequestMessage) message);
                    break;
                }
                case "share_photo":
                    SharePhotoMessage sharePhotoMessage = (SharePhotoMessage) message;

                    // Uses the view's own context rather than the application context, so Glide
                    // ties this request to that context's lifecycle; the thumbnail is boxed to
                    // chat_image_size pixels on both sides and fitCenter keeps its aspect ratio
                    // inside that square.
                    Glide.with(getContext())
                            .load(sharePhotoMessage
                                    .getData()
                                    .getRetinaThumb())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(getResources()
                                    .getDimensionPixelSize(R.dimen.chat_image_size), getResources()
                                    .getDimensionPixelSize(R.dimen.chat_image_size))
                            .fitCenter()
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Returning false after logging leaves Glide's default failure
                                    // handling in place, and the image stays GONE because only
                                    // onResourceReady reveals it.
                                    Crashlytics.logException(e);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Revealed only on success, so a pending or failed load leaves
                                    // no empty box in the bubble.
                                    image.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(image);
                    break;
                case "heart": {
                    // The heart is drawn without a visible bubble, and the image is shown
                    // immediately because the drawable is a local resource.
                    bubble.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    image.setVisibility(View.VISIBLE);
                    Glide.with(getContext()
                            .getApplicationContext())
                            .load(R.drawable.ic_heartsting)
                            .crossFade()
                            .fitCenter()
                            .into(image);
                    break;
                }
                case "fav_forward": {
                    ProfileForwardMessage profileForwardMessage = (ProfileForwardMessage) message;
                    // With no member, nothing but the date appears for this message.
                    if (profileForwardMessage.getMember() != null) {
                        profileView.bind(profileForwardMessage.getMember());
                        profileView.setVisibility(View.VISIBLE);
                        text.setText(R.string.chat_messaging_forward_favorite);
                        text.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "location":
                    LocationMessage locationMessage = (LocationMessage) message;
                    // Requests a 400 by 400 static map built from the location data, which
                    // fitCenter then scales into the image view.
                    Glide.with(getContext().getApplicationContext()).load(GoogleStaticMapsHelper
                            .generateMapUrl(
                                    locationMessage.getData(),
                                    400,
                                    400))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .fitCenter()
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    Crashlytics.logException(e);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    image.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(image);
                    break;
                case "sticker":
                    bubble.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    // Drops the previous drawable before the new load starts, so nothing from an
                    // earlier bind remains in this view.
                    stickerImage.setImageDrawable(null);
                    StickerMessage stickerMessage = (StickerMessage) message;
                    Glide.with(getContext().getApplicationContext())
                            .load(stickerMessage
                                    .getData()
                                    .getSticker()
                                    .getMediaRouter())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .crossFade()
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    Crashlytics.logException(e);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    stickerImage.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(stickerImage);
                    break;
            }
        }
    }

    public void setPermissionMessage(PermissionRequestMessage message) {
        Crashlytics.log(Log.DEBUG, "HornetApp", String.format("Message state is %s, Recipient %s, Sender %s",
                message.getData().getPermission().getState(),
                LongCompat.toUnsignedString(message.getRecipientId()),
                LongCompat.toUnsignedString(message.getSenderId())));
        text.setVisibility(View.VISIBLE);
        iconImage.setVisibility(View.VISIBLE);
    }

    /**
     * DateUtils.isToday decides the format: a message from today shows only the locale time, while
     * one from any other day fills R.string.date_and_time with the medium date followed by the
     * time. For example, a message from an hour ago shows just its time and one from yesterday
     * shows both. toInstant drops the ZonedDateTime's own zone, so both the check and the
     * formatting use the device's default zone.
     */
    void setDate(ZonedDateTime datetime) {
        if (DateUtils.isToday(datetime.toInstant().toEpochMilli())) {
            date.setText(DateFormat.getTimeFormat(getContext()) //time
                    .format(new Date(datetime.toInstant().toEpochMilli())));
        } else {
            date.setText(getContext()
                    .getString(R.string.date_and_time,
                            DateFormat.getMediumDateFormat(getContext())
                                    .format(new Date(datetime.toInstant().toEpochMilli())), //date
                            DateFormat.getTimeFormat(getContext())
                                    .format(new Date(datetime.toInstant().toEpochMilli())))); //time
        }
    }

    /**
     * Adds three clickable patterns to text that is already set. Each handler reads
     * getMessageClickListener() at tap time, so a listener set after bind still gets clicks and a
     * null listener makes the tap do nothing.
     */
    void linkifyHornet(TextView view) {
        CustomLinkify.with(CustomPatterns.HRNT_LINK_PATTERN, new CustomLinkify.OnSpanClickListener() {
                    @Override
                    public void onSpanClick(String data) {
                        if (BaseChatMessage.this.getMessageClickListener() != null) {
                            BaseChatMessage.this.getMessageClickListener()
                                    .onHrntLinkClick(Uri.parse(data));
                        }
                    }
                }, new CustomLinkify.MatchFilter() {
                    // Accepts every match of the link pattern, so no link match is filtered out.
                    @Override
                    public boolean acceptMatch(String match) {
                        return true;
                    }
                })
                .andWith(CustomPatterns.HASHTAG_PATTERN, new CustomLinkify.OnSpanClickListener() {
                    @Override
                    public void onSpanClick(String data) {
                        // Passes the matched text unchanged, including its first character.
                        if (BaseChatMessage.this.getMessageClickListener() != null) {
                            BaseChatMessage.this.getMessageClickListener()
                                    .onHashtagClick(data);
                        }
                    }
                })
                .andWith(CustomPatterns.USERNAME_PATTERN, new CustomLinkify.OnSpanClickListener() {
                    @Override
                    public void onSpanClick(String data) {
                        if (BaseChatMessage.this.getMessageClickListener() != null) {
                            BaseChatMessage.this.getMessageClickListener()
                                    .onUsernameClick(data.substring(1));
                        }
                    }
                })
                .into(view);
    }

    /**
     * Empty in this class, so only a subclass that overrides it renders anything for permission
     * requests.
     */
    public void setPRM(Message message) {
    }

    public MessageClickListener getMessageClickListener() {
        return messageClickListener;
    }

    public void setMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    /**
     * Callbacks fired from clickable text: the first three come from linkifyHornet's spans, while
     * onRevoke and onSeePhotos come from spans that a subclass builds for permission messages.
     */
    public interface MessageClickListener {
        void onHrntLinkClick(Uri uri);

        void onHashtagClick(String data);

        void onUsernameClick(String data);

        void onRevoke();

        void onSeePhotos();
    }

}
