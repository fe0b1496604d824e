/*
 * Drives the order screens under Robolectric against the test server inherited from RecordsTest.
 * The @Before step signs in user 1 and seeds three orders for that user (one unpaid, one paid, one
 * paid and evaluated) plus an unpaid order of user 2 that must stay out of user 1's lists. Tests
 * open OrderManagementActivity or an order screen directly and check row counts and row contents.
 * They then act on an order and confirm the change in the server store and in a freshly opened
 * order screen.
 */
package com.dalbevex.jingtong.records;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.user.activity.ordermanagement.AlterEvaluationActivity;
import com.dalbevex.jingtong.user.activity.ordermanagement.DrawBackApplicationActivity;
import com.dalbevex.jingtong.user.activity.ordermanagement.DrawBackMustKnow;
import com.dalbevex.jingtong.user.activity.ordermanagement.LessonEvaluationActivity;
import com.dalbevex.jingtong.user.activity.ordermanagement.OrderManagementActivity;
import com.dalbevex.jingtong.user.domain.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: my orders by state, deleting one, evaluating a paid one with a picture, changing it, asking a refund. */
public class OrdersTest extends RecordsTest {

    /**
     * Kept so tests can use the fid each order got in the store and, after the app acts, read
     * fields such as pjnr or tk from them; later assertions treat them as the stored records
     * themselves.
     */
    private JSONObject unpaid, paid, evaluated;

    @Before
    public void orders() {
        // Every screen below works as user 1, so the lists are expected to show only orders whose
        // userfid is 1.
        signIn("1");
        unpaid = add("orders", "{userfid:'1',kcmxfid:'k9001',kcname:'少儿编程入门',nrjj:'十二节课',yysj:'2018-06-01 10:00:00',"
                + "gmsl:1,kssum:12,zfje:'1200.00',sysno:'201806010001',paid:'0'}");
        paid = add("orders", "{userfid:'1',kcmxfid:'k9002',kcname:'钢琴启蒙',nrjj:'一对一',yysj:'2018-06-02 10:00:00',"
                + "gmsl:1,kssum:8,zfje:'800.00',sysno:'201806020002',paid:'1',sfktk:1}");
        evaluated = add("orders", "{userfid:'1',kcmxfid:'k9003',kcname:'少儿美术',nrjj:'周末班',yysj:'2018-05-02 10:00:00',"
                + "gmsl:1,kssum:10,zfje:'600.00',sysno:'201805020003',paid:'1',pj:'1',pjnr:'老师很耐心',pjxj:5,"
                + "pjsj:'2018-05-20 10:00:00',sfzp:0}");
        // User 2's order is the control for per-user filtering: if it were listed, tab 0 would
        // hold 2 rows instead of 1.
        add("orders", "{userfid:'2',kcmxfid:'k9001',kcname:'少儿编程入门',paid:'0'}");
    }

    /**
     * Polls until the ViewPager page at index i has created its view, then fetches it again,
     * because the page's view may not exist yet right after the activity is set up.
     */
    private View tab(OrderManagementActivity a, int i) throws Exception {
        waitFor(() -> page(a, R.id.order_manager_vp, i).getView() != null);
        return page(a, R.id.order_manager_vp, i).getView();
    }

    @Test
    public void ordersByStateAndDeletingAnUnpaidOne() throws Exception {
        OrderManagementActivity a = Robolectric.setupActivity(OrderManagementActivity.class);
        // The last argument of listOf is the row count the list must reach, traced from the seed:
        // tab 0 holds the one unpaid order, tab 1 both paid orders, tab 2 the one evaluated order,
        // and tab 3 no refunds.
        RecyclerView unpaidList = listOf(tab(a, 0), R.id.ptrRecyclerView, 1);
        listOf(tab(a, 1), R.id.ptrRecyclerView, 2);
        listOf(tab(a, 2), R.id.ptrRecyclerView, 1);
        listOf(tab(a, 3), R.id.ptrRecyclerView, 0);
        assertEquals("少儿编程入门", text(item(unpaidList, 0), R.id.title));

        // On an unpaid order the row's control button asks for confirmation in a MaterialDialog,
        // and the positive button sends the delete.
        item(unpaidList, 0).findViewById(R.id.tv_order_control).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deletion completes asynchronously, so the test waits on the server store before
        // expecting tab 0 to be empty.
        waitFor(() -> server().store().get("orders", unpaid.getString("fid")) == null);
        listOf(tab(a, 0), R.id.ptrRecyclerView, 0);
    }

