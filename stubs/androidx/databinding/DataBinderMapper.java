// Stand-in for the AndroidX data-binding runtime (not served by a registry): the base class of the
// mapper from a layout id to its binding.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
