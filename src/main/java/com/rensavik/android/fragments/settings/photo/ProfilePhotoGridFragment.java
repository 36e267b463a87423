/*
 * Shows the user's public or private profile photos in a draggable grid and lets them add,
 * reorder, delete, set a profile photo, or move a photo between the public and private sets. The
 * `mode` argument decides which session kernel list seeds the adapter in afterInject. Each edit
 * changes the adapter first; syncPhotos then writes the adapter's items back to that same session
 * list, and a server call follows. Moves between sets go out as PhotoModeChangeEvent on
 * RxEventBus, and every subscribed grid handles the event by its own mode. New photos go through
 * ImagePickerPresenter, then a crop fragment whose upload result is appended to the grid.
 */
package com.rensavik.android.fragments.settings.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.rensavik.android.R;
import com.rensavik.android.adapter.ProfileSettingsGridPhotoAdapter;
import com.rensavik.android.adapter.SimpleItemTouchHelperCallback;
import com.rensavik.android.ads.AATPresenter;
import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.EventIn;
import com.rensavik.android.analytics.Referrer;
import com.rensavik.android.bus.RxEventBus;
import com.rensavik.android.bus.events.PhotoModeChangeEvent;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.core.ViewWrapper;
import com.rensavik.android.models.net.PhotoWrapper;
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
import com.rensavik.android.views.profile.photo.ItemPhotoGrid;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;

