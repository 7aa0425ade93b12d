/*
 * A ToastListener with a static instance slot that this class itself never assigns.
 */
package app.chance;

import app.toast.ToastListener;

public class InstanceHolder implements ToastListener {
   public static InstanceHolder instance;
}
