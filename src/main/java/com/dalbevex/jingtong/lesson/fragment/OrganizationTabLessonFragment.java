/*
 * Shows an organization's course tab: a count label and a scroll list of KCInfo items, both fed
 * from one in-memory list. The view is inflated once and reused, while the ButterKnife binding is
 * redone on every onCreateView and released in onDestroyView, so those two calls must stay paired.
 */
package com.dalbevex.jingtong.lesson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.lesson.adapter.OrganizationTabLessonListViewAdapter;
import com.dalbevex.jingtong.lesson.domain.KCInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构页“相关课程”标签
 */
public class OrganizationTabLessonFragment extends Fragment {

    @BindView(R.id.tv_lesson_count)
    TextView tvLessonCount;
    @BindView(R.id.ll_lesson)
    ScrollListView llLesson;
    Unbinder unbinder;
    private View rootView;
    /**
     * Single source for both the count text and the adapter; the adapter is given this same list
     * reference.
     */
    private List<KCInfo> kcInfoList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeping rootView across view destruction means the fragment reuses the inflated layout
        // instead of inflating again when its view is re-created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.organization_tab_lesson_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // The count is shown in parentheses, e.g. a list of 3 courses gives "(3)"; it is computed
        // once here, so later changes to the list do not update it.
        tvLessonCount.setText("(" + kcInfoList.size() + ")");
        llLesson.setAdapter(new OrganizationTabLessonListViewAdapter(kcInfoList));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds them again to the kept rootView.
        unbinder.unbind();
    }
}
