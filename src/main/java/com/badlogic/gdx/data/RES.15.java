package com.badlogic.gdx.data;

/**
 * Holds every asset path as a compile-time constant string. Each nested class mirrors one folder,
 * and its $DIR field is that folder's path. Callers get these values inlined when they compile, so
 * changing a path here takes effect only in code that is recompiled. Paths use "/" on every
 * platform.
 */
public class RES {
    public static class images {
        public static class game {
            //设置目标
            public static class collecttarget {
                /**
                 * Root of this folder, relative to the asset root. All fields below are built from
                 * this prefix, so moving the folder means changing only this line.
                 */
                public static final String $DIR = "images/game/collecttarget";
                public static final String ball1target = $DIR + "/" + "ball1target.png";
                public static final String ball2target = $DIR + "/" + "ball2target.png";
                public static final String ball3target = $DIR + "/" + "ball3target.png";
                public static final String ball4target = $DIR + "/" + "ball4target.png";
                public static final String ball5target = $DIR + "/" + "ball5target.png";
                public static final String ball6target = $DIR + "/" + "ball6target.png";
                public static final String ball7target = $DIR + "/" + "ball7target.png";
                public static final String beetarget = $DIR + "/" + "beetarget.png";
                public static final String birdtarget = $DIR + "/" + "birdtarget.png";
                public static final String bombtarget = $DIR + "/" + "bombtarget.png";
                public static final String cagetarget = $DIR + "/" + "cagetarget.png";
                public static final String covertarget = $DIR + "/" + "covertarget.png";
                public static final String hudietarget = $DIR + "/" + "hudietarget.png";
                public static final String icetarget = $DIR + "/" + "icetarget.png";
                public static final String keybirdtarget = $DIR + "/" + "keybirdtarget.png";
                public static final String lasertarget = $DIR + "/" + "lasertarget.png";
                public static final String lavatarget = $DIR + "/" + "lavatarget.png";
                public static final String rainballtarget = $DIR + "/" + "rainballtarget.png";
                public static final String shuijingtarget = $DIR + "/" + "shuijingtarget.png";
                public static final String stonetarget = $DIR + "/" + "stonetarget.png";
                public static final String zhizhutarget = $DIR + "/" + "zhizhutarget.png";
                /**
                 * Hyphens in file names become underscores in field names, because a hyphen is not
                 * legal in a Java identifier. Renaming a file therefore means editing the string,
                 * not just the field.
                 */
                public static final String nei_zuanshi_color = $DIR + "/" + "nei-zuanshi-color.png";
                public static final String nei_flower_color = $DIR + "/" + "nei-flower-color.png";

                public static final String tricolortarget = $DIR + "/" + "tricolortarget.png";
                /**
                 * A "$N" in a field name marks a pattern with a %d slot for String.format, and N
                 * is the highest numbered sibling listed. For example, String.format(ball$7target,
                 * 3) gives "images/game/collecttarget/ball3target.png", the same as ball3target.
                 * Nothing here checks the range, so any int produces a path, whether or not the
                 * file exists.
                 */
                public static final String ball$7target = $DIR + "/" + "ball%dtarget.png";
                /**
                 * The pattern above also yields this path for 0, even though the "$7" name
                 * suggests 1 to 7.
                 */
                public static final String ball0target = $DIR + "/" + "ball0target.png";
            }

            public static class boss {
                public static final String $DIR = "images/game/boss";
                public static final String boss_tishi = $DIR + "/" + "boss-tishi.png";
                public static final String boss_xuetiaodi = $DIR + "/" + "boss-xuetiaodi.png";
                public static final String boss_xuetiao = $DIR + "/" + "boss-xuetiao.png";
                public static final String boss_dizuo = $DIR + "/" + "boss-dizuo.png";
                public static final String boss_hunduzhao = $DIR + "/" + "boss-hunduzhao.png";
                /**
                 * Unlike its siblings, this file name uses an underscore, so the string is spelled
                 * with "_" here.
                 */
                public static final String boss_shield2 = $DIR + "/" + "boss_shield2.png";

