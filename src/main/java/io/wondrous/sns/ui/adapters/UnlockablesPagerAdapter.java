/*
 * Pages unlockable products into grids, with an action button taking the first slot of page 0.
 * Page capacity and the total display count are each adjusted by one for that button. Each page's
 * adapter merges the optional action adapter with a product list adapter. Every page reports
 * POSITION_NONE, so a data-change notification rebuilds all pages.
 */
package io.wondrous.sns.ui.adapters;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter;
import com.meetme.util.android.ui.TooltipHelper;
import com.meetme.util.androidx.recyclerview.DelegateRecyclerListAdapter;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.UnlockableProduct;

import java.util.List;

public class UnlockablesPagerAdapter extends ProductPagerAdapter<UnlockableProduct> {

    public final OnProductClickListener mProductClickListener;
    public final OnUnlockableActionClicked mActionClicked;
    public final TooltipHelper mTooltipHelper;

    public UnlockablesPagerAdapter(
            @NonNull OnProductClickListener productClickListener,
            @NonNull OnUnlockableActionClicked actionClicked,
            @Nullable List<UnlockableProduct> products,
            SnsImageLoader snsImageLoader,
            int defaultNumRows,
            int defaultNumColumns,
            TooltipHelper tooltipHelper
    ) {
        super(products, snsImageLoader, defaultNumRows, defaultNumColumns);
        mProductClickListener = productClickListener;
        mActionClicked = actionClicked;
        mTooltipHelper = tooltipHelper;
    }

    public interface OnUnlockableActionClicked {
        void onUnlockableActionClicked();
    }

    @Override
    public final int getItemsPerPage(final int position) {
        //reserve one space for the action button
        return position == 0 ? getItemsPerPage() - 1 : getItemsPerPage();
    }

    @Override
    public final int getItemsSizeToDisplay() {
        //1 extra for the action button
        return super.getItemsSizeToDisplay() + 1;
    }

    @Override
    public final int getItemPosition(@NonNull final Object ob) {
        // PagerAdapter.POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    @MainThread
    @SuppressWarnings("unchecked")
    public final RecyclerView.Adapter createAdapter(final int position, final List<? extends UnlockableProduct> products) {
        // The action adapter is added only on page 0, which matches the slot reserved in
        // getItemsPerPage.
        RecyclerMergeAdapter adapter = new RecyclerMergeAdapter();
        if (position == 0) {
            adapter.add(new UnlockablesActionAdapter(mActionClicked));
        }
        // A new product adapter is built for every page. The wildcard list is cast for submitList,
        // which is sound at runtime because generics are erased.
        final DelegateRecyclerListAdapter<UnlockableProduct, ?> dataAdapter =
                new UnlockablesProductAdapter<>(mProductClickListener, getImageLoader(), mTooltipHelper);
        dataAdapter.submitList((List<UnlockableProduct>) products);
        adapter.setDataAdapter(dataAdapter);
        return adapter;
    }
}
