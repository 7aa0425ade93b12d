/*
 * Static instance slot plus a list of WeakReference entries, whose referents can be garbage
 * collected while still listed.
 */
package app.chance;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class ListenerRegistry {
   public static ListenerRegistry instance;
   public LinkedList<WeakReference> listeners = new LinkedList();
}
