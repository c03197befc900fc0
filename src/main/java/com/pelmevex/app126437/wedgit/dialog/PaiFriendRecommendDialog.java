/*
 * A bottom sheet that spans the full screen width and lists greeting choices for one user. The
 * constructor inflates the layout, places the window and wires the list to an adapter. showGreet
 * fills the header with the name, VIP mark and avatar, hands the adapter a new item list and a
 * click callback, and then shows the dialog. Tapping a greeting posts a PaiGreetEvent on the
 * application bus, carrying the caller's type, the tapped position and the stored userId, and then
 * closes the dialog. Tapping the root layout closes it with no event.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.pai.PaiHiEntity;
import com.pelmevex.app126437.wedgit.adapter.PaiGreetAdpater;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PaiFriendRecommendDialog extends Dialog {

    public RelativeLayout rootView;
    public ImageView avatar;
    public TextView nameText;
    public ImageView vipIcon;
    public View contentView;
    public RecyclerView recyclerView;
    public Context context;

    public PaiGreetAdpater adapter;
    /**
     * This is the list given to the adapter at construction. showGreet passes its own list through
     * setGreetData and never reassigns this field.
     */
    public List<PaiHiEntity.PaiHiData> items;
    /**
     * Fixed at construction and copied into every greet event this dialog posts.
     */
    public String userId;

    public PaiFriendRecommendDialog(Context context, String userId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.userId = userId;
        // The layout is inflated without a parent, so the window size is set explicitly below
        // rather than taken from the layout's root.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pai_friend_recommend, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Must be created before initViews, because the adapter is constructed with this list.
        items = new ArrayList<>();
        initViews();
    }

    public final void initViews() {
        avatar = contentView.findViewById(R.id.iv_avatar_greet);
        nameText = contentView.findViewById(R.id.tv_name_greet);
        vipIcon = contentView.findViewById(R.id.iv_vip_greet);
        adapter = new PaiGreetAdpater(context, items);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        rootView = contentView.findViewById(R.id.root_view);

        // Any tap that reaches the root layout closes the dialog. Child views that consume their
        // own clicks, such as list rows, do not reach it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * type is passed through unchanged into the posted event. items replaces the adapter's data
     * for this showing, and show() is called at the end, so callers need not show the dialog
     * themselves.
     */
    public void showGreet(final int type, List<PaiHiEntity.PaiHiData> items,
                          String avatarUrl, String name, boolean isVip) {
        // A failure while filling the header is only printed. The list is still set and the dialog
        // is still shown.
        try {
            nameText.setText(name);
            if (isVip) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            // When avatarUrl is null, the concatenation passes the text "null" rather than a null
            // reference. The same default-avatar image serves as both placeholder and error image.
            ImageLoader.INSTANCE.loadImage(avatar, "" + avatarUrl, DisplayOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setGreetData(new PaiGreetAdpater.OnGreetClickListener() {
            @Override
            public void onGreetClick(int position) {
                // position is the index tapped in the adapter, so a receiver must resolve it
                // against the same list that was passed to showGreet.
                MyApplication.getBus().post(new PaiGreetEvent(type, position, userId));
                dismiss();
            }
        }, items);
        show();
    }
}
