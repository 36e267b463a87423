/*
 * Connects the SDK transaction workflow to the lambdas the caller supplies. Interruptions go to
 * onError, and acknowledgment and completion report progress at 50 and 90. When the flow completes
 * with a transaction, its id is sent through the interactor to update the server record for
 * walletTransaction. The wrapper returned by that update reaches onSuccess on the main thread.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.OstWalletTransaction
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.models.net.response.WalletTransactionsList
import com.rensavik.android.utils.subscribeBy
import com.drasaria.walletsdk.models.entities.OstTransaction
import com.drasaria.walletsdk.workflows.OstContextEntity
import com.drasaria.walletsdk.workflows.OstWorkflowContext
import com.drasaria.walletsdk.workflows.errors.OstError
import com.drasaria.walletsdk.workflows.interfaces.OstPinAcceptInterface

import io.reactivex.android.schedulers.AndroidSchedulers

class ExecuteTransactionFlowCallback(
    private val interactor: WalletInteractor,
    private val onError: (OstError) -> (Unit),
    private val onProgress: (String, Int) -> (Unit),
    private val walletTransaction: WalletTransaction,
    private val onSuccess: (WalletTransactionsList.WalletTransactionWrapper) -> (Unit)) : CustomOstWorkFlowCallback() {

    override fun flowInterrupt(ostWorkflowContext: OstWorkflowContext?, ostError: OstError?) {
        super.flowInterrupt(ostWorkflowContext, ostError)
        // An interruption that carries no error never reaches onError.
        ostError?.let { onError(it) }
    }

    override fun getPin(
        ostWorkflowContext: OstWorkflowContext?,
        userId: String?,
        ostPinAcceptInterface: OstPinAcceptInterface?
    ) {
        // Only delegates to the superclass; nothing here handles the PIN request.
        super.getPin(ostWorkflowContext, userId, ostPinAcceptInterface)
    }

    override fun requestAcknowledged(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
        super.requestAcknowledged(ostWorkflowContext, ostContextEntity)
        onProgress("Transaction processing started", 50)
    }

    override fun flowComplete(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
        super.flowComplete(ostWorkflowContext, ostContextEntity)
        onProgress("Transaction complete, contacting server", 90)
        // The workflow is reported complete before the server update, and this happens even when
        // the entity is not a transaction.
        interactor.completeWorkFlow(this, ostWorkflowContext)
        (ostContextEntity?.entity as? OstTransaction)?.id?.let {
            // If the entity is not an OstTransaction or has no id, no server call is made and
            // onSuccess is never invoked; an error from the server call is ignored.
            interactor.onTransactionCompleted(walletTransaction.id.toString(), OstWalletTransaction(ostTransactionId = it))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { },
                    onSuccess = { transactionWrapper -> onSuccess(transactionWrapper) }
                )
        }
    }
}
