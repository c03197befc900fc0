/*
 * Wires a search box, category and area grids, a content list and a consumption list to
 * ClassifyService calls. The fields categoryId, keyword and area hold the current choice. Each
 * click that changes one of them calls loadEntries, which sends all three and rebuilds the grids
 * and the content rows from the reply. Content rows get one sub-adapter per entry, and a long
 * press maps the pressed row's position back into entries to open the manage sheet. Refresh
 * requests come back over the bus as ClassifyManageEvent, and a successful refresh reloads both
 * lists.
 */
package com.qianfan.classifyinfolib.fragments;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.pelmevex.app126437.classify.adapter.HouseKeepAdapter;
import com.pelmevex.app126437.classify.adapter.MyConsumeAdapter;
import com.pelmevex.app126437.classify.adapter.RecruitAdapter;
import com.pelmevex.app126437.classify.adapter.SearchClassifyAdapter;
import com.pelmevex.app126437.classify.adapter.SecondHouseAdapter;
import com.pelmevex.app126437.classify.adapter.SelectClassifyAdapter;
import com.pelmevex.app126437.classify.adapter.SingleSelectAdapter;
import com.pelmevex.app126437.classify.dialog.ClassifyBottomSheetDialog;
import com.pelmevex.app126437.classify.entity.CategoryDetailEntity;
import com.pelmevex.app126437.classify.entity.ClassifyBottomEntity;
import com.pelmevex.app126437.classify.entity.ClassifyHomeEntity;
import com.pelmevex.app126437.classify.entity.MyConsumeEntity;
import com.pelmevex.app126437.classify.entity.SearchCategoriesEntity;
import com.qianfan.classifyinfolib.api.ClassifyService;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;
import shared.base.common.event.classify.ClassifyManageEvent;

/**
 * The classified-information tab (module type category_message_native): a search box (the
 * categories that match, with their counts), the categories and the areas to choose from, the
 * entries of the choice as module rows (housekeeping, recruitment or second-hand house, by their
 * fields), and the signed-in user's consumption list. A long press on one of the user's own entries
 * opens the manage sheet, whose refresh puts the entry back at the top of the list.
 */
public class ClassifyHomeFragment extends BaseHomeFragment {

