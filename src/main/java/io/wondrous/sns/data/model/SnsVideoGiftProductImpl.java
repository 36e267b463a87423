/*
 * Supplies neutral defaults for every VideoGiftProduct method except getId, which subclasses must
 * implement. Text getters give empty strings or null, flags give false and numbers zero, so a
 * subclass overrides only what it needs. A few defaults carry fixed values instead: the source is
 * VIDEO, sending is unlimited, the verbiage is SEND and the promotion is UNDEFINED.
 */
package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.wondrous.sns.data.model.customizable.CustomizableInfo;
import io.wondrous.sns.data.model.gifts.GiftSource;
import io.wondrous.sns.data.model.gifts.ProductOptions;
import io.wondrous.sns.data.model.gifts.ProductRequirements;
import io.wondrous.sns.data.model.gifts.SendLimitation;

import java.util.List;

import sns.anim.scene.data.RiveAnimationMedia;

public abstract class SnsVideoGiftProductImpl implements VideoGiftProduct {

    @NonNull
    @Override
    public abstract String getId();

    @Override
    public boolean hasCategory(@NonNull String category) { return false; }

    @NonNull
    @Override
    public String getName() {
        return "";
    }

    @Nullable
    @Override
    public String getLockedGiftImageUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getLockedName() {
        return null;
    }

    @Nullable
    @Override
    public String getUpsellText() {
        return null;
    }

    @Nullable
    @Override
    public RiveAnimationMedia getRiveAnimationMedia() {
        return null;
    }

    @Nullable
    @Override
    public ProductOptions getProductOptions() {
        return null;
    }

    @Nullable
    @Override
    public Long getExpirationTime() {
        return null;
    }

    @Nullable
    @Override
    public List<String> getCategoryTags() {
        return null;
    }

    @Override
    public boolean isLoFiAnimationUsedForThisDevice() {
        return false;
    }

    @Nullable
    @Override
    public String getSoundUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getProductImageUrl() {
        return null;
    }

    @Override
    public boolean isSpecialOffer() {
        return false;
    }

    @Override
    public boolean isFreeOffer() {
        return false;
    }

    @Override
    @NonNull
    public SnsProductPromotion getPromotion() {
        return SnsProductPromotion.UNDEFINED;
    }

    @NonNull
    @Override
    public String getHumanReadableCost() {
        return "";
    }

    /**
     * Defaults to false, so a subclass must override this for the gift to count as visible.
     */
    @Override
    public boolean isVisible() {
        return false;
    }

    @NonNull
    @Override
    public GiftSource getSource() {
        return GiftSource.VIDEO;
    }

    @Override
    public int getVipTier() {
        return 0;
    }

    @Override
    public boolean isOnboardingGift() {
        return false;
    }

    @NonNull
    @Override
    public ProductRequirements getRequirements() {
        // Builds a new default ProductRequirements on each call, so two calls never return the
        // same instance.
        return new ProductRequirements();
    }

    @NonNull
    @Override
    public SendLimitation getSendLimitation() {
        // Shares the single Unlimited instance rather than allocating one per call.
        return SendLimitation.Unlimited.INSTANCE;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }

    @NonNull
    @Override
    public ProductVerbiage getVerbiage() {
        return ProductVerbiage.SEND;
    }

    @Override
    public boolean getShowDialogOnGiftSelection() {
        return false;
    }

    @Nullable
    @Override
    public Boolean shouldDismissGiftMenu() {
        // Returns null rather than false, so callers can tell an unset choice apart from an
        // explicit no.
        return null;
    }

    @Nullable
    @Override
    public Integer getCurrencyIconResourceId() {
        return null;
    }

    @Nullable
    @Override
    public CustomizableInfo getCustomizableInfo() {
        return null;
    }

    @Override
    public int getGiftRevealAnimationStartIndex() {
        // Zero starts the reveal animation at its first index.
        return 0;
    }
}
