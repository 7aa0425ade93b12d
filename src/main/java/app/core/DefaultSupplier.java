/*
 * Fresco Supplier whose get returns AppInfo.create(null) on every call.
 */
package app.core;

import com.facebook.common.internal.Supplier;

import app.base.AppInfo;

public class DefaultSupplier implements Supplier {

    @Override
    public Object get() {
        return AppInfo.create(null);
    }
}
