/*
 * Checks the organization page against the test server. Each test opens an organization (201, 202
 * or the unknown 999), waits for its data, then reads text, taps views and inspects the next
 * started activity, the latest dialog or toast, and the server's store. Recycler rows are rebuilt
 * through the adapter by row, so the lesson and comment lists can be read without layout.
 * Following needs signIn before the page opens, and calling needs the CALL_PHONE grant before the
 * tap.
 */
package com.dalbevex.jingtong.org;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.index.domain.NavigationInfo;
import com.dalbevex.jingtong.lesson.activity.BaiduNavigationActivity;
import com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2;
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity;
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity2_1;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: an organization's page — details, lessons, evaluations, following, the way there, calling. */
public class OrganizationPageTest extends OrgTest {

    /**
     * Returns only once the name is filled and the recycler has an adapter, so callers can read
     * both at once; the unknown-organization test launches directly instead and waits for the
     * toast.
     */
    private OrganizationActivity open(String jgfid) throws Exception {
        OrganizationActivity a = launch(OrganizationActivity.class, new Intent().putExtra("jgfid", jgfid));
        waitFor(() -> text(a, R.id.tv_name).length() > 0 && ((RecyclerView) a.findViewById(R.id.ptr_rec)).getAdapter() != null);
        return a;
    }

    /** The rows of the page's recycler (details, lessons, evaluations) as the user sees them. */
    private static android.view.View row(RecyclerView rv, int position) {
        RecyclerView.Adapter ad = rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    public void showsDetailsLessonsAndEvaluationsAndOpensALesson() throws Exception {
        OrganizationActivity a = open("201");
        assertEquals("彩虹美术", text(a, R.id.tv_name));
        assertEquals("天河区石牌路18号", text(a, R.id.tv_address));
        assertEquals("12", text(a, R.id.tv_collectNum));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.ptr_rec);
        // Rows 1 and 2 hold the lesson and comment lists, whose own adapters are filled after the
        // page's adapter, so this waits for both and for exactly two lessons.
        waitFor(() -> {
            ScrollListView lessons = (ScrollListView) row(rv, 1).findViewById(R.id.slv_lesson);
            return lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2
                    && ((ScrollListView) row(rv, 2).findViewById(R.id.slv_comment)).getAdapter() != null;
        });
        ScrollListView comments = (ScrollListView) row(rv, 2).findViewById(R.id.slv_comment);
        assertEquals(3, comments.getAdapter().getCount());

        ScrollListView lessons = (ScrollListView) row(rv, 1).findViewById(R.id.slv_lesson);
        // Clicking lesson 0 must start LessonActivity2 carrying that lesson's kcfid.
        lessons.performItemClick(lessons, 0, 0);
        Intent lesson = next(a);
        assertEquals(LessonActivity2.class.getName(), lesson.getComponent().getClassName());
        assertEquals("101", lesson.getStringExtra("kcfid"));
    }

    @Test
    public void followingStoresTheFollowAndUnfollowingRemovesIt() throws Exception {
        signIn();
        OrganizationActivity a = open("201");
        a.findViewById(R.id.img_collect).performClick();
        // The shown count rises from 12 to 13, and the stored collection's scfid is the
        // organization's user id u201, not its jgfid 201.
        waitFor(() -> "13".equals(text(a, R.id.tv_collectNum)));
        assertEquals(1, server().store().table("collections").size());
        assertEquals("u201", server().store().table("collections").get(0).getString("scfid"));

        // 再次打开页面时记得已关注，点一下取消
        OrganizationActivity again = open("201");
        // The second page is opened after the follow was stored, so this tap removes it; the wait
        // ends only when the collections table is empty again.
        again.findViewById(R.id.img_collect).performClick();
        waitFor(() -> server().store().table("collections").isEmpty());
    }

