package app.letter.chat;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.ArrayList;

/**
 * Turns a name into index entries for the contact list's letter sections: one entry per
 * character, whose target is the Latin spelling (Chinese characters are spelled in pinyin where
 * the platform can transliterate them). type tells how the character was read.
 */
public class ContactIndex {

    /** A Latin letter, kept as it is. */
    public static final int TYPE_LATIN = 1;
    /** A character spelled in Latin letters by transliteration. */
    public static final int TYPE_TRANSLITERATED = 2;
    /** Anything else (digits, signs, unknown scripts): target is the character itself. */
    public static final int TYPE_UNKNOWN = 3;

    public static class IndexEntry {
        public int type;
        public String source;
        public String target;

        public IndexEntry(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static final ContactIndex INSTANCE = new ContactIndex();

    private Object transliterator;

    public static ContactIndex getInstance() {
        return INSTANCE;
    }

    /**
     * One entry per character of input; an empty or null input gives an empty list. Latin targets
     * are upper case.
     */
    public ArrayList<IndexEntry> getTokens(String input) {
        ArrayList<IndexEntry> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            String source = new String(Character.toChars(codePoint));
            i += Character.charCount(codePoint);
            if ((codePoint >= 'A' && codePoint <= 'Z') || (codePoint >= 'a' && codePoint <= 'z')) {
                tokens.add(new IndexEntry(TYPE_LATIN, source, source.toUpperCase()));
                continue;
            }
            String spelled = transliterate(source);
            if (spelled != null && !spelled.isEmpty() && Character.isLetter(spelled.charAt(0))
                && spelled.charAt(0) < 128) {
                tokens.add(new IndexEntry(TYPE_TRANSLITERATED, source, spelled.toUpperCase()));
            } else {
                tokens.add(new IndexEntry(TYPE_UNKNOWN, source, source));
            }
        }
        return tokens;
    }

    /** The Latin spelling of a non-Latin character, or null where the platform cannot give one. */
    private synchronized String transliterate(String source) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII");
            }
            return ((Transliterator) transliterator).transliterate(source).trim();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
