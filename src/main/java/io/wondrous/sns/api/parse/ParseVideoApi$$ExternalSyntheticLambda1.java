/*
 * Bundles many small Rx callbacks into one class that is a Function, a Consumer and a Predicate at
 * once, each keyed by a case number and one captured object. accept, apply and test each switch on
 * that number and cast the captured object to the type the case needs. The case then either calls
 * that object or passes it, with the argument, to a static helper. Several apply cases adapt a
 * captured Kotlin function to the Rx Function interface by calling its invoke. One apply case
 * rewrites a Throwable's stack trace and re-emits it as a failed Single.
 */
package io.wondrous.sns.api.parse;

import androidx.compose.material.DrawerKt$$ExternalSyntheticLambda5;
import androidx.compose.ui.text.MultiParagraph$$ExternalSyntheticLambda0;
import androidx.navigation.compose.DialogHostKt$$ExternalSyntheticLambda0;

import com.rensavik.android.utils.RxUtilKt$$ExternalSyntheticLambda7;
import com.ironsource.sdk.controller.v$$ExternalSyntheticLambda2;
import com.parse.ParseQuery;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.wondrous.sns.BroadcastFragment$$ExternalSyntheticLambda5;
import io.wondrous.sns.api.parse.live.LiveQueryClients;
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApi;
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApi$$ExternalSyntheticLambda0;
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApiImpl;
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi;
import io.wondrous.sns.api.tmg.realtime.RealtimeMessageMapper;
import io.wondrous.sns.api.tmg.realtime.RealtimeMessageMapperKt;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApiKtKt;
import io.wondrous.sns.api.tmg.realtime.internal.LifecycleAwareWebsocketProducer;
import io.wondrous.sns.api.tmg.realtime.internal.LoggingWebsocketProducer;
import io.wondrous.sns.battles.BattlesViewModel$$ExternalSyntheticLambda156;
import io.wondrous.sns.battles.BattlesViewModel$$ExternalSyntheticLambda173;

import sns.data.db.subs.SubsSubscribableDao_Impl$$ExternalSyntheticLambda5;

/**
 * Shared Rx lambda that captures a single object and dispatches on {@code classId}.
 */
public final class ParseVideoApi$$ExternalSyntheticLambda1 implements Function, Consumer, Predicate {
    /**
     * Each of the three methods handles only its own ids and routes every other id to its default
     * branch, which casts captured to that branch's type. An instance therefore behaves as
     * intended only through the method whose cases include its id.
     */
    public final int classId;
    /**
     * Held as Object and cast inside each case. A mismatch between id and captured type shows up
     * as ClassCastException when the callback runs, not at construction.
     */
    public final Object captured;

