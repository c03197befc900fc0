/*
 * Lists the name/value lines of one template notice. setData replaces the copied list and redraws,
 * and each row puts a setting's key and value into its two text views.
 */
package com.pelmevex.app126437.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/** The lines (name and value) of a template notice in the chat list. */
public class TemplateItemAdapter extends RecyclerView.Adapter<TemplateItemAdapter.SettingViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The adapter's own copy, filled only by setData; a null list leaves it empty, so the notice
     * shows no rows.
     */
    private final List<ServicePushTemplateEntity.Setting> data = new ArrayList<>();

    public TemplateItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ServicePushTemplateEntity.Setting> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingViewHolder(inflater.inflate(R.layout.item_chat_template_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        // Each position maps straight to one setting, in the order the list was given.
        ServicePushTemplateEntity.Setting setting = data.get(position);
        holder.key.setText(setting.getKey());
        holder.value.setText(setting.getValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up both text views once per row, so rebinding only sets text.
     */
    static class SettingViewHolder extends RecyclerView.ViewHolder {
        final TextView key;
        final TextView value;

        SettingViewHolder(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.tv_setting_key);
            value = itemView.findViewById(R.id.tv_setting_value);
        }
    }
}
