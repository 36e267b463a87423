/*
 * Maps one input value to one result per call, with the behaviour fixed at construction by an
 * integer id. invoke casts the argument to the type that id's branch expects and usually rejects
 * null through Intrinsics.checkNotNullParameter. It then returns a Boolean, a field read from a
 * config or model, a new wrapper object, a shuffled list, or Unit. The id is the only state and
 * never changes after construction, so one instance always runs the same branch. A value of the
 * wrong type throws ClassCastException at the cast, and every id outside 0 to 28 falls into the
 * final branch.
 */
package io.wondrous.sns.nextdate;

import android.util.Log;

import io.wondrous.sns.data.config.BlindDateConfig;
import io.wondrous.sns.data.config.LiveConfig;
import io.wondrous.sns.data.config.NextDateConfig;
import io.wondrous.sns.data.config.NextGuestConfig;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.Profile;
import io.wondrous.sns.data.model.SnsMiniProfile;
import io.wondrous.sns.data.model.SnsNextDateAcceptedDate;
import io.wondrous.sns.data.model.SnsUser;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.nextdate.SnsNextDateQueueInfo;
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus;
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature;
import io.wondrous.sns.data.rx.Result;
import io.wondrous.sns.model.UserRenderConfig;
import io.wondrous.sns.mysterywheel.GameGiftViewModel;
import io.wondrous.sns.nextdate.contestant.LoveOMeterFireAnimationView;
import io.wondrous.sns.nextdate.dateshistory.DatesViewModel;
import io.wondrous.sns.nextdate.streamer.StreamerNextDateViewModel;
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper;
import io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModel;
import io.wondrous.sns.nextguest.NextGuestJoinState;
import io.wondrous.sns.nextguest.NextGuestLiveViewModel;
import io.wondrous.sns.nextguest.NextGuestState;

