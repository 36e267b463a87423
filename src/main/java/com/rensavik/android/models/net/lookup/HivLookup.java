/*
 * Wraps one Lookup read from hiv_status and carries static rules keyed by status id. The rules say
 * which statuses need a test date, how many months pass until the next reminder, whether a last
 * test is still recent, and which reminder text to show. monthsBeforeNextReminder supplies the
 * month count the other rules use.
 */
package com.rensavik.android.models.net.lookup;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;
import com.rensavik.android.R;

import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

@SuppressWarnings("unused")
public class HivLookup implements LookupWrapper {
    public static final int NOT_SET_ID = 0;
    public static final int NOT_SURE_ID = 1;
    public static final int NEGATIVE_ID = 2;
    public static final int POSITIVE_ID = 3;
    public static final int NEGATIVE_PREP_ID = 4;
    public static final int POSITIVE_UNDETECTABLE_ID = 5;

    @SerializedName("hiv_status")
    Lookup hiv;

    public static boolean statusRequiresDate(int status) {
        return status == NEGATIVE_ID ||
                status == POSITIVE_ID ||
                status == NEGATIVE_PREP_ID ||
                status == POSITIVE_UNDETECTABLE_ID;
    }

    /**
     * Not sure passes without a date. Any other status passes only when lastTest plus its months
     * is still later than the current UTC time. For example, negative tested four months ago gives
     * six months, ending two months ahead, so true. Not set tested four months ago gives three
     * months, already past, so false.
     */
    public static boolean canShowKys(int status, ZonedDateTime lastTest) {
        if (status == NOT_SURE_ID) return true;
        if (lastTest != null) {
            final ZonedDateTime plus = lastTest.plusMonths(monthsBeforeNextReminder(status));
            return plus.compareTo(ZonedDateTime.now(ZoneOffset.UTC)) > 0;
        } else {
            return false;
        }
    }

    /**
     * Not set, not sure and any unlisted id get the generic text with no month count.
     */
    public static String getReminderText(int status, Resources resources) {
        switch (status) {
            case HivLookup.POSITIVE_ID:
                return resources.getString(R.string.kys_reminder_months_doctor,
                        monthsBeforeNextReminder(status));
            case HivLookup.NEGATIVE_ID:
            case HivLookup.NEGATIVE_PREP_ID:
                return resources.getString(R.string.kys_reminder_months_test,
                        monthsBeforeNextReminder(status));
            case HivLookup.POSITIVE_UNDETECTABLE_ID:
                return resources.getString(R.string.kys_reminder_months_doctor,
                        monthsBeforeNextReminder(status));
            case HivLookup.NOT_SET_ID:
            case HivLookup.NOT_SURE_ID:
            default:
                return resources.getString(R.string.kys_reminder_some_time);
        }
    }

    public Lookup getHiv() {
        return hiv;
    }

    @Override
    public Lookup getLookup() {
        return hiv;
    }

    /**
     * Any unlisted id also gets 6. The return type is long to match plusMonths.
     */
    public static long monthsBeforeNextReminder(int statusId) {
        if (statusId == NOT_SET_ID || statusId == NOT_SURE_ID) {
            return 3;
        } else {
            return 6;
        }
    }
}
