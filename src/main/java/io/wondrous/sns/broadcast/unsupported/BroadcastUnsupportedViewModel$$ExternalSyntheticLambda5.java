/*
 * A single Consumer with two behaviours for BroadcastUnsupportedViewModel, picked by an int mode
 * fixed at construction. Mode 0 takes user details and starts a follow-state lookup. Any other
 * mode marks the user as not followed.
 */
package io.wondrous.sns.broadcast.unsupported;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.data.model.SnsUserDetails;

public final class BroadcastUnsupportedViewModel$$ExternalSyntheticLambda5 implements Consumer {
    public final int switching_field;
    public final BroadcastUnsupportedViewModel viewModel;

    public BroadcastUnsupportedViewModel$$ExternalSyntheticLambda5(BroadcastUnsupportedViewModel broadcastUnsupportedViewModel, int switchingField) {
        this.switching_field = switchingField;
        this.viewModel = broadcastUnsupportedViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object item) {
        int switchingField = this.switching_field;
        if (switchingField == 0) {
            BroadcastUnsupportedViewModel broadcastUnsupportedViewModel = this.viewModel;
            SnsUserDetails snsUserDetails = (SnsUserDetails) item;
            broadcastUnsupportedViewModel.getClass();
            // Runs the isFollowing lookup on the io scheduler and delivers the result on the main
            // thread, which setValue needs. The subscription joins mDisposables so that onCleared
            // can cancel it, and errors go to a new instance of this class in mode 1.
            broadcastUnsupportedViewModel.mDisposables.add(broadcastUnsupportedViewModel.mSnsProfileRepository.isFollowing(snsUserDetails.getTmgUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(broadcastUnsupportedViewModel.mIsFollowing::setValue, new BroadcastUnsupportedViewModel$$ExternalSyntheticLambda5(broadcastUnsupportedViewModel, 1)));
        } else {
            // Setting FALSE rather than leaving the value null makes actionButtonType return
            // FOLLOW instead of no button.
            this.viewModel.mIsFollowing.setValue(Boolean.FALSE);
        }
    }
}
