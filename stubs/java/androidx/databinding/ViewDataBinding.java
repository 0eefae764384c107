// A small stand-in for androidx.databinding:databinding-runtime, which is not served here. It has
// only what the generated-style bindings of this app call or override.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base class of the generated bindings. A binding holds the views of one inflated layout and, when
 * marked dirty, writes its variables into them on the main thread.
 *
 * <p>The generated subclass finds its views with {@link #mapBindings}, registers itself on the
 * root with {@link #setRootTag} and asks for a rebind through {@link #requestRebind}.
 */
public abstract class ViewDataBinding {
    /**
     * Root view to binding. The library keeps the binding in a view tag whose key is one of its own
     * resource ids, which this stand-in does not have. The binding is held weakly, because it
     * holds its root strongly and a strong value would keep every bound view alive.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> sBindings = new WeakHashMap<>();

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    /** True from requestRebind until the posted rebind runs. Guarded by this. */
    private boolean mPendingRebind;

    private boolean mIsExecutingPendingBindings;

    /**
     * localFieldCount is the number of observable fields the layout reads. No binding of this app
     * observes any, and none hands the component on, so neither is kept.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        // The library constructor also throws IllegalStateException when the calling thread has no
        // Looper. This stub does not check, and it posts rebinds to the main Looper whatever the
        // thread.
        mRoot = root;
    }

    /**
     * The form the generated bindings call: the component comes as Object and must be null or a
     * DataBindingComponent.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this(checkAndCastToBindingComponent(bindingComponent), root, localFieldCount);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("bindingComponent must be a DataBindingComponent,"
                    + " but was " + bindingComponent.getClass().getName());
        }
        return (DataBindingComponent) bindingComponent;
    }

    /**
     * Marks every expression dirty and requests a rebind.
     */
    public abstract void invalidateAll();

    /**
     * Returns true while some change has not been written into the views.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Sets the layout variable with the given id. Returns false if the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /**
     * Called when an observed field changes. Returns true if the binding must be re-executed.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Writes the dirty expressions into the views and clears the dirty flags.
     */
    protected abstract void executeBindings();

    /**
     * Returns the outermost view of the layout this binding was made for.
     */
    @NonNull
    public View getRoot() {
        return mRoot;
    }

    /**
     * Reports a change of a bindable property. No callback can be registered on a binding in this
     * stand-in, so there is nobody to tell.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Runs the pending bindings now, on the calling thread. If called again from inside
     * executeBindings, it requests another rebind instead of recursing.
     */
    public void executePendingBindings() {
        // The library passes an included binding's call on to the binding that includes it, and
        // notifies rebind callbacks. This stub has neither and runs only this binding.
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Posts one executePendingBindings to the main Looper; further calls before it runs add
     * nothing. The library waits for the next frame instead and, while the root is detached, for
     * its attachment; here a detached root is bound as well.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUiHandler.post(mRebindRunnable);
    }

    /**
     * Registers this binding as the binding of root, for DataBindingUtil.getBinding.
     */
    protected void setRootTag(View root) {
        synchronized (sBindings) {
            sBindings.put(root, new WeakReference<>(this));
        }
    }

    /**
     * Registers this binding as the binding of each root of a layout with several roots.
     */
    protected void setRootTag(View[] roots) {
        for (View root : roots) {
            setRootTag(root);
        }
    }

    /**
     * Returns the binding registered on view by setRootTag, or null.
     */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (sBindings) {
            WeakReference<ViewDataBinding> ref = sBindings.get(view);
            return ref == null ? null : ref.get();
        }
    }

    /**
     * Binds an inflated view for the bind(View, Object) methods of the generated bindings.
     */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view,
                layoutId);
    }

    /**
     * Inflates layoutId and binds it, for the inflate methods of the generated bindings.
     */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    /**
     * Collects the views of the layout under root into an array of numBindings slots. A view goes
     * to slot N when its tag is "binding_N"; the root goes to slot N when its tag is
     * "<folder>/<layout>_N"; an untagged view goes to the slot viewsWithIds gives for its id.
     * Included layouts listed in includes are bound to their own binding, which takes their slot.
     * The first view found for a slot keeps it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /**
     * Like {@link #mapBindings(DataBindingComponent, View, int, IncludedLayouts, SparseIntArray)}
     * for a layout with several roots.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            // Already bound, by an enclosing or an earlier binding.
            return;
        }
        int index = -1;
        boolean otherLayoutRoot = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String tagText = (String) tag;
            if (tagText.startsWith("layout")) {
                // Below the root, such a tag marks the root of another binding layout, whose
                // "binding_N" tags count that layout's slots, not this one's.
                otherLayoutRoot = !isRoot;
                index = isRoot ? rootIndex(tagText) : -1;
            } else if (tagText.startsWith(BINDING_TAG_PREFIX)) {
                index = parseIndex(tagText, BINDING_TAG_PREFIX.length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() > 0) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (otherLayoutRoot || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            int bound = index < 0 ? 0 : bindInclude(bindingComponent, group, i, index, bindings,
                    includes);
            if (bound > 0) {
                i += bound - 1;
            } else {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes,
                        viewsWithIds, false);
            }
        }
    }

    /**
     * If child i of group is the root of a layout that includes lists for the group's slot, binds
     * it, and the roots that follow it when the included layout has several, into the include's
     * slot. Returns the number of children bound, 0 if child i is not such a root.
     */
    private static int bindInclude(DataBindingComponent bindingComponent, ViewGroup group, int i,
            int groupIndex, Object[] bindings, IncludedLayouts includes) {
        if (includes == null || groupIndex >= includes.layouts.length
                || includes.layouts[groupIndex] == null) {
            return 0;
        }
        Object tag = group.getChildAt(i).getTag();
        if (!(tag instanceof String) || rootIndex((String) tag) != 0) {
            return 0;
        }
        String name = layoutName((String) tag);
        String[] names = includes.layouts[groupIndex];
        for (int j = 0; j < names.length; j++) {
            int slot = includes.indexes[groupIndex][j];
            if (!names[j].equals(name) || bindings[slot] != null) {
                continue;
            }
            int layoutId = includes.layoutIds[groupIndex][j];
            // The roots of an included merge layout are tagged <name>_0, <name>_1, ...
            int end = i + 1;
            while (end < group.getChildCount() && isRootOf(group.getChildAt(end), name, end - i)) {
                end++;
            }
            if (end - i == 1) {
                bindings[slot] = DataBindingUtil.bind(bindingComponent, group.getChildAt(i),
                        layoutId);
            } else {
                View[] roots = new View[end - i];
                for (int k = 0; k < roots.length; k++) {
                    roots[k] = group.getChildAt(i + k);
                }
                bindings[slot] = DataBindingUtil.bind(bindingComponent, roots, layoutId);
            }
            return end - i;
        }
        return 0;
    }

    private static boolean isRootOf(View view, String name, int index) {
        Object tag = view.getTag();
        return tag instanceof String && rootIndex((String) tag) == index
                && name.equals(layoutName((String) tag));
    }

    /** Returns N of "<folder>/<layout>_N", or -1. */
    private static int rootIndex(String tag) {
        return parseIndex(tag, tag.lastIndexOf('_') + 1);
    }

    /** Returns the layout of "<folder>/<layout>_N". */
    private static String layoutName(String tag) {
        int underscore = tag.lastIndexOf('_');
        return tag.substring(tag.indexOf('/') + 1, Math.max(underscore, tag.indexOf('/') + 1));
    }

    /** Parses the decimal digits from start to the end of text, or returns -1. */
    private static int parseIndex(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            // The library's parser treats every character as a digit without any check. This one
            // returns -1 for a non-digit or for a value past Integer.MAX_VALUE.
            if (c < '0' || c > '9' || value > (Integer.MAX_VALUE - 9) / 10) {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * The layouts included with an id by a layout, per slot of the including view group: their
     * names, the slots their bindings go to and their layout ids.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;

        public final int[][] indexes;

        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /**
         * Sets the layouts included by the view group in slot index.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
