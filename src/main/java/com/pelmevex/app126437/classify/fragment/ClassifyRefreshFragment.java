package com.pelmevex.app126437.classify.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app126437.classify.entity.ClassifyBottomEntity;

/**
 * The refresh page of the classify bottom sheet, for the entry of its bottom entity, in a show
 * mode (1 and 2: the refresh modes; 3: a pin selection carried in, see setTopSelection). Its
 * arguments: "showMode", "bottomEntity", "topLocation", "topPosition", "isSelected"; it drives the
 * sheet through the sheet's handler. Its content is not part of this program: the page is empty.
 */
public class ClassifyRefreshFragment extends Fragment {

    public Handler handler;
    public ClassifyBottomEntity bottomEntity;
    public int showMode;
    public int topLocation = 1;
    public int topPosition = 0;
    public boolean isSelected;

    public static ClassifyRefreshFragment newInstance(Bundle bundle, Handler handler) {
        ClassifyRefreshFragment fragment = new ClassifyRefreshFragment();
        fragment.setArguments(bundle);
        fragment.handler = handler;
        if (bundle != null) {
            fragment.showMode = bundle.getInt("showMode");
            fragment.bottomEntity = (ClassifyBottomEntity) bundle.getSerializable("bottomEntity");
            Object location = bundle.getSerializable("topLocation");
            if (location instanceof Integer) {
                fragment.topLocation = (Integer) location;
            }
            Object position = bundle.getSerializable("topPosition");
            if (position instanceof Integer) {
                fragment.topPosition = (Integer) position;
            }
            fragment.isSelected = bundle.getBoolean("isSelected");
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void setBottomEntity(ClassifyBottomEntity bottomEntity) {
        this.bottomEntity = bottomEntity;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setTopSelection(int topLocation, int topPosition, boolean isSelected) {
        this.topLocation = topLocation;
        this.topPosition = topPosition;
        this.isSelected = isSelected;
    }

    /** Shows the page again for the current entity and mode; the page has no content of its own. */
    public void refresh() {
    }
}
