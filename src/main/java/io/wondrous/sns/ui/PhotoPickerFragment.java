/*
 * Bottom-sheet dialog that shows the device's images in a three-column grid, newest first.
 * onAttach injects the image loader, and onViewCreated hands it to a new PhotoPickerAdapter.
 * onViewCreated then starts a MediaStore cursor loader. The loader callbacks swap each cursor into
 * that adapter, and onDestroyView tears the loader down. Tapping the title dismisses the dialog.
 */
package io.wondrous.sns.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetor.widget.recyclerview.GridItemDecoration;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.di.Injector;
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment;
import io.wondrous.sns.ui.adapters.PhotoPickerAdapter;

import javax.inject.Inject;

import sns.core.R;

@Deprecated
public class PhotoPickerFragment extends SnsBottomSheetDialogFragment implements LoaderManager.LoaderCallbacks,
        PhotoPickerAdapter.PhotoPickerListener {

    /**
     * Built from the class hash, so it stays the same for the life of the process; initLoader,
     * destroyLoader and every callback id check must all use this same value.
     */
    public final static int LOADER_ID = PhotoPickerFragment.class.hashCode();
    public RecyclerView mRecyclerView;
    public PhotoPickerAdapter mAdapter;
    @Inject
    public SnsImageLoader mImageLoader;

    @Override
    public final void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so mImageLoader is already set when onViewCreated
        // passes it to the adapter.
        Injector.get(context).inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sns_photo_picker, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.sns_photo_grid);

        final Context ctx = getContext();

        // The column count here and the span passed to GridItemDecoration below are both 3 and
        // must change together.
        final GridLayoutManager mgr = new GridLayoutManager(ctx, 3);

        final int padding = getResources().getDimensionPixelOffset(R.dimen.sns_photo_picker_grid_padding);

        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.addItemDecoration(new GridItemDecoration(padding, 3));
        final PhotoPickerAdapter adapter = new PhotoPickerAdapter();
        // The loader and listener are set on the adapter before setAdapter, so the first binding
        // already finds them.
        adapter.mImageLoader = mImageLoader;
        adapter.mListener = this;
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);

        // initLoader reuses a live loader with this id, or else creates one through
        // onCreateLoader. Either way, results arrive in onLoadFinished.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        view.findViewById(R.id.sns_photo_select_title).setOnClickListener(button -> dismiss());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Destroying the loader with the view stops later results from reaching an adapter whose
        // RecyclerView is gone.
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    @NonNull
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_ID) {
            // The projection is limited to the row id and the file-path column.
            final String[] cols = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
            // No selection is given, so every external image is listed, sorted by DATE_TAKEN
            // descending so the newest photo comes first.
            return new CursorLoader(getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, null, null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
        } else {
            // Any id other than LOADER_ID is rejected, since this fragment creates only that one
            // loader.
            throw new IllegalStateException("Unknown loader id: " + id);
        }
    }

    @Override
    public final void onLoadFinished(@NonNull Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (loader.getId() == LOADER_ID) {
            mAdapter.swapCursor(cursor);
        }
    }

    @Override
    public final void onLoaderReset(@NonNull Loader loader) {
        if (loader.getId() == LOADER_ID) {
            // Passing null on reset makes the adapter drop the cursor that the loader is
            // releasing.
            mAdapter.swapCursor(null);
        }
    }
}
