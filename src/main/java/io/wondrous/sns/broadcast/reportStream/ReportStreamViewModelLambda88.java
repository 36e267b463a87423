/*
 * Holds three callbacks chosen by kind. Kind 0 pairs a reason with user details, kind 1 submits a
 * reason list to the adapter, and every other kind applies the non-nude text flag to the reason
 * adapter. Kinds 1 and other return Unit.
 */
package io.wondrous.sns.broadcast.reportStream;

import com.meetme.util.androidx.recyclerview.DelegateRecyclerListAdapter;

import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportStreamViewModelLambda88 implements Function1 {
    public final int kind;
    public final Object target;

    public ReportStreamViewModelLambda88(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                ReportStreamReason reason = (ReportStreamReason) target;
                SnsUserDetails userDetails = (SnsUserDetails) value;
                return new Pair<>(reason, userDetails);
            }
            case 1: {
                DelegateRecyclerListAdapter reasonListAdapter = (ReasonListAdapter) target;
                reasonListAdapter.submitList((List) value);
                return Unit.INSTANCE;
            }
            default: {
                ReasonListAdapter reasonAdapter = (ReasonListAdapter) target;
                boolean enabled = (Boolean) value;
                reasonAdapter.setSexualContentReasonNonNudeTextEnabled(enabled);
                // When the flag turns false, no notify call is made, so rows that are already
                // shown keep their current content.
                if (enabled) {
                    // refresh only the sexual content rows
                    int itemCount = reasonAdapter.getItemCount();
                    for (int position = 0; position < itemCount; position++) {
                        // Reasons are compared by identity, which works here because
                        // ReportStreamReason.SEXUAL_CONTENT is a single enum constant.
                        if (reasonAdapter.getItem(position) == ReportStreamReason.SEXUAL_CONTENT) {
                            reasonAdapter.notifyItemChanged(position);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