import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Holds several small lambdas; the class id picks the body that runs.
public final class NextDateUserRole$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * Branch selector read by every call to invoke; final, so it is set once by one of the two
     * constructors and never changes.
     */
    public final int $r8$classId;

    /**
     * Accepts any int without validation: 5 selects the profile-to-object-id branch, while 40 or
     * -1 land in the default branch, which returns false for a Result.
     */
    public NextDateUserRole$$ExternalSyntheticLambda0(int classId) {
        $r8$classId = classId;
    }

    /**
     * Returns Object because the branches return different types, so callers that need a Boolean,
     * String or model must cast the result, and a mismatch only shows up at that cast.
     */
    @Override
    public final Object invoke(Object value) {
        switch ($r8$classId) {
            case 0:
                {
                    // A cast of null succeeds, so a null input gets past the cast and throws at
                    // checkNotNullParameter rather than as a ClassCastException; most branches
                    // below follow the same order.
                    Integer joinState = (Integer) value;
                    Intrinsics.checkNotNullParameter(joinState, "it");
                    // Unboxing is safe only because the check above has already thrown on null.
                    int state = joinState;
                    // Same test NextDateUserRole applies to viewer join states: 2 or 3 gives false
                    // and anything else gives true, so 1 gives true and 3 gives false.
                    return state != 2 && state != 3;
                }
            case 1:
                {
                    GameGiftViewModel.DoNotShowState state = (GameGiftViewModel.DoNotShowState) value;
                    Intrinsics.checkNotNullParameter(state, "it");
                    return state.checked;
                }
            case 2:
                {
                    SnsNextDateAcceptedDate date = (SnsNextDateAcceptedDate) value;
                    int ignored = NextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(date, "it");
                    // Returns a new instance built from just the users and the participant flag of
                    // the incoming date, so the emitted value is not the same object that came in.
                    return new SnsNextDateAcceptedDate(date.getUsers(), date.isDateParticipant());
                }
            case 3:
                {
                    SnsNextDateAcceptedDate date = (SnsNextDateAcceptedDate) value;
                    int ignored = NextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(date, "it");
                    // Wraps the date in a LiveDataEvent with no other change.
                    return new LiveDataEvent<>(date);
                }
            case 4:
                {
                    Throwable error = (Throwable) value;
                    int ignored = NextDateViewModel.$r8$clinit;
                    // The throwable is neither logged nor rethrown; any error maps to Unit.
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    SnsMiniProfile profile = (SnsMiniProfile) value;
                    int ignored = NextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(profile, "it");
                    // Walks from profile to user details to user, and a null at either step yields
                    // null instead of throwing, so a caller of this branch must accept a null
                    // object id.
                    SnsUserDetails userDetails = profile.getUserDetails();
                    if (userDetails != null) {
                        SnsUser user = userDetails.getUser();
                        if (user != null) {
                            return user.getObjectId();
                        }
                    }
                    return null;
                }
            case 6:
                {
                    NextDateConfig config = (NextDateConfig) value;
                    int ignored = LoveOMeterFireAnimationView.$r8$clinit;
                    Intrinsics.checkNotNullParameter(config, "it");
                    return config.getLoveOmeterAnimations();
                }
            case 7:
                {
                    NextDateConfig config = (NextDateConfig) value;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(config, "config");
                    return config.getDeleteDateEnabled();
                }
            case 8:
                {
                    LiveConfig config = (LiveConfig) value;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(config, "it");
                    // Copies four LiveConfig flags into UserRenderConfig by position, in the order
                    // gender, location, age, hide-if-not-enough-data, so reordering either side
                    // silently swaps their meanings.
                    return new UserRenderConfig(config.isGenderDisplayEnabled(), config.isLocationDisplayEnabled(),
                            config.isAgeDisplayEnabled(), config.isHideIfNotEnoughDataEnabled());
                }
            case 9:
                {
                    Boolean flag = (Boolean) value;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(flag, "it");
                    // Identity on a non-null Boolean, so used as a filter it passes only true
                    // values and throws on null.
                    return flag;
                }
            case 10:
                {
                    Boolean flag = (Boolean) value;
                    int ignored = DatesViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(flag, "it");
                    // Discards the flag and returns Unit, turning any Boolean emission into a
                    // plain signal.
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    NextDateConfig config = (NextDateConfig) value;
                    Intrinsics.checkNotNullParameter(config, "it");
                    // Extracts the nested blind-date config; branch 12 takes a BlindDateConfig as
                    // its input.
                    return config.getBlindDateConfig();
                }
            case 12:
                {
                    BlindDateConfig config = (BlindDateConfig) value;
                    Intrinsics.checkNotNullParameter(config, "it");
                    // True only when blind date is enabled and restart is enabled; && skips the
                    // restart getter when the first flag is false.
                    return config.getEnabled() && config.getRestartGameEnabled();
                }
            case 13:
                {
                    NextDateConfig config = (NextDateConfig) value;
                    int ignored = StreamerNextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(config, "it");
                    // Same body as branch 16; both return the prompts flag of the config.
                    return config.getPromptsEnabled();
                }
            case 14:
                {
                    Boolean flag = (Boolean) value;
                    int ignored = StreamerNextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(flag, "it");
                    return flag;
                }
            case 15:
                {
                    NextDateConfig config = (NextDateConfig) value;
                    int ignored = StreamerNextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(config, "it");
                    // Reads through getBlindDateConfig in one step, where branches 11 and 12 split
                    // the same read into two.
                    return config.getBlindDateConfig().getEnabled();
                }
            case 16:
                {
                    NextDateConfig config = (NextDateConfig) value;
                    int ignored = StreamerNextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(config, "it");
                    return config.getPromptsEnabled();
                }
            case 17:
                {
                    Set set = (Set) value;
                    int ignored = StreamerNextDateViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(set, "it");
                    // Copies the set into a list and shuffles it, so each call can return a
                    // different order: {a, b, c} may come back as [c, a, b], and an empty set
                    // gives an empty list.
                    return CollectionsKt.shuffled((Iterable) CollectionsKt.toList((Iterable) set));
                }
            case 18:
                {
                    Pair pair = (Pair) value;
                    int ignored = ViewerNextDateHelper.$r8$clinit;
                    Intrinsics.checkNotNullParameter(pair, "it");
                    // Returns the second element of the pair; the cast throws ClassCastException
                    // if that element is not a String, while a null element passes through.
                    return (String) pair.getSecond();
                }
            case 19:
                {
                    Profile profile = (Profile) value;
                    int ignored = ViewerNextDateHelper.$r8$clinit;
                    // Ignores the profile and returns Unit, and with no null check a null input is
                    // accepted.
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Throwable error = (Throwable) value;
                    SnsNextDateQueueInfo ignored = ViewerNextDateViewModel.NO_QUEUE_INFO;
                    // Only the fixed text is written under the ViewerNextDateViewModel tag; the
                    // throwable itself is not passed to Log.e.
                    Log.e("ViewerNextDateViewModel", "Failed to apply Face Tracking.");
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    // Auto-unboxing throws NullPointerException on a null input, since this branch
                    // has no named null check.
                    int position = (Integer) value;
                    SnsNextDateQueueInfo ignored = ViewerNextDateViewModel.NO_QUEUE_INFO;
                    // Zero counts as a valid position: 0 gives true and -1 gives false, whereas
                    // branch 26 gives false for 0.
                    return position >= 0;
                }
            case 22:
                {
                    NextDateConfig config = (NextDateConfig) value;
                    SnsNextDateQueueInfo ignored = ViewerNextDateViewModel.NO_QUEUE_INFO;
                    Intrinsics.checkNotNullParameter(config, "it");
                    return config.getJoinButtonEnabled();
                }
            case 23:
                {
                    NextGuestConfig config = (NextGuestConfig) value;
                    int ignored = NextGuestLiveViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(config, "it");
                    return config.getLoadingTimeout();
                }
            case 24:
                {
                    SnsNextGuestFeature feature = (SnsNextGuestFeature) value;
                    int ignored = NextGuestLiveViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(feature, "it");
                    return feature.getGameData().getAllowRepeats();
                }
            case 25:
                {
                    NextGuestClientStatus status = (NextGuestClientStatus) value;
                    int ignored = NextGuestLiveViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(status, "it");
                    // Wraps numberInQueue from the status in a new InQueue state.
                    return new NextGuestJoinState.InQueue(status.getNumberInQueue());
                }
            case 26:
                {
                    NextGuestJoinState.InQueue queue = (NextGuestJoinState.InQueue) value;
                    int ignored = NextGuestLiveViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(queue, "it");
                    // Strictly positive: position 1 gives true, and 0 or any negative gives false.
                    return queue.position > 0;
                }
            case 27:
                {
                    NextGuestState state = (NextGuestState) value;
                    int ignored = NextGuestLiveViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(state, "it");
                    // Delegates the whole decision to the static
                    // NextGuestLiveViewModel.isGameActive.
                    return NextGuestLiveViewModel.isGameActive(state);
                }
            case 28:
                {
                    Result result = (Result) value;
                    int ignored = NextGuestLiveViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(result, "it");
                    // Maps any Result to true whatever it holds; the default branch is its
                    // counterpart and maps any Result to false.
                    return Boolean.TRUE;
                }
            default:
                {
                    // Reached by id 29 and by every id the switch does not list, including
                    // negative ones.
                    Result result = (Result) value;
                    int ignored = NextGuestLiveViewModel.$r8$clinit;
                    Intrinsics.checkNotNullParameter(result, "it");
                    return Boolean.FALSE;
                }
        }
    }

    /**
     * Fixes the id at 27 so invoke runs the game-active check; the view model argument is not
     * stored, since isGameActive is called statically.
     */
    public NextDateUserRole$$ExternalSyntheticLambda0(NextGuestLiveViewModel viewModel) {
        $r8$classId = 27;
    }
}
