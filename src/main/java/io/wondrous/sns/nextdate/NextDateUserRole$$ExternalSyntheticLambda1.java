/*
 * Wraps a captured target, usually another lambda, behind RxJava's Function, Consumer, Predicate
 * and CompletableOnSubscribe and SwipeRefreshLayout's refresh listener. accept and apply switch on
 * the id, cast the target to the type that branch expects and forward the value; apply also
 * rejects a null value and casts the result to the type the Rx chain needs. onRefresh, subscribe
 * and test ignore the id and treat the target as a DatesFragment, a SuccessDateDialog or a
 * NextDateUserRole$$ExternalSyntheticLambda0 respectively. The id and target type must match the
 * interface method the caller uses, or the first call throws ClassCastException.
 */
package io.wondrous.sns.nextdate;

import android.view.View;

import androidx.compose.ui.test.FiltersKt$$ExternalSyntheticLambda2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.wondrous.sns.data.TmgPromotionRepository$$ExternalSyntheticLambda10;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.SnsNextDateAcceptedDate;
import io.wondrous.sns.data.model.nextdate.SnsNextDateFiltersConfig;
import io.wondrous.sns.goals.widget.GoalsWidget$$ExternalSyntheticLambda2;
import io.wondrous.sns.live.SimpleSnsLiveBuilder$$ExternalSyntheticLambda7;
import io.wondrous.sns.live.SimpleSnsLiveBuilder$$ExternalSyntheticLambda9;
import io.wondrous.sns.model.UserRenderConfig;
import io.wondrous.sns.nextdate.contestant.LoveOMeterFireAnimationView;
import io.wondrous.sns.nextdate.contestant.NextDateContestantView;
import io.wondrous.sns.nextdate.dateshistory.DatesFragment;
import io.wondrous.sns.nextdate.dateshistory.DatesViewModel;
import io.wondrous.sns.nextdate.dateshistory.DatesViewModel$$ExternalSyntheticLambda1;
import io.wondrous.sns.nextdate.dateshistory.DatesViewModel$$ExternalSyntheticLambda11;
import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterViewModel$$ExternalSyntheticLambda0;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import sns.bingo.SnsBingoFragment$$ExternalSyntheticLambda8;

