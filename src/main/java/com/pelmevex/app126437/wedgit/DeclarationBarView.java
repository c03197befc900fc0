/*
 * Fetches the offered declarations when setActivity is called, splits them into type 1 and all
 * other types, and shows the bar only when at least one came back. A tap on the bar opens a dialog
 * that lists the type-1 items first, then the rest marked with "+ ", with the current choice
 * checked and a field for the repost source. Confirming stores the choice, rewrites the bar's text
 * and passes it to the listener. checkDeclaration applies the repost rule to the stored choice.
 */
package com.pelmevex.app126437.wedgit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.AiDeclarationItem;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The "content declaration" bar of the publish screen: the declarations the site offers
 * (forum/declarations) — one of the type-1 ones (e.g. original, reposted: then with the source's
 * name) and any of the type-2 ones (e.g. contains AI-made content). Tapping the bar lets the author
 * choose; the choice goes to the confirm listener and shows on the bar. The bar is hidden while the
 * site offers none.
 */
public class DeclarationBarView extends FrameLayout {

    /** The declaration whose text is the name of the medium a reposted post comes from. */
    public static final int REPOST_SOURCE_MARK_ID = 5;

    /** The author's choice: the type-1 declaration (or null), the type-2 ones, and the repost source. */
    public interface OnConfirmListener {
        /**
         * channelItem is null when no type-1 declaration was chosen; text is the trimmed repost
         * source and may be empty.
         */
        void onConfirm(AiDeclarationItem channelItem, List<AiDeclarationItem> itemList, String text);
    }

    private final TextView tvText;
    /**
     * Type-1 declarations; optionalItems gets every other type.
     */
    private final List<AiDeclarationItem> requiredItems = new ArrayList<>();
    private final List<AiDeclarationItem> optionalItems = new ArrayList<>();
    private Activity activity;
    private OnConfirmListener onConfirmListener;
    /**
     * Null until a type-1 declaration is confirmed.
     */
    private AiDeclarationItem chosenRequired;
    private final List<AiDeclarationItem> chosenOptional = new ArrayList<>();
    private String repostSource = "";

    public DeclarationBarView(Context context) {
        this(context, null);
    }

    public DeclarationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View bar = LayoutInflater.from(context).inflate(R.layout.view_declaration_bar, this, false);
        addView(bar);
        tvText = bar.findViewById(R.id.tv_declaration_text);
        tvText.setText("添加内容声明");
        // Stays hidden until the fetch returns at least one declaration.
        setVisibility(GONE);
        bar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
    }

    /** The screen the bar is on; the declarations the site offers are fetched. */
    public void setActivity(Activity activity) {
        this.activity = activity;
        // Each call starts a new request, and onSuc rebuilds both lists from scratch, so a later
        // response replaces an earlier one. Failures and other return codes leave the lists and
        // visibility as they were.
        RetrofitManager.getInstance().create(ForumService.class).getDeclarations()
                .enqueue(new ApiCallback<BaseEntity<List<AiDeclarationItem>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<AiDeclarationItem>> response) {
                        requiredItems.clear();
                        optionalItems.clear();
                        // Null data leaves both lists empty and the bar hidden.
                        if (response.getData() != null) {
                            for (AiDeclarationItem item : response.getData()) {
                                if (item.getType() == 1) {
                                    requiredItems.add(item);
                                } else {
                                    optionalItems.add(item);
                                }
                            }
                        }
                        setVisibility(requiredItems.isEmpty() && optionalItems.isEmpty() ? GONE : VISIBLE);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<AiDeclarationItem>> response, int ret) {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<AiDeclarationItem>>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /** Whether the choice may go out with the post: a repost needs the name of its source. */
    public boolean checkDeclaration() {
        // The same rule the dialog's positive button applies, checked here against the stored
        // choice.
        if (chosenRequired != null && chosenRequired.getMark_id() == REPOST_SOURCE_MARK_ID && TextUtils.isEmpty(repostSource.trim())) {
            Toast.makeText(getContext(), "请输入转载来源的媒体名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void choose() {
        // Falls back to the view's own context when setActivity was never called.
        Context context = activity != null ? activity : getContext();
        // Type-1 items come first, so positions 0 to requiredItems.size() - 1 of all, names and
        // checked are the type-1 ones; the row click listener relies on this.
        final List<AiDeclarationItem> all = new ArrayList<>(requiredItems);
        all.addAll(optionalItems);
        final boolean[] checked = new boolean[all.size()];
        String[] names = new String[all.size()];
        for (int i = 0; i < all.size(); i++) {
            AiDeclarationItem item = all.get(i);
            names[i] = (item.getType() == 1 ? "" : "+ ") + item.getMark();
            // chosenRequired is matched by reference against the current list items.
            checked[i] = item == chosenRequired || chosenOptional.contains(item);
        }
        final EditText etSource = new EditText(context);
        etSource.setHint("转载来源的媒体名称");
        etSource.setText(repostSource);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("内容声明")
                .setMultiChoiceItems(names, checked, null)
                .setView(etSource)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Only one type-1 declaration may be chosen: choosing one unchooses the others.
                dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
                    // The list view toggles the row itself before this listener runs, so the new
                    // state is read from it and copied into checked, which the positive button
                    // reads.
                    boolean now = dialog.getListView().isItemChecked(position);
                    checked[position] = now;
                    if (now && all.get(position).getType() == 1) {
                        // Example: with three type-1 items, checking position 1 unchecks positions
                        // 0 and 2, and type-2 rows keep their state.
                        for (int i = 0; i < requiredItems.size(); i++) {
                            if (i != position) {
                                checked[i] = false;
                                dialog.getListView().setItemChecked(i, false);
                            }
                        }
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    AiDeclarationItem required = null;
                    List<AiDeclarationItem> optional = new ArrayList<>();
                    // Splits the checked rows back into the type-1 choice and the list of the
                    // rest.
                    for (int i = 0; i < all.size(); i++) {
                        if (!checked[i]) {
                            continue;
                        }
                        if (all.get(i).getType() == 1) {
                            required = all.get(i);
                        } else {
                            optional.add(all.get(i));
                        }
                    }
                    String source = etSource.getText().toString().trim();
                    // Rejects a repost that has no source and leaves the dialog open.
                    if (required != null && required.getMark_id() == REPOST_SOURCE_MARK_ID && TextUtils.isEmpty(source)) {
                        Toast.makeText(getContext(), "请输入转载来源的媒体名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    confirm(required, optional, source);
                    dialog.dismiss();
                });
            }
        });
        dialog.show();
    }

    private void confirm(AiDeclarationItem required, List<AiDeclarationItem> optional, String source) {
        chosenRequired = required;
        chosenOptional.clear();
        chosenOptional.addAll(optional);
        repostSource = source;
        StringBuilder text = new StringBuilder();
        if (required != null) {
            text.append(required.getMark());
            if (required.getMark_id() == REPOST_SOURCE_MARK_ID && !TextUtils.isEmpty(source)) {
                // The source is appended after a full-width colon only for a repost that has one.
                text.append("：").append(source);
            }
        }
        for (AiDeclarationItem item : optional) {
            if (text.length() > 0) {
                // Separates the declarations with an enumeration comma.
                text.append("、");
            }
            text.append(item.getMark());
        }
        // An empty choice restores the placeholder text.
        tvText.setText(text.length() == 0 ? "添加内容声明" : text.toString());
        if (onConfirmListener != null) {
            // The listener gets its own copy of the optional list.
            onConfirmListener.onConfirm(required, new ArrayList<>(optional), source);
        }
    }
}