                public static class bossskeleton {
                    /**
                     * The parent is named explicitly because this class's own $DIR hides the outer
                     * one. An unqualified $DIR here would refer to this field itself. This gives
                     * "images/game/boss/bossskeleton".
                     */
                    public static final String $DIR = boss.$DIR + "/" + "bossskeleton";
                    /**
                     * Each boss has three files sharing one stem: a .json, a _texture.png and a
                     * _texture.atlas. Adding or renaming a boss means keeping all three in step,
                     * and the %d patterns below as well.
                     */
                    public static final String zuma2_boss1_json = $DIR + "/" + "zuma2-boss1.json";
                    public static final String zuma2_boss1_texture = $DIR + "/" + "zuma2-boss1_texture.png";
                    public static final String zuma2_boss1_texture_atlas = $DIR + "/" + "zuma2-boss1_texture.atlas";

                    public static final String zuma2_boss2_json = $DIR + "/" + "zuma2-boss2.json";
                    public static final String zuma2_boss2_texture = $DIR + "/" + "zuma2-boss2_texture.png";
                    public static final String zuma2_boss2_texture_atlas = $DIR + "/" + "zuma2-boss2_texture.atlas";

                    public static final String zuma2_boss3_json = $DIR + "/" + "zuma2-boss3.json";
                    public static final String zuma2_boss3_texture = $DIR + "/" + "zuma2-boss3_texture.png";
                    public static final String zuma2_boss3_texture_atlas = $DIR + "/" + "zuma2-boss3_texture.atlas";

                    public static final String zuma2_boss4_json = $DIR + "/" + "zuma2-boss4.json";
                    public static final String zuma2_boss4_texture = $DIR + "/" + "zuma2-boss4_texture.png";
                    public static final String zuma2_boss4_texture_atlas = $DIR + "/" + "zuma2-boss4_texture.atlas";

                    public static final String zuma2_boss5_json = $DIR + "/" + "zuma2-boss5.json";
                    public static final String zuma2_boss5_texture = $DIR + "/" + "zuma2-boss5_texture.png";
                    public static final String zuma2_boss5_texture_atlas = $DIR + "/" + "zuma2-boss5_texture.atlas";

                    public static final String zuma2_boss6_json = $DIR + "/" + "zuma2-boss6.json";
                    public static final String zuma2_boss6_texture = $DIR + "/" + "zuma2-boss6_texture.png";
                    public static final String zuma2_boss6_texture_atlas = $DIR + "/" + "zuma2-boss6_texture.atlas";

                    public static final String zuma2_boss7_json = $DIR + "/" + "zuma2-boss7.json";
                    public static final String zuma2_boss7_texture = $DIR + "/" + "zuma2-boss7_texture.png";
                    public static final String zuma2_boss7_texture_atlas = $DIR + "/" + "zuma2-boss7_texture.atlas";

                    public static final String zuma2_boss8_json = $DIR + "/" + "zuma2-boss8.json";
                    public static final String zuma2_boss8_texture = $DIR + "/" + "zuma2-boss8_texture.png";
                    public static final String zuma2_boss8_texture_atlas = $DIR + "/" + "zuma2-boss8_texture.atlas";


                    /**
                     * These take one number, the boss index. For example,
                     * String.format(zuma2_boss$8_json, 5) gives
                     * ".../bossskeleton/zuma2-boss5.json".
                     */
                    public static final String zuma2_boss$8_json = $DIR + "/" + "zuma2-boss%d.json";
                    public static final String zuma2_boss$8_texture = $DIR + "/" + "zuma2-boss%d_texture.png";
                    public static final String zuma2_boss$8_texture_atlas = $DIR + "/" + "zuma2-boss%d_texture.atlas";

