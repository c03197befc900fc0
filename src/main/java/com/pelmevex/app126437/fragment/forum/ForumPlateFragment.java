/*
 * Shows one forum board: it works out the board id from the fragment arguments, a VIEW intent URI
 * or intent extras, then requests the board index and fills a header list, a tabbed ViewPager, a
 * sort popup and a category popup from the response. The fields typeId, sortId, tabId, types,
 * filters, themeType, loading, tabReady and filterLoaded are shared by the request callback, the
 * popups, the publish and share buttons and the event-bus handlers. init must bind the views and
 * listeners before loadForumPlate starts. The success callback uses types, typePopup and
 * filterPopup, which are created at the end of init. The fragment registers on the app event bus
 * in init and unregisters in onDestroy.
 */
package com.pelmevex.app126437.fragment.forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app126437.activity.Forum.SelectTypeActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.pelmevex.app126437.fragment.adapter.ForumPlatePagerAdapter;
import com.pelmevex.app126437.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.wedgit.AlphaMaskLayout;
import com.pelmevex.app126437.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app126437.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app126437.wedgit.dialog.ShareDialog;
import com.pelmevex.app126437.wedgit.FilterPopup;
import com.pelmevex.app126437.wedgit.TypePopup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qianfanyun.base.apiservice.ForumService;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.qianfanyun.base.wedgit.doubleclick.OnDoubleClickListener;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.qianfanyun.base.util.UrlUtils;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import event.StopRefreshEvent;
import event.ForumRefreshEvent;
import event.PublishVisibilityEvent;
import event.TypeSelectEvent;

import network.RetrofitManager;

import account.UserManager;

public class ForumPlateFragment extends BaseHomeFragment {
    /**
     * Used as the log tag when onSuc prints the received tab ids and names.
     */
    public static final String TAG = "ForumPlateActivity";
    public static final String FID_KEY = "fid";
    public static final String FNAME_KEY = "FNAME";
    //为发现圈子增加参数

