package com.rensavik.android.kernels;

import android.provider.Settings;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.rensavik.android.bus.events.NewMessageEvent;
import com.rensavik.android.bus.events.UpdateBadgeEvent;
import com.rensavik.android.bus.events.UpdateChatList;
import com.rensavik.android.models.net.Channel;
import com.rensavik.android.models.net.conversation.ConversationList;
import com.rensavik.android.models.net.conversation.ConversationList.ConversationWrapper;
import com.rensavik.android.models.net.conversation.ConversationMessages;
import com.rensavik.android.models.net.conversation.Message;
import com.rensavik.android.models.net.conversation.MessageResponse;
import com.rensavik.android.models.net.conversation.MessageWrapper;
import com.rensavik.android.models.net.conversation.ReceiptMessage;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.utils.AnalyticsManager;
import com.rensavik.android.utils.JsonUtils;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNLogVerbosity;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.squareup.otto.Produce;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@EBean(scope = EBean.Scope.Singleton)
public class ChatKernel extends BaseKernel<ConversationList> {
    final static String TAG = "HornetApp";

    private static final String PUBNUB_PUBLISH_KEY = "production".equals("staging")
            ? "<pubnub-publish-key-staging>"
            : "<pubnub-publish-key-production>";
    private static final String PUBNUB_SUBSCRIBE_KEY = "production".equals("staging")
            ? "<pubnub-subscribe-key-staging>"
            : "<pubnub-subscribe-key-production>";
    private static final String PUBNUB_SECRET_KEY = "production".equals("staging")
            ? "<pubnub-secret-key-staging>"
            : "<pubnub-secret-key-production>";
    private static final boolean PUBNUB_SSL = true;
    private static final PNLogVerbosity PUBNUB_LOG_VERBOSITY = "production".equals("staging")
            ? PNLogVerbosity.BODY
            : PNLogVerbosity.NONE;

    private PubNub pubnub;
    private Channel channel;
    private int unreadCount;
    private SubscribeCallback pubnubCallback = new SubscribeCallback() {
        @Override
        public void status(PubNub pubnub, PNStatus status) {
            Crashlytics.log(Log.INFO, TAG, status.toString());
        }

        @Override
        public void message(PubNub pubnub, PNMessageResult message) {
            Crashlytics.log(Log.INFO, TAG, message.toString());
            MessageWrapper msg = JsonUtils.getFullFeaturedGsonInstance().fromJson(message.getMessage(), MessageWrapper.class);
            if(!(msg.getMessage() instanceof ReceiptMessage)) {
                addMessage(msg);
            }
        }

        @Override
        public void presence(PubNub pubnub, PNPresenceEventResult presence) {
            Crashlytics.log(Log.DEBUG, TAG, presence.toString());
        }
    };

    private final LruCache<Long, ConversationMessages> conversationLruCache = new LruCache<>(5);
    private final ConversationList conversationList = new ConversationList();

    public Object getLock() {
        return conversationList;
    }

    @Bean
    AnalyticsManager manager;

    @AfterInject
    void afterInject() {
        bus.getBus().register(this);
    }


    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(final int unreadCount) {
        if(unreadCount >= 0) {
            this.unreadCount = unreadCount;
        }
        bus.getBus().post(new UpdateBadgeEvent(unreadCount));
    }

    @Produce
    public UpdateBadgeEvent getLastBadge() {
        return new UpdateBadgeEvent(unreadCount);
    }

