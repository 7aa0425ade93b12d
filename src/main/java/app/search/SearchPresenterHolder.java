/*
 * Holds one SearchInputPresenter, created when the holder is constructed.
 */
package app.search;

public class SearchPresenterHolder {
    public SearchInputPresenter presenter = new SearchInputPresenter();
}