    public static final String FROM_ALL_PLAT_KEY = "from_source_by_allplat";
    public static final String CHILD_PLAT_INDEX_KEY = "f_child_plat_index";
    /**
     * Both values are read from the activity intent in init and are passed only into the
     * LocalShareEntity built by share().
     */
    public boolean fromAllPlat = false;
    public int childPlatIndex = -1;
    public String[] titles = new String[3];
    public String fid = null;
    public String forumName = null;
    public boolean isTaskRoot = false;
    public ForumService forumService = RetrofitManager.getInstance().create(ForumService.class);
    /**
     * Stays -1 until the first response builds the tabs, then follows the selected page;
     * pull-to-refresh sends it in ForumRefreshEvent.
     */
    public int tabId = -1;
    /**
     * Set to true on the first pull-to-refresh; after that, onSuc no longer calls
     * filterPopup.setData, so later responses do not reset the sort popup.
     */
    public boolean filterLoaded = false;
    /**
     * Becomes true once the pager and tab strip are built, so refreshes keep the existing pages
     * and tab position.
     */
    public boolean tabReady = false;
    /**
     * Both default to 0, can come from the URI query in init, and are sent with every index
     * request; the pager adapter receives them only once, when it is created.
     */
    public int typeId = 0;// 默认查询某个分类
    public int sortId = 0;// 排列方式默认
    public VirtualLayoutManager layoutManager;
    public ForumPlateHeadDelegateAdapter headAdapter;
    // ui
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;
    @BindView(R.id.appBar)
    AppBarLayout barLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewpager)
    NoHScrollFixedViewPager viewpager;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;
    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srf_refresh; // 刷新控件
    @BindView(R.id.icon_share)
    LinearLayout icon_share;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    // filter
    public boolean filterShowing;
    public FilterPopup filterPopup;
    public TypePopup typePopup;
    /**
     * Category list given to typePopup; onSuc clears and refills it with the response types, with
     * a "全部" entry of typeid 0 at index 0.
     */
    public List<TypesBean> types;
    public ForumPlatePagerAdapter pagerAdapter;
    public ForumPlateShareEntity shareInfo;
    /**
     * True while an index request is in flight; share() refuses to open while it is set.
     */
    public boolean loading;

    public ShareDialog shareDialog;
    /**
     * Taken from the arguments. When true, the activity intent is not parsed for fid, and the
     * pages are hosted by the child FragmentManager.
     */
    public boolean isFromModule = false;
    /**
     * Sort options from the response's forum data; a non-empty list shows the filter icon.
     */
    public List<ForumPlateFilterEntity> filters;
    public ThemeTypeEntity themeType;
    /**
     * Filled from forumExt.getIs_sort(); a value of 1 routes the publish button to
     * SelectTypeActivity instead of the publish screens.
     */
    public int publishType;

    /**
     * Container for the ad that onSuc loads and onDestroy destroys.
     */
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Tab descriptors from the response; a pager position is used as an index into this list to
     * find its tab id.
     */
    public List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    /**
     * forumExt and forumInfo are both assigned from ext.getForum() in the same response; forumExt
     * drives sorting and types, and share() reads forumInfo.
     */
    public InfoFlowForumExtEntity forumExt;
    public InfoFlowForumExtEntity forumInfo;

    /**
     * "1" shows the publish button. initForumViews reads it from a string resource, and
     * PublishVisibilityEvent checks it before showing the button again.
     */
    public String publishFlag = "1";
    /**
     * Title from the arguments; initForumViews applies it through setPageTitle.
     */
    public String pageTitle = "";


    /**
     * Resolves fid and the optional type and sort ids. It shows a failed page when fid is empty;
     * otherwise it binds the views, starts the first load and creates both popups.
     */
    @Override
    public void init() {
        // The guard keeps the fragment from being registered twice if init runs again.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);//注册events
        }
        if (getArguments() != null) {
            isFromModule = getArguments().getBoolean("isFromModule");
            fid = getArguments().getString(FID_KEY);
            pageTitle = getArguments().getString("pagettitle");
        }
        if (!isFromModule) {
            try {
                // A VIEW intent carries its parameters in the URI query. Each id that fails to
                // parse keeps a default: "typeid=abc" leaves typeId at 0, and a bad sortid resets
                // sortId to 0.
                if (Intent.ACTION_VIEW.equals(getActivity().getIntent().getAction())) {
                    Uri uri = getActivity().getIntent().getData();
                    if (uri != null) {
                        // A missing fid query parameter leaves fid null, so the failed page is
                        // shown.
                        fid = uri.getQueryParameter("fid");
                        String typeid = uri.getQueryParameter("typeid");
                        String sortid = uri.getQueryParameter("sortid");

                        try {
                            if (!TextUtils.isEmpty(typeid)) {
                                typeId = (Integer.parseInt(typeid));
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!TextUtils.isEmpty(sortid)) {
                                sortId = (Integer.parseInt(sortid));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            sortId = 0;
                        }

                        // The name starts empty; showForumName fills it in once the response
                        // arrives.
                        forumName = "";
                        if (getActivity().isTaskRoot()) {
                            isTaskRoot = true;
                        } else {
                            isTaskRoot = false;
                        }
                    }
                } else {
                    // A plain launch reads fid and the name from extras. If getExtras() is null,
                    // the outer catch swallows the exception and fid keeps the value already read.
                    Intent intent = getActivity().getIntent();
                    fid = intent.getStringExtra(FID_KEY);
                    forumName = getActivity().getIntent().getExtras().getString(FNAME_KEY, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null or empty fid skips view setup, listener binding and the request, so only the
        // failed page is shown.
        if (StringUtils.isEmpty(fid)) {
            // 加载失败页面
            mLoadingView.showFailed(true, "加载失败");
        } else {
            mLoadingView.showLoading(true);
            initForumViews();
            bindListeners();

            loadForumPlate();    // 加载圈子信息
        }

        // These are read from the activity intent even when the fragment came from a module.
        fromAllPlat = getActivity().getIntent().getBooleanExtra(FROM_ALL_PLAT_KEY, false);
        childPlatIndex = getActivity().getIntent().getIntExtra(CHILD_PLAT_INDEX_KEY, -1);

        // The popups are created after the request is enqueued. The filter popup starts on tab 0,
        // and onPageSelected keeps it in step with the pager after that.
        initTypePopup();
        initFilterPopup();
        filterPopup.selectTab(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void scrollToTop() {

    }

    /**
     * Packs fid, the module flag and the title into the arguments that init reads. Passing true
     * for is_from_module makes init ignore the activity intent when it looks for fid.
     */
    public static ForumPlateFragment newInstance(String fid, boolean is_from_module, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(FID_KEY, fid);
        bundle.putBoolean("isFromModule", is_from_module);
        bundle.putString("pagettitle", title);
        ForumPlateFragment forumFragment = new ForumPlateFragment();
        forumFragment.setArguments(bundle);
        return forumFragment;
    }


    /**
     * In module mode the main tab bar replaces the toolbar and the publish button is hidden. A
     * null module leaves the toolbar as it is.
     */
    @Override
    public void setModuleData(Module module) {
        if (module == null) return;
        mainTabBar.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        mainTabBar.setModule(module);
        iv_publish.hide();
        mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // pagerAdapter exists only after the first successful response, so a double tap
                // before then does nothing.
                if (pagerAdapter != null) {
                    pagerAdapter.scrollToTop(viewpager.getCurrentItem());      // 双击滚动到顶部
                }
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initForumViews() {
        // Prepares the toolbar, publish button, search icon and header list. The title and filter
        // controls start disabled or hidden until loadForumPlate supplies types and sort options.
        refreshTabBar();

        publishFlag = ResUtils.getString(R.string.bbs_publish);
        if ("1".equals(publishFlag)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }

        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        toolbar.setContentInsetsAbsolute(0, 0);
        tv_forum_name.setText("" + forumName);
        // The title is disabled until the response shows the board has categories, because
        // clicking it opens the category popup.
        tv_forum_name.setEnabled(false);
        imv_filter.setVisibility(View.GONE);

        // Search style 2 shows a search icon. Its click builds a search URL with type "thread" and
        // category_id set to this board's fid, then opens that URL.
        if (BaseSettingUtils.getInstance().getSearchStyle() == 2) {
            imvSearch.setVisibility(View.VISIBLE);
            imvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到搜索页面

                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("type", "thread");
                    maps.put("category_id", ForumPlateFragment.this.fid);
                    String url = UrlUtils.INSTANCE.buildUrl(ResUtils.getString(R.string.app_name_pinyin), "powerfulsearch", maps);
                    ActivityMelsaNo.openUrl(mContext, url, false);

                }
            });
        } else {
            imvSearch.setVisibility(View.GONE);
        }

        // The header list uses a VirtualLayoutManager. The delegate adapter shares the
        // RecyclerView's recycled view pool, and the divider decoration reads the adapter's
        // sub-adapters.
        layoutManager = new VirtualLayoutManager(mContext);


        rv_content.setLayoutManager(layoutManager);

        //设置适配器
        headAdapter = new ForumPlateHeadDelegateAdapter(mContext, rv_content.getRecycledViewPool(), layoutManager);
        if (rv_content.getItemAnimator() != null) {
            // A zero change duration makes item updates redraw at once instead of cross-fading
            // when header data is replaced.
            rv_content.getItemAnimator().setChangeDuration(0);
        }
        rv_content.addItemDecoration(new ModuleDivider(mContext, headAdapter.getAdapters()));
        rv_content.setAdapter(headAdapter);


        //bar和下拉刷新联动
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Pull-to-refresh works only while the app bar is fully expanded. The offset is 0
                // when expanded and negative while it collapses, so an offset of -40 turns refresh
                // off.
                if (i >= 0) {
                    srf_refresh.setEnabled(true);
                } else {
                    srf_refresh.setEnabled(false);
                }

            }
        });
        setPageTitle(tv_forum_name, pageTitle);
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        // Wires the back, publish, double-tap, refresh, page-change and share actions. All of them
        // read the state that loadForumPlate fills in.
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: login, then a bound phone. After that, publishType 1 opens
                // SelectTypeActivity. Otherwise publish style 0 opens ForumPublishActivity, after
                // a face-auth limit check, and style 1 opens NewForumPublish2Activity with fid
                // converted to an Integer; any other style does nothing.
                if (UserManager.getInstance().isLogin()) {
                    if (!BindPhoneUtils.checkBindPhone(mContext, 1)) {
                        return;
                    }
                    if (publishType == 1) {
                        Intent i = new Intent(mContext,
                                SelectTypeActivity.class);
                        i.putExtra("fname", "" + forumName);
                        i.putExtra("fid", "" + fid);
                        mContext.startActivity(i);
                    } else {
                        if (BaseSettingUtils.getInstance().getPublishStyle() == 0) {
                            if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
                                return;
                            }
                            // 移除“全部”分类
                            if (themeType != null) {
                                List<TypesBean> types1 = themeType.getTypes();
                                if (types1 != null && types1.size() > 0) {
                                    TypesBean emptyData = null;
                                    for (int j = 0; j < types1.size(); j++) {
                                        TypesBean typesBean = types1.get(j);
                                        if (typesBean.getTypeid() == 0) {
                                            emptyData = typesBean;
                                            break;
                                        }
                                    }
                                    if (emptyData != null) {
                                        types1.remove(emptyData);
                                    }
                                }
                            }

                            Intent i = new Intent(mContext,
                                    ForumPublishActivity.class);
                            i.putExtra("fname", "" + forumName);
                            i.putExtra("fid", "" + fid);
                            i.putExtra("ftheme", themeType);
                            // The currently selected category is passed along so the publish
                            // screen can start with it.
                            i.putExtra("type_id", typeId);
                            mContext.startActivity(i);
                        } else if (BaseSettingUtils.getInstance().getPublishStyle() == 1) {
                            NewForumPublish2Activity.navToActivityWithFid(mContext, Integer.valueOf(fid));
                        }
                    }
                } else {
                    Intent i = new Intent(mContext,
                            LoginActivity.class);
                    mContext.startActivity(i);
                }
            }
        });
        rl_toolbar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (pagerAdapter != null) {
                    pagerAdapter.scrollToTop(viewpager.getCurrentItem());
                }
            }
        });

        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting filterLoaded here stops the reload from resetting the sort popup. The
                // posted event carries the current tabId so the page for that tab can reload its
                // own list; StopRefreshEvent later ends the spinner.
                filterLoaded = true;
                loadForumPlate();
                ForumRefreshEvent event = new ForumRefreshEvent();
                event.setTabId(tabId);
                MyApplication.getBus().post(event);
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index 2 never shows the filter icon. On the other pages it appears only
                // when sort options exist, and the sort popup switches to the same tab index.
                if (position == 2) {
                    imv_filter.setVisibility(View.GONE);
                } else {
                    if (filters != null && filters.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    if (filterPopup != null) {
                        filterPopup.selectTab(position);
                    }
                }
                if (tabs != null) {
                    // Maps the selected position to its tab id; for example, tab ids [10, 20, 30]
                    // and position 2 give tabId 30.
                    tabId = tabs.get(position).getTab_id();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Opens the share dialog only after loading has finished and share data has arrived. The
     * dialog is built on the first use and reused after that.
     */
    private void share() {
        if (loading) {
            Toast.makeText(mContext, "正在初始化...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareInfo != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog.ShareDialogBuilder(mContext, 6).build();
            }
            ShareEntity shareEntity = new ShareEntity(fid, shareInfo.getTitle(), shareInfo.getUrl(),
                    shareInfo.getDesc(), shareInfo.getImage(), 6,
                    0, 0, 1, shareInfo.getDirect());
            LocalShareEntity localShareEntity = new LocalShareEntity(fid, shareInfo.getUrl(), 6,
                    forumInfo.getIsfavor(), fromAllPlat, childPlatIndex, forumInfo);
            shareDialog.show(shareEntity, localShareEntity, null);
        }
    }


    /**
     * 加载圈子信息
     */
    private void loadForumPlate() {
        // Requests the board index for the current typeId, fid and sortId. A success fills the
        // header list, the ad, the pager on the first load, the sort and category data, the share
        // info and the board name; a failure shows the failed page.
        loading = true;
        forumService.getForumPlateIndex(1, typeId, fid, 0, sortId, null).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Clears the in-flight flag so share() works again.
                loading = false;
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, final Throwable t, int code) {
                // The failed view gets a click listener that retries the same request.
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadForumPlate();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int code) {
                // A response with a non-success ret shows the failed page with that ret code.
                mLoadingView.showFailed(response.getRet());
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                mLoadingView.dismissLoadingView();

                if (response.getData() != null) {
                    // Old header data is cleared before the new data is set, so a refresh replaces
                    // the modules instead of adding to them.
                    headAdapter.cleanData();
                    headAdapter.setData(response.getData().getHead());
                    // 广告
                    if (GDTUtils.adEnabled) {
                        //针对一个广告位多种sdk的解决方案 代码位置8_3
                        GDTUtils.loadAd(getActivity(), response.getData().getTop(), flAd, "8_3");

                    }

                    ModuleDataEntity.DataEntity.ExtEntity ext = response.getData().getExt();
                    if (ext != null) {
                        int tab_id = ext.getTab_id();
                        Log.d(TAG, "getTab_id: " + tab_id);
                        tabs = ext.getTabs();
                        for (int j = 0; j < tabs.size(); j++) {
                            Log.d(TAG, "getTab_name: " + tabs.get(j).getTab_name() + " getTab_id: " + tabs.get(j).getTab_id());
                        }


                        // The pager is built only on the first success. Module mode uses the child
                        // FragmentManager; otherwise it uses this fragment's manager and falls
                        // back to the activity's. If the activity is gone, the method returns and
                        // the rest of the ext handling is skipped.
                        if (!tabReady) {
                            viewpager.removeAllViews();
                            FragmentManager fragmentManager = null;
                            if (isFromModule) {
                                fragmentManager = getChildFragmentManager();
                            } else {
                                fragmentManager = getFragmentManager();
                                if (fragmentManager == null && isAdded()) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    fragmentManager = getActivity().getSupportFragmentManager();
                                }
                            }
                            pagerAdapter = new ForumPlatePagerAdapter(fragmentManager, fid, typeId, tabs, sortId);
                            viewpager.setAdapter(pagerAdapter);
                            tabLayout.setViewPager(viewpager);
                            // Keeps up to three pages on each side of the current page alive, so
                            // switching tabs does not rebuild them.
                            viewpager.setOffscreenPageLimit(3);
                            // Starts on the tab whose id matches ext.getTabid(), with the last
                            // match winning and 0 if none match. For ids [10, 20, 30] and tabid
                            // 20, the index is 1 and tabId becomes 20.
                            int tab_i = 0;
                            for (int i = 0; i < tabs.size(); i++) {
                                if (ext.getTabid() == tabs.get(i).getTab_id()) {
                                    tab_i = i;
                                }
                            }
                            viewpager.setCurrentItem(tab_i);
                            tabId = tabs.get(tab_i).getTab_id();
                            tabReady = true;
                        }
                        forumExt = ext.getForum();

                        //记录分类排序数据   从forum
                        if (forumExt != null) {
                            filters = forumExt.getSort();
                            if (filters != null && filters.size() > 0) {
                                imv_filter.setVisibility(View.VISIBLE);
                                // On refreshes after filterLoaded is set, the popup keeps its
                                // current data and only the icon's visibility is updated.
                                if (!filterLoaded) {
                                    filterPopup.setData(filters, sortId);
                                }
                            } else {
                                imv_filter.setVisibility(View.GONE);
                            }
                            themeType = forumExt.getType();
                            if (themeType != null) {
                                List<TypesBean> themeTypes = themeType.getTypes();
                                if (themeTypes != null && themeTypes.size() > 0) {
                                    // With a preset typeId, the matching type is marked selected
                                    // and shown as the title. "全部" goes to the front and is
                                    // selected only when nothing matched, in which case the board
                                    // name is shown. For example, typeId 5 and types [3, 5] give
                                    // [全部, 3, 5] with 5 selected.
                                    if (typeId > 0) {
                                        boolean hasSelect = false;
                                        for (TypesBean tb : themeTypes) {
                                            if (tb.getTypeid() == typeId) {
                                                tb.setSelect(true);
                                                tv_forum_name.setText("" + tb.getTypename());
                                                hasSelect = true;
                                                break;
                                            }
                                        }
                                        TypesBean typesBean = new TypesBean();
                                        typesBean.setTypeid(0);
                                        typesBean.setTypename("全部");
                                        typesBean.setSelect(!hasSelect);
                                        themeTypes.add(0, typesBean);
                                        if (!hasSelect)
                                            tv_forum_name.setText("" + ext.getForum().getName());
                                    } else {
                                        TypesBean typesBean = new TypesBean();
                                        typesBean.setTypeid(0);
                                        typesBean.setTypename("全部");
                                        typesBean.setSelect(true);
                                        themeTypes.add(0, typesBean);
                                    }
                                    //有类型的
                                    types.clear();
                                    types.addAll(themeTypes);
                                    iv_forward.setVisibility(View.VISIBLE);
                                    // The title becomes clickable only when the board has
                                    // categories; otherwise it and the arrow stay inactive.
                                    tv_forum_name.setEnabled(true);
                                    typePopup.setData(types);
                                } else {
                                    iv_forward.setVisibility(View.GONE);
                                    tv_forum_name.setEnabled(false);
                                }
                            }
                            publishType = forumExt.getIs_sort();
                        }
                        shareInfo = ext.getShare();
                        // Called before forumInfo is assigned, so it reads ext.getForum()
                        // directly.
                        showForumName(ext.getForum());
                        forumInfo = ext.getForum();
                    }
                }
            }
        });
    }

    /**
     * The filter icon toggles the sort popup below the toolbar. The icon is tinted with the main
     * color while the popup is open and grey while it is closed, and the mask is toggled to match.
     */
    public final void initFilterPopup() {
        filterPopup = new FilterPopup(getActivity());
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filterShowing) {
                    imv_filter.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_select), ConfigHelper.getColorMainInt(mContext)));
                    filterShowing = true;
                    filterPopup.showPopup(toolbar);
                } else {
                    filterShowing = false;
                    imv_filter.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext, R.color.color_666666)));
                    if (filterPopup != null) {
                        filterPopup.dismissPopup();
                    }
                }
                aml_layout.toggleMask();
            }
        });

        // Runs however the popup closes, including a touch outside it, so the mask, the flag and
        // the icon always return to the closed state together.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterShowing = false;
                imv_filter.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext, R.color.color_666666)));
            }
        });
    }

    /**
     * Creates the category list and popup. Both the title and the arrow open the popup under the
     * title, unless it is already showing.
     */
    public final void initTypePopup() {
        types = new ArrayList<>();
        typePopup = new TypePopup(getActivity());
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.showPopup(tv_forum_name);
                }
            }
        });

        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.showPopup(tv_forum_name);
                }
            }
        });

    }

    /**
     * 返回圈子名称
     */
    public void showForumName(InfoFlowForumExtEntity extEntity) {
        // The title becomes the board name only when no category is selected. forumName is always
        // updated, because the publish intents and TypeSelectEvent use it.
        if (typeId == 0) {
            tv_forum_name.setText(extEntity.getName());
        }
        forumName = "" + extEntity.getName();
    }


    /**
     * Destroys the ad view held as the first child of flAd, leaves the event bus and closes the
     * sort popup so the popup does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flAd != null && flAd.getChildCount() > 0) {
            GDTUtils.destroyAd(flAd.getChildAt(0));
        }

        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.dismissPopup();
            filterPopup = null;
        }

    }

    /**
     * 切换登陆账户 刷新Tabbar
     */
    public void onEvent(UpdateUserInfoEvent event) {
        // Refreshes the tab bar after the user info changes.
        refreshTabBar();
    }

    /**
     * State 0 hides the publish button. State 1 shows it only if publishFlag allows publishing;
     * other states are ignored.
     */
    public void onEvent(PublishVisibilityEvent event) {
        if (event.getState() == 0) {
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (event.getState() == 1) {
            if (iv_publish != null && "1".equals(publishFlag)) {
                iv_publish.show();
            }
        }
    }



    /**
     * Closes the category popup and marks exactly the matching type as selected. The title shows
     * the board name for typeid 0 and the type name otherwise. Only typeId changes here, and the
     * next loadForumPlate sends the new value.
     */
    public void onEvent(TypeSelectEvent event) {
        typePopup.dismissPopup();
        try {
            for (int i = 0; i < types.size(); i++) {
                TypesBean tb = types.get(i);
                if (tb.getTypeid() == event.getTypeId()) {
                    tb.setSelect(true);
                    if (tb.getTypeid() == 0) {
                        tv_forum_name.setText(forumName);
                    } else {
                        tv_forum_name.setText(tb.getTypename());
                    }
                    typeId = event.getTypeId();
                } else {
                    tb.setSelect(false);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 登录退出重新请求
     *
     * @param event
     */
    public void onEventMainThread(LoginOutEvent event) {

        // The main-thread handler for logout refreshes the tab bar.
        refreshTabBar();
    }

    /**
     * Ends the spinner that the pull-to-refresh listener started.
     */
    public void onEvent(StopRefreshEvent event) {
        srf_refresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        // The tab bar is refreshed each time the fragment resumes, so it reflects changes made
        // while it was hidden.
        super.onResume();
        refreshTabBar();
    }

    /**
     * 刷新Tabbar
     */
    private void refreshTabBar() {
        // The null check makes the call harmless if the tab bar view is not bound.
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

}
