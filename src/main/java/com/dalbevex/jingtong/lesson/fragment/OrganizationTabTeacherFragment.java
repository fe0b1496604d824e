/*
 * Shows an organization's teacher tab as a scroll list whose adapter is built with no data. The
 * inflated root view is cached and reused across view re-creation, and ButterKnife is bound on
 * every onCreateView and unbound in onDestroyView.
 */
package com.dalbevex.jingtong.lesson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.lesson.adapter.OrganizationTabTeacherListViewAdapter;

/**
 * 机构页“名师风采”标签
 */
public class OrganizationTabTeacherFragment extends Fragment {

    @BindView(R.id.lv_teacher)
    ScrollListView lvTeacher;
    Unbinder unbinder;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.organization_tab_teacher_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // A new adapter instance is set each time the view is created, even when the cached
        // rootView is reused.
        lvTeacher.setAdapter(new OrganizationTabTeacherListViewAdapter());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind done in every onCreateView; the next onCreateView binds again.
        unbinder.unbind();
    }
}
