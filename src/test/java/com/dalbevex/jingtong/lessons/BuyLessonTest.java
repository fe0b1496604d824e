/*
 * Runs the lesson-buying flow one screen at a time, and checks both the screens and the rows in
 * server().store(). The flow goes from choosing or adding pupils in WriteApplyInfoActivity, to
 * confirming the order with a coupon, to paying by Alipay, WeChat or a redemption code. Each later
 * screen is launched by hand with the intent the previous screen started, taken with next().
 * confirmWithCoupon builds the one-pupil, discounted order that both payment tests start from. No
 * payment completes here: an order reads as paid only after server().markPaid sets it, and the
 * result and details screens show that state when launched again.
 */
package com.dalbevex.jingtong.lessons;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.lesson.activity.BuyLessonActivity;
import com.dalbevex.jingtong.lesson.activity.LessonActivity;
import com.dalbevex.jingtong.lesson.activity.PaySuccessActivity;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.activity.lesson.ChooseDiscountCouponActivity;
import com.dalbevex.jingtong.lesson.activity.lesson.ChoosePayWayActicity;
import com.dalbevex.jingtong.lesson.activity.lesson.ConfirmOrderActivity;
import com.dalbevex.jingtong.lesson.activity.lesson.PayResultActivity;
import com.dalbevex.jingtong.lesson.activity.lesson.WriteApplyInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: buying a lesson, from the pupils to the order and its payment, which stays unpaid. */
public class BuyLessonTest extends LessonsTest {

    /**
     * Opens the pupil form for kcmxfid 101 at class index 0. It returns only once the pupil list
     * has an adapter, so the pupils have loaded before any row is read.
     */
    private WriteApplyInfoActivity applyInfo() throws Exception {
        WriteApplyInfoActivity a = launch(WriteApplyInfoActivity.class,
                new Intent().putExtra("kcmxfid", "101").putExtra("index", 0));
        waitFor(() -> ((android.widget.ListView) a.findViewById(R.id.slv_student)).getAdapter() != null);
        return a;
    }

    /**
     * The stored xyxx rows. The table starts with three rows while the form lists two pupils, so
     * the size checks below compare against three, not two.
     */
    private List<JSONObject> pupils() {
        return server().store().table("xyxx");
    }

