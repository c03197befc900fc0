package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowCountDownEntity;

/**
 * The count-down module (type 2104). Its rows are not part of this program: the module holds its data and shows no rows.
 */
public class InfoFlowCountDownAdapter extends QfModuleAdapter<InfoFlowCountDownEntity, RecyclerView.ViewHolder> {
    private final Context context;
    private final InfoFlowCountDownEntity entity;
    private final CountDownFinishListener countDownFinishListener;

    public InfoFlowCountDownAdapter(Context context, InfoFlowCountDownEntity entity, CountDownFinishListener countDownFinishListener) {
        this.context = context;
        this.entity = entity;
        this.countDownFinishListener = countDownFinishListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public InfoFlowCountDownEntity getModuleData() {
        return entity;
    }

    /**
     * Told when the count-down ends, with the module's adapter, so the list can drop the module.
     */
    public interface CountDownFinishListener {
        void onCountDownFinish(com.alibaba.android.vlayout.DelegateAdapter.Adapter adapter);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, int offsetTotal) {
    }
}
