package app.chance;

import app.context.AppContext;

/**
 * Empty AppContext.Delegate; the static instance is never assigned in this class.
 */
public class  InstanceHolder3 implements AppContext.Delegate {
    public static InstanceHolder3 instance;

    public InstanceHolder3() {

    }

}
