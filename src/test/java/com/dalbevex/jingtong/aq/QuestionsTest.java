/*
 * Drives the question-and-answer screens through Robolectric and checks both what the views show
 * and what the server's store holds afterwards. Each test builds the activities it needs and feeds
 * them intents carrying records read back from the store. It then clicks or fires editor actions
 * and polls with waitFor until the asynchronous requests have landed. login fills the application
 * singleton that requests read, so tests that post as a user call it first. The type chooser reads
 * questTypeInfoList, which the AQFragment load fills, so that fragment is attached before the
 * chooser is built.
 */
package com.dalbevex.jingtong.aq;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.activity.AQClassifyActivity;
import com.dalbevex.jingtong.aq.fragment.activity.AQDetailsActivity;
import com.dalbevex.jingtong.aq.fragment.activity.AQInviteToAnswerQuestionActivity;
import com.dalbevex.jingtong.aq.fragment.activity.AQReplyListActivity;
import com.dalbevex.jingtong.aq.fragment.activity.AnswerQuestionActivity;
import com.dalbevex.jingtong.aq.fragment.activity.AskQuestActivity;
import com.dalbevex.jingtong.aq.fragment.activity.ChooseQuestionTypeActivity;
import com.dalbevex.jingtong.aq.fragment.activity.HotAnswerActivity;
import com.dalbevex.jingtong.aq.fragment.activity.SearchActivity;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainListInfo;
import com.dalbevex.jingtong.aq.fragment.fragment.AQFragment;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 问答：问答页、提问、问题详情与回答、回答的评论（对着进程内的接口替身） */
public class QuestionsTest extends AppTest {

    /**
     * Marks user "2" as logged in on the shared application singleton and takes a session for that
     * user from the server, so later requests send a session the server knows; the fields stay set
     * on the singleton until something overwrites them.
     */
    private void login() {
        JingTongApplication app = JingTongApplication.instance;
        app.isLogin = true;
        app.userFid = "2";
        app.nickName = "乐乐";
        app.sessonId = server().session("2");
    }

    /**
     * Finds a store row whose field equals value and converts it to the domain type by
     * round-tripping through JSON text; yields null when nothing matches, so an intent built from
     * it would carry a null extra.
     */
    private <T> T record(String table, String field, String value, Class<T> type) {
        JSONObject r = server().store().find(table, field, value);
        return r == null ? null : JSON.parseObject(r.toJSONString(), type);
    }

    /** 点击后让主线程跑一轮（ButterKnife 的点击每轮只收一次） */
    private void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the whole table's rows; tests compare its size before and after an action to prove
     * that nothing was stored.
     */
    private List<JSONObject> rows(String table) {
        return server().store().table(table);
    }

    @Test
    public void qaTabShowsHotQuestionsAndOpensACategory() throws Exception {
        final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the very
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AQFragment()).commitNow();
        final View root = host.findViewById(android.R.id.content);
        final android.view.ViewGroup list = (android.view.ViewGroup) root.findViewById(R.id.fragment_aq_linearlayout);
        // Polls until both loads have finished: ten question rows, and a category list whose entry
        // at index 2 already has its subclasses set.
        waitFor(() -> list.getChildCount() == 10 && JingTongApplication.instance.questTypeInfoList != null
                && JingTongApplication.instance.questTypeInfoList.get(2).getSubclassInfoList() != null);
        assertEquals("孩子写作业总是拖拉怎么办？", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        GridView grid = (GridView) root.findViewById(R.id.fragment_aq_quest_gridview);
        // Clicking grid position 0 makes the fragment start the category screen;
        // getNextStartedActivity returns that intent, which is then used to build the real
        // activity.
        grid.performItemClick(grid, 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AQClassifyActivity.class.getName(), next.getComponent().getClassName());

        final AQClassifyActivity classify = Robolectric.buildActivity(AQClassifyActivity.class, next).setup().get();
        final android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) classify.findViewById(R.id.classify_tablayout);
        // Category 0 is expected to show three tabs, starting with 习惯养成, and two questions in its
        // recycler once loaded.
        assertEquals(3, tabs.getTabCount());
        assertEquals("习惯养成", tabs.getTabAt(0).getText().toString());
        final android.support.v7.widget.RecyclerView classified =
                (android.support.v7.widget.RecyclerView) classify.findViewById(R.id.fragment_classify_recyclerview);
        waitFor(() -> classified.getAdapter().getItemCount() == 2);

