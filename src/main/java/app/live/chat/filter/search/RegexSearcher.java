package app.live.chat.filter.search;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Each entry is a regular expression; hits when one is found in the text. Entries are kept as
 * written (not lower-cased) and compiled case-insensitively; an entry that does not compile is
 * left out.
 */
public class RegexSearcher extends WordSearcher {

    public volatile List<Pattern> patterns;

    @Override
    public String listName() {
        return "regex.txt";
    }

    @Override
    public String prepareEntry(String line) {
        return line;
    }

    @Override
    public synchronized void prepare() {
        super.prepare();
        if (patterns != null) {
            return;
        }
        List<Pattern> compiled = new ArrayList<>();
        for (String entry : entries) {
            try {
                compiled.add(Pattern.compile(entry, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
            } catch (PatternSyntaxException e) {
                // left out
            }
        }
        patterns = compiled;
    }

    @Override
    public boolean matches(String checkText, String keyword) {
        if (checkText == null || checkText.length() == 0) {
            return false;
        }
        if (patterns == null) {
            prepare();
        }
        boolean hasKeyword = keyword != null && keyword.length() > 0;
        for (Pattern pattern : patterns) {
            // As in WordSearcher: a pattern the keyword itself hits does not count.
            if (hasKeyword && pattern.matcher(keyword).find()) {
                continue;
            }
            if (pattern.matcher(checkText).find()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hit(String text, String entry) {
        return Pattern.compile(entry, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text).find();
    }
}
