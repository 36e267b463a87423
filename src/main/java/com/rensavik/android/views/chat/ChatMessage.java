/*
 * Fills BaseChatMessage for R.layout.item_message. It sets the message_bubble_incoming background
 * before the shared bind, sets a white link color after it, and fills both permission hooks.
 * Permission requests and granted responses become two-line text whose second line is an
 * underlined, white, clickable span that reports onRevoke or onSeePhotos to the listener. Rejected
 * responses show a lock icon with fixed text.
 */
package com.rensavik.android.views.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import com.rensavik.android.R;
import com.rensavik.android.models.net.conversation.Message;
import com.rensavik.android.models.net.conversation.PermissionRequestMessage;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.item_message)
public class ChatMessage extends BaseChatMessage {

    public ChatMessage(Context context) {
        super(context);
    }

    public ChatMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatMessage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(Message message) {
        // Set before super.bind so the heart and sticker cases can still make it transparent, and
        // so a transparent bubble left by an earlier bind is reset.
        bubble.setBackgroundResource(R.drawable.message_bubble_incoming);
        super.bind(message);
        // Applied after super.bind so it covers the links added during bind.
        text.setLinkTextColor(Color.WHITE);
    }

    @Override
    public void setPRM(Message message) {
        String message1 = getResources().getString(R.string.chat_messaging_message_type_photo_access_request);
        String message2 = getResources().getString(R.string.chat_messaging_photo_access_request_button_grant);

        // For example, if message1 is 10 characters long, the newline sits at index 10 and
        // message2 starts at 11, so each span below covers index 11 to the end of the string.
        String finalString = String.format("%s\n%s", message1, message2);
        Spannable sb = new SpannableString(finalString);

// Span to set text color to white
        final ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white));

// Span to make the grant text clickable
        final ClickableSpan bss = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (getMessageClickListener() != null) {
                    getMessageClickListener()
                            .onRevoke();
                }
            }
        };

        final UnderlineSpan u = new UnderlineSpan();

        // indexOf finds the first occurrence of message2's text in the whole string; all three
        // spans share this same range.
        sb.setSpan(bss, finalString.indexOf(message2), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(u, finalString.indexOf(message2), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sb.setSpan(fcs, finalString.indexOf(message2), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Clickable spans only receive taps when the TextView has LinkMovementMethod set.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(sb);
        text.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPermissionMessage(PermissionRequestMessage message) {
        // States are compared as exact strings, and the icon and text are filled before super,
        // which then makes them visible.
        if (message.getData().getPermission().getState().equals("granted")) {
            iconImage.setImageResource(R.drawable.ic_photos);
            String message1 = getResources().getString(R.string.chat_prm_response);
            String message2 = getResources().getString(R.string.chat_prm_photos);

            String finalString = String.format("%s\n%s", message1, message2);
            Spannable sb = new SpannableString(finalString);

// Span to set text color to white
            final ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.white));

// Span to make the photos text clickable
            final ClickableSpan bss = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (getMessageClickListener() != null) {
                        getMessageClickListener()
                                .onSeePhotos();
                    }
                }
            };

            final UnderlineSpan u = new UnderlineSpan();

            sb.setSpan(bss, finalString.indexOf(message2), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(u, finalString.indexOf(message2), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            sb.setSpan(fcs, finalString.indexOf(message2), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            text.setText(sb);

        } else if (message.getData().getPermission().getState().equals("rejected")) {

            iconImage.setImageResource(R.drawable.ic_lock);
            text.setText(R.string.chat_prm_response_rejected);
        }
        super.setPermissionMessage(message);
    }

}
