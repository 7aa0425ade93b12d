package com.pelsaria.lmfeed.model;

/**
 * One thumbnail of a moment; the same keys and fields as a picture (image_type, index, pic_url).
 */
public class PelsaRiaThumbnailModel extends PelsaRiaPicModel {
}
