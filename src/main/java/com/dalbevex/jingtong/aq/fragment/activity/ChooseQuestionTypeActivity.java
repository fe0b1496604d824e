/*
 * Shows question categories in a list and the selected category's subcategories in a three-column
 * grid, and returns the choice to AskQuestActivity through EventBus. The list data is
 * JingTongApplication.instance.questTypeInfoList. When an EventMsg extra is present, initData
 * preselects its type, turned into a position by subtracting one, and toLoadRVData preselects the
 * subcategory whose label description matches. Taps in either view update msg, which is posted
 * only when the return icon is tapped. While the list is null, toLoadRVData retries through a
 * Handler after 500 ms, and onDestroy removes any pending retry.
 */
package com.dalbevex.jingtong.aq.fragment.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.adapter.QuestionTypeListViewAdapter;
import com.dalbevex.jingtong.aq.fragment.adapter.QuestionTypeRecyclerViewAdapter;
import com.dalbevex.jingtong.aq.fragment.domain.QuestTypeInfo;
import com.dalbevex.jingtong.aq.fragment.domain.QuestionSubclassInfo;
import com.dalbevex.jingtong.aq.fragment.event.EventMsg;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:提问类型
 */
public class ChooseQuestionTypeActivity extends BaseActivity {

    @BindView(R.id.user_info_tv_title)
    TextView toolbar_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.lv_type)
    ListView lv_type;
    @BindView(R.id.rv_item_for_type)
    RecyclerView rv_item_for_type;

    private QuestionTypeListViewAdapter lv_adapter;
    /**
     * Same list object as the application's; it may be null, a case toLoadRVData handles.
     */
    private List<QuestTypeInfo> lv_list;
    /**
     * Subcategories of the category currently shown; grid click positions index into it.
     */
    private List<QuestionSubclassInfo> rv_list;
    private QuestionTypeRecyclerViewAdapter rv_adapter;
    /**
     * Created by initHandler and cleared in onDestroy; used only for the delayed retry in
     * toLoadRVData.
     */
    private Handler mHandler;
    /**
     * Most recent retry message built by toLoadRVData.
     */
    Message mg = null;
    /**
     * Result built from the user's taps and posted when the return icon is clicked.
     */
    private EventMsg msg;
    /**
     * Incoming selection, read only to preselect items.
     */
    private EventMsg classifyEvent;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_choose_question_type;
    }

    @Override
    protected void initView() {
        initFindBar();
        getIntentData();
        // The toolbar's right button has no use on this screen.
        btn_right.setVisibility(View.GONE);
        toolbar_title.setText(CommonUtil.getString(R.string.question_type));
        msg = new EventMsg();

        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_item_for_type.setLayoutManager(gridLayoutManager);
        // The grid starts empty and is filled by toLoadRVData.
        rv_adapter = new QuestionTypeRecyclerViewAdapter(rv_item_for_type.getContext(), new ArrayList<QuestionSubclassInfo>());
        rv_item_for_type.setAdapter(rv_adapter);
    }

    private void getIntentData() {
        classifyEvent = (EventMsg) getIntent().getSerializableExtra("event");
    }

    private void initFindBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            lp.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(lp);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        lv_list = JingTongApplication.instance.questTypeInfoList;
        lv_adapter = new QuestionTypeListViewAdapter(this, lv_list);
        lv_type.setAdapter(lv_adapter);
        // For example, an incoming type of 3 selects row 2 and loads that row's subcategories.
        if (classifyEvent != null) {
            lv_type.setSelection(classifyEvent.getType() - 1);
            lv_adapter.changeSelected(classifyEvent.getType() - 1);
            toLoadRVData(classifyEvent.getType() - 1);//设置rv的数据
            // msg starts as a copy of the incoming selection, so returning without any tap posts
            // the same choice back.
            msg.setType(classifyEvent.getType());
            msg.setTypedescript(classifyEvent.getTypedescript());

            msg.setLabel(classifyEvent.getLabel());
            msg.setLabeldescript(classifyEvent.getLabeldescript());
        }
        lv_adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        //lv_type的选择监听
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A list tap sets msg's type to the category's label, its type description to the
                // category's description, and its label to position plus one. The grid is then
                // reloaded from the category's label minus one, not from position.
                lv_adapter.changeSelected(position);
                msg.setLabel(position + 1);
                msg.setTypedescript(lv_list.get(position).getLabeldescript());
                msg.setType(lv_list.get(position).getLabel());
                toLoadRVData(lv_list.get(position).getLabel() - 1);//设置rv的数据
            }
        });

        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When msg has no type description, for example if no extra came in and nothing
                // was tapped, the first category's description is used, provided the list is not
                // empty.
                if (StringUtil.nil(msg.getTypedescript()) && lv_list.size() > 0) {
                    msg.setTypedescript(lv_list.get(0).getLabeldescript());
                }

                // AskQuestActivity.onEvent receives this on the main thread.
                EventBus.getDefault().post(msg);
                finish();
            }
        });

        rv_adapter.setOnItemClickLisenter(new QuestionTypeRecyclerViewAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
                // A grid tap sets only the label and label description; the type fields keep what
                // the list set.
                rv_adapter.changeSelected(position);
                msg.setLabel(rv_list.get(position).getLabel());
                msg.setLabeldescript(rv_list.get(position).getLabeldescript());
            }
        });
    }

    /**
     * position is a zero-based index into lv_list.
     */
    private void toLoadRVData(int position) {


        if (lv_list != null) {
            rv_list = lv_list.get(position).getSubclassInfoList();
            rv_adapter.clear();
            rv_adapter.add(rv_list);

            for (int i = 0; i < rv_list.size(); i++) {
                // Preselects the first subcategory whose description equals the incoming one. This
                // compares against classifyEvent, not the current msg.
                if (classifyEvent != null && classifyEvent.getLabeldescript().equals(rv_list.get(i).getLabeldescript())) {
                    rv_adapter.changeSelected(i);
                    rv_adapter.notifyDataSetChanged();
                    break;
                }
            }

        } else {
            // When the list is not available yet, a message with what 101 carrying the position is
            // scheduled 500 ms later, but only if the Handler already exists. Otherwise the
            // Handler is created and no message is sent on this call.
            mg = new Message();
            mg.what = 101;
            mg.obj = position;
            if (mHandler != null) {
                mHandler.sendMessageDelayed(mg, 500);
            } else {
                initHandler();
            }
        }
    }

    private void initHandler() {
        // Created at most once. handleMessage reruns toLoadRVData, which schedules itself again
        // while lv_list stays null.
        if (mHandler == null)
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int pos = (int) msg.obj;
                    if (msg.what == 101) {
                        toLoadRVData(pos);
                    }
                }
            };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes sure a Handler exists while the screen is visible, so later calls to toLoadRVData
        // can schedule a retry.
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing all callbacks and messages keeps a pending retry from running toLoadRVData
            // after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
