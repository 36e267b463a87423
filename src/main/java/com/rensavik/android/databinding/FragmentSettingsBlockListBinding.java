/*
 * Keeps the single grid list view of the block list settings screen as a final field, with no
 * observed fields reserved.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class FragmentSettingsBlockListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.rensavik.android.views.GridRecyclerView list;

    public FragmentSettingsBlockListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, com.rensavik.android.views.GridRecyclerView list) {
        super((Object) bindingComponent, root, 0);
        this.list = list;
    }

}
