/*
 * A BaseFra subclass whose only code is a no-argument constructor that creates a presenter and two
 * lists.
 */
package com.app.search;

import com.app.user.fra.BaseFra;

import app.search.SearchInputPresenter;

import java.util.ArrayList;

public class SearchQueryFra extends BaseFra {

    public SearchQueryFra() {
        new SearchInputPresenter();
        new ArrayList<>();
        new ArrayList<>();
    }
}
