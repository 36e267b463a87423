/*
 * Deprecated reward provider built on AbstractRewardProvider whose final getType always reports
 * TmgRewardTypes.REWARDEDVIDEO. It also nests an empty Provider interface and an empty
 * ProviderListener interface. A nested Reward class holds a Mediator enum with three values.
 */
package io.wondrous.sns.rewards;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.wondrous.sns.data.model.rewards.RewardType;
import io.wondrous.sns.data.model.rewards.TmgRewardTypes;
import io.wondrous.sns.data.model.userids.TmgUserId;

import java.util.concurrent.atomic.AtomicBoolean;

import sns.rewards.AbstractRewardProvider;

@Deprecated
public class RewardedVideo extends AbstractRewardProvider {

    @NonNull
    @Override
    public final RewardType getType() {
        return TmgRewardTypes.REWARDEDVIDEO;
    }

    @Override
    public final void load() {
        throw null;
    }

    @Override
    public final boolean rewardIsAvailable() {
        throw null;
    }

    @Override
    public final void open(@Nullable String vcId, @Nullable String videoId) {
        new AtomicBoolean(false);
        throw null;
    }

    @Override
    public final void openForChatGift(@Nullable String vcId, @NonNull @TmgUserId String recipientId, @NonNull String giftId) {
        new AtomicBoolean(false);
        throw null;
    }

    /**
     * The constructor is protected, so only subclasses or code in the same package can create an
     * instance.
     */
    protected RewardedVideo() {
        super(null);
    }

    public interface Provider {
    }

    public static class Reward {
        public enum Mediator {
            mopub, mock, applovin
        }
    }

    public interface ProviderListener {
    }
}
