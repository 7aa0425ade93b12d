package app.live.chat.filter.search;

/**
 * Hits when the whole text, without surrounding blanks, is an entry.
 */
public class EqualsSearcher extends WordSearcher {

    @Override
    public String listName() {
        return "equals.txt";
    }

    @Override
    public boolean hit(String text, String entry) {
        return text.trim().equals(entry);
    }
}