// Adapts a captured lambda to several Rx and Android callback interfaces; the class id picks the body that runs.
public final class NextDateUserRole$$ExternalSyntheticLambda1 implements Function, Consumer, CompletableOnSubscribe,
        SwipeRefreshLayout.OnRefreshListener, Predicate {
    /**
     * Selects the branch in accept and apply; onRefresh, subscribe and test never read it.
     */
    public final int $r8$classId;
    /**
     * The required type of the target depends on both the id and the method called: id 22 through
     * accept needs a DatesViewModel$$ExternalSyntheticLambda1, while any instance reached through
     * onRefresh needs a DatesFragment.
     */
    public final Object f$0;

    /**
     * Neither argument is checked, so a null target only fails later with NullPointerException
     * when a branch uses it, and an unlisted id falls into the default branches.
     */
    public NextDateUserRole$$ExternalSyntheticLambda1(Object target, int classId) {
        $r8$classId = classId;
        f$0 = target;
    }

    /**
     * Forwards the value to the target and drops whatever it returns, since Consumer.accept is
     * void. Ids with no case here, such as 0, 2 or 28, go to the default branch and must carry a
     * StreamerNextDateFilterViewModel$$ExternalSyntheticLambda0.
     */
    @Override
    public void accept(Object value) {
        Object target = f$0;
        switch ($r8$classId) {
            case 1:
                {
                    NextDateViewModel$$ExternalSyntheticLambda5 lambda = (NextDateViewModel$$ExternalSyntheticLambda5) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    // Unlike apply, accept does no null check of its own, so a null value reaches
                    // the target lambda unchanged.
                    lambda.invoke(value);
                    return;
                }
            case 4:
                {
                    NextDateViewModel$$ExternalSyntheticLambda16 lambda = (NextDateViewModel$$ExternalSyntheticLambda16) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    lambda.invoke(value);
                    return;
                }
            case 5:
                {
                    FiltersKt$$ExternalSyntheticLambda2 lambda = (FiltersKt$$ExternalSyntheticLambda2) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    lambda.invoke(value);
                    return;
                }
            case 6:
                {
                    // Calls back into NextDateUserRole$$ExternalSyntheticLambda0, whose own id
                    // decides what runs; its return value is discarded here.
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    lambda.invoke(value);
                    return;
                }
            case 8:
                {
                    // Same body as case 1, so two ids give identical behaviour.
                    NextDateViewModel$$ExternalSyntheticLambda5 lambda = (NextDateViewModel$$ExternalSyntheticLambda5) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    lambda.invoke(value);
                    return;
                }
            case 10:
                {
                    SuccessDateDialog$$ExternalSyntheticLambda8 lambda = (SuccessDateDialog$$ExternalSyntheticLambda8) target;
                    SuccessDateDialog.Companion companion = SuccessDateDialog.Companion;
                    lambda.invoke(value);
                    return;
                }
            case 12:
                {
                    SimpleSnsLiveBuilder$$ExternalSyntheticLambda9 lambda = (SimpleSnsLiveBuilder$$ExternalSyntheticLambda9) target;
                    SuccessDateDialog.Companion companion = SuccessDateDialog.Companion;
                    lambda.invoke(value);
                    return;
                }
            case 13:
                {
                    // Same body as case 10.
                    SuccessDateDialog$$ExternalSyntheticLambda8 lambda = (SuccessDateDialog$$ExternalSyntheticLambda8) target;
                    SuccessDateDialog.Companion companion = SuccessDateDialog.Companion;
                    lambda.invoke(value);
                    return;
                }
            case 16:
                {
                    SimpleSnsLiveBuilder$$ExternalSyntheticLambda9 lambda = (SimpleSnsLiveBuilder$$ExternalSyntheticLambda9) target;
                    KProperty<Object>[] properties = NextDateContestantView.$$delegatedProperties;
                    lambda.invoke(value);
                    return;
                }
            case 22:
                {
                    DatesViewModel$$ExternalSyntheticLambda1 lambda = (DatesViewModel$$ExternalSyntheticLambda1) target;
                    int ignored = DatesViewModel.$r8$clinit;
                    lambda.invoke(value);
                    return;
                }
            case 26:
                {
                    ((SnsBingoFragment$$ExternalSyntheticLambda8) target).invoke(value);
                    return;
                }
            case 27:
                {
                    ((StreamerNextDateFilterViewModel$$ExternalSyntheticLambda0) target).invoke(value);
                    return;
                }
            default:
                {
                    ((StreamerNextDateFilterViewModel$$ExternalSyntheticLambda0) target).invoke(value);
                    return;
                }
        }
    }

    /**
     * Checks that the value is non-null before delegating, then casts the target's result to the
     * type the Rx operator expects. That cast throws ClassCastException if the target returns
     * something else, while a null result passes it unchanged.
     */
    @Override
    public Object apply(Object value) {
        Object target = f$0;
        switch ($r8$classId) {
            case 0:
                {
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    // With a target built with id 0, this returns false for join states 2 and 3
                    // and true for any other state.
                    return (Boolean) lambda.invoke(value);
                }
            case 2:
                {
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    // Paired with a target of id 2, the incoming date comes back as a new instance
                    // built from its users and participant flag.
                    return (SnsNextDateAcceptedDate) lambda.invoke(value);
                }
            case 3:
                {
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (LiveDataEvent) lambda.invoke(value);
                }
            case 7:
                {
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    // A null result, such as branch 5 of
                    // NextDateUserRole$$ExternalSyntheticLambda0 gives for a profile without user
                    // details, passes this cast.
                    return (String) lambda.invoke(value);
                }
            case 9:
                {
                    SimpleSnsLiveBuilder$$ExternalSyntheticLambda7 lambda = (SimpleSnsLiveBuilder$$ExternalSyntheticLambda7) target;
                    int ignored = NextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (CompletableSource) lambda.invoke(value);
                }
            case 14:
                {
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    int ignored = LoveOMeterFireAnimationView.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    // The List cast checks only the container, so the element type is not verified
                    // here.
                    return (List) lambda.invoke(value);
                }
            case 15:
                {
                    SimpleSnsLiveBuilder$$ExternalSyntheticLambda9 lambda = (SimpleSnsLiveBuilder$$ExternalSyntheticLambda9) target;
                    int ignored = LoveOMeterFireAnimationView.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (CompletableSource) lambda.invoke(value);
                }
            case 18:
                {
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (Unit) lambda.invoke(value);
                }
            case 19:
                {
                    DatesViewModel$$ExternalSyntheticLambda11 lambda = (DatesViewModel$$ExternalSyntheticLambda11) target;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (Boolean) lambda.invoke(value);
                }
            case 20:
                {
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (Boolean) lambda.invoke(value);
                }
            case 21:
                {
                    TmgPromotionRepository$$ExternalSyntheticLambda10 lambda = (TmgPromotionRepository$$ExternalSyntheticLambda10) target;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (Boolean) lambda.invoke(value);
                }
            case 23:
                {
                    NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) target;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (UserRenderConfig) lambda.invoke(value);
                }
            case 24:
                {
                    DatesViewModel$$ExternalSyntheticLambda1 lambda = (DatesViewModel$$ExternalSyntheticLambda1) target;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (ObservableSource) lambda.invoke(value);
                }
            default:
                {
                    // Every id not listed, including 1, 4 and 28, lands here, so when used as a
                    // Function those ids need a
                    // StreamerNextDateFilterViewModel$$ExternalSyntheticLambda0 target.
                    StreamerNextDateFilterViewModel$$ExternalSyntheticLambda0 lambda = (StreamerNextDateFilterViewModel$$ExternalSyntheticLambda0) target;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (SnsNextDateFiltersConfig) lambda.invoke(value);
                }
        }
    }

    @Override
    public void onRefresh() {
        // Sets the fragment's isRefreshing flag before asking its view model to refresh, so any
        // work refresh() starts already sees the flag as true.
        DatesFragment fragment = (DatesFragment) f$0;
        fragment.isRefreshing = true;
        fragment.getViewModel().refresh();
    }

    /**
     * Runs once for each subscription to the Completable it backs, so subscribing twice resets the
     * background and restarts the 500 ms fade from zero.
     */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        SuccessDateDialog dialog = (SuccessDateDialog) f$0;
        SuccessDateDialog.Companion companion = SuccessDateDialog.Companion;
        View dateBg = dialog.dateBg;
        // dateBg is a late-initialized property, and throwUninitializedPropertyAccessException
        // always throws, so the throw null after it is never reached.
        if (dateBg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateBg");
            throw null;
        }
        // Starting at alpha 0 makes the fade begin from invisible even if an earlier fade left the
        // view opaque.
        dateBg.setAlpha(0.0F);
        // The field is read and checked a second time rather than reusing the local above, so the
        // same uninitialized-property rule applies to this read.
        View fadingDateBg = dialog.dateBg;
        if (fadingDateBg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateBg");
            throw null;
        }
        // Fades the background in and completes the emitter once the animation ends.
        fadingDateBg.animate().alpha(1.0F).setDuration(500L)
                .withEndAction(new GoalsWidget$$ExternalSyntheticLambda2(emitter, 14)).start();
    }

    /**
     * Ignores the id and always treats the target as NextDateUserRole$$ExternalSyntheticLambda0; a
     * null result from it throws NullPointerException when unboxed for the boolean return, and a
     * non-Boolean result throws ClassCastException.
     */
    @Override
    public boolean test(Object value) {
        NextDateUserRole$$ExternalSyntheticLambda0 lambda = (NextDateUserRole$$ExternalSyntheticLambda0) f$0;
        int ignored = DatesViewModel.$r8$clinit;
        Intrinsics.checkNotNullParameter(value, "p0");
        // With a target of id 26, for example, an InQueue at position 0 is filtered out and one at
        // position 2 passes.
        return (Boolean) lambda.invoke(value);
    }
}
