/*
 * Holds the chat input bar's state as LiveData and derives button, tooltip and callout visibility
 * from it. Raw inputs are the keyboard state, chat presence, the conversation, the message text,
 * the input-enabled flag, the typing status, and fields mapped from the video calling config
 * stream. The constructor wires these into MediatorLiveData outputs through numbered
 * ConversationInputObserver and ConversationCalloutObserver instances, each recomputing one output
 * when one input changes. Click handlers push into mTypingStatusSubject or set the event LiveData
 * that the screen observes. A text send runs from sendMessage() to mPendingMessage, then to the
 * sendMessage LiveData, and ends by clearing mMessageText.
 */
package io.wondrous.sns.conversation;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.meetme.util.EmojiParser;
import com.meetme.util.Strings;
import com.selvetor.sns.features.SnsFeature;
import com.selvetor.sns.features.SnsFeatures;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.wondrous.sns.androidx.lifecycle.RxViewModel;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.model.DistinctMediatorLiveData;
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallFarUserSkoutException;
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallNoChatException;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.userids.UserIds;
import io.wondrous.sns.util.SingleEventLiveData;
import io.wondrous.sns.videocalling.VideoCallChatCalloutPreference;
import io.wondrous.sns.videocalling.VideoChatTooltipPreference;

import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ConversationInputViewModel extends RxViewModel {
    @NonNull
    public final GiftsRepository mRepository;

    @NonNull
    public final VideoChatTooltipPreference mVideoChatTooltipPreference;

    @NonNull
    public final VideoCallChatCalloutPreference mVideoCallChatCalloutPreference;

    @NonNull
    public final ChatGiftsIconAnimatePreference mAnimatePreference;

    @NonNull
    public final MutableLiveData<Boolean> mIsKeyboardOpen = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<Boolean> mChatPresent = new MutableLiveData<>();

    /**
     * Most observers read this with getValue and treat null as no conversation loaded yet.
     */
    @NonNull
    public final DistinctMediatorLiveData<ConversationModel> mConversation = new DistinctMediatorLiveData<>();

    /**
     * The mapping reads farUserName from each emitted conversation and runs only while this
     * LiveData has observers.
     */
    @NonNull
    public final LiveData<String> farUserName = Transformations.map(mConversation, o -> o.farUserName);

    /**
     * Set from outside this class. Case 21 turns it into isVideoCallingEnabledForUser.
     */
    @NonNull
    public final MutableLiveData<Boolean> mFarUserIsSkout = new MutableLiveData<>();

    /**
     * True only when the config enables video calling and the video call feature is active; see
     * the constructor.
     */
    @NonNull
    public final LiveData<Boolean> mIsVideoCallingEnabled;

    @NonNull
    public final LiveData<Boolean> mIsVideoCallingEnabledForSkoutUsers;

    /**
     * Written by input cases 1 (conversation) and 2 (text).
     */
    @NonNull
    public final MediatorLiveData<VisibilityChange> isGiftsVisible = new MediatorLiveData<>();

    @NonNull
    public final MediatorLiveData<Boolean> isStickersVisible = new MediatorLiveData<>();

    /**
     * Relays mPendingMessage through input case 14. Its own emissions clear mMessageText through
     * the default case.
     */
    @NonNull
    public final SingleEventLiveData<ChatMessage> sendMessage = new SingleEventLiveData<>();

    /**
     * Receives text messages from sendMessage() and gift messages from GiftSendResultObserver.
     * GiftSendResultObserver also removes its own source from here.
     */
    @NonNull
    public final SingleEventLiveData<ChatMessage> mPendingMessage = new SingleEventLiveData<>();

    @NonNull
    public final SingleEventLiveData<String> startVideoCall = new SingleEventLiveData<>();

    /**
     * Set by onVideoCallingClicked with the reason a call cannot start.
     */
    public final SingleEventLiveData<Throwable> unableToVideoCallError = new SingleEventLiveData<>();

    /**
     * Current message text
     */
    @NonNull
    public final MediatorLiveData<String> mMessageText = new MediatorLiveData<>();

    /**
     * Only show the camera button when the camera is enabled and there isn't text in the input
     */
    @NonNull
    public final MediatorLiveData<Boolean> isCameraVisible = new MediatorLiveData<>();

    /**
     * Written by cases 0, 17 and 20. It also feeds the tooltip, icon type and callout mediators.
     */
    @NonNull
    public final MediatorLiveData<Boolean> isVideoCallingVisible = new MediatorLiveData<>();

    /**
     * Written by cases 21 and 22. onVideoCallingClicked checks it first.
     */
    @NonNull
    public final MediatorLiveData<Boolean> isVideoCallingEnabledForUser = new MediatorLiveData<>();

    @NonNull
    public final MediatorLiveData<Boolean> isTypingContainerVisible = new MediatorLiveData<>();

    @NonNull
    public final MediatorLiveData<Boolean> isSendContainerVisible = new MediatorLiveData<>();

    /**
     * True when the send button should be visible, i.e. when there is text in the input
     */
    @NonNull
    public final MediatorLiveData<Boolean> isSendVisible = new MediatorLiveData<>();

    /**
     * Set to true in the constructor, so the rules that require TRUE input can pass from the
     * start.
     */
    @NonNull
    public final MutableLiveData<Boolean> mIsInputEnabled = new MutableLiveData<>();


    /*
     * Input validation errors
     */
    @NonNull
    public final MutableLiveData<LiveDataEvent<String>> mInputError = new MutableLiveData<>();


    /*
     * Input cursor visibility, derived from the keyboard state
     */
    @NonNull
    public final LiveData<Boolean> isInputCursorVisible = Transformations.map(mIsKeyboardOpen, b -> b);

    /**
     * Gift sending result observables for the activity to observe and present the appropriate UI for
     */
    public final SingleEventLiveData<Boolean> showRecharge = new SingleEventLiveData<>();

    /**
     * Gift sending result observables for the activity to observe and present the appropriate UI for
     */
    public final SingleEventLiveData<Boolean> showGiftMaintenance = new SingleEventLiveData<>();

    /**
     * Each config-derived field below holds its own subscription to getVideoCallingConfig and
     * stays null until the first config arrives.
     */
    public final LiveData<Boolean> mIsVideoCallChatCalloutEnabled;

    public final LiveData<Boolean> mIsVideoCallChatTooltipEnabled;

    /**
     * True while the tooltip preference count is below the config maximum. Example: count 2 with
     * maximum 3 gives true, and count 3 gives false.
     */
    public final LiveData<Boolean> mIsVideoCallChatTooltipShowCountValid;

    public final LiveData<Integer> mVideoCallChatIconType;

    public final LiveData<Integer> mVideoCallChatTooltipTextType;

    /**
     * Computed by ConversationCalloutObserver, classIds 0 to 4.
     */
    @NonNull
    public final MediatorLiveData<Boolean> shouldShowVideoCallChatCallout = new MediatorLiveData<>();

    /**
     * Computed by input cases 5 to 9.
     */
    @NonNull
    public final MediatorLiveData<Boolean> shouldShowVideoCallChatTooltip = new MediatorLiveData<>();

    /**
     * Computed by input cases 10 and 11.
     */
    @NonNull
    public final MediatorLiveData<Integer> videoCallChatTooltipTextType = new MediatorLiveData<>();

    /**
     * Computed by input cases 12 and 13.
     */
    @NonNull
    public final MediatorLiveData<Integer> videoCallChatIconType = new MediatorLiveData<>();


    /**
     * GiftSendResultObserver emits lock and rate-limit failures here.
     */
    public final PublishSubject<SendGiftErrorMessage> mSendGiftErrorMessage = PublishSubject.create();

    /**
     * Fed by onGiftClicked, onStickersClicked and input case 14. A PublishSubject does not replay,
     * so values pushed while typingStatus has no active observer are never seen.
     */
    @NonNull
    public final PublishSubject<ConversationMessageType> mTypingStatusSubject = PublishSubject.create();

    /**
     * Typing status updates, without repeated values
     */
    @NonNull
    public final LiveData<ConversationMessageType> typingStatus = LiveDataReactiveStreams.fromPublisher(mTypingStatusSubject
            .switchMap(s -> Observable.just(s))
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST));

    /**
     * True when a sticker has been selected for sending, false otherwise
     */
    @NonNull
    public final LiveData<Boolean> isStickerSelected = Transformations.map(typingStatus, s -> s == ConversationMessageType.STICKER);

    @Inject
    public ConversationInputViewModel(
            @NonNull GiftsRepository repository,
            @NonNull ConfigRepository configRepository,
            @NonNull SnsFeatures snsFeatures,
            @NonNull VideoChatTooltipPreference videoChatTooltipPreference,
            @NonNull VideoCallChatCalloutPreference videoCallChatCalloutPreference,
            @NonNull ChatGiftsIconAnimatePreference animatePreference) {
        super();

        mRepository = repository;
        mVideoChatTooltipPreference = videoChatTooltipPreference;
        mVideoCallChatCalloutPreference = videoCallChatCalloutPreference;
        mAnimatePreference = animatePreference;

        // On where the config enables it and the host app has the video-call feature.
        mIsVideoCallingEnabled = LiveDataReactiveStreams.fromPublisher(
                configRepository.getVideoCallingConfig()
                        .map(config -> config.getEnabled() && snsFeatures.isActive(SnsFeature.VIDEO_CALL))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toFlowable(BackpressureStrategy.BUFFER));

        mIsVideoCallingEnabledForSkoutUsers = LiveDataReactiveStreams.fromPublisher(
                configRepository.getVideoCallingConfig()
                        .map(config -> config.getCanVideoCallSkout())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toFlowable(BackpressureStrategy.BUFFER));

        // Four inputs feed the camera button (cases 15, 16, 18, 19), and each recomputes it from
        // the current values of the others.
        isCameraVisible.addSource(mConversation, new ConversationInputObserver(this, 15));
        isCameraVisible.addSource(mIsKeyboardOpen, new ConversationInputObserver(this, 16));
        isCameraVisible.addSource(mMessageText, new ConversationInputObserver(this, 18));
        isCameraVisible.addSource(mIsInputEnabled, new ConversationInputObserver(this, 19));

        isVideoCallingVisible.addSource(mIsVideoCallingEnabled, new ConversationInputObserver(this, 0));
        isVideoCallingVisible.addSource(mIsKeyboardOpen, new ConversationInputObserver(this, 17));
        isVideoCallingVisible.addSource(mConversation, new ConversationInputObserver(this, 20));

        // Case 21 reacts to the far-user flag and case 22 to the config. Which one writes last
        // depends on the order they emit.
        isVideoCallingEnabledForUser.addSource(mFarUserIsSkout, new ConversationInputObserver(this, 21));
        isVideoCallingEnabledForUser.addSource(mIsVideoCallingEnabledForSkoutUsers, new ConversationInputObserver(this, 22));

        isTypingContainerVisible.addSource(mIsInputEnabled, new ConversationInputObserver(this, 23));

        isSendContainerVisible.addSource(mIsInputEnabled, new ConversationInputObserver(this, 24));

        // These two sources form the send chain: the pending message is relayed to sendMessage,
        // and the message text is cleared after each send.
        sendMessage.addSource(mPendingMessage, new ConversationInputObserver(this, 14));

        mMessageText.addSource(sendMessage, new ConversationInputObserver(this, 25));

        isGiftsVisible.addSource(mConversation, new ConversationInputObserver(this, 1));
        isGiftsVisible.addSource(mMessageText, new ConversationInputObserver(this, 2));

        isStickersVisible.addSource(mConversation, new ConversationInputObserver(this, 3));

        isSendVisible.addSource(mMessageText, new ConversationInputObserver(this, 4));
        // A fresh mediator is built for every new conversation. It maps a GIFT typing status to a
        // LiveDataEvent of false through MediatorEventObserver case 1.
        Transformations.switchMap(mConversation, conversation -> {
            MediatorLiveData<LiveDataEvent<Boolean>> giftsEvent = new MediatorLiveData<>();
            giftsEvent.addSource(typingStatus, new MediatorEventObserver(giftsEvent, 1));
            return giftsEvent;
        });

        // Set before the sources are observed, so every rule that requires TRUE input already sees
        // it.
        mIsInputEnabled.setValue(true);

        mIsVideoCallChatCalloutEnabled = LiveDataReactiveStreams.fromPublisher(
                configRepository.getVideoCallingConfig()
                        .map(config -> config.getChatCalloutEnabled())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toFlowable(BackpressureStrategy.BUFFER));

        mIsVideoCallChatTooltipEnabled = LiveDataReactiveStreams.fromPublisher(
                        configRepository.getVideoCallingConfig()
                                .map(config -> config.getTooltipEnabled())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toFlowable(BackpressureStrategy.BUFFER));

        // The preference is read again on each config emission, so the count is compared only when
        // the config emits.
        mIsVideoCallChatTooltipShowCountValid = LiveDataReactiveStreams.fromPublisher(
                        configRepository.getVideoCallingConfig()
                                .map(o -> mVideoChatTooltipPreference.get() < o.getTooltipMaxCountToShow())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toFlowable(BackpressureStrategy.BUFFER));

        mVideoCallChatIconType = LiveDataReactiveStreams.fromPublisher(
                configRepository.getVideoCallingConfig()
                        .map(config -> config.getIconType())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toFlowable(BackpressureStrategy.BUFFER));

        mVideoCallChatTooltipTextType = LiveDataReactiveStreams.fromPublisher(
                configRepository.getVideoCallingConfig()
                        .map(config -> config.getTooltipTextType())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toFlowable(BackpressureStrategy.BUFFER));

        // These config-derived fields must be assigned before they are used as mediator sources
        // here. The tooltip, text type, icon type and callout wiring therefore comes after those
        // assignments.
        shouldShowVideoCallChatTooltip.addSource(isVideoCallingVisible, new ConversationInputObserver(this, 5));
        shouldShowVideoCallChatTooltip.addSource(isVideoCallingEnabledForUser, new ConversationInputObserver(this, 6));
        shouldShowVideoCallChatTooltip.addSource(mChatPresent, new ConversationInputObserver(this, 7));
        shouldShowVideoCallChatTooltip.addSource(mIsVideoCallChatTooltipEnabled, new ConversationInputObserver(this, 8));
        shouldShowVideoCallChatTooltip.addSource(mIsVideoCallChatTooltipShowCountValid, new ConversationInputObserver(this, 9));

        videoCallChatTooltipTextType.addSource(mVideoCallChatTooltipTextType, new ConversationInputObserver(this, 10));
        videoCallChatTooltipTextType.addSource(shouldShowVideoCallChatTooltip, new ConversationInputObserver(this, 11));

        videoCallChatIconType.addSource(mVideoCallChatIconType, new ConversationInputObserver(this, 12));
        videoCallChatIconType.addSource(isVideoCallingVisible, new ConversationInputObserver(this, 13));

        // The callout observers get the callout preference directly, and each picks its input by
        // classId 0 to 4.
        this.shouldShowVideoCallChatCallout.addSource(mIsVideoCallChatTooltipEnabled, new ConversationCalloutObserver(this, mVideoCallChatCalloutPreference, 0));
        this.shouldShowVideoCallChatCallout.addSource(mIsVideoCallChatCalloutEnabled, new ConversationCalloutObserver(this, mVideoCallChatCalloutPreference, 1));
        this.shouldShowVideoCallChatCallout.addSource(isVideoCallingVisible, new ConversationCalloutObserver(this, mVideoCallChatCalloutPreference, 2));
        this.shouldShowVideoCallChatCallout.addSource(mChatPresent, new ConversationCalloutObserver(this, mVideoCallChatCalloutPreference, 3));
        this.shouldShowVideoCallChatCallout.addSource(isVideoCallingEnabledForUser, new ConversationCalloutObserver(this, mVideoCallChatCalloutPreference, 4));
    }

    /**
     * Video call button: a far user who can't be called, or no chat with them yet, reports the
     * reason through unableToVideoCallError; otherwise the call starts with the far user's tmg id.
     */
    public final void onVideoCallingClicked() {
        // The far-user check comes before the chat check, so a far user who cannot be called
        // reports that error even when no chat exists.
        if (!Boolean.TRUE.equals(isVideoCallingEnabledForUser.getValue())) {
            unableToVideoCallError.setValue(new SnsVideoCallFarUserSkoutException());
        } else if (!Boolean.TRUE.equals(mChatPresent.getValue())) {
            unableToVideoCallError.setValue(new SnsVideoCallNoChatException());
        } else {
            ConversationModel conversation = mConversation.getValue();
            // Reaching this branch assumes the conversation is loaded, because both flags were
            // TRUE.
            startVideoCall.setValue(UserIds.getTmgUserId(conversation.farUserNetworkId, conversation.farUserNetwork));
        }
    }

    /**
     * Gift button: stops the gift icon animation from now on and switches the input to gifts.
     */
    public final void onGiftClicked() {
        // Writing false turns off the gift icon animation for later screens as well.
        mAnimatePreference.set(false);
        mTypingStatusSubject.onNext(ConversationMessageType.GIFT);
    }

    /**
     * Sticker button: toggles the sticker input.
     */
    public final void onStickersClicked() {
        // Any status other than STICKER, including null before the first emission, opens stickers.
        mTypingStatusSubject.onNext(typingStatus.getValue() != ConversationMessageType.STICKER
                ? ConversationMessageType.STICKER : ConversationMessageType.NONE);
    }

    public final void sendMessage() {
        String text = mMessageText.getValue();
        if (!Strings.isEmpty(text)) {
            // Patterns are applied one after another in the map's iteration order, so later
            // patterns see the text already rewritten by earlier ones.
            for (Map.Entry<Pattern, String> entry : EmojiParser.mSmileyPatterns.entrySet()) {
                text = entry.getKey().matcher(text).replaceAll(entry.getValue());
            }
            // Empty text posts nothing. Otherwise the message flows through input case 14 to
            // sendMessage, which then clears the input.
            mPendingMessage.setValue(new ChatMessage(ConversationMessageType.TEXT, text));
        }
    }
}
