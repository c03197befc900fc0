/*
 * Drives a swipe-refreshable feed screen: a scrollable header holds a banner carousel, shortcut
 * blocks, recommended topics and hot bars, and it sits above a two-page tab pager whose pages come
 * from a child adapter. initData wires listeners and views in a fixed order, then requests page 1
 * of the recommend data. The callback fills the header sections, recomputes the header height from
 * the visible parts, and broadcasts the response on the application event bus. Pull-to-refresh, a
 * double tap on the title and bus events all go through one refresh listener. Lifecycle callbacks
 * start and stop the banner cycle and recount active video uploads from the local publish table.
 */
package com.pelmevex.app126437.fragment;

import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.api.RecommendRequest;
import com.pelmevex.app126437.activity.Chat.RadarActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.Pai.PaiFriendActivity;
import com.pelmevex.app126437.activity.Pai.PaiFriendMeetActivity;
import com.pelmevex.app126437.activity.Pai.PaiNearActivity;
import com.pelmevex.app126437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app126437.activity.Pai.PaiSubscribeActivity;
import com.pelmevex.app126437.activity.Pai.PaiTopicActivity;
import com.pelmevex.app126437.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.pelmevex.app126437.activity.Pai.UploadVideoActivity;
import com.pelmevex.app126437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app126437.common.ScreenConfig;
import com.pelmevex.app126437.callback.HttpCallback;
import com.qianfanyun.base.BaseFragment;
import db.UserDbHelper;
import com.pelmevex.app126437.event.publish.PublishStateEvent;
import com.pelmevex.app126437.event.publish.PublishProgressEvent;
import com.pelmevex.app126437.event.PaiDataEvent;
import com.pelmevex.app126437.event.PaiRefreshEvent;
import com.pelmevex.app126437.event.PaiIconEvent;
import com.pelmevex.app126437.entity.pai.PaiRecommendEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.pelmevex.app126437.fragment.adapter.TopAdAdapter;
import com.pelmevex.app126437.fragment.adapter.HotBarAdapter;
import com.pelmevex.app126437.fragment.adapter.TopicAdapter;
import com.pelmevex.app126437.fragment.pai.adapter.PaiPagerAdapter;
import com.pelmevex.app126437.service.UpLoadService;
import imageloader.ImageLoader;
import com.pelmevex.app126437.util.Navigator;
import com.wangjing.utilslibrary.LogUtils;
import com.pelmevex.app126437.util.RedPointPrefs;
import com.wangjing.utilslibrary.StringUtils;
import account.UserManager;
import com.pelmevex.app126437.util.DeviceUtils;
import com.pelmevex.app126437.util.AppSettings;
import com.qianfanyun.base.util.UrlUtils;
import com.pelmevex.app126437.wedgit.CircleIndicator;
import com.pelmevex.app126437.wedgit.CyclePaiViewPager;
import com.pelmevex.app126437.wedgit.DoubleTapTextView;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app126437.wedgit.PaiViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.greendao.Pai_PublishEntityDao;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.ScrollableLayout;
import ru.noties.scrollable.CanScrollVerticallyDelegate;

/**
 * Registered on the application bus in initListeners and unregistered in onDestroy; the onEvent
 * and onEventMainThread methods are the receivers it exposes there.
 */
public class PaiFragment extends BaseFragment {

