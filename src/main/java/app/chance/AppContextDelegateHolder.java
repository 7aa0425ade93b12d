package app.chance;

import app.context.AppContext;

/**
 * Empty AppContext.Delegate; the static instance is never assigned in this class.
 */
public class  AppContextDelegateHolder implements AppContext.Delegate {
    public static AppContextDelegateHolder instance;

    public AppContextDelegateHolder() {

    }

}
