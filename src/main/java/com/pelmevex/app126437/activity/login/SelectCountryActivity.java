/*
 * Keeps the full downloaded country list in memory and shows a filtered copy through
 * CountrySearchAdapter. init builds the views and listeners, then starts loadCountries. Both a
 * text change and a successful load run filter over the current search text. As a result, the list
 * shown follows what is typed, even if typing began before the data arrived.
 */
package com.pelmevex.app126437.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.adapter.CountrySearchAdapter;
import com.pelmevex.app126437.entity.login.CountryDetailEntity;
import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.DefaultBus;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The country and region list of the phone forms. Typing filters it by name or dialing prefix;
 * picking one posts it on the application bus (the forms' onEvent(CountryDetailEntity)) and
 * closes the list.
 */
public class SelectCountryActivity extends BaseActivity {

    public CountrySearchAdapter adapter;
    public EditText searchEdit;
    /**
     * The full, unfiltered list from the last successful load. filter only reads it, and onSuc
     * replaces its contents in place.
     */
    public List<CountryDetailEntity> allCountries = new ArrayList<>();

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_country);
        setSlideBack();
        searchEdit = findViewById(R.id.et_search_country);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new CountrySearchAdapter(this);
        adapter.setListener(new CountrySearchAdapter.CountrySelectListener() {
            @Override
            public void onCountrySelected(CountryDetailEntity selectedCountry) {
                DefaultBus.post(selectedCountry);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.rl_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so surrounding spaces are ignored and a query made only of
                // spaces shows the whole list.
                filter(s.toString().trim());
            }
        });
        loadCountries();
    }

    private void loadCountries() {
        // The loading view is shown before the request. Of the callbacks below, onFail leaves it
        // in its failed state and both onOtherRet and onSuc dismiss it.
        mLoadingView.showLoading(false);
        RetrofitManager.getInstance().create(InitService.class).getCountries().enqueue(new ApiCallback<BaseEntity<List<CountryDetailEntity>>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<List<CountryDetailEntity>>> call, Throwable t, int httpCode) {
                mLoadingView.showFailed(false, httpCode);
                // Tapping the failure view repeats the whole load, including the loading
                // indicator.
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCountries();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<List<CountryDetailEntity>> entity, int ret) {
                // A non-success ret only hides the loader and leaves allCountries as it was. On a
                // first load the list therefore stays empty.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<List<CountryDetailEntity>> entity) {
                mLoadingView.dismissLoadingView();
                // The list is cleared before adding, so a retried load replaces the data rather
                // than appending to it. Null data leaves the list empty.
                allCountries.clear();
                if (entity.getData() != null) {
                    allCountries.addAll(entity.getData());
                }
                // Re-applies whatever is already typed, so text entered during the load still
                // filters the new list.
                filter(searchEdit.getText().toString().trim());
            }
        });
    }

    private void filter(String query) {
        // An empty query shows the full list rather than a filtered copy.
        if (query.isEmpty()) {
            adapter.replaceCountries(allCountries);
            return;
        }
        List<CountryDetailEntity> matches = new ArrayList<>();
        for (CountryDetailEntity country : allCountries) {
            // contains is case-sensitive and matches anywhere in the string. For example, the
            // query "44" keeps a country whose prefix is 44 or 244, and also one whose name
            // contains "44".
            if (country.getCountry().contains(query) || country.getMobile_prefix().contains(query)) {
                matches.add(country);
            }
        }
        // When nothing matches, the adapter is emptied through clearCountries instead of receiving
        // an empty list through replaceCountries.
        if (matches.isEmpty()) {
            adapter.clearCountries();
        } else {
            adapter.replaceCountries(matches);
        }
    }
}
