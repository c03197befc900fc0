/*
 * A RecyclerView adapter for the options of one filter group. setData copies the option entities
 * into the adapter's own list and redraws everything. Each bind colours a chip from its entity's
 * isSelected. A tap marks the tapped option as the only selected one in this list, redraws, then
 * passes the option to onSelect. name and desc are only stored, for the caller to read back.
 */
package com.pelmevex.app126437.wedgit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The options of one meet filter group (name: the group's key, desc: its title), one chip each.
 * Tapping an option picks it (and unpicks the group's others) and hands it to onSelect.
 */
public class MeetFilterItemAdapter extends RecyclerView.Adapter<MeetFilterItemAdapter.OptionHolder> {

    private final Context context;
    private final String name;
    private final String desc;
    private final Function1<MakeFriendsData.OptionsEntity, Unit> onSelect;
    /**
     * Holds the caller's entity objects, so setSelected changes made here are seen by anyone else
     * holding them.
     */
    private final List<MakeFriendsData.OptionsEntity> options = new ArrayList<>();

    public MeetFilterItemAdapter(Context context, String name, String desc,
                                 Function1<MakeFriendsData.OptionsEntity, Unit> onSelect) {
        this.context = context;
        this.name = name;
        this.desc = desc;
        this.onSelect = onSelect;
    }

    public void setData(List<MakeFriendsData.OptionsEntity> list) {
        // A null list clears the group. The full refresh covers any change in size.
        options.clear();
        if (list != null) {
            options.addAll(list);
        }
        notifyDataSetChanged();
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_meet_filter_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        final MakeFriendsData.OptionsEntity option = options.get(position);
        holder.optionText.setText(option.getName());
        // Text colour and background are read from the entity on every bind, so a recycled holder
        // never keeps another option's look.
        holder.optionText.setTextColor(option.isSelected() ? Color.parseColor("#FF6596") : Color.parseColor("#666666"));
        holder.optionText.setBackgroundResource(option.isSelected() ? R.drawable.single_select_selected : R.drawable.single_select_unselected);
        // The listener is set again on every bind so that it captures this position's option.
        holder.optionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This enforces a single choice. Only the identical object (==) is set to
                // selected, and every other option is cleared. For example, tapping the third of
                // four options leaves only the third selected. Tapping the option that is already
                // selected keeps it selected and still calls onSelect.
                for (MakeFriendsData.OptionsEntity other : options) {
                    other.setSelected(other == option);
                }
                // The whole list is refreshed because any other chip may have just been
                // unselected.
                notifyDataSetChanged();
                onSelect.invoke(option);
            }
        });
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView optionText;

        OptionHolder(View itemView) {
            super(itemView);
            // The option's TextView is looked up once per holder and reused on every bind.
            optionText = itemView.findViewById(R.id.tv_option_meet_filter);
        }
    }
}
