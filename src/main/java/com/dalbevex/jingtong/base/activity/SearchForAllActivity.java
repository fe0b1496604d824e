/*
 * Runs a search screen with one query bar, a stored search history, and four result categories
 * that each have their own endpoint and result fragment. The int field type (1 to 4) ties these
 * together: the tab buttons and the drop-down popup set it, and goToSearch uses it to pick the URL
 * and the request parameters. On a successful response, goToSearch picks fragments[type - 1] and
 * the button index type - 1. History is kept as one ';'-joined string under the "searchRecord"
 * preference, and it is mirrored in historyList and its grid adapter. Filter values reach the
 * activity through EventBus events and stay in fields until the next request is built.
 */
package com.dalbevex.jingtong.base.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.event.SearchNewsSelectEvent;
import com.dalbevex.jingtong.base.fragment.search.SearchAQFragment;
import com.dalbevex.jingtong.base.fragment.search.SearchLessonFragment;
import com.dalbevex.jingtong.base.fragment.search.SearchNewsFragment;
import com.dalbevex.jingtong.base.fragment.search.SearchOrganizationFragment;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.lesson.event.OrganizationConditionSelectEvent;
import com.dalbevex.jingtong.search.adapter.SearchHistoryGridViewAdapter;
import com.dalbevex.jingtong.search.adapter.SearchHotGridViewAdapter;
import com.dalbevex.jingtong.search.domain.HotSearchInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchForAllActivity extends BaseActivity {
    private static final String TAG = SearchForAllActivity.class.getSimpleName();

    @BindView(R.id.et_findbar)
    ClearEditText et_findbar;
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.tv_choose_type)
    TextView tv_choose_type;
    @BindView(R.id.tv_history_tip)
    TextView tv_history_tip;
    @BindView(R.id.gd_history)
    ScrollGridView gd_history;
    @BindView(R.id.img_clear_history)
    ImageView img_clear_history;
    @BindView(R.id.gd_hot_search)
    ScrollGridView gd_hot_search;
    @BindView(R.id.search_fragment)
    FrameLayout search_fragment;
    @BindView(R.id.tv_lesson)
    TextView tv_lesson;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.tv_aq)
    TextView tv_aq;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;

    /**
     * Each fragment gets its own code: entry i goes to fragments[i], so the lesson fragment gets 1
     * and the Q&A fragment gets 4.
     */
    private int[] requestCode = new int[]{1, 2, 3, 4};
    private BasePopupWindow ppw;
    private BaseAlertDialog clearDialog;
    private SearchHistoryGridViewAdapter historyAdapter;
    private SearchHotGridViewAdapter hotAdapter;
    /**
     * This list is the in-memory copy of the stored record. The grid adapter is given this same
     * list, and every change to it is followed by notifyDataSetChanged.
     */
    private List<String> historyList;
    private List<HotSearchInfo> hotList;
    /**
     * Holds the last text taken from the search bar or from a history cell. goToSearch sends it as
     * the "keywords" parameter.
     */
    public String keywords;
    private String sortInfo;
    private String typeInfo;
    private Handler mHandler;
    private int page;
    private int pagesize = 10;
    private float longitude;
    private float latitude;
    private Fragment currentFragment;
    private Fragment[] fragments;
    public String city;
    public String town;
    public String area;
    /**
     * classType, label and tag go out only for types 1 and 2. A value of zero or less is sent as
     * an empty string, so it adds no filter value.
     */
    public int classType;
    public int label;
    public int tag;
    /**
     * Sort id sent as "pxid". onSelectEvent keeps it at 1 or above.
     */
    public int pxid = 1;
    @BindView(R.id.ll_hot_search_and_history)
    LinearLayout ll_hot_search_and_history;
    /**
     * Selected category: 1, 2, 3 or 4. It decides the endpoint, the parameter set, and which
     * fragment and button show the result.
     */
    private int type = 1;
    /**
     * News category sent as "type" for type 3 only. Zero means no value is sent.
     */
    private int newsType = 0;
    /**
     * Static handle to the running screen. It is set in initView.
     */
    public static SearchForAllActivity instance =null;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search_for_all;
    }

    @Override
    protected void initView() {
        // The order of these calls matters: getLocSearchRecord must fill historyList before
        // initGridView hands it to the history adapter and isEmptyHistory reads its size.
        instance = this;
        EventBus.getDefault().register(this);
        getLocSearchRecord();
        initFindBar();
        initFragment();
        initGridView();
        initDialog();
        initPopupWindow();
    }

    private void initGridView() {
        // The history grid gets the list loaded from preferences. The hot grid starts with an
        // empty list.
        historyAdapter = new SearchHistoryGridViewAdapter(this, historyList);
        gd_history.setAdapter(historyAdapter);
        hotAdapter = new SearchHotGridViewAdapter(this, new ArrayList<HotSearchInfo>());
        gd_hot_search.setAdapter(hotAdapter);
        isEmptyHistory();
    }

    /**
     * Rebuilds historyList from the stored record by splitting on ';'. For example, "java;piano"
     * becomes ["java", "piano"] in the same order they were saved.
     */
    private void getLocSearchRecord() {
        historyList = new ArrayList<>();
        String record = SharedPreferenceUtil.getData("searchRecord");
        if (!StringUtil.nil(record)) {
            String[] strings = record.split(";");
            for (String s : strings) {
                historyList.add(s);
            }
        }
    }

    /**
     * Builds the confirm-clear dialog. The anonymous BaseAlertDialog supplies the inflated view
     * and refuses cancellation, so the user has to press one of its two buttons.
     */
    private void initDialog() {
        final View dView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_tip, null);
        TextView tip_title = (TextView) dView.findViewById(R.id.alert_tip_title);
        Button btn_cancle = (Button) dView.findViewById(R.id.alert_tip_btn_cancle);
        Button btn_sure = (Button) dView.findViewById(R.id.alert_tip_btn_sure);
        clearDialog = new BaseAlertDialog(this) {
            @Override
            public View getPopupView() {
                return dView;
            }

            @Override
            public boolean getCancelable() {
                return false;
            }
        };
        tip_title.setText(CommonUtil.getString(R.string.sure_to_clear));

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears the list, refreshes the grid, stores an empty record so the
                // next load starts empty, and then switches the tip and clear icon back to the
                // empty state.
                historyList.clear();
                historyAdapter.setmList(historyList);
                historyAdapter.notifyDataSetChanged();
                SharedPreferenceUtil.SaveData("searchRecord", "");
                isEmptyHistory();
                clearDialog.dismiss();
            }
        });
    }

    /**
     * Drop-down for picking a category without searching. Each option sets type and relabels
     * tv_choose_type as "搜" plus the option's text. The new type takes effect on the next
     * goToSearch.
     */
    private void initPopupWindow() {
        ppw = new BasePopupWindow(this);
        final View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_search_type, null);
        ppw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        ppw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ppw.setContentView(rootView);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible. Being
        // focusable lets the popup take key and touch focus while it is open.
        ppw.setBackgroundDrawable(new ColorDrawable(0));
        ppw.setOutsideTouchable(false);
        ppw.setFocusable(true);
        final TextView tv_lesson_p = (TextView) rootView.findViewById(R.id.tv_lesson_p);
        final TextView tv_organization_p = (TextView) rootView.findViewById(R.id.tv_organization_p);
        final TextView tv_news_p = (TextView) rootView.findViewById(R.id.tv_news_p);
        final TextView tv_aq_p = (TextView) rootView.findViewById(R.id.tv_aq_p);

        tv_lesson_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ppw.dismiss();
                type = 1;
                tv_choose_type.setText("搜" + tv_lesson_p.getText().toString());
            }
        });
        tv_organization_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ppw.dismiss();
                type = 2;
                tv_choose_type.setText("搜" + tv_organization_p.getText().toString());
            }
        });
        tv_news_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ppw.dismiss();
                type = 3;
                tv_choose_type.setText("搜" + tv_news_p.getText().toString());
            }
        });
        tv_aq_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ppw.dismiss();
                type = 4;
                tv_choose_type.setText("搜" + tv_aq_p.getText().toString());
            }
        });
    }

    /**
     * With any history, the "no history" tip is hidden and the clear icon is shown. With none, it
     * is the other way round.
     */
    private void isEmptyHistory() {
        if (historyList.size() > 0) {
            tv_history_tip.setVisibility(View.GONE);
            img_clear_history.setVisibility(View.VISIBLE);
        } else {
            tv_history_tip.setVisibility(View.VISIBLE);
            img_clear_history.setVisibility(View.GONE);
        }
    }

    /**
     * These fragments are created once and reused for every search. Array index = type - 1, and
     * switchFragment relies on that mapping.
     */
    private void initFragment() {
        fragments = new Fragment[4];
        fragments[0] = SearchLessonFragment.newInstance(requestCode[0]);
        fragments[1] = SearchOrganizationFragment.newInstance(requestCode[1]);
        fragments[2] = SearchNewsFragment.newInstance(requestCode[2]);
        fragments[3] = SearchAQFragment.newInstance(requestCode[3]);
    }

    private void initFindBar() {
        // On KITKAT and later, the spacer view is resized to the status bar height and made
        // visible.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
        // Keeps the keyboard closed when the screen opens.
        EditorUtil.hideSoftKeyboard(this, et_findbar);
        et_findbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key. Returning false lets other IME actions
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditorUtil.hideSoftKeyboard(SearchForAllActivity.this, et_findbar);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        et_findbar.setTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
            }
        });

        // The keyboard search key runs the same search as the search icon.
        et_findbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goToSearch();
                    return true;
                }
                return false;
            }
        });

        // Clearing the bar returns to the idle state: the history and hot panel is shown, the
        // results are hidden, and setBtnState(4) falls to its default case, so no category button
        // is highlighted.
        et_findbar.setOnCleanListener(new ClearEditText.OnCleanListener() {
            @Override
            public void onClean() {
                ll_hot_search_and_history.setVisibility(View.VISIBLE);
                search_fragment.setVisibility(View.GONE);
                historyAdapter.setmList(historyList);
                historyAdapter.notifyDataSetChanged();
                setBtnState(4);
            }
        });

        gd_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyword comes from historyList itself, so contains is true for it. The
                // cell's text is put into the bar and searched like typed input.
                keywords = historyList.get(position);
                ll_hot_search_and_history.setVisibility(View.GONE);
                if (historyList.contains(keywords)) {
                    et_findbar.setText(keywords);
                    goToSearch();
                    return;
                }
                historyList.add(keywords);
                String str_history = historyList.get(0);
                for (int i = 1; i < historyList.size(); i++) {
                    str_history = str_history + ";" + historyList.get(i);
                }
                SharedPreferenceUtil.SaveData("searchRecord", str_history);
            }
        });
    }

    /**
     * Sends the current query to the endpoint for type and records new non-empty keywords in
     * history. A keyword already in the list is not added again.
     */
    private void goToSearch() {
        keywords = et_findbar.getText().toString();

        if (!StringUtil.nil(keywords)) {
            // Appends the keyword, then rejoins the whole list with ';'. For example, ["java",
            // "piano"] plus "art" is saved as "java;piano;art".
            if (!historyList.contains(keywords)) {
                historyList.add(keywords);
                String str_history = historyList.get(0);
                for (int i = 1; i < historyList.size(); i++) {
                    str_history = str_history + ";" + historyList.get(i);
                }
                isEmptyHistory();
                SharedPreferenceUtil.SaveData("searchRecord", str_history);
                historyAdapter.setmList(historyList);
                historyAdapter.notifyDataSetChanged();
            }

        }
        String	Url=null ;
        // Endpoint per category: 1 lessons, 2 organizations, 3 news, 4 questions.
        if (type == 1) {
            Url = "/API/Zxglb/search";

        }else if(type ==2 ){
            Url = "/API/User/jgsearch";

        }else if(type ==3){
            Url ="/API/Jgzxb/zxsearch";

        }else if(type ==4){
            Url ="/API/Question/qsearch";

        }
        NetworkTask task = new NetworkTask(this,Url, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ResultInfo info = JSON.parseObject(resultDate, new TypeReference<ResultInfo>() {
                });
                LogUtil.e(TAG, "--->>" + resultDate);
                if (info.getStatus() == 1) {
                    if (type == 1) {
                        switchFragment(fragments[0], 0);
                        ((SearchLessonFragment) fragments[0]).setmResultData(resultDate);
                    } else if (type == 2) {
                        switchFragment(fragments[1], 1);
                        ((SearchOrganizationFragment) fragments[1]).setmResultData(resultDate);
                    } else if (type == 3) {
                        switchFragment(fragments[2], 2);
                        ((SearchNewsFragment) fragments[2]).setmResultData(resultDate);
                    } else if (type == 4) {
                        switchFragment(fragments[3], 3);
                        ((SearchAQFragment) fragments[3]).setmResultData(resultDate);
                    }
                } else {
                    Toast.makeText(SearchForAllActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onException(Context context, HttpResult result) {
                // On a transport failure, only a short toast is shown. The result area is left as
                // it was.
                Toast.makeText(SearchForAllActivity.this, "网络请求异常", Toast.LENGTH_SHORT).show();
            }
        });
        // The parameters are a flat array of alternating names and values. For type 1 with "piano"
        // and pagesize 10, the array starts "keywords", "piano", "page", "1", "pagesize", "10".
        // Page is always "1". Location comes from JingTongApplication.instance. A null string, or
        // a number of zero or less, is sent as "".
        if (type == 1) {
            task.execute(new String[]{"keywords", keywords == null ? "" : keywords, "page", "1", "pagesize"
                    , pagesize + "", "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City, "town", town == null ? "" : town, "area", area == null ? "" : area
                    , "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0 ? "" : ("" + JingTongApplication.instance.abstractLocation_latitude), "lng1",JingTongApplication.instance.abstractLocation_longitude <= 0 ? "" : "" + JingTongApplication.instance.abstractLocation_longitude, "type", classType <= 0 ? "" : "" + classType, "label", label <= 0 ? "" : "" + label, "tag", tag <= 0 ? "" : "" + tag, "pxid", "" + pxid});
        } else if (type == 2) {
            // Types 1 and 2 send the same parameter set and differ only in URL.
            task.execute(new String[]{"keywords", keywords == null ? "" : keywords, "page", "1", "pagesize"
                    , pagesize + "", "city", JingTongApplication.instance.abstractLocation_City == null ? "" : JingTongApplication.instance.abstractLocation_City, "town", town == null ? "" : town, "area", area == null ? "" : area
                    , "lat1", JingTongApplication.instance.abstractLocation_latitude <= 0 ? "" : ("" + JingTongApplication.instance.abstractLocation_latitude), "lng1",JingTongApplication.instance.abstractLocation_longitude <= 0 ? "" : "" + JingTongApplication.instance.abstractLocation_longitude, "type", classType <= 0 ? "" : "" + classType, "label", label <= 0 ? "" : "" + label, "tag", tag <= 0 ? "" : "" + tag, "pxid", "" + pxid});
        } else if (type == 3) {
            // News searches add only the news category, taken from newsType.
            task.execute(new String[]{"keywords", (keywords), "page", "1", "pagesize", pagesize + "", "type", newsType <= 0 ? "" : "" + newsType});
        } else if (type == 4) {
            task.execute(new String[]{"keywords", (keywords), "page", "1", "pagesize", pagesize + ""});
        }
        // The keyboard and the history panel are hidden right after the request is started, before
        // any response comes back.
        EditorUtil.hideSoftKeyboard(this, et_findbar);
        ll_hot_search_and_history.setVisibility(View.GONE);
    }


    /**
     * Dispatches every bound click. Each category button sets type and the bar label, posts a
     * filter event, and searches right away.
     */
    @OnClick({R.id.img_return, R.id.tv_lesson, R.id.img_clear_history, R.id.img_search, R.id.tv_choose_type, R.id.tv_organization, R.id.tv_news, R.id.tv_aq})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_lesson:
                tv_choose_type.setText("搜课程");
                type = 1;
                initEventBusInfo();
                goToSearch();
                break;
            case R.id.img_clear_history:
                // The dialog opens only when there is history to clear and it is not already
                // showing.
                if (null != clearDialog && !clearDialog.isShowing() && historyList.size() > 0) {
                    clearDialog.show();
                }
                break;
            case R.id.img_search:
                goToSearch();
                break;
            case R.id.tv_choose_type:
                // Opens the category popup directly below the label.
                ppw.showAsDropDown(tv_choose_type, 0, 0);
                break;
            case R.id.tv_organization:
                tv_choose_type.setText("搜机构");
                type = 2;
                initEventBusInfo();
                goToSearch();
                break;
            case R.id.tv_news:
                tv_choose_type.setText("搜资讯");
                type = 3;
                initEventBusInfo();
                goToSearch();
                break;
            case R.id.tv_aq:
                tv_choose_type.setText("搜问答");
                type = 4;
                initEventBusInfo();
                goToSearch();
                break;
        }
    }

    /**
     * Posts a new OrganizationConditionSelectEvent on the default bus. This activity's own
     * subscriber is among its receivers, so the filter fields are updated from whatever the event
     * carries before the search that follows.
     */
    private void initEventBusInfo() {
        OrganizationConditionSelectEvent event = new OrganizationConditionSelectEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Shows targetFragment in the result container and hides the one shown before. A fragment is
     * added only the first time, and after that it is shown and hidden, so its state survives
     * switching categories.
     */
    private void switchFragment(Fragment targetFragment, int index) {
        setBtnState(index);
        ll_hot_search_and_history.setVisibility(View.GONE);
        search_fragment.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // isAdded tells first use apart from later use. Adding the same fragment a second time
        // would fail in the FragmentManager.
        if (!(targetFragment.isAdded())) {
            if (currentFragment != null) {
                transaction.hide(currentFragment).add(R.id.search_fragment, targetFragment).commit();
            } else {
                transaction.add(R.id.search_fragment, targetFragment).commit();
            }
            Toast.makeText(this, index + "", Toast.LENGTH_SHORT);
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment).show(targetFragment).commit();
            } else {
                transaction.show(targetFragment).commit();
            }
            Toast.makeText(this, index + "", Toast.LENGTH_SHORT);
        }
        // Stored so the next switch knows which fragment to hide.
        currentFragment = targetFragment;
        setBtnState(index);
    }

    /**
     * Highlights one category button: the chosen one gets white text on the green circle drawable,
     * and the other three get black text on a transparent background. Indexes 0 to 3 match
     * fragments. Any other value, such as the 4 used on clear, resets all four buttons.
     */
    private void setBtnState(int index) {
        switch (index) {
            case 0:
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.white));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_news.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_lesson.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tv_organization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_news.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_aq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
            case 1:
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.white));
                tv_news.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_lesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_organization.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tv_news.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_aq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
            case 2:
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_news.setTextColor(CommonUtil.getColor(R.color.white));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_lesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_organization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_news.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tv_aq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
            case 3:
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_news.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.white));
                tv_lesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_organization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_news.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_aq.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                break;
            default:
                tv_lesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_organization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_news.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_aq.setTextColor(CommonUtil.getColor(R.color.text_black));
                tv_lesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_organization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_news.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tv_aq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
        }
    }

    /**
     * Receives the news filter on the main thread. A missing type becomes 0, which sends an empty
     * "type" on the next news search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SearchNewsSelectEvent event) {
        if (event.getType() != null) {
            newsType = event.getType();
        } else {
            newsType = 0;
        }
    }

    /**
     * Merges the organization and lesson filters. Only non-null or non-empty values overwrite a
     * field, so earlier filters stay until they are replaced. The sort id is the exception: it
     * falls back to 1 when absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(OrganizationConditionSelectEvent event) {
        if (event.getType() != null) classType = event.getType();
        if (event.getLabel() != null) label = event.getLabel();
        if (event.getTag() != null) tag = event.getTag();
        if (!StringUtil.nil(event.getTown())) town = event.getTown();
        if (!StringUtil.nil(event.getArea())) area = event.getArea();
        if (event.getSortType() != null) pxid = event.getSortType();
        else pxid = 1;

        if (!StringUtil.nil(event.getTagInfo())) typeInfo = event.getTagInfo();
        if (!StringUtil.nil(event.getSortTypeInfo())) sortInfo = event.getSortTypeInfo();
        if (!StringUtil.nil(event.getArea())) area = event.getArea();

        if (!StringUtil.nil(typeInfo)) {
        }
        // Keeps the sort id positive. For example, an event with sortType 0 sets pxid to 0 here,
        // and it is then raised to 1.
        if (pxid <= 0) pxid = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus no longer delivers events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        // Checked for null before the keyboard is hidden with the bound field.
        if (et_findbar != null) {
            EditorUtil.hideSoftKeyboard(this, et_findbar);
        }
    }
}