    public EditText etSearch;
    public RecyclerView rvSearch;
    public RecyclerView rvContent;
    public SelectClassifyAdapter categoryAdapter;
    public SingleSelectAdapter areaAdapter;
    public SearchClassifyAdapter searchAdapter;
    public DelegateAdapter contentAdapter;
    public MyConsumeAdapter consumeAdapter;
    /**
     * Made on the first long press on an own entry and reused after that.
     */
    public ClassifyBottomSheetDialog manageSheet;
    /** The entries shown, in their order. */
    public List<ClassifyHomeEntity.Entry> entries = new ArrayList<>();
    /**
     * 0 asks the service for every category, so the first load is unfiltered.
     */
    public int categoryId;
    /**
     * The trimmed text of the last search; it stays set after a search result is picked, so
     * entries are then filtered by both.
     */
    public String keyword = "";
    public String area = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the registration spans the fragment's whole
        // life rather than its view's.
        MyApplication.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void initViews() {
        View root = getViewRoot();
        etSearch = root.findViewById(R.id.et_search);
        RecyclerView rvCategory = root.findViewById(R.id.rv_category);
        RecyclerView rvArea = root.findViewById(R.id.rv_area);
        rvSearch = root.findViewById(R.id.rv_search);
        rvContent = root.findViewById(R.id.rv_content);
        RecyclerView rvConsume = root.findViewById(R.id.rv_consume);

        categoryAdapter = new SelectClassifyAdapter(R.layout.item_classify_select, new ArrayList<CategoryDetailEntity>());
        // Picking a category keeps the current keyword and area.
        categoryAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            categoryId = categoryAdapter.getData().get(position).id;
            loadEntries();
        });
        rvCategory.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvCategory.setAdapter(categoryAdapter);

        areaAdapter = new SingleSelectAdapter(R.layout.item_select_type, new ArrayList<String>());
        areaAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // The area's own text is sent as the area query.
            area = areaAdapter.getData().get(position);
            loadEntries();
        });
        rvArea.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvArea.setAdapter(areaAdapter);

        searchAdapter = new SearchClassifyAdapter(R.layout.item_classify_search, new ArrayList<SearchCategoriesEntity>());
        searchAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // A search hit's id becomes the category, and the result list is hidden before the
            // reload.
            categoryId = searchAdapter.getData().get(position).id;
            rvSearch.setVisibility(View.GONE);
            loadEntries();
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setAdapter(searchAdapter);
        // Only the IME search action is handled; returning false for other actions leaves them to
        // the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed so that surrounding spaces don't change the query.
                keyword = etSearch.getText().toString().trim();
                search();
                return true;
            }
            return false;
        });

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        // The row kinds share one view type (316) but not their layouts: each row keeps its own type.
        contentAdapter = new DelegateAdapter(layoutManager, false);
        rvContent.setAdapter(contentAdapter);
        final GestureDetector longPress = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View row = rvContent.findChildViewUnder(e.getX(), e.getY());
                if (row != null) {
                    // The adapter position is used as the index into entries; manage checks it
                    // against the bounds of entries.
                    manage(rvContent.getChildAdapterPosition(row));
                }
            }
        });
        rvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                longPress.onTouchEvent(e);
                // Returning false only observes the touch, so scrolling and row clicks go on as
                // usual.
                return false;
            }
        });

        consumeAdapter = new MyConsumeAdapter(getContext());
        rvConsume.setLayoutManager(new LinearLayoutManager(getContext()));
        rvConsume.setAdapter(consumeAdapter);
    }

    @Override
    public void lazyLoad() {
        loadEntries();
        loadConsume();
    }

    /** Loads the categories, the areas and the entries of the current category, keyword and area. */
    public void loadEntries() {
        // The server filters by all three fields at once; a failed call leaves the previous rows
        // on screen.
        RetrofitManager.getInstance().create(ClassifyService.class).getHome(categoryId, keyword, area)
                .enqueue(new ApiCallback<BaseEntity<ClassifyHomeEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ClassifyHomeEntity> response) {
                        ClassifyHomeEntity data = response.getData();
                        // The reply can arrive after the fragment has left its activity, and its
                        // views must not be touched then.
                        if (data == null || !isAdded()) {
                            return;
                        }
                        categoryAdapter.setNewData(data.categories);
                        areaAdapter.setNewData(data.areas);
                        // A null list becomes empty, so the rows are cleared instead of left
                        // stale.
                        entries = data.list == null ? new ArrayList<ClassifyHomeEntity.Entry>() : data.list;
                        List<DelegateAdapter.Adapter> rows = new ArrayList<>();
                        for (ClassifyHomeEntity.Entry entry : entries) {
                            // Row kind by fields: a position means recruitment, otherwise a price
                            // means second-hand house, otherwise housekeeping. Position is tested
                            // first, so an entry with both gets a recruitment row.
                            if (entry.getVarInList() != null && entry.getVarInList().getPosition() != null) {
                                rows.add(new RecruitAdapter(getContext(), entry));
                            } else if (entry.getVarInList() != null && entry.getVarInList().getPrice() != null) {
                                rows.add(new SecondHouseAdapter(getContext(), entry));
                            } else {
                                rows.add(new HouseKeepAdapter(getContext(), entry));
                            }
                        }
                        // One sub-adapter per entry, in the order of entries, which is what lets
                        // manage index entries by row position.
                        contentAdapter.setAdapters(rows);
                        // Set again, so no row is made from a view kept for the row once at its place.
                        rvContent.setAdapter(contentAdapter);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ClassifyHomeEntity> response, int ret) {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ClassifyHomeEntity>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** Shows the categories whose entries match the keyword, with how many match. */
    public void search() {
        RetrofitManager.getInstance().create(ClassifyService.class).search(keyword)
                .enqueue(new ApiCallback<BaseEntity<List<SearchCategoriesEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<SearchCategoriesEntity>> response) {
                        if (!isAdded()) {
                            return;
                        }
                        // The match list appears only after a successful reply.
                        searchAdapter.setNewData(response.getData());
                        rvSearch.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<SearchCategoriesEntity>> response, int ret) {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<SearchCategoriesEntity>>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** Shows the signed-in user's consumption list (nothing while signed out). */
    public void loadConsume() {
        // When signed out, this returns before any request, so the consumption views keep the
        // visibility the layout gives them.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // Cursor 0 asks for the first page.
        RetrofitManager.getInstance().create(ClassifyService.class).getConsume(0)
                .enqueue(new ApiCallback<BaseEntity<MyConsumeEntity.DataBean>>() {
                    @Override
                    public void onSuc(BaseEntity<MyConsumeEntity.DataBean> response) {
                        if (response.getData() == null || !isAdded()) {
                            return;
                        }
                        // The heading and the list become visible only once data has arrived.
                        getViewRoot().findViewById(R.id.tv_my_consume).setVisibility(View.VISIBLE);
                        getViewRoot().findViewById(R.id.rv_consume).setVisibility(View.VISIBLE);
                        consumeAdapter.setFeeds(response.getData().getFeed());
                        consumeAdapter.setFooterState(1107);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MyConsumeEntity.DataBean> response, int ret) {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MyConsumeEntity.DataBean>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** Opens the manage sheet on the entry of the row at position, when it is the signed-in user's own. */
    public void manage(int position) {
        // Returns quietly for a position outside entries, for a signed-out user, or for an entry
        // whose uid isn't the signed-in user's.
        if (position < 0 || position >= entries.size() || !UserManager.getInstance().isLogin()
                || entries.get(position).uid != UserManager.getInstance().getUid()) {
            return;
        }
        ClassifyBottomEntity bottomEntity = new ClassifyBottomEntity();
        bottomEntity.info_id = entries.get(position).getInfo_id();
        // The row position travels with the info id in the entity the sheet receives.
        bottomEntity.position = position;
        if (manageSheet == null) {
            manageSheet = new ClassifyBottomSheetDialog();
        }
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        manageSheet.showManage(getChildFragmentManager(), bottomEntity);
    }

    /** The manage sheet's refresh: the site puts the entry back at the top. */
    public void onEvent(ClassifyManageEvent event) {
        // Sends the info id carried by the event. On success, both lists reload so the refreshed
        // entry and any change in consumption show.
        RetrofitManager.getInstance().create(ClassifyService.class).refresh(event.infoId)
                .enqueue(new ApiCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(BaseEntity<Object> response) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getContext(), R.string.classify_refreshed, Toast.LENGTH_SHORT).show();
                        loadEntries();
                        loadConsume();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Object> response, int ret) {
                        if (isAdded()) {
                            // Any other return code shows the site's own message text.
                            Toast.makeText(getContext(), response.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Object>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
