/*
 * A bottom action menu, as wide as the screen, with rows for manage, copy, blacklist, delete,
 * report and cancel. Touching outside closes it. setMenuVisibility hides rows according to whose
 * item it is and whether management is allowed, and stores the listener. onClick then routes each
 * tapped row to that listener. Only cancel dismisses the dialog here, so the listener decides
 * whether the other actions close it. Rows are only ever set to GONE and never shown again, so a
 * dialog reused with different flags keeps the rows an earlier call hid.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.DensityUtils;

public class PaiItemDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public LinearLayout root;
    public LinearLayout manager;
    public LinearLayout copy;
    public LinearLayout blacklist;
    public LinearLayout delete;
    public LinearLayout report;
    public LinearLayout cancel;

    /**
     * Stays null until setMenuVisibility runs, and row taps before then do nothing.
     */
    public PaiItemListener listener;

    public PaiItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // The cast requires the root of dialog_pai_item to be a LinearLayout.
        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pai_item, null);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        window.setLayout(DensityUtils.getScreenWidth(this.context), LinearLayout.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        initViews();

    }

    public final void initViews() {
        manager = root.findViewById(R.id.pai_item_manager);
        copy = root.findViewById(R.id.pai_item_copy);
        blacklist = root.findViewById(R.id.pai_item_blacklist);
        delete = root.findViewById(R.id.pai_item_delete);
        report = root.findViewById(R.id.pai_item_report);
        cancel = root.findViewById(R.id.pai_item_cancel);

        manager.setOnClickListener(this);
        copy.setOnClickListener(this);
        blacklist.setOnClickListener(this);
        delete.setOnClickListener(this);
        report.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void onShown() {

    }

    /**
     * For example, isSelf=true with management=false leaves copy, delete and cancel showing.
     * isSelf=false with management=true leaves manager, copy, blacklist, report and cancel
     * showing.
     */
    public void setMenuVisibility(boolean isSelf, boolean management, PaiItemListener listener) {
        if (isSelf) {
            blacklist.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
        }
        if (!management) {
            manager.setVisibility(View.GONE);
        }
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id. Every action row checks for a null listener, and a tap
        // on those rows leaves the dialog open.
        switch (v.getId()) {
            case R.id.pai_item_manager:
                if (listener != null) {
                    listener.onManager(); //管理
                }
                break;
            case R.id.pai_item_copy:
                if (listener != null) {
                    listener.onCopy(); //复制
                }
                break;
            case R.id.pai_item_blacklist:
                if (listener != null) {
                    listener.onBlacklist(); //拉黑
                }
                break;
            case R.id.pai_item_delete:
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            case R.id.pai_item_report:
                if (listener != null) {
                    listener.onReport();
                }
                break;
            // Cancel closes the dialog without telling the listener.
            case R.id.pai_item_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * One callback for each action row, and none for cancel.
     */
    public interface PaiItemListener {
        void onManager();

        void onCopy();

        void onBlacklist();

        void onDelete();

        void onReport();
    }
}