    @Test
    public void aPaidOrderIsEvaluatedWithAPictureAndListedAsEvaluated() throws Exception {
        // Turning the seeded unpaid order into a paid one raises tab 1 from 2 rows to 3, and row 0
        // is expected to be that order.
        server().markPaid("orders", unpaid.getString("fid"));
        // A real 40x30 PNG is written to a temp file so the picture picked below has bytes to
        // upload.
        File pic = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = pic.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        OrderManagementActivity orders = Robolectric.setupActivity(OrderManagementActivity.class);
        View order = item(listOf(tab(orders, 1), R.id.ptrRecyclerView, 3), 0);
        // An unevaluated paid order offers the evaluate button in btn_pay; clicking it starts
        // LessonEvaluationActivity, which is then built from that started intent.
        assertEquals("评价晒单", text(order, R.id.btn_pay));
        order.findViewById(R.id.btn_pay).performClick();
        LessonEvaluationActivity a = Robolectric.buildActivity(LessonEvaluationActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("少儿编程入门", text(a.getWindow().getDecorView(), R.id.tv_kcname));
        click(a, R.id.img_add_pic);
        // The picker is not run; its request intent is answered directly with RESULT_OK and the
        // media URI, as a chosen picture would be.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ((RatingBar) a.findViewById(R.id.rb_star)).setRating(4);
        type(a, R.id.ed_content, "孩子很喜欢");
        // Publishing sends the comment with the picture, and the test waits until the store holds
        // a comment with the typed text.
        click(a, R.id.tv_publish);
        waitFor(() -> server().store().find("comments", "pjnr", "孩子很喜欢") != null);
        JSONObject c = server().store().find("comments", "pjnr", "孩子很喜欢");
        // The stored comment links back to the order through ddfid and to the course through
        // pjdxfid, and file[] carries the upload path of the picture.
        assertEquals(unpaid.getString("fid"), c.getString("ddfid"));
        assertEquals("k9001", c.getString("pjdxfid"));
        assertTrue(c.getString("file[]").contains("/upload/"));

        // A fresh order screen reloads from the server: tab 2 now has 2 rows with the new comment
        // first, and in tab 1 the just-evaluated order no longer shows btn_pay.
        OrderManagementActivity again = Robolectric.setupActivity(OrderManagementActivity.class);
        assertEquals("孩子很喜欢", text(item(listOf(tab(again, 2), R.id.ptrRecyclerView, 2), 0), R.id.comment_content));
        assertEquals(View.GONE, item(listOf(tab(again, 1), R.id.ptrRecyclerView, 3), 0).findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void changingAnEvaluationAndAskingARefund() throws Exception {
        // The edit screen takes the order as an OrderInfo extra named info, built from the seeded
        // JSON by as().
        AlterEvaluationActivity alter = Robolectric.buildActivity(AlterEvaluationActivity.class,
                new Intent().putExtra("info", as(evaluated, OrderInfo.class))).setup().get();
        type(alter, R.id.ed_content, "老师很耐心，进步很快");
        click(alter, R.id.tv_publish);
        waitForToast("评价已修改");
        // The edit is read back from the seeded record itself.
        assertEquals("老师很耐心，进步很快", evaluated.getString("pjnr"));
        assertEquals(5, evaluated.getFloatValue("pjxj"), 0);// 只改文字，星级照旧

        // The refund screen receives the paid order the same way, and its right header button
        // opens DrawBackMustKnow before anything is submitted.
        DrawBackApplicationActivity refund = Robolectric.buildActivity(DrawBackApplicationActivity.class,
                new Intent().putExtra("info", as(paid, OrderInfo.class))).setup().get();
        click(refund, R.id.user_info_btn_right);
        assertEquals(DrawBackMustKnow.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
        type(refund, R.id.ed_input, "时间冲突，上不了课");
        // Submitting with a reason marks the order with tk "1" and stores the reason text in tkyy.
        click(refund, R.id.btn_commit);
        waitForToast("退款申请已提交");
        assertEquals("1", paid.getString("tk"));
        assertEquals("时间冲突，上不了课", paid.getString("tkyy"));

        // With one refund pending, tab 3 grows from 0 rows to 1, and that row shows the
        // under-review status text.
        OrderManagementActivity a = Robolectric.setupActivity(OrderManagementActivity.class);
        RecyclerView refunds = listOf(tab(a, 3), R.id.ptrRecyclerView, 1);
        assertEquals("退款审核中", text(item(refunds, 0), R.id.auditing_statue));
    }
}
