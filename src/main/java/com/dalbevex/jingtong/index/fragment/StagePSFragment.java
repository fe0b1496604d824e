/*
 * Shows the primary-school grade choices 一年级 to 六年级 as six image buttons and reports taps to the
 * hosting IndexStageChoiceActivity. onActivityCreated finds the buttons, tags each with stage 小学
 * and its grade, and sets listeners that leave only the tapped button selected. Once init is set,
 * onVisibleLoad clears all six selections and calls onUnSelected on the activity. Adding a grade
 * means a new field, its tags, a list entry and a line in cleanSeleted.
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

public class StagePSFragment extends VisibleFragment {

   private View rootView;
    //阶段选择等级
    private ImageView ps_g1;
    private ImageView ps_g2;
    private ImageView ps_g3;
    private ImageView ps_g4;
    private ImageView ps_g5;
    private ImageView ps_g6;
    private List<ImageView> views;
    private boolean init=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stage_ps_fragment, null);
        }
        // A cached root can still be attached from an earlier onCreateView, and a View can have
        // only one parent, so it is removed from that parent first.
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
        // init becomes true only at the end of initView; before that the six fields are null and
        // cleanSeleted would throw.
        if(init){
            cleanSeleted();
            ((IndexStageChoiceActivity)getActivity()).onUnSelected();
        }
    }
    //初始化views
    private void initView(){
        if(views==null)
            views=new ArrayList<>();
        // The lookups go through the activity's view hierarchy, so these ids must be present there
        // once the fragment's layout is attached. Any null result makes the setTag calls below
        // throw NullPointerException.
        ps_g1=(ImageView)getActivity().findViewById(R.id.ps_g1);
        ps_g2=(ImageView)getActivity().findViewById(R.id.ps_g2);
        ps_g3=(ImageView)getActivity().findViewById(R.id.ps_g3);
        ps_g4=(ImageView)getActivity().findViewById(R.id.ps_g4);
        ps_g5=(ImageView)getActivity().findViewById(R.id.ps_g5);
        ps_g6=(ImageView)getActivity().findViewById(R.id.ps_g6);

        ps_g1.setTag(R.id.stage_choice_stage,"小学");
        ps_g1.setTag(R.id.stage_choice_grade,"一年级");

        ps_g2.setTag(R.id.stage_choice_stage,"小学");
        ps_g2.setTag(R.id.stage_choice_grade,"二年级");

        ps_g3.setTag(R.id.stage_choice_stage,"小学");
        ps_g3.setTag(R.id.stage_choice_grade,"三年级");

        ps_g4.setTag(R.id.stage_choice_stage,"小学");
        ps_g4.setTag(R.id.stage_choice_grade,"四年级");

        ps_g5.setTag(R.id.stage_choice_stage,"小学");
        ps_g5.setTag(R.id.stage_choice_grade,"五年级");

        ps_g6.setTag(R.id.stage_choice_stage,"小学");
        ps_g6.setTag(R.id.stage_choice_grade,"六年级");

        views.add(ps_g1);
        views.add(ps_g2);
        views.add(ps_g3);
        views.add(ps_g4);
        views.add(ps_g5);
        views.add(ps_g6);
        // Every button shares the same listener logic; the tapped view's own id and tags tell the
        // activity which grade was chosen.
        for(ImageView iv:views){
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all six before selecting v leaves a single selected button. A tap
                    // on ps_g4, for example, sends its id, 小学 and 四年级 to onSelected.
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
        ps_g1.setSelected(false);
        ps_g2.setSelected(false);
        ps_g3.setSelected(false);
        ps_g4.setSelected(false);
        ps_g5.setSelected(false);
        ps_g6.setSelected(false);
    }
}