                    /**
                     * These take two numbers in order: the value after "zuma" first, then the boss
                     * index. For example, String.format(zuma$2_boss$8_texture_atlas, 2, 4) gives
                     * ".../zuma2-boss4_texture.atlas". With only one argument, String.format
                     * throws MissingFormatArgumentException.
                     */
                    public static final String zuma$2_boss$8_json = $DIR + "/" + "zuma%d-boss%d.json";
                    public static final String zuma$2_boss$8_texture = $DIR + "/" + "zuma%d-boss%d_texture.png";
                    public static final String zuma$2_boss$8_texture_atlas = $DIR + "/" + "zuma%d-boss%d_texture.atlas";
                }

                public static class moveef {
                    public static final String $DIR = boss.$DIR + "/" + "moveef";
                    public static final String fasan = $DIR + "/" + "fasan.png";
                    public static final String gy002 = $DIR + "/" + "gy002.png";
                    public static final String EffectsXL_036 = $DIR + "/" + "EffectsXL_036.png";
                    public static final String PearlColorFill_spritesheet_1 = $DIR + "/" + "PearlColorFill_spritesheet_1.png";
                    public static final String PearlColorFill_spritesheet_2 = $DIR + "/" + "PearlColorFill_spritesheet_2.png";
                    public static final String PearlColorFill_spritesheet_3 = $DIR + "/" + "PearlColorFill_spritesheet_3.png";
                    public static final String PearlColorFill_spritesheet_4 = $DIR + "/" + "PearlColorFill_spritesheet_4.png";
                    public static final String PearlColorFill_spritesheet_5 = $DIR + "/" + "PearlColorFill_spritesheet_5.png";
                    public static final String PearlColorFill_spritesheet_6 = $DIR + "/" + "PearlColorFill_spritesheet_6.png";
                    public static final String PearlColorFill_spritesheet_7 = $DIR + "/" + "PearlColorFill_spritesheet_7.png";
                    public static final String PearlColorFill_spritesheet_8 = $DIR + "/" + "PearlColorFill_spritesheet_8.png";
                    public static final String PearlColorFill_spritesheet_9 = $DIR + "/" + "PearlColorFill_spritesheet_9.png";
                    public static final String PearlColorFill_spritesheet_10 = $DIR + "/" + "PearlColorFill_spritesheet_10.png";
                    public static final String PearlColorFill_spritesheet_11 = $DIR + "/" + "PearlColorFill_spritesheet_11.png";
                    public static final String PearlColorFill_spritesheet_12 = $DIR + "/" + "PearlColorFill_spritesheet_12.png";
                    public static final String PearlColorFill_spritesheet_13 = $DIR + "/" + "PearlColorFill_spritesheet_13.png";
                    public static final String PearlColorFill_spritesheet_14 = $DIR + "/" + "PearlColorFill_spritesheet_14.png";
                    /**
                     * This takes the frame index as its single argument. For example, 14 gives
                     * ".../moveef/PearlColorFill_spritesheet_14.png", matching the last fixed
                     * field. The number is printed without padding.
                     */
                    public static final String PearlColorFill_spritesheet_$14 = $DIR + "/" + "PearlColorFill_spritesheet_%d.png";

                    public static final String add_light_blast01 = $DIR + "/" + "add_light_blast01.png";
                    public static final String add_light_blast03 = $DIR + "/" + "add_light_blast03.png";
                    public static final String add_light_blast$3 = $DIR + "/" + "add_light_blast%d.png";

                    /**
                     * This has no file extension, so the name is used exactly as written.
                     */
                    public static final String boosmove = $DIR + "/" + "boosmove";
                }

