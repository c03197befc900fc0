package com.qianfanyun.base.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Property delegate for a fragment's view binding: the binding is made by the given function on first
 * read, and made again when the fragment's view has been made anew.
 */
public class FragmentBindingDelegate<T> implements ReadOnlyProperty<Fragment, T> {

    private final Function0<? extends T> creator;
    private T binding;
    private View boundView;

    public FragmentBindingDelegate(Function0<? extends T> creator) {
        this.creator = creator;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        View view = thisRef.getView();
        if (binding == null || (view != null && view != boundView)) {
            binding = creator.invoke();
            boundView = view;
        }
        return binding;
    }
}
