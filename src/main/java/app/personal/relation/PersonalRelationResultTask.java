/*
 * Delivers one page of the relation list to the view on the main thread and ends paging when a
 * page comes back short. A failure reaches the view as a null list, after
 * PersonalRelationResultCallback has already rolled the page number back.
 */
package app.personal.relation;

import com.app.audio.follow.PersonalRelationBean;

import java.util.List;

public class PersonalRelationResultTask implements Runnable {

    public final PersonalRelationResultCallback callback;

    public final int code;

    public final Object data;

    public PersonalRelationResultTask(final PersonalRelationResultCallback callback,
                                      final int code, final Object data) {
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        if (code != 1 || !(data instanceof List)) {
            if (callback.loader.view != null) {
                // NOTE: send load result
                callback.loader.view.onPersonalRelationsLoaded(callback.refresh, null);
            }

            return;
        }

        final List<PersonalRelationBean> list = (List<PersonalRelationBean>) data;

        // A page shorter than 25, such as 12 rows, sets hasMore false, so later non-refresh loads
        // report null at once until a refresh sets it back. A page of exactly 25 keeps paging,
        // even if the next page turns out empty.
        if (list.size() < 25) {
            callback.loader.hasMore = false;
        }

        if (callback.loader.view != null) {
            // NOTE: send load result
            callback.loader.view.onPersonalRelationsLoaded(callback.refresh, list);
        }
    }
}
