/*
 * Lets the user choose how the dark theme behaves: follow the system (-1), day (1) or night (2).
 * The screen starts from the mode ThemeUtils reports. Each tap on the toggle or on the two text
 * rows only sets selectedMode and redraws through updateSelection, which shows or hides the
 * day/night list and moves the tinted check mark. Nothing is applied here: the confirm button
 * compares selectedMode with currentMode and, when they differ, asks to restart and hands the new
 * mode to MainTabActivity as an extra.
 */
package com.pelmevex.app126437.activity.Setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.ToggleButton;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class DarkThemeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tlb_follow_system)
    ToggleButton tlbFollowSystem;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.tv_night)
    TextView tvNight;
    /**
     * Check mark drawn at the right end of whichever of tvWhite or tvNight is selected, tinted
     * with the skin's main color in init.
     */
    public Drawable checkDrawable;
    // 记录当前的模式
    public int currentMode = ThemeUtils.getNightMode();
    // 记录用户选择的模式
    public int selectedMode = -100;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dark_theme);
        // Must run after setContentView so the @BindView fields find their views; every use of
        // toolbar, btnSure and the other bound fields below depends on it.
        ButterKnife.bind(this);
        setSlideBack();

        Drawable tempCheckDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_private_check);
        checkDrawable = DrawableUtils.tint(tempCheckDrawable, getResources().getColor(R.color.qf_skin_color_main));
        // Bounds are the drawable's own minimum size, so the mark draws at its natural size;
        // setCompoundDrawables draws nothing for a drawable without bounds.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());

        // Draws the initial state from the stored mode; a value other than -1, 1 or 2 falls to the
        // default branch and leaves the views as the layout has them.
        updateSelection(currentMode);
        toolbar.setContentInsetsAbsolute(0, 0);
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -100 means no choice has been made yet, so confirming without touching anything,
                // or after picking the mode already in use, just closes. Example: currentMode 1,
                // user taps night, selectedMode becomes 2 and the restart dialog opens.
                if (currentMode != selectedMode && selectedMode != -100) {
                    // 用户进行了更改，需要弹出对话框并重启应用
                    Custom2btnDialog reloadDialog = new Custom2btnDialog(mContext);
                    reloadDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloadDialog.dismiss();
                            // CLEAR_TOP removes the activities above an existing MainTabActivity;
                            // the restart flag and new_mode extra carry the choice there, because
                            // this screen never applies the mode itself.
                            Intent intent = new Intent(mContext, MainTabActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("restart", true);
                            intent.putExtra("new_mode", selectedMode);
                            startActivity(intent);
                            finish();
                        }
                    });
                    reloadDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloadDialog.dismiss();
                        }
                    });
                    reloadDialog.showInfo("新的设置需要重启app才能生效", "确定", "取消");

                } else {
                    finish(); // 确定其实关闭的效果
                }
            }
        });

        tlbFollowSystem.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean isSystemFollowed) {
                // 处理跟随系统的按钮的状态变化
                // 这里会在状态变化时被调用
                // 在这里修改用户的选择，并更新界面
                if (isSystemFollowed) {
                    selectedMode = -1; // 设置为跟随系统模式
                } else {
                    selectedMode = 1; // 默认设置为日间模式
                }
                // Turning the toggle off resets the choice to day, so the check lands on tvWhite
                // even if night was the stored mode.
                updateSelection(selectedMode);
            }
        });

        tvWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置为日间模式
                selectedMode = 1;
                updateSelection(selectedMode);
            }
        });

        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置为夜间模式
                selectedMode = 2;
                updateSelection(selectedMode);
            }
        });
    }


    @Override
    public void setAppTheme() {

    }


    /**
     * Maps a mode to view state: -1 turns the toggle on and hides the list; 1 and 2 turn it off,
     * show the list and put the check on one row while clearing the other, so at most one row
     * shows the mark after any call.
     */
    public final void updateSelection(int mode) {
        switch (mode) {
            case -1:
                setFollowSystemState(true);
                break;
            case 1:
                setFollowSystemState(false); // 设置跟随系统的按钮状态为 false
                tvWhite.setCompoundDrawables(null, null, checkDrawable, null);
                tvNight.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                setFollowSystemState(false); // 设置跟随系统的按钮状态为 false
                tvNight.setCompoundDrawables(null, null, checkDrawable, null);
                tvWhite.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the toggle and the day/night list in step: the list is visible only while
     * follow-system is off.
     */
    public final void setFollowSystemState(boolean isFollowed) {
        if (isFollowed) {
            tlbFollowSystem.toggleOn();
            llChoose.setVisibility(View.GONE);
        } else {
            tlbFollowSystem.toggleOff();
            llChoose.setVisibility(View.VISIBLE);
        }
    }
}
