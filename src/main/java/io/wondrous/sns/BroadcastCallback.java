/*
 * Declares the contract a broadcast screen's host fulfils for its components. It mixes three kinds
 * of member: current-state queries such as the broadcast, the role and the broadcasting status;
 * RxJava streams for the client role, the animation bounds and the header guidelines; and
 * callbacks for taps, game and date events, profiles and navigation. Behaviour comes entirely from
 * implementers.
 */
package io.wondrous.sns;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.wondrous.sns.broadcast.BroadcastMode;
import io.wondrous.sns.broadcast.StreamVideoViewProvider;
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneArgs;
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast;
import io.wondrous.sns.data.model.SnsChatMessage;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideo;
import io.wondrous.sns.data.model.userids.TmgUserId;
import io.wondrous.sns.di.SnsLiveBroadcastComponent;
import io.wondrous.sns.economy.RechargeMenuSource;
import tmg.broadcast.model.ClientRole;

public interface BroadcastCallback {

    /**
     * Get the current broadcast instance
     *
     * @return the current broadcast
     */
    SnsVideo getBroadcast();

    /**
     * Get the view event of the current broadcast
     *
     * @return the broadcast view event
     */
    @Nullable
    SnsEventLiveViewBroadcast getBroadcastViewEvent();

    void onBattleStarted();

    /**
     * Takes a non-null Context, and the implementer returns the live broadcast DI component for
     * it.
     */
    SnsLiveBroadcastComponent getLiveBroadcastInjector(@NonNull Context context);

    void onToggleViewsForBattles(int visibility);

    /**
     * These boolean methods are snapshot checks; clientRole below gives the role as a stream
     * instead.
     */
    boolean isGuestBroadcaster();

    Observable<ClientRole> clientRole();

    boolean isBroadcasting();

    void addBottomTimedIcon(@NonNull String fileName);

    /**
     * The no-argument overload returns a BehaviorSubject of Rect, which hands each new subscriber
     * the most recent value it holds. The one-argument overload and updateAnimationBounds both
     * take a Rect.
     */
    BehaviorSubject<Rect> clearAnimationRect();
    void clearAnimationRect(Rect rect);
    void updateAnimationBounds(Rect rect);

    @NonNull
    CoordinatorLayout getSnackbarView();

    @NonNull
    CoordinatorLayout getTopSnackbarView();

    StreamVideoViewProvider getStreamVideoViewProvider();
    /**
     * Guideline positions are exposed as Integer streams rather than as single values.
     */
    Observable<Integer> headerLeftBottomGuideline();

    Observable<Integer> headerRightBottomGuideline();

    void onNextDateAcceptDateClick();

    void onNextDateVoteButtonClick(int voteValueInt);

    void onNextDateHeartBreakAnimationEnded();

    /**
     * viewerId carries the TmgUserId annotation and both arguments are non-null, whereas
     * showNextGameMiniProfile accepts a null username.
     */
    void onNextGameReportContestantClick(@TmgUserId @NonNull String viewerId, @NonNull String viewerUsername);

    void onNextGameEndGameButtonClick();

    void onNextGameNextContestantClick();

    void showNextGameMiniProfile(@TmgUserId @NonNull String viewerId, @Nullable String viewerUsername);

    void onNextBroadcast(boolean openedFromNotification);

    void onBlindDateBlurEnded();

    /**
     * Both arguments are non-null: the current BroadcastMode and the bounds of the remote video
     * views.
     */
    void onRemoteVideoContainerLocationChanged(@NonNull BroadcastMode mode, @NonNull Rect videosBounds);

    void showRechargeScreen(RechargeMenuSource snsRechargeMenuSource);

    void onStartBroadcast(@NonNull SnsVideo video);

    void closeBtnClicked();

    void switchCamera();

    void openDiamondMilestone(DiamondMilestoneArgs diamondMilestoneArgs);

    void showCensoredChatMessage(@NonNull SnsChatMessage snsChatMessage);

    void showMiniProfile(@NonNull String userId, @Nullable String username);
    /**
     * Extends the two-argument overload with a nullable bonfireId and an isGuest flag.
     */
    void showMiniProfile(@NonNull String userId, @Nullable String username, @Nullable String bonfireId, boolean isGuest);

    void showStreamerProfile(@NonNull SnsUserDetails details, boolean isBroadcaster);

    void overflowMenuBtnClicked(int tboId, boolean isOn, boolean viewerIsModerator);

    void showViewers();

    /**
     * Unlike the other click callbacks, this one returns a boolean and receives the raw
     * MotionEvent.
     */
    boolean sendLikesClicked(MotionEvent event);

    /**
     * Creates the goal that the streamer set up in the goal dialog for the current broadcast.
     */
    void createGoal(@NonNull io.wondrous.sns.goals.viewmodel.GoalsStartViewModel.GoalObjectData goalData);

}
