/*
 * Adapts one captured string into a single-argument function, and the integer case number fixed at
 * construction picks what that function does. invoke casts its argument to the type the chosen
 * case expects. It then either builds a result object from the string and the argument, hands both
 * to a static helper, or compares the string with a field of the argument. The instance holds
 * nothing beyond its two final fields, so one object can be invoked any number of times with the
 * same captured string.
 */
package io.wondrous.sns.api.parse;

import androidx.collection.LruCache;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.internal.NavControllerImpl;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import bolts.Task;

import com.rensavik.android.ads.providers.AdProvider;
import com.rensavik.android.ads.providers.yandex.YandexProvider;
import com.parse.Hoist;
import com.parse.Hoist$$ExternalSyntheticLambda1;
import com.selvetor.verification.VerificationRepository;
import com.yandex.mobile.ads.nativeads.NativeAd;

import io.reactivex.subjects.ReplaySubject;
import io.wondrous.sns.api.parse.model.ParseDataSnsToken;
import io.wondrous.sns.api.parse.rx.events.ParseLiveEvent;
import io.wondrous.sns.api.tmg.relations.TmgRelationsApi;
import io.wondrous.sns.api.tmg.relations.internal.RelationsApi;
import io.wondrous.sns.battles.topfans.MiniProfileParams;
import io.wondrous.sns.broadcast.end.viewer.data.FollowButtonStateData;
import io.wondrous.sns.broadcast.guest.GuestViewModel;
import io.wondrous.sns.customizable.CustomizableGiftDataSourceImpl$getMetaDataConvertedObserver$2$1;
import io.wondrous.sns.data.TmgContestsRepository;
import io.wondrous.sns.data.TmgSubscriptionsRepository;
import io.wondrous.sns.data.challenges.TmgChallengesRepository;
import io.wondrous.sns.data.config.LiveConfig;
import io.wondrous.sns.data.inventory.TmgInventoryCache;
import io.wondrous.sns.data.inventory.TmgInventoryRepository;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.UserDiamondBalance;
import io.wondrous.sns.data.model.customizable.CustomizableGiftMessage;
import io.wondrous.sns.data.model.streamerboost.SnsStreamerBoostActivatedRealtimeMessage;
import io.wondrous.sns.data.parse.ParseBroadcastRepository;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared lambda that captures a single string and dispatches on {@code classId}.
 */
