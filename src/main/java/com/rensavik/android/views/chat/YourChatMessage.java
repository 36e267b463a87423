/*
 * A chat bubble view for messages on the "yours" side, whose layout comes from item_your_message
 * through the @EViewGroup annotation. Binding sets the bubble background and then hands the
 * message to BaseChatMessage. Permission-request messages are drawn from their permission state:
 * "granted" shows a two-line text whose second line is an underlined, coloured, tappable link that
 * calls the click listener's onRevoke, while "rejected" shows a lock icon and fixed text. The
 * child views used here are fields of the base class, so they must be looked up before any of
 * these methods run.
 */
package com.rensavik.android.views.chat;

import android.annotation.TargetApi;
import android.content.Context;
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

@EViewGroup(R.layout.item_your_message)
public class YourChatMessage extends BaseChatMessage {

    public YourChatMessage(Context context) {
        super(context);
    }

    public YourChatMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YourChatMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YourChatMessage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(Message message) {
        // The bubble background is set on every bind, before the base class binds the message.
        bubble.setBackgroundResource(R.drawable.message_bubble);
        super.bind(message);
    }

    @Override
    public void setPermissionMessage(PermissionRequestMessage message) {
        // The state must not be null. Only "granted" and "rejected" change the icon and text; any
        // other state leaves both as they were before the superclass call.
        if (message.getData().getPermission().getState().equals("granted")) {
            iconImage.setImageResource(R.drawable.ic_photos_yours);
            String prmResponse = getResources().getString(R.string.chat_prm_granted);
            String prmPhotos = getResources().getString(R.string.chat_prm_revoke);
            // The newline puts the revoke text on its own second line, and the three spans below
            // all cover that line.
            final String finalString = String.format("%s\n%s", prmResponse, prmPhotos);
            final Spannable sb = new SpannableString(finalString);
            // Each span runs from the first occurrence of prmPhotos to the end of the string. For
            // a 7-character response and a 6-character revoke text, the total length is 14 and the
            // spans cover 8 to 14. If the revoke text also appeared inside the response, indexOf
            // would return that earlier position.
            sb.setSpan(new UnderlineSpan(), finalString.indexOf(prmPhotos), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A tap calls onRevoke only when a message click listener is set; otherwise the tap
            // does nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (getMessageClickListener() != null) {
                        getMessageClickListener().onRevoke();
                    }
                }
            };
            sb.setSpan(clickableSpan, finalString.indexOf(prmPhotos), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.hornet_orange));
            sb.setSpan(colorSpan, finalString.indexOf(prmPhotos), finalString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A ClickableSpan in a TextView gets taps only when LinkMovementMethod is installed.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            text.setText(sb);
        } else if (message.getData().getPermission().getState().equals("rejected")) {
            iconImage.setImageResource(R.drawable.ic_lock_yours);
            text.setText(R.string.chat_prm_revoked);
        }
        // The superclass runs last in every case, after the icon and text have been set.
        super.setPermissionMessage(message);
    }

    @Override
    public void setPRM(Message message) {
        // The message argument is not read; the view always shows the same request string and
        // makes the text visible.
        String request = getResources().getString(R.string.chat_messaging_message_type_photo_access_request);
        text.setText(request);
        text.setVisibility(VISIBLE);
    }
}
