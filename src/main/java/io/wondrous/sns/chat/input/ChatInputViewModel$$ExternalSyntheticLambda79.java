/*
 * Single-argument steps, each carrying one captured object and chosen by `$r8$classId`, for the
 * chat input's send paths. One resolves the broadcast's chat by name and flat-maps into a send
 * step, and one turns a Boolean into a successful gift result. The others drive the new-gifter
 * bonus: they watch inventory updates for the configured consumable key, and send the bonus only
 * when the inventory holds every required SKU, otherwise emitting an error.
 */
package io.wondrous.sns.chat.input;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.data.ChatRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.config.NewGifterBonusConfig;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideo;
import io.wondrous.sns.data.model.UserInventory;
import io.wondrous.sns.data.rx.ResourceKt;

import java.util.Collection;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChatInputViewModel$$ExternalSyntheticLambda79 implements Function1 {
    public final int $r8$classId;
    /**
     * Holds a different type in each mode: a ChatRepository, OutgoingGift, InventoryRepository,
     * Function1, NewGifterBonusConfig or GiftsRepository, which invoke casts to match.
     */
    public final Object captured;

    public ChatInputViewModel$$ExternalSyntheticLambda79(Object captured, int classId) {
        this.$r8$classId = classId;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.$r8$classId) {
            case 0: {
                ChatRepository repository = (ChatRepository) this.captured;
                ChatInputViewModel.OutgoingMessage message = (ChatInputViewModel.OutgoingMessage) ((Pair) value).getFirst();
                // The broadcast's object id serves as the chat name, and the resulting Single is
                // flat-mapped into a function built from the same repository and message.
                Single chatByName = repository.getChatByName(message.broadcast.getObjectId());
                return new SingleFlatMap<>(chatByName, new ChatInputFragment$$ExternalSyntheticLambda47(
                        new ChatInputViewModel$$ExternalSyntheticLambda2(1, repository, message), 18));
            }
            case 1: {
                ChatInputViewModel.OutgoingGift gift = (ChatInputViewModel.OutgoingGift) this.captured;
                // The captured gift must be non-null; checkNotNull throws before any result is
                // built.
                Intrinsics.checkNotNull(gift);
                return new ChatInputViewModel.SentGiftResult.Success(gift, ((Boolean) value).booleanValue());
            }
            case 2: {
                InventoryRepository repository = (InventoryRepository) this.captured;
                NewGifterBonusConfig config = (NewGifterBonusConfig) value;
                Observable inventoryUpdates = ResourceKt.filterValue(repository.inventoryUpdates());
                // Inventory updates pass through the mode-4 check below, built with the same
                // config.
                return new ObservableFilter<>(inventoryUpdates, new ChatInputFragment$$ExternalSyntheticLambda47(
                        new ChatInputViewModel$$ExternalSyntheticLambda79(config, 4), 13));
            }
            case 3:
                return new LiveDataEvent<>(((Function1) this.captured).invoke(((ChatInputViewModel.SentGiftResult.Error) value).error));
            case 4: {
                String consumableKey = ((NewGifterBonusConfig) this.captured).getConsumableKey();
                // A null consumable key gives false for every inventory.
                return consumableKey != null ? Boolean.valueOf(((UserInventory) value).getSkus().contains(consumableKey)) : Boolean.FALSE;
            }
            default: {
                GiftsRepository repository = (GiftsRepository) this.captured;
                Triple triple = (Triple) value;
                SnsVideo video = (SnsVideo) triple.getFirst();
                NewGifterBonusConfig config = (NewGifterBonusConfig) triple.getSecond();
                UserInventory inventory = (UserInventory) triple.getThird();
                Completable completable;
                // containsAll is true for an empty requirement list, so any inventory then
                // qualifies; the bonus call runs on the io scheduler and its completion is
                // observed on the Android main thread.
                if (inventory.getSkus().containsAll((Collection) config.getInventoryRequireAll())) {
                    SnsUserDetails userDetails = video.getUserDetails();
                    Intrinsics.checkNotNull(userDetails);
                    Completable subscribed = repository.sendNewGifterBonus(userDetails.getTmgUserId(), video.getObjectId())
                            .subscribeOn(Schedulers.io());
                    completable = new CompletableObserveOn(subscribed, AndroidSchedulers.mainThread());
                } else {
                    // Lacking any required SKU yields a Completable that fails with
                    // UnableToSendNewGifterBonusException, without calling the repository.
                    completable = Completable.error(new UnableToSendNewGifterBonusException());
                }
                return completable;
            }
        }
    }
}
