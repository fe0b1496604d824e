package com.dalbevex.jingtong.org;

import android.content.Intent;
import android.widget.ListView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.AddressTown;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import com.dalbevex.jingtong.lesson.activity.ActivityLIstActivity;
import com.dalbevex.jingtong.lesson.activity.OrganizationListActivity;
import com.dalbevex.jingtong.lesson.domain.ActivityInfo;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** Job 2: the organization list and the activity list, with their area filters. */
public class ListsTest extends OrgTest {

    /** 区域列表：首次启动时由城市区域接口取得（天河区、越秀区…） */
    @Before
    public void towns() {
        JingTongApplication.instance.addressTownList = new ArrayList<>();
        for (String name : new String[]{"天河区", "越秀区", "海珠区"}) {
            AddressTown t = new AddressTown();
            t.setTown(name);
            t.setArea(new ArrayList<com.dalbevex.jingtong.base.domain.AddressArea>());
            JingTongApplication.instance.addressTownList.add(t);
        }
    }

    /** The content of the screen's filter popup, as it shows below the filter bar. */
    private static android.view.View popup(Object screen, String field) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (android.view.View) f.get(screen);
    }

    private static int count(PullToRefreshRecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void organizationListShowsTheOrganizationsAndFiltersByArea() throws Exception {
        OrganizationListActivity a = launch(OrganizationListActivity.class, new Intent());
        PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) a.findViewById(R.id.lv_organization);
        waitFor(() -> count(rv) == 3);

        a.findViewById(R.id.ll_address).performClick();
        ListView towns = (ListView) popup(a, "addressPopupView").findViewById(R.id.lv_address_town);
        towns.getAdapter().getView(1, null, towns).findViewById(R.id.textView).performClick();
        waitFor(() -> count(rv) == 1);
    }

    @Test
    public void activityListShowsTheActivityLessonsAndFiltersByArea() throws Exception {
        ActivityInfo hd = new ActivityInfo();
        hd.setFid("g1");
        hd.setTitle("暑期少儿艺术节");
        ActivityLIstActivity a = launch(ActivityLIstActivity.class, new Intent().putExtra("hdInfo", hd));
        assertEquals("暑期少儿艺术节", text(a, R.id.user_info_tv_title));
        PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) a.findViewById(R.id.ptr_recyclerView);
        waitFor(() -> count(rv) == 2);

        a.findViewById(R.id.ll_address).performClick();
        ListView areas = (ListView) popup(a, "areaView").findViewById(R.id.lv_area);
        areas.getAdapter().getView(1, null, areas).findViewById(R.id.textView).performClick();
        waitFor(() -> count(rv) == 1 && "天河区".equals(text(a, R.id.tv_address)));

        areas.getAdapter().getView(0, null, areas).findViewById(R.id.textView).performClick();
        waitFor(() -> count(rv) == 2);
    }
}
