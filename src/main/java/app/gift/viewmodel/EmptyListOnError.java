/*
 * Error-mapping function that turns any throwable into a new empty list; the single shared
 * instance holds no state.
 */
package app.gift.viewmodel;

import java.util.ArrayList;

public final class EmptyListOnError implements io.reactivex.functions.Function {
    public static final EmptyListOnError instance = new EmptyListOnError();

    @Override
    public final Object apply(Object value) {
        Throwable error = (Throwable) value;
        return new ArrayList();
    }
}
