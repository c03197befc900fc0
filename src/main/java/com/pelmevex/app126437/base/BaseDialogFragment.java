package com.pelmevex.app126437.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog shown as a fragment: its layout (getLayoutId) is inflated and bound (ButterKnife), then initView,
 * initListener and bindData run; configureWindow sets up the dialog's window each time it is shown.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    /** Sets the window's place, size, flags and animation. */
    public abstract void configureWindow(Dialog dialog);

    /** Shows the dialog's data in its views. */
    public abstract void bindData();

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
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        bindData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            configureWindow(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
