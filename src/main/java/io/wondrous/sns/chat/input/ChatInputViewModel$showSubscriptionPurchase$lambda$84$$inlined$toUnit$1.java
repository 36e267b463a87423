/*
 * Function1 that ignores its argument and always returns Unit; it holds no state, so the single
 * shared INSTANCE serves every caller, for example to map any emission to Unit.
 */
package io.wondrous.sns.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatInputViewModel$showSubscriptionPurchase$lambda$84$$inlined$toUnit$1 implements Function1 {
    public static final ChatInputViewModel$showSubscriptionPurchase$lambda$84$$inlined$toUnit$1 INSTANCE = new ChatInputViewModel$showSubscriptionPurchase$lambda$84$$inlined$toUnit$1();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
