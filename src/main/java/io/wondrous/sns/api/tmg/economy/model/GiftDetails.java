/*
 * Holds the display and behaviour data for one gift as Gson fills it from JSON, with each field
 * bound to the key named in its @SerializedName. Most getters return fields as read; two derive
 * values from the nested LockedMeta, and one from the Lottie animation list. Most fields are
 * nullable because a missing key leaves them null.
 */
package io.wondrous.sns.api.tmg.economy.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import io.wondrous.sns.api.tmg.gift.customizable.TmgGiftCustomizableInfo;

import java.util.ArrayList;
import java.util.Map;

public class GiftDetails {

    @SerializedName("customizable")
    @Nullable
    private TmgGiftCustomizableInfo customizableInfo;

    /**
     * Boxed Boolean: null means the key was absent, which callers can tell apart from false.
     */
    @SerializedName("willDismissMenu")
    @Nullable
    private Boolean mShouldDismissGiftMenu;

    /**
     * Primitive, so an absent key reads as false rather than null.
     */
    @SerializedName("premiumGift")
    private boolean mIsPremium;

    @SerializedName("thumbnail")
    @Nullable
    private String mThumbnail;

    @SerializedName("image")
    @Nullable
    private String mImage;

    @SerializedName("audio")
    @Nullable
    private String mAudio;

    @SerializedName("giftPill")
    @Nullable
    private String mGiftPill;

    @SerializedName("riveAnimation")
    @Nullable
    private TmgRiveAnimation mRiveAnimation;

    @SerializedName("hiFiLottie")
    @Nullable
    private String mHiFiLottie;

    @SerializedName("lottieAnimation")
    @Nullable
    private String mLottieAnimation;

    @SerializedName("lottieAnimations")
    @Nullable
    private ArrayList<String> mLottieAnimations;

    @SerializedName("backgroundColor")
    @Nullable
    private String mBackgroundColor;

    @SerializedName("visible")
    @Nullable
    private Boolean mVisible;

    /**
     * Public, and also returned by getLockedMeta and read by getVipTier and getLockedName, so an
     * outside write changes what all three return.
     */
    @SerializedName("lockedMeta")
    @Nullable
    public LockedMeta mLockedMeta;

    @SerializedName("confirmation")
    @Nullable
    private TmgProductConfirmation confirmation;

    @SerializedName("promotion")
    @Nullable
    public ProductPromotion promotion;

    @SerializedName("optionFlags")
    @Nullable
    public OptionFlags optionFlags;

    @SerializedName("options")
    @Nullable
    public Map<String, TmgGiftOption> giftOptions;

    @SerializedName("heal")
    @Nullable
    private TmgGiftHeal heal;

    @SerializedName("attack")
    @Nullable
    private TmgGiftAttack attack;

    @SerializedName("game")
    @Nullable
    private Game game;

    public boolean isPremium() {
        return mIsPremium;
    }

    @Nullable
    public String getAudio() {
        return mAudio;
    }

    /**
     * True only for a non-null list with at least one entry; an absent key and an empty array both
     * give false.
     */
    public boolean isMultipart() {
        return mLottieAnimations != null && !mLottieAnimations.isEmpty();
    }

    @Nullable
    public ArrayList<String> getLottieAnimations() {
        return mLottieAnimations;
    }

    @Nullable
    public String getLottieAnimation() {
        return mLottieAnimation;
    }

    @Nullable
    public String getThumbnail() {
        return mThumbnail;
    }

    @Nullable
    public String getGiftPill() {
        return mGiftPill;
    }

    @Nullable
    public TmgRiveAnimation getRiveAnimation() { return mRiveAnimation; }

    @Nullable
    public String getHiFiLottie() { return mHiFiLottie; }

    @Nullable
    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Returns the boxed value, so null means visibility was not sent.
     */
    @Nullable
    public Boolean isVisible() {
        return mVisible;
    }

    @Nullable
    public LockedMeta getLockedMeta() {
        return mLockedMeta;
    }

    @Nullable
    public TmgProductConfirmation getConfirmation() {
        return confirmation;
    }

    /**
     * Returns 0 when lockedMeta is absent or carries no tier, and the null check keeps the boxed
     * tier from being unboxed while null. For example, a lockedMeta with tier 3 gives 3, and a
     * lockedMeta without a tier gives 0.
     */
    public int getVipTier() {
        if (mLockedMeta != null && mLockedMeta.getVipTier() != null) {
            return mLockedMeta.getVipTier();
        }
        return 0;
    }

    /**
     * Null when lockedMeta is absent; otherwise returns whatever name it holds, which may itself
     * be null.
     */
    @Nullable
    public String getLockedName() {
        if (mLockedMeta != null) {
            return mLockedMeta.getName();
        }
        return null;
    }
    
    @Nullable
    public String getImage() { return mImage; }

    @Nullable
    public Boolean getShouldDismissGiftMenu() {
        return mShouldDismissGiftMenu;
    }

    @Nullable
    public Game getGame() {
        return game;
    }

    /**
     * Reads the field bound to the "heal" key.
     */
    @Nullable
    public TmgGiftHeal getBattlesHeal() {
        return heal;
    }

    @Nullable
    public TmgGiftAttack getAttack() {
        return attack;
    }

    @Nullable
    public TmgGiftCustomizableInfo getCustomizableInfo() {
        return customizableInfo;
    }
}
