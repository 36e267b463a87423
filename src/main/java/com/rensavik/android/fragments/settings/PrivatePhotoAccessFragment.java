/*
 * Lists the members who have been given access to the user's private photos, loads them page by
 * page, and lets the user open a member's profile or revoke access for one member or for all of
 * them. afterViews wires the adapter's row callbacks and the list's load-more and refresh
 * callbacks, then requests page 1. getData replaces the rows on page 1 and appends rows on later
 * pages, skipping requestors that are already shown. A revoke first goes to the server, and rows
 * leave the adapter only when that call succeeds. The host activity's progress indicator runs
 * around each revoke, and every subscription goes into compositeDisposable.
 */
package com.rensavik.android.fragments.settings;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rensavik.android.R;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.core.RecyclerViewAdapterBase;
import com.rensavik.android.core.ViewWrapper;
import com.rensavik.commons.feature.discover.MemberListId;
import com.rensavik.android.models.net.PhotoPermissionList;
import com.rensavik.android.models.net.conversation.MessageResponse;
import com.rensavik.android.models.net.conversation.PermissionResponseMessage;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.routing.BaseRouter;
import com.rensavik.android.routing.Router;
import com.rensavik.android.views.GridRecyclerView;
import com.rensavik.android.views.MemberListItemView;
import com.rensavik.android.views.MemberListItemView_;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrivatePhotoAccessFragment extends HornetFragment implements GridRecyclerView.RecyclerViewListener {

    /**
     * afterViews dereferences list and adapter directly, so both must be set before it runs.
     */
    GridRecyclerView list;

    PermissionAdapter adapter;

    private Router router;

    /**
     * Sets up the screen and the adapter callbacks, then loads page 1 last, so both listeners are
     * in place before the first response can arrive.
     */
    void afterViews() {
        getBaseActivity().getSupportActionBar()
                .setTitle(R.string.global_private_photos_access_list);

        // An anonymous subclass is needed to create a BaseRouter bound to the host activity; in
        // this class only navigateToProfile uses it.
        router = new BaseRouter(getBaseActivity()) {};

        // Without this call, onCreateOptionsMenu is not invoked and the revoke-all menu item never
        // appears.
        setHasOptionsMenu(true);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // Tapping a row opens the requestor's profile; the row's action button only opens a
        // confirmation dialog and does not revoke anything directly.
        adapter.setListener(new PermissionAdapter.OnPermissionListener() {
            @Override
            public void onClick(PhotoPermissionList.Permission data) {
                navigateToProfile(data.getPermissionRequest().getRequestorId());
            }

            @Override
            public void onDeleteClick(PhotoPermissionList.Permission data) {
                showRemoveDialog(data);
            }
        });

        list.setListener(this);
        getData(1);
    }

    /**
     * Opens the profile viewer on the requestor, with a MemberListId.Single of the same id, so the
     * viewer's list holds just that one member.
     */
    private void navigateToProfile(long id) {
        router.openProfileViewer(
                id,
                false,
                null,
                new MemberListId.Single(id),
                1,
                null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_photo_permissions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_revoke_all) {
            showRemoveAllDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore(int offset) {
        // Pages are 1-based and offset is the number of items already loaded. For example, offset
        // 40 with 20 per page requests page 3. After a revoke, offset 39 asks for page 2 again,
        // whose rows already shown are dropped in getData.
        int page = (offset / getPerPage()) + 1;
        getData(page);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    /**
     * Each call fetches one page of getPerPage() items. Page 1 is treated as a refresh: it clears
     * the rows, stops the pull-to-refresh spinner and reattaches the adapter. Any other page only
     * hides the load-more indicator before appending.
     */
    void getData(final int page) {
        compositeDisposable.add(client.getPhotoPermissions(page, getPerPage())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PhotoPermissionList>() {
                    @Override
                    public void onSuccess(PhotoPermissionList photoPermissionList) {
                        if (page == 1) {
                            adapter.clear();
                            list.setRefreshing(false);
                            list.setAdapter(adapter);
                        }
                        else {
                            list.hideMoreProgress();
                        }
                        // Rows already in the list (a page asked for again after a revoke) are
                        // not added twice.
                        Set<Long> shown = new HashSet<>();
                        for (PhotoPermissionList.Permission permission : adapter.getItems()) {
                            shown.add(permission.getPermissionRequest().getRequestorId());
                        }
                        List<PhotoPermissionList.Permission> permissions = new ArrayList<>();
                        for (PhotoPermissionList.Permission permission : photoPermissionList.getPermissions()) {
                            if (!shown.contains(permission.getPermissionRequest().getRequestorId())) {
                                permissions.add(permission);
                            }
                        }
                        adapter.addAll(permissions);
                        // hasMore is judged from the raw response size, not from the filtered
                        // count. For example, with 20 per page, a response of 20 rows that are all
                        // duplicates adds nothing but still allows another load.
                        list.setHasMore(photoPermissionList.getPermissions().size() == getPerPage());
                    }

                    // No message is shown on failure. The refresh spinner is stopped for every
                    // page, and the load-more indicator is hidden only for later pages, since page
                    // 1 never shows it.
                    @Override
                    public void onError(Throwable e) {
                        list.setRefreshing(false);
                        if (page != 1) {
                            list.hideMoreProgress();
                        }
                    }
                }));
    }

    /**
     * The page size comes from an integer resource, so the paging in onLoadMore and the hasMore
     * check both follow that value.
     */
    int getPerPage() {
        return getResources().getInteger(R.integer.paging_items_per_page_in_lists);
    }

    /**
     * Only the positive button revokes access; the cancel button has a null listener and just
     * closes the dialog.
     */
    void showRemoveDialog(final PhotoPermissionList.Permission permission) {
        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.private_photo_access_list_delete)
                .setMessage(R.string.remove_photo_permission)
                .setPositiveButton(android.R.string.yes, (DialogInterface dialog, int which) -> {
                    revokePermission(permission);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void showRemoveAllDialog() {
        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.private_photo_access_list_delete_all)
                .setMessage(R.string.remove_all_photo_permission)
                .setPositiveButton(android.R.string.yes, (DialogInterface dialog, int which) -> {
                    revokeAllPermissions();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Revokes access by sending a PermissionResponseMessage built from the request's requestor and
     * owner ids with the flag false. The row is removed only after the server accepts it; on error
     * the row stays and the exception is logged.
     */
    void revokePermission(PhotoPermissionList.Permission permission) {
        showProgress();
        Single<MessageResponse> call = client.sendMessage(new PermissionResponseMessage(
                permission.getPermissionRequest().getRequestorId(),
                permission.getPermissionRequest().getOwnerId(),
                false
        ));
        compositeDisposable.add(call
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse messageResponse) {
                        endLoading(true);
                        // If the list was refreshed while the call was running, this permission
                        // may no longer be in the adapter, and removePermission then does nothing.
                        adapter.removePermission(permission);
                    }

                    @Override
                    public void onError(Throwable e) {
                        endLoading(false);
                        Crashlytics.logException(e);
                    }
                }));
    }

    /**
     * The revoke-all completable is wrapped by completeInBackground before results are observed on
     * the main thread. The adapter is emptied only on completion, and a failure leaves every row
     * in place.
     */
    void revokeAllPermissions() {
        showProgress();
        compositeDisposable.add(CompletableHelpersKt.completeInBackground(client.revokeAllPhotoPermissions())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        endLoading(true);
                        adapter.removeAllPermissions();
                    }

                    @Override
                    public void onError(Throwable e) {
                        endLoading(false);
                        Crashlytics.logException(e);
                    }
                }));
    }

    /**
     * Skips the call when the fragment has no activity or isValid() is false, so callbacks that
     * arrive after the screen has gone do not touch the activity; endLoading uses the same guard.
     */
    private void showProgress() {
        if (getBaseActivity() != null && isValid()) {
            getBaseActivity().showProgress();
        }
    }

    private void endLoading(boolean success) {
        if (getBaseActivity() != null && isValid()) {
            getBaseActivity().endLoading(success);
        }
    }

    /**
     * Binds each permission's request to a MemberListItemView and forwards row taps and
     * action-button taps to the listener.
     */
    public static class PermissionAdapter extends RecyclerViewAdapterBase<PhotoPermissionList.Permission, MemberListItemView> {

        public interface OnPermissionListener {
            void onClick(PhotoPermissionList.Permission data);
            void onDeleteClick(PhotoPermissionList.Permission data);
        }

        OnPermissionListener listener;

        public PermissionAdapter() {
        }

        public void setListener(OnPermissionListener listener) {
            this.listener = listener;
        }

        @Override
        protected MemberListItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
            return MemberListItemView_.build(viewGroup.getContext());
        }

        @Override
        public void onBindViewHolder(ViewWrapper<MemberListItemView> holder, int position) {
            PhotoPermissionList.Permission permission = getItem(position);
            PhotoPermissionList.PermissionRequest request = permission.getPermissionRequest();

            holder.getView().bind(request);

            // Click handlers are attached only when a listener has been set; afterViews sets one
            // before the first data arrives.
            if (listener != null) {
                holder.getView().setOnClickListener(v -> {
                    listener.onClick(permission);
                });

                holder.getView().setActionButtonClickListener(v -> {
                    listener.onDeleteClick(permission);
                });
            }
        }

        /**
         * The index is looked up by equality before removing, so notifyItemRemoved gets the row's
         * old position; an item not found is ignored.
         */
        void removePermission(PhotoPermissionList.Permission permission) {
            int indexOf = getItems().indexOf(permission);

            if (indexOf >= 0) {
                getItems().remove(permission);
                notifyItemRemoved(indexOf);
            }
        }

        /**
         * The size is captured before clearing because, once cleared, getItems().size() would be 0
         * and the range notification would cover no rows.
         */
        void removeAllPermissions() {
            int count = getItems().size();
            getItems().clear();
            notifyItemRangeRemoved(0, count);
        }

    }

}
