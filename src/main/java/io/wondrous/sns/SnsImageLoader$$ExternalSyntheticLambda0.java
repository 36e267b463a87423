/*
 * One callback object that runs several behaviours against a LiveBroadcastActivityHelper receiver.
 * As an RxJava Consumer, classId picks one of three: load goal events for a video's user, remove
 * the live-bonus received view and report the animation result, or build and show the goal view
 * and then complete a CompletableEmitter. As a FragmentResultListener it ignores classId, reacts
 * to an hd_upsell result and closes the streamer profile view. Both methods cast receiver to
 * LiveBroadcastActivityHelper, so a receiver of any other type makes the first call throw
 * ClassCastException.
 */
package io.wondrous.sns;

import android.os.Bundle;
import android.util.Pair;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentResultListener;
import com.meetme.util.android.Views;
import com.meetme.util.android.ui.TooltipHelper;
import com.vungle.ads.AnalyticsClient$$ExternalSyntheticLambda2;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideo;
import io.wondrous.sns.goals.viewmodel.GoalsViewModel;
import io.wondrous.sns.goals.viewmodel.GoalsViewModel$$ExternalSyntheticLambda1;
import io.wondrous.sns.goals.viewmodel.GoalsViewModel$$ExternalSyntheticLambda2;
import io.wondrous.sns.livebonus.view.LiveBonusReceivedView;
import io.wondrous.sns.ui.views.goals.GoalView;
import kotlin.jvm.internal.Intrinsics;

// Shared callback; classId selects which behaviour accept() runs.
public final class SnsImageLoader$$ExternalSyntheticLambda0 implements Consumer, FragmentResultListener {
    public final int classId;
    /**
     * Cast to LiveBroadcastActivityHelper in both accept and onFragmentResult.
     */
    public final Object receiver;
    /**
     * Its type depends on the use: SnsVideo for case 1, LiveBonusReceivedView for case 2,
     * CompletableEmitter for the default branch, and AppCompatActivity in onFragmentResult.
     */
    public final Object argument;

