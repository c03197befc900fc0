/*
 * Keeps a stack of meet cards with index 0 on top, fed by setNewData and addData, which skip null
 * entries, and changed by removeItem and restoreItem. Each bind shows a card's avatar, name and
 * VIP mark and wires four buttons. Like and pass remove the card at the holder's current position
 * and pass it to onAction. Undo sends action 2 with a null card, and say-hi sends the card without
 * removing it. Positions are read at click time, not captured at bind, so clicks still reach the
 * right card after earlier removals.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.pai.PaiFriendMeetEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The meet cards of NewFriendMeetActivity, the first one on top (CardSwipeLayoutManager). A card's
 * buttons go to onAction with the card: 0 like and 1 pass (both take the card off the stack), 2 undo,
 * 3 say hi.
 */
public class NewFriendMeetAdapter extends RecyclerView.Adapter<NewFriendMeetAdapter.CardHolder> {

    /**
     * The action codes passed to onAction as its first argument.
     */
    public static final int ACTION_LIKE = 0;
    public static final int ACTION_PASS = 1;
    public static final int ACTION_UNDO = 2;
    public static final int ACTION_SAY_HI = 3;

    private final Context context;
    private final Function2<Integer, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList, Unit> onAction;
    /**
     * Top card first. setNewData and addData let no nulls in, but restoreItem adds whatever it is
     * given.
     */
    private final List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> cards = new ArrayList<>();

    public NewFriendMeetAdapter(Context context,
                                Function2<Integer, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList, Unit> onAction) {
        this.context = context;
        this.onAction = onAction;
    }

    /** The cards, top first (the list itself: clearing it empties the stack). */
    public List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> getDataList() {
        return cards;
    }

    /** Replaces the stack with the cards of list (nulls left out). */
    public void setNewData(List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> list) {
        cards.clear();
        addAll(list);
        notifyDataSetChanged();
    }

    /** Puts the cards of list under the ones there (nulls left out). */
    public void addData(List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> list) {
        // The start index is read before adding. With 4 cards and [a, null, b], start is 4, added
        // is 2, and the notice covers positions 4 and 5.
        int start = cards.size();
        int added = addAll(list);
        // added counts only non-null cards, so the range matches what was appended; when nothing
        // is added the notice has count 0.
        notifyItemRangeInserted(start, added);
    }

    /** Puts a card back on top of the stack. */
    public void restoreItem(PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList item) {
        // Index 0 is the top, so the restored card shows first.
        cards.add(0, item);
        notifyDataSetChanged();
    }

    /** Takes the card at position off the stack and answers it. */
    public PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList removeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the stack; takeOff passes only a
        // bound position.
        PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList item = cards.remove(position);
        // Removing a card shifts every later card up one index, and the full redraw rebinds them
        // all.
        notifyDataSetChanged();
        return item;
    }

    /**
     * Appends the non-null cards in order and returns how many it added, which addData needs for
     * its range notice.
     */
    private int addAll(List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> list) {
        int added = 0;
        if (list != null) {
            for (PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList item : list) {
                if (item != null) {
                    cards.add(item);
                    added++;
                }
            }
        }
        return added;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_new_friend_meet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CardHolder holder, int position) {
        final PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList card = cards.get(position);
        // The placeholder and error image are both the default avatar, and centerCrop fills the
        // image view.
        ImageLoader.loadImage(holder.avatarImage, card.getUser_avatar(), DisplayOptions.builder()
                .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).centerCrop().build());
        holder.nameText.setText(card.getUser_name());
        // Only is_vip 1 shows the mark; any other value hides it.
        holder.vipImage.setVisibility(card.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeOff(holder, ACTION_LIKE);
            }
        });
        holder.passText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeOff(holder, ACTION_PASS);
            }
        });
        holder.undoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo sends no card (null).
                onAction.invoke(ACTION_UNDO, null);
            }
        });
        holder.hiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the holder is being removed or waits for layout, and the tap
                // is then ignored. The card is read from cards at tap time, so a shifted stack
                // still gives the card shown.
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    onAction.invoke(ACTION_SAY_HI, cards.get(at));
                }
            }
        });
    }

    private void takeOff(CardHolder holder, int action) {
        // The same guard as say-hi. The card is removed first, so onAction sees a stack that no
        // longer holds it.
        int at = holder.getBindingAdapterPosition();
        if (at == RecyclerView.NO_POSITION) {
            return;
        }
        // removeItem's return value, the card that was taken off, is what onAction receives.
        onAction.invoke(action, removeItem(at));
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView avatarImage;
        final TextView nameText;
        final ImageView vipImage;
        final TextView undoText;
        final TextView passText;
        final TextView likeText;
        final TextView hiText;

        CardHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_avatar_meet_card);
            nameText = itemView.findViewById(R.id.tv_name_meet_card);
            vipImage = itemView.findViewById(R.id.iv_vip_meet_card);
            undoText = itemView.findViewById(R.id.tv_undo_meet_card);
            passText = itemView.findViewById(R.id.tv_pass_meet_card);
            likeText = itemView.findViewById(R.id.tv_like_meet_card);
            hiText = itemView.findViewById(R.id.tv_hi_meet_card);
        }
    }
}