                public static class bosspic {
                    public static final String $DIR = boss.$DIR + "/" + "bosspic";
                    /**
                     * Here the index follows a hyphen, so the pattern below must keep "boss-%d".
                     * The fields use an underscore only because of Java naming.
                     */
                    public static final String boss_1 = $DIR + "/" + "boss-1.png";
                    public static final String boss_2 = $DIR + "/" + "boss-2.png";
                    public static final String boss_3 = $DIR + "/" + "boss-3.png";
                    public static final String boss_4 = $DIR + "/" + "boss-4.png";
                    public static final String boss_5 = $DIR + "/" + "boss-5.png";
                    public static final String boss_6 = $DIR + "/" + "boss-6.png";
                    public static final String boss_7 = $DIR + "/" + "boss-7.png";
                    public static final String boss_8 = $DIR + "/" + "boss-8.png";

                    /**
                     * For example, String.format(boss_$8, 6) gives
                     * "images/game/boss/bosspic/boss-6.png", equal to boss_6.
                     */
                    public static final String boss_$8 = $DIR + "/" + "boss-%d.png";
                }
            }

            public static class balls_append {
                public static final String $DIR = "images/game/balls_append";
                public static final String touying = $DIR + "/" + "touying.png";
                public static final String qiu_xingxing = $DIR + "/" + "qiu-xingxing.png";
                public static final String ball17_boom = $DIR + "/" + "ball17-boom.png";
                public static final String ty_bd = $DIR + "/" + "ty_bd.png";
                public static final String qiu_heng = $DIR + "/" + "qiu-heng.png";

                public static class sprite {
                    public static final String $DIR = balls_append.$DIR + "/" + "sprite";
                    public static final String nei_jingling1 = $DIR + "/" + "nei-jingling1.png";
                    public static final String nei_jingling2 = $DIR + "/" + "nei-jingling2.png";
                    public static final String nei_jingling3 = $DIR + "/" + "nei-jingling3.png";
                    public static final String nei_jingling4 = $DIR + "/" + "nei-jingling4.png";
                    public static final String nei_jingling5 = $DIR + "/" + "nei-jingling5.png";
                    /**
                     * For example, String.format(nei_jingling$5, 2) gives
                     * ".../balls_append/sprite/nei-jingling2.png".
                     */
                    public static final String nei_jingling$5 = $DIR + "/" + "nei-jingling%d.png";
                    public static final String newjlball_json = $DIR + "/" + "newjlball.json";

                    public static class newjlball_texture {
                        /**
                         * The slash is written inside the literal here rather than as a separate
                         * "/" piece. The result is the same form as the other folders:
                         * "images/game/balls_append/sprite/newjlball_texture".
                         */
                        public static final String $DIR = sprite.$DIR + "/newjlball_texture";
                        /**
                         * The colour-prefixed groups (hong, huang, lan, lv, zi) each follow the
                         * same naming scheme of body, cb1/cb2, di and fanguang files. A colour can
                         * be chosen by one of the cb%d patterns plus an index of 1 or 2. Not every
                         * colour has every kind of file: lan has no di file here.
                         */
                        public static final String di = $DIR + "/" + "di.png";
                        public static final String hongbody = $DIR + "/" + "hongbody.png";
                        public static final String hongcb1 = $DIR + "/" + "hongcb1.png";
                        public static final String hongcb2 = $DIR + "/" + "hongcb2.png";
                        /**
                         * For example, String.format(hongcb$2, 1) gives
                         * ".../newjlball_texture/hongcb1.png".
                         */
                        public static final String hongcb$2 = $DIR + "/" + "hongcb%d.png";
                        public static final String hongdi = $DIR + "/" + "hongdi.png";
                        public static final String hongfanguang = $DIR + "/" + "hongfanguang.png";
                        public static final String huangbody = $DIR + "/" + "huangbody.png";
                        public static final String huangcb1 = $DIR + "/" + "huangcb1.png";
                        public static final String huangcb2 = $DIR + "/" + "huangcb2.png";
                        public static final String huangcb$2 = $DIR + "/" + "huangcb%d.png";
                        public static final String huangdi = $DIR + "/" + "huangdi.png";
                        public static final String huangfanguang = $DIR + "/" + "huangfanguang.png";
                        public static final String lanbody = $DIR + "/" + "lanbody.png";
                        public static final String lancb1 = $DIR + "/" + "lancb1.png";
                        public static final String lancb2 = $DIR + "/" + "lancb2.png";
                        public static final String lancb$2 = $DIR + "/" + "lancb%d.png";
                        public static final String lanfanguang = $DIR + "/" + "lanfanguang.png";
                        public static final String lvbody = $DIR + "/" + "lvbody.png";
                        public static final String lvcb1 = $DIR + "/" + "lvcb1.png";
                        public static final String lvcb2 = $DIR + "/" + "lvcb2.png";
                        public static final String lvcb$2 = $DIR + "/" + "lvcb%d.png";
                        public static final String lvdi = $DIR + "/" + "lvdi.png";
                        public static final String lvfanguang = $DIR + "/" + "lvfanguang.png";
                        public static final String zibody = $DIR + "/" + "zibody.png";
                        public static final String zicb1 = $DIR + "/" + "zicb1.png";
                        public static final String zicb2 = $DIR + "/" + "zicb2.png";
                        public static final String zicb$2 = $DIR + "/" + "zicb%d.png";
                        public static final String zidi = $DIR + "/" + "zidi.png";
                        public static final String zifanguang = $DIR + "/" + "zifanguang.png";
                        public static final String waihuan = $DIR + "/" + "waihuan.png";

