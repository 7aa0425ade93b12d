/*
 * Carries the inputs for one video gift play: paths to the two video files, an optional layout
 * JSON and sprite matrix config, logo images keyed for that config, a decoding preference, an
 * opaque client object handed back to the host, and an audio path.
 */
package com.torrovex.giftanim.anim.video.bean;

import app.gift.anim.video.image.GiftImageInfo;

import java.util.List;

public class VVGiftInfo
{
    /**
     * Only HARD lets play choose hardware decoding; SOFT or null selects software.
     */
    public enum DecodeType
    {
        HARD,   //硬解
        SOFT;   //软解
    }

    public String fileNameA;
    public String fileNameB;
    public String fileNameVideoConfig;
    public String fileNameVVMatrixConfig;

    public List<GiftImageInfo> imageInfoList;

    public DecodeType decodeType;
    public Object client;

    public String resourceFileName;

    @Override
    public String toString()
    {
        return "VVGiftInfo{" +
                ", fNameA='" + fileNameA + '\'' +
                ", fNameB='" + fileNameB + '\'' +
                ", fNameVideoConfig='" + fileNameVideoConfig + '\'' +
                ", fNameVVMatrixConfig='" + fileNameVVMatrixConfig + '\'' +
                ", VVGiftImageInfoList=" + imageInfoList +
                ", decodeType=" + decodeType +
                '}';
    }
}
