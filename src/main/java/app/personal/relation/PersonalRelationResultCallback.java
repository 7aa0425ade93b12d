package app.personal.relation;

import feed.ResultCallback;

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
        // NOTE: clear the loading flag
        loader.loading.set(false);
        // NOTE: delegate to UI thread
        loader.handler.post(new PersonalRelationResultTask(this, code, msg));
    }
}
