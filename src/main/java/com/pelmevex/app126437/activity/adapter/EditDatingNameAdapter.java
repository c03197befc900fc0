/*
 * Shows name suggestions as chips, taken from the adapter's own copy that setData fills. Each bind
 * sets the chip's text and a click listener that passes that exact string to the callback given at
 * construction.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The suggested dating names of EditDatingNameActivity, one chip each; tapping a chip hands its
 * name to onPick.
 */
public class EditDatingNameAdapter extends RecyclerView.Adapter<EditDatingNameAdapter.NameHolder> {

    private final Context context;
    private final Function1<String, Unit> onPick;
    private final List<String> names = new ArrayList<>();

    public EditDatingNameAdapter(Context context, Function1<String, Unit> onPick) {
        this.context = context;
        this.onPick = onPick;
    }

    /**
     * Copies the given names; a null list clears all chips.
     */
    public void setData(List<String> list) {
        names.clear();
        if (list != null) {
            names.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attach set to false, RecyclerView adds the view itself, and parent is used only for
        // layout params.
        return new NameHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_dating_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        final String name = names.get(position);
        holder.nameText.setText(name);
        // Each bind sets a new listener that captures this position's name, replacing the listener
        // a recycled chip held.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick.invoke(name);
            }
        });
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        NameHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a TextView, or this cast throws ClassCastException.
            nameText = (TextView) itemView;
        }
    }
}
