/*
 * Maps a GiftsConfig to one of its gift tab lists, with the list chosen by the int passed at
 * construction.
 */
package io.wondrous.sns.economy;

import io.reactivex.functions.Function;
import io.wondrous.sns.data.config.GiftsConfig;

public final /* synthetic */ class ChatGiftsMenuViewModel$$ExternalSyntheticLambda0 implements Function {
    public final /* synthetic */ int $r8$classId;

    public ChatGiftsMenuViewModel$$ExternalSyntheticLambda0(int classId) {
        $r8$classId = classId;
    }

    @Override
    public final Object apply(Object classId) {
        int i = $r8$classId;
        GiftsConfig giftsConfig = (GiftsConfig) classId;

        // Example: 0 gives the chat tabs and 1 the guest tabs. Any other value, 2 or a negative
        // number alike, falls to default and gives the video call tabs.
        switch (i) {
            case 0:
                return giftsConfig.getChatGiftTabs();
            case 1:
                return giftsConfig.getGuestGiftTabs();
            default:
                return giftsConfig.getVideoCallGiftTabs();
        }
    }
}
