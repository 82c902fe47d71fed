package dev.shorten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The data binding of activity_splash (what the data-binding compiler generates for it): the
 * layout binds no variable, so it only maps the root view and keeps its dirty flags.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    public long dirtyFlags = -1L;

    public ActivitySplashBinding(@NonNull View root) {
        super(null, root, 0);
    }

    /** Maps the layout's one view (its root) the way the generated binding does. */
    public static Object[] bind(@NonNull View root) {
        return mapBindings(null, root, 1, null, null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
