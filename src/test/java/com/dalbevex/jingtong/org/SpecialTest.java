/*
 * Walks through the special-topic screens. A topic page loaded by fid z1 lists organizations and
 * modules, and a module image opens the goods page for s1. The goods page creates an order, sends
 * it to the pay-way screen and, once the server marks it paid, the order shows under my goods. The
 * goodsorders table starts with three rows, so the counts are checked against that baseline.
 */
package com.dalbevex.jingtong.org;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.lesson.activity.lesson.ChoosePayWayActicity;
import com.dalbevex.jingtong.lesson.domain.new_lesson.PayOrderInfo;
import com.dalbevex.jingtong.special.activity.SpecialActivity;
import com.dalbevex.jingtong.special.activity.SpecialLessonActivity;
import com.dalbevex.jingtong.user.activity.goods.order.GoodsOrderManangmentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: a special topic (modules, banners, organizations) and its goods: ordered, paid and listed under my goods. */
public class SpecialTest extends OrgTest {

    /**
     * Binds a new holder for the position so row content can be read without layout; each call
     * returns a new view.
     */
    private static android.view.View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    public void specialTopicShowsItsOrganizationsAndModulesAndOpensTheGoods() throws Exception {
        SpecialActivity a = launch(SpecialActivity.class, new Intent().putExtra("fid", "z1"));
        RecyclerView modules = (RecyclerView) a.findViewById(R.id.rec_modules);
        // Waits on both the title and the modules adapter; the organization rows are read right
        // after this without a further wait.
        waitFor(() -> "春季好课专题".equals(text(a, R.id.tv_title)) && modules.getAdapter() != null);
        RecyclerView orgs = (RecyclerView) a.findViewById(R.id.rcv_org);
        assertEquals("彩虹美术学校", ((TextView) row(orgs, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("启智数学", ((TextView) row(orgs, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, modules.getAdapter().getItemCount());

        // The first image in module 0's layout must open the goods page with fid s1.
        row(modules, 0).findViewById(R.id.scheme1_img_1).performClick();
        Intent goods = next(a);
        assertEquals(SpecialLessonActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("s1", goods.getStringExtra("fid"));
    }

    @Test
    public void theGoodsOrderedAndPaidAreListedUnderMyGoods() throws Exception {
        signIn();
        SpecialLessonActivity a = launch(SpecialLessonActivity.class, new Intent().putExtra("fid", "s1"));
        waitFor(() -> "美术体验卡（8节）".equals(text(a, R.id.tv_name)));
        assertEquals("99.00", text(a, R.id.tv_price));
        assertEquals("剩余20张", text(a, R.id.tv_last_card));

        a.findViewById(R.id.btn_apply).performClick();
        // Ordering adds a fourth row to goodsorders; the new row is last, unpaid and priced as
        // shown.
        waitFor(() -> server().store().table("goodsorders").size() == 4);
        JSONObject order = server().store().table("goodsorders").get(3);
        assertEquals("99.00", order.getString("zfje"));
        assertEquals("0", order.getString("paid"));
        final Intent[] pay = new Intent[1];
        // Assigns inside the condition so the started intent is kept, since each
        // getNextStartedActivity call removes the intent it returns.
        waitFor(() -> (pay[0] = next(a)) != null);
        assertEquals(ChoosePayWayActicity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals(order.getString("fid"), ((PayOrderInfo) pay[0].getSerializableExtra("orderInfo")).getYyfid());

        // After the server marks the order paid, my goods lists three rows for the four stored
        // orders, with the new goods at index 2 in the unverified state.
        server().markPaid("goodsorders", order.getString("fid"));
        GoodsOrderManangmentActivity mine = launch(GoodsOrderManangmentActivity.class, new Intent());
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.ptr_rec);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("暑期游泳体验课", ((TextView) row(list, 0).findViewById(R.id.goods_order_tv_name)).getText().toString());
        assertEquals("美术体验卡（8节）", ((TextView) row(list, 2).findViewById(R.id.goods_order_tv_name)).getText().toString());
        assertEquals("未核销", ((TextView) row(list, 2).findViewById(R.id.goods_order_tv_state)).getText().toString());
        // Ordering goods writes only to goodsorders and creates no lesson order.
        assertTrue(server().store().table("orders").isEmpty());
    }

    @Test
    public void orderingWhenSignedOutStoresNoOrder() throws Exception {
        // Without signIn, the tap stores nothing; idling the main looper runs the work the tap
        // posted before the count, still three, is read.
        SpecialLessonActivity a = launch(SpecialLessonActivity.class, new Intent().putExtra("fid", "s1"));
        waitFor(() -> "美术体验卡（8节）".equals(text(a, R.id.tv_name)));
        a.findViewById(R.id.btn_apply).performClick();
        android.os.SystemClock.sleep(0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, server().store().table("goodsorders").size());
    }
}
