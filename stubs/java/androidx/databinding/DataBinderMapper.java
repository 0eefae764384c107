// A small stand-in for androidx.databinding:databinding-runtime, which is not served here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout resource id to the binding class generated for it. Each data-binding module has
 * one subclass named DataBinderMapperImpl; DataBindingUtil asks all of them through a
 * MergedDataBinderMapper.
 */
public abstract class DataBinderMapper {
    /**
     * Returns a new binding for a layout with a single root view, or null when layoutId is not one
     * of this mapper's layouts.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * Returns a new binding for a layout whose root is a merge tag, that is several root views, or
     * null when layoutId is not one of this mapper's multi-root layouts.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * Returns the layout id for a root view tag such as "layout/search_bar_0", or 0 when the tag
     * is not one of this mapper's.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Returns the name of a bindable property id, or null when this mapper does not know it.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * Returns the mappers of the modules this one depends on. The default is none.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
