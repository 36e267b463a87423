/*
 * Builds the stay-up-to-date binding from an inflated tree. Thirteen view ids map to slots 1 to
 * 13, mapBindings fills a fourteen-slot array with the root in slot 0, and six slots become the
 * parent's fields. Binding state is one dirty-flag word guarded by this object's lock.
 * invalidateAll sets the word and schedules a pass, and executeBindings resets it with no
 * expressions to evaluate.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public class FragmentOnboardingStayUpToDateBindingImpl extends FragmentOnboardingStayUpToDateBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Header and subheader text views take slots too, although the constructor passes none of
        // them on to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.headerTextView, 2);
        sViewsWithIds.put(R.id.firstIcon, 3);
        sViewsWithIds.put(R.id.firstHeaderTextView, 4);
        sViewsWithIds.put(R.id.firstSubHeaderTextView, 5);
        sViewsWithIds.put(R.id.secondIcon, 6);
        sViewsWithIds.put(R.id.secondHeaderTextView, 7);
        sViewsWithIds.put(R.id.secondSubHeaderTextView, 8);
        sViewsWithIds.put(R.id.thirdIcon, 9);
        sViewsWithIds.put(R.id.thirdHeaderTextView, 10);
        sViewsWithIds.put(R.id.thirdSubHeaderTextView, 11);
        sViewsWithIds.put(R.id.primaryButton, 12);
        sViewsWithIds.put(R.id.secondaryButton, 13);
    }

    public FragmentOnboardingStayUpToDateBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Fourteen slots: the root at 0 plus the thirteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingStayUpToDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.ImageView) bindings[9]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Associates this binding with the root view for later lookup.
        setRootTag(root);
        // Queues the initial binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks one dirty bit; any nonzero word is enough for hasPendingBindings to report
                // work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change here never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting to zero completes the pass, because the layout has nothing to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