public final class ParseVideoApi$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * Picks the branch in invoke and never changes after construction.
     */
    public final int classId;
    /**
     * The string that invoke pairs with or compares against its argument. Cases 19 and 21 return
     * it as is and ignore the argument.
     */
    public final String value;

    /**
     * The string comes first and the case number second, the reverse of the field order.
     */
    public ParseVideoApi$$ExternalSyntheticLambda0(String value, int classId) {
        this.classId = classId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj without a check, so an argument of the wrong type fails with
        // ClassCastException. A null argument passes the cast and reaches the branch as null.
        switch (classId) {
            case 0:
                return new ParseDataSnsToken(value, (Map) obj);
            case 1:
                return FragmentNavigator.$r8$lambda$2hefGYReHKqNYQMSPnz8L4Gxf6c(value, (Pair) obj);
            case 2:
                return NavControllerImpl.$r8$lambda$3W5iX0TqB5nWzvs7WV__E8TJwng(value, (String) obj);
            case 3:
                return NavControllerImpl.$r8$lambda$IzchvBuFdXxSTVzSCiEQhHJb11M(value, (String) obj);
            case 4:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.$r8$lambda$nw6NXngkG_BpMQBYJ1OvmC_QIwY(value,
                        (SupportSQLiteDatabase) obj);
            case 5: {
                NativeAd ad = (NativeAd) obj;
                AdProvider provider = YandexProvider.INSTANCE;
                // Wraps the loaded ad together with the string and reports it to the shared
                // provider instance under that same string. The returned Unit carries no data.
                provider.adLoadSuccess(value, new YandexProvider.YandexNativeAd(value, ad));
                return Unit.INSTANCE;
            }
            case 6:
                return ((VerificationRepository) obj).sendConsent(value);
            case 7: {
                Boolean enabled = (Boolean) obj;
                // Intrinsics.areEqual is a null-safe equals, so both FALSE and a null argument
                // skip the chain and the case still returns Unit.
                if (Intrinsics.areEqual(enabled, Boolean.TRUE)) {
                    Task currentUserAsync = Hoist.getCurrentUserAsync();
                    Executor executor = Task.IMMEDIATE_EXECUTOR;
                    // Each step runs only when the previous task succeeded, on
                    // Task.IMMEDIATE_EXECUTOR rather than a separate pool. The resulting Task is
                    // not kept, so invoke returns before the chain ends and its outcome never
                    // reaches the caller.
                    currentUserAsync.onSuccessTask(new Hoist$$ExternalSyntheticLambda1(value, 1), executor)
                            .onSuccessTask(new ParseFollowApi$Companion$$ExternalSyntheticLambda1(0), executor);
                }
                return Unit.INSTANCE;
            }
            case 8:
                return new ParseDataSnsToken(value, (Map) obj);
            case 9:
                return new ParseDataSnsToken(value, (Map) obj);
            case 10:
                return TmgRelationsApi.$r8$lambda$FLfcYLdkI0kjUrYVxeXrek5y9yY(value, (RelationsApi) obj);
            case 11:
                return TmgRelationsApi.$r8$lambda$zFUqa2pA45vFHb8RAzaYqJTaYRA(value, (RelationsApi) obj);
            case 12: {
                UserDiamondBalance balance = (UserDiamondBalance) obj;
                // Gives true only when the balance belongs to the user whose id was captured. A
                // null user id matches only a null captured string.
                return Intrinsics.areEqual(balance.getUserId(), value);
            }
            case 13: {
                UserDiamondBalance balance = (UserDiamondBalance) obj;
                return Intrinsics.areEqual(balance.getUserId(), value);
            }
            case 14: {
                SnsUserDetails clickedUser = (SnsUserDetails) obj;
                // The middle argument is true when the clicked user is the captured one: a
                // captured "u1" with objectId "u1" gives true. The last argument copies the
                // following flag from the user's relations.
                return new MiniProfileParams(clickedUser.getObjectId(), Intrinsics.areEqual(value, clickedUser.getObjectId()),
                        clickedUser.getRelations().getFollowing());
            }
            case 15: {
                SnsStreamerBoostActivatedRealtimeMessage message = (SnsStreamerBoostActivatedRealtimeMessage) obj;
                // Negated comparison: true for boosts whose streamer id differs from the captured
                // id, false for a message about that same user.
                return !Intrinsics.areEqual(message.getStreamerProfile().getTmgUserId(), value);
            }
            case 16: {
                Boolean followed = (Boolean) obj;
                return new FollowButtonStateData(value, followed);
            }
            case 17:
                return new GuestViewModel.GuestActionResult(value, null, 2, null);
            case 18:
                return new GuestViewModel.GuestActionResult(value, null, 2, null);
            case 19:
                return value;
            case 20: {
                LiveConfig config = (LiveConfig) obj;
                // Returns the boxed Integer 1 when the captured name is among the released
                // features and 2 otherwise, not a Boolean.
                return config.getReleasedFeatures().contains(value) ? 1 : 2;
            }
            case 21:
                return value;
            case 22: {
                Pair pair = (Pair) obj;
                // The pair's first element must be a CustomizableGiftMessage. The whole pair, the
                // string and that message are all passed to the constructed object.
                CustomizableGiftMessage message = (CustomizableGiftMessage) pair.getFirst();
                return new CustomizableGiftDataSourceImpl$getMetaDataConvertedObserver$2$1(pair, value, message);
            }
            case 23:
                return TmgContestsRepository.$r8$lambda$LAgq8uPkZ2k9vBe3JeqVwwoC5MI(value, (Map) obj);
            case 24:
                return TmgSubscriptionsRepository.$r8$lambda$H5be2OXHADLLCntVMXmxzF8Ou5o(value, (List) obj);
            case 25:
                return TmgChallengesRepository.$r8$lambda$1__Qe1aYBLAN26Hr7HYTPVjY6Bs(value, (List) obj);
            case 26:
                // Unlike its neighbours, this helper takes the argument first and the captured
                // string second.
                return TmgInventoryCache.$r8$lambda$CK_hx7PZfPk6SYa5Hj73j0bwW1s((LruCache) obj, value);
            case 27:
                return TmgInventoryRepository.$r8$lambda$t32KqzrYDe_1xSpoKXHRHjvJeoQ(value, (Map) obj);
            case 28:
                return TmgInventoryRepository.$r8$lambda$fsxvDAE_nq7Q3HRx5wSS6rX2YjU(value, (ReplaySubject) obj);
            // Reached for any classId outside 0 to 28, negative values included, so an unlisted id
            // is treated as a ParseLiveEvent case.
            default:
                return ParseBroadcastRepository.$r8$lambda$Qc_HrybJ9fXjbfKjdyFDAjh7gSg(value, (ParseLiveEvent) obj);
        }
    }
}
