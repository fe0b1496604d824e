package com.dalbevex.jingtong.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.AppTest;

/** What the search screens' lists show: the app's own adapters bind an item, the test reads its text. */
abstract class SearchTestSupport extends AppTest {

    /**
     * The row is bound through the app's adapter, so the text is what its binding sets.
     */
    static String itemText(RecyclerView list, int position, int textId) {
        return ((TextView) bind(list, position).itemView.findViewById(textId)).getText().toString();
    }

    static int count(RecyclerView list) {
        // A list without an adapter counts as 0, so waitFor conditions can poll before the list is
        // set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first view of the given type under root (lists the screens build in code). */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
