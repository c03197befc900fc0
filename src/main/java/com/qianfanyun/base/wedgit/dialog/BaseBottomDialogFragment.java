package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog shown as a fragment, usually at the bottom of the screen: its layout (getLayoutId) is
 * inflated as the view root (getViewRoot), then initView, initListener and initData run;
 * setDialogWindow sets up the dialog's window each time it is shown.
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {

    private View viewRoot;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /** Sets the window's place, size and behaviour. */
    public abstract void setDialogWindow(Dialog dialog);

    public View getViewRoot() {
        return viewRoot;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewRoot = inflater.inflate(getLayoutId(), container, false);
        initView();
        initListener();
        initData();
        return viewRoot;
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogWindow(getDialog());
    }
}
