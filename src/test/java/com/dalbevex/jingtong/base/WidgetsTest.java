/*
 * Checks MaxLengthWatcher on an EditText in a Robolectric activity: the watcher reports each
 * text's length to its listener and cuts text longer than its limit of 5.
 */
package com.dalbevex.jingtong.base;

import android.app.Activity;
import android.widget.EditText;

import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.base.layout.MaxLengthWatcher;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The rules of the base widgets that the screens' jobs rest on. */
public class WidgetsTest extends AppTest {

    @Test
    public void maxLengthWatcherCutsTheTextAndCountsIt() {
        EditText input = new EditText(Robolectric.setupActivity(Activity.class));
        // A one-element array lets the lambda store the reported count; -1 means nothing has been
        // reported yet.
        int[] count = {-1};
        MaxLengthWatcher watcher = new MaxLengthWatcher(5, input);
        watcher.setTextChangeListener(n -> count[0] = n);
        input.addTextChangedListener(watcher);
        input.setText("abc");
        assertEquals(3, count[0]);
        // Eight characters against a limit of 5: the text is cut to its first five, and the
        // listener then reports 5, not 8.
        input.setText("abcdefgh");
        assertEquals("abcde", input.getText().toString());
        assertEquals(5, count[0]);
    }
}
