/*
 * Holds several unrelated callbacks chosen by kind, each with two captured objects whose types
 * depend on kind. Kind 0 builds and sends a report for one user details emission. Kinds 1 and 3
 * show a link view and set its click handler. Kind 2 applies the enabled report sections to the
 * details fragment's views. Every kind except 0 returns Unit.
 */
package io.wondrous.sns.broadcast.reportStream;

import android.view.View;
import android.widget.TextView;

import com.meetme.utils.rxjava.RxUtilsKt;

import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData;
import io.wondrous.sns.data.model.broadcast.report.ReportDetails;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ReportStreamViewModelLambda86 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ReportStreamViewModelLambda86(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                ReportDetails reportDetails = (ReportDetails) first;
                ReportStreamViewModel model = (ReportStreamViewModel) second;
                SnsUserDetails userDetails = (SnsUserDetails) value;
                String reportText = reportDetails.getReportText();
                // a blank report text is sent as no text at all
                ReportDetails details = reportText == null || StringsKt.isBlank(reportText)
                        ? new ReportDetails(reportDetails.getReason(), null, reportDetails.getMediaUrl())
                        : reportDetails;
                // toResult turns a report error into a Failure value instead of an error on the
                // stream.
                return RxUtilsKt.toResult(model.getReportBroadcasterUseCase().report(new ReportBroadcastData(
                        model.getBroadcastId(), userDetails, model.getBroadcastSource(), details)));
            }
            case 1: {
                View view = (View) first;
                ReportStreamDetailsFragment fragment = (ReportStreamDetailsFragment) second;
                String url = (String) value;
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new ReportStreamDetailsFragmentLambda9(2, fragment, url));
                return Unit.INSTANCE;
            }
            case 2: {
                ReportStreamDetailsFragment fragment = (ReportStreamDetailsFragment) first;
                TextView textView = (TextView) second;
                Pair pair = (Pair) value;
                Boolean withAdditionalContext = (Boolean) pair.getFirst();
                Boolean withAttachment = (Boolean) pair.getSecond();
                // The attach button stays hidden once a file has been picked, even when uploads
                // are enabled.
                boolean showAttachButton = withAttachment && !fragment.mediaItemSelected;
                fragment.getAddDetailsInputLayout().setVisibility(withAdditionalContext ? View.VISIBLE : View.GONE);
                fragment.getAttachMediaBtn().setVisibility(showAttachButton ? View.VISIBLE : View.GONE);
                // The explanation text changes with attachment support alone, not with whether a
                // file is already picked.
                textView.setText(withAttachment
                        ? fragment.getString(sns.core.R.string.sns_report_add_context_explanation_text_with_attachment)
                        : fragment.getString(sns.core.R.string.sns_report_add_context_explanation_text));
                return Unit.INSTANCE;
            }
            default: {
                View view = (View) first;
                ReportStreamReasonsFragment fragment = (ReportStreamReasonsFragment) second;
                String url = (String) value;
                // An empty URL hides the view, but its click listener is still set.
                view.setVisibility(url.length() > 0 ? View.VISIBLE : View.GONE);
                view.setOnClickListener(new ReportStreamDetailsFragmentLambda9(3, fragment, url));
                return Unit.INSTANCE;
            }
        }
    }
}
