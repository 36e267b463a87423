/*
 * Two-argument combiner keyed by `$r8$classId` that mostly decides chat access. It derives a
 * ChatType from subscription flags, drops outgoing messages when chat is disabled, gates a Boolean
 * on the chat type or on a second flag, and builds a Pair or a LiveDataEvent.
 */
package io.wondrous.sns.chat.input;

import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.SnsUser;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import sns.option.Option;
import sns.option.OptionKt;

public final class ChatInputViewModel$$ExternalSyntheticLambda60 implements Function2 {
    public final int $r8$classId;

    public ChatInputViewModel$$ExternalSyntheticLambda60(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.$r8$classId) {
            case 0: {
                ChatInputViewModel.OutgoingMessage message = (ChatInputViewModel.OutgoingMessage) first;
                ChatType type = (ChatType) second;
                // DISABLED maps the message to Option.None so nothing is sent, and every other
                // type wraps the message.
                return type == ChatType.DISABLED ? Option.None.INSTANCE : OptionKt.toOption(message);
            }
            case 1:
                return new LiveDataEvent<>((Boolean) second);
            case 2: {
                boolean isSubscribed = ((Boolean) first).booleanValue();
                boolean isSubOnlyChatEnabled = ((Boolean) second).booleanValue();
                // With sub-only chat on, subscribers get SUBSCRIBERS_ONLY and others get DISABLED;
                // with it off the result is DEFAULT whatever the subscription, so (false, false)
                // gives DEFAULT.
                return isSubOnlyChatEnabled
                        ? (isSubscribed ? ChatType.SUBSCRIBERS_ONLY : ChatType.DISABLED)
                        : ChatType.DEFAULT;
            }
            case 3:
                return (Option) second;
            case 4:
                return Boolean.valueOf(((Boolean) first).booleanValue() && ((ChatType) second) != ChatType.DISABLED);
            case 5:
                // True only when the first flag is set and the second is not.
                return Boolean.valueOf(((Boolean) first).booleanValue() && !((Boolean) second).booleanValue());
            default:
                return new Pair<>((SnsUser) first, (Option) second);
        }
    }
}
