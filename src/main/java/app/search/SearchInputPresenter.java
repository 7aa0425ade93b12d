/*
 * Empty subclass that fixes BeamSeatList's type parameter to SearchInputView.
 */
package app.search;

import app.audio.callback.BeamSeatList;

public class SearchInputPresenter extends BeamSeatList<SearchInputView> {
}
