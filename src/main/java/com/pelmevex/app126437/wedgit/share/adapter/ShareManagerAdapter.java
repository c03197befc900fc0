/*
 * Builds the row of action tiles for a share dialog, one tile per integer code in the list handed
 * to the constructor. onBindViewHolder switches on each code to set the tile's icon, label, "new"
 * badge and click behaviour, reading the shared LocalShareEntity. A click takes one of three
 * routes: it posts a message code to the owner's Handler, it starts an activity or opens a URL, or
 * it calls one of the network helpers at the bottom of the class, which post a result message on
 * success. setShareEntity must be called before the first bind, since nearly every case and click
 * reads shareEntity, and several clicks change its flags and then rebind their own tile.
 */
package com.pelmevex.app126437.wedgit.share.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.SetBakNameActivity;
import com.pelmevex.app126437.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app126437.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.pelmevex.app126437.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.ReportNavigator;
import com.qianfanyun.base.util.PermissionSettingUtils;
import com.qianfanyun.base.util.ClipboardUtils;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.DownVideoDialog;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.StringUtils;

import callback.SimpleCallback;

import com.qianfanyun.base.util.UrlUtils;
import share.ShareUrlUtils;

import prefs.PreferenceHelper;

import permissions.PermissionResultCallback;
import permissions.PermissionRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

import event.FollowForumEvent;

import com.pelmevex.app126437.wedgit.ConfirmDialog;

/**
 * RecyclerView adapter whose item count and content come entirely from itemTypes, with every row
 * using the same layout and holder class.
 */
