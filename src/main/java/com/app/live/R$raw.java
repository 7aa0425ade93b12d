/*
 * Lists the IDs of 35 raw resources under type byte 0x12, entries 0x0000 to 0x0022. Raw files are
 * kept byte for byte and read as a stream through Resources.openRawResource or openRawResourceFd.
 * What each file means therefore depends entirely on the code that parses it.
 */
package com.app.live;

/**
 * Final constant holder; its values are inlined wherever they are used.
 */
public final class R$raw {
    public static final int anpanpan = 0x7f120000;
    public static final int changyiming = 0x7f120001;
    public static final int charles_wx = 0x7f120002;
    public static final int charles_zs = 0x7f120003;
    public static final int entities = 0x7f120004;
    public static final int fengyang = 0x7f120005;
    public static final int gaofei = 0x7f120006;
    public static final int gengyunxiao = 0x7f120007;
    public static final int houyanxuan = 0x7f120008;
    public static final int huoshaoli = 0x7f120009;
    public static final int jinsonghao = 0x7f12000a;
    public static final int keep = 0x7f12000b;
    public static final int liupengda = 0x7f12000c;
    public static final int liurong = 0x7f12000d;
    public static final int liuxiaomei = 0x7f12000e;
    public static final int liuxiaomeng = 0x7f12000f;
    public static final int lpd = 0x7f120010;
    public static final int meizhuo = 0x7f120011;
    public static final int minwenchao = 0x7f120012;
    public static final int pangbingxin = 0x7f120013;
    public static final int shangfeifei = 0x7f120014;
    public static final int shaokangkang = 0x7f120015;
    public static final int sim_info_simple = 0x7f120016;
    public static final int songyifei = 0x7f120017;
    public static final int wanglimin = 0x7f120018;
    public static final int xupeng = 0x7f120019;
    public static final int yangjinpeng = 0x7f12001a;
    public static final int yansichao = 0x7f12001b;
    public static final int zhangwanli = 0x7f12001c;
    public static final int zhangxuekun = 0x7f12001d;
    public static final int zhangyingbao = 0x7f12001e;
    public static final int zhangzhimin = 0x7f12001f;
    public static final int zhaoshan = 0x7f120020;
    public static final int zhenghao1 = 0x7f120021;
    public static final int zxuekun = 0x7f120022;

    /**
     * The private constructor stops the class from being instantiated.
     */
    private R$raw() {
    }
}
