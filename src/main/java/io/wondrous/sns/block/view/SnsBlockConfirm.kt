/*
 * Builds the are-you-sure dialog for blocking a viewer, picking subscriber-specific wording and
 * carrying the block end date in extras.
 */
package io.wondrous.sns.block.view

import android.content.Context
import androidx.core.os.bundleOf
import io.wondrous.sns.fragment.ModalBuilder
import java.util.Date
import sns.common.ui.R

object SnsBlockConfirm {
    @JvmStatic
    internal fun withBuilder(context: Context, viewerName: String, isViewerSubscriber: Boolean, blockUntilDate: Date?, requestKey: String?): ModalBuilder {
        // Both messages take viewerName as their format argument.
        val modalMessageId = if (isViewerSubscriber) {
            R.string.sns_broadcast_subscriber_block
        } else {
            R.string.sns_broadcast_block
        }
        return ModalBuilder(context).apply {
            title = context.getString(R.string.sns_are_you_sure)
            message = context.getString(modalMessageId, viewerName)
            negativeBtn = context.getString(R.string.sns_cancel)
            positiveBtn = context.getString(R.string.sns_common_block)
            // Inside apply, a bare requestKey means the parameter, so this. is needed to set the
            // builder's property.
            this.requestKey = requestKey
            // A null date is still stored under the key, so readers must handle null.
            extras = bundleOf(
                "key:blockUntilDate" to blockUntilDate
            )
        }
    }
}
