/*
 * Single-argument mapper whose behaviour `$r8$classId` picks: it reads chat limits from
 * LiveConfig, tests whether an Option is present, pulls the id from a video's user details, wraps
 * or negates the Boolean in a Pair's second slot, and classifies gift-sending errors.
 */
package io.wondrous.sns.chat.input;

import io.reactivex.Observable;
import io.wondrous.sns.data.config.LiveConfig;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideo;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import sns.option.Option;
import sns.option.OptionKt;

public final class ChatInputViewModel$$ExternalSyntheticLambda52 implements Function1 {
    public final int $r8$classId;

    public ChatInputViewModel$$ExternalSyntheticLambda52(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.$r8$classId) {
            case 0:
                // Returns the value itself as a Boolean, and a non-Boolean input throws
                // ClassCastException.
                return (Boolean) value;
            case 1:
                return Integer.valueOf(((LiveConfig) value).getPublicChatConfig().getCharacterLimit());
            case 2:
                return Integer.valueOf(((LiveConfig) value).getPublicChatConfig().getDuplicateThreshold());
            case 3:
                return Boolean.valueOf(((Option) value).isDefined());
            case 4: {
                SnsUserDetails userDetails = ((SnsVideo) value).getUserDetails();
                // Null user details lead to toOption(null) rather than an exception, and the
                // result is wrapped in an Observable that emits once.
                return Observable.just(OptionKt.toOption(userDetails != null ? userDetails.getTmgUserId() : null));
            }
            case 5: {
                Boolean second = (Boolean) ((Pair) value).getSecond();
                return new LiveDataEvent<>(second);
            }
            case 6:
                // Cases 6 and 7 invert the Pair's second Boolean, so Pair(x, true) gives false;
                // case 6 also wraps the result in a LiveDataEvent.
                return new LiveDataEvent<>(Boolean.valueOf(!((Boolean) ((Pair) value).getSecond()).booleanValue()));
            case 7:
                return Boolean.valueOf(!((Boolean) ((Pair) value).getSecond()).booleanValue());
            case 8:
                return Boolean.valueOf(((ChatInputViewModel.SendGiftError) value) == ChatInputViewModel.SendGiftError.MAINTENANCE);
            case 9:
                return Boolean.valueOf(((ChatInputViewModel.SentGiftResult.Error) value).error == ChatInputViewModel.SendGiftError.INSUFFICIENT_BALANCE);
            default:
                // An empty Option counts as false, and a defined one must hold a Boolean, which is
                // returned as is.
                return Boolean.valueOf(((Option) value).isDefined() ? ((Boolean) ((Option) value).get()).booleanValue() : false);
        }
    }
}
