/*
 * Gson model for a sticker product: purchase, activity, credit and product identity fields at the
 * top level plus a nested Meta holding image URLs and a media router value, mapped from snake_case
 * JSON keys by @SerializedName and exposed only through getters.
 */
package com.rensavik.android.models.net;

import com.google.gson.annotations.SerializedName;

public class Sticker {
    boolean purchased;
    boolean active;

    @SerializedName("credit_value")
    int creditValue;

    String reference;

    @SerializedName("product_class")
    String productClass;

    @SerializedName("product_id")
    String productId;

    @SerializedName("product_internal_id")
    String productInternalId;

    @SerializedName("product_type")
    String productType;

    /**
     * Gson leaves this null when the JSON has no meta object, so check getMeta before reading
     * URLs.
     */
    Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public boolean isActive() {
        return active;
    }
    public String getProductClass() {
        return productClass;
    }
    public String getProductInternalId() {
        return productInternalId;
    }
    public String getReference() {
        return reference;
    }
    public int getCreditValue() {
        return creditValue;
    }
    public boolean isPurchased() {
        return purchased;
    }

    /**
     * Carries its own purchased flag, read through Meta.isPurchased and filled independently of
     * the Sticker-level purchased field.
     */
    public class Meta {
        @SerializedName("media_router")
        String mediaRouter;

        @SerializedName("retina_url")
        String retinaUrl;

        @SerializedName("noretina_url")
        String noRetinaUrl;

        boolean purchased;

        public String getNoRetinaUrl() {
            return noRetinaUrl;
        }

        public String getRetinaUrl() {
            return retinaUrl;
        }

        public String getMediaRouter() {
            return mediaRouter;
        }

        public boolean isPurchased() {
            return purchased;
        }
    }
}
