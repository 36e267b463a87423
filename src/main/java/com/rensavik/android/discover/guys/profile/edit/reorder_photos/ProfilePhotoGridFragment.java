/*
 * Shows one gallery of the session's photos, public or private as set by the mode argument, in a
 * grid the user can drag to reorder and tap to manage. The grid is filled from the session
 * kernel's photo lists. Local changes go through the adapter first, and syncPhotos then copies the
 * adapter's items back to the session and the cached profile and posts a RefreshPhotosEvent.
 * Moving a photo to the other gallery is sent as a PhotoModeChangeEvent on the shared bus, so both
 * the losing grid and the gaining grid update themselves from that one event. New photos come from
 * the image picker presenter, then pass through a crop fragment that uploads them and hands back
 * the result.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.ads.AATPresenter;
import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.EventIn;
import com.rensavik.android.analytics.Referrer;
import com.rensavik.android.bus.RxEventBus;
import com.rensavik.android.bus.events.PhotoModeChangeEvent;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.adapter.SimpleItemTouchHelperCallback;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.core.ViewWrapper;
import com.rensavik.android.discover.guys.commons.CacheHelper;
import com.rensavik.android.discover.guys.commons.DialogHelper;
import com.rensavik.android.discover.guys.commons.events.RefreshPhotosEvent;
import com.rensavik.android.discover.guys.profile.edit.commons.AnimatePhoto;
import com.rensavik.android.discover.guys.profile.edit.commons.PrivatePhotoCountRepo;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment_;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.PhotoUploadResult;
import com.rensavik.android.models.net.response.ProfilePhotoUploadResult;
import com.rensavik.android.net.HornetApiClientImpl;
import com.rensavik.android.presentation.shared.ImagePickerHostView;
import com.rensavik.android.presentation.shared.ImagePickerPresenter;
import com.rensavik.android.reactivex.AppObservable;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.GridSpacingItemDecoration;
import com.rensavik.android.utils.PrefsDecorator;
import com.rensavik.android.utils.PremiumMembershipUtils;
import com.rensavik.android.utils.helpers.KotlinHelpersKt;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@EFragment
public class ProfilePhotoGridFragment extends HornetFragment implements ProfileSettingsGridPhotoAdapter.OnItemsMovedListener, ImagePickerHostView, ProfilePhotoGridView {

    /**
     * The two mode values are only compared for equality, in the switches and in the
     * PhotoGridFragmentMode IntDef, so they only need to differ from each other.
     */
    public static final int PUBLIC = 0x83;
    public static final int PRIVATE = 0x226;
    /**
     * Static, so every instance of this fragment shares it; it serialises reIndex and syncPhotos,
     * which read the adapter's items and write the session lists.
     */
    static final Object lock = new Object();

    /**
     * Chooses which session list fills the grid, which dialog items are offered, and how bus
     * events are handled; a value other than PUBLIC or PRIVATE leaves the grid empty and makes
     * those switches do nothing.
     */
    @FragmentArg
    public int mode;

    @ViewById
    public RecyclerView list;

    @Bean
    public ProfileSettingsGridPhotoAdapter adapter;

    @ViewById
    Button addMorePhotosButton;
    @ViewById
    TextView footerTextView;

    ProfilePhotoGridPresenter presenter;
    /**
     * Set by onChanged while a drag moves items, and read and cleared by the list's touch listener
     * when the gesture ends, so a whole drag sends one slot update.
     */
    private boolean changed;
    private HornetApiClientImpl client;
    private ImagePickerPresenter imagePickerPresenter;

    /**
     * Holds only the bus subscription from createDisposable; it is replaced when already disposed,
     * because a disposed CompositeDisposable disposes anything added to it at once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Passed to the premium membership screen by navigateToPremium.
     */
    private PrefsDecorator prefs;

    private int getPrivatePhotoMaxCount() {
        // Falls back to 9 when the fragment has no context; otherwise PrivatePhotoCountRepo
        // supplies the limit.
        return getContext() == null ? 9 : new PrivatePhotoCountRepo(getContext()).getMaxCount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is bound to this view here and released in onDetach, so it exists only
        // while the fragment is attached.
        presenter = new ProfilePhotoGridPresenter(context, this);
    }

    @Override
    public void onDetach() {
        presenter.detachView();
        super.onDetach();
    }

    @AfterInject
    public void afterInject() {
        client = HornetApiClientImpl.Companion.getInstance(getContext());
        // Builds the picker presenter with the API client fetched just above.
        imagePickerPresenter = new ImagePickerPresenter(this, getContext(), client);

        // Mode, premium flag and private limit are set on the adapter before any items are added.
        adapter.setMode(mode);
        adapter.setPremium(isPremium());
        adapter.setPrivatePhotoMaxCount(getPrivatePhotoMaxCount());
        if (mode == PUBLIC) {
            adapter.addAll(client.getSessionKernel().getPublicPhotos());
        } else if (mode == PRIVATE) {
            adapter.addAll(client.getSessionKernel().getPrivatePhotos());
        }

        // The adapter calls back into onChanged through this listener while items are being moved.
        adapter.setOnItemsMovedListener(this);

        adapter.setListener(holder -> {
            // The position is checked again on each click because the holder may already be
            // detached or rebinding, which gives NO_POSITION.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // Positions below getPhotoCount are real photos; anything after them is a trailing
            // tile, told apart by the flags on its view.
            if (position < adapter.getPhotoCount()) {
                showActionDialog(holder);
            } else {
                //It's the "Add Photo" tile or the premium gateway tile
                if (holder.getView().isAddPhoto) {
                    imagePickerPresenter.showImagePicker();
                } else if (holder.getView().isPremiumGateway) {
                    navigateToPremium(getActivity(), "Photos addPhoto");
                }
            }
        });
    }

    private void navigateToPremium(Context context, String referrerName) {
        // The referrer name labels where the premium screen was opened from, and the string
        // resource names the feature being offered.
        PremiumMembershipUtils.showPremiumMembershipScreen(context, prefs, new Referrer(referrerName), R.string.settings_premium_feature_unlimited_photos);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on each resume, so a premium view is recorded every time the grid comes back
        // while the photo limit is reached.
        logPremiumViewed();

        // The public grid never shows the extra button or footer. The private grid always shows
        // the footer and shows the button only when isPremium is true.
        if (mode == PUBLIC) {
            addMorePhotosButton.setVisibility(View.GONE);
            footerTextView.setVisibility(View.GONE);
        } else if (mode == PRIVATE) {
            if (isPremium()) {
                addMorePhotosButton.setVisibility(View.VISIBLE);
            } else {
                addMorePhotosButton.setVisibility(View.GONE);
            }
            footerTextView.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every resume, replacing the previous one; the context check
        // keeps the picker from opening while the fragment is detached.
        addMorePhotosButton.setOnClickListener(view -> {
            if (getContext() != null) {
                imagePickerPresenter.showImagePicker();
            }
        });
    }

    private void logPremiumViewed() {
        // Logged only when the limit is reached, which is when adding another photo needs premium.
        if (!canAddMorePhotos()) {
            Analytics.logPremiumViewed("photos_addPhoto");
        }
    }

    boolean isPublic() {
        return mode == PUBLIC;
    }

    boolean isPremium() {
        // Returns exactly what canAddMorePhotos returns for the current adapter: true with an
        // active premium session or fewer than four photos shown.
        return canAddMorePhotos();
    }

    private boolean canAddMorePhotos() {
        if (adapter != null) {
            // One adapter item is taken off the count as the trailing tile; for example, four
            // photos plus the tile give getItemCount 5, so 4 is passed on and the limit is
            // reached.
            final int itemsCount = adapter.getItemCount() - 1;
            return canAddMorePhotos(itemsCount);
        } else {
            return false;
        }
    }

    private boolean canAddMorePhotos(int currentPhotosCount) {
        // Parsed as (session present and premium active) or count below four. For example, with no
        // premium, a count of 3 gives true and a count of 4 gives false; with an active premium
        // session, any count gives true.
        return client.getSessionKernel().getSession() != null && AATPresenter.INSTANCE.premiumIsActive(client.getSessionKernel().getSession()) || currentPhotosCount < 4;
    }

    private void logDeletePhoto() {
        Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnDelete());
    }

    private void logEventMakeProfilePhoto() {
        Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnSetAsProfilePhoto());
    }

    private void logChangePhotoGallery(String gallery) {
        // This compares references, so it depends on callers passing the same string literals as
        // used here.
        if (gallery == "Private") {
            Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnMakePrivate());
        } else {
            Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnMakePublic());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are handed to the picker presenter, which asked for them through
        // displayPermissionRequests.
        imagePickerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        prefs = new PrefsDecorator(getContext());
        // Puts a new picker presenter in the field; when the fragment is recreated, its saved
        // state is read back from the bundle so a pick that was under way can finish.
        imagePickerPresenter = new ImagePickerPresenter(this, getContext(), client);
        if (bundle != null) {
            imagePickerPresenter.onRestoreInstanceState(bundle);
        }

        // Subscribes to the bus here; onDestroy disposes the subscription.
        createDisposable();
    }

    private void createDisposable() {
        if (disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
        disposable.add(RxEventBus.INSTANCE.getObservable().subscribe(event -> {
            // Ignores every bus event except photo mode changes.
            if (event instanceof PhotoModeChangeEvent) {
                onPhotoModeChangeEvent((PhotoModeChangeEvent) event);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the bus subscription, so a destroyed fragment no longer reacts to mode changes.
        destroyDisposable();
    }

    private void destroyDisposable() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picker's state so onCreate can restore it after the fragment is recreated.
        imagePickerPresenter.onSaveInstanceState(outState);
    }

    /**
     * Restricts int parameters annotated with it to the two mode constants.
     */
    @IntDef({PUBLIC, PRIVATE})
    public @interface PhotoGridFragmentMode {
    }

    private void showActionDialog(final ViewWrapper<ItemPhotoGrid> holder) {
        // Shrinks the tapped tile while the dialog is open; each dialog's dismiss listener grows
        // it back, whichever item was chosen.
        scaleOutView(holder.itemView);

        switch (mode) {
            case PUBLIC: {
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[]{
                                getString(R.string.profile_edit_make_profile_photo),
                                getString(R.string.profile_edit_make_photo_private),
                                getString(R.string.profile_edit_delete_photo)},
                                (dialog, which) -> {
                                    // The position is read again when an item is chosen, because
                                    // the grid may have changed while the dialog was open.
                                    int position = holder.getAdapterPosition();
                                    if (isAdapterPositionBad(position)) {
                                        return;
                                    }

                                    switch (which) {
                                        case 0:
                                            // Moving the photo to index 0 and then calling
                                            // updatePhotos makes it primary, since reIndex marks
                                            // only slot 0 as primary.
                                            adapter.onItemMove(position, 0);
                                            updatePhotos();
                                            logEventMakeProfilePhoto();
                                            break;

                                        case 1:
                                            // The limit is checked against the size of the target
                                            // private list, not this grid; for example, a
                                            // non-premium session with four private photos is sent
                                            // to the premium screen instead.
                                            if (canAddMorePhotos(client.getSessionKernel().getPrivatePhotos().size())) {
                                                // Every grid subscribed to the bus gets this event:
                                                // the public grid removes the photo and informs the
                                                // server, and the private grid adds it.
                                                RxEventBus.INSTANCE.post(new PhotoModeChangeEvent(PRIVATE, holder, adapter.getItem(position)));
                                            } else {
                                                navigateToPremium(getContext(), "Photos tapMakePrivate");
                                            }
                                            // Logged whether the move went ahead or the premium
                                            // screen was shown instead.
                                            logChangePhotoGallery("Private");
                                            break;

                                        case 2:
                                            // Passes the photo id and its current position; the
                                            // adapter row is removed only after the server
                                            // confirms.
                                            deletePhoto(String.valueOf(adapter.getItem(position).getPhoto().getId()), position);
                                            break;
                                    }
                                }
                        )
                        .setOnDismissListener(dialog -> scaleInView(holder.itemView))
                        .show();
                break;
            }

            case PRIVATE: {
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[]{
                                getString(R.string.profile_edit_make_photo_public),
                                getString(R.string.profile_edit_delete_photo)},
                                (dialog, which) -> {
                                    int position = holder.getAdapterPosition();
                                    if (isAdapterPositionBad(position)) {
                                        return;
                                    }

                                    switch (which) {
                                        case 0:
                                            // Same check as in the public dialog, but counted
                                            // against the public list that would receive the
                                            // photo.
                                            if (canAddMorePhotos(client.getSessionKernel().getPublicPhotos().size())) {
                                                RxEventBus.INSTANCE.post(new PhotoModeChangeEvent(PUBLIC, holder, adapter.getItem(position)));
                                            } else {
                                                navigateToPremium(getContext(), "Photos tapMakePublic");
                                            }
                                            logChangePhotoGallery("Public");
                                            break;

                                        case 1:
                                            deletePhoto(String.valueOf(adapter.getItem(position).getPhoto().getId()), position);
                                            break;
                                    }
                                }
                        )
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                scaleInView(holder.itemView);
                            }
                        })
                        .show();
                break;
            }
        }
    }

    private boolean isAdapterPositionBad(int position) {
        // Rejects holders that are detached and positions past the adapter's end, for example
        // after a delete finished while the dialog was open.
        return position == RecyclerView.NO_POSITION || position >= adapter.getItemCount();
    }

    private void scaleOutView(View view) {
        AnimatePhoto.INSTANCE.scaleOutView(view);
    }

    private void scaleInView(View view) {
        AnimatePhoto.INSTANCE.scaleInView(view);
    }

    @AfterViews
    public void afterViews() {
        int gridSpan = getContext().getResources().getInteger(R.integer.photo_gallery_grid_span);
        // The column count comes from an integer resource, so it can differ between device
        // configurations; the spacing decoration reads the same resource so the two stay in step.
        list.setLayoutManager(new GridLayoutManager(getContext(), gridSpan));

        int spacing = (int) getResources().getDimension(R.dimen.grid_item_spacing);
        list.addItemDecoration(new GridSpacingItemDecoration(
                getResources().getInteger(R.integer.photo_gallery_grid_span),
                spacing
        ));

        list.setAdapter(adapter);

        // Returns false so the RecyclerView and the drag helper still get every event. A release
        // or cancel after a drag sends the new order once, and the flag is cleared either way.
        list.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (changed) {
                        updatePhotos();
                    }
                    changed = false;
                    break;
            }
            return false;
        });

        // The drag helper moves items through the adapter, which is what raises onChanged during a
        // drag.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(list);
    }

    public void onPhotoModeChangeEvent(PhotoModeChangeEvent event) {
        // Events are handled by the mode of this grid, not by the mode of the grid that posted
        // them.
        switch (mode) {
            case PUBLIC:
                handlePhotoModeChangeForPublicMode(event);
                break;

            case PRIVATE:
                handlePhotoModeChangeForPrivateMode(event);
                break;
        }
    }

    private void handlePhotoModeChangeForPublicMode(PhotoModeChangeEvent event) {
        switch (event.getNewMode()) {
            case PUBLIC:
                // Syncs only when the adapter reports that the item was added, so a rejected add
                // leaves the session lists as they are.
                if (adapter.addItem(event.getPhotoWrapper())) {
                    syncPhotos();
                }
                break;
            case PRIVATE:
                // The holder in the event belongs to this grid, because the public dialog posts
                // it; its current position is where the photo is shown now.
                int position = event.getHolder().getAdapterPosition();

                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The adapter and the session are updated before the request is sent; the error
                // path only logs and ends the progress indicator.
                adapter.onItemDelete(position);
                syncPhotos();

                getBaseActivity().showProgress();
                // false is passed when a photo goes to the private gallery; the private-to-public
                // path below passes true.
                client.changePhotoMode(String.valueOf(event.getPhotoWrapper().getPhoto().getId()), false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            // isValid guards the activity calls, because the fragment may be gone
                            // by the time the server answers.
                            if (isValid()) {
                                getBaseActivity().endLoading(true);
                                RxEventBus.INSTANCE.post(new RefreshPhotosEvent());
                            }
                        }, (e) -> {
                            Crashlytics.logException(e);
                            if (isValid()) {
                                getBaseActivity().endLoading(false);
                            }
                        });

                break;
        }
    }

    private void handlePhotoModeChangeForPrivateMode(PhotoModeChangeEvent event) {
        switch (event.getNewMode()) {
            case PUBLIC:
                // Here the holder came from the private grid's own dialog, so its position refers
                // to this adapter.
                int position = event.getHolder().getAdapterPosition();

                adapter.onItemDelete(position);
                syncPhotos();

                getBaseActivity().showProgress();
                client.changePhotoMode(String.valueOf(event.getPhotoWrapper().getPhoto().getId()), true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            if (isValid()) {
                                getBaseActivity().endLoading(true);
                                RxEventBus.INSTANCE.post(new RefreshPhotosEvent());
                            }
                        }, (e) -> {
                            Crashlytics.logException(e);
                            if (isValid()) {
                                getBaseActivity().endLoading(false);
                            }
                        });
                break;
            case PRIVATE:
                // Unlike the public handler, this syncs whether or not addItem accepted the photo.
                adapter.addItem(event.getPhotoWrapper());
                syncPhotos();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePickerPresenter.onActivityResult(requestCode, resultCode, data);
    }

    private void openImageInCropFragment(File file) {
        // The crop fragment is opened only while this fragment passes the validator; otherwise a
        // warning is logged and nothing is shown.
        if (AppObservable.FRAGMENTV4_VALIDATOR.test(this)) {
            // The crop fragment gets this grid's mode and the picked file, and is told that this
            // is a profile photo upload.
            ProfilePhotoCropFragment cropFragment = ProfilePhotoCropFragment_.builder()
                    .profilePhotoUpload(true)
                    .mode(mode)
                    .file(file)
                    .build();
            cropFragment.setListener(new ProfilePhotoCropFragment.OnPhotoUploadedListener() {

                @Override
                public void onPhotoCropComplete(Rect cropRect, int rotation, int s) {

                }

                @Override
                public void onPhotoUploadCancelled(Fragment fragment) {
                    // Pops the crop fragment only if it is still valid, so a cancel after it is
                    // gone does nothing.
                    if (AppObservable.FRAGMENTV4_VALIDATOR.test(fragment)) {
                        getFragmentManager().popBackStack();
                    }
                }

                @Override
                public void onPhotoUploadStarted(Single<? extends PhotoUploadResult> single) {
                    // The upload result is observed on the main thread because the success path
                    // changes the adapter and fragment transactions.
                    single.observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<PhotoUploadResult>() {
                        @Override
                        public void onSuccess(PhotoUploadResult photoUploadResult) {
                            // Only profile photo results can be turned into a PhotoWrapper; any
                            // other result type is logged and dropped.
                            if (photoUploadResult instanceof ProfilePhotoUploadResult) {
                                PhotoWrapper photoWrapper = new PhotoWrapper((ProfilePhotoUploadResult) photoUploadResult);
                                // Pops the crop screen at once when both fragments are valid and
                                // the crop screen is resumed; otherwise the crop fragment pops
                                // itself after it next resumes, which avoids a transaction while
                                // its state is saved.
                                if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePhotoGridFragment.this)
                                        && AppObservable.FRAGMENTV4_VALIDATOR.test(cropFragment)
                                        && cropFragment.isResumed()) {
                                    getFragmentManager().popBackStackImmediate();
                                } else {
                                    cropFragment.popBackStackAfterResume();
                                }
                                adapter.getItems().add(photoWrapper);
                                // The session list is chosen by the uploaded photo's own public
                                // flag, not by this grid's mode.
                                if (photoWrapper.getPhoto().isPublic()) {
                                    client.getSessionKernel().replacePublicPhotos(adapter.getItems());
                                } else {
                                    client.getSessionKernel().replacePrivatePhotos(adapter.getItems());
                                }
                                adapter.notifyDataSetChanged();
                                // Logs again after the add, because the new photo may have just
                                // reached the limit.
                                logPremiumViewed();
                            } else {
                                Crashlytics.log(Log.ERROR, "HornetApp", "Wrong photo upload type used in profile photos grid fragment");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Crashlytics.logException(e);
                        }
                    });
                }
            });
            // Added on top of the grid in the shared container under the "crop" back stack entry,
            // so popping the back stack returns to the grid. State loss is allowed so the commit
            // still works after the state has been saved.
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, cropFragment)
                    .addToBackStack("crop")
                    .commitAllowingStateLoss();
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "Can not open crop fragment when fragment is not added");
        }


    }

    @Override
    public void onChanged() {
        // Only marks a pending change; the server is updated when the touch listener sees the
        // gesture end.
        changed = true;
    }

    private void updatePhotos() {
        getBaseActivity().showProgress();
        // Sends the whole adapter order, renumbered, as one slot update. The session lists are
        // replaced only on success, so on failure resetPhotos can rebuild the grid from the
        // previous order before the error dialog is shown.
        compositeDisposable.add(
                CompletableHelpersKt.completeInBackground(client.updatePhotoSlots(reIndex(adapter.getItems())))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                                    syncPhotos();
                                    CacheHelper.INSTANCE.updateMyCachedProfile(getContext());
                                    getBaseActivity().endLoading(true);
                                },
                                (e) -> {
                                    Crashlytics.logException(e);
                                    getBaseActivity().endLoading(false);
                                    resetPhotos();
                                    showError();
                                }
                        )
        );
    }

    private FullMemberWrapper.FullMember getFullMember() {
        // Requires a current session; unlike canAddMorePhotos, no null check is made here.
        return client.getSessionKernel().getSession().getProfile();
    }

    /**
     * Holds both this fragment's monitor and the shared lock. It copies the list in order and sets
     * each photo's slot to its index, with primary true only at index 0; for example, three photos
     * get slots 0, 1 and 2, and only the first is primary.
     */
    private synchronized ArrayList<PhotoWrapper> reIndex(List<PhotoWrapper> photos) {
        synchronized (lock) {
            ArrayList<PhotoWrapper> p = new ArrayList<>(photos);
            for (int i = 0; i < p.size(); i++) {
                p.get(i).getPhoto().setPrimary(i == 0);
                p.get(i).getPhoto().setSlot(i);
            }
            return p;
        }
    }

    private void syncPhotos() {
        synchronized (lock) {
            // Any mode other than PUBLIC writes to the private list.
            if (isPublic()) {
                client.getSessionKernel().replacePublicPhotos(adapter.getItems());
            } else {
                client.getSessionKernel().replacePrivatePhotos(adapter.getItems());
            }
            // Refreshes the cached profile and tells listeners to reload after the session list is
            // replaced, all while the lock is held.
            CacheHelper.INSTANCE.updateMyCachedProfile(getContext());
            RxEventBus.INSTANCE.post(new RefreshPhotosEvent());
        }
    }

    private void deletePhoto(String photoId, final int index) {
        getBaseActivity().showProgress();
        // The row is removed from the grid only after the server confirms the delete; a failure
        // goes to the presenter and leaves the grid unchanged.
        client.removePhoto(photoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (isValid()) {
                        getBaseActivity().endLoading(true);
                        // Uses the index captured when the dialog item was chosen, not a fresh
                        // holder position.
                        deleteThenSync(index);
                    }
                }, (e) -> {
                    Crashlytics.logException(e);
                    presenter.onError(e);
                });

        // Logged as soon as the request is made, before its outcome is known.
        logDeletePhoto();
    }

    private void deleteThenSync(int position) {
        adapter.onItemDelete(position);
        syncPhotos();
    }

    @Override
    public void onImagePickSuccess(File out) {
        // A picked file is opened for cropping only while this fragment is valid; otherwise the
        // pick is dropped and logged.
        if (KotlinHelpersKt.isValid(this)) {
            openImageInCropFragment(out);
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "onImagePickSuccess() called, but profile walkthrough fragment is detached");
        }
    }

    @Override
    public void onImagePickFailure(Throwable error) {
        // TODO Better user feedback for failure.
        Crashlytics.logException(error);
        // The message is the error's localized message, or its toString when there is none,
        // followed on a new line by the cause's localized message when both exist; for example, a
        // wrapped IOException shows the outer text and then the IO text.
        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.global_error_generic)
                .setMessage(
                        (error.getLocalizedMessage() != null ? error.getLocalizedMessage() : error.toString())
                                + (
                                error.getCause() != null && error.getCause().getLocalizedMessage() != null
                                        ? "\n" + error.getCause().getLocalizedMessage()
                                        : ""
                        )
                )
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void openImagePicker(Intent intent, int requestCode) {
        // Results of this launch come back through onActivityResult to the picker presenter.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void displayPermissionRequests(String[] perms, int requestCode) {
        if (KotlinHelpersKt.isValid(this)) {
            ActivityCompat.requestPermissions(getActivity(), perms, requestCode);
        }
    }

    @Override
    public boolean shouldDisplayPermissionRequestRationale(String permission) {
        // Asks the platform whether a rationale should be shown for this permission, for the
        // hosting activity.
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
    }

    @Override
    public void displayPermissionRequestsRationale(int closeResId, CharSequence rationale) {
        if (KotlinHelpersKt.isValid(this)) {
            new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                    .setTitle(closeResId)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.global_settings, ((dialog, which) -> {
                        // Opens this app's system details screen, where the user can grant the
                        // permission by hand; the new-task flag starts it as a separate task.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getContext().getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }))
                    .setNegativeButton(android.R.string.ok, null)
                    .show();
        }
    }

    @Override
    public void hideProgress(boolean isSuccess) {
        // Both progress methods do nothing once the fragment is no longer valid, so late presenter
        // callbacks cannot reach a gone activity.
        if (isValid()) {
            getBaseActivity().endLoading(isSuccess);
        }
    }

    @Override
    public void showProgress() {
        if (isValid()) {
            getBaseActivity().showProgress();
        }
    }

    @Override
    public void resetPhotos() {
        // Rebuilds the grid from the session list for this mode, renumbered by reIndex, which
        // undoes local changes that were never synced.
        adapter.clear();
        if (mode == PUBLIC) {
            adapter.update(reIndex(client.getSessionKernel().getPublicPhotos()));
        } else if (mode == PRIVATE) {
            adapter.update(reIndex(client.getSessionKernel().getPrivatePhotos()));
        }
    }

    @Override
    public void showError() {
        AlertDialog.Builder dialog = DialogHelper.INSTANCE.createErrorDialog(getActivity());
        // The helper may return no builder, for example when there is no activity, in which case
        // no dialog is shown.
        if (dialog != null) {
            dialog.show();
        }
    }
}
