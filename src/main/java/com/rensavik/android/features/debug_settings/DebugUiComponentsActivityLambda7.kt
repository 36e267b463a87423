/*
 * Runs one of two debug demos chosen by id. Id 0 animates the activity's custom progress button,
 * and any other id shows an expired-entitlement dialog filled from a made-up Entitlement and
 * HoneyShopProduct.
 */
package com.rensavik.android.features.debug_settings

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.rensavik.android.R
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.HoneyShopProduct
import com.rensavik.android.utils.HoneyUtil
import com.rensavik.android.utils.spannableStringWithImage
import com.rensavik.android.views.honey.TextWithImageView
import org.threeten.bp.ZonedDateTime

public class DebugUiComponentsActivityLambda7(
    private val activity: DebugUiComponentsActivity,
    private val id: Int
) : () -> Unit {
  public override fun invoke(): Unit {
    when (id) {
      0 -> {
        // Progress shows at once and is hidden after 1 * 1000 = 1000 ms, leaving the button
        // labelled Hide.
        activity.binding.customProgressButton.showProgress()
        activity.binding.customProgressButton.postDelayed({
          activity.binding.customProgressButton.hideProgress("Hide")
        }, 1 * 1000L)
      }
      else -> {
        // Sample data only: an entitlement of type read_receipt stamped with the current time,
        // plus a product whose price field later labels the paywall button.
        val testEntitlement = Entitlement(
            0,
            "read_receipt",
            ZonedDateTime.now())
        val mockMand = HoneyShopProduct(1, 123, "type", ArrayList(), 36000L)
        val builder = AlertDialog.Builder(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_entitlement_times_up, null)
        val doneButton = view.findViewById<View>(R.id.doneButton)
        val heading = view.findViewById<TextView>(R.id.honeyTransactionCompleteDescription)
        val withPaywall = view.findViewById<TextWithImageView>(R.id.purchaseEntitlement)

        val dialog = builder
            .setView(view)
            .show()

        // Makes the dialog window's decor background transparent, so the window draws no
        // background of its own behind the inflated layout.
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        // The heading comes from the entitlement combined with the sample product, and it is then
        // turned into a spannable with the honey emoji text and the heading's text size.
        val heading1 = testEntitlement.getExpiredDescriptionTextForEntitlement(activity, mockMand)

        heading.text = spannableStringWithImage(activity, heading1, HoneyUtil.HONEY_EMOJI_TEXT, heading.textSize)
        doneButton.setOnClickListener { dialog.dismiss() }

        // The done button and the paywall button both only dismiss the dialog. The paywall button
        // is forced visible and shows the product price as text.
        withPaywall.isVisible = true
        withPaywall.text = mockMand.price.toString()
        withPaywall.setOnClickListener { dialog.dismiss() }
      }
    }
  }
}
