/*
 * Runs the search entry screen: it shows the chosen city, a grid of hot-search terms fetched from
 * the server, and a tag list of past searches kept in shared preferences. It also offers four tabs
 * that pick which results screen a search opens. initView loads history and city, and initData
 * starts the hot-search request. Its success callback fills hotList and posts message 101 to
 * mHandler, which is created in onResume, so the grid is refreshed on the main thread. Typing,
 * tapping a hot term or a history tag all go through saveSearchHistory and then gotoSearch, which
 * reads the shared searchType and keyWord fields.
 */
package com.dalbevex.jingtong.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.layout.ClearEditText;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.EditorUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.search.adapter.SearchHistoryGridViewAdapter;
import com.dalbevex.jingtong.search.adapter.SearchHotGridViewAdapter;
import com.dalbevex.jingtong.search.domain.HotSearchInfo;

import java.util.ArrayList;
import java.util.List;

import net.zalsabex.multipletextview.library.MultipleTextViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 进入首页顶部输入框，跳转到该搜索界面
 *  1   初始化界面数据 定位信息  热搜信息   历史搜索 呈现出来即可；
 *
 */
public class SearchForIndexActivity2 extends BaseActivity {


    /**
     * Set to the current activity in initView so that code outside this class can reach it.
     */
    public static SearchForIndexActivity2 instance;
    @BindView(R.id.ced_search)
    ClearEditText cedSearch;



    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.gd_hot_search)
    ScrollGridView gdHotSearch;

    @BindView(R.id.gd_history)
    ScrollGridView gdHistory;
    @BindView(R.id.m_tv_history)
    MultipleTextViewGroup mTvHistory;
    @BindView(R.id.img_clear_history)
    ImageView imgClearHistory;
    @BindView(R.id.tv_lesson)
    TextView tvLesson;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_aq)
    TextView tvAq;

    @BindView(R.id.empty_head)
    LinearLayout emptyHead;


    @BindView(R.id.tv_btn_cancle)
    TextView tvBtnCancle;
    /**
     * hotAdapter backs the hot-search grid and historyAdapter is declared for the history grid;
     * the history itself is drawn by mTvHistory from historyList.
     */
    private SearchHotGridViewAdapter hotAdapter;
    private SearchHistoryGridViewAdapter historyAdapter;
    /**
     * Stays null until the first successful hot-search response, and is cleared and refilled on
     * each later one.
     */
    private List<HotSearchInfo> hotList;
    /**
     * Created lazily by initHandler and set to null in onDestroy; the network callback checks it
     * for null before posting.
     */
    private Handler mHandler;

    @BindView(R.id.tv_hot_tip)
    TextView tvHotTip;
    @BindView(R.id.tv_history_tip)
    TextView tvHistoryTip;

    /**
     * Newest entry first, at most eight entries after a save, and mirrored in the "searchRecord"
     * preference as a ';'-joined string.
     */
    private List<String> historyList;
    /**
     * The term sent to the results screen; it is overwritten by every search path just before
     * gotoSearch runs.
     */
    private String keyWord;
    private int searchType=1;//默认是课程


    @Override
    protected void onResume() {
        super.onResume();
        // The handler is created here rather than in initView, so it exists before the hot-search
        // response normally arrives and again after any reset.
        initHandler();
    }

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_search_for_index2;
    }


    /**
     * Pads the top by the status bar height on KITKAT and later, and hides the keyboard so it does
     * not open on entry.
     */
    private void initFindBar() {
        //状态栏占位高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
        //删除edittext中的焦点，避免一进来就出现软键盘弹出
        EditorUtil.hideSoftKeyboard(this,cedSearch);
        //修改按键事件
        cedSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled=false;
                // Only the keyboard search key is consumed; other actions return false so the
                // default editor handling still runs.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    EditorUtil.hideSoftKeyboard(SearchForIndexActivity2.this,cedSearch);
                    isHandled=true;
                }
                return isHandled;
            }
        });
    }

    @Override
    protected void initView() {
        // historyList must be filled by getLocSearchRecord before setTextViews and isEmptyHistory
        // below read it.
        instance = this;
        initFindBar();
        EventBus.getDefault().register(this);

        //历史搜索
        getLocSearchRecord();


        //2.设置地址
        String chooseCity = SharedPreferenceUtil.getData("city");
        // A saved "city" preference wins and is copied into the application-wide field. Otherwise
        // the application's located city is shown, or a fixed default city when that is empty as
        // well.
        if (StringUtil.nil(chooseCity)) {
            if (StringUtil.nil(JingTongApplication.instance.abstractLocation_City)) {
                tvLocation.setText("东莞");
            } else
                tvLocation.setText(JingTongApplication.instance.abstractLocation_City);
        } else {
            JingTongApplication.instance.abstractLocation_City = chooseCity;
            tvLocation.setText(chooseCity);
        }


        //热门搜索
        hotAdapter = new SearchHotGridViewAdapter(this, new ArrayList<HotSearchInfo>());
        // The adapter starts with an empty list; updateHotSearch later hands it hotList once the
        // server replies.
        gdHotSearch.setAdapter(hotAdapter);
        //历史搜索
        mTvHistory.setTextViews(historyList);
        // 设置历史记录的显示
        isEmptyHistory();

        // Highlights the lesson tab so the UI matches the default searchType of 1.
        setBtnState(1);


    }

    /**
     * 获取历史搜索的存储信息
     */
    private void getLocSearchRecord() {

        // The list object is reused on later calls, so views that were given it see the reloaded
        // contents. An empty or missing preference leaves it empty.
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            historyList.clear();
        }
        String record = SharedPreferenceUtil.getData("searchRecord");
        if(!StringUtil.nil(record)){
            // Splits the stored string back into entries; for example "a;b;c" becomes three tags
            // in the same newest-first order.
            String[] strings = record.split(";");
            for (String s : strings) {
                historyList.add(s);
            }
        }


    }

    /**
     * Starts the only remote request on this screen; the history and city need no network.
     */
    @Override
    protected void initData() {
        //		3.热门搜索
            getHotSearch();

    }

    /**
     * 热门搜索列表
     */
    private void getHotSearch() {

        // Runs asynchronously, and both listener methods report back through showToast or the
        // handler.
        new NetworkTask(this, "/API/Jgkcb/kcss", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                LogUtil.e("TAG", "热门搜索--->>" + resultDate);
                ResultListInfo<HotSearchInfo> infos = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<HotSearchInfo>>() {
                });

                // A status of 1 means success; any other status shows the server's msg instead of
                // touching hotList.
                if (infos.getStatus() == 1) {
                    if (hotList == null) {
                        hotList = new ArrayList<>();
                    } else {
                        hotList.clear();
                    }
                    // An empty result clears hotList but posts no message, so the grid keeps
                    // whatever the adapter already had.
                    if (!StringUtil.isEmptyList(infos.getInfo())) {
                        hotList.addAll(infos.getInfo());

                        // Message 101 routes the grid update through the handler, whose
                        // handleMessage calls updateHotSearch.
                        if (mHandler != null) {

                            mHandler.sendEmptyMessage(101);
                        }else{
                            //handler 可能为null，这里重新初始化

                            initHandler();
                        }

                    }
                } else {
                    showToast(infos.getMsg());

                }

            }


            @Override
            public void onException(Context context, HttpResult result) {
                showToast("网络异常");

            }
        }).execute();

    }

    @Override
    protected void initEvent() {
        //1.取消操作 ，顺带切换搜索
        MaxLengthWatcher maxLengthWatcher = new MaxLengthWatcher(50,cedSearch);
        // Caps input at 50 characters and turns the right-hand button into a search button while
        // there is text, or a cancel button when the box is empty.
        maxLengthWatcher.setTextChangeListener(new MaxLengthWatcher.OnTextChangeListener() {
            @Override
            public void onTextChang(int textNum) {
                // Keeps isCancle in step with the label, because onViewClicked decides between
                // finish and search from the flag alone.
                if (textNum>0){
                    isCancle=false;
                    tvBtnCancle.setText("搜索");
                }else{
                    isCancle=true;
                    tvBtnCancle.setText("取消");

                }
            }
        });
        cedSearch.addTextChangedListener(maxLengthWatcher);


        // This listener runs the search with the box's current text; an empty box still reaches
        // gotoSearch, but saveSearchHistory skips it.
        cedSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled=false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = cedSearch.getText().toString();
                    saveSearchHistory(keyWord);
                    gotoSearch();
                    isHandled=true;

                }
                return isHandled;
            }
        });

        //2.热门点击搜索
        gdHotSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Picks the search term for a hot item. A tag of 小学, 初中 or 高中 uses the label text
                // instead, any other non-empty tag is used as is, then the label, then the type
                // text. For example, tag "高中" with label "数学" searches "数学". If all three are
                // empty, keyWord keeps its previous value.
                if (!StringUtil.nil(hotList.get(position).getTagdescript())) {
                    keyWord = hotList.get(position).getTagdescript();
                    if (!StringUtil.nil(hotList.get(position).getTagdescript())) {
                        if(hotList.get(position).getTagdescript().equals("小学"))
                        {
                            keyWord = hotList.get(position).getLabeldescript();
                        }
                        else if(hotList.get(position).getTagdescript().equals("初中"))
                        {
                            keyWord = hotList.get(position).getLabeldescript();
                        }
                        else if(hotList.get(position).getTagdescript().equals("高中"))
                        {
                            keyWord = hotList.get(position).getLabeldescript();
                        }
                        else {
                            keyWord = hotList.get(position).getTagdescript();
                        }
                    }
                } else if (!StringUtil.nil(hotList.get(position).getLabeldescript())) {
                    keyWord = hotList.get(position).getLabeldescript();
                } else {
                    if (!StringUtil.nil(hotList.get(position).getTypedescript())) {
                        keyWord = hotList.get(position).getTypedescript();
                    }
                }
                // The item's type and type text are stored alongside the keyword.
                type = hotList.get(position).getType();
                typeDestrcipt = hotList.get(position).getTypedescript();
                cedSearch.setText(keyWord);
                saveSearchHistory(keyWord);
                gotoSearch();


            }
        });
        //3.历史搜索
        mTvHistory.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int position) {
                // Tapping a saved term runs the same save-and-search path, which also moves that
                // term to the front of the history.
                keyWord = historyList.get(position);
                cedSearch.setText(keyWord);
                saveSearchHistory(keyWord);
                gotoSearch();
            }
        });

    }

    /**
     * Copied from the last clicked hot-search item.
     */
    private Integer type;
    private String typeDestrcipt;


    /**
     * True while the search box is empty; the button then closes the screen instead of searching.
     */
    private boolean isCancle = true;

    @OnClick({R.id.tv_lesson, R.id.tv_btn_cancle, R.id.img_clear_history,R.id.tv_organization,R.id.tv_news,R.id.tv_aq,R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lesson:
                //课程搜索
                searchType=1;
                setBtnState(1);
                break;

            case R.id.tv_btn_cancle: {
                // In search mode the button behaves like the keyboard search key: it reads the
                // box, saves the term and opens the results.
                if(isCancle){
                    finish();
                }else{
                    keyWord = cedSearch.getText().toString();
                    saveSearchHistory(keyWord);
                    gotoSearch();
                }
                break;

            }
            case R.id.img_clear_history:
                // Clears memory, the tag views and the stored preference together, so a later
                // getLocSearchRecord also finds nothing.
                historyList.clear();
                mTvHistory.removeAllViews();
                mTvHistory.setTextViews(historyList);
                SharedPreferenceUtil.SaveData("searchRecord","");
                isEmptyHistory();
                break;

            case R.id.tv_organization:
                searchType=2;
                setBtnState(2);
                break;

            case R.id.tv_news:
                searchType=3;
                setBtnState(3);
                break;

            case R.id.tv_aq:
                searchType=4;
                setBtnState(4);
                break;

            case R.id.tv_location:
                Intent intent_city = new Intent(SearchForIndexActivity2.this, ChooseCityActivity.class);
                startActivity(intent_city);
                break;

            default:
                break;
        }
    }


    /**
     * 更改状态
     * @param type
     */
    private void setBtnState(int type){
        // Gives the selected tab white text on the green rounded drawable and resets the other
        // three to black on transparent. It is called with the same number just assigned to
        // searchType.
        switch (type){
            case 1:
                tvLesson.setTextColor(CommonUtil.getColor(R.color.white));
                tvOrganization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvNews.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvAq.setTextColor(CommonUtil.getColor(R.color.text_black));

                tvLesson.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tvOrganization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvNews.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvAq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                break;
            case 2:
                tvLesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvOrganization.setTextColor(CommonUtil.getColor(R.color.white));
                tvNews.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvAq.setTextColor(CommonUtil.getColor(R.color.text_black));


                tvLesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvOrganization.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tvNews.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvAq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));

                break;
            case 3:
                tvLesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvOrganization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvNews.setTextColor(CommonUtil.getColor(R.color.white));
                tvAq.setTextColor(CommonUtil.getColor(R.color.text_black));


                tvLesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvOrganization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvNews.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));
                tvAq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));

                break;
            case 4:
                tvLesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvOrganization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvNews.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvAq.setTextColor(CommonUtil.getColor(R.color.white));

                tvLesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvOrganization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvNews.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvAq.setBackground(CommonUtil.getDrawable(R.drawable.btn_circle_green));

                break;
            // Any value outside 1 to 4 leaves every tab unhighlighted.
            default:
                tvLesson.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvOrganization.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvNews.setTextColor(CommonUtil.getColor(R.color.text_black));
                tvAq.setTextColor(CommonUtil.getColor(R.color.text_black));

                tvLesson.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvOrganization.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvNews.setBackgroundColor(CommonUtil.getColor(R.color.transparent));
                tvAq.setBackgroundColor(CommonUtil.getColor(R.color.transparent));

                break;
        }
    }

    /**
     * 维护历史搜索的信息 同时添加搜素
     * @param keyWord2
     */
    public void saveSearchHistory(String keyWord2) {



        // Null or empty terms change nothing. A duplicate is removed first and re-added at index
        // 0, so each term appears once and the most recent comes first.
        if (!StringUtil.nil(keyWord2)) {
            if (historyList.contains(keyWord2)) {
                historyList.remove(keyWord2);
                //剔除重复的，移到最前面
                if (historyList.size() > 0) historyList.add(0,keyWord2);
                else historyList.add(keyWord2);
            } else {
                if (historyList.size() > 0) historyList.add(0,keyWord2);
                else historyList.add(keyWord2);
            }
            // Puts the saved term in the box; gotoSearch clears it again straight after on every
            // search path.
            cedSearch.setText(keyWord2);
            //保存数据，限制长度
            String str_history = historyList.get(0);
            // An entry is added before this check, so the list can reach 9 and the oldest entry is
            // then dropped. For example, 8 stored terms plus a new one makes 9, and the last is
            // removed to leave 8. get(0) above is read before trimming, but it is the new term and
            // is never the one removed.
            if (historyList.size() >= 9) {
                historyList.remove(historyList.size() - 1);
            }
            for (int i = 1; i < historyList.size(); i++) {
                str_history += ";" + historyList.get(i);
            }
            // Stored as entries joined by ';', the format that getLocSearchRecord splits.
            SharedPreferenceUtil.SaveData("searchRecord", str_history);
            mTvHistory.removeAllViews();
            mTvHistory.setTextViews(historyList);
            // 设置历史记录的显示
            isEmptyHistory();
        }
    }

    /**
     * Shows the empty-history tip or the clear icon, never both, depending on whether historyList
     * has entries.
     */
    private void isEmptyHistory() {
        if (historyList.size()>0){
            tvHistoryTip.setVisibility(View.GONE);
            imgClearHistory.setVisibility(View.VISIBLE);
        }else{
            tvHistoryTip.setVisibility(View.VISIBLE);
            imgClearHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 更新历史搜索界面的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHistoryList(Integer tag) {
        // Delivered on the main thread through EventBus after register in initView. The tag is an
        // Integer, so it is checked for null before being unboxed in the comparison.
        if(tag!=null&&tag==EventStatuTag.REFRESHHISTORYLIST) {

            getLocSearchRecord();
            mTvHistory.removeAllViews();
            mTvHistory.setTextViews(historyList);
        }

        // Reloads the city from preferences; appending "" turns a null value into the text "null"
        // rather than throwing.
        if(tag!=null&&tag== EventStatuTag.CHANGE_CITY){
            String city = SharedPreferenceUtil.getData("city");
            tvLocation.setText(city+"");
        }

    }

    /**
     * 更新 热搜列表的信息
     */
    private void updateHotSearch() {
        // Must run on the main thread because it updates the grid's adapter; mHandler ensures
        // that.
        hotAdapter.setmList(hotList);
    }

    //  searchType1-课程，2-机构，3-学讯 ， 4-问答
    private void gotoSearch() {

        // Dispatches on searchType: 1 lessons, 2 organizations, 3 news, 4 Q&A. Any other value
        // starts nothing.
        EditorUtil.hideSoftKeyboard(SearchForIndexActivity2.this,cedSearch);

        // Empties the box before leaving, so the button shows cancel mode again when the user
        // returns.
        cedSearch.setText("");
        if (searchType==1){
            //skip to 课程搜索界面
            Intent intent = new Intent(this, SearchForLessonActivity.class);
            // A null keyWord is sent as an empty string, so the target screen always receives a
            // non-null "keyword" extra.
            intent.putExtra("keyword",keyWord == null ? "" : keyWord);
            startActivity(intent);
        }else if (searchType==2){
            //skip to 机构
            Intent intent = new Intent(this, SearchForOrganizationActivity.class);
            intent.putExtra("keyword", keyWord == null ? "" : keyWord);
            startActivity(intent);
        }else if (searchType==3){
            //skip to 学讯
            Intent intent = new Intent(this, SearchForNewsActivity.class);
            intent.putExtra("keyword",keyWord == null ? "" : keyWord);
            startActivity(intent);
        }else if (searchType==4){
            //skip to 问答
            Intent intent = new Intent(this, SearchResultForAnserActivity.class);
            intent.putExtra("keyword",keyWord == null ? "" : keyWord);
            startActivity(intent);
        }



    }


    private void initHandler() {
        if (mHandler == null) {
            // The no-argument Handler binds to the looper of the thread that calls it, which is
            // the main thread in onResume. Only what == 101 does anything.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 101:// 更新热门搜索
                            updateHotSearch();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null makes the network callback skip posting after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler = null;
        }
    }
}
