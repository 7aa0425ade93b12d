package app.live.chat.filter.search;

/**
 * Hits when an entry stands anywhere in the text.
 */
public class ContainsSearcher extends WordSearcher {

    @Override
    public String listName() {
        return "contains.txt";
    }

    @Override
    public boolean hit(String text, String entry) {
        return text.contains(entry);
    }
}
