/*
 * Drives the news screens in Robolectric and checks both what they show and the rows that
 * server().store() holds. logIn sets the application's static sign-in fields, so only the tests
 * that call it act as a signed-in user. record finds one stored row by a field's value and returns
 * null when there is none. Each test builds its screen from an intent carrying fid, title and type
 * extras, or a domain object, and waits for the loaded content before it clicks. The next screen
 * is then built directly from the intent taken with getNextStartedActivity.
 */
package com.dalbevex.jingtong.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.news.activity.CommentDetailListActivity;
import com.dalbevex.jingtong.news.activity.CommentReplyActivity;
import com.dalbevex.jingtong.news.activity.ImgPreviewActivity;
import com.dalbevex.jingtong.news.activity.NewsActivity;
import com.dalbevex.jingtong.news.activity.NewsImagesInfoActivity;
import com.dalbevex.jingtong.news.activity.NewsImagesInfoActivity2;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.news.activity.NewsVideoInfoActivity;
import com.dalbevex.jingtong.news.activity.WebViewForRollViewActivity;
import com.dalbevex.jingtong.news.domain.VideoComment;
import com.dalbevex.jingtong.news.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The news jobs, each through the app's own screens against the API stand-in. */
public class NewsJobsTest extends AppTest {

    /**
     * Sets JingTongApplication.instance's sign-in flag, user 1, a session from
     * server().session("1") and a nickname; these stay set for the rest of the test.
     */
    private void logIn() {
        JingTongApplication app = JingTongApplication.instance;
        app.isLogin = true;
        app.userFid = "1";
        app.sessonId = server().session("1");
        app.nickName = "小明妈妈";
    }

    private JSONObject record(String table, String field, String value) {
        return server().store().find(table, field, value);
    }

