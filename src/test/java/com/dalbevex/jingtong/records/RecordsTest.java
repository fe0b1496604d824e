package com.dalbevex.jingtong.records;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbevex.jingtong.AppTest;

import org.robolectric.shadows.ShadowToast;

/** What the tests of the user's own records share: records, the lists of the screens and the last toast. */
abstract class RecordsTest extends AppTest {

    /** Adds a record to a stand-in table (tables other areas' tests expect to start empty get their rows here). */
    protected JSONObject add(String table, String json) {
        JSONObject r = server().store().add(table, JSON.parseObject(json));
        // yyfid carries the same id as fid, so screens reading either key see the record.
        r.put("yyfid", r.getString("fid"));
        return r;
    }

    protected static <T> T as(JSONObject r, Class<T> type) {
        // Round-tripping through JSON text gives a separate typed object; changes to it do not
        // reach the stored record.
        return JSON.parseObject(r.toJSONString(), type);
    }

    /** The fragment on page i of a ViewPager whose adapter hands out the same fragment each time. */
    protected static Fragment page(Activity a, int pagerId, int i) {
        ViewPager vp = (ViewPager) a.findViewById(pagerId);
        // Only a FragmentStatePagerAdapter fits here; the cast fails for other adapters.
        return (Fragment) ((android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(i);
    }

    /** Waits until the list (inside root) holds n items of its own adapter. */
    protected RecyclerView listOf(View root, int id, final int n) throws Exception {
        final RecyclerView list = (RecyclerView) root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list;
    }

    /** The item view at the list's own position p (the wrapper puts the refresh header first). */
    protected static View item(RecyclerView list, int p) {
        // Holders exist only for laid-out positions. The list is measured 1080 wide and 5000 tall,
        // so rows past that height return no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(p + 1).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void waitForToast(final String text) throws Exception {
        // Only the latest toast is compared, so an earlier toast with this text does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
