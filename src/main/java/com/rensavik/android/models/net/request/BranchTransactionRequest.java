/*
 * Request body naming one product under "product_id"; the nested Wrapper puts it under
 * "transaction", giving {"transaction":{"product_id":...}} under Gson's default field naming.
 */
package com.rensavik.android.models.net.request;

import com.google.gson.annotations.SerializedName;

public class BranchTransactionRequest {
    @SerializedName("product_id") public final String productId;
    public static class Wrapper{
        final BranchTransactionRequest transaction;

        public Wrapper(BranchTransactionRequest transaction){
            this.transaction = transaction;
        }
    }

    public BranchTransactionRequest(String productId){
        this.productId = productId;
    }
}
