/*
 * RecyclerView adapter for a chat thread that picks one of two message views per row, depending on
 * whether the sender is the conversation profile. Items arrive through add and addOne, and single
 * messages go in at index 0. A forwarded-profile message starts a member fetch, and its result
 * fills in the message and refreshes the list. Clicks go two ways: a row listener receives the
 * adapter position, and a message listener is handed to each bound view. updateMessage redraws
 * rows by client reference.
 */
package com.rensavik.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.rensavik.android.core.RecyclerViewAdapterBase;
import com.rensavik.android.core.ViewWrapper;
import com.rensavik.android.models.net.conversation.Conversation;
import com.rensavik.android.models.net.conversation.ConversationMessages;
import com.rensavik.android.models.net.conversation.Message;
import com.rensavik.android.models.net.conversation.MessageWrapper;
import com.rensavik.android.models.net.conversation.ProfileForwardMessage;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.net.HornetRESTClient;
import com.rensavik.android.views.chat.BaseChatMessage;
import com.rensavik.android.views.chat.ChatMessage_;
import com.rensavik.android.views.chat.YourChatMessage_;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Subscriber;

@EBean
public class ChatUserAdapter extends RecyclerViewAdapterBase<MessageWrapper, BaseChatMessage> {
	/**
	 * View types returned by getItemViewType and used by onCreateItemView to choose the message
	 * view.
	 */
	public static final int SENDER_MESSAGE = 0;
	public static final int YOUR_MESSAGE = 1;
	
	@RootContext
	Context context;
	@Bean
	HornetRESTClient client;

	private BaseChatMessage.MessageClickListener messageClickListener;

	public BaseChatMessage.MessageClickListener getMessageClickListener() {
		return messageClickListener;
	}

	public void setMessageClickListener(BaseChatMessage.MessageClickListener messageClickListener) {
		this.messageClickListener = messageClickListener;
	}

	public ConversationMessages.Member getProfile() {
		return profile;
	}

	public void setProfile(ConversationMessages.Member profile) {
		this.profile = profile;
	}

	/**
	 * The conversation's other member. Messages whose sender id equals its id render as
	 * SENDER_MESSAGE, so while it is null every row uses YOUR_MESSAGE.
	 */
	ConversationMessages.Member profile;

	public void setListener(OnMessageClickListener listener) {
		this.listener = listener;
	}

	OnMessageClickListener listener;

	public interface OnMessageClickListener {
		void onMessageClick(int which);
	}

	@Override
	public void add(List<MessageWrapper> items) {
		super.add(items);
		// Forwarded profiles arrive without member details; fetch them and refresh the list
		for (MessageWrapper wrapper : items) {
			if (wrapper.getMessage().getType().equals("fav_forward")) {
				// The cast relies on every "fav_forward" message being a ProfileForwardMessage.
				final ProfileForwardMessage message = (ProfileForwardMessage) wrapper.getMessage();
				// One request is made per forwarded message. A failure is only logged, and that
				// message stays without member details.
				client.getFullMember(message.getData().getMemberId()).subscribe(new Subscriber<FullMemberWrapper>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Crashlytics.logException(e);
					}

					@Override
					public void onNext(FullMemberWrapper fullMemberWrapper) {
						message.setMember(Conversation.Profile.getProfile(fullMemberWrapper.getMember()));
						// Refreshes every row, because the message's position is not tracked in
						// this callback.
						notifyDataSetChanged();
					}
				});
			}
		}
	}

	@Override
	public void addOne(MessageWrapper items) {
		// Inserts at the head instead of appending, so the newest single message sits at index 0.
		super.items.add(0, items);
		notifyItemInserted(0);
	}

	@Override
	protected BaseChatMessage onCreateItemView(ViewGroup parent, int viewType) {
		BaseChatMessage msgBox = null;
		// Builds the incoming or outgoing message view for the type chosen by getItemViewType.
		switch (viewType) {
			case SENDER_MESSAGE:
				msgBox = ChatMessage_.build(this.context);
				break;
			case YOUR_MESSAGE:
				msgBox = YourChatMessage_.build(this.context);
				break;
		}
		return msgBox;
	}

	@Override
	public void onBindViewHolder(final ViewWrapper<BaseChatMessage> holder, int position) {
        holder.getView().bind(items.get(position).getMessage());
		// A new click listener is attached on each bind. It reads getAdapterPosition at click
		// time, so the position stays correct after later inserts at index 0.
		holder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onMessageClick(holder.getAdapterPosition());
			}
		});
		holder.getView().setMessageClickListener(messageClickListener);
	}
	
	@Override
	public int getItemViewType(int position) {
		Message message = items.get(position).getMessage();
		// A null sender id or a missing profile falls through to YOUR_MESSAGE.
		if (message.getSenderId() != null && profile != null && message.getSenderId().equals(profile.getId())) {
			return SENDER_MESSAGE;
		} else {
			return YOUR_MESSAGE;
		}
	}

	/**
	 * Matches rows by clientRef and redraws each match. The stored wrapper is not replaced, so the
	 * row redraws from the object the list already holds.
	 */
	public void updateMessage(Message item) {
		for(MessageWrapper wrapper: getItems()) {
			if (item.getClientRef().equals(wrapper.getMessage().getClientRef())) {
				int index = getItems().indexOf(wrapper);
				notifyItemChanged(index);
			}
		}
	}
}