import kotlin.Pair;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_settings_photo_grid)
public class ProfilePhotoGridFragment extends HornetFragment implements ProfileSettingsGridPhotoAdapter.OnItemsChanged,
        ImagePickerHostView {

    /**
     * The two values `mode` is compared against. They are also used as the target mode in
     * PhotoModeChangeEvent and are passed to the crop fragment.
     */
    public static final int PUBLIC = 131;
    public static final int PRIVATE = 550;

    /**
     * Marker annotation placed on `mode`. It declares no members, so it restricts nothing by
     * itself.
     */
    public @interface PhotoGridFragmentMode {
    }

    /**
     * Injected from the fragment arguments. A value other than PUBLIC or PRIVATE matches no case
     * in the switches, so the grid stays empty and no action dialog opens. syncPhotos would still
     * treat it as private.
     */
    @FragmentArg @PhotoGridFragmentMode int mode;
    @ViewById RecyclerView list;
    @Bean ProfileSettingsGridPhotoAdapter adapter;
    /**
     * Shared client taken from the companion instance in afterInject. Its session kernel holds the
     * public and private photo lists that this grid reads and overwrites.
     */
    HornetApiClientImpl client;
    /**
     * Built in onCreate and only read when the premium membership screen is shown after a click.
     */
    PrefsDecorator prefs;

    /**
     * Set by the adapter's change callback and cleared on the next ACTION_UP. This lets a whole
     * drag gesture end in one server update.
     */
    private boolean changed;

    /**
     * Created in afterInject, then replaced in onCreate by a new instance that also restores saved
     * picker state.
     */
    ImagePickerPresenter imagePickerPresenter;

    /**
     * Runs before the views exist. setMode comes before addAll so the adapter knows its mode when
     * the photos arrive. The click listener treats the last adapter position as the add-photo cell
     * and every earlier position as a photo.
     */
    @AfterInject void afterInject() {
        client = HornetApiClientImpl.Companion.getInstance(getContext());
        imagePickerPresenter = new ImagePickerPresenter(this, getContext(), client);
        adapter.setMode(mode);
        switch (mode) {
            case PUBLIC:
                adapter.addAll(client.getSessionKernel().getPublicPhotos());
                break;
            case PRIVATE:
                adapter.addAll(client.getSessionKernel().getPrivatePhotos());
                break;
        }

        adapter.setOnChangeListener(this);
        adapter.setListener(new ProfileSettingsGridPhotoAdapter.OnPhotoClickListener() {
            @Override public void onPhotoClick(final ViewWrapper<ItemPhotoGrid> holder) {
                final int pos = holder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, which means the holder is no longer bound. Such
                // clicks are ignored.
                if (pos != -1) {
                    if (pos == adapter.getItemCount() - 1) {
                        // The count passed leaves out the add cell. With 5 items (4 photos plus
                        // the add cell), canAddMorePhotos(4) is false unless premium is active, so
                        // the premium screen opens instead of the picker.
                        if (canAddMorePhotos(adapter.getItemCount() - 1)) {
                            imagePickerPresenter.showImagePicker();
                        } else {
                            PremiumMembershipUtils.showPremiumMembershipScreen(getActivity(), prefs,
                                    new Referrer("Photos addPhoto"),
                                    R.string.settings_premium_feature_unlimited_photos);
                        }
                        // Logged on every tap of the add cell, whether the picker or the premium
                        // screen was shown.
                        onAddPhotoClick(mode == PUBLIC? "Public" : "Private");
                    } else if (pos < adapter.getItemCount() - 1) {
                        showActionDialog(holder);
                    }
                }
            }
        });
    }

    /**
     * True for an active premium session whatever the count. Otherwise it is true only below 4
     * photos: 3 allows one more, 4 does not. A null session counts as not premium.
     */
    private boolean canAddMorePhotos(int photoCount) {
        return (client.getSessionKernel().getSession() != null && AATPresenter.INSTANCE.premiumIsActive(client.getSessionKernel().getSession())) || photoCount < 4;
    }

    private void onAddPhotoClick(String photoMode) {
        Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnPhotoAdd(new Pair<>("type", photoMode.toLowerCase())));
    }

    private void onDeletePhoto() {
        Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnDelete());
    }

    private void onMakeProfilePhoto() {
        Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnSetAsProfilePhoto());
    }

    /**
     * Callers pass the literals "Public" or "Private". Only the "Private" call logs the
     * make-private event; any other value logs make-public.
     */
    private void onChangePhotoGallery(String photoMode) {
        if (photoMode == "Private") {
            Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnMakePrivate());
        } else {
            Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnMakePublic());
        }

    }

    @Override public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go straight to the presenter, which started the request through
        // displayPermissionRequests.
        imagePickerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsDecorator(getContext());
        // Replaces the presenter built in afterInject, so restored state lands on the instance
        // later clicks use.
        imagePickerPresenter = new ImagePickerPresenter(this, getContext(), client);
        if (savedInstanceState != null) {
            imagePickerPresenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only PhotoModeChangeEvent passes the filter. This fragment also receives the events it
        // posts itself, which is how the source grid removes a photo it moves. The subscription is
        // kept in compositeDisposable inherited from HornetFragment.
        compositeDisposable.add(RxEventBus.INSTANCE.subscribeToEvents(event -> event instanceof PhotoModeChangeEvent,
                event -> ProfilePhotoGridFragment.this.onPhotoModeChangeEvent((PhotoModeChangeEvent) event)));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves picker state so onCreate can hand it back to the new presenter after recreation.
        imagePickerPresenter.onSaveInstanceState(outState);
    }

    /**
     * Shrinks the tapped cell while a mode-specific menu is open, and the dismiss listener scales
     * it back. Each option re-reads the holder position when tapped, because items can move while
     * the dialog is open. A position that is stale or past the end stops the action.
     */
    private void showActionDialog(final ViewWrapper<ItemPhotoGrid> holder) {
        scaleOutView(holder.itemView);
        switch (mode) {
            case PRIVATE: {
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[] {
                                getString(R.string.profile_edit_make_photo_public),
                                getString(R.string.profile_edit_delete_photo)
                        }, new DialogInterface.OnClickListener() {
                            @Override public void onClick(final DialogInterface dialog, final int which) {
                                final int pos = holder.getAdapterPosition();
                                if (isAdapterPositionBad(pos)) {
                                    return;
                                }

                                switch (which) {
                                    case 0: {
                                        // The limit is checked against the target public list in
                                        // the session kernel, not this grid. For example, 4 public
                                        // photos without premium opens the premium screen and
                                        // posts nothing.
                                        if (canAddMorePhotos(client.getSessionKernel().getPublicPhotos().size())) {
                                            // Both grids react to this event. This private grid
                                            // removes the photo, and the public grid appends the
                                            // carried PhotoWrapper.
                                            RxEventBus.INSTANCE.post(new PhotoModeChangeEvent(PUBLIC, holder, adapter.getItem(pos)));
                                        } else {
                                            PremiumMembershipUtils.showPremiumMembershipScreen(getContext(), prefs,
                                                    new Referrer("Photos tapMakePublic"), R.string.settings_premium_feature_unlimited_photos);
                                        }
                                        // Logged even when the premium screen was shown in place
                                        // of the move.
                                        onChangePhotoGallery("Public");
                                        break;
                                    }
                                    case 1: {
                                        // The photo id is taken here, before the asynchronous
                                        // delete, while pos still points at the chosen item.
                                        deletePhoto(String.valueOf(adapter.getItem(pos).getPhoto().getId()), pos);
                                        break;
                                    }
                                }
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override public void onDismiss(final DialogInterface dialog) {
                                scaleInView(holder.itemView);
                            }
                        })
                        .show();
                break;
            }
            case PUBLIC: {
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[] {
                                getString(R.string.profile_edit_make_profile_photo),
                                getString(R.string.profile_edit_make_photo_private),
                                getString(R.string.profile_edit_delete_photo)
                        }, new DialogInterface.OnClickListener() {
                            @Override public void onClick(final DialogInterface dialog, final int which) {
                                final int pos = holder.getAdapterPosition();
                                if (isAdapterPositionBad(pos)) {
                                    return;
                                }

                                switch (which) {
                                    case 0: {
                                        // Moves the photo to index 0, which the "make profile
                                        // photo" option relies on. updatePhotos then pushes the
                                        // new slot order to the server.
                                        adapter.onItemMove(pos, 0);
                                        updatePhotos();
                                        onMakeProfilePhoto();
                                        break;
                                    }
                                    case 1: {
                                        // Same limit as in the private menu, checked against the
                                        // size of the session kernel's private list.
                                        if (canAddMorePhotos(client.getSessionKernel().getPrivatePhotos().size())) {
                                            RxEventBus.INSTANCE.post(new PhotoModeChangeEvent(PRIVATE, holder, adapter.getItem(pos)));
                                        } else {
                                            PremiumMembershipUtils.showPremiumMembershipScreen(getContext(), prefs,
                                                    new Referrer("Photos tapMakePrivate"), R.string.settings_premium_feature_unlimited_photos);
                                        }
                                        onChangePhotoGallery("Private");
                                        break;
                                    }
                                    case 2: {
                                        deletePhoto(String.valueOf(adapter.getItem(pos).getPhoto().getId()), pos);
                                        break;
                                    }
                                }
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override public void onDismiss(final DialogInterface dialog) {
                                scaleInView(holder.itemView);
                            }
                        })
                        .show();
                break;
            }
        }
    }

    /**
     * Rejects NO_POSITION (-1) and any index at or beyond the item count, which can happen after
     * the list shrank while a dialog was open.
     */
    private boolean isAdapterPositionBad(final int pos) {
        return pos == -1 || pos >= adapter.getItemCount();
    }

    /**
     * Shrinks to 94% around the cell's center over the platform short animation time. fillAfter
     * keeps the view shrunken until scaleInView animates it back to full size.
     */
    private void scaleOutView(View view) {
        final Animation scaleAnimation = new ScaleAnimation(1, 0.94f, 1, 0.94f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(scaleAnimation);
    }

    private void scaleInView(View view) {
        final Animation scaleAnimation = new ScaleAnimation(0.94f, 1, 0.94f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(scaleAnimation);
    }


    /**
     * The grid span comes from a resource and is used by both the layout manager and the spacing
     * decoration, so the columns and gaps agree.
     */
    @AfterViews void afterViews() {
        list.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(
                R.integer.photo_gallery_grid_span)));
        final int spacing = (int) getResources().getDimension(R.dimen.grid_item_spacing);
        list.addItemDecoration(new GridSpacingItemDecoration(getResources().getInteger(
                R.integer.photo_gallery_grid_span), spacing));

        list.setAdapter(adapter);
        // Returns false so that RecyclerView and ItemTouchHelper still receive every event. On
        // ACTION_UP, an order changed during the gesture is sent once through updatePhotos, and
        // the flag is reset either way.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(final View v, final MotionEvent event) {
                Log.d("DRAG", "onTouch: " + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (changed) {
                        updatePhotos();
                    }
                    changed = false;
                }
                return false;
            }
        });

        // ItemTouchHelper drives drag reordering through the adapter. The adapter reports changes
        // through the onChanged listener set in afterInject.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(list);
    }

    /**
     * The same event reaches both grids. Each one branches on its own mode, then on the event's
     * new mode, to decide whether to add or remove the photo.
     */
    public void onPhotoModeChangeEvent(final PhotoModeChangeEvent event) {
        switch (mode) {
            case PUBLIC: {
                handlePhotoModeChangeForPublicMode(event);
                break;
            }
            case PRIVATE: {
                handlePhotoModeChangeForPrivateMode(event);
                break;
            }
        }
    }

    /**
     * A new mode of PUBLIC means a photo arriving from the private grid, so the carried wrapper is
     * appended and synced. PRIVATE means the photo is leaving this grid. It is handled only if its
     * holder is still bound.
     */
    private void handlePhotoModeChangeForPublicMode(PhotoModeChangeEvent event) {
        switch (event.getNewMode()) {
            case PUBLIC:
                adapter.onItemAdded(event.getPhotoWrapper());
                syncPhotos();
                break;
            case PRIVATE:
                if (event.getHolder().getAdapterPosition() != -1) {
                    // The flag is set before onItemDismiss, because getItem must read the position
                    // before the item is removed.
                    adapter.getItem(event.getHolder().getAdapterPosition()).getPhoto().setIsPublic(false);
                    adapter.onItemDismiss(event.getHolder().getAdapterPosition());
                    syncPhotos();
                    getBaseActivity().showProgress();
                    // The local list was already changed and synced before this request. On
                    // failure, the error is logged and loading ends unsuccessfully, but the item
                    // stays removed.
                    client.changePhotoMode(String.valueOf(event.getPhotoWrapper().getPhoto().getId()),
                            false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action() {
                                @Override public void run() throws Exception {
                                    // The activity's loading state is only touched if this
                                    // fragment is still valid when the response arrives.
                                    if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePhotoGridFragment.this)) {
                                        getBaseActivity().endLoading(true);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override public void accept(final Throwable error) throws Exception {
                                    Crashlytics.logException(error);
                                    if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePhotoGridFragment.this)) {
                                        getBaseActivity().endLoading(false);
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Mirror of the public handler. PUBLIC here means the photo is leaving this private grid: it
     * is flagged public, removed and synced before the server call. PRIVATE means a photo is
     * arriving and is appended.
     */
    private void handlePhotoModeChangeForPrivateMode(PhotoModeChangeEvent event) {
        switch (event.getNewMode()) {
            case PUBLIC: {
                // The holder position is used without a NO_POSITION check, unlike the public
                // handler.
                adapter.getItem(event.getHolder().getAdapterPosition()).getPhoto().setIsPublic(true);
                adapter.onItemDismiss(event.getHolder().getAdapterPosition());
                syncPhotos();
                getBaseActivity().showProgress();
                client.changePhotoMode(String.valueOf(event.getPhotoWrapper().getPhoto().getId()), true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override public void run() throws Exception {
                                if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePhotoGridFragment.this)) {
                                    getBaseActivity().endLoading(true);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override public void accept(final Throwable error) throws Exception {
                                Crashlytics.logException(error);
                                if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePhotoGridFragment.this)) {
                                    getBaseActivity().endLoading(false);
                                }
                            }
                        });
                break;
            }
            case PRIVATE:
                adapter.onItemAdded(event.getPhotoWrapper());
                syncPhotos();
                break;
        }
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Picker results are passed to the presenter, and super is not called.
        imagePickerPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens only while this fragment is valid; otherwise a warning is logged. The crop fragment is
     * added to the container on the back stack as "crop", with state loss allowed. Its listener
     * turns a completed upload into a new grid item and closes the crop screen.
     */
    private void openImageInCropFragment(final File file) {
        if (AppObservable.FRAGMENTV4_VALIDATOR.test(this)) {
            final ProfilePhotoCropFragment cropFragment = ProfilePhotoCropFragment_.builder()
                    .profilePhotoUpload(true)
                    .mode(mode)
                    .file(file)
                    .build();
            cropFragment.setListener(new ProfilePhotoCropFragment.OnPhotoUploadedListener() {

                @Override public void onPhotoCropComplete(final Rect bounds, final int photoId, final int index) {}

                @Override public void onPhotoUploadStarted(@NonNull Single<? extends PhotoUploadResult> call) {
                    call
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableSingleObserver<PhotoUploadResult>() {
                                // Only ProfilePhotoUploadResult is accepted. Any other result type
                                // is logged as an error and the grid is left unchanged.
                                @Override public void onSuccess(final PhotoUploadResult photoUploadResult) {
                                    if (photoUploadResult instanceof ProfilePhotoUploadResult) {
                                        PhotoWrapper photo = new PhotoWrapper(
                                                (ProfilePhotoUploadResult) photoUploadResult);
                                        // The crop screen is popped at once only if both fragments
                                        // are valid and the crop screen is resumed. Otherwise the
                                        // pop is deferred until the crop fragment resumes.
                                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePhotoGridFragment.this)
                                                && AppObservable.FRAGMENTV4_VALIDATOR
                                                .test(cropFragment) && cropFragment.isResumed()) {
                                            getFragmentManager().popBackStackImmediate();
                                        } else {
                                            cropFragment.popBackStackAfterResume();
                                        }

                                        // The photo is appended straight to the adapter's list, so
                                        // notifyDataSetChanged below is what redraws the grid.
                                        adapter.getItems().add(photo);

                                        // The photo's own public flag picks which session list is
                                        // replaced with this grid's items, not the grid's mode.
                                        if (photo.getPhoto().isPublic()) {
                                            client.getSessionKernel().replacePublicPhotos(adapter.getItems());
                                        } else {
                                            client.getSessionKernel().replacePrivatePhotos(adapter.getItems());
                                        }

                                        adapter.notifyDataSetChanged();


                                    } else {
                                        Crashlytics.log(Log.ERROR, "HornetApp",
                                                "Wrong photo upload type used in profile photos grid fragment");
                                    }
                                }

                                @Override public void onError(final Throwable e) {
                                    Crashlytics.logException(e);
                                }
                            });

                }

                // Cancelling pops the back stack only if the fragment reporting the cancel is
                // still valid.
                @Override public void onPhotoUploadCancelled(@NonNull Fragment fragment) {
                    if (AppObservable.FRAGMENTV4_VALIDATOR.test(fragment)) {
                        getFragmentManager().popBackStack();
                    }
                }
            });
            getFragmentManager().beginTransaction()
                    .add(R.id.container, cropFragment)
                    .addToBackStack("crop")
                    .commitAllowingStateLoss();
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "Can not open crop fragment when fragment is not added");
        }
    }

    /**
     * Only marks the order as changed. The server update waits for the touch listener's ACTION_UP.
     */
    @Override
    public void onChanged() {
        changed = true;
    }

    /**
     * syncPhotos runs first so the adapter's order is written to the session kernel. Only then is
     * the session profile's photo list read and sent to updatePhotoSlots in the background.
     * Results are handled on the main thread, and loading ends with the success flag.
     */
    void updatePhotos() {
        getBaseActivity().showProgress();
        syncPhotos();
        compositeDisposable.add(CompletableHelpersKt.completeInBackground(
                client.updatePhotoSlots(client.getSessionKernel().getSession().getProfile().getPhotos()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override public void run() throws Exception {
                        getBaseActivity().endLoading(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(final Throwable error) throws Exception {
                        Crashlytics.logException(error);
                        getBaseActivity().endLoading(false);
                    }
                }));
    }

    /**
     * Copies the adapter's items over the session kernel list for this grid's mode. Any mode other
     * than PUBLIC writes the private list.
     */
    private void syncPhotos() {
        if (mode == PUBLIC) {
            client.getSessionKernel().replacePublicPhotos(adapter.getItems());
        } else {
            client.getSessionKernel().replacePrivatePhotos(adapter.getItems());
        }
    }

    /**
     * The server delete comes first, and the grid item is removed only after it succeeds and only
     * while the fragment is valid. `position` is the index at tap time and is used unchanged when
     * the request completes. The session list is re-synced after success either way. The analytics
     * event is logged at once, before any result.
     */
    private void deletePhoto(String photoId, final int position) {
        getBaseActivity().showProgress();
        client.removePhoto(photoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePhotoGridFragment.this)) {
                            getBaseActivity().endLoading(true);
                            adapter.onItemDismiss(position);
                        }
                        syncPhotos();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        Crashlytics.logException(error);
                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfilePhotoGridFragment.this)) {
                            getBaseActivity().endLoading(false);
                        }
                    }
                });
        onDeletePhoto();
    }

    @Override public void onImagePickSuccess(@NonNull final File file) {
        // A picked file opens the crop screen only while the fragment is valid; otherwise a
        // warning is logged.
        if (KotlinHelpersKt.isValid(this)) {
            openImageInCropFragment(file);
        } else {
            Crashlytics.log(Log.WARN, "HornetApp",
                    "onImagePickSuccess() called, but profile walkthrough fragment is detached");
        }
    }

    @Override public void onImagePickFailure(@NonNull final Throwable throwable) {
        Crashlytics.logException(throwable);
        // The message is the error text, plus the cause's text on a new line when a cause exists.
        // The only button simply closes the dialog.
        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.global_error_generic)
                .setMessage(throwable.getLocalizedMessage() +
                        ((throwable.getCause() != null) ? ("\n" +
                                throwable.getCause().getLocalizedMessage()) : ""))
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override public void openImagePicker(@NonNull final Intent intent, final int requestCode) {
        // Launched from this fragment, so the result returns through onActivityResult to the
        // presenter.
        startActivityForResult(intent, requestCode);
    }

    @Override public void displayPermissionRequests(
            @NonNull final String[] permissions, final int requestCode) {
        // The request is skipped while the fragment is not valid. Results arrive in
        // onRequestPermissionsResult.
        if (KotlinHelpersKt.isValid(this)) {
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
        }
    }

    @Override public boolean shouldDisplayPermissionRequestRationale(@NonNull final String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
    }

    /**
     * The positive button opens this app's system details settings through a "package:" URI, so
     * the user can grant permissions there. The negative button only closes the dialog.
     */
    @Override public void displayPermissionRequestsRationale(
            final int titleRes, @NonNull final CharSequence message) {
        if (KotlinHelpersKt.isValid(this)) {
            new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                    .setTitle(titleRes)
                    .setMessage(message)
                    .setPositiveButton(R.string.global_settings, new DialogInterface.OnClickListener() {
                        @Override public void onClick(final DialogInterface dialog, final int which) {
                            final Intent intent =
                                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse(
                                                    "package:" + getContext().getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(android.R.string.ok, null)
                    .show();
        }
    }
}
