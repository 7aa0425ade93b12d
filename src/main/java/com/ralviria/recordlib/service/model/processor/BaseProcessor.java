package com.ralviria.recordlib.service.model.processor;

import com.ralviria.recordlib.service.model.base.Processor;

/**
 * A pass-through processor of one media type (the engine's type number).
 */
public class BaseProcessor extends Processor {

    public final int type;

    public BaseProcessor(int type) {
        this.type = type;
    }
}