        // The rl_myanswer row opens HotAnswerActivity, as the intent's target class shows.
        click(root.findViewById(R.id.rl_myanswer));
        Intent hot = shadowOf(host).getNextStartedActivity();
        assertEquals(HotAnswerActivity.class.getName(), hot.getComponent().getClassName());
        HotAnswerActivity hotAnswers = Robolectric.buildActivity(HotAnswerActivity.class, hot).setup().get();
        final android.support.v7.widget.RecyclerView hotList =
                (android.support.v7.widget.RecyclerView) hotAnswers.findViewById(R.id.fragment_hot_answer_recyclerview);
        waitFor(() -> hotList.getAdapter().getItemCount() == 6);// 推荐：sftj 为 1 的问题
    }

    @Test
    public void askingAQuestionStoresItWithTheChosenType() throws Exception {
        login();
        AskQuestActivity ask = Robolectric.buildActivity(AskQuestActivity.class).setup().get();
        // Only the chooser's intent is captured here; the chooser itself is built after the
        // categories exist.
        click(ask.findViewById(R.id.ll_choose_type));
        Intent choose = shadowOf(ask).getNextStartedActivity();
        assertEquals(ChooseQuestionTypeActivity.class.getName(), choose.getComponent().getClassName());

        // 分类由问答页先取好（AQFragment 的 wdzl 请求）
        final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Attaching AQFragment is what fills questTypeInfoList; without this the chooser below
        // would have no types to list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AQFragment()).commitNow();
        waitFor(() -> JingTongApplication.instance.questTypeInfoList != null
                && JingTongApplication.instance.questTypeInfoList.get(1).getSubclassInfoList() != null);

        ChooseQuestionTypeActivity type = Robolectric.buildActivity(ChooseQuestionTypeActivity.class, choose).setup().get();
        ListView types = (ListView) type.findViewById(R.id.lv_type);
        // Position 1 in the type list is 升学; after the return click the still-open ask screen's
        // tv_type reads that label, with no new ask activity built.
        types.performItemClick(types, 1, 1);
        click(type.findViewById(R.id.user_info_img_return));
        assertEquals("升学", ((TextView) ask.findViewById(R.id.tv_type)).getText().toString());

        ((EditText) ask.findViewById(R.id.ask_a_question_tv_title)).setText("幼升小要面试吗？");
        ((EditText) ask.findViewById(R.id.ask_a_question_ed_content)).setText("孩子明年上小学。");
        // With title, content and type set, publishing succeeds; the stored row then carries user
        // "2" from login and the chosen type text.
        click(ask.findViewById(R.id.user_info_btn_right));
        waitFor(() -> ShadowToast.showedToast("发布成功！"));
        AQMainInfo stored = record("questions", "title", "幼升小要面试吗？", AQMainInfo.class);
        assertEquals("2", stored.getUserfid());
        assertEquals("升学", stored.getTypedescript());
    }

    @Test
    public void anEmptyQuestionOrOneWithoutTypeIsRefused() throws Exception {
        login();
        // Row count taken first so the end check proves neither refused click stored anything.
        int before = rows("questions").size();
        AskQuestActivity ask = Robolectric.buildActivity(AskQuestActivity.class).setup().get();
        // With every field empty the first click is refused with 问题不能为空; after only a title is
        // filled, the second click gets a different refusal.
        click(ask.findViewById(R.id.user_info_btn_right));
        waitFor(() -> ShadowToast.showedToast("问题不能为空"));
        ((EditText) ask.findViewById(R.id.ask_a_question_tv_title)).setText("没选类型的问题");
        click(ask.findViewById(R.id.user_info_btn_right));
        waitFor(() -> ShadowToast.showedToast("请描述你的问题"));
        assertEquals(before, rows("questions").size());
    }

    @Test
    public void detailsShowAnswersAndTheUserLikesFollowsAndAnswers() throws Exception {
        login();
        // Question 101 from the store goes in as the serializable AQInfo extra; the details screen
        // loads its answers for that fid.
        Intent i = new Intent().putExtra("AQInfo", record("questions", "fid", "101", AQMainInfo.class));
        final AQDetailsActivity details = Robolectric.buildActivity(AQDetailsActivity.class, i).setup().get();
        final android.view.ViewGroup answers = (android.view.ViewGroup) details.findViewById(R.id.mll_for_listview);
        // Two stored answers give two rows and the count label 全部回答(2).
        waitFor(() -> answers.getChildCount() == 2);
        assertEquals("全部回答(2)", ((TextView) details.findViewById(R.id.tv_count)).getText().toString());
        // 标题前是一个图片占位字（ImageSpan）
        assertEquals("图孩子写作业总是拖拉怎么办？", ((TextView) details.findViewById(R.id.tv_aq_title)).getText().toString());

        // Following toggles the label to 取消关注 and stores a collection row keyed by the question
        // fid.
        click(details.findViewById(R.id.ll_aq_attention));
        waitFor(() -> "取消关注".equals(((TextView) details.findViewById(R.id.tv_aq_attention)).getText().toString()));
        assertNotNull(server().store().find("collections", "scfid", "101"));

        click(details.findViewById(R.id.ll_aq_invite_answer));
        Intent invite = shadowOf(details).getNextStartedActivity();
        assertEquals(AQInviteToAnswerQuestionActivity.class.getName(), invite.getComponent().getClassName());
        AQInviteToAnswerQuestionActivity people = Robolectric.buildActivity(AQInviteToAnswerQuestionActivity.class, invite).setup().get();
        // The invite screen is expected to list ten people as soon as setup returns, with no
        // polling.
        assertEquals(10, ((android.support.v7.widget.RecyclerView) people.findViewById(R.id.aq_recyclerView)).getAdapter().getItemCount());

        click(details.findViewById(R.id.ll_aq_answer));
        Intent answer = shadowOf(details).getNextStartedActivity();
        assertEquals(AnswerQuestionActivity.class.getName(), answer.getComponent().getClassName());
        AnswerQuestionActivity write = Robolectric.buildActivity(AnswerQuestionActivity.class, answer).setup().get();
        ((EditText) write.findViewById(R.id.answer_question_ed_content)).setText("每天固定时间写作业。");
        click(write.findViewById(R.id.user_info_btn_right));
        // Storing the answer raises the question's hfsum from the two shown above to 3 and links
        // the answer through qfid.
        waitFor(() -> server().store().find("answers", "content", "每天固定时间写作业。") != null);
        assertEquals("101", server().store().find("answers", "content", "每天固定时间写作业。").getString("qfid"));
        assertEquals("3", server().store().get("questions", "101").getString("hfsum"));

        // 按时间排，刚发的回答在最前：给它点赞
        waitFor(() -> answers.getChildCount() == 3);
        // Answers are ordered newest first, so child 0 is the new answer; one like brings its dzcs
        // to 1.
        click(answers.getChildAt(0).findViewById(R.id.tv_praise_num));
        waitFor(() -> "1".equals(((TextView) answers.getChildAt(0).findViewById(R.id.tv_praise_num)).getText().toString()));
        assertEquals("1", server().store().find("answers", "content", "每天固定时间写作业。").getString("dzcs"));
    }

    @Test
    public void anAnswersRepliesAreListedAndAReplyIsStored() throws Exception {
        login();
        // Answer 201 travels under the key AQMainInfo while its type is AQMainListInfo.
        Intent i = new Intent().putExtra("AQMainInfo", record("answers", "fid", "201", AQMainListInfo.class));
        final AQReplyListActivity replies = Robolectric.buildActivity(AQReplyListActivity.class, i).setup().get();
        // The footer text 已到底部 is polled as the sign that the reply list request has returned.
        waitFor(() -> "已到底部".equals(((TextView) replies.findViewById(R.id.tv_footer)).getText().toString()));
        EditText ed = (EditText) replies.findViewById(R.id.ed_publish_comment);
        ed.setText("谢谢分享");
        // The reply is sent by the IME send action on the edit field, not by a click.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> server().store().find("answerreplies", "content", "谢谢分享") != null);
        // The stored reply carries the nickname set by login.
        assertEquals("乐乐", server().store().find("answerreplies", "content", "谢谢分享").getString("nickname"));
    }

    @Test
    public void anUnknownQuestionShowsTheRefusal() throws Exception {
        // Fid 999 has no row, so the details request is expected to come back with the refusal
        // toast; no login is needed for this.
        AQMainInfo missing = new AQMainInfo();
        missing.setFid("999");
        Robolectric.buildActivity(AQDetailsActivity.class, new Intent().putExtra("AQInfo", missing)).setup();
        waitFor(() -> ShadowToast.showedToast("没有找到该记录"));
    }

    @Test
    public void answeringWithoutLoginAsksToLogIn() throws Exception {
        // Only isLogin is cleared; userFid and sessonId keep whatever an earlier test left on the
        // singleton.
        JingTongApplication.instance.isLogin = false;
        int before = rows("answers").size();
        Intent i = new Intent().putExtra("AQInfo", record("questions", "fid", "101", AQMainInfo.class));
        AnswerQuestionActivity write = Robolectric.buildActivity(AnswerQuestionActivity.class, i).setup().get();
        ((EditText) write.findViewById(R.id.answer_question_ed_content)).setText("未登录的回答");
        click(write.findViewById(R.id.user_info_btn_right));
        // Extra idle so anything the click posted has run before the negative checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both checks hold only if nothing was posted: the row count is unchanged and no row has
        // that content.
        assertEquals(before, rows("answers").size());
        assertNull(server().store().find("answers", "content", "未登录的回答"));
    }

    @Test
    public void searchFindsQuestionsByAHotWordAndByTypedWords() throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final GridView hot = (GridView) search.findViewById(R.id.gd_hot_search);
        // Four hot words must load before position 2 can be clicked.
        waitFor(() -> hot.getAdapter().getCount() == 4);
        hot.performItemClick(hot, 2, 2); // 钢琴
        final android.support.v7.widget.RecyclerView results =
                (android.support.v7.widget.RecyclerView) search.findViewById(R.id.ptr_search_recView);
        // Two results for the hot word, and the hot-words and history panel is hidden once results
        // show.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, search.findViewById(R.id.ll_hot_search_and_history).getVisibility());

        EditText bar = (EditText) search.findViewById(R.id.et_findbar);
        bar.setText("摇号");
        // A typed search fires on the IME search action.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        // Search history is kept in shared preferences as the words in search order, joined with
        // ';'.
        assertEquals("钢琴;摇号", SharedPreferenceUtil.getData("searchRecord"));
    }
}
