package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.b_2;

import com.galberio.stepcounter2.R;

public final class ConfigContainerBinding extends BaseViewBinding {

    /**
     * One include entry: the name "fragment_config", slot 1 and R.layout.fragment_config. Slot 1
     * is what the constructor casts to ConfigFormBinding.
     */
    public static final ViewDataBinding.c_2 bindingIncludes;

    static {
        bindingIncludes = new ViewDataBinding.c_2();
        bindingIncludes.a[0] = new String[]{"fragment_config"};
        bindingIncludes.b[0] = new int[]{1};
        bindingIncludes.c[0] = new int[]{R.layout.fragment_config};
    }

    public long dirtyFlags;

    public ConfigContainerBinding(b_2 component, View view) {
        super(component, view);
        this.dirtyFlags = -1L;

        // Two slots: the root FrameLayout and the included form. No plain view IDs are mapped.
        Object[] objArray = Y(component, view, 2, bindingIncludes, null);
        this.configBinding = (ConfigFormBinding) objArray[1];

        if (this.configBinding != null) {
            this.configBinding.y = this;
        }

        ((FrameLayout) objArray[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.W();
    }

    @Override
    public final void R() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        configBinding.S();
    }

    @Override
    public final boolean U() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The included form is asked only when this binding's own flags are clear, and outside the
        // lock.
        if (configBinding.U()) {
            return true;
        }
        return false;
    }

    @Override
    public final void W() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // The included form is marked before Z runs on this binding.
        configBinding.W();

        this.Z();
    }

    public final ConfigFormBinding configBinding;
}
