package com.dalbevex.jingtong.org;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.activties.activity.ActivitiseLessonActivity;
import com.dalbevex.jingtong.lesson.activity.OrganizationListActivity;
import com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity;
import com.dalbevex.jingtong.base.layout.PullToRefreshRecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ZzDebugTest extends OrgTest {
    static Object f(Object o, String n) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(n); f.setAccessible(true); return f.get(o);
    }
    void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100); }
    }
    @Test
    public void org() throws Exception {
        OrganizationActivity a = launch(OrganizationActivity.class, new Intent().putExtra("jgfid", "201"));
        idle(20);
        System.out.println("DBG org name=" + text(a, R.id.tv_name) + " adapter=" + ((RecyclerView) a.findViewById(R.id.ptr_rec)).getAdapter() + " toast=" + ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void lesson() throws Exception {
        signIn();
        ActivitiseLessonActivity lesson = launch(ActivitiseLessonActivity.class, new Intent().putExtra("fid", "301"));
        idle(20);
        System.out.println("DBG lesson name=" + text(lesson, R.id.tv_lesson_name));
        lesson.findViewById(R.id.btn_apply).performClick();
        idle(10);
        System.out.println("DBG lesson next=" + next(lesson) + " toast=" + ShadowToast.getTextOfLatestToast() + " popUrl=" + f(lesson, "popUrl"));
    }
    @Test
    public void list() throws Exception {
        OrganizationListActivity a = launch(OrganizationListActivity.class, new Intent());
        idle(20);
        PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) a.findViewById(R.id.lv_organization);
        System.out.println("DBG list count=" + rv.getAdapter().getItemCount() + " toast=" + ShadowToast.getTextOfLatestToast());
    }
}