    @Test
    public void followingWhenSignedOutAsksToSignInAndStoresNothing() throws Exception {
        OrganizationActivity a = open("201");
        a.findViewById(R.id.img_collect).performClick();
        // Running the main looper's queued work lets whatever the tap posted happen before the
        // test checks that nothing was stored and a dialog is showing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server().store().table("collections").isEmpty());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnknownOrganizationShowsTheRefusal() throws Exception {
        // Launched without open(), because the page is never filled for 999; only the toast is
        // awaited.
        launch(OrganizationActivity.class, new Intent().putExtra("jgfid", "999"));
        waitFor(() -> "没有找到该记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theWayThereStartsFromTheStandInLocation() throws Exception {
        OrganizationActivity org = open("201");
        org.findViewById(R.id.ll_address).performClick();
        Intent way = next(org);
        assertEquals(BaiduNavigationActivity.class.getName(), way.getComponent().getClassName());
        // The page passes the destination as a serializable NavigationInfo; its longitude must
        // equal the organization's 113.35 within 0.001.
        NavigationInfo info = (NavigationInfo) way.getSerializableExtra("info");
        assertEquals(113.35, info.getJd(), 0.001);

        Context ctx = RuntimeEnvironment.getApplication();
        // The navigation screen reads the user's position from the baidu_location preferences, so
        // commit() writes them before launch; the location label joins city and district.
        ctx.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit().putString("city", "广州市")
                .putString("district", "天河区").putString("latitude", "23.12").putString("longitude", "113.32").commit();
        BaiduNavigationActivity nav = launch(BaiduNavigationActivity.class, way);
        waitFor(() -> "广州市天河区".equals(text(nav, R.id.tv_my_location)));
        assertEquals("1.5km", text(nav, R.id.tv_distance));

        // 有地图应用时，交给它从当前位置到机构的路线
        ComponentName map = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Route");
        // Registering an activity for baidumap VIEW intents makes a map app resolvable, so the
        // navigation button hands it a route URI with the stored position as origin and the
        // organization as destination.
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(map);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("baidumap");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(map, filter);
        nav.findViewById(R.id.btn_navigation).performClick();
        String route = next(nav).getData().toString();
        assertTrue(route, route.contains("origin=latlng:23.12,113.32") && route.contains("destination=latlng:23.13,113.35"));
    }

    @Test
    public void withoutALocationTheWayThereIsRefused() throws Exception {
        // No baidu_location preferences are written here, so the screen shows its failure label,
        // and the button only shows a toast and starts nothing.
        NavigationInfo info = new NavigationInfo("彩虹美术学校", "天河区石牌路18号", "1500", 113.35, 23.13);
        BaiduNavigationActivity nav = launch(BaiduNavigationActivity.class, new Intent().putExtra("info", info));
        waitFor(() -> "定位失败".equals(text(nav, R.id.tv_my_location)));
        nav.findViewById(R.id.btn_navigation).performClick();
        waitFor(() -> "定位失败，请检查定位设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, next(nav));
    }

    @Test
    public void callingDialsTheOrganizationAndCountsTheCall() throws Exception {
        OrganizationActivity a = open("201");
        // CALL_PHONE is granted before the tap so the call can be started without asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.img_phone).performClick();
        // The tap first shows a confirm dialog titled with the phone number; only its sure button
        // starts ACTION_CALL, and the call is also recorded in the calls table.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("020-88880001", ((android.widget.TextView) d.findViewById(R.id.alert_tip_title)).getText().toString());
        d.findViewById(R.id.alert_tip_btn_sure).performClick();
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-88880001", call.getData().toString());
        waitFor(() -> server().store().table("calls").size() == 1);
    }

    @Test
    public void theOlderOrganizationPagesShowTheOrganization() throws Exception {
        // The two older pages take different extras: a jgfid string, or an OrganizationListItem
        // under infos whose userfid u201 yields organization 201's lessons and phone number.
        OrganizationActivity2_1 a21 = launch(OrganizationActivity2_1.class, new Intent().putExtra("jgfid", "202"));
        waitFor(() -> "启智数学".equals(text(a21, R.id.tv_name)));

        OrganizationListItem item = new OrganizationListItem();
        item.setUserfid("u201");
        item.setNickname("彩虹美术");
        com.dalbevex.jingtong.lesson.activity.OrganizationActivity old = launch(
                com.dalbevex.jingtong.lesson.activity.OrganizationActivity.class, new Intent().putExtra("infos", item));
        RecyclerView rv = (RecyclerView) old.findViewById(R.id.rcv_content);
        // The lesson package's page exposes its data only through its adapter, so the wait casts
        // to it and checks for two lessons and the phone number.
        waitFor(() -> ((com.dalbevex.jingtong.lesson.adapter.OrganizationActivityLinearListAdapter) rv.getAdapter())
                .getKcInfoList().size() == 2
                && "020-88880001".equals(((com.dalbevex.jingtong.lesson.adapter.OrganizationActivityLinearListAdapter)
                rv.getAdapter()).getInfos().getTel()));
    }
}
