/*
 * Builds the body that reports a Play Store purchase to the server. The outer object holds one
 * HornetTransaction under "transaction", built from the product id, the purchase's original JSON
 * and its signature. Paywall, price, currency and the restored flag are not in the constructor;
 * they are filled afterwards through the setters, before the wrapper is serialized.
 */
package com.rensavik.android.models.net.request;

import com.google.gson.annotations.SerializedName;
import com.rensavik.android.models.net.product.PlaystoreTransactionData;

public class HornetTransactionWrapper {
    public HornetTransaction transaction;

    public HornetTransactionWrapper(String productInternalId, PlaystoreTransactionData transactionData,
                                    String signature) {
        this.transaction = new HornetTransaction(productInternalId, transactionData, signature);
    }

    public class HornetTransaction{
        @SerializedName("product_id") public String productInternalId;
        @SerializedName("transaction_data") public String transactionData;
        @SerializedName("paywall") public String paywall;
        @SerializedName("price") public Float price;
        @SerializedName("currency") public String currency;
        /**
         * Primitive, so it is false until setRestored is called and is always present in the JSON;
         * the other optional fields stay null, which Gson leaves out unless serializeNulls is on.
         */
        @SerializedName("restored") public boolean restored;
        public String signature;

         HornetTransaction(String productInternalId, PlaystoreTransactionData transactionData,
                          String signature) {
            this.productInternalId = productInternalId;
            // Stores the purchase's JSON as a string, so it is sent as a JSON string value and not
            // as a nested object; a null transactionData throws NullPointerException here.
            this.transactionData = transactionData.getOriginalJson();
            this.signature = signature;
        }

        public void setPaywall(String paywall) {
            this.paywall = paywall;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        /**
         * The Boolean is unboxed into the primitive field, so passing null throws
         * NullPointerException.
         */
        public void setRestored(Boolean restored) {
            this.restored = restored;
        }

        public String getPaywall() {
            return paywall;
        }

        public Float getPrice() {
            return price;
        }

        public String getCurrency() {
            return currency;
        }

        public Boolean getRestored() {
            return restored;
        }

    }

}
