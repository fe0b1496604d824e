/*
 * Tests the attention and collection screens against records written straight into the server
 * store or made through the app's own follow and collect actions. Helpers from RecordsTest pick a
 * ViewPager page, find its recycler and build one of its rows. A collection's type decides which
 * tab it appears on, and the row belonging to user 2 must survive every cancel made by user 1.
 */
package com.dalbevex.jingtong.records;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.news.activity.NewsVideoInfoActivity;
import com.dalbevex.jingtong.user.adapter.MyPagerAdapter;
import com.dalbevex.jingtong.user.activity.attention.MyAttentionActivity;
import com.dalbevex.jingtong.user.activity.collection.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: my attention by kind (cancelling one with a long press) and my collection. */
public class AttentionTest extends RecordsTest {

    @Test
    public void attentionShowsEachKindAndALongPressCancelsOne() throws Exception {
        signIn("1");
        // User 1 gets two type 1 rows and one type 5 row; the type 1 row of user 2 is a control
        // that must never be removed.
        final JSONObject lele = add("collections", "{userfid:'1',type:'1',scfid:'2'}");
        add("collections", "{userfid:'1',type:'1',scfid:'3'}");
        final JSONObject question = add("collections", "{userfid:'1',type:'5',scfid:'101'}");
        JSONObject other = add("collections", "{userfid:'2',type:'1',scfid:'1'}");
        MyAttentionActivity a = Robolectric.setupActivity(MyAttentionActivity.class);
        // Page 2 shows the type 5 collection; its view exists only after the pager has created
        // that fragment.
        waitFor(() -> page(a, R.id.attention_viewpager, 2).getView() != null);
        View followed = item(listOf(page(a, R.id.attention_viewpager, 2).getView(), R.id.fragment_attention_recyclerview, 1), 0);
        followed.performClick();// the question itself opens
        assertEquals("101", ((AQMainInfo) shadowOf(a).getNextStartedActivity().getSerializableExtra("AQInfo")).getFid());
        // A long press cancels the follow; the wait ends when the store has no row under the fid
        // it assigned when the row was added.
        followed.performLongClick();
        waitFor(() -> server().store().get("collections", question.getString("fid")) == null);
        // Page 0 lists the two followed users, with the first one added in row 0.
        RecyclerView users = listOf(page(a, R.id.attention_viewpager, 0).getView(), R.id.fragment_attention_recyclerview, 2);
        assertEquals("乐乐", text(item(users, 0), R.id.item_user_title));

        // After the first user is cancelled, users still refers to the same recycler, so its row 0
        // then shows the remaining followed user.
        item(users, 0).performLongClick();
        waitFor(() -> server().store().get("collections", lele.getString("fid")) == null);
        assertNotNull(server().store().get("collections", other.getString("fid")));
        listOf(page(a, R.id.attention_viewpager, 0).getView(), R.id.fragment_attention_recyclerview, 1);// the other one, once
        assertEquals("微信用户", text(item(users, 0), R.id.item_user_title));
    }

    @Test
    public void followingAndCollectingInTheAppShowInMyAttentionAndCollection() throws Exception {
        signIn("1");
        // The follow and the collect go through the real screens, so the stored rows get whatever
        // type and scfid those screens send.
        OrganizationActivity org = Robolectric.buildActivity(OrganizationActivity.class, new Intent().putExtra("jgfid", "201")).setup().get();
        waitFor(() -> text(org.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        org.findViewById(R.id.img_collect).performClick();
        waitFor(() -> "13".equals(text(org.getWindow().getDecorView(), R.id.tv_collectNum)));
        NewsInfoActivity1 news = Robolectric.buildActivity(NewsInfoActivity1.class,
                new Intent().putExtra("fid", "101").putExtra("title", "").putExtra("type", "5")).setup().get();
        waitFor(() -> text(news.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        news.findViewById(R.id.ll_collection).performClick();
        waitFor(() -> "已收藏".equals(text(news.getWindow().getDecorView(), R.id.tv_collect)));

        MyAttentionActivity a = Robolectric.setupActivity(MyAttentionActivity.class);
        // Page 1 shows the organization follow; its address label joins province, city and
        // district with two spaces between them.
        waitFor(() -> page(a, R.id.attention_viewpager, 1).getView() != null);
        View followed = item(listOf(page(a, R.id.attention_viewpager, 1).getView(), R.id.fragment_attention_recyclerview, 1), 0);
        assertEquals("彩虹美术", text(followed, R.id.tv_jgname));
        assertEquals("广东省  广州市  天河区", text(followed, R.id.tv_address));
        followed.performClick();
        assertEquals("201", shadowOf(a).getNextStartedActivity().getStringExtra("jgfid"));

        MyCollectionActivity c = Robolectric.setupActivity(MyCollectionActivity.class);
        // The first fragment the collection screen adds is read as the article tab once its view
        // exists.
        waitFor(() -> !c.getSupportFragmentManager().getFragments().isEmpty()
                && c.getSupportFragmentManager().getFragments().get(0).getView() != null);
        View collected = item(listOf(c.getSupportFragmentManager().getFragments().get(0).getView(),
                R.id.fragment_attention_recyclerview, 1), 0);
        assertEquals("孩子写作业拖拉，家长该怎么办", text(collected, R.id.tv_title));
        collected.performClick();
        assertEquals("101", shadowOf(c).getNextStartedActivity().getStringExtra("fid"));
    }

    @Test
    public void aCollectedVideoShowsUnderVideosAndNotUnderArticles() throws Exception {
        signIn("1");
        NewsInfoActivity1 news = Robolectric.buildActivity(NewsInfoActivity1.class,
                new Intent().putExtra("fid", "109").putExtra("title", "").putExtra("type", "9")).setup().get();
        // Opening type 9 content in NewsInfoActivity1 starts NewsVideoInfoActivity instead, and
        // that intent is reused to build the video screen.
        NewsVideoInfoActivity video = Robolectric.buildActivity(NewsVideoInfoActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        waitFor(() -> text(video.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        video.findViewById(R.id.iv_collection).performClick();
        waitForToast("收藏成功");

        MyCollectionActivity c = Robolectric.setupActivity(MyCollectionActivity.class);
        MyPagerAdapter tabs = (MyPagerAdapter) ((android.support.v4.view.ViewPager) c.findViewById(R.id.mycollection_viewpager)).getAdapter();
        // Tapping the video tab makes the pager create page 1; both pages are awaited because the
        // empty article list is checked as well.
        c.findViewById(R.id.tv_video).performClick();
        waitFor(() -> tabs.getItem(0).getView() != null && tabs.getItem(1).getView() != null);
        View collected = item(listOf(tabs.getItem(1).getView(), R.id.fragment_attention_recyclerview, 1), 0);
        assertEquals("科学养珠：种一颗豆芽", text(collected, R.id.tv_title));
        RecyclerView articles = listOf(tabs.getItem(0).getView(), R.id.fragment_attention_recyclerview, 0);
        waitFor(() -> "您还没收藏过任何文章".equals(text(item(articles, 0), R.id.tv_footer)));// 文章 answered, empty
        collected.performClick();
        Intent opened = shadowOf(c).getNextStartedActivity();
        assertEquals("109", opened.getStringExtra("fid"));
        // create() is enough here, because the redirect to the video screen already happens while
        // the activity is created.
        NewsInfoActivity1 again = Robolectric.buildActivity(NewsInfoActivity1.class, opened).create().get();
        assertEquals(NewsVideoInfoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
