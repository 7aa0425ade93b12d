package com.ralviria.recordlib.service.model.processor;

public class VcallReportPullData {
}
