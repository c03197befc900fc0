/*
 * Handles swipes of the meet card stack that CardSwipeLayoutManager lays out. Only the card at
 * adapter position 0 can move, and dragging cards between places is refused. A finished swipe
 * removes that card from the adapter and hands it to the callback with DIRECTION_LEFT or
 * DIRECTION_RIGHT. During a swipe, onChildDraw tilts the top card and moves the next cards toward
 * the scale and offset of the place above them. onSwiped and clearView reset the tilt to zero.
 */
package com.pelmevex.app126437.meet;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.activity.adapter.NewFriendMeetAdapter;
import com.pelmevex.app126437.entity.pai.PaiFriendMeetEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lets the top meet card be swiped away to either side. The swiped card leaves the adapter and goes
 * to onSwiped with the direction: 1 left (pass), 2 right (like). While it is dragged the card tilts
 * and the cards under it grow towards the top place.
 */
public class CardSwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * These are the callback's own direction codes, not ItemTouchHelper's LEFT and RIGHT flags.
     */
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    /**
     * The tilt in degrees once the drag reaches the swipe threshold or goes beyond it.
     */
    private static final float MAX_ROTATION = 15f;

    private final Context context;
    private final NewFriendMeetAdapter adapter;
    private final Function2<Integer, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList, Unit> onSwiped;

    public CardSwipeCallback(Context context, NewFriendMeetAdapter adapter,
                             Function2<Integer, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList, Unit> onSwiped) {
        // No drag directions, and swipes allowed to both sides.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.adapter = adapter;
        this.onSwiped = onSwiped;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only the top card moves.
        if (viewHolder.getBindingAdapterPosition() != 0) {
            // Zero flags, so cards below the top one can be neither swiped nor dragged.
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Cards are never reordered.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The holder may be reused for another card, so the tilt left over from the drag is reset.
        viewHolder.itemView.setRotation(0);
        int position = viewHolder.getBindingAdapterPosition();
        // NO_POSITION means the holder no longer belongs to an adapter item; nothing is removed or
        // reported in that case.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList item = adapter.removeItem(position);
        // Any direction other than LEFT is reported as right. With only LEFT and RIGHT enabled,
        // that case is always RIGHT.
        onSwiped.invoke(direction == ItemTouchHelper.LEFT ? DIRECTION_LEFT : DIRECTION_RIGHT, item);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Only swipe movement is animated, and a zero width would cause a division by zero below.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || recyclerView.getWidth() == 0) {
            return;
        }
        // ratio is the drag as a share of the distance that completes a swipe, clamped to -1..1.
        // With a width of 1000 px and a threshold of 0.5, dX 250 gives 250/500 = 0.5 and a 7.5
        // degree tilt; dX -700 is clamped to -1 and gives -15 degrees.
        float ratio = Math.max(-1f, Math.min(1f, dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder))));
        viewHolder.itemView.setRotation(ratio * MAX_ROTATION);
        // The cards under the dragged one move up one place as it goes.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            int level = holder.getBindingAdapterPosition();
            // Only levels 1 and 2 are adjusted (positions below MAX_SHOW_COUNT, which is 3). At
            // progress 0.5, the level 1 card gets scale 1 - 0.05 × 0.5 = 0.975 and half a gap of
            // offset. At progress 1 it reaches scale 1 and offset 0, the top card's place.
            if (level > 0 && level < CardSwipeLayoutManager.MAX_SHOW_COUNT) {
                float progress = Math.abs(ratio);
                float scale = 1 - CardSwipeLayoutManager.SCALE_GAP * (level - progress);
                holder.itemView.setScaleX(scale);
                holder.itemView.setScaleY(scale);
                holder.itemView.setTranslationY(CardSwipeLayoutManager.TRANS_Y_GAP * (level - progress));
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A cancelled or finished swipe always ends with no tilt.
        viewHolder.itemView.setRotation(0);
    }
}
