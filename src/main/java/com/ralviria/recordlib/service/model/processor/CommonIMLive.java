package com.ralviria.recordlib.service.model.processor;

import android.os.Looper;

public abstract class CommonIMLive extends BaseProcessor {
    public CommonIMLive(Looper looper, int type) {
        super(type);
    }
}
