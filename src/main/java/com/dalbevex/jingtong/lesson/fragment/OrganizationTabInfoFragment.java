/*
 * Shows a text block, a three-column image grid and a toggle link, binding them through
 * ButterKnife. onCreateView inflates the layout once, keeps it in rootView and returns it again on
 * later calls, but binds the views and reruns initView every time, so each pass installs a fresh
 * empty grid adapter. onDestroyView releases the bindings, which is why binding must repeat on
 * every onCreateView.
 */
package com.dalbevex.jingtong.lesson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.lesson.adapter.OrganizationImagesGridViewAdapter;

import java.util.ArrayList;

public class OrganizationTabInfoFragment extends Fragment {

    @BindView(R.id.gl_tese)
    GridLayout glTese;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.gv_images)
    GridView gvImages;
    Unbinder unbinder;
    private View rootView;

    /**
     * Current max line count for tvInfo; 3 is the collapsed value that onViewClicked tests
     * against.
     */
    private int infoLines = 3;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView==null){
            rootView = inflater.inflate(R.layout.organization_tab_info_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        gvImages.setAdapter(new OrganizationImagesGridViewAdapter(new ArrayList()));
        gvImages.setNumColumns(3);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_open)
    public void onViewClicked() {
        // Toggle between collapsed (3 lines) and expanded text
        if (infoLines==3){
            // Any value other than 3 counts as expanded, so the first click sets 65535 and the
            // next click returns to 3.
            infoLines = 65535;
            tvInfo.setMaxLines(infoLines);
        }else {
            infoLines = 3;
            tvInfo.setMaxLines(infoLines);
        }
    }
}
