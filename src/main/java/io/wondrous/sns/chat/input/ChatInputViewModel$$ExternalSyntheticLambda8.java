/*
 * Action that clears the stored new-gifter bonus through the view model's preference each time it
 * runs, for use where RxJava expects an Action.
 */
package io.wondrous.sns.chat.input;

import io.reactivex.functions.Action;

public final class ChatInputViewModel$$ExternalSyntheticLambda8 implements Action {
    public final ChatInputViewModel viewModel;

    public ChatInputViewModel$$ExternalSyntheticLambda8(ChatInputViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.viewModel.getNewGifterPreference().removeNewGifterBonus();
    }
}
