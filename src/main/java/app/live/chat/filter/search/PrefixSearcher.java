package app.live.chat.filter.search;

/**
 * Hits when the text, without leading blanks, starts with an entry.
 */
public class PrefixSearcher extends WordSearcher {

    @Override
    public String listName() {
        return "prefix.txt";
    }

    @Override
    public boolean hit(String text, String entry) {
        return text.trim().startsWith(entry);
    }
}
