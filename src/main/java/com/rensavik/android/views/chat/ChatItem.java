/*
 * Conversation list row whose bind colours the name and message by unread state and hands the
 * conversation's profile to the photo view.
 */
package com.rensavik.android.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.models.net.conversation.ConversationHead;
import com.rensavik.android.views.MemberOnGridView;

public class ChatItem extends RelativeLayout {

    public MemberOnGridView photo;

    TextView name;

    TextView time;

    TextView message;

    TextView unread;

    public ChatItem(Context context) {
        super(context);
    }

    public ChatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Any unread count above zero marks the row as unread, giving a black message and the
     * highlight name colour; zero or less gives a grey message and a black name. name, message and
     * photo must already be set.
     */
    public void bind(ConversationHead conversation) {
        if (conversation.getUnreadCount() > 0) {
            message.setTextColor(getResources().getColor(android.R.color.black));
            name.setTextColor(getResources().getColor(R.color.hornet_orange));
        } else {
            message.setTextColor(getResources().getColor(R.color.text_gray));
            name.setTextColor(getResources().getColor(android.R.color.black));
        }

        photo.bind(conversation.getProfile());
    }
}
