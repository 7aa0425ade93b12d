package app.toast;

import java.util.Comparator;

/**
 * Orders parameter keys for a request signature: plain String order, so the same parameters
 * always sign the same way.
 */
public class KeyOrderComparator implements Comparator<String> {

    @Override
    public int compare(String left, String right) {
        return left.compareTo(right);
    }
}
