/*
 * Subclass of BasePresenter that adds no fields or methods.
 */
package app.audio.followed;

import presenter.BasePresenter;

public class FollowedPresenterBase extends BasePresenter {
}
