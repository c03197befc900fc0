/*
 * Lists countries by name and dialing prefix in a RecyclerView and reports a tapped row to a
 * CountrySelectListener. Callers fill the list with replaceCountries or empty it with
 * clearCountries. Both change the adapter's own list and then refresh the whole view. Each bind
 * attaches a click handler that hands back the country object for that row.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.login.CountryDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CountrySearchAdapter extends RecyclerView.Adapter<CountrySearchAdapter.CountryItemViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<CountryDetailEntity> countries;
    public CountrySelectListener listener;

    public CountrySearchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list starts empty, so getItemCount returns 0 before any data arrives.
        this.countries = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call; a null argument makes addAll throw.
     */
    public void replaceCountries(List<CountryDetailEntity> countries) {
        this.countries.clear();
        this.countries.addAll(countries);
        notifyDataSetChanged();
    }

    public void clearCountries() {
        this.countries.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CountrySearchAdapter.CountryItemViewHolder viewHolder, int position) {
        try {
            // If reading the row fails, the error is printed and the recycled row keeps whatever
            // text it showed before.
            final CountryDetailEntity country = countries.get(position);
            viewHolder.nameText.setText(country.getCountry());
            viewHolder.codeText.setText(country.getMobile_prefix());
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setListener must have been called before a row is tapped.
                    listener.onCountrySelected(country);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CountryItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_search_country_detail, parent, false);
        CountryItemViewHolder holder = new CountryItemViewHolder(view);
        return holder;
    }

    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    public class CountryItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public TextView codeText;

        public CountryItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            codeText = (TextView) itemView.findViewById(R.id.tv_country_code);
            nameText = (TextView) itemView.findViewById(R.id.tv_country_name);
        }
    }

    public interface CountrySelectListener {
        void onCountrySelected(CountryDetailEntity selectedCountry);
    }
}