	@BindView(R.id.paifragment_tool_bar)Toolbar paifragment_tool_bar;
	@BindView(R.id.ll_header_container)LinearLayout llHeaderContainer;
	//广告
	@BindView(R.id.rl_ad)RelativeLayout rlAd;
	@BindView(R.id.cycle_view_pager) CyclePaiViewPager cycleViewPager;
	@BindView(R.id.indicator) CircleIndicator indicator;
	//布局
	@BindView(R.id.ll_block)LinearLayout llBlock;
	@BindView(R.id.rl_upload)RelativeLayout rlUpload;
	//红点
	@BindView(R.id.imv_red_point)ImageView imvRedPoint;
	@BindView(R.id.rl_block_friend)RelativeLayout rlBlockFriend;
	@BindView(R.id.rl_block_topic)RelativeLayout rlBlockTopic;
	@BindView(R.id.rl_block_nearby)RelativeLayout rlBlockNearby;
	@BindView(R.id.rl_block_talent)RelativeLayout rlBlockTalent;
	@BindView(R.id.divider_block)View dividerBlock;
	@BindView(R.id.rl_block_meet)RelativeLayout rl_block_meet;
	@BindView(R.id.ll_recommend_topic)LinearLayout llRecommendTopic;
	@BindView(R.id.rl_recommend_topic_top)RelativeLayout rlRecommendTopicTop;
	@BindView(R.id.rv_topic)RecyclerView rvTopic;
	@BindView(R.id.divider_recommend)View dividerRecommend;
	//热门
	@BindView(R.id.ll_recommend_hot)LinearLayout llRecommendHot;
	@BindView(R.id.rl_day_hot_top)RelativeLayout rlDayHotTop;
	@BindView(R.id.rv_hot)RecyclerView rvHot;
	@BindView(R.id.tab_hold)View tabHold;
	@BindView(R.id.divider_tab)View dividerTab;
	//标签
	@BindView(R.id.tab_layout)PagerSlidingTabStrip tabLayout;
	//pager
	@BindView(R.id.view_pager)PaiViewPager viewPager;
	@BindView(R.id.refresh_layout_pai_fragment)SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.sl_root)ScrollableLayout slRoot;
	@BindView(R.id.sdv_icon_pai) SimpleDraweeView sdv_icon_pai;
	@BindView(R.id.tv_pai)DoubleTapTextView tvPai;
	@BindView(R.id.imv_pai)SimpleDraweeView imv_pai;
	@BindView(R.id.tv_upload_size)TextView tvUploadSize;

	/**
	 * Created on the first non-empty ad list and reused for every later one; it is
	 * package-private, unlike the other two adapters.
	 */
	TopAdAdapter topAdAdapter;
	private TopicAdapter topicAdapter;
	private HotBarAdapter hotAdapter;

	/**
	 * Holds the two titles added by initTabTitles, and their order matches pager pages 0 and 1,
	 * which refreshContent and scrollAndRefresh address directly.
	 */
	private List<String> tabTitles = new ArrayList<>();
	/**
	 * pageNum starts at 1 and pageType at the int default 0; the refresh listener resets both to
	 * these values, and the retry handlers read these fields rather than the callback's own
	 * parameters.
	 */
	private int pageNum = 1,pageType;
	private RecommendRequest<PaiRecommendEntity> recommendRequest;
	private PaiPagerAdapter pagerAdapter;
	/**
	 * Kept as a field so the double tap, refreshContent and both bus events can run the same
	 * refresh path; it stays null until initSwipeRefresh runs.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener;

	/**
	 * Does nothing; all setup happens in initData.
	 */
	public void onLazyLoad() {

	}

	@Override public void initViews() {

	}

	@Override public int getLayoutId() {
		return R.layout.fragment_pai;
	}

	/**
	 * Order matters: setupScrollDelegate installs a delegate that reads pagerAdapter, which
	 * initViewPager assigns a few steps later, so that delegate only works once initData has
	 * finished; loadRecommend runs last so its callback finds the adapters and views ready.
	 */
	@Override public void initData() {
		ButterKnife.bind(getActivity());
		initListeners();
		refreshIcon();
		recommendRequest = new RecommendRequest<>();
		if (mLoadingView != null) {
			// Pushes the loading view's content down by 50dp, which is 150 px at a density of 3.
			mLoadingView.setPadding(0, DeviceUtils.dp2px(context,50.0F), 0, 0);
			mLoadingView.showLoading(false);
		}
		setupScrollDelegate();
		initSwipeRefresh();
		sizeBanners();
		initBlocks();
		initTopicBlock();
		initHotBlock();
		initTabTitles();
		initViewPager();
		loadRecommend(pageNum,pageType);
	}


	/**
	 * Binds the title and icon gestures and the upload badge; these listeners are attached once
	 * and keep working across later data refreshes.
	 */
	private void initListeners() {
		MyApplication.getBus().register(this);
		// Removes the toolbar's default content insets so its custom children can reach both
		// edges.
		paifragment_tool_bar.setContentInsetsAbsolute(0,0);
		imv_pai.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Navigator.handlePaiIconClick(getActivity());
			}
		});
		tvPai.setText(R.string.pai_name);
		tvPai.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
			@Override
			public void onDoubleTap() {
				scrollAndRefresh();
			}
		});


		// When logged in and DeviceUtils.canPublish allows it, opens the publish screen with the
		// two extras below; returning false when publishing is refused leaves the long press
		// unconsumed, so the view's click listener can still fire on release.
		imv_pai.setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View view) {
				if (UserManager.getInstance().isLogin()) {
					if (!DeviceUtils.canPublish(context, 2)) {
						return false;
					}
					Intent intent = new Intent(context, PaiPublishActivity.class);
					intent.putExtra("long_click_publish_text",true);
					intent.putExtra("need_start_photo_select_activity",false);
					LogUtils.d("onLongClick_Pai","longClick pai publish text...");
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
				return true;
			}
		});

		// Casts the host activity to MainTabActivity, so this fragment requires that activity as
		// its host or the tap throws a ClassCastException.
		sdv_icon_pai.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				//用于显示阴影
				((MainTabActivity) getActivity()).showshawdon();
			}
		});
		// Only acts when logged in, but returns true in both cases, so a logged-out long press is
		// consumed and does not fall through to the click.
		sdv_icon_pai.setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View view) {
				if (UserManager.getInstance().isLogin()) {
					Intent intent = new Intent(context, ManagerAccountActivity.class);
					context.startActivity(intent);
				}
				return true;
			}
		});
		rlUpload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, UploadVideoActivity.class));
			}
		});
	}

	/**
	 * Called from initData and on every onResume so that a login change shows up on return. When
	 * logged in, it loads the user's face URL and clears any tint; appending "" turns a null URL
	 * into the text "null" instead of passing null to Uri.parse. When logged out, it loads a
	 * bundled resource and applies the top-icon tint colour.
	 */
	private void refreshIcon() {
		if (UserManager.getInstance().isLogin()) {
			if (sdv_icon_pai == null) {
				LogUtils.d("PaiFragment_setIcon","setIcon is null");
			}else {
				LogUtils.d("PaiFragment_setIcon","setIcon not null");
				try {
					ImageLoader.loadImage(sdv_icon_pai, Uri.parse(UserManager.getInstance().getFaceUrl() + ""));
					sdv_icon_pai.setColorFilter(null);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		} else {
			if (sdv_icon_pai != null) {
				ImageLoader.loadImage(sdv_icon_pai, Uri.parse("res:///2131558787"));
				sdv_icon_pai.setColorFilter(ContextCompat.getColor(context, R.color.color_top_icon_tint));
			}
		}
	}


	/**
	 * Sets the header height once before any data arrives, so the scrollable layout already has a
	 * header size. The delegate lets ScrollableLayout ask the current pager page, through
	 * pagerAdapter.canScrollAt, whether that page can still scroll.
	 */
	private void setupScrollDelegate() {
		updateHeaderHeight();
		slRoot.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
			@Override
			public boolean canScrollVertically(int direction) {
				return pagerAdapter.canScrollAt(viewPager.getCurrentItem());
			}
		});
	}

	/**
	 * The listener resets paging to page 1 and type 0, requests the recommend data again, and
	 * posts a type-2 PaiDataEvent so other bus subscribers learn of the refresh.
	 */
	private void initSwipeRefresh() {
		if (swipeRefreshLayout == null) {
			if(mLoadingView != null){
				mLoadingView.showLoading(false);
			}
		}
		swipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNum = 1;
				pageType = 0;
				loadRecommend(pageNum, pageType);
				PaiDataEvent paiDataEvent = new PaiDataEvent();
				paiDataEvent.setType(2);
				MyApplication.getBus().post(paiDataEvent);
			}
		};
		swipeRefreshLayout.setOnRefreshListener(refreshListener);
	}

	/**
	 * Gives the banner container and the carousel the same height, screenWidth / 3.3023; for a
	 * 1080 px wide screen that is (int) 327.04 = 327 px. computeHeaderHeight later adds this
	 * height.
	 */
	private void sizeBanners() {
		ViewGroup.LayoutParams adLayoutParams = rlAd.getLayoutParams();
		adLayoutParams.height = (int) (ScreenConfig.screenWidth / 3.3023);
		ViewGroup.LayoutParams cycleLayoutParams = cycleViewPager.getLayoutParams();
		cycleLayoutParams.height = (int) (ScreenConfig.screenWidth / 3.3023);
		// Without this, horizontal swipes on the carousel would compete with pull-to-refresh.
		bindSwipeTouch(cycleViewPager);
	}

	/**
	 * Takes the visibility and targets of the shortcut blocks from AppSettings; a block-hidden
	 * value of exactly 1 hides the whole row.
	 */
	private void initBlocks() {
		if (AppSettings.getInstance().getBlockHidden() == 1) {
			llBlock.setVisibility(View.GONE);
		} else {
			llBlock.setVisibility(View.VISIBLE);
		}

		// Read once here; both friend-block click handlers below use this value to decide whether
		// to mark the red point read and hide it.
		boolean isRead = RedPointPrefs.getInstance().isFriendRedPointRead();
		if (!isRead) {
			imvRedPoint.setVisibility(View.VISIBLE);
		} else {
			imvRedPoint.setVisibility(View.GONE);
		}

		// With friend block type 0, the friend and meet blocks open the native screens. With any
		// other type, the friend block opens the configured URL, and an empty URL hides both
		// blocks.
		if (AppSettings.getInstance().getFriendBlockType() == 0) {
			rlBlockFriend.setVisibility(View.VISIBLE);
			rlBlockFriend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isRead) {
						RedPointPrefs.getInstance().setFriendRedPointRead(true);
						imvRedPoint.setVisibility(View.GONE);
					}
					Intent intent = new Intent(context, PaiFriendActivity.class);
					intent.putExtra("IsFromPaiFragment", true);
					startActivity(intent);
				}
			});
			rl_block_meet.setVisibility(View.VISIBLE);
			rl_block_meet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, PaiFriendMeetActivity.class);
					startActivity(intent);
				}
			});
		} else {
			if (StringUtils.isEmpty(AppSettings.getInstance().getFriendBlockUrl())) {
				rlBlockFriend.setVisibility(View.GONE);
				rl_block_meet.setVisibility(View.GONE);
			} else {
				rl_block_meet.setVisibility(View.GONE);
				rlBlockFriend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isRead) {
							RedPointPrefs.getInstance().setFriendRedPointRead(true);
							imvRedPoint.setVisibility(View.GONE);
						}
						Navigator.openUrl(context, AppSettings.getInstance().getFriendBlockUrl(), null);
					}
				});
				rl_block_meet.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, PaiFriendMeetActivity.class);
						startActivity(intent);
					}
				});
			}
		}

		rlBlockTopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PaiTopicActivity.class);
				startActivity(intent);
			}
		});

		// Requires login; the radar setting chooses between RadarActivity and PaiNearActivity.
		rlBlockNearby.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				if (UserManager.getInstance().isLogin()) {
					if (AppSettings.getInstance().isRadarEnabled()) {
						Intent intent = new Intent(context, RadarActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(context, PaiNearActivity.class);
						startActivity(intent);
					}
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
			}
		});

		rlBlockTalent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PaiSubscribeActivity.class);
				startActivity(intent);
			}
		});
	}


	/**
	 * The header row opens the topic list, and the horizontal topic list gets bindSwipeTouch so
	 * scrolling it does not start a refresh.
	 */
	private void initTopicBlock() {
		rlRecommendTopicTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PaiTopicActivity.class);
				startActivity(intent);
			}
		});
		bindSwipeTouch(rvTopic);
	}

	/**
	 * The header row opens the week/month hot screen, and the hot list gets the same swipe guard
	 * as the topic list.
	 */
	private void initHotBlock() {
		rlDayHotTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Pai_WeekorMonthHotWithChooseActivity.class);
				startActivity(intent);
			}
		});
		bindSwipeTouch(rvHot);
	}

	private void initTabTitles() {
		tabTitles.add("\u6700\u65b0\u52a8\u6001");
		tabTitles.add("\u597d\u53cb\u52a8\u6001");
	}

	/**
	 * The child fragment manager makes this fragment own the page fragments; the tab strip is
	 * attached after setAdapter so that it sees the pager's pages.
	 */
	private void initViewPager() {
		pagerAdapter = new PaiPagerAdapter(getChildFragmentManager(),tabTitles);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setViewPager(viewPager);
	}

	/**
	 * Replaces the container's layout params with a new FrameLayout.LayoutParams, so the header
	 * container has to sit in a FrameLayout parent; the height is the sum from
	 * computeHeaderHeight.
	 */
	private void updateHeaderHeight() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,computeHeaderHeight());
		llHeaderContainer.setLayoutParams(params);
	}

	/**
	 * The callback casts the result to PaiRecommendEntity. A network error and a nonzero ret both
	 * show the failed view with a retry listener, and that retry reloads with the fragment's
	 * current pageNum and pageType fields, not with this call's arguments.
	 */
	private void loadRecommend(final int pageNum,int pageType) {
		recommendRequest.requestRecommend(pageNum, pageType, new HttpCallback() {
			@Override
			public void onSuccess(Object result) {
				handleRecommend((PaiRecommendEntity) result);
			}

			@Override
			public void onError(Request request, Exception error, int errorCode) {
				mLoadingView.showFailed(errorCode);
				mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadRecommend(PaiFragment.this.pageNum, PaiFragment.this.pageType);
					}
				});
			}

			// Stops the refresh spinner for every response. Only ret 0 on page 1 updates the
			// header: it posts a type-1 PaiDataEvent carrying the whole entity, shows each section
			// whose list is non-null, leaves a section with a null list as it was, and then
			// recomputes the header height because sections may have changed visibility.
			public void handleRecommend(PaiRecommendEntity entity){
				super.onSuccess(entity);
				swipeRefreshLayout.setRefreshing(false);
				if(entity.getRet() == 0){
					if(pageNum == 1){
						PaiDataEvent dataEvent = new PaiDataEvent();
						dataEvent.setType(1);
						dataEvent.setEntity(entity);
						MyApplication.getBus().post(dataEvent);
						/*若有广告*/
						List<PaiRecommendEntity.DataEntity.TopAdEntity> topAd = entity.getData().getTop_ad();
						if (topAd != null) {
							showTopAds(topAd);
						}
						/*若有话题*/
						List<PaiRecommendEntity.DataEntity.TopicsEntity> topics = entity.getData().getTopics();
						if (topics != null) {
							boolean closeTopicsCover = entity.getData().isClose_topics_cover();
							showTopics(topics, closeTopicsCover);
						}
						/*若有热门*/
						List<PaiRecommendEntity.DataEntity.BarEntity> bar = entity.getData().getBar();
						if (bar != null) {
							showHotBars(bar);
						}
						updateHeaderHeight();
						mLoadingView.dismissLoadingView();
					}
				}else {
					mLoadingView.showFailed(entity.getRet());
					mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadRecommend(PaiFragment.this.pageNum, PaiFragment.this.pageType);
						}
					});
				}
			}
		});
	}

	/**
	 * An empty list hides the ad area. Otherwise the adapter is reused and the carousel gets the
	 * item count. With more than one ad, the carousel uses pager type 1 and shows the dot
	 * indicator; with a single ad it uses type 0 and hides the dots. For example, 3 ads give type
	 * 1 with dots and 1 ad gives type 0 without them, and startCycle runs in both cases.
	 */
	private void showTopAds(List<PaiRecommendEntity.DataEntity.TopAdEntity> topAdEntities) {

		if (topAdEntities.size() == 0) {
			rlAd.setVisibility(View.GONE);
		} else {
			rlAd.setVisibility(View.VISIBLE);
			if (topAdAdapter == null) {
				topAdAdapter = new TopAdAdapter(context);
			}
			topAdAdapter.setData(topAdEntities);

			cycleViewPager.setAdapter(topAdAdapter);
			cycleViewPager.setItemCount(topAdEntities.size());
			indicator.setViewPager(cycleViewPager);
			if (topAdEntities.size() > 1) {
				cycleViewPager.setPagerType(1);
				indicator.setVisibility(View.VISIBLE);
				indicator.setViewPager1(cycleViewPager);
			} else {
				cycleViewPager.setPagerType(0);
				indicator.setVisibility(View.GONE);
			}
			cycleViewPager.startCycle();
		}
	}

	/**
	 * The horizontal layout manager and the adapter are attached only on the first non-empty list;
	 * later calls just swap the data and the cover flag. An empty list hides the section together
	 * with its divider.
	 */
	private void showTopics(List<PaiRecommendEntity.DataEntity.TopicsEntity> topics, boolean closeTopicsCover) {
		if (topics.size() == 0) {
			llRecommendTopic.setVisibility(View.GONE);
			dividerRecommend.setVisibility(View.GONE);
		} else {
			llRecommendTopic.setVisibility(View.VISIBLE);
			dividerRecommend.setVisibility(View.VISIBLE);
			if (topicAdapter == null) {
				topicAdapter = new TopicAdapter(context);
				LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
				rvTopic.setLayoutManager(layoutManager);
				rvTopic.setAdapter(topicAdapter);
			}
			topicAdapter.setData(topics);
			topicAdapter.setCloseTopicsCover(closeTopicsCover);
		}
	}

	/**
	 * Unlike showTopics, this creates the adapter and sets the data even for an empty list; the
	 * hot section and the tab placeholder hide and show together.
	 */
	private void showHotBars(List<PaiRecommendEntity.DataEntity.BarEntity> bars) {
		if (bars.size() == 0) {
			llRecommendHot.setVisibility(View.GONE);
			tabHold.setVisibility(View.GONE);
		} else {
			llRecommendHot.setVisibility(View.VISIBLE);
			tabHold.setVisibility(View.VISIBLE);
		}
		if (hotAdapter == null) {
			hotAdapter = new HotBarAdapter(context);
			LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			rvHot.setLayoutManager(layoutManager);
			rvHot.setAdapter(hotAdapter);
		}
		hotAdapter.setData(bars);
	}

	// Disables pull-to-refresh while the given view is being dragged
	private void bindSwipeTouch(ViewGroup vg) {
		// Returning false leaves the event unconsumed, so the view still scrolls normally; refresh
		// is re-enabled on ACTION_UP or ACTION_CANCEL.
		vg.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						if (swipeRefreshLayout.isEnabled()) {
							swipeRefreshLayout.setEnabled(false);
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						swipeRefreshLayout.setEnabled(true);
						break;
				}
				return false;
			}
		});
	}

	/**
	 * Adds up the layout-param heights of the header parts that are VISIBLE, so GONE and INVISIBLE
	 * parts count as zero. It uses the heights set in the layout params, such as the banner's 327
	 * px on a 1080 px screen, not the measured heights.
	 */
	private int computeHeaderHeight() {
		int height = 0;
		if (rlAd.getVisibility() == View.VISIBLE) {
			height += rlAd.getLayoutParams().height;
		}
		if (llBlock.getVisibility() == View.VISIBLE) {
			height += llBlock.getLayoutParams().height;
		}
		if (dividerBlock.getVisibility() == View.VISIBLE) {
			height += dividerBlock.getLayoutParams().height;
		}
		if (llRecommendTopic.getVisibility() == View.VISIBLE) {
			height += llRecommendTopic.getLayoutParams().height;
		}
		if (dividerRecommend.getVisibility() == View.VISIBLE) {
			height += dividerRecommend.getLayoutParams().height;
		}
		if (llRecommendHot.getVisibility() == View.VISIBLE) {
			height += llRecommendHot.getLayoutParams().height;
		}
		if (tabLayout.getVisibility() == View.VISIBLE) {
			height += tabLayout.getLayoutParams().height;
		}
		if (tabHold.getVisibility() == View.VISIBLE) {
			height += tabHold.getLayoutParams().height;
		}
		if (dividerTab.getVisibility() == View.VISIBLE) {
			height += dividerTab.getLayoutParams().height;
		}
		return height;
	}

	/**
	 * On each resume it recounts uploads, restarts the banner if it is visible, and reloads the
	 * avatar for the current login state.
	 */
	@Override public void onResume() {
		super.onResume();
		refreshUploadState();
		startBannerCycle();
		refreshIcon();
	}

	/**
	 * Bus receiver for publish state changes; it only recounts the upload badge.
	 */
	public void onEvent(PublishStateEvent event) {
		refreshUploadState();
	}

	/**
	 * Bus receiver for upload progress; it recounts the badge in the same way.
	 */
	public void onEvent(PublishProgressEvent event) {
		refreshUploadState();
	}

	/**
	 * While UpLoadService is running, it counts this user's publish rows that have a video, are in
	 * state 1 or 2, and have a valid video URL; the badge shows that count or hides at zero. For
	 * example, three rows in states 1, 2 and 3, each with a valid video URL, give a badge of 2.
	 * When the service is not running, the badge is hidden.
	 */
	private void refreshUploadState() {
		if (DeviceUtils.isServiceRunning(context,UpLoadService.class.getName())) {
			int size = 0;
			// Selects the rows for the current user id, ordered by ascending id; the else branch
			// runs the same query again.
			List<Pai_PublishEntity> publishEntities =
					UserDbHelper.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()))
							.orderAsc(Pai_PublishEntityDao.Properties.Id).list();
			if (publishEntities != null) {
				for (Pai_PublishEntity publishEntity : publishEntities) {
					if (publishEntity.getVideo() != null &&
							(publishEntity.getState() == 1 || publishEntity.getState() == 2)) {
						if (UrlUtils.isValid(publishEntity.getPublishVideoEntity().getUrl())) {
							++size;
						}
					}
				}
			}
			if (size <= 0) {
				if (rlUpload != null) {
					rlUpload.setVisibility(View.GONE);
				}
			} else {
				if (rlUpload != null) {
					rlUpload.setVisibility(View.VISIBLE);
				}
				if (tvUploadSize != null) {
					tvUploadSize.setText("" + size);
				}
			}
		}else {
			if (rlUpload != null) {
				rlUpload.setVisibility(View.GONE);
			}
			// The upload service is not running, so unfinished uploads are marked with state 4
			List<Pai_PublishEntity> publishEntities =
					UserDbHelper.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()))
							.orderAsc(Pai_PublishEntityDao.Properties.Id).list();
			if (publishEntities != null) {
				for (Pai_PublishEntity publishEntity : publishEntities) {
					if (publishEntity.getState() == 1 || publishEntity.getState() == 2){
						publishEntity.setState(4);
						UserDbHelper.getPaiPublishDao().update(publishEntity);
					}
				}
			}
		}
	}


	/**
	 * Resets the avatar to the bundled resource, using the package name as the URI host, then runs
	 * the same refresh as pull-to-refresh once that listener exists.
	 */
	public void onEventMainThread(PaiIconEvent event) {
		String iconUri = "res://" + getActivity().getPackageName() + "/2131558787";
		ImageLoader.loadImage(sdv_icon_pai,Uri.parse(iconUri));
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Lets other components trigger a full refresh over the bus; it does nothing before
	 * initSwipeRefresh has set the listener.
	 */
	public void onEventMainThread(PaiRefreshEvent event) {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Paired with the register call in initListeners; after this no bus events reach the fragment.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		MyApplication.getBus().unregister(this);
	}

	/**
	 * Returns early if either view is unbound. If the header is not fully collapsed, it jumps back
	 * to the top and runs a full refresh; if it is fully collapsed, only the current pager page
	 * refreshes. For example, with maxScrollY 600, a scrollY of 200 is reset to 0 and triggers a
	 * full refresh, while a scrollY of 600 refreshes only the page.
	 */
	public void refreshContent(){
		if (slRoot == null || swipeRefreshLayout == null) {
			return;
		}
		if (slRoot.getScrollY() < slRoot.getMaxScrollY()) {
			slRoot.stopScroll();
			slRoot.setScrollY(0);
		}
		LogUtils.d("sl root scrollY===>" + slRoot.getScrollY());
		if (slRoot.getScrollY() == 0) {
			swipeRefreshLayout.setRefreshing(true);
			// The refresh starts 300 ms after setRefreshing(true) has shown the spinner.
			swipeRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshListener.onRefresh();
				}
			}, 300);
		} else {
			if (viewPager == null) {
				return;
			}
			// Any item other than 0 maps to page 1, matching the two tab titles.
			if (viewPager.getCurrentItem() == 0) {
				pagerAdapter.refreshPage(0);
			} else {
				pagerAdapter.refreshPage(1);
			}
		}
	}

	/**
	 * Checks the carousel's own visibility, not that of rlAd, and does nothing while the carousel
	 * is unbound.
	 */
	private void startBannerCycle() {
		if (cycleViewPager != null && cycleViewPager.getVisibility() == View.VISIBLE) {
			cycleViewPager.startCycle();
		}
	}

	private void stopBannerCycle() {
		if (cycleViewPager != null && cycleViewPager.getVisibility() == View.VISIBLE) {
			cycleViewPager.stopCycle();
		}
	}

	/**
	 * Stops the carousel while the fragment is paused; onResume restarts it.
	 */
	@Override public void onPause() {
		super.onPause();
		stopBannerCycle();
	}

	/**
	 * Hiding a fragment with show/hide does not call onPause, so the cycle is stopped and started
	 * here as well.
	 */
	@Override public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			stopBannerCycle();
		} else {
			startBannerCycle();
		}
	}

	/**
	 * Uses the same scroll test as refreshContent, but when the header is fully collapsed it
	 * scrolls the current page back to the top instead of refreshing it.
	 */
	public void scrollAndRefresh(){
		if (slRoot.getScrollY() < slRoot.getMaxScrollY()) {
			slRoot.stopScroll();
			slRoot.setScrollY(0);
		}
		LogUtils.d("sl root scrollY===>" + slRoot.getScrollY());
		if (slRoot.getScrollY() == 0) {
			swipeRefreshLayout.setRefreshing(true);
			swipeRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshListener.onRefresh();
				}
			}, 300);
		} else {
			if (viewPager == null) {
				return;
			}
			if (viewPager.getCurrentItem() == 0) {
				pagerAdapter.scrollPageToTop(0);
			} else {
				pagerAdapter.scrollPageToTop(1);
			}
		}
	}
}