public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One code per tile, in display order. Codes handled below are 1 to 10, 12 to 16 and 20. A
     * code with no case gets only the alpha reset, so its holder keeps whatever a recycled bind
     * left in it.
     */
    public List<Integer> itemTypes;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Receives every outcome the adapter does not handle itself, as message codes such as 1, 4, 7,
     * 10 to 14, 20 and 999. What each code triggers is decided by the Handler's owner.
     */
    public Handler mHandler;
    /**
     * Shared by all tiles and clicks. Cases 7, 12 and 13 write flags back into it, so later binds
     * show the changed state.
     */
    public LocalShareEntity shareEntity;
    /**
     * Created on the first save-video click and reused after that, so both the granted and
     * just-granted paths show the same dialog instance.
     */
    public DownVideoDialog videoDialog;

    /**
     * Only stores the reference and calls no notify method. If it is set after the list has been
     * shown, the caller must refresh the adapter for the tiles to reflect it.
     */
    public void setShareEntity(LocalShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list must be followed by a
     * notify call. The inflater is built once here from the same context.
     */
    public ShareManagerAdapter(Context context, Handler handler, List<Integer> itemTypes) {
        this.context = context;
        this.mHandler = handler;
        this.itemTypes = itemTypes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_share_dialog_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds ItemViewHolder.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Case 16 can dim a tile to 0.5 alpha. Holders are recycled, so full opacity is restored
        // first, before any case runs.
        viewHolder.itemView.setAlpha(1f);

        switch (itemTypes.get(position)) {
            // Refresh tile: it only posts message 1 and leaves the dialog's message 999 unsent.
            case 1:
                viewHolder.icon.setImageResource(R.mipmap.icon_refresh);
                viewHolder.title.setText(context.getString(R.string.forum_refresh));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHandler.sendEmptyMessage(1);
                    }
                });
                break;
            case 7:
                // The label reflects the current state. 1 shows the collected icon with an
                // "uncollect" label, 0 shows the normal icon with a "collect" label.
                int isCollect = shareEntity.getIsCollect();
                if (isCollect == 1) {

                    viewHolder.icon.setImageResource(R.mipmap.icon_collected);
                    viewHolder.title.setText(context.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {

                    viewHolder.icon.setImageResource(R.mipmap.icon_collect_normal);
                    viewHolder.title.setText(context.getString(R.string.forum_collect));
                }
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collecting needs a logged-in user. Guests are sent to LoginActivity and
                        // nothing else happens.
                        if (account.UserManager.getInstance().isLogin()) {
                            try {
                                int isFavor;
                                // isFavor is the requested new state, the opposite of the current
                                // one. For example, isCollect 1 gives 0 (remove) and isCollect 0
                                // gives 1 (add).
                                if (shareEntity.getIsCollect() == 1) {
                                    isFavor = 0;
                                } else {
                                    isFavor = 1;
                                }
                                String uid = account.UserManager.getInstance().getUid() + "";
                                // getFrom picks the backend. 0 is a thread collected by numeric
                                // id, 1 is a pai item, and 6 is a forum board followed through its
                                // head forum info. Any other value does nothing on click.
                                if (shareEntity.getFrom() == 0) {
                                    mHandler.sendEmptyMessage(999);
                                    // A non-numeric tid throws NumberFormatException here. That
                                    // skips the statistics call and the request and lands in the
                                    // catch below, but message 999 has already been sent.
                                    int tid = Integer.valueOf(shareEntity.getTid());
                                    if (isFavor == 1) {
                                        // The statistics call carries a source code for each
                                        // backend ("4" for threads, "6" for pai, "1" for forums),
                                        // plus true when collecting and false when uncollecting.
                                        statistics.StatisticsHelper.getInstance().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "4", true);
                                    } else {
                                        statistics.StatisticsHelper.getInstance().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "4", false);
                                    }
                                    sendCollectThread(tid, isFavor, position);
                                } else if (shareEntity.getFrom() == 1) {
                                    mHandler.sendEmptyMessage(999);
                                    if (isFavor == 1) {
                                        statistics.StatisticsHelper.getInstance().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "6", true);
                                    } else {
                                        statistics.StatisticsHelper.getInstance().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "6", false);
                                    }
                                    togglePaiCollect(isFavor);
                                } else if (shareEntity.getFrom() == 6) {
                                    mHandler.sendEmptyMessage(999);
                                    if (isFavor == 1) {
                                        statistics.StatisticsHelper.getInstance().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "1", true);
                                    } else {
                                        statistics.StatisticsHelper.getInstance().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "1", false);
                                    }
                                    // Relies on getHeadForumInfo being non-null, because
                                    // requestFavorForum reads and writes that object on success.
                                    requestFavorForum(isFavor, shareEntity.getHeadForumInfo());
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                // The user sees a fixed failure toast for a tid that cannot be
                                // parsed.
                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            startLoginActivity();
                        }
                    }
                });
                break;
            case 3:
                viewHolder.icon.setImageResource(R.mipmap.icon_manager);
                viewHolder.title.setText(context.getString(R.string.forum_manager));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks the management page by source. For example, from 0 with tid "123"
                        // and author id 45 gives the THREAD_MANAGE URL followed by
                        // "?tid=123&uid=45". from 2 uses the audit user page for the author, and
                        // every other value uses CONTENT_MANAGE with id=tid.
                        String url;
                        if (shareEntity.getFrom() == 2) {
                            url = UrlUtils.getBaseUrl() + "audit-view/userManager/" + shareEntity.getAuthorId();
                        } else if (shareEntity.getFrom() == 0) {
                            url = ShareUrlUtils.getUrl(ShareUrlUtils.THREAD_MANAGE) + "?tid=" + shareEntity.getTid() + "&uid=" + shareEntity.getAuthorId();
                        } else {
                            url = ShareUrlUtils.getUrl(ShareUrlUtils.CONTENT_MANAGE) + "?id=" + shareEntity.getTid();
                        }
                        // Opens the page first, then posts 999 to the Handler.
                        ActivityMelsaNo.openUrl(context, url, true);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 4:
                viewHolder.icon.setImageResource(R.mipmap.icon_btn_delete_normal);
                viewHolder.title.setText(context.getString(R.string.forum_delete));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 999 is posted before any confirmation dialog is built, so it goes out
                        // even if the user then cancels.
                        mHandler.sendEmptyMessage(999);
                        // Status 1 picks a dialog that warns about the attached share red packet
                        // and its refund. Any other status gets the plain two-button confirmation.
                        if (shareEntity.getRedPacketStatus() == 1) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.showWithButtons("您在内容中设置了“分享红包”，确定要删除此内容吗？",
                                    "删除后，余额将在24小时内原路返回至您的账户中", "确定删除", "我再想想");
                            confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v1) {
                                    // Only from 0 is deleted as a thread. Every other source value
                                    // goes through deletePai.
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePai();
                                    }
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v1) {
                                    confirmDialog.dismiss();
                                }
                            });
                            // Button colours are applied after showWithButtons, once the dialog
                            // has been shown.
                            confirmDialog.getOkButton().setTextColor(Color.parseColor("#0072FF"));
                            confirmDialog.getCancelButton().setTextColor(Color.parseColor("#0072FF"));
                        } else {
                            final Custom2btnDialog dialog = new Custom2btnDialog(context);
                            dialog.showInfo("确定要删除此内容吗", "确定删除", "我再想想");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same routing as the red packet dialog: from 0 deletes a
                                    // thread, anything else deletes a pai.
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePai();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
                break;
            case 5:
                viewHolder.icon.setImageResource(R.mipmap.icon_add_red_packet);
                viewHolder.title.setText(context.getResources().getString(R.string.add_share_red_packet));
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tid that cannot be parsed leaves targetId at 0, and the flow carries
                        // on with that value.
                        int targetId = 0;
                        try {
                            targetId = Integer.parseInt(shareEntity.getTid());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (shareEntity.getFrom() == 0) {
                            mHandler.sendEmptyMessage(999);
                            // A post red packet needs the bind-phone check with argument 1 to pass
                            // and the global red packet switch to be 1. If either fails, no
                            // activity starts, though 999 was already sent.
                            if (BindPhoneUtils.checkBindPhone(context, 1) && BaseSettingUtils.getInstance().getRedPacketSwitch() == 1) {
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, targetId);
                                // A per-kind preference records that the user has opened the red
                                // packet action once. The first tap sets it and rebinds this tile
                                // so the "new" badge below disappears.
                                boolean forum_add_share_red_packet = PreferenceHelper.getInstance().getBoolean("forum_add_share_red_packet", false);
                                if (!forum_add_share_red_packet) {
                                    PreferenceHelper.getInstance().putBoolean("forum_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                context.startActivity(intent);
                            }
                        } else {
                            mHandler.sendEmptyMessage(999);
                            // The pai branch mirrors the post branch but uses bind-phone argument
                            // 2, the pai target type and its own preference key.
                            if (BindPhoneUtils.checkBindPhone(context, 2) && BaseSettingUtils.getInstance().getRedPacketSwitch() == 1) {
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI, targetId);
                                boolean pai_add_share_red_packet = PreferenceHelper.getInstance().getBoolean("pai_add_share_red_packet", false);
                                if (!pai_add_share_red_packet) {
                                    PreferenceHelper.getInstance().putBoolean("pai_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // The badge stays visible until the matching preference flag is set: the forum key
                // for from 0, the pai key for every other source.
                if (shareEntity.getFrom() == 0) {
                    boolean forum_add_share_red_packet = PreferenceHelper.getInstance().getBoolean("forum_add_share_red_packet", false);
                    if (forum_add_share_red_packet) {
                        viewHolder.newBadge.setVisibility(View.GONE);
                    } else {
                        viewHolder.newBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    boolean pai_add_share_red_packet = PreferenceHelper.getInstance().getBoolean("pai_add_share_red_packet", false);
                    if (pai_add_share_red_packet) {
                        viewHolder.newBadge.setVisibility(View.GONE);
                    } else {
                        viewHolder.newBadge.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 6:
                viewHolder.icon.setImageResource(R.mipmap.icon_red_packet_record);
                viewHolder.title.setText(context.getResources().getString(R.string.red_packet_record));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                        // The red packet record screen is keyed by the entity's pid, not its tid.
                        intent.putExtra("pid", shareEntity.getPid());
                        context.startActivity(intent);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 9:
                viewHolder.icon.setImageResource(R.mipmap.icon_report);
                viewHolder.title.setText(context.getString(R.string.forum_report));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 999 is posted before the login check, so it goes out for guests too.
                        mHandler.sendEmptyMessage(999);
                        if (account.UserManager.getInstance().isLogin()) {
                            // The report target depends on the source. Any source other than 0, 1
                            // or 2 leads to no report screen.
                            switch (shareEntity.getFrom()) {
                                case 0:
                                    // A thread report needs both a non-zero author id and a
                                    // non-empty tid. Otherwise a toast asks the user to refresh
                                    // the post.
                                    if (shareEntity.getAuthorId() != 0 && !TextUtils.isEmpty(shareEntity.getTid())) {
                                        ReportNavigator.reportThread(context, Integer.valueOf(shareEntity.getTid()), shareEntity.getAuthorId());
                                    } else {
                                        Toast.makeText(context, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1:
                                    ReportNavigator.reportPai(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    break;
                                case 2:
                                    // For from 2, report type 1 reports the content by its belong
                                    // id alone. Any other type reports user content with both the
                                    // belong id and the report uid.
                                    if (shareEntity.getReportType() == 1) {
                                        ReportNavigator.reportContent(context, shareEntity.getReportBelongId());
                                    } else {
                                        ReportNavigator.reportUserContent(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    }
                                    break;
                            }
                        } else {
                            startLoginActivity();
                        }
                    }
                });
                break;
            case 10:
                // The label shows the action opposite to the current blacklist state.
                if (shareEntity.isIntoBlackList()) {
                    viewHolder.icon.setImageResource(R.mipmap.icon_pull_out_blacklist);
                    viewHolder.title.setText(context.getResources().getString(R.string.person_pull_out_blacklist));
                } else {
                    viewHolder.icon.setImageResource(R.mipmap.icon_pull_into_blacklist);
                    viewHolder.title.setText(context.getResources().getString(R.string.person_pull_into_blacklist));
                }
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter does not change the blacklist flag itself. It posts 11 to
                        // pull a user out or 10 to pull one in, and the owner must update the
                        // entity and refresh.
                        if (shareEntity.isIntoBlackList()) {
                            mHandler.sendEmptyMessage(11);
                        } else {
                            mHandler.sendEmptyMessage(10);
                        }
                    }
                });
                break;
            case 2:
                viewHolder.icon.setImageResource(R.mipmap.icon_copy_url);
                viewHolder.title.setText(context.getString(R.string.forum_copy_url));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 拼接拷贝链接

                        String url = shareEntity.getLink();
                        // For threads with no link, the URL is built from the THREAD_PATH base
                        // plus the tid. For example, tid "88" gives that base URL with "88"
                        // appended. Other sources copy the link as given.
                        if (shareEntity.getFrom() == 0 && StringUtils.isEmpty(url)) {
                            url = ShareUrlUtils.getUrl(ShareUrlUtils.THREAD_PATH) + shareEntity.getTid();
                        }

                        // The share word takes priority, and the URL is copied only when the share
                        // word is empty.
                        String content = shareEntity.getShareWord();
                        if (TextUtils.isEmpty(shareEntity.getShareWord())) {
                            content = url;
                        }
                        // Copies under the clip label "QFCommand". The success toast is raised
                        // from the Function0 callback, which must return a Unit value, hence the
                        // null return.
                        ClipboardUtils.INSTANCE.copyText("QFCommand", "" + content, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {

                                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();

                                return null;
                            }
                        });
                        // 999 is posted right after the copy call, whether or not the callback has
                        // run yet.
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 8:
                viewHolder.icon.setImageResource(R.mipmap.icon_bakname);
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.title.setText(context.getResources().getString(R.string.set_bak_name));
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting a remark name needs a logged-in user. Guests go to
                        // LoginActivity.
                        if (account.UserManager.getInstance().isLogin()) {
                            String remarkName;
                            boolean isFirstEnter = false;
                            // With no remark yet, the other user's name prefills the editor and
                            // first_enter is true. With an existing remark, that remark is passed
                            // and first_enter stays false.
                            if (TextUtils.isEmpty(shareEntity.getRemarkName())) {
                                remarkName = shareEntity.getOtherName();
                                isFirstEnter = true;
                            } else {
                                remarkName = shareEntity.getRemarkName();
                            }
                            Intent intent = new Intent(context, SetBakNameActivity.class);
                            intent.putExtra("user_name", remarkName);
                            // For this action the entity's tid field carries the target user's id,
                            // parsed to an int for the extra.
                            intent.putExtra("user_id", Integer.parseInt(shareEntity.getTid()));
                            intent.putExtra("first_enter", isFirstEnter);
                            context.startActivity(intent);
                            mHandler.sendEmptyMessage(999);
                        } else {
                            startLoginActivity();
                        }
                    }
                });
                break;
            case 12:
                // Label and icon show the mode the tap will switch to: "view all" while only the
                // author is shown, "view author" otherwise.
                if (shareEntity.isViewMaster()) {
                    viewHolder.icon.setImageResource(R.mipmap.icon_view_all);
                    viewHolder.title.setText(context.getString(R.string.forum_view_all));
                } else {
                    viewHolder.icon.setImageResource(R.mipmap.icon_view_author);
                    viewHolder.title.setText(context.getString(R.string.forum_view_author));
                }
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();
                        // The flag is flipped before the tile is rebound, so the rebind shows the
                        // new label. arg1 is 1 when switching to author-only and 0 when returning
                        // to all posts.
                        if (shareEntity.isViewMaster()) {
                            message.arg1 = 0;
                            shareEntity.setViewMaster(false);
                        } else {
                            shareEntity.setViewMaster(true);
                            message.arg1 = 1;
                        }
                        notifyItemChanged(position);
                        message.what = 12;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 13:
                // The label follows the current isOrderDesc value.
                if (shareEntity.isOrderDesc()) {
                    viewHolder.icon.setImageResource(R.mipmap.icon_sort_desc);
                    viewHolder.title.setText(context.getString(R.string.forum_sort_desc));
                } else {
                    viewHolder.icon.setImageResource(R.mipmap.icon_sort_asc);
                    viewHolder.title.setText(context.getString(R.string.forum_sort_asc));
                }
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();
                        message.what = 13;
                        // arg1 records the order being left, not the new one. Descending gives
                        // arg1 1 and switches to ascending, while ascending gives arg1 0 and
                        // switches to descending, the opposite convention from case 12.
                        if (shareEntity.isOrderDesc()) {
                            message.arg1 = 1;
                            shareEntity.setOrderDesc(false);
                        } else {
                            message.arg1 = 0;
                            shareEntity.setOrderDesc(true);
                        }
                        notifyItemChanged(position);
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 14:
                viewHolder.icon.setImageResource(R.mipmap.icon_to_page);
                viewHolder.title.setText(context.getString(R.string.forum_to_page));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page jump is handled entirely by the Handler through message 14.
                        mHandler.sendEmptyMessage(14);
                    }
                });
                break;
            case 16:
                viewHolder.icon.setImageResource(R.mipmap.icon_share_save);
                viewHolder.title.setText(context.getResources().getString(R.string.save_to_photo));
                viewHolder.newBadge.setVisibility(View.GONE);

                // Saving is allowed unless downloads are turned off (videoAllow 0) and the viewer
                // is not the author. For example, with videoAllow 0 and author id 5, user 5 gets
                // an active tile and user 6 gets a dimmed one.
                if (!(shareEntity.getVideoAllow() == 0 && account.UserManager.getInstance().getUid() != shareEntity.getAuthorId())){
                    viewHolder.itemView.setAlpha(1f);
                    viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With storage permission already granted, the download dialog opens
                            // at once. Otherwise an explanation dialog comes first, and the system
                            // request follows only if the user confirms.
                            boolean isEnableBg = PermissionRequester.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                            if (isEnableBg) {
                                mHandler.sendEmptyMessage(999);
                                if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                    if (videoDialog == null) {
                                        videoDialog = new DownVideoDialog();
                                    }
                                    // The current activity must be a FragmentActivity, because the
                                    // dialog is shown through its support fragment manager with
                                    // the video URL as the tag.
                                    videoDialog.show(((FragmentActivity) AppLaunchUtils.getCurrentActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                } else {
                                    Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Explains the need for the permission before the system prompt.
                                // Cancelling only closes this dialog.
                                final StoragePermissionDialog dialog = new StoragePermissionDialog(context, "保存图片/视频到本地相册");
                                dialog.show();
                                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // A tips overlay stays up while the system prompt is
                                        // shown. Both the denied and granted callbacks dismiss it.
                                        tips.PermissionTipsHelper.INSTANCE.show("保存图片/视频到本地相册");
                                        PermissionRequester.with(AppLaunchUtils.getCurrentActivity()).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new PermissionResultCallback() {
                                            @Override
                                            public void onDenied(List<String> denied, boolean quick) {
                                                tips.PermissionTipsHelper.INSTANCE.dismiss();
                                                // When quick is true, the denial is permanent and
                                                // the user is sent to the app's settings page. A
                                                // one-time denial only gets a toast.
                                                if (quick) {
                                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                                    PermissionSettingUtils.openAppSettings(context, 1);
                                                } else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onGranted(List<String> granted, boolean all) {
                                                tips.PermissionTipsHelper.INSTANCE.dismiss();
                                                // Only one permission was requested, so all being
                                                // true means that permission was granted. The
                                                // download path then repeats the already-granted
                                                // branch above.
                                                if (all) {
                                                    mHandler.sendEmptyMessage(999);
                                                    if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                                        if (videoDialog == null) {
                                                            videoDialog = new DownVideoDialog();
                                                        }
                                                        videoDialog.show(((FragmentActivity) AppLaunchUtils.getCurrentActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                                    } else {
                                                        Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                }else {
                    // A dimmed tile stays clickable, but it only shows the "author disabled
                    // downloads" toast.
                    viewHolder.itemView.setAlpha(0.5f);
                    viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "作者已关闭下载功能", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                break;
            case 15:
                viewHolder.icon.setImageResource(R.mipmap.icon_share_edit);
                viewHolder.title.setText(context.getResources().getString(R.string.edit));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit page URL comes straight from the entity, and 999 is posted
                        // after it opens.
                        ActivityMelsaNo.openUrl(context, shareEntity.getAllowEditUrl(), true);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 20:
                viewHolder.icon.setImageResource(R.mipmap.icon_remove_fan);
                viewHolder.title.setText(context.getResources().getString(R.string.remove_fan));
                viewHolder.newBadge.setVisibility(View.GONE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a fan is handled entirely by the Handler through message 20.
                        mHandler.sendEmptyMessage(20);
                    }
                });
                break;
        }

    }

    /**
     * Holds the views of one tile. The layout contains two icon views: the constructor hides
     * icon_share and shows icon_share_cus, which is the only one this adapter binds.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout container;
        public TextView newBadge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Done once per holder, so recycled holders keep the custom icon visible without the
            // bind needing to repeat it.
            itemView.findViewById(R.id.icon_share).setVisibility(View.GONE);
            icon = (ImageView) itemView.findViewById(R.id.icon_share_cus);
            icon.setVisibility(View.VISIBLE);
            title = (TextView) itemView.findViewById(R.id.text_title);
            container = (LinearLayout) itemView.findViewById(R.id.ll_item);
            // The badge starts with whatever visibility the layout gives it. Every case except 5
            // forces it to GONE when bound.
            newBadge = (TextView) itemView.findViewById(R.id.imv_new);
        }
    }

    /**
     * Starts the login screen from the adapter's context, leaving the dialog and Handler
     * untouched.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the tid and the forum id (as a string) to the thread delete endpoint. Only success is
     * handled here: it shows a toast and posts message 4 so the owner can react to the removal.
     */
    public final void deleteThread() {
        network.RetrofitManager.getInstance().create(ForumService.class).deleteMyThread(shareEntity.getTid(), shareEntity.getFid() + "")
                .enqueue(new SimpleCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuccess(BaseEntity<Void> o) {

                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessage(4);
                    }
                });
    }

    /**
     * Sends the requested state for the numeric thread id. Both failure callbacks are empty, so on
     * failure shareEntity is unchanged and message 7 is never sent.
     */
    public final void sendCollectThread(final int tid, final int isFavor, final int position) {
        // This posts 999 a second time, since the case 7 click already sent it before calling
        // here.
        mHandler.sendEmptyMessage(999);
        network.RetrofitManager.getInstance().create(ForumService.class).requestCollectThread(tid, isFavor).enqueue(new callback.ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<CollectResponse> entity) {
                // The new state is stored before the rebind, so the tile switches between the
                // collect and uncollect labels.
                shareEntity.setIsCollect(isFavor);
                notifyItemChanged(position);
                if (isFavor == 1) {
                    // Adding shows the collect toast built from the response's favorite data, the
                    // tid and kind 2. Removing shows a plain confirmation.
                    CollectToastUtil.INSTANCE.showCollectToast(entity.getData().getFavorite(), tid, 2);
                } else if (isFavor == 0) {
                    Toast.makeText(context, "" + "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
                // Message 7 carries the new state in arg1 (1 collected, 0 removed) for the owner.
                Message message = new Message();
                message.arg1 = isFavor;
                message.what = 7;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable throwable, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> entity, int code) {
            }
        });
    }

    /**
     * The pai endpoint receives only the id and no target state, so isFavor here only chooses the
     * toast and the arg1 value in message 7. Failure and other-return callbacks do nothing.
     */
    public final void togglePaiCollect(final int isFavor) {
        network.RetrofitManager.getInstance().create(PaiService.class).requestPaiCollect(shareEntity.getTid() + "").enqueue(new callback.ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<CollectResponse> entity) {

                if (isFavor == 0) {
                    Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (isFavor == 1) {
                    // The collect toast for pai uses kind 1 and re-parses the tid, which must be
                    // numeric here.
                    CollectToastUtil.INSTANCE.showCollectToast(entity.getData().getFavorite(), Integer.parseInt(shareEntity.getTid()), 1);
                }
                Message message = new Message();
                message.arg1 = isFavor;
                message.what = 7;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable throwable, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> entity, int code) {

            }
        });
    }

    /**
     * A tid that cannot be parsed is sent as 0. On success the user sees a toast and the owner
     * gets message 4, the same code deleteThread uses.
     */
    public final void deletePai() {
        int tid = 0;
        try {
            tid = Integer.parseInt(shareEntity.getTid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        network.RetrofitManager.getInstance().create(PaiService.class).requestPaiDelete(tid).enqueue(new callback.ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int code) {
                // A non-success server reply shows the server's text as the toast.
                Toast.makeText(context, entity.getText() + "", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Follows or unfollows the forum for the tid with the requested state. On success it keeps the
     * head forum info, the app-wide followed list, the event bus and the Handler in step.
     */
    public final void requestFavorForum(final int isFavor, final InfoFlowForumExtEntity forumEntity) {
        network.RetrofitManager.getInstance().create(ForumService.class).getFAVER_FORUM(shareEntity.getTid(), isFavor).enqueue(new callback.ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                String text;
                // The forum entity's favor flag is updated first, so screens that share the same
                // object see the new state.
                if (isFavor == 0) {
                    forumEntity.setIsfavor(0);
                    text = "取消收藏成功";
                } else {
                    forumEntity.setIsfavor(1);
                    text = "收藏成功";
                }
                int fid = forumEntity.getFid();
                String name = forumEntity.getName();
                String logo = forumEntity.getLogo();
                FollowForumEvent followEvent = new FollowForumEvent();
                followEvent.setIsFollow(isFavor);
                // The child platform index is attached only when the entity comes from the
                // all-platform source. Otherwise the event carries just the flag.
                followEvent.setFromSourceByAllPlat(shareEntity.isFromSourceByAllPlat());
                followEvent.setFid(fid);
                followEvent.setName(name);
                followEvent.setLogo(logo);
                if (shareEntity.isFromSourceByAllPlat()) {
                    followEvent.setChildPlatIndex(shareEntity.getChildPlatIndex());
                }
                // The app-wide followed-forum record is updated before the event is posted, so
                // subscribers see a matching stored state.
                MyApplication.followForumPlate(fid + "", isFavor);
                MyApplication.getBus().post(followEvent);

                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

                // Like the other collect paths, message 7 with arg1 set to the new state tells the
                // owner the request succeeded.
                Message message = new Message();
                message.arg1 = isFavor;
                message.what = 7;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int code) {

            }
        });
    }
}