                        public static final String additive_dot_01 = $DIR + "/" + "additive_dot_01.png";
                        public static final String circle_00000 = $DIR + "/" + "circle_00000.png";
                        public static final String circle_00001 = $DIR + "/" + "circle_00001.png";
                        public static final String circle_00002 = $DIR + "/" + "circle_00002.png";
                        public static final String circle_00003 = $DIR + "/" + "circle_00003.png";
                        public static final String circle_00004 = $DIR + "/" + "circle_00004.png";
                        public static final String circle_00005 = $DIR + "/" + "circle_00005.png";
                        public static final String circle_00006 = $DIR + "/" + "circle_00006.png";
                        public static final String circle_00007 = $DIR + "/" + "circle_00007.png";
                        public static final String circle_00008 = $DIR + "/" + "circle_00008.png";
                        public static final String circle_$8 = $DIR + "/" + "circle_%d.png";
                        public static final String effect_xuanwo_1_1_tex = $DIR + "/" + "effect_xuanwo_1_1_tex.png";

                        public static final String star_00 = $DIR + "/" + "star_00.png";

                    }
                }

                public static class wood {
                    public static final String $DIR = balls_append.$DIR + "/" + "wood";
                    public static final String tongsui1 = $DIR + "/" + "tongsui1.png";
                    public static final String tongsui2 = $DIR + "/" + "tongsui2.png";
                    public static final String tongsui3 = $DIR + "/" + "tongsui3.png";
                    public static final String tongsui4 = $DIR + "/" + "tongsui4.png";
                    public static final String tongsui5 = $DIR + "/" + "tongsui5.png";
                    public static final String tongsui6 = $DIR + "/" + "tongsui6.png";
                    /**
                     * For example, String.format(tongsui$6, 4) gives
                     * ".../balls_append/wood/tongsui4.png".
                     */
                    public static final String tongsui$6 = $DIR + "/" + "tongsui%d.png";
                }

                public static class vine {
                    public static final String $DIR = balls_append.$DIR + "/" + "vine";
                    public static final String nei_tengmanzhangqiu = $DIR + "/" + "nei-tengmanzhangqiu.png";

                    public static class pe {
                        /**
                         * This is a nested folder one level below vine, giving
                         * "images/game/balls_append/vine/pe". It is qualified as vine.$DIR for the
                         * same shadowing reason as the other nested $DIR fields.
                         */
                        public static final String $DIR = vine.$DIR + "/" + "pe";
                        public static final String Ten1 = $DIR + "/" + "Ten1.png";
                        public static final String Ten2 = $DIR + "/" + "Ten2.png";
                        /**
                         * For example, String.format(Ten$2, 2) gives ".../vine/pe/Ten2.png". The
                         * Leaf pattern below works the same way.
                         */
                        public static final String Ten$2 = $DIR + "/" + "Ten%d.png";

