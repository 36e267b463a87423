/*
 * Report form view made of a spinner of report reasons, taken from the API client's lookup data,
 * and a free-text description. afterInject must run before afterViews, because it builds the
 * adapter that afterViews attaches to the spinner once the views are bound. Callers check
 * validate() before reading the selection through getReport or getReportReasonAndText.
 */
package com.rensavik.android.dialogs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.models.net.lookup.Lookup;
import com.rensavik.android.models.net.lookup.ReportLookup;
import com.rensavik.android.models.net.request.ReportRequest;
import com.rensavik.android.net.HornetApiClientImpl;

import java.util.ArrayList;

import kotlin.Pair;

public class ReportDialogView extends LinearLayout {

    Spinner spinner;

    EditText description;

    HornetApiClientImpl client;
    private ReportAdapter adapter;

    public ReportDialogView(Context context) {
        super(context);
    }

    void afterInject() {
        client = HornetApiClientImpl.Companion.getInstance(getContext());
        ArrayList<ReportLookup> reportReasons = client.getLookupKernel().getLookups().getReportReasons();
        adapter = new ReportAdapter(getContext(), android.R.layout.simple_spinner_item, reportReasons);
    }

    void afterViews() {
        spinner.setAdapter(adapter);
    }

    public boolean validate() {
        Lookup selectedReason = ((ReportLookup) spinner.getSelectedItem()).getReportReason();
        Log.d("VALIDATE", selectedReason.toString());

        // Reasons 1 and 10 may be sent without a description
        if (!(selectedReason.getId() == 1 || selectedReason.getId() == 10)) {
            // Whitespace-only text counts as empty: "  " trims to length 0, so the field shows the
            // error and validation fails.
            if (description.getText().toString().trim().length() == 0) {
                description.setError(getContext().getString(R.string.error_report_empty_text));
                return false;
            }
        }
        return true;
    }

    public ReportRequest getReport(Long profileId) {
        Lookup selectedReason = ((ReportLookup) spinner.getSelectedItem()).getReportReason();
        // The description is sent as typed, without the trim that validate applies.
        return new ReportRequest(profileId, selectedReason.getId(), description.getText().toString());
    }

    public Pair<ReportLookup, String> getReportReasonAndText() {
        return new Pair<>( (ReportLookup) spinner.getSelectedItem(), description.getText().toString());
    }

    public ReportRequest getReport() {
        // Delegates with a null profile id, so the request carries only the reason id and the
        // description.
        return getReport(null);
    }

    /**
     * Adapter that shows each lookup's reason title. Both getView and getDropDownView cast the row
     * to TextView, so the closed layout and the dropdown layout must each have a TextView root.
     */
    class ReportAdapter extends ArrayAdapter<ReportLookup> {
        private final int resource;

        public ReportAdapter(Context context, int resource, ArrayList<ReportLookup> lookups) {
            super(context, resource);
            this.resource = resource;
            addAll(lookups);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; only a new row is inflated, from the layout passed
            // to the constructor.
            if (convertView == null) {
                convertView = View.inflate(getContext(), resource, null);
            }
            ((TextView) convertView).setText(getItem(position).getReportReason().getTitle());
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.spinner_dropdown_report, null);
            }
            ((TextView) convertView).setText(getItem(position).getReportReason().getTitle());
            return convertView;
        }
    }
}
