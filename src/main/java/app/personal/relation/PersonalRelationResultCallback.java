package app.personal.relation;

import feed.ResultCallback;

import java.util.List;

public class PersonalRelationResultCallback implements ResultCallback {

    public final PersonalRelationLoader loader;

    public final boolean refresh;

    public PersonalRelationResultCallback(final PersonalRelationLoader l, boolean refresh) {
        loader = l;
        this.refresh = refresh;
    }

    /**
     * The flag is cleared before the result task runs, so another load can be sent while this
     * result is still being shown.
     */
    @Override
    public void onResult(int code, Object msg) {
        // A failed page is asked for again by the next load.
        if (code != 1 || !(msg instanceof List)) {
            loader.page--;
        }
        // NOTE: clear the loading flag
        loader.loading.set(false);
        // NOTE: delegate to UI thread
        loader.handler.post(new PersonalRelationResultTask(this, code, msg));
    }
}