    public SnsImageLoader$$ExternalSyntheticLambda0(int classId, Object receiver, Object argument) {
        this.classId = classId;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * obj is a Boolean for classId 1 and 2. For any other classId, including 0, it must be an
     * android.util.Pair, because all of those fall to the default branch.
     */
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        int i = this.classId;
        Object obj2 = this.argument;
        Object obj3 = this.receiver;
        LiveBroadcastActivityHelper liveBroadcastActivityHelper = (LiveBroadcastActivityHelper) obj3;
        switch (i) {
            case 1:
                SnsVideo snsVideo = (SnsVideo) obj2;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = LiveBroadcastActivityHelper.$r8$clinit;
                // A false value does nothing, and both branches return without touching the view
                // model.
                if (booleanValue) {
                    GoalsViewModel goalsViewModel = liveBroadcastActivityHelper.mGoalsViewModel;
                    SnsUserDetails userDetails = snsVideo == null ? null : snsVideo.getUserDetails();
                    String tmgUserId = userDetails == null ? null : userDetails.getTmgUserId();
                    // A null video, null user details or null tmg user id each end here without
                    // subscribing.
                    if (tmgUserId == null) {
                        return;
                    }
                    // Fetches the user's goal events on the IO scheduler and delivers them on the
                    // main thread. retry(Long.MAX_VALUE, predicate) resubscribes after an error
                    // for as long as the predicate returns true. The resulting Disposable is added
                    // to the view model's disposables. Each true value adds another subscription,
                    // and earlier ones are not disposed here.
                    goalsViewModel.plusAssign(goalsViewModel.$$delegate_0.disposables, goalsViewModel.goalsRepository.getUserEvents(tmgUserId).retry(Long.MAX_VALUE, new GoalsViewModel$$ExternalSyntheticLambda2(new GoalsViewModel$$ExternalSyntheticLambda1(goalsViewModel, 1), 18)).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoalsViewModel$$ExternalSyntheticLambda2(new GoalsViewModel$$ExternalSyntheticLambda1(goalsViewModel, 2), 19), new GoalsViewModel$$ExternalSyntheticLambda2(new GoalsViewModel$$ExternalSyntheticLambda1(goalsViewModel, 3), 20)));
                    return;
                }
                return;
            case 2:
                LiveBonusReceivedView liveBonusReceivedView = (LiveBonusReceivedView) obj2;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i3 = LiveBroadcastActivityHelper.$r8$clinit;
                // The view is detached first, so it is already off screen when subscribers of
                // liveBonusReceivedAnimationComplete receive the Boolean.
                Views.removeFromParent(liveBonusReceivedView);
                liveBroadcastActivityHelper.mLiveBonusViewModel.liveBonusReceivedAnimationComplete.onNext(Boolean.valueOf(booleanValue2));
                return;
            default:
                CompletableEmitter completableEmitter = (CompletableEmitter) obj2;
                Pair pair = (Pair) obj;
                int i4 = LiveBroadcastActivityHelper.$r8$clinit;
                // A new GoalView replaces the mGoalView reference, but any earlier view is not
                // removed from mGoalContainer here, so running this twice leaves two views in the
                // container.
                liveBroadcastActivityHelper.mGoalView = new GoalView(liveBroadcastActivityHelper.mActivity);
                GoalView goalView = liveBroadcastActivityHelper.mGoalView;
                liveBroadcastActivityHelper.mGoalContainer.addView(goalView);
                liveBroadcastActivityHelper.mGoalContainer.setVisibility(0);
                liveBroadcastActivityHelper.adjustGoalContainerPosition();
                // The goal button and tooltip are set up only for the broadcaster when pair.first
                // is true; pair.second is never read.
                if (liveBroadcastActivityHelper.mIsBroadcaster && ((Boolean) pair.first).booleanValue()) {
                    liveBroadcastActivityHelper.mGoalView.setupGoalButton(new LiveBroadcastActivityHelper$$ExternalSyntheticLambda170(liveBroadcastActivityHelper, 15));
                    GoalView goalView2 = liveBroadcastActivityHelper.mGoalView;
                    LiveBroadcastTooltipsHelper tooltipsHelper = liveBroadcastActivityHelper.mLiveBroadcastTooltipsHelper;
                    TooltipHelper tooltipHelper = liveBroadcastActivityHelper.tooltipHelper;
                    // The tooltip runnable is posted only while the preference says it has not
                    // been shown. View.postDelayed runs it on the UI thread after 5000 ms.
                    if (!goalView2.goalsTooltipDisplayedPreference.get()) {
                        goalView2.runnable = new AnalyticsClient$$ExternalSyntheticLambda2(tooltipsHelper, 16, goalView2, tooltipHelper);
                        goalView2.postDelayed(goalView2.runnable, 5000);
                    }
                }
                // Reached on every path that does not throw, whether or not the broadcaster setup
                // ran, so the Completable finishes once the view is attached and positioned.
                completableEmitter.onComplete();
                return;
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        LiveBroadcastActivityHelper kt = (LiveBroadcastActivityHelper) this.receiver;
        AppCompatActivity appCompatActivity = (AppCompatActivity) this.argument;
        int i = LiveBroadcastActivityHelperKt.$r8$clinit;
        Intrinsics.checkNotNullParameter(str, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // getString returns null when "source" is absent and areEqual treats that as unequal, so
        // only an explicit hd_upsell source emits TRUE on toggleHdStreamQualitySubject.
        if (Intrinsics.areEqual(bundle.getString("source"), "hd_upsell")) {
            kt.getMBroadcastViewModel$sns_core_release().toggleHdStreamQualitySubject.onNext(Boolean.TRUE);
        }
        // Runs for every fragment result, hd_upsell or not.
        kt.mStreamerProfileViewManager.closeIfFound(appCompatActivity);
    }
}
