package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Lets the app's generated binder mappers, which build the bindings themselves, reach the protected
 * ViewDataBinding helpers they need (same package, so protected access holds).
 */
public final class ViewDataBindingAccess {
  private ViewDataBindingAccess() {
  }

  public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
  }

  public static void setRootTag(ViewDataBinding binding, View view) {
    binding.setRootTag(view);
  }

  public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding included) {
    binding.setContainedBinding(included);
  }
}
