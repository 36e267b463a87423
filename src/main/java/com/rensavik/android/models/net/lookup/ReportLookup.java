/*
 * Wraps one Lookup read from report_reason. Unlike most wrappers here, it does not implement
 * LookupWrapper. The constants name two reason ids that callers can compare against.
 */
package com.rensavik.android.models.net.lookup;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ReportLookup {
    public static final int PHOTO_VIOLATION_REASON_ID = 1;
    public static final int THIS_IS_ME_REASON_ID = 10;

    @SerializedName("report_reason")
    Lookup reportReason;

    public Lookup getReportReason() {
        return reportReason;
    }
}
