package com.dalbevex.jingtong.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import static org.robolectric.Shadows.shadowOf;

public class Fx5DebugTest extends AppTest {
    void dump(RecyclerView list) {
        System.out.println("DBG shown=" + list.isShown() + " w=" + list.getWidth() + " h=" + list.getHeight() + " children=" + list.getChildCount() + " attached=" + list.isAttachedToWindow() + " layoutReq=" + list.isLayoutRequested());
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            System.out.println("DBG  child " + list.getChildAdapterPosition(c) + " top=" + c.getTop() + " h=" + c.getHeight());
        }
    }
    @Test
    public void dbg() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changePage(1, 0);
        shadowOf(main.getMainLooper()).idle();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.ptr_news);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        dump(list);
        list.fling(0, 20000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        dump(list);
        list.scrollToPosition(0);
        shadowOf(main.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        dump(list);
        View p = list; while (p.getParent() instanceof View) { p = (View) p.getParent(); System.out.println("DBG parent " + p.getClass().getSimpleName() + " vis=" + p.getVisibility() + " h=" + p.getHeight()+ " lr=" + p.isLayoutRequested()); }
    }
}
