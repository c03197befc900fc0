package com.pelmevex.app126437.classify.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.classify.entity.ClassifyBottomEntity;

/**
 * The manage page of the classify bottom sheet, for the entry of its bottom entity (argument
 * "bottomEntity"); it drives the sheet through the sheet's handler: refresh (message 3: the sheet
 * posts the manage event) and cancel (message 0: the sheet closes).
 */
public class ClassifyManagerFragment extends Fragment {

    public Handler handler;
    public ClassifyBottomEntity bottomEntity;

    public static ClassifyManagerFragment newInstance(Bundle bundle, Handler handler) {
        ClassifyManagerFragment fragment = new ClassifyManagerFragment();
        fragment.setArguments(bundle);
        fragment.handler = handler;
        if (bundle != null) {
            fragment.bottomEntity = (ClassifyBottomEntity) bundle.getSerializable("bottomEntity");
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_manager, container, false);
        view.findViewById(R.id.tv_manage_refresh).setOnClickListener(v -> handler.sendEmptyMessage(3));
        view.findViewById(R.id.tv_manage_cancel).setOnClickListener(v -> handler.sendEmptyMessage(0));
        return view;
    }

    public void setBottomEntity(ClassifyBottomEntity bottomEntity) {
        this.bottomEntity = bottomEntity;
    }
}