                        public static final String Leaf1 = $DIR + "/" + "Leaf1.png";
                        public static final String Leaf2 = $DIR + "/" + "Leaf2.png";
                        public static final String Leaf$2 = $DIR + "/" + "Leaf%d.png";

                        public static final String Flare15 = $DIR + "/" + "Flare15.png";

                        /**
                         * The numbered leaf files listed are 01, 02 and 04. The "$4" in the
                         * pattern name reflects the highest number, not how many files there are.
                         */
                        public static final String Parts_grass_light_leaf_01 = $DIR + "/" + "Parts-grass-light_leaf_01.png";
                        public static final String Parts_grass_light_leaf_02 = $DIR + "/" + "Parts-grass-light_leaf_02.png";
                        public static final String Parts_grass_light_leaf_04 = $DIR + "/" + "Parts-grass-light_leaf_04.png";
                        public static final String Parts_grass_light_leaf_$4 = $DIR + "/" + "Parts-grass-light_leaf_%d.png";

                        public static final String Parts_grass_dark_leaf_01 = $DIR + "/" + "Parts-grass-dark_leaf_01.png";
                        public static final String Parts_grass_dark_leaf_02 = $DIR + "/" + "Parts-grass-dark_leaf_02.png";
                        public static final String Parts_grass_dark_leaf_04 = $DIR + "/" + "Parts-grass-dark_leaf_04.png";
                        public static final String Parts_grass_dark_leaf_$4 = $DIR + "/" + "Parts-grass-dark_leaf_%d.png";

                        public static final String circle = $DIR + "/" + "circle.png";
                        public static final String Point12 = $DIR + "/" + "Point12.png";
                        /**
                         * This shares its file name with moveef.gy002 but lives in a different
                         * folder, so the two constants are different paths.
                         */
                        public static final String gy002 = $DIR + "/" + "gy002.png";
                        public static final String effect_energy_baozha_5_tex = $DIR + "/" + "effect_energy_baozha_5_tex.png";
                        /**
                         * This has no file extension, so the name is used exactly as written.
                         */
                        public static final String alaozuma_tenmanballl = $DIR + "/" + "alaozuma_tenmanballl";
                    }
                }

                public static class woodbox {
                    public static final String $DIR = balls_append.$DIR + "/" + "woodbox";
                    public static final String nei_mutouqiu1 = $DIR + "/" + "nei-mutouqiu1.png";
                    public static final String nei_mutouqiu2 = $DIR + "/" + "nei-mutouqiu2.png";
                    public static final String nei_mutouqiu3 = $DIR + "/" + "nei-mutouqiu3.png";
                    /**
                     * For example, String.format(nei_mutouqiu$3, 3) gives
                     * ".../balls_append/woodbox/nei-mutouqiu3.png".
                     */
                    public static final String nei_mutouqiu$3 = $DIR + "/" + "nei-mutouqiu%d.png";

                    public static class ef {
                        public static final String $DIR = woodbox.$DIR + "/" + "ef";
                        /**
                         * This has no file extension, so the name is used exactly as written.
                         */
                        public static final String mt_posui_lizitexiao = $DIR + "/" + "mt-posui-lizitexiao";

                        public static final String mt_suipian1 = $DIR + "/" + "mt-suipian1.png";
                        public static final String mt_suipian2 = $DIR + "/" + "mt-suipian2.png";
                        public static final String mt_suipian3 = $DIR + "/" + "mt-suipian3.png";
                        /**
                         * For example, String.format(mt_suipian$3, 2) gives
                         * ".../woodbox/ef/mt-suipian2.png".
                         */
                        public static final String mt_suipian$3 = $DIR + "/" + "mt-suipian%d.png";
                    }
                }
            }
        }
    }
}
