package com.pelmevex.app126437.fragment.pai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of PaiCustomFragment_New, which the program creates and whose content no part of this
 * program holds: it has no rows of its own.
 */
public class PaiCustomFragment_New_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    public PaiCustomFragment_New_Adapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
