/*
 * Request body carrying one member id, sent under "member_id", for a block request.
 */
package com.rensavik.android.models.net.request;

import com.google.gson.annotations.SerializedName;

public class BlockRequest {
    @SerializedName("member_id") String memberId;

    public BlockRequest(String memberId) {
        this.memberId = memberId;
    }
}
