package com.dalbevex.jingtong.aq;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.activity.topic.CommonReplyActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicDetailActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicReplyListActivity;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.base.application.JingTongApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 话题：列表、详情与讨论、点赞、回复（对着进程内的接口替身） */
public class TopicsTest extends AppTest {

    @Before
    public void login() {
        JingTongApplication app = JingTongApplication.instance;
        app.isLogin = true;
        app.userFid = "2";
        app.nickName = "乐乐";
        app.sessonId = server().session("2");
    }

    private TopicInfo topic(String table, String fid) {
        return JSON.parseObject(server().store().get(table, fid).toJSONString(), TopicInfo.class);
    }

    @Test
    public void topicListShowsTopicsAndOpensOne() throws Exception {
        final TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        final ViewGroup list = (ViewGroup) topics.findViewById(R.id.topic_linearlayout);
        waitFor(() -> list.getChildCount() == 10);
        assertEquals(2, ((GridView) topics.findViewById(R.id.gd_topic)).getAdapter().getCount());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("401", ((TopicInfo) next.getSerializableExtra("TopicInfo")).getFid());
    }

    @Test
    public void topicDetailListsDiscussionsAndTheUserLikesOneAndFollows() throws Exception {
        Intent i = new Intent().putExtra("TopicInfo", topic("topics", "401"));
        final TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, i).setup().get();
        final ViewGroup discussions = (ViewGroup) detail.findViewById(R.id.mll_for_listview);
        waitFor(() -> discussions.getChildCount() == 2);
        discussions.getChildAt(0).findViewById(R.id.tv_dianzan).performClick();
        waitFor(() -> "3".equals(server().store().get("discussions", "501").getString("dzcs")));

        detail.findViewById(R.id.btn_attention).performClick();
        waitFor(() -> server().store().find("collections", "scfid", "401") != null);
        assertEquals("6", server().store().find("collections", "scfid", "401").getString("type"));
    }

    @Test
    public void aDiscussionsRepliesAreListedAndReplyingStoresOne() throws Exception {
        Intent i = new Intent().putExtra("TopicInfo", topic("discussions", "501")).putExtra("title", "亲子阅读打卡");
        final TopicReplyListActivity replies = Robolectric.buildActivity(TopicReplyListActivity.class, i).setup().get();
        waitFor(() -> replies.findViewById(R.id.listview) != null
                && ((android.widget.ListView) replies.findViewById(R.id.listview)).getAdapter().getCount() == 2);
        EditText ed = (EditText) replies.findViewById(R.id.ed_publish_comment);
        ed.setText("一起加油");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> server().store().find("topicreplies", "content", "一起加油") != null);
        assertEquals("501", server().store().find("topicreplies", "content", "一起加油").getString("plfid"));

        CommonReplyActivity reply = Robolectric.buildActivity(CommonReplyActivity.class,
                new Intent().putExtra("TopicInfo", topic("discussions", "502"))).setup().get();
        ((EditText) reply.findViewById(R.id.ed_content)).setText("好书推荐");
        reply.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> server().store().find("topicreplies", "content", "好书推荐") != null);
    }

    @Test
    public void likingADiscussionWithALapsedSessionIsRefused() throws Exception {
        JingTongApplication.instance.sessonId = "lapsed";
        Intent i = new Intent().putExtra("TopicInfo", topic("topics", "401"));
        final TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, i).setup().get();
        final ViewGroup discussions = (ViewGroup) detail.findViewById(R.id.mll_for_listview);
        waitFor(() -> discussions.getChildCount() == 2);
        discussions.getChildAt(0).findViewById(R.id.tv_dianzan).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", server().store().get("discussions", "501").getString("dzcs"));
    }
}
