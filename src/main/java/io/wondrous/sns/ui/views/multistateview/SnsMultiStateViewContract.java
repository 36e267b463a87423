/*
 * Lists the state-switching, refresh and action-button calls that SnsMultiStateView implements, so
 * callers can drive it without the concrete type; showEmptySpecific and getErrorView exist only on
 * the class.
 */
package io.wondrous.sns.ui.views.multistateview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface SnsMultiStateViewContract {
    void showContent();
    void showLoading();
    void showErrorNetwork();
    void showErrorGeneric();
    void showEmptyGeneric();
    void setOnRefreshListener(@NonNull SwipeRefreshLayout.OnRefreshListener refreshListener);
    void refresh();
    @Nullable View getEmptyView();
    void setActionBtnOnClickListener(@NonNull View.OnClickListener onClickListener);
}
