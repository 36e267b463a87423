/*
 * Shows report-stream reasons as tappable rows and passes a tapped reason to the listener given by
 * the owner. Each row holds one text button, and its label comes from toReportReasonStringRes. The
 * sexual-content wording therefore follows the adapter's flag at the moment the row is bound.
 */
package io.wondrous.sns.broadcast.reportStream

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.meetme.util.android.viewId
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import com.meetme.util.androidx.recyclerview.SimpleAdapterDelegate

import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason
import io.wondrous.sns.util.extensions.inflate

import sns.core.R

internal class ReasonListAdapter(
    val listener: OnItemClickListener
) : RecyclerListAdapter<ReportStreamReason, ReasonListAdapter.ReasonViewHolder>(SimpleAdapterDelegate.createFactory()) {

    interface OnItemClickListener {
        fun reasonSelected(reason: ReportStreamReason)
    }

    /**
     * Read only in bind, so changing it affects rows bound afterwards; rows already on screen keep
     * their text until they are rebound.
     */
    var sexualContentReasonNonNudeTextEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        return ReasonViewHolder(parent.inflate(R.layout.sns_report_reason_item))
    }

    inner class ReasonViewHolder(view: View) :
        RecyclerListViewHolder<ReportStreamReason>(view) {

        private val buttonView by viewId<TextView>(R.id.sns_report_reason_btn)

        init {
            // The reason is read when the tap happens, not when the listener is set; if the holder
            // has no item, the tap is ignored.
            itemView.setOnClickListener { item?.let { listener.reasonSelected(it) } }
        }

        override fun bind(item: ReportStreamReason, position: Int, items: List<Any>) {
            super.bind(item, position, items)
            buttonView.setText(
                item.toReportReasonStringRes(sexualContentReasonNonNudeTextEnabled)
            )
        }
    }
}
