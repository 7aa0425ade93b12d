package app.chance;

import app.toast.SharedContext;

/**
 * The static instance starts null; nothing in this class assigns it.
 */
public class InstanceHolder2 implements SharedContext {
    public static InstanceHolder2 instance;
}
