package com.pelmevex.app126437.wedgit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.pai.PaiHiEntity;

import java.util.List;

/**
 * The greetings one can send when saying hi (PaiFriendRecommendDialog): one row per greeting's
 * text; tapping a row hands its position to the click listener.
 */
public class PaiGreetAdpater extends RecyclerView.Adapter<PaiGreetAdpater.GreetViewHolder> {

    /** Told which greeting (its id, the notify text id the site takes) was tapped. */
    public interface OnGreetClickListener {
        void onGreetClick(int position);
    }

    private final Context context;
    private final List<PaiHiEntity.PaiHiData> items;
    private OnGreetClickListener listener;

    public PaiGreetAdpater(Context context, List<PaiHiEntity.PaiHiData> items) {
        this.context = context;
        this.items = items;
    }

    /** Shows these greetings in place of the current ones, and sets who is told of a tap. */
    public void setGreetData(OnGreetClickListener listener, List<PaiHiEntity.PaiHiData> data) {
        this.listener = listener;
        if (data != items) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GreetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GreetViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_greet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GreetViewHolder holder, int position) {
        holder.text.setText(items.get(position).getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.onGreetClick(items.get(current).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class GreetViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        GreetViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_greet_text);
        }
    }
}
