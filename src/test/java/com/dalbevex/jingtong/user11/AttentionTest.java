package com.dalbevex.jingtong.user11;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.user.activity.attention.MyAttentionActivity;
import com.dalbevex.jingtong.user.activity.collection.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 1: my attention by kind (cancelling one with a long press) and my collection. */
public class AttentionTest extends U11Test {

    @Test
    public void attentionShowsEachKindAndALongPressCancelsOne() throws Exception {
        signIn("1");
        final JSONObject lele = add("collections", "{userfid:'1',type:'1',scfid:'2',nickname:'乐乐',descript:'初一学生家长'}");
        add("collections", "{userfid:'1',type:'1',scfid:'3',nickname:'小红',descript:'三年级学生家长'}");
        add("collections", "{userfid:'1',type:'5',scfid:'101',title:'孩子写作业总是拖拉怎么办？',gzrs:'3',cyrs:'2'}");
        JSONObject other = add("collections", "{userfid:'2',type:'1',scfid:'1',nickname:'小明妈妈'}");
        MyAttentionActivity a = Robolectric.setupActivity(MyAttentionActivity.class);
        waitFor(() -> page(a, R.id.attention_viewpager, 2).getView() != null);
        listOf(page(a, R.id.attention_viewpager, 2).getView(), R.id.fragment_attention_recyclerview, 1);
        RecyclerView users = listOf(page(a, R.id.attention_viewpager, 0).getView(), R.id.fragment_attention_recyclerview, 2);
        assertEquals("乐乐", text(item(users, 0), R.id.item_user_title));

        item(users, 0).performLongClick();
        waitFor(() -> server().store().get("collections", lele.getString("fid")) == null);
        assertNotNull(server().store().get("collections", other.getString("fid")));
        listOf(page(a, R.id.attention_viewpager, 0).getView(), R.id.fragment_attention_recyclerview, 1);// the other one, once
        assertEquals("小红", text(item(users, 0), R.id.item_user_title));
    }

    @Test
    public void collectionShowsTheCollectedArticles() throws Exception {
        signIn("1");
        add("collections", "{userfid:'1',type:'3',scfid:'101',title:'暑期如何安排孩子的学习',ckcs:'12',dzcs:'3'}");
        add("collections", "{userfid:'1',type:'4',scfid:'k1',kcname:'少儿编程'}");
        MyCollectionActivity a = Robolectric.setupActivity(MyCollectionActivity.class);
        waitFor(() -> a.getSupportFragmentManager().getFragments() != null
                && !a.getSupportFragmentManager().getFragments().isEmpty()
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView list = listOf(a.getSupportFragmentManager().getFragments().get(0).getView(),
                R.id.fragment_attention_recyclerview, 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
