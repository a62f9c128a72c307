package com.bradaria.course.ui.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.core.ui.base.BaseFragment;

/**
 * Base of the schedule page: the subclass inflates its view in createView and looks its views up
 * in initViews, once the view and the host activity are there.
 */
public abstract class BaseNewFragment extends BaseFragment {
    protected Activity activity;
    private View rootView;

    @Nullable
    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        rootView = createView(inflater, container);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
