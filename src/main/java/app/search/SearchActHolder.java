/*
 * Wraps one SearchAct in a final field set once at construction.
 */
package app.search;

import com.app.search.SearchAct;

public final class SearchActHolder {
    public final SearchAct act;

    public SearchActHolder(SearchAct searchAct) {
        this.act = searchAct;
    }
}
