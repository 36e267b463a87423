/*
 * Extends ChatUserAdapter by filling in its context and REST client. getInstance_ creates a new
 * adapter on every call, and init_ sets client and context from the stored context. rebind swaps
 * in another context and runs the same setup again.
 */
package com.rensavik.android.adapter;

import android.content.Context;

import com.rensavik.android.net.HornetRESTClient_;

public final class ChatUserAdapter_
    extends ChatUserAdapter
{

    private Context context_;

    private ChatUserAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ChatUserAdapter_ getInstance_(Context context) {
        return new ChatUserAdapter_(context);
    }

    private void init_() {
        client = HornetRESTClient_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