    @Test
    public void pupilsAreAddedAndDeleted() throws Exception {
        WriteApplyInfoActivity a = applyInfo();
        assertEquals(2, items(a, R.id.slv_student).getCount());

        a.findViewById(R.id.tv_add_student).performClick();
        // The add button opens a dialog; dialog() returns it as the latest dialog.
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.ed_name)).setText("王小刚");
        ((TextView) d.findViewById(R.id.ed_age)).setText("9");
        ((TextView) d.findViewById(R.id.ed_phone)).setText("13800000009");
        d.findViewById(R.id.btn_sure).performClick();
        // later() runs inside the condition, so the handlers' delayed messages get a chance to run
        // between checks until the third pupil shows.
        waitFor(() -> {
            later();
            return items(a, R.id.slv_student).getCount() == 3;
        });
        // The pupil just added is the last stored row.
        assertEquals("王小刚", pupils().get(pupils().size() - 1).getString("name"));

        // Row 2 is the new pupil; clicking it selects it, so the count reads x1.
        row(a, R.id.slv_student, 2).performClick();
        assertEquals("x1", text(a, R.id.tv_num));
        // A long click asks whether to delete the pupil, and the dialog's positive button confirms
        // it.
        row(a, R.id.slv_student, 2).performLongClick();
        ((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> items(a, R.id.slv_student).getCount() == 2);
        // Four rows after the add and three after the delete, so the delete reaches the store and
        // not only the list.
        assertEquals(3, pupils().size());
        assertEquals("x0", text(a, R.id.tv_num));    // 删掉的是选中的学员，人数跟着减
    }

    @Test
    public void aPupilWithoutANameIsRefused() throws Exception {
        WriteApplyInfoActivity a = applyInfo();
        a.findViewById(R.id.tv_add_student).performClick();
        ((TextView) dialog().findViewById(R.id.ed_age)).setText("9");
        dialog().findViewById(R.id.btn_sure).performClick();
        // The refusal appears only as a toast. The dialog stays open and the table keeps its three
        // rows, so nothing was stored.
        waitFor(() -> "名字为空！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog().isShowing());
        assertEquals(3, pupils().size());
    }

    @Test
    public void noPupilChosenIsRefused() throws Exception {
        WriteApplyInfoActivity a = applyInfo();
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "请选择学员！".equals(ShadowToast.getTextOfLatestToast()));
        // With no pupil chosen, the form starts no next screen.
        assertEquals(null, next(a));
    }

    /** Chooses a pupil and goes on to confirm the order, then takes the first coupon. */
    private ConfirmOrderActivity confirmWithCoupon() throws Exception {
        WriteApplyInfoActivity w = applyInfo();
        // Selecting pupil 0 sets the count to x1, and btn_sure then starts the confirm screen.
        row(w, R.id.slv_student, 0).performClick();
        assertEquals("x1", text(w, R.id.tv_num));
        w.findViewById(R.id.btn_sure).performClick();
        ConfirmOrderActivity c = launch(ConfirmOrderActivity.class, next(w));
        // The confirm screen loads two usable coupons, with the full price of 1280.00 before any
        // coupon.
        waitFor(() -> text(c, R.id.tv_discount_num).equals("2张可用"));
        assertEquals("1280.00", text(c, R.id.tv_pay_account));

        c.findViewById(R.id.ll_discount).performClick();
        ChooseDiscountCouponActivity coupons = launch(ChooseDiscountCouponActivity.class, next(c));
        RecyclerView rv = (RecyclerView) coupons.findViewById(R.id.ptr_discount);
        // The coupon row is built by recyclerRow and clicked on the coupon screen, but the new
        // price is read on the confirm screen c: 1280.00 becomes 1180.00, which is 100 less.
        recyclerRow(rv, 0).performClick();
        waitFor(() -> text(c, R.id.tv_pay_account).equals("1180.00"));
        return c;
    }

    @Test
    public void theOrderIsCreatedWithTheCouponAndStaysUnpaidThroughAlipay() throws Exception {
        ConfirmOrderActivity c = confirmWithCoupon();
        c.findViewById(R.id.btn_pay).performClick();
        // peek waits without taking the intent, so next(c) below still gets it.
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        Intent toPay = next(c);
        assertEquals(ChoosePayWayActicity.class.getName(), toPay.getComponent().getClassName());
        // The first order row keeps the discounted amount in zfje and the ids 501 and 301 in xyfid
        // and bcfid.
        JSONObject order = server().store().table("orders").get(0);
        assertEquals("1180.00", order.getString("zfje"));
        assertEquals("501", order.getString("xyfid"));
        assertEquals("301", order.getString("bcfid"));

        ChoosePayWayActicity pay = launch(ChoosePayWayActicity.class, toPay);
        pay.findViewById(R.id.btn_pay).performClick();      // 支付宝是默认的支付方式
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Idling the main looper runs the UI work queued after the cancel, so the button text is
        // final when it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("待支付", text(pay, R.id.btn_pay));
        assertFalse(pay.isFinishing());                      // 取消了就留在支付页，可以再付
        assertEquals(null, next(pay));
        // The order object is the store's row, so paid still being 0 shows nothing marked it paid.
        assertEquals("0", order.getString("paid"));
    }

    @Test
    public void weChatPayAndARedemptionCodeLeaveTheOrderUnpaid() throws Exception {
        ConfirmOrderActivity c = confirmWithCoupon();
        c.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        ChoosePayWayActicity pay = launch(ChoosePayWayActicity.class, next(c));
        // The order is created by the pay button on the confirm screen, before any payment is
        // tried.
        JSONObject order = server().store().table("orders").get(0);

        // Choosing rl_wx and paying sets zffs to 2 on the order, and the pay screen stays open.
        pay.findViewById(R.id.rl_wx).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "2".equals(order.getString("zffs")));
        assertFalse(pay.isFinishing());

        pay.findViewById(R.id.rl_dhm).performClick();
        ((TextView) dialog().findViewById(R.id.ced_input_code)).setText("NOSUCHCODE");
        dialog().findViewById(R.id.btn_sure).performClick();
        // The dialog is held in d so that the wait and later clicks stay on this dialog even if
        // dialog() would return a newer one.
        Dialog d = dialog();
        // An unknown code shows tv_tip in the dialog and leaves the order unpaid.
        waitFor(() -> d.findViewById(R.id.tv_tip).getVisibility() == android.view.View.VISIBLE);
        assertEquals("0", order.getString("paid"));

        ((TextView) d.findViewById(R.id.ced_input_code)).setText("JT2018SPRING");
        d.findViewById(R.id.btn_sure).performClick();
        waitFor(pay::isFinishing);
        PayResultActivity result = launch(PayResultActivity.class, next(pay));
        waitFor(() -> text(result, R.id.tv_order_num).equals(order.getString("sysno")));
        assertEquals("支付失败", text(result, R.id.tv_pay_tip));
        assertEquals("0", order.getString("paid"));

        // After markPaid, relaunching with the same intent shows success. The result screen reads
        // the order's state each time it is launched.
        server().markPaid("orders", order.getString("fid"));
        PayResultActivity paid = launch(PayResultActivity.class, result.getIntent());
        waitFor(() -> text(paid, R.id.tv_pay_tip).equals("支付成功"));
    }

    /** The older buying page: Alipay leaves the new order unpaid; a redemption code leads to the order's details. */
    @Test
    public void theOlderBuyingLeavesTheOrderUnpaidAndACodeShowsTheOrder() throws Exception {
        // The older flow starts from LessonActivity with a KCInfo that carries only fid 101,
        // passed as the infos extra.
        KCInfo info = new KCInfo();
        info.setFid("101");
        LessonActivity l = launch(LessonActivity.class, new Intent().putExtra("infos", info));
        waitFor(() -> text(l, R.id.tv_title).length() > 0);
        l.findViewById(R.id.ll_buy_lesson).performClick();
        BuyLessonActivity b = launch(BuyLessonActivity.class, next(l));
        waitFor(() -> text(b, R.id.tv_title).equals("少儿创意美术（春季班）"));
        ((TextView) b.findViewById(R.id.ed_phone)).setText("13800000001");
        // The age field opens a list dialog; performItemClick with row 0's view chooses it, and
        // idling lets the choice reach the page.
        b.findViewById(R.id.tv_age).performClick();
        android.widget.ListView ages = dialog().findViewById(R.id.lv_age);
        ages.performItemClick(ages.getAdapter().getView(0, null, ages), 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Paying on this page creates the first order with zffs 1, cancels, and leaves paid at 0.
        b.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server().store().table("orders").get(0);
        assertEquals("1", order.getString("zffs"));
        assertEquals("0", order.getString("paid"));

        // Choosing the code option with a valid code creates a second order row holding the code
        // in dhm, and starts a details screen.
        b.findViewById(R.id.tv_pay_way).performClick();
        dialog().findViewById(R.id.ll_code).performClick();
        ((TextView) dialog().findViewById(R.id.ced_input_code)).setText("JT2018SPRING");
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent toDetails = next(b);
        JSONObject byCode = server().store().table("orders").get(1);
        assertEquals("JT2018SPRING", byCode.getString("dhm"));
        PaySuccessActivity unpaid = launch(PaySuccessActivity.class, toDetails);
        assertEquals("订单详情", text(unpaid, R.id.user_info_tv_title));
        // later() lets the delayed loading run before the empty kcname is checked.
        later();
        assertEquals("", text(unpaid, R.id.tv_kcname));    // 订单未支付：不显示支付详情
        assertEquals("0", byCode.getString("paid"));

        server().markPaid("orders", byCode.getString("fid"));
        // The same intent after markPaid now shows the lesson name and the order's sysno.
        PaySuccessActivity paid = launch(PaySuccessActivity.class, toDetails);
        waitFor(() -> text(paid, R.id.tv_kcname).equals("少儿创意美术（春季班）"));
        assertEquals(byCode.getString("sysno"), text(paid, R.id.tv_order_id));
    }
}
