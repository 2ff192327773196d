package com.badlogic.gdx.data;

/**
 * Holds asset paths as compile-time String constants, with nested classes mirroring the folders
 * under images. Each value is a constant literal, so javac copies it into every class that reads
 * it. Editing a path here has no effect on those callers until they are recompiled too.
 */
public class RES {
public static class images{
public static class ui{
public static class c{
/**
 * Each $DIR is the folder of its own class, relative and without a trailing slash. Joining a file
 * name needs an added "/": $DIR + "/coin.png" equals coin.
 */
static public final String $DIR = "images/ui/c";
static public final String JNbomb = "images/ui/c/JNbomb.png";
static public final String JNlightning = "images/ui/c/JNlightning.png";
static public final String JNmeteorite = "images/ui/c/JNmeteorite.png";
static public final String JNrainbowball = "images/ui/c/JNrainbowball.png";
static public final String adjiaobiao = "images/ui/c/adjiaobiao.png";
static public final String adx2 = "images/ui/c/adx2.png";
/**
 * Field names replace hyphens with underscores and drop ".png", so anniu-goumai.png becomes
 * anniu_goumai. Two files whose names differ only by "-" versus "_" would produce the same field
 * name and clash.
 */
static public final String anniu_goumai = "images/ui/c/anniu-goumai.png";
static public final String anniu_jinbidi = "images/ui/c/anniu-jinbidi.png";
static public final String anniu_tongyong = "images/ui/c/anniu-tongyong.png";
static public final String anniu_tongyong2 = "images/ui/c/anniu-tongyong2.png";
static public final String arrow_1 = "images/ui/c/arrow_1.png";
static public final String baoxiang_weizhi = "images/ui/c/baoxiang-weizhi.png";
static public final String biaoti = "images/ui/c/biaoti.png";
static public final String bvnxdbd = "images/ui/c/bvnxdbd.png";
static public final String coin = "images/ui/c/coin.png";
static public final String di = "images/ui/c/di.png";
static public final String diban2 = "images/ui/c/diban2.png";
static public final String fuhuotime = "images/ui/c/fuhuotime.png";
static public final String guanbi_anniu = "images/ui/c/guanbi-anniu.png";
static public final String guang = "images/ui/c/guang.png";
static public final String guangquan = "images/ui/c/guangquan.png";
static public final String gy_shop_nengliangicon = "images/ui/c/gy-shop-nengliangicon.png";
static public final String jiangli_lingquguang = "images/ui/c/jiangli-lingquguang.png";
static public final String jiantou = "images/ui/c/jiantou.png";
static public final String jiao = "images/ui/c/jiao.png";
static public final String ks_daoba = "images/ui/c/ks-daoba.png";
static public final String ks_xianshidaoju = "images/ui/c/ks-xianshidaoju.png";
static public final String life = "images/ui/c/life.png";
static public final String life_wuxian = "images/ui/c/life-wuxian.png";
static public final String lingqu_zhuangshi = "images/ui/c/lingqu-zhuangshi.png";
static public final String ry_help = "images/ui/c/ry-help.png";
/**
 * Only sd-help1 and sd-help3 have their own fields. String.format with 2 still builds
 * "images/ui/c/sd-help2.png", but nothing here names that path.
 */
static public final String sd_help$3 = "images/ui/c/sd-help%d.png";
static public final String sd_help1 = "images/ui/c/sd-help1.png";
static public final String sd_help3 = "images/ui/c/sd-help3.png";
static public final String sdfs = "images/ui/c/sdfs.png";
static public final String shengli_jianglidi = "images/ui/c/shengli-jianglidi.png";
static public final String skill_lock = "images/ui/c/skill-lock.png";
/**
 * A name ending in $ plus a number holds a %d pattern for String.format, not a single file. The
 * number matches the highest-numbered constant beside it: star10 and star11 sit next to star$11,
 * and String.format(star$11, 10) gives "images/ui/c/star10.png", the same as star10. The pattern
 * accepts any int and does not check the index against the listed constants. A non-integer
 * argument such as a String makes String.format throw IllegalFormatConversionException.
 */
static public final String star$11 = "images/ui/c/star%d.png";
static public final String star10 = "images/ui/c/star10.png";
static public final String star11 = "images/ui/c/star11.png";
static public final String tili = "images/ui/c/tili.png";
static public final String time_icon = "images/ui/c/time-icon.png";
static public final String tishi_saijiao = "images/ui/c/tishi-saijiao.png";
static public final String tongyong_jinbi = "images/ui/c/tongyong-jinbi.png";
static public final String tongyong_neirongdi = "images/ui/c/tongyong-neirongdi.png";
static public final String ty_daojishi_icon = "images/ui/c/ty-daojishi-icon.png";
static public final String ty_diban = "images/ui/c/ty-diban.png";
static public final String ty_diban_liang = "images/ui/c/ty-diban-liang.png";
static public final String ty_dibanzhuangshi = "images/ui/c/ty-dibanzhuangshi.png";
static public final String ty_dibuzhuangshi1 = "images/ui/c/ty-dibuzhuangshi1.png";
static public final String ty_diguang_bai = "images/ui/c/ty-diguang-bai.png";
static public final String ty_duigou = "images/ui/c/ty-duigou.png";
static public final String ty_hdtishi_timedi = "images/ui/c/ty-hdtishi-timedi.png";
static public final String ty_icon_cha = "images/ui/c/ty-icon-cha.png";
static public final String ty_jianglitishidi = "images/ui/c/ty-jianglitishidi.png";
static public final String ty_jianglitishidi2 = "images/ui/c/ty-jianglitishidi2.png";
static public final String ty_kuangtietu = "images/ui/c/ty-kuangtietu.png";
static public final String ty_rank$4 = "images/ui/c/ty-rank%d.png";
static public final String ty_rank1 = "images/ui/c/ty-rank1.png";
static public final String ty_rank2 = "images/ui/c/ty-rank2.png";
static public final String ty_rank3 = "images/ui/c/ty-rank3.png";
static public final String ty_rank4 = "images/ui/c/ty-rank4.png";
static public final String ty_shijiantishi = "images/ui/c/ty-shijiantishi.png";
/**
 * The fixed constants start at vipx2. An index of 1 builds "images/ui/c/vipx1.png", which no field
 * here holds.
 */
static public final String vipx$4 = "images/ui/c/vipx%d.png";
static public final String vipx2 = "images/ui/c/vipx2.png";
static public final String vipx3 = "images/ui/c/vipx3.png";
static public final String vipx4 = "images/ui/c/vipx4.png";
static public final String xin_sui = "images/ui/c/xin-sui.png";

/**
 * Nested inside c because the folder is images/ui/c/buffitem. Its $DIR and paths already include
 * the parent folder.
 */
public static class buffitem{
static public final String $DIR = "images/ui/c/buffitem";
static public final String wuxian_fanbei_pass = "images/ui/c/buffitem/wuxian-fanbei-pass.png";
static public final String wuxian_fanbeicard = "images/ui/c/buffitem/wuxian-fanbeicard.png";
static public final String wuxian_fanbeicard1 = "images/ui/c/buffitem/wuxian-fanbeicard1.png";
static public final String wuxian_kaiju_bomb = "images/ui/c/buffitem/wuxian-kaiju-bomb.png";
static public final String wuxian_kaiju_dilei = "images/ui/c/buffitem/wuxian-kaiju-dilei.png";
static public final String wuxian_kaiju_shandian = "images/ui/c/buffitem/wuxian-kaiju-shandian.png";
static public final String wuxian_kaiju_stop = "images/ui/c/buffitem/wuxian-kaiju-stop.png";
static public final String wuxian_siyecao = "images/ui/c/buffitem/wuxian-siyecao.png";
}//buffitem
}//c
public static class box2{
static public final String $DIR = "images/ui/box2";
/**
 * With index n this gives "images/ui/box2/ty-baoxiang-n.png". The fields _1 to _7 below are the
 * same paths written out.
 */
static public final String ty_baoxiang_$7 = "images/ui/box2/ty-baoxiang-%d.png";
/**
 * Takes two %d arguments in order, and a call with only one int throws
 * MissingFormatArgumentException. Every fixed constant below repeats the same index twice. For
 * example, String.format(ty_baoxiang_$7_$7, 3, 3) gives "images/ui/box2/ty-baoxiang-3-3.png",
 * equal to ty_baoxiang_3_3.
 */
static public final String ty_baoxiang_$7_$7 = "images/ui/box2/ty-baoxiang-%d-%d.png";
static public final String ty_baoxiang_1 = "images/ui/box2/ty-baoxiang-1.png";
static public final String ty_baoxiang_1_1 = "images/ui/box2/ty-baoxiang-1-1.png";
static public final String ty_baoxiang_2 = "images/ui/box2/ty-baoxiang-2.png";
static public final String ty_baoxiang_2_2 = "images/ui/box2/ty-baoxiang-2-2.png";
static public final String ty_baoxiang_3 = "images/ui/box2/ty-baoxiang-3.png";
static public final String ty_baoxiang_3_3 = "images/ui/box2/ty-baoxiang-3-3.png";
static public final String ty_baoxiang_4 = "images/ui/box2/ty-baoxiang-4.png";
static public final String ty_baoxiang_4_4 = "images/ui/box2/ty-baoxiang-4-4.png";
static public final String ty_baoxiang_5 = "images/ui/box2/ty-baoxiang-5.png";
static public final String ty_baoxiang_5_5 = "images/ui/box2/ty-baoxiang-5-5.png";
static public final String ty_baoxiang_6 = "images/ui/box2/ty-baoxiang-6.png";
static public final String ty_baoxiang_6_6 = "images/ui/box2/ty-baoxiang-6-6.png";
static public final String ty_baoxiang_7 = "images/ui/box2/ty-baoxiang-7.png";
static public final String ty_baoxiang_7_7 = "images/ui/box2/ty-baoxiang-7-7.png";
}//box2
public static class box{
static public final String $DIR = "images/ui/box";
static public final String drbaoxiang$7 = "images/ui/box/drbaoxiang%d.png";
/**
 * The %d comes before the -kai part. With 2, the pattern yields
 * "images/ui/box/drbaoxiang2-kai.png", matching drbaoxiang2_kai.
 */
static public final String drbaoxiang$7_kai = "images/ui/box/drbaoxiang%d-kai.png";
static public final String drbaoxiang1 = "images/ui/box/drbaoxiang1.png";
static public final String drbaoxiang1_kai = "images/ui/box/drbaoxiang1-kai.png";
static public final String drbaoxiang2 = "images/ui/box/drbaoxiang2.png";
static public final String drbaoxiang2_kai = "images/ui/box/drbaoxiang2-kai.png";
static public final String drbaoxiang3 = "images/ui/box/drbaoxiang3.png";
static public final String drbaoxiang3_kai = "images/ui/box/drbaoxiang3-kai.png";
static public final String drbaoxiang4 = "images/ui/box/drbaoxiang4.png";
static public final String drbaoxiang4_kai = "images/ui/box/drbaoxiang4-kai.png";
static public final String drbaoxiang5 = "images/ui/box/drbaoxiang5.png";
static public final String drbaoxiang5_kai = "images/ui/box/drbaoxiang5-kai.png";
static public final String drbaoxiang6 = "images/ui/box/drbaoxiang6.png";
static public final String drbaoxiang6_kai = "images/ui/box/drbaoxiang6-kai.png";
static public final String drbaoxiang7 = "images/ui/box/drbaoxiang7.png";
static public final String drbaoxiang7_kai = "images/ui/box/drbaoxiang7-kai.png";
}//box
public static class boss{
static public final String $DIR = "images/ui/boss";
/**
 * The _json suffix marks a .json file, not an image. Its texture folder is the nested class below.
 */
static public final String boss_help_json = "images/ui/boss/boss-help.json";

public static class boss_help_texture{
/**
 * The folder on disk is "boss-help_texture", a hyphen and then an underscore. Both become
 * underscores in the class name, so the folder spelling can't be rebuilt from the name alone.
 */
static public final String $DIR = "images/ui/boss/boss-help_texture";
/**
 * Only ball1 and ball4 have fields. The $4 suffix follows the highest of them.
 */
static public final String ball$4 = "images/ui/boss/boss-help_texture/ball%d.png";
static public final String ball1 = "images/ui/boss/boss-help_texture/ball1.png";
static public final String ball4 = "images/ui/boss/boss-help_texture/ball4.png";
static public final String boss_help_di = "images/ui/boss/boss-help_texture/boss-help-di.png";
static public final String boss_help_tiao = "images/ui/boss/boss-help_texture/boss-help-tiao.png";
static public final String boss_shenti = "images/ui/boss/boss-help_texture/boss-shenti.png";
static public final String hong$4 = "images/ui/boss/boss-help_texture/hong%d.png";
static public final String hong1 = "images/ui/boss/boss-help_texture/hong1.png";
static public final String hong2 = "images/ui/boss/boss-help_texture/hong2.png";
static public final String hong3 = "images/ui/boss/boss-help_texture/hong3.png";
static public final String hong4 = "images/ui/boss/boss-help_texture/hong4.png";
}//boss_help_texture
}//boss
public static class actives{
static public final String $DIR = "images/ui/actives";

public static class winstreak{
static public final String $DIR = "images/ui/actives/winstreak";
/**
 * Indices 1 and 2 both have fields, so either one passed to this pattern gives a listed path.
 */
static public final String streak_anniu$2 = "images/ui/actives/winstreak/streak-anniu%d.png";
static public final String streak_anniu1 = "images/ui/actives/winstreak/streak-anniu1.png";
static public final String streak_anniu2 = "images/ui/actives/winstreak/streak-anniu2.png";
static public final String streak_bg_yunduo = "images/ui/actives/winstreak/streak-bg-yunduo.png";
static public final String streak_caihong = "images/ui/actives/winstreak/streak-caihong.png";
/**
 * A file that isn't a PNG keeps its extension as a name suffix. This field points at
 * streak-dabg.jpg.
 */
static public final String streak_dabg_jpg = "images/ui/actives/winstreak/streak-dabg.jpg";
static public final String streak_logo = "images/ui/actives/winstreak/streak-logo.png";
static public final String streak_pingguo = "images/ui/actives/winstreak/streak-pingguo.png";
static public final String streak_rukouicon = "images/ui/actives/winstreak/streak-rukouicon.png";
static public final String streak_tengman = "images/ui/actives/winstreak/streak-tengman.png";
static public final String streak_timedi = "images/ui/actives/winstreak/streak-timedi.png";
static public final String streak_touxiangkuang = "images/ui/actives/winstreak/streak-touxiangkuang.png";
static public final String streak_yun$2 = "images/ui/actives/winstreak/streak-yun%d.png";
static public final String streak_yun1 = "images/ui/actives/winstreak/streak-yun1.png";
static public final String streak_yun2 = "images/ui/actives/winstreak/streak-yun2.png";
}//winstreak
public static class winlose{
static public final String $DIR = "images/ui/actives/winlose";
static public final String hd_lose_huangguan = "images/ui/actives/winlose/hd-lose-huangguan.png";
static public final String hd_win_huangguan = "images/ui/actives/winlose/hd-win-huangguan.png";
}//winlose
public static class treasurestarlevel{
static public final String $DIR = "images/ui/actives/treasurestarlevel";
static public final String baoxiang_fugailizi = "images/ui/actives/treasurestarlevel/baoxiang-fugailizi";
static public final String diaopai_daojishi_di = "images/ui/actives/treasurestarlevel/diaopai-daojishi-di.png";
static public final String huodong_diban = "images/ui/actives/treasurestarlevel/huodong-diban.png";
static public final String huodong_diban_jindudi = "images/ui/actives/treasurestarlevel/huodong-diban-jindudi.png";
static public final String lihe_xingxingjindudi = "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi.png";
static public final String lihe_xingxingjindudi2 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi2.png";
static public final String lihe_xingxingjindudi2_2 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindudi2-2.png";
static public final String lihe_xingxingjindutiao = "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao.png";
/**
 * lihe_xingxingjindutiao, with no number, is a separate path. String.format with 1 gives
 * "lihe-xingxingjindutiao1.png", which matches no constant here. Only 2 and 3 have numbered
 * fields.
 */
static public final String lihe_xingxingjindutiao$3 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao%d.png";
static public final String lihe_xingxingjindutiao2 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao2.png";
static public final String lihe_xingxingjindutiao3 = "images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao3.png";
static public final String shanguang_lizi = "images/ui/actives/treasurestarlevel/shanguang-lizi.png";
static public final String star_jindudi = "images/ui/actives/treasurestarlevel/star-jindudi.png";
static public final String star_liheicon = "images/ui/actives/treasurestarlevel/star-liheicon.png";
static public final String star_liheicon2 = "images/ui/actives/treasurestarlevel/star-liheicon2.png";
static public final String star_tishitu = "images/ui/actives/treasurestarlevel/star-tishitu.png";
static public final String yaoshi_baoxiangicon = "images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon.png";
static public final String yaoshi_baoxiangicon2 = "images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon2.png";
static public final String yaoshi_jindudi = "images/ui/actives/treasurestarlevel/yaoshi-jindudi.png";
static public final String yaoshi_jindutiao = "images/ui/actives/treasurestarlevel/yaoshi-jindutiao.png";
static public final String yaoshi_tishitu = "images/ui/actives/treasurestarlevel/yaoshi-tishitu.png";
static public final String yaoshi_yaoshiicon = "images/ui/actives/treasurestarlevel/yaoshi-yaoshiicon.png";
}//treasurestarlevel
public static class timerank{
static public final String $DIR = "images/ui/actives/timerank";
static public final String survive_icon = "images/ui/actives/timerank/survive-icon.png";
static public final String survive_rank_icon = "images/ui/actives/timerank/survive-rank-icon.png";
static public final String survive_tishitu = "images/ui/actives/timerank/survive-tishitu.png";
static public final String time_end_bg = "images/ui/actives/timerank/time-end-bg.png";
static public final String time_newest = "images/ui/actives/timerank/time-newest.png";
}//timerank
public static class threebox{
static public final String $DIR = "images/ui/actives/threebox";
/**
 * Indices 1 to 3 all have fields. String.format(sbx_baoxiang$3, 2) equals sbx_baoxiang2.
 */
static public final String sbx_baoxiang$3 = "images/ui/actives/threebox/sbx-baoxiang%d.png";
static public final String sbx_baoxiang1 = "images/ui/actives/threebox/sbx-baoxiang1.png";
static public final String sbx_baoxiang2 = "images/ui/actives/threebox/sbx-baoxiang2.png";
static public final String sbx_baoxiang3 = "images/ui/actives/threebox/sbx-baoxiang3.png";
static public final String sbx_lvdiban = "images/ui/actives/threebox/sbx-lvdiban.png";
}//threebox
public static class stepgift2{
static public final String $DIR = "images/ui/actives/stepgift2";
static public final String lianxu2_guidaodi = "images/ui/actives/stepgift2/lianxu2-guidaodi.png";
static public final String lianxu2_libaodi = "images/ui/actives/stepgift2/lianxu2-libaodi.png";
}//stepgift2
public static class stepgift{
static public final String $DIR = "images/ui/actives/stepgift";
static public final String zhuan_huatiao = "images/ui/actives/stepgift/zhuan-huatiao.png";
static public final String zhuan_jianglidiban = "images/ui/actives/stepgift/zhuan-jianglidiban.png";
static public final String zhuan_jiantou = "images/ui/actives/stepgift/zhuan-jiantou.png";
static public final String zhuan_rukouicon = "images/ui/actives/stepgift/zhuan-rukouicon.png";
static public final String zhuan_zhuangshi = "images/ui/actives/stepgift/zhuan-zhuangshi.png";
static public final String zhuan_zhuangshi1 = "images/ui/actives/stepgift/zhuan-zhuangshi1.png";
}//stepgift
}//actives
}//ui
}//images
}//RES
