/*
 * Holds int identifiers for raw resources, which Android hands back as unprocessed streams, as
 * compile-time constants that callers read by name. The values ascend from 2131886080 to
 * 2131886114 with a single gap, and each one names one file.
 */
package com.app.livesdk;

public final class R$raw {
    public static final int anpanpan = 2131886080;
    public static final int changyiming = 2131886081;
    public static final int charles_wx = 2131886082;
    public static final int charles_zs = 2131886083;
    public static final int entities = 2131886084;
    public static final int fengyang = 2131886085;
    public static final int gaofei = 2131886086;
    public static final int gengyunxiao = 2131886087;
    public static final int houyanxuan = 2131886088;
    public static final int huoshaoli = 2131886089;
    public static final int jinsonghao = 2131886090;
    /**
     * The value before this field is 2131886090 and this one is 2131886092, so 2131886091 belongs
     * to no field; every value after it steps by one.
     */
    public static final int liupengda = 2131886092;
    public static final int liurong = 2131886093;
    public static final int liuxiaomei = 2131886094;
    public static final int liuxiaomeng = 2131886095;
    public static final int lpd = 2131886096;
    public static final int meizhuo = 2131886097;
    public static final int minwenchao = 2131886098;
    public static final int pangbingxin = 2131886099;
    public static final int shangfeifei = 2131886100;
    public static final int shaokangkang = 2131886101;
    public static final int sim_info_simple = 2131886102;
    public static final int songyifei = 2131886103;
    public static final int wanglimin = 2131886104;
    public static final int xupeng = 2131886105;
    public static final int yangjinpeng = 2131886106;
    public static final int yansichao = 2131886107;
    public static final int zhangwanli = 2131886108;
    public static final int zhangxuekun = 2131886109;
    public static final int zhangyingbao = 2131886110;
    public static final int zhangzhimin = 2131886111;
    public static final int zhaoshan = 2131886112;
    public static final int zhenghao1 = 2131886113;
    public static final int zxuekun = 2131886114;

    private R$raw() {
    }
}