    @Override
    public Observable<Void> initialize() {
        return Observable.create(
                new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        onCreate();

                        Action1<Void> onNext = Actions.empty();
                        Action1<Throwable> onError = Actions.empty();

                        Observable.zip(client.getMessagesChannel(), client.getConversations(1, 12), new Func2<Channel, ConversationList, Void>() {
                            @Override
                            public Void call(Channel channel, ConversationList conversationList) {
                                ChatKernel.this.channel = channel;
                                setConversationList(conversationList);
                                saveKernel(new ConversationList(conversationList));

                                bus.getBus().post(new UpdateChatList());
                                setUnreadCount(conversationList.getUnreadCount());

                                subscribePubNub();

                                return null;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);

                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });
    }

    public Observable<ConversationList> getConversationList(final int page, final int perPage) {
        return getConversationList(page, perPage, false);
    }

    public Observable<ConversationList> getConversationList(final int page, final int perPage, final boolean refresh) {
        return Observable.create(
                new Observable.OnSubscribe<ConversationList>() {
                    @Override
                    public void call(final Subscriber<? super ConversationList> subscriber) {
                        if (page != 1 || refresh) {
                            client.getConversations(page, perPage).subscribe(new Action1<ConversationList>() {
                                @Override
                                public void call(ConversationList conversationList) {
                                    if (page == 1 || refresh) {
                                        setConversationList(conversationList);
                                    } else {
                                        synchronized (ChatKernel.this.conversationList) {
                                            ChatKernel.this.conversationList.getConversations().addAll(conversationList.getConversations());
                                        }
                                    }

                                    setUnreadCount(conversationList.getUnreadCount());

                                    subscriber.onNext(conversationList);
                                    subscriber.onCompleted();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    subscriber.onError(throwable);
                                }
                            });
                        } else {
                            subscriber.onNext(conversationList);
                            subscriber.onCompleted();
                        }
                    }
                });
    }

    public Observable<ConversationMessages> getConversation(final Long id, final int perPage, final int page) {
        return Observable.create(new Observable.OnSubscribe<ConversationMessages>() {
            @Override
            public void call(final Subscriber<? super ConversationMessages> subscriber) {
                ConversationMessages conversation;
                if ((conversation = conversationLruCache.get(id)) != null && page == 1) {
                    subscriber.onNext(conversation);
                    subscriber.onCompleted();
                } else {
                    client.getFullConversation(id, page, perPage).subscribe(new Subscriber<ConversationMessages>() {
                        @Override
                        public void onCompleted() {
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(final ConversationMessages conversationMessages) {
                            synchronized (conversationLruCache) {
                                if (conversationLruCache.get(id) != null && page != 1) {
                                    conversationLruCache.get(id).getMessages().addAll(conversationMessages.getMessages());
                                } else {
                                    conversationLruCache.put(id, conversationMessages);
                                }

                                Collections.sort(conversationMessages.getMessages(), new Comparator<MessageWrapper>() {
                                    @Override
                                    public int compare(MessageWrapper lhs, MessageWrapper rhs) {
                                        return rhs.getMessage().getDateCreated().compareTo(lhs.getMessage().getDateCreated());
                                    }
                                });
                            }

                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(conversationMessages);
                            }
                        }
                    });
                }
            }
        });
    }

    void setConversationList(ConversationList conversationList) {
        synchronized (this.conversationList) {
            if (this.conversationList.getConversations().size() >= 1) {
                this.conversationList.getConversations().clear();
            }

            this.conversationList.getConversations().addAll(conversationList.getConversations());
            this.conversationList.updateUnreadCount(conversationList.getUnreadCount());
        }
    }

    void addMessage(final MessageWrapper messageWrapper) {
        final Long sender = messageWrapper.getMessage().getSenderId();
        final Long recipient = messageWrapper.getMessage().getRecipientId();
        final boolean own = sender.equals(client.getSessionKernel().getSession().getProfile().getId());
        final Long id = own ? recipient : sender;

        synchronized (conversationLruCache) {
            ConversationMessages conversationMessages = conversationLruCache.get(id);
            if (conversationMessages != null) {
                conversationMessages.getMessages().add(messageWrapper);

                Collections.sort(conversationMessages.getMessages(), new Comparator<MessageWrapper>() {
                    @Override
                    public int compare(MessageWrapper lhs, MessageWrapper rhs) {
                        return rhs.getMessage().getDateCreated().compareTo(lhs.getMessage().getDateCreated());
                    }
                });
            }
        }

        if (!own) {
            bus.getBus().post(new NewMessageEvent(messageWrapper));
        }

        updateConversationList(messageWrapper, id, own);
    }

    public void readConversation(final Long id) {
        synchronized (conversationList) {
            for (final ConversationWrapper wrapper : conversationList.getConversations()) {
                if (wrapper.getConversation().getProfile() != null
                        && wrapper.getConversation().getProfile().getId() != null
                        && wrapper.getConversation().getProfile().getId().equals(id)) {
                    client.markAsRead(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<Void>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Crashlytics.logException(e);
                        }

                        @Override
                        public void onNext(Response<Void> voidResponse) {
                            if (voidResponse.isSuccessful()) {
                                setUnreadCount(unreadCount - wrapper.getConversation().getUnreadCount());
                                wrapper.getConversation().setUnreadCount(0);
                                bus.getBus().post(new UpdateChatList());
                            }
                        }
                    });
                }
            }
        }
    }

    void updateConversationList(final MessageWrapper messageWrapper, final Long id, final boolean own) {
        ConversationWrapper conversationWrapper = null;

        synchronized (conversationList) {
            for (ConversationWrapper wrapper : conversationList.getConversations()) {
                if (wrapper.getConversation().getProfile().getId().equals(id)) {
                    conversationWrapper = wrapper;
                    break;
                }
            }
        }

        if(conversationWrapper != null) {
            conversationWrapper.getConversation().setLastMessage(messageWrapper.getMessage());
            if (!own) {
                conversationWrapper.getConversation().setUnreadCount(conversationWrapper.getConversation().getUnreadCount() + 1);
                setUnreadCount(unreadCount + 1);
            }
            synchronized (conversationList) {
                Collections.sort(conversationList.getConversations(), new Comparator<ConversationWrapper>() {
                    @Override
                    public int compare(ConversationWrapper lhs, ConversationWrapper rhs) {
                        return rhs.getConversation().getLastMessage().getDateCreated().compareTo(lhs.getConversation().getLastMessage().getDateCreated());
                    }
                });
                saveKernel(conversationList);
            }
            bus.getBus().post(new UpdateChatList());
        } else {
            Log.d(TAG, "setConversationList: bla bla100");
            client.getFullMember(id).subscribeOn(Schedulers.io()).subscribe(new Subscriber<FullMemberWrapper>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Crashlytics.logException(e);
                }

                @Override
                public void onNext(final FullMemberWrapper fullMemberWrapper) {
                    ConversationWrapper conversationWrapper = new ConversationWrapper(fullMemberWrapper.getMember(), messageWrapper.getMessage());
                    if(messageWrapper.getMessage().getRecipientId().equals(id)) {
                        conversationWrapper.getConversation().setUnreadCount(0);
                    } else {
                        conversationWrapper.getConversation().setUnreadCount(1);
                        setUnreadCount(unreadCount + 1);
                    }

                    synchronized (conversationList) {
                        conversationList.getConversations().add(0, conversationWrapper);

                        Collections.sort(conversationList.getConversations(), new Comparator<ConversationWrapper>() {
                            @Override
                            public int compare(ConversationWrapper lhs, ConversationWrapper rhs) {
                                return rhs.getConversation().getLastMessage().getDateCreated().compareTo(lhs.getConversation().getLastMessage().getDateCreated());
                            }
                        });

                        saveKernel(conversationList);
                    }

                    bus.getBus().post(new UpdateChatList());
                }
            });
        }
    }

    public void markAllAsRead() {
        client.markAllAsRead().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Crashlytics.logException(e);
            }

            @Override
            public void onNext(Response response) {
                if (response.code() == 200) {
                    synchronized (conversationList) {
                        for (ConversationWrapper wrapper : conversationList.getConversations()) {
                            wrapper.getConversation().setUnreadCount(0);
                        }
                    }
                    setUnreadCount(0);
                    bus.getBus().post(new UpdateChatList());
                }
            }
        });
    }

    private void unsubscribePubNub() {
        if (pubnub != null && pubnubCallback != null) {
            pubnub.removeListener(pubnubCallback);
            pubnub.unsubscribeAll();
        }
    }

    private void subscribePubNub() {
        if (pubnub == null) {
            PNConfiguration pnConfiguration = new PNConfiguration();
            pnConfiguration.setPublishKey(PUBNUB_PUBLISH_KEY);
            pnConfiguration.setSubscribeKey(PUBNUB_SUBSCRIBE_KEY);
            pnConfiguration.setUuid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            pnConfiguration.setSecure(PUBNUB_SSL);

            pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.EXPONENTIAL);
            pnConfiguration.setMaximumReconnectionRetries(-1);
            pnConfiguration.setConnectTimeout(12);
            pnConfiguration.setLogVerbosity(PUBNUB_LOG_VERBOSITY);
            pubnub = new PubNub(pnConfiguration);
            pubnub.addListener(pubnubCallback);

            Log.d(TAG, "Starting subscription");
        }

        if (channel != null) {
            try {
                pubnub.subscribe()
                        .channels(Collections.singletonList(channel.getChannel()))
                        .execute();
            } catch (Exception exc) {
                Crashlytics.logException(exc);
            }
        }
    }

    @Override
    public File getFile() {
        return new File(context.getCacheDir(), "chats.json");
    }

    public Observable<Response<MessageResponse>> sendMessage(final Message message) {
        return client.sendMessage(message)
                .doOnNext(new Action1<Response<MessageResponse>>() {
                    @Override
                    public void call(Response<MessageResponse> messageResponse) {
                        if(messageResponse.isSuccessful()) {
                            message.setMessageState(1);
                            manager.messageSent(message, true);
                            addMessage(new MessageWrapper(message));
                        } else {
                            message.setMessageState(-1);
                            manager.messageSent(message, false);
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        message.setMessageState(-2);
                        manager.messageSent(message, false);
                    }
                });
    }

    public Observable<Long> removeConversation(final Long memberId) {
        return client.deleteConversation(memberId).map(new Func1<Response<Void>, Long>() {
            @Override
            public Long call(Response<Void> voidResponse) {
                removeConversationLocally(memberId);
                return memberId;
            }
        });
    }

    public void onResume() {
        if (conversationList.getConversations().size() == 0) {
            ConversationList cl = restoreKernel(ConversationList.class);
            if (cl != null) {
                setConversationList(cl);
            }
            bus.getBus().post(new UpdateChatList());
        }

        if (pubnub == null) {
            client.getMessagesChannel().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Channel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Crashlytics.logException(e);
                }

                @Override
                public void onNext(Channel channel) {
                    ChatKernel.this.channel = channel;
                    subscribePubNub();
                }
            });
        }
    }

    public void onCreate() {
        if (conversationList.getConversations().size() == 0) {
            ConversationList cl = restoreKernel(ConversationList.class);
            if (cl != null) {
                setConversationList(cl);
            }
        }
    }

    public void removeConversationLocally(Long memberId) {
        synchronized (conversationLruCache) {
            conversationLruCache.remove(memberId);
        }

        synchronized (conversationList) {
            Iterator<ConversationWrapper> iterator = conversationList.getConversations().iterator();
            while (iterator.hasNext()) {
                ConversationWrapper conversationWrapper = iterator.next();
                if (conversationWrapper.getConversation().getProfile().getId().equals(memberId)) {
                    iterator.remove();
                }
            }
        }
    }
}
