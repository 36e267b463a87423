/*
 * Shows the wallet intro screen: a close-style up icon, a balance label, a claim button and a
 * title whose leading perks text is recolored. The presenter is built lazily with this fragment as
 * its view and a plain BaseRouter. It calls populateUsername back once a session is found. Tapping
 * claim logs an analytics event and hands control to the hosting WalletActivity.
 */
package com.rensavik.android.wallet.intro

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.wallet.WalletActivity

class WalletIntroFragment : PresenterBaseFragment<WalletIntroPresenter>(
        R.layout.fragment_wallet_intro,
        R.style.AppTheme_SolidStatusBar
), WalletIntroContract.WalletIntroView, RouterProvider {

    companion object {
        fun buildWith(): WalletIntroFragment {
            return WalletIntroFragment()
        }
    }

    /**
     * Created on first access on the main thread; reading router here forces the router's own lazy
     * initialisation first.
     */
    override val presenter by mainThreadLazy { WalletIntroPresenter(this, router, requireContext()) }
    override val router by mainThreadLazy { object : BaseRouter(requireContext()){} }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_shadow_dark)
        setHasOptionsMenu(true)

        requireView().findViewById<TextView>(R.id.walletBalance).text = "LGBT 200.00"
        // If the host is not a WalletActivity, the tap only logs the event.
        requireView().findViewById<TextView>(R.id.claimButton).setOnClickListener{
            Analytics.log(EventIn.MyProfile.TapOnClaimWallet())
            (activity as? WalletActivity)?.beginWalletLogin()
        }
        val spannable = SpannableStringBuilder(resources.getString(R.string.wallet_intro_title, resources.getString(R.string.wallet_intro_title_perks)))
        val boldColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hornet_almost_black))
        // Recolors characters from 0 up to the perks string length, e.g. a 5-character perks
        // string colors title characters 0–4, which matches the perks text only when the formatted
        // title starts with that argument.
        spannable.setSpan(boldColor, 0, resources.getString(R.string.wallet_intro_title_perks).length, 0)
        requireView().findViewById<TextView>(R.id.introTitle).text = spannable
    }

    override fun populateUsername(username: String) {
        requireView().findViewById<TextView>(R.id.walletUsername).text = "@$username"
    }
}
