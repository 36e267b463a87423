/*
 * Shows an MRec ad in a recycler row: binding moves the provider's ad view into this row's frame
 * and wires an optional premium button to the remove-ads callback.
 */
package com.rensavik.android.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim

class MRecViewHolder(val view: View,
                         private val mRecRemoveAdsCallBack: (() -> Unit)? = null
) : BaseViewHolder(view) {

  val container: FrameLayout = itemView.findViewById(R.id.mrec_layout)

  fun bind(mRec: MRecAd) {
    attachPreparedMRec(mRec)
  }

  fun attachPreparedMRec(mRec: MRecAd) {
    val view = AATPresenter.getMRecAd(mRec.provider)
    // Nothing is attached when no view is available for the provider.
    if (view != null) {
      (view.parent as? ViewGroup)?.removeAllViews()
      container.removeAllViews()
      container.addView(view)
      configurePremiumButton()
    }
  }

  private fun configurePremiumButton() {
    view.findViewById<View>(R.id.premiumLayout)?.setOnClickListener {
      it.clickAnim()
      preventDoubleClick(it)
      mRecRemoveAdsCallBack?.invoke()
    }
  }

  private fun preventDoubleClick(it: View) {
    // Disables the button for 1000 ms so repeat taps don't fire the callback twice.
    it.isEnabled=false
    it.postDelayed(object :Runnable{
      override fun run() {
        it.isEnabled=true
      }

    },1000)
  }
}
