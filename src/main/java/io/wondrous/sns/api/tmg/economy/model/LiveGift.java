/*
 * Describes a purchasable live gift as Gson reads it from JSON, holding its costs, charges,
 * categories, nested GiftDetails and requirements in public fields.
 */
package io.wondrous.sns.api.tmg.economy.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import io.wondrous.sns.api.tmg.payments.model.TmgProductCost;

import java.util.Collections;
import java.util.List;

public class LiveGift {

    @SerializedName("productId")
    public String productId;

    @SerializedName("productSku")
    public String productSku;

    @SerializedName("name")
    public String name;

    @SerializedName("active")
    public boolean active;

    @SerializedName("purchasable")
    public boolean purchasable;

    @SerializedName("availability")
    public GiftAvailability availability;

    @SerializedName("exchange")
    public TmgProductCost exchange;

    @SerializedName("purchase")
    public TmgProductCost purchase;

    /**
     * Starts as an empty list, so hasMultipleCharges can call size() without a null check when the
     * key is absent.
     */
    @SerializedName("charges")
    public List<TmgCharges> charges = Collections.emptyList();

    @SerializedName("freeOffer")
    public boolean freeOffer;

    @Nullable
    @SerializedName("categories")
    public List<String> categoryTags;

    @SerializedName("details")
    @Nullable
    public GiftDetails details;

    @NonNull
    @SerializedName("requirements")
    public TmgRequirements requirements = TmgRequirements.defaultRequirements();

    /**
     * True for two or more charges; one charge or none gives false.
     */
    public boolean hasMultipleCharges() {
        return charges.size() > 1;
    }

}
