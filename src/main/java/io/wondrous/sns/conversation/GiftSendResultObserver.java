/*
 * Handles the result of one gift order. When the source emits, it removes that source from
 * mPendingMessage, so it reacts only once. On success it posts a gift ChatMessage built from the
 * product and order id into the same send path as text. On failure it maps the error type to a
 * recharge prompt, a maintenance notice, a typed gift error, or a refresh of the chat gift status.
 */
package io.wondrous.sns.conversation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.wondrous.sns.data.exception.InsufficientBalanceException;
import io.wondrous.sns.data.exception.LimitExceededException;
import io.wondrous.sns.data.exception.TemporarilyUnavailableException;
import io.wondrous.sns.data.exception.giftorders.AccountLockedException;
import io.wondrous.sns.data.model.Product;
import io.wondrous.sns.data.model.VideoGiftProduct;
import io.wondrous.sns.data.model.gifts.GiftSource;
import io.wondrous.sns.data.rx.Result;

import java.util.UUID;

public final class GiftSendResultObserver implements Observer {

    private final ConversationInputViewModel viewModel;
    private final LiveData source;
    private final Product product;

    private final UUID orderId;

    public GiftSendResultObserver(ConversationInputViewModel viewModel, LiveData source, VideoGiftProduct product, UUID orderId) {
        this.viewModel = viewModel;
        this.source = source;
        this.product = product;
        this.orderId = orderId;
    }

    @Override
    public final void onChanged(Object o) {
        Result<Void> result = (Result<Void>) o;

        ConversationInputViewModel vm = viewModel;
        // Removal happens before the null check, so even a null result ends the observation.
        vm.mPendingMessage.removeSource(source);
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            // UUID.fromString throws IllegalArgumentException if the product id is not in UUID
            // form.
            UUID productId = UUID.fromString(product.getId());
            ChatMessage message = new ChatMessage(productId, orderId);
            // Input case 14 relays this to sendMessage, as it does for text.
            vm.mPendingMessage.setValue(message);
        } else {
            Throwable error = result.error;
            PublishSubject errorSubject = vm.mSendGiftErrorMessage;
            if (error instanceof InsufficientBalanceException) {
                vm.showRecharge.setValue(true);
            } else if (error instanceof TemporarilyUnavailableException) {
                vm.showGiftMaintenance.setValue(true);
            } else if (error instanceof AccountLockedException) {
                // A locked recipient yields a message carrying the far user's name, which assumes
                // the conversation is loaded. The return skips the gifter-locked branch below.
                if (((AccountLockedException) error).getGiftRecipientLocked()) {
                    GiftErrorType type = GiftErrorType.RECIPIENT_LOCKED;
                    String farUserName = vm.mConversation.getValue().farUserName;
                    errorSubject.onNext(new SendGiftErrorMessage(type, farUserName));
                    return;
                }
                GiftErrorType type = GiftErrorType.GIFTER_LOCKED;
                errorSubject.onNext(new SendGiftErrorMessage(type, null));
            } else if (error instanceof LimitExceededException) {
                GiftErrorType type = GiftErrorType.RATE_LIMITED;
                errorSubject.onNext(new SendGiftErrorMessage(type, null));
            } else {
                // Any other error triggers a refresh of the chat gift status. The subscription is
                // handed to addDisposable in a one-element array.
                Disposable[] disposables = new Disposable[1];
                disposables[0] = vm.mRepository.getGiftsRefreshedStatus(GiftSource.CHAT).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                vm.addDisposable(disposables);
            }
        }
    }
}
