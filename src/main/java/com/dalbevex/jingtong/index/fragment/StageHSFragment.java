/*
 * Shows the senior-high grade choices 高一, 高二 and 高三 as three image buttons and reports taps to the
 * hosting IndexStageChoiceActivity. onActivityCreated finds the buttons in the cached root, tags
 * each with stage 高中 and its grade, and sets listeners that leave only the tapped button selected.
 * After that setup, onVisibleLoad clears every selection and calls onUnSelected on the activity.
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

public class StageHSFragment extends VisibleFragment {
    private View rootView;
    //阶段选择等级
    private ImageView hs_g1;
    private ImageView hs_g2;
    private ImageView hs_g3;
    private List<ImageView> views;
    private boolean init = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stage_hs_fragment, null);
        }
        // The root is inflated once and cached. A cached root may still be attached to its old
        // parent, and a View can have only one parent, so it is detached here before it is
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void onVisibleLoad() {
        // init stays false until initView has found the buttons. This guard keeps cleanSeleted
        // from dereferencing null fields before then.
        if(init){
            cleanSeleted();
            ((IndexStageChoiceActivity)getActivity()).onUnSelected();
        }
    }

    //初始化views
    private void initView(){
        if(views==null)
            views=new ArrayList<>();

        // Looked up inside this fragment's own rootView; a missing id returns null and the setTag
        // calls below throw.
        hs_g1=(ImageView)rootView.findViewById(R.id.hs_g1);
        hs_g2=(ImageView)rootView.findViewById(R.id.hs_g2);
        hs_g3=(ImageView)rootView.findViewById(R.id.hs_g3);

        hs_g1.setTag(R.id.stage_choice_stage,"高中");
        hs_g1.setTag(R.id.stage_choice_grade,"高一");

        hs_g2.setTag(R.id.stage_choice_stage,"高中");
        hs_g2.setTag(R.id.stage_choice_grade,"高二");

        hs_g3.setTag(R.id.stage_choice_stage,"高中");
        hs_g3.setTag(R.id.stage_choice_grade,"高三");

        views.add(hs_g1);
        views.add(hs_g2);
        views.add(hs_g3);

        for(ImageView iv:views){
           iv.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Clearing all three first leaves only the tapped button selected. The id and
                   // both tags then go to the activity, whose cast throws ClassCastException if
                   // the host is not an IndexStageChoiceActivity.
                   cleanSeleted();
                   v.setSelected(true);
                   ((IndexStageChoiceActivity)getActivity()).onSelected(
                           v.getId(),
                           (String)v.getTag(R.id.stage_choice_stage),
                           (String)v.getTag(R.id.stage_choice_grade));
               }
           });
        }
        init=true;

    }

    //复位所有view的setSelected()
    private void cleanSeleted(){
        hs_g1.setSelected(false);
        hs_g2.setSelected(false);
        hs_g3.setSelected(false);
    }
}
