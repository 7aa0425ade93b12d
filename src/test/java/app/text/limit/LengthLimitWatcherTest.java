package app.text.limit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The length limit that the app's text inputs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the text rule needs no app start
public class LengthLimitWatcherTest {

    private static Editable type(LengthLimitWatcher watcher, String before, int at, String inserted) {
        Editable text = new SpannableStringBuilder(before);
        text.insert(at, inserted);
        watcher.onTextChanged(text, at, 0, inserted.length());
        watcher.afterTextChanged(text);
        return text;
    }

    @Test
    public void newestInputIsCutToTheLimit() {
        assertEquals("abcde", type(new LengthLimitWatcher(5), "abc", 3, "def").toString());
    }

    @Test
    public void wideCharsCountTwiceUnlessPlainCount() {
        LengthLimitWatcher weighted = new LengthLimitWatcher(4, false);
        assertEquals(4, weighted.countChars("ab\u00e9"));
        assertEquals("ab\u00e9", type(weighted, "ab", 2, "\u00e9c").toString());
    }

    @Test
    public void surrogatePairAtTheLimitIsNotSplit() {
        // U+1F600 is two chars; with a limit of 4 the cut would fall between them
        Editable text = type(new LengthLimitWatcher(4), "abc", 3, "\uD83D\uDE00");
        assertEquals("abc\uD83D\uDE00", text.toString());
    }

    @Test
    public void pastedTextPastAPairAtTheLimitIsCut() {
        // the pair is kept whole, what follows it goes
        Editable text = type(new LengthLimitWatcher(4), "abc", 3, "\uD83D\uDE00xyz");
        assertEquals("abc\uD83D\uDE00", text.toString());
    }
}
