/*
 * Shows three preschool grade images as a single-choice group and reports each choice to the host
 * activity, which must be an IndexStageChoiceActivity because both callbacks cast to it. A tap
 * clears every image, selects the tapped one and calls onSelected with the view id and the stage
 * and grade tags. Each later visible load after setup clears the choice and calls onUnSelected.
 * initView must run before any click or reset, because cleanSeleted reads the three image fields
 * it sets.
 */
package com.dalbevex.jingtong.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.VisibleFragment;
import com.dalbevex.jingtong.index.activity.IndexStageChoiceActivity;

import java.util.ArrayList;
import java.util.List;

public class StageXQFragment extends VisibleFragment {
   private View rootView;
    //阶段选择等级
    private ImageView xq_g1;
    private ImageView xq_g2;
    private ImageView xq_g3;
    private List<ImageView> views;

    /**
     * Keeps onVisibleLoad from touching the image fields before initView has assigned them.
     */
    private boolean init = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached and reused whenever onCreateView runs again for this
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stage_xq_fragment, null);
        }
        // A cached view can still be attached to the previous container, and returning it without
        // detaching would make the framework throw when it adds the view again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The images are looked up through getActivity().findViewById, so this has to run once the
        // fragment's layout is attached to the activity, which is the case in onActivityCreated.
        initView();
    }

    @Override
    protected void onVisibleLoad() {
        if(init){
            cleanSeleted();
            ((IndexStageChoiceActivity)getActivity()).onUnSelected();
        }
    }

    //初始化views
    private void initView(){
        if(views==null)
            views=new ArrayList<>();

        xq_g1=(ImageView)getActivity().findViewById(R.id.xq_g1);
        xq_g2=(ImageView)getActivity().findViewById(R.id.xq_g2);
        xq_g3=(ImageView)getActivity().findViewById(R.id.xq_g3);

        // The tags are keyed by resource ids so that each image carries both values, and the click
        // handler reads them back as Strings.
        xq_g1.setTag(R.id.stage_choice_stage,"学前");
        xq_g1.setTag(R.id.stage_choice_grade,"小班");

        xq_g2.setTag(R.id.stage_choice_stage,"学前");
        xq_g2.setTag(R.id.stage_choice_grade,"中班");

        xq_g3.setTag(R.id.stage_choice_stage,"学前");
        xq_g3.setTag(R.id.stage_choice_grade,"大班");

        views.add(xq_g1);
        views.add(xq_g2);
        views.add(xq_g3);
        for(ImageView iv:views){
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first leaves exactly one image selected. For example, tapping xq_g3
                    // after xq_g1 leaves only xq_g3 selected.
                    cleanSeleted();
                    v.setSelected(true);
                    ((IndexStageChoiceActivity)getActivity()).onSelected(
                            v.getId(),
                            (String)v.getTag(R.id.stage_choice_stage),
                            (String)v.getTag(R.id.stage_choice_grade));

                }
            });
        }
        init = true;

    }

    //复位所有view的setSelected()
    private void cleanSeleted(){
        xq_g1.setSelected(false);
        xq_g2.setSelected(false);
        xq_g3.setSelected(false);
    }
}
