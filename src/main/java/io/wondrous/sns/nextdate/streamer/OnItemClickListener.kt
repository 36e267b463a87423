/*
 * Callback for taps on the close control of a prompt item.
 */
package io.wondrous.sns.nextdate.streamer

import android.view.View

interface OnItemClickListener {
    fun onCloseClicked(v: View)
}