    /** Job 1: the news tab lists the hot news, loads the second page on scrolling, and an item opens its article. */
    @Test
    public void newsTabListsPagesAndOpensArticle() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // changePage(1, 0) brings up the news tab, and idling lets its views and first request
        // start.
        main.changePage(1, 0);
        shadowOf(main.getMainLooper()).idle();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.ptr_news);
        // The first page holds 10 items.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // A long fling reaches the end of the list and loads the next page; a count of 12 means it
        // added two items.
        list.fling(0, 20000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // the second item (wrapper position 2: the refresh header comes first)
        list.scrollToPosition(2);
        // scrollToPosition lays the row out, so a view holder exists for the click.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsInfoActivity1.class.getName(), next.getComponent().getClassName());
        // Wrapper position 2 opens the article whose fid is 102.
        assertEquals("102", next.getStringExtra("fid"));
    }

    /** Job 1 (the older tab): NewsFragment shows its banners and hot news, and its 微教 entry opens NewsActivity's video tab. */
    @Test
    public void olderNewsTabBannersAndVideoTab() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        final RecyclerView hot = (RecyclerView) host.findViewById(R.id.ptr_rv_hotnews);
        final ViewGroup banners = (ViewGroup) host.findViewById(R.id.roll_view_pager);
        // The banner view's first child is its ViewPager; an adapter count of 2 means two banners
        // have loaded.
        waitFor(() -> hot.getAdapter().getItemCount() == 10
                && ((ViewPager) banners.getChildAt(0)).getAdapter().getCount() == 2);

        host.findViewById(R.id.ll_news_wj).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // The entry passes fragment_flag 1, and NewsActivity built from that intent shows the
        // video list.
        assertEquals(1, next.getIntExtra("fragment_flag", 0));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, next).setup().get();
        final RecyclerView videos = (RecyclerView) news.findViewById(R.id.rv_video);
        waitFor(() -> videos.getAdapter().getItemCount() == 3);// 三条视频资讯（type 9）
    }

    /** Job 2: an article shows its text and recommendations; like, collect and uncollect reach the server. */
    @Test
    public void articleLikeCollectAndRecommended() throws Exception {
        logIn();
        // Type 5 keeps NewsInfoActivity1 as the article page, while type 10 below moves on to the
        // picture-set page.
        Intent intent = new Intent().putExtra("fid", "101").putExtra("title", "").putExtra("type", "5");
        final NewsInfoActivity1 a = Robolectric.buildActivity(NewsInfoActivity1.class, intent).setup().get();
        final TextView title = (TextView) a.findViewById(R.id.tv_title);
        waitFor(() -> "孩子写作业拖拉，家长该怎么办".equals(title.getText().toString()));
        final RecyclerView recommended = (RecyclerView) a.findViewById(R.id.rv_news);
        waitFor(() -> recommended.getAdapter().getItemCount() == 1);// 同类型的另一篇（112），不含本篇

        a.findViewById(R.id.ll_good).performClick();
        final TextView good = (TextView) a.findViewById(R.id.tv_good_count);
        // Liking raises the shown count to 13 and dzcs to 13 in the stored news row.
        waitFor(() -> "13".equals(good.getText().toString()));
        assertEquals(13, record("news", "fid", "101").getIntValue("dzcs"));
        // 同一用户在新打开的页面里再点赞：服务器拒绝，赞数不变
        NewsInfoActivity1 again = Robolectric.buildActivity(NewsInfoActivity1.class, intent).setup().get();
        again.findViewById(R.id.ll_good).performClick();
        waitFor(() -> ShadowToast.showedToast("您已经操作过了"));
        assertEquals(13, record("news", "fid", "101").getIntValue("dzcs"));

        final TextView collect = (TextView) a.findViewById(R.id.tv_collect);
        a.findViewById(R.id.ll_collection).performClick();
        // Each click on ll_collection toggles the state: the first adds a collections row with
        // scfid 101, and the second removes it.
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        assertNotNull(record("collections", "scfid", "101"));
        a.findViewById(R.id.ll_collection).performClick();
        waitFor(() -> "未收藏".equals(collect.getText().toString()));
        assertNull(record("collections", "scfid", "101"));
    }

    /** Job 2 (picture sets): a type-10 article goes to NewsImagesInfoActivity2, the older page shows the text, the preview pages. */
    @Test
    public void pictureSets() throws Exception {
        Intent intent = new Intent().putExtra("fid", "111").putExtra("title", "").putExtra("type", "10");
        // For type 10, NewsInfoActivity1 starts NewsImagesInfoActivity2 during its own setup, so
        // the intent is there right after launch.
        NewsInfoActivity1 text = Robolectric.buildActivity(NewsInfoActivity1.class, intent).setup().get();
        Intent next = shadowOf(text).getNextStartedActivity();
        assertEquals(NewsImagesInfoActivity2.class.getName(), next.getComponent().getClassName());
        NewsImagesInfoActivity2 set = Robolectric.buildActivity(NewsImagesInfoActivity2.class, next).setup().get();
        // getView() gives the platform WebView behind the layout's web view, and its Robolectric
        // shadow records the data passed to loadDataWithBaseURL.
        final WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) set.findViewById(R.id.wv_content)).getView();
        // The loaded HTML must mention the second image's file, so the whole set was put into the
        // page.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("111-2.jpg"));

        NewsImagesInfoActivity older = Robolectric.buildActivity(NewsImagesInfoActivity.class, intent).setup().get();
        final TextView content = (TextView) older.findViewById(R.id.tv_content);
        waitFor(() -> content.getText().toString().contains("孩子们玩得很开心。"));

        Bundle bundle = new Bundle();
        // Position 1 is zero-based, so the second of two images shows as 2/2.
        bundle.putInt("position", 1);
        bundle.putStringArrayList("imglist", new ArrayList<>(Arrays.asList("upload/news/111-1.jpg", "upload/news/111-2.jpg")));
        ImgPreviewActivity preview = Robolectric.buildActivity(ImgPreviewActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_position)).getText().toString());
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.vp)).getAdapter().getCount());
    }

    /** Job 2 (video) and job 3: the play count, the comment list, an empty comment refused, posting and liking one. */
    @Test
    public void videoPlayCountAndComments() throws Exception {
        logIn();
        // Here type is put as the int 9, while the other tests pass the type as a string.
        Intent intent = new Intent().putExtra("fid", "107").putExtra("title", "").putExtra("type", 9);
        final NewsVideoInfoActivity a = Robolectric.buildActivity(NewsVideoInfoActivity.class, intent).setup().get();
        final LinearLayout comments = (LinearLayout) a.findViewById(R.id.lv_commnet);
        waitFor(() -> comments.getChildCount() == 3);
        // Advancing the clock four seconds lets delayed work run, after which the stored ckcs for
        // news 107 reaches 411.
        shadowOf(a.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        waitFor(() -> record("news", "fid", "107").getIntValue("ckcs") == 411);

        a.findViewById(R.id.iv_send_comment).performClick();
        // An empty comment is refused with a toast before anything is sent.
        waitFor(() -> ShadowToast.showedToast("评论内容为空！"));

        shadowOf(a.getMainLooper()).idle();// ButterKnife 的防连点：等主线程跑过一轮再点
        ((EditText) a.findViewById(R.id.et_comment)).setText("好看");
        a.findViewById(R.id.iv_send_comment).performClick();
        // Posting adds a fourth row, and the stored comment holds the news id in pjdxfid.
        waitFor(() -> comments.getChildCount() == 4);
        assertEquals("107", record("comments", "pjnr", "好看").getString("pjdxfid"));

        comments.getChildAt(3).findViewById(R.id.ll_good).performClick();// 刚发的这条
        // The like on the new comment raises its stored dzcs to 1.
        waitFor(() -> record("comments", "pjnr", "好看").getIntValue("dzcs") == 1);
    }

    /** Job 3: a comment's replies, and replying to it (an empty reply is refused). */
    @Test
    public void commentRepliesAndReplying() throws Exception {
        logIn();
        // Round-trips the stored comments through fastjson into VideoComment objects, then gives
        // the first one every stored reply through setHflist. putExtra accepting it means
        // VideoComment is Serializable or Parcelable.
        List<VideoComment> all = JSON.parseArray(JSON.toJSONString(server().store().table("comments")), VideoComment.class);
        VideoComment comment = all.get(0);
        comment.setHflist(JSON.parseArray(JSON.toJSONString(server().store().table("replies")),
                com.dalbevex.jingtong.news.domain.VideoCommentReply.class));
        CommentDetailListActivity detail = Robolectric.buildActivity(CommentDetailListActivity.class,
                new Intent().putExtra("comment", comment)).setup().get();
        assertEquals("折得真好，孩子学会了！", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.ptr_recyclerView);
        // The detail list holds the two replies.
        assertEquals(2, ((com.dalbevex.jingtong.news.adapter.CommentDetailListAdapter) replies.getAdapter()).getItemCount());

        final CommentReplyActivity reply = Robolectric.buildActivity(CommentReplyActivity.class,
                new Intent().putExtra("replyId", "301")).setup().get();
        reply.findViewById(R.id.tv_reply).performClick();
        // An empty reply is refused with a toast; idling lets the screen settle before the second
        // click.
        waitFor(() -> ShadowToast.showedToast("回复内容为空！"));
        shadowOf(reply.getMainLooper()).idle();
        ((EditText) reply.findViewById(R.id.et_content)).setText("我们也折了一只");
        reply.findViewById(R.id.tv_reply).performClick();
        // A reply that is accepted finishes the screen.
        waitFor(reply::isFinishing);
        assertEquals("301", record("replies", "pjnr", "我们也折了一只").getString("pjbfid"));
    }

    /** Job 4: a banner's web page shows the banner's title and loads its address. */
    @Test
    public void bannerWebPage() {
        Banner banner = new Banner();
        banner.setTitle("端午包粽子");
        // The address is built from server().getUrl(), and the web view's last loaded URL must
        // equal it exactly.
        banner.setUrl(server().getUrl() + "/upload/none.html");
        WebViewForRollViewActivity a = Robolectric.buildActivity(WebViewForRollViewActivity.class,
                new Intent().putExtra("banner", banner)).setup().get();
        assertEquals("端午包粽子", ((TextView) a.findViewById(R.id.user_info_tv_title)).getText().toString());
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.web_view)).getView();
        assertEquals(banner.getUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
