package delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * A vlayout delegate adapter together with the module adapters it holds.
 */
public class DelegateAdapterHolder {
    private final RecyclerView.Adapter<?> adapter;
    private final List<? extends DelegateAdapter.Adapter> adapters;

    public DelegateAdapterHolder(RecyclerView.Adapter<?> adapter, List<? extends DelegateAdapter.Adapter> adapters) {
        this.adapter = adapter;
        this.adapters = adapters;
    }

}