    public ParseVideoApi$$ExternalSyntheticLambda1(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public void accept(Object obj) {
        switch (classId) {
            case 10: {
                ParseQuery query = (ParseQuery) captured;
                LiveQueryClients clients = (LiveQueryClients) obj;
                // Unsubscribes the captured query first, because that step still reads the
                // live-query client from the object that release then tears down. After that it
                // drops the listener reference and releases the clients.
                clients.getLiveQueryClient().unsubscribe(query);
                clients.mListener = null;
                clients.release();
                return;
            }
            case 14:
                TmgMediaUploadApiImpl.$r8$lambda$UQUGtg5rBaFr_WeiTGQVzMvOmZY((BattlesViewModel$$ExternalSyntheticLambda156) captured,
                        obj);
                return;
            default:
                TmgMetadataApi.$r8$lambda$kl_1CvWhjiK_39HzbZU3dsRAeWU((v$$ExternalSyntheticLambda2) captured, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (classId) {
            case 0:
                // Cases 0, 6 and 9 forward to a string-capturing Function1, making its invoke
                // usable where Rx expects a Function. Its result is returned unchanged.
                return ((ParseVideoApi$$ExternalSyntheticLambda0) captured).invoke(obj);
            case 1:
                // Ids 1 to 5 take the same forwarding path here and differ only in number.
                return ((BroadcastFragment$$ExternalSyntheticLambda5) captured).invoke(obj);
            case 2:
                return ((BroadcastFragment$$ExternalSyntheticLambda5) captured).invoke(obj);
            case 3:
                return ((BroadcastFragment$$ExternalSyntheticLambda5) captured).invoke(obj);
            case 4:
                return ((BroadcastFragment$$ExternalSyntheticLambda5) captured).invoke(obj);
            case 5:
                return ((BroadcastFragment$$ExternalSyntheticLambda5) captured).invoke(obj);
            case 6:
                return ((ParseVideoApi$$ExternalSyntheticLambda0) captured).invoke(obj);
            case 7:
                return ((ParseVideoGuestApi$$ExternalSyntheticLambda1) captured).invoke(obj);
            case 8:
                return ((ParseVideoGuestApi$$ExternalSyntheticLambda1) captured).invoke(obj);
            case 9:
                return ((ParseVideoApi$$ExternalSyntheticLambda0) captured).invoke(obj);
            case 11: {
                // Keeps the frames up to the last ParseClient frame and appends the captured call-site trace.
                StackTraceElement[] injected = (StackTraceElement[]) captured;
                Throwable error = (Throwable) obj;
                StackTraceElement[] stackTrace = error.getStackTrace();
                // startsWith also matches nested classes such as ParseClient$Inner, whose names
                // extend the outer class name.
                String clientName = ParseClient.class.getName();
                int index = stackTrace.length - 1;
                while (true) {
                    if (index < 0) {
                        // When no frame matches, index goes to the last position so that the
                        // increment keeps the whole original trace. For an empty trace it stays -1
                        // and becomes 0, leaving only the injected frames.
                        index = stackTrace.length - 1;
                        break;
                    }
                    String className = stackTrace[index].getClassName();
                    if (className != null && className.startsWith(clientName)) {
                        break;
                    }
                    index--;
                }
                index++;
                // Sized as kept frames plus injected frames. Since index never exceeds
                // stackTrace.length, both copies stay within bounds.
                StackTraceElement[] combined = new StackTraceElement[injected.length + index];
                System.arraycopy(stackTrace, 0, combined, 0, index);
                System.arraycopy(injected, 0, combined, index, injected.length);
                // The same Throwable is modified in place and then emitted through Single.error,
                // so any other holder of it sees the new trace too.
                error.setStackTrace(combined);
                return Single.error(error);
            }
            case 12:
                return TmgGiftsApi.$r8$lambda$x1e9_iQ_X_zhs8OczbVYojSpFwo((TmgGiftsApi$$ExternalSyntheticLambda0) captured, obj);
            case 13:
                return TmgMediaUploadApiImpl.$r8$lambda$7Q5ZCveM6W7uMwALRzsCVrH9MD4((MultiParagraph$$ExternalSyntheticLambda0) captured,
                        obj);
            case 15:
                return TmgMediaUploadApiImpl.$r8$lambda$UCpowuCEZadxkjPA_SRVJFy_818((DrawerKt$$ExternalSyntheticLambda5) captured,
                        obj);
            case 16:
                return TmgMetadataApi.$r8$lambda$fVC9F_W16tkjB7yDiel3yjrdRE8((TmgGiftsApi$$ExternalSyntheticLambda0) captured,
                        obj);
            case 18:
                return TmgMetadataApi.$r8$lambda$gz0AyDm6W58qY4OOlGJmeMZ9ZaI((TmgGiftsApi$$ExternalSyntheticLambda0) captured,
                        obj);
            case 19:
                return TmgMetadataApi.$r8$lambda$Q4713LHtylZ3zPoNofO_pjDuH_E((TmgGiftsApi$$ExternalSyntheticLambda0) captured,
                        obj);
            case 20:
                return TmgMetadataApi.$r8$lambda$yLnMubUdgoBeZjTTIbxmSULueHk((DialogHostKt$$ExternalSyntheticLambda0) captured,
                        obj);
            case 21:
                return TmgMetadataApi.$r8$lambda$9J2jWP5CXKkJF7senW8IeccRuIo((v$$ExternalSyntheticLambda2) captured, obj);
            case 22:
                return RealtimeMessageMapper.$r8$lambda$3TwskP0PI0s_4vOGQtYOF2E_hNg((TmgGiftsApi$$ExternalSyntheticLambda0) captured,
                        obj);
            case 23:
                return RealtimeMessageMapperKt.$r8$lambda$8aB1T8CWibqzu34ogqaNc5GL7JU((RxUtilKt$$ExternalSyntheticLambda7) captured,
                        obj);
            case 25:
                return RealtimeMessageMapperKt.$r8$lambda$mLp7n29sdDW_df68gBx71TdFmko((TmgGiftsApi$$ExternalSyntheticLambda0) captured,
                        obj);
            case 27:
                return LifecycleAwareWebsocketProducer.$r8$lambda$7i9FFCEsNjHgs0h41_oXXrsdqUI((v$$ExternalSyntheticLambda2) captured,
                        obj);
            case 28:
                return LifecycleAwareWebsocketProducer.$r8$lambda$jNpNei9lgyK0Zjes9FLm6WWcXZU((BattlesViewModel$$ExternalSyntheticLambda173) captured,
                        obj);
            default:
                return LoggingWebsocketProducer.$r8$lambda$IYgnmwXv5v9UMCURa3H_hSRBqng((v$$ExternalSyntheticLambda2) captured,
                        obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (classId) {
            // Only id 24 has its own predicate. Every other id, including ids meant for apply or
            // accept, reaches the default helper.
            case 24:
                return RealtimeMessageMapperKt.$r8$lambda$x6HBd0u_tO_s1hcNeCR935o6Jvk((TmgGiftsApi$$ExternalSyntheticLambda0) captured,
                        obj);
            default:
                return TmgRealtimeApiKtKt.$r8$lambda$hJScg_SiDf_6cApHSMeEJM5aMvk((SubsSubscribableDao_Impl$$ExternalSyntheticLambda5) captured,
                        obj);
        }
    }
}
