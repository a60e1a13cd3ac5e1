/*
 * Binds a layout whose root FrameLayout includes the fragment_config layout, and holds the
 * included form binding in configBinding. The constructor maps both, registers the child, then
 * calls invalidateAll, which marks this binding and the child dirty and requests a rebind.
 * executeBindings clears the local flag and then runs the child's pending bindings.
 * hasPendingBindings reports true while either this binding or the child is dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galberio.stepcounter2.R;

public final class ConfigContainerBinding extends BaseViewBinding {

    public static final ViewDataBinding.IncludedLayouts bindingIncludes;

    static {
        // There are two binding slots, the root at 0 and the include at 1. setIncludes ties the
        // include tag fragment_config inside slot 0 to slot 1 with the fragment_config layout, so
        // mapBindings fills slot 1 with the child binding instead of a plain view.
        bindingIncludes = new ViewDataBinding.IncludedLayouts(2);
        bindingIncludes.setIncludes(0, new String[]{"fragment_config"}, new int[]{1},
                new int[]{R.layout.fragment_config});
    }

    public long dirtyFlags;

    public ConfigContainerBinding(DataBindingComponent component, View view) {
        super(component, view);
        this.dirtyFlags = -1L;

        Object[] objArray = mapBindings(component, view, 2, bindingIncludes, null);
        this.configBinding = (ConfigFormBinding) objArray[1];

        if (this.configBinding != null) {
            setContainedBinding(this.configBinding);
        }

        ((FrameLayout) objArray[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(configBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (configBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // The included form is marked before requestRebind runs on this binding.
        configBinding.invalidateAll();

        this.requestRebind();
    }

    public final ConfigFormBinding configBinding;

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
