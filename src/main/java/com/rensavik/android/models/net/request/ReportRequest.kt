/*
 * Builds a report body that nests the member id, reason id and detail under a report key; memberId
 * defaults to null, so a report need not name a member.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils

class ReportRequest(
        memberId: Long? = null,
        reportReason: Int,
        detail: String
) {
    @JvmField
    val report: Report

    inner class Report(memberId: Long?,
                       reportReason: Int,
                       detail: String) {

        /**
         * Gson writes this field through JsonUtils.UnsignedLongTypeAdapter rather than its default
         * Long handling.
         */
        @JvmField
        @SerializedName("member_id")
        @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class)
        var memberId: Long? = null

        @JvmField
        @SerializedName("report_reason_id")
        var reportReason: Int = 0

        @JvmField
        var detail: String? = null

        init {
            this.memberId = memberId
            this.reportReason = reportReason
            this.detail = detail
        }
    }

    init {
        this.report = Report(memberId, reportReason, detail)
    }
}
