package app.live.chat.filter.search;

import android.app.Application;
import android.text.TextUtils;

import app.context.AppContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * One way of matching a text against the blocked-word list of its kind. The list is read once,
 * in prepare(), from the asset "wordcheck/" + listName() (one entry a line, blank lines and lines
 * starting with '#' skipped). A missing list leaves the searcher empty, so it never matches.
 * Entries and texts are compared in lower case.
 */
public abstract class WordSearcher {

    public static final String LIST_DIR = "wordcheck/";

    public volatile List<String> entries;

    /** Name of this searcher's list under LIST_DIR. */
    public abstract String listName();

    /** True when the lower-cased text hits the entry. */
    public abstract boolean hit(String text, String entry);

    /**
     * Reads the list. WordChecker's preload runs this for every searcher; matches() runs it too
     * when the preload has not happened yet.
     */
    public synchronized void prepare() {
        if (entries != null) {
            return;
        }
        List<String> loaded = new ArrayList<>();
        Application application = AppContext.application;
        if (application != null) {
            InputStream in = null;
            try {
                in = application.getAssets().open(LIST_DIR + listName());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() > 0 && !line.startsWith("#")) {
                        loaded.add(prepareEntry(line));
                    }
                }
            } catch (IOException e) {
                loaded.clear();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        entries = Collections.unmodifiableList(loaded);
    }

    /** How one line of the list is kept; lower case by default. */
    public String prepareEntry(String line) {
        return line.toLowerCase(Locale.ROOT);
    }

    /**
     * True when the text hits an entry of this searcher's list. The keyword (the room name where
     * the room input checks a message, else empty) is allowed text: an entry that the keyword
     * itself contains does not count.
     */
    public boolean matches(String checkText, String keyword) {
        if (TextUtils.isEmpty(checkText)) {
            return false;
        }
        if (entries == null) {
            prepare();
        }
        String text = checkText.toLowerCase(Locale.ROOT);
        String allowed = TextUtils.isEmpty(keyword) ? null : keyword.toLowerCase(Locale.ROOT);
        for (String entry : entries) {
            if (allowed != null && allowed.contains(entry)) {
                continue;
            }
            if (hit(text, entry)) {
                return true;
            }
        }
        return false;
    }
}
