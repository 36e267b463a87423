package com.rensavik.android.wallet

import com.drasaria.walletsdk.workflows.interfaces.OstPinAcceptInterface

// Matches bundles whose response interface accepts a PIN.
internal object WalletPinForSessionFlow7 : (OstWorkFlowBundle) -> Boolean {
    /**
     * A null interface or any other interface type yields false.
     */
    override fun invoke(bundle: OstWorkFlowBundle): Boolean = bundle.responseInterface is OstPinAcceptInterface
}
