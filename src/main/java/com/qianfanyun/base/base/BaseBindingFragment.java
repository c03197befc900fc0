/*
 * Sets up a fragment's binding, view model and loading cover while its view is being made, before
 * any subclass code runs. onCreateView reads the type arguments from the class hierarchy and calls
 * inflate by reflection. It then gets the view model and returns a FrameLayout that wraps the
 * binding root. onViewCreated calls initView, so binding, mViewModel and mLoadingView are all set
 * by the time initView runs.
 */
package com.qianfanyun.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.qianfanyun.base.wedgit.LoadingView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment whose view is a view binding VB (made by VB's static inflate) and whose data lives in
 * a view model VM (made for this fragment); both are found from the subclass's type arguments.
 * The loading cover (mLoadingView) lies over the binding's root. initView runs once the view is
 * made.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding, VM extends ViewModel> extends Fragment {

    public VB binding;
    public VM mViewModel;
    public LoadingView mLoadingView;
    public Context mContext;

    public abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // types[0] is VB and types[1] is VM, in the order BaseBindingFragment declares them.
        Type[] types = typeArguments();
        try {
            Class<VB> bindingClass = (Class<VB>) types[0];
            // Passing false keeps inflate from attaching the root to container, because the
            // returned FrameLayout is what gets attached.
            binding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the view binding of " + getClass().getName(), e);
        }
        // The fragment is the owner, so the same view model comes back when the fragment's view is
        // made again.
        mViewModel = new ViewModelProvider(this).get((Class<VM>) types[1]);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingView = new LoadingView(inflater.getContext());
        // It is added after the binding root, so it draws on top of it.
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private Type[] typeArguments() {
        Class<?> type = getClass();
        // The loop climbs until a class's generic superclass is BaseBindingFragment itself. For
        // example, with C extends B and B extends BaseBindingFragment<XBinding, XViewModel>, it
        // stops at B and yields XBinding and XViewModel.
        while (type != null && !(type.getGenericSuperclass() instanceof ParameterizedType
                && ((ParameterizedType) type.getGenericSuperclass()).getRawType() == BaseBindingFragment.class)) {
            type = type.getSuperclass();
        }
        if (type == null) {
            throw new IllegalStateException(getClass().getName() + " names no binding and view model types");
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments();
    }
}
