/*
 * Combines three values into a Kotlin tuple, with the shape chosen by the `$r8$classId` given at
 * construction: mode 0 drops its first argument and pairs the other two, and every other value
 * builds a Triple in argument order, as the new-gifter bonus step expects.
 */
package io.wondrous.sns.chat.input;

import io.wondrous.sns.data.config.NewGifterBonusConfig;
import io.wondrous.sns.data.model.SnsUser;
import io.wondrous.sns.data.model.SnsVideo;
import io.wondrous.sns.data.model.UserInventory;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function3;

import sns.option.Option;

public final class ChatInputViewModel$$ExternalSyntheticLambda4 implements Function3 {
    public final int $r8$classId;

    public ChatInputViewModel$$ExternalSyntheticLambda4(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.$r8$classId) {
            case 0: {
                // The inventory only triggers the emission; its value is ignored.
                SnsUser user = (SnsUser) second;
                Option broadcast = (Option) third;
                // Yields Pair(user, broadcast) with the SnsUser first; an argument of the wrong
                // type fails with ClassCastException at the casts above.
                return new Pair<>(user, broadcast);
            }
            default: {
                SnsVideo broadcast = (SnsVideo) first;
                NewGifterBonusConfig newGifterBonusConfig = (NewGifterBonusConfig) second;
                UserInventory userSkus = (UserInventory) third;
                return new Triple<>(broadcast, newGifterBonusConfig, userSkus);
            }
        }
    }
}
