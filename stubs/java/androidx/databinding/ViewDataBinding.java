// Stand-in for the androidx.databinding runtime (not served by Maven Central): the base of the
// generated-style bindings. It finds a layout's views by their binding_N tags, view ids and
// included layouts, watches the bound Observables and runs executeBindings when they change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    /**
     * Bindings are kept in this weak map; the library instead stores each binding as a tag on its
     * root view under a data-binding id, so getTag on the root does not return it here.
     */
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] listeners;
    private ViewDataBinding containingBinding;
    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new Observable[localFieldCount];
        this.listeners = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    @Override
    public View getRoot() {
        return root;
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) binding.containingBinding = this;
    }

    /** Runs the pending bindings soon on the main thread (at once via executePendingBindings). */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        // Pending bindings run from a Handler post on the main looper; the library schedules them
        // on the Choreographer's next frame instead.
        MAIN.post(rebind);
    }

    public void executePendingBindings() {
        if (containingBinding != null) containingBinding.executePendingBindings();
        else executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Watches observable in slot localFieldId; returns true when the slot changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = observed[localFieldId];
        if (old == observable) return false;
        if (old != null) old.removeOnPropertyChangedCallback(listeners[localFieldId]);
        observed[localFieldId] = observable;
        listeners[localFieldId] = null;
        if (observable != null) {
            Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) requestRebind();
                }
            };
            listeners[localFieldId] = listener;
            // The observable holds this callback, and through it the binding, strongly; the
            // library registers a weakly referenced listener, so an observable does not keep its
            // bindings alive.
            observable.addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    /**
     * Fills an array of numBindings slots from the layout under root: the root's "layout/..._0"
     * tag is slot 0, a "binding_N" tag slot N, an id in viewsWithIds its mapped slot, and an
     * included data-binding layout (root tag "layout/name_0") is bound and put in the slot that
     * includes gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int index = tagIndex(tag, tag.lastIndexOf('_') + 1);
            if (index >= 0) {
                if (bindings[index] == null) bindings[index] = view;
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = tagIndex(tag, "binding_".length());
            if (index >= 0) {
                if (bindings[index] == null) bindings[index] = view;
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        }
        if (!isBound && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                int slash = childTag.indexOf('/');
                if (childTag.startsWith("layout") && childTag.endsWith("_0") && slash > 0) {
                    String name = childTag.substring(slash + 1, childTag.length() - 2);
                    int includeIndex = includes.find(indexInIncludes, name, minInclude);
                    if (includeIndex >= 0) {
                        isInclude = true;
                        minInclude = includeIndex + 1;
                        int index = includes.indexes[indexInIncludes][includeIndex];
                        if (bindings[index] == null) {
                            bindings[index] = DataBindingUtil.bind(component, child,
                                    includes.layoutIds[indexInIncludes][includeIndex]);
                        }
                    }
                }
            }
            if (!isInclude) mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int tagIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) return -1;
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) return -1;
        }
        return Integer.parseInt(tag.substring(start));
    }

    /** The layouts included under each binding slot: their names, slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        int find(int parentIndex, String name, int from) {
            String[] names = layouts[parentIndex];
            if (names == null) return -1;
            for (int i = from; i < names.length; i++) {
                if (names[i].equals(name)) return i;
            }
            return -1;
        }
    }
}
