/*
 * Builds the binding for an already inflated view from its layout id. The login layout, the scan
 * activity layout and the confirm-scan fragment layout each get a new binding object that is built
 * with the given binding component.
 */
package androidx.databinding;

import android.view.View;

import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.databinding.ActivityLoginBindingImpl;
import com.telrelin.idas_dispecer_android_client.databinding.ActivityScanBindingImpl;
import com.telrelin.idas_dispecer_android_client.databinding.FragmentConfirmScanBindingImpl;

/**
 * The app's layout-to-binding mapper, as the data-binding compiler would generate it: each
 * data-bound layout gets its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_login) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_scan) {
            return new ActivityScanBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_confirm_scan) {
            return new FragmentConfirmScanBindingImpl(bindingComponent, view);
        }
        // Any other layout id yields null, not an exception, so a caller gets no binding for it.
        return null;
    }
}
