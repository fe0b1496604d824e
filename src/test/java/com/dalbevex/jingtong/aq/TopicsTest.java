/*
 * Exercises the topic screens: the topic list, detail with its discussions, likes and follows,
 * reply lists, creating a topic with a picture, commenting and forwarding. login runs before every
 * test, so each one posts as user "2" unless it overwrites sessonId afterwards. topic() turns a
 * row from either the topics or the discussions table into TopicInfo, because both are passed to
 * screens under the TopicInfo extra. pickPicture completes the photo-picker round trip for screens
 * that open it, and each result is checked in the server store once waitFor sees it.
 */
package com.dalbevex.jingtong.aq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.activity.topic.CheckAnswerListActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.CommonReplyActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.CreateTopicActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicCommentActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicTransimitActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicDetailActivity;
import com.dalbevex.jingtong.aq.fragment.activity.topic.TopicReplyListActivity;
import com.dalbevex.jingtong.aq.fragment.domain.topic.TopicInfo;
import com.dalbevex.jingtong.base.application.JingTongApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    /** 点击后让主线程跑一轮（ButterKnife 的点击每轮只收一次） */
    private void click(android.view.View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the row with that fid from the given table and converts it through JSON text into
     * TopicInfo.
     */
    private TopicInfo topic(String table, String fid) {
        return JSON.parseObject(server().store().get(table, fid).toJSONString(), TopicInfo.class);
    }

    @Test
    public void topicListShowsTopicsAndOpensOne() throws Exception {
        final TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        final ViewGroup list = (ViewGroup) topics.findViewById(R.id.topic_linearlayout);
        // Ten topic rows and two entries in the topic grid are the expected loaded counts.
        waitFor(() -> list.getChildCount() == 10);
        assertEquals(2, ((GridView) topics.findViewById(R.id.gd_topic)).getAdapter().getCount());
        // Clicking the first row starts the detail screen with topic 401 as the serializable
        // extra.
        click(list.getChildAt(0));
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
        // Discussion 501 holds dzcs 2 beforehand, as the lapsed-session test finds it unchanged;
        // one like makes it 3.
        click(discussions.getChildAt(0).findViewById(R.id.tv_dianzan));
        waitFor(() -> "3".equals(server().store().get("discussions", "501").getString("dzcs")));

        click(detail.findViewById(R.id.btn_attention));
        waitFor(() -> server().store().find("collections", "scfid", "401") != null);
        // Following a topic stores a collection row keyed by the topic fid, with type "6".
        assertEquals("6", server().store().find("collections", "scfid", "401").getString("type"));
    }

    @Test
    public void aDiscussionsRepliesAreListedAndReplyingStoresOne() throws Exception {
        // The reply list gets discussion 501 as its TopicInfo plus a separate title extra.
        Intent i = new Intent().putExtra("TopicInfo", topic("discussions", "501")).putExtra("title", "亲子阅读打卡");
        final TopicReplyListActivity replies = Robolectric.buildActivity(TopicReplyListActivity.class, i).setup().get();
        // The null check comes first because the listview is looked up afresh on each poll and may
        // not be found on early passes.
        waitFor(() -> replies.findViewById(R.id.listview) != null
                && ((android.widget.ListView) replies.findViewById(R.id.listview)).getAdapter().getCount() == 2);
        EditText ed = (EditText) replies.findViewById(R.id.ed_publish_comment);
        ed.setText("一起加油");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> server().store().find("topicreplies", "content", "一起加油") != null);
        // plfid links the stored reply to discussion 501.
        assertEquals("501", server().store().find("topicreplies", "content", "一起加油").getString("plfid"));

        // 看 TA 的全部回答
        click(replies.findViewById(R.id.ll_checkTaAnswer));
        Intent all = shadowOf(replies).getNextStartedActivity();
        assertEquals(CheckAnswerListActivity.class.getName(), all.getComponent().getClassName());
        final CheckAnswerListActivity answers = Robolectric.buildActivity(CheckAnswerListActivity.class, all).setup().get();
        // The title is polled until it reports 共2条回答 for that user.
        waitFor(() -> "共2条回答".equals(((android.widget.TextView) answers.findViewById(R.id.user_info_tv_title)).getText().toString()));

        // CommonReplyActivity is built directly with discussion 502 rather than reached by a
        // click.
        CommonReplyActivity reply = Robolectric.buildActivity(CommonReplyActivity.class,
                new Intent().putExtra("TopicInfo", topic("discussions", "502"))).setup().get();
        ((EditText) reply.findViewById(R.id.ed_content)).setText("好书推荐");
        click(reply.findViewById(R.id.btn_publish));
        waitFor(() -> server().store().find("topicreplies", "content", "好书推荐") != null);
    }

    @Test
    public void likingADiscussionWithALapsedSessionIsRefused() throws Exception {
        // Overwrites the session that @Before set, so the like request goes out with a session the
        // server rejects.
        JingTongApplication.instance.sessonId = "lapsed";
        Intent i = new Intent().putExtra("TopicInfo", topic("topics", "401"));
        final TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, i).setup().get();
        final ViewGroup discussions = (ViewGroup) detail.findViewById(R.id.mll_for_listview);
        waitFor(() -> discussions.getChildCount() == 2);
        // A negative check cannot poll, so the test idles, sleeps 300 ms for the background
        // request, and idles again before asserting dzcs is still 2.
        click(discussions.getChildAt(0).findViewById(R.id.tv_dianzan));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", server().store().get("discussions", "501").getString("dzcs"));
    }

    /** 用户在相册里选一张图片，回到启动相册的界面 */
    private void pickPicture(Activity a) throws Exception {
        // Writes a 16x16 PNG to the cache dir, points Gallery.path at it and registers the
        // provider under aqtest.gallery, then answers the activity's pending
        // startActivityForResult with RESULT_OK and a content URI; it must be called after the
        // click that opens the picker, or there is no pending result intent.
        File f = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = f.getAbsolutePath();
        Robolectric.buildContentProvider(Gallery.class).create("aqtest.gallery");
        ShadowActivity s = shadowOf(a);
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://aqtest.gallery/1")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void creatingATopicWithAPictureStoresIt() throws Exception {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        click(topics.findViewById(R.id.user_info_btn_right));
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(CreateTopicActivity.class.getName(), next.getComponent().getClassName());

        final CreateTopicActivity create = Robolectric.buildActivity(CreateTopicActivity.class, next).setup().get();
        ((EditText) create.findViewById(R.id.ed_title)).setText("一起学画画");
        ((EditText) create.findViewById(R.id.ed_content)).setText("晒晒孩子的画。");
        click(create.findViewById(R.id.img_camare));
        pickPicture(create);
        // The photo grid holds the picked picture plus the add icon, hence 2.
        assertEquals(2, ((GridView) create.findViewById(R.id.gd_photo)).getAdapter().getCount());
        click(create.findViewById(R.id.user_info_btn_right));
        // Success is both the screen finishing and the 创建成功 toast.
        waitFor(() -> create.isFinishing() && ShadowToast.showedToast("创建成功"));
        com.alibaba.fastjson.JSONObject stored = server().store().find("topics", "title", "一起学画画");
        assertEquals("2", stored.getString("userfid"));
        assertEquals(1, stored.getJSONArray("fjlist").size());   // 只传选的图片，不传"添加"图标
    }

    @Test
    public void aTopicWithoutPictureIsRefused() throws Exception {
        // Built without an intent; with title and content but no picture, creating is refused and
        // nothing is stored.
        CreateTopicActivity create = Robolectric.buildActivity(CreateTopicActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.ed_title)).setText("没有图片的话题");
        ((EditText) create.findViewById(R.id.ed_content)).setText("内容");
        click(create.findViewById(R.id.user_info_btn_right));
        waitFor(() -> ShadowToast.showedToast("请添加图片再创建"));
        assertNull(server().store().find("topics", "title", "没有图片的话题"));
    }

    @Test
    public void commentingOnATopicAndForwardingADiscussionStoreThem() throws Exception {
        Intent i = new Intent().putExtra("TopicInfo", topic("topics", "401"));
        final TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, i).setup().get();
        final ViewGroup discussions = (ViewGroup) detail.findViewById(R.id.mll_for_listview);
        waitFor(() -> discussions.getChildCount() == 2);

        // Tapping the comment field opens TopicCommentActivity instead of editing in place.
        click(detail.findViewById(R.id.ed_publish_comment));
        Intent comment = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicCommentActivity.class.getName(), comment.getComponent().getClassName());
        final TopicCommentActivity write = Robolectric.buildActivity(TopicCommentActivity.class, comment).setup().get();
        ((EditText) write.findViewById(R.id.ed_study)).setText("我们读了《窗边的小豆豆》。");
        click(write.findViewById(R.id.user_info_btn_right));
        waitFor(write::isFinishing);
        // The new discussion is tied to topic 401 through htfid.
        assertEquals("401", server().store().find("discussions", "content", "我们读了《窗边的小豆豆》。").getString("htfid"));

        // Forwarding starts from child 0, discussion 501, which is why dxfid is "501" below.
        click(discussions.getChildAt(0).findViewById(R.id.tv_share));
        Intent forward = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicTransimitActivity.class.getName(), forward.getComponent().getClassName());
        final TopicTransimitActivity send = Robolectric.buildActivity(TopicTransimitActivity.class, forward).setup().get();
        ((EditText) send.findViewById(R.id.ed_study)).setText("推荐给大家");
        // Checking cb_comment is what makes the stored forward carry sfpl "1".
        click(send.findViewById(R.id.cb_comment));
        click(send.findViewById(R.id.user_info_btn_right));
        waitFor(send::isFinishing);
        com.alibaba.fastjson.JSONObject stored = server().store().find("discussions", "content", "推荐给大家");
        assertEquals("501", stored.getString("dxfid"));
        assertEquals("401", stored.getString("htfid"));
        assertEquals("1", stored.getString("sfpl"));
        // 话题详情收到转发成功后重新加载：转发的一条带着原帖
        waitFor(() -> discussions.getChildCount() == 4);
    }
}
