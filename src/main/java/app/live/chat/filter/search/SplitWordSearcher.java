package app.live.chat.filter.search;

/**
 * Splits the text into words (runs of letters and digits) and hits when one of the words is an
 * entry. Unlike ContainsSearcher, an entry inside a longer word does not hit.
 */
public class SplitWordSearcher extends WordSearcher {

    @Override
    public String listName() {
        return "words.txt";
    }

    @Override
    public boolean hit(String text, String entry) {
        for (String word : text.split("[^\\p{L}\\p{N}]+")) {
            if (word.equals(entry)) {
                return true;
            }
        }
        return false;
    }
}
