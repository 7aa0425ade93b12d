/*
 * Orders CountryEntry objects by the first character of each initial, so "A" against "C" gives 65
 * - 67 = -2; the constructor ignores its adapter.
 */
package app.login.country;

import java.util.Comparator;

public class CountryComparator implements Comparator {
    public CountryComparator(CountryListAdapter adapter) {
    }

    @Override // java.util.Comparator
    public int compare(Object lhs, Object rhs) {
        CountryEntry e1 = (CountryEntry) lhs;
        CountryEntry e2 = (CountryEntry) rhs;
        // When the first characters match, the result is 0, or 1 if the left initial is longer
        // than one character.
        if (e1.initial.charAt(0) == e2.initial.charAt(0)) {
            if (e1.initial.length() > 1) {
                return 1;
            }
            return 0;
        }
        return e1.initial.charAt(0) - e2.initial.charAt(0);
    }
}
