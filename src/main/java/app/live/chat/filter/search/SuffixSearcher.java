package app.live.chat.filter.search;

/**
 * Hits when the text, without trailing blanks, ends with an entry.
 */
public class SuffixSearcher extends WordSearcher {

    @Override
    public String listName() {
        return "suffix.txt";
    }

    @Override
    public boolean hit(String text, String entry) {
        return text.trim().endsWith(entry);
    }
}
