/*
 * Special-offer panel showing a bonus amount, a description and a purchase button, inflated from
 * its own layout in init. Callers fill the public text views and set specialOfferProduct. A tap on
 * the button hands that product to listener.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.util.extensions.inflate
import sns.payments.recharge.R

class SnsSpecialOfferView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val bonusAmountTextView: TextView
    val bonusDescriptionTextView: TextView
    val purchaseBtn: Button
    var specialOfferProduct: PaymentProduct? = null
    var listener: Listener? = null

    init {
        inflate(R.layout.sns_special_offer, true)

        bonusAmountTextView = findViewById(R.id.sns_bonus_amount)
        bonusDescriptionTextView = findViewById(R.id.sns_bonus_description)
        purchaseBtn = findViewById(R.id.sns_bonus_purchase_btn)

        purchaseBtn.setOnClickListener {
            // With no listener, the safe call skips the whole call and the product is never read.
            // With a listener, specialOfferProduct must be non-null by the time of the tap, or the
            // !! throws.
            listener?.onProductSelectListener(specialOfferProduct!!)
        }

        // Sample text appears only in the layout editor preview, never at runtime.
        if(isInEditMode) {
            purchaseBtn.text = "Buy now for $4.99"
            bonusAmountTextView.text = "1,000 Credits"
            bonusDescriptionTextView.text = "Bonus description text"
        }
    }

    interface Listener {
        fun onProductSelectListener(product: PaymentProduct)
    }
}
