package com.badlogic.gdx.utils;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.NetSetValueType;
import com.badlogic.gdx.data.save.SDMixInt;
import com.badlogic.gdx.data.save.SDMixLong;
import com.badlogic.gdx.data.save.SDMixStr;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.level.WorldLevelRewardUtil;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.vip.VipM;
import com.google.gson.reflect.TypeToken;

import java.nio.ByteBuffer;

/**
 * Writes values pushed from the server into save files, the user, levels, VIP and mail. Each
 * setter flushes as soon as it writes.
 */
public class NetValueSetUtil {
    public static final int SAVE_FILE_CHALL_TEMP = 2;
    public static final int SAVE_FILE_MAIN = 0;
    public static final int SAVE_FILE_TEMP = 1;

    private static final Class<NetValueSetUtil> TAG = NetValueSetUtil.class;

    static boolean isNetReport;

    /**
     * Type 0 mails get a fresh local id. Any other type is stored as type 1 and keeps the id
     * carried in the payload.
     */
    private static void addNetMail(int i, MailData mailData) {
        if (i == 0) {
            mailData.mailType = 0;
            mailData.mailId = MailM.getNextLocalMailID();
        } else {
            mailData.mailType = 1;
        }
        MailM.addNewMail(mailData);
        LLU.v(TAG, "\t addMail " + mailData);
        netLog("addMail:" + mailData);
    }

    /**
     * Any decode failure returns null, so callers can skip the entry with a single null check.
     */
    private static String base64(String s) {
        String s2 = null;
        try {
            s2 = Base64Coder.decodeString(s);
        } catch (Exception unused) {
        }
        return s2;
    }

    /**
     * A flag is true only for the exact string "1", so null, "true" or "01" all count as false.
     */
    private static boolean bool(String str) {
        return "1".equals(str);
    }

    /**
     * Maps the SAVE_FILE_* indices 0, 1 and 2 to their preferences. Any other index returns null,
     * and callers then skip the write.
     */
    public static Preferences getSaveFile(int i) {
        if (i == 0) {
            return MainGame.instance.getMyPreferences();
        }
        if (i == 1) {
            return MainGame.instance.getTmpPrefs();
        }
        if (i != 2) {
            return null;
        }
        return MainGame.instance.getChallTmpPrefs();
    }

    private static void netLog(String s) {
        if (isNetReport) {
            NetsLog.I().netLog("NVST " + s);
        }
    }

    /**
     * Returns null on a failed decode or a JSON error, which makes the MAIL entry skip silently.
     */
    private static MailData parseMailJson(String str) {
        try {
            String decodeString = Base64Coder.decodeString(str);
            if (decodeString == null) {
                return null;
            }
            return (MailData) UU.GSON.fromJson(decodeString, new TypeToken<MailData>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Applies a server-sent batch of value overrides to local state. An entry that fails its
     * checks is skipped on its own while the rest of the batch still applies.
     */
    public static void updateValueSet(String valueSet, boolean skipNetReport, boolean skipOptCC) {
        byte[] decode;
        if (valueSet != null && !valueSet.isEmpty()) {
            // This flag stays set after the call returns, so later direct valueSet* calls log
            // according to the last batch. A null or empty valueSet leaves the previous setting
            // untouched.
            isNetReport = !skipNetReport;
            // Entries are split by ';' and fields by ','. Strings travel base64-encoded because
            // that alphabet contains neither separator.
            for (String str : valueSet.split(";")) {
                if (!str.isEmpty()) {
                    LLU.v(TAG, "#UVS# setPs:" + str);
                    String[] str2 = str.split(",");
                    // Entries with a single field are logged and skipped. Each type below checks
                    // its own further minimum field count.
                    if (str2.length < 2) {
                        LLU.v(TAG, "\t setPs参数数量不正确 !");
                    } else {
                        NetSetValueType of = NetSetValueType.of(str2[0]);
                        LLU.v(TAG, "\t setType:" + of);
                        String str3 = null;
                        switch (of) {
                            case Coin:
                                // The -1 default rejects both unparsable and negative amounts,
                                // while zero coins is accepted.
                                int convertInt = StringUtil.convertInt(str2[1], -1);
                                if (convertInt >= 0) {
                                    valueSetCoin(convertInt);
                                    break;
                                } else break;
                            case Item:
                                if (str2.length < 3) {
                                    break;
                                }
                                int convertInt2 = StringUtil.convertInt(str2[1], -1);
                                int convertInt3 = StringUtil.convertInt(str2[2], -1);
                                // A count of zero or less is rejected, so this entry can never set
                                // an item to zero.
                                if (convertInt2 < 0 || convertInt3 <= 0) {
                                    break;
                                } else {
                                    valueSetItemCount(convertInt2, convertInt3);
                                    break;
                                }
                            case Level:
                                if (str2.length < 4) {
                                    break;
                                }
                                int convertInt4 = StringUtil.convertInt(str2[1], -1);
                                // Level numbers start at 1. Star and score fall back to 0 when
                                // unparsable, and the lock flag is false when absent.
                                if (convertInt4 < 1) {
                                    break;
                                } else {
                                    valueSetMainLevel(convertInt4, StringUtil.convertInt(str2[2], 0), StringUtil.convertInt(str2[3], 0), str2.length > 4 && bool(str2[4]));
                                    break;
                                }
                            case UserCost:
                                int convertInt5 = StringUtil.convertInt(str2[1], -1);
                                // Cost must be positive, and zero is treated the same as an
                                // unparsable value.
                                if (convertInt5 <= 0) {
                                    break;
                                } else {
                                    valueSetUserCost(convertInt5);
                                    break;
                                }
                            case UserUUID:
                                String base64 = base64(str2[1]);
                                if (base64 != null) {
                                    valueSetUserUUID(base64);
                                }
                                break;
                            case VipEndTime:
                                long convertLong = StringUtil.convertLong(str2[1], -1L);
                                if (convertLong >= 0) {
                                    valueSetVip(convertLong);
                                    break;
                                } else break;
                            case MAIL:
                                if (str2.length < 3) {
                                    break;
                                }
                                int convertInt6 = StringUtil.convertInt(str2[1], -1);
                                String str4 = str2[2];
                                // The mail type must parse to 0 or more and the payload must be
                                // non-empty before any decoding is tried.
                                if (convertInt6 >= 0 && !str4.isEmpty()) {
                                    MailData parseMailJson = parseMailJson(str4);
                                    if (parseMailJson == null) {
                                        break;
                                    } else {
                                        addNetMail(convertInt6, parseMailJson);
                                        break;
                                    }
                                } else break;
                            case UserBuyer:
                                // Anything other than "1", including "true", clears the buyer
                                // flag.
                                valueSetUserBuyer(bool(str2[1]));
                                break;
                            case Honor:
                                int convertInt7 = StringUtil.convertInt(str2[1], -1);
                                if (convertInt7 >= 0) {
                                    valueSetHonor(convertInt7, str2.length > 2 && bool(str2[2]));
                                    break;
                                } else break;
                            case ToolString:
                                // Any decode or buffer exception leaves str3 null, so the entry is
                                // skipped instead of clearing the tools value.
                                try {
                                    decode = Base64Coder.decode(str2[1]);
                                    ByteBuffer allocate = ByteBuffer.allocate(decode.length);
                                    allocate.put(decode);
                                    allocate.flip();
                                    // Each big-endian four-byte group becomes one int, and
                                    // trailing bytes short of four are dropped. For example, 10
                                    // decoded bytes give two ints such as "3,7" and the last two
                                    // bytes are ignored.
                                    int length = decode.length / 4;
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < length; i++) {
                                        sb.append(allocate.getInt()).append(',');
                                    }
                                    int length2 = sb.length();
                                    // Removes the final comma. An empty decode leaves "", which is
                                    // still applied as the tools value.
                                    if (length2 > 0) {
                                        sb.deleteCharAt(length2 - 1);
                                    }
                                    str3 = sb.toString();
                                } catch (Exception unused) {
                                }
                                if (str3 != null) {
                                    valueSetUserTools(str3);
                                    break;
                                } else break;
                            case KVInt:
                                if (str2.length < 4) {
                                    break;
                                }
                                // An unparsable file index becomes -1, which getSaveFile maps to
                                // null, so the write is skipped.
                                int convertInt8 = StringUtil.convertInt(str2[1], -1);
                                String base642 = base64(str2[2]);
                                if (base642 == null) {
                                    break;
                                }
                                // Integer.MIN_VALUE marks an unparsable value, so that exact
                                // number can never be written through this entry.
                                int convertInt9 = StringUtil.convertInt(str2[3], Integer.MIN_VALUE);
                                if (convertInt9 == Integer.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Int(convertInt8, base642, convertInt9, str2.length > 4 && bool(str2[4]));
                                    break;
                                }
                            case KVBool:
                                if (str2.length < 4) {
                                    break;
                                }
                                int convertInt10 = StringUtil.convertInt(str2[1], -1);
                                String base643 = base64(str2[2]);
                                if (base643 == null) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Bool(convertInt10, base643, bool(str2[3]));
                                    break;
                                }
                            case KVLong:
                                if (str2.length < 4) {
                                    break;
                                }
                                int convertInt11 = StringUtil.convertInt(str2[1], -1);
                                String base644 = base64(str2[2]);
                                if (base644 == null) {
                                    break;
                                }
                                // Long.MIN_VALUE doubles as the parse-failure marker, so a real
                                // value of Long.MIN_VALUE is dropped.
                                long convertLong2 = StringUtil.convertLong(str2[3], Long.MIN_VALUE);
                                if (convertLong2 == Long.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Long(convertInt11, base644, convertLong2, str2.length > 4 && bool(str2[4]));
                                    break;
                                }
                            case KVStr:
                                if (str2.length < 4) {
                                    break;
                                }
                                int convertInt12 = StringUtil.convertInt(str2[1], -1);
                                String base645 = base64(str2[2]);
                                String base646 = base64(str2[3]);
                                // Key and value must both decode, but an empty decoded value is
                                // still written.
                                if (base645 != null && base646 != null) {
                                    valueSetSaveFileSK_String(convertInt12, base645, base646, str2.length > 4 && bool(str2[4]));
                                    break;
                                } else break;
                            case LevelString:
                                // The reward flag is read before decoding, and only an exact "1"
                                // turns it on.
                                boolean z = str2.length > 2 && bool(str2[2]);
                                try {
                                    decode = Base64Coder.decode(str2[1]);
                                    ByteBuffer allocate2 = ByteBuffer.allocate(decode.length);
                                    allocate2.put(decode);
                                    allocate2.flip();
                                    // Each pair takes eight bytes, so 16 bytes give "a,b;c,d", and
                                    // 12 bytes give one pair with the last four bytes ignored.
                                    int length3 = (decode.length / 4) / 2;
                                    StringBuilder sb2 = new StringBuilder();
                                    for (int i2 = 0; i2 < length3; i2++) {
                                        sb2.append(allocate2.getInt()).append(',').append(allocate2.getInt()).append(';');
                                    }
                                    int length4 = sb2.length();
                                    // Drops the trailing ';'. An empty payload still yields "" and
                                    // reaches initLevelNet.
                                    if (length4 > 0) {
                                        sb2.deleteCharAt(length4 - 1);
                                    }
                                    str3 = sb2.toString();
                                } catch (Exception unused2) {
                                }
                                if (str3 != null) {
                                    valueSetUserLevel(str3, z);
                                    break;
                                } else break;
                            case UserNameString:
                                String base647 = base64(str2[1]);
                                if (base647 != null) {
                                    valueSetUserOwnName(base647);
                                    break;
                                } else break;
                            case KVPFStr:
                                if (str2.length < 4) {
                                    break;
                                }
                                // KVPF entries name the preferences file by a decoded string
                                // instead of an index, and all three fields must decode.
                                String base648 = base64(str2[1]);
                                String base649 = base64(str2[2]);
                                String base6410 = base64(str2[3]);
                                if (base649 != null && base6410 != null && base648 != null) {
                                    valueSetSaveFileSK_String(base648, base649, base6410, str2.length > 4 && bool(str2[4]));
                                    break;
                                } else break;
                            case KVPFInt:
                                if (str2.length < 4) {
                                    break;
                                }
                                String base6411 = base64(str2[1]);
                                String base6412 = base64(str2[2]);
                                if (base6412 == null || base6411 == null) {
                                    break;
                                }
                                int convertInt13 = StringUtil.convertInt(str2[3], Integer.MIN_VALUE);
                                if (convertInt13 == Integer.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Int(base6411, base6412, convertInt13, str2.length > 4 && bool(str2[4]));
                                    break;
                                }
                            case KVPFBool:
                                if (str2.length < 4) {
                                    break;
                                }
                                String base6413 = base64(str2[1]);
                                String base6414 = base64(str2[2]);
                                if (base6414 == null || base6413 == null) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Bool(base6413, base6414, bool(str2[3]));
                                    break;
                                }
                            case KVPFLong:
                                if (str2.length < 4) {
                                    break;
                                }
                                String base6415 = base64(str2[1]);
                                String base6416 = base64(str2[2]);
                                if (base6416 == null || base6415 == null) {
                                    break;
                                }
                                long convertLong3 = StringUtil.convertLong(str2[3], Long.MIN_VALUE);
                                if (convertLong3 == Long.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Long(base6415, base6416, convertLong3, str2.length > 4 && bool(str2[4]));
                                    break;
                                }
                            case KVPFFloat:
                                if (str2.length < 4) {
                                    break;
                                }
                                String base6417 = base64(str2[1]);
                                String base6418 = base64(str2[2]);
                                if (base6418 == null || base6417 == null) {
                                    break;
                                }
                                float convertFloat = StringUtil.convertFloat(str2[3], Float.MIN_VALUE);
                                if (convertFloat == Float.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Float(base6417, base6418, convertFloat);
                                    break;
                                }
                        }
                    }
                }
            }
            // This runs once per non-empty batch, even when every entry was skipped.
            if (!skipOptCC) {
                NetsLog.I().optCoinsTools("netValueSet");
            }
        }
    }

    /**
     * The coin value is replaced, not added to, and the log reads it back after the write.
     */
    public static void valueSetCoin(int i) {
        LLU.v(TAG, "\t setCoin old[" + IU.getCoin() + "] to " + i);
        IU.setCoin(i);
        netLog("c:" + IU.getCoin());
    }

    public static void valueSetHonor(int i, boolean z) {
    }

    /**
     * Ids resolving to ItemData.None are ignored. The count replaces the stored value in the main
     * preferences and is flushed immediately.
     */
    public static void valueSetItemCount(int itemId, int i) {
        ItemData itemById = ItemData.getItemById(itemId);
        if (itemById == ItemData.None) {
            return;
        }
        String saveKey = itemById.getSaveKey();
        int integer = MainGame.instance.getMyPreferences().getInteger(saveKey);
        LLU.v(TAG, "\t setItem(" + saveKey + ")[" + itemId + "] old[" + integer + "] to " + i);
        MainGame.instance.getMyPreferences().putInteger(saveKey, i).flush();
        netLog("i[" + itemId + "]:" + i);
    }

    /**
     * A level number that does not resolve is skipped without logging.
     */
    public static void valueSetMainLevel(int i, int i2, int i3, boolean z) {
        Level levelByNum_NoExceptionButNull = LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(i);
        if (levelByNum_NoExceptionButNull != null) {
            levelByNum_NoExceptionButNull.setStar(i2);
            levelByNum_NoExceptionButNull.setScore(i3);
            levelByNum_NoExceptionButNull.setLock(z);
            LevelMgr.saveLevel(levelByNum_NoExceptionButNull);
            LLU.v(TAG, "\t setLevel level[" + i + "] star:" + i2 + " score:" + i3 + " lock:" + z);
            netLog("l[" + i + "] s:" + i2 + " c:" + i3 + " l:" + z);
        }
    }

    public static void valueSetSaveFileSK_Bool(int i, String str, boolean z) {
        Preferences saveFile = getSaveFile(i);
        if (saveFile == null) {
            return;
        }
        saveFile.putBoolean(str, z).flush();
        LLU.v(TAG, "\t SKB file[" + i + "] saveKey[" + str + "] v[" + z + "]");
    }

    /**
     * There is no mix flag here, so floats always go through a plain putFloat.
     */
    public static void valueSetSaveFileSK_Float(String str, String str2, float f) {
        Preferences saveFile = getSaveFile(str);
        if (saveFile == null) {
            return;
        }
        saveFile.putFloat(str2, f).flush();
        LLU.v(TAG, "\t SKI file[" + str + "] saveKey[" + str2 + "] v[" + f + "]");
    }

    public static void valueSetSaveFileSK_Int(int i, String str, int i2, boolean z) {
        Preferences saveFile = getSaveFile(i);
        if (saveFile == null) {
            return;
        }
        // With the mix flag the value goes through SDMixInt on the same key and file. Without it
        // the value is a plain putInteger.
        if (z) {
            new SDMixInt(str, saveFile).set(i2).flush();
        } else {
            saveFile.putInteger(str, i2).flush();
        }
        LLU.v(TAG, "\t SKI file[" + i + "] saveKey[" + str + "] v[" + i2 + "] mix[" + z + "]");
    }

    /**
     * Follows the same rules as the int variant, using SDMixLong for mixed keys.
     */
    public static void valueSetSaveFileSK_Long(int i, String str, long j, boolean z) {
        Preferences saveFile = getSaveFile(i);
        if (saveFile == null) {
            return;
        }
        if (z) {
            new SDMixLong(str, saveFile).set(j).flush();
        } else {
            saveFile.putLong(str, j).flush();
        }
        LLU.v(TAG, "\t SKL file[" + i + "] saveKey[" + str + "] v[" + j + "] mix[" + z + "]");
    }

    /**
     * Follows the same rules as the int variant, using SDMixStr for mixed keys.
     */
    public static void valueSetSaveFileSK_String(int i, String str, String str2, boolean z) {
        Preferences saveFile = getSaveFile(i);
        if (saveFile == null) {
            return;
        }
        if (z) {
            new SDMixStr(str, saveFile).set(str2).flush();
        } else {
            saveFile.putString(str, str2).flush();
        }
        LLU.v(TAG, "\t SKS file[" + i + "] saveKey[" + str + "] v[" + str2 + "] mix[" + z + "]");
    }

    public static void valueSetUserBuyer(boolean z) {
        User user = MainGame.instance.getUser();
        boolean isBuyer = user.isBuyer();
        user.setBuyer(z);
        LLU.v(TAG, "\t buyer old[" + isBuyer + "] to:" + z);
        netLog("buyer:" + user.isBuyer());
    }

    public static void valueSetUserChaimpionCount(int i) {
        ChampionMatchData championMatch = ChampionLevelMgr.championMatch(true);
        if (championMatch != null) {
            int championCount = championMatch.getChampionCount();
            championMatch.setChampionCount(i);
            LLU.v(TAG, "\t cham old[" + championCount + "] to:" + i);
            netLog("chmp:" + championMatch.getChampionCount());
        }
    }

    public static void valueSetUserCost(int i) {
        User user = MainGame.instance.getUser();
        int cost = user.getCost();
        user.setCost(i);
        LLU.v(TAG, "\t cost old[" + cost + "] to:" + i);
        netLog("cost:" + user.getCost());
    }

    /**
     * Star totals are read after initLevelNet, so the reward check sees the new data. With z set,
     * each world from 1 to worldNum holding exactly 60 stars is marked rewarded.
     */
    public static void valueSetUserLevel(String str, boolean z) {
        LevelMgr.getInstance().initLevelNet(str);
        if (z) {
            int worldNum = LevelMgr.getInstance().getWorldNum();
            for (int i = 1; i <= worldNum; i++) {
                if (LevelMgr.getInstance().getWorldStars(i) == 60) {
                    WorldLevelRewardUtil.setRewardWorld(i, true).flush();
                }
            }
        }
        LLU.v(TAG, "\t resetLevel rr[" + z + "]:" + str);
    }

    public static void valueSetUserOwnName(String str) {
        User user = MainGame.instance.getUser();
        String ownName = user.getOwnName();
        user.setOwnName(str);
        LLU.v(TAG, "\t setName old[" + ownName + "] to:" + str);
        netLog("name " + user.getOwnName());
    }

    public static void valueSetUserTools(String str) {
        User user = MainGame.instance.getUser();
        String tools = user.getTools();
        user.setTools(str);
        LLU.v(TAG, "\t tools old[" + tools + "] to:" + str);
        netLog("tools:" + user.getTools());
    }

    public static void valueSetUserUUID(String str) {
        User user = MainGame.instance.getUser();
        String uuId = user.getUuId();
        user.setUuId(str);
        LLU.v(TAG, "\t setUUID old[" + uuId + "] to:" + str);
        netLog("uuid :" + user.getUuId());
    }

    public static void valueSetVip(long j) {
        LLU.v(TAG, "\t setVipEnd old[" + VipM.getVIPEndTime() + "] to " + j);
        VipM.valueSetVipEndTime(j);
        netLog("v:" + VipM.getVIPEndTime());
    }

    /**
     * A null name returns null so the KVPF writers skip. A non-null name goes straight to
     * CommonPreferences.
     */
    public static Preferences getSaveFile(String str) {
        if (str != null) {
            return CommonPreferences.getPreferences(str);
        }
        return null;
    }

    public static void valueSetSaveFileSK_Bool(String str, String str2, boolean z) {
        Preferences saveFile = getSaveFile(str);
        if (saveFile == null) {
            return;
        }
        saveFile.putBoolean(str2, z).flush();
        LLU.v(TAG, "\t SKB file[" + str + "] saveKey[" + str2 + "] v[" + z + "]");
    }

    /**
     * This is the name-addressed counterpart of the index-based int writer, and the mix rule is
     * the same.
     */
    public static void valueSetSaveFileSK_Int(String str, String str2, int i, boolean z) {
        Preferences saveFile = getSaveFile(str);
        if (saveFile == null) {
            return;
        }
        if (z) {
            new SDMixInt(str2, saveFile).set(i).flush();
        } else {
            saveFile.putInteger(str2, i).flush();
        }
        LLU.v(TAG, "\t SKI file[" + str + "] saveKey[" + str2 + "] v[" + i + "] mix[" + z + "]");
    }

    public static void valueSetSaveFileSK_Long(String str, String str2, long j, boolean z) {
        Preferences saveFile = getSaveFile(str);
        if (saveFile == null) {
            return;
        }
        if (z) {
            new SDMixLong(str2, saveFile).set(j).flush();
        } else {
            saveFile.putLong(str2, j).flush();
        }
        LLU.v(TAG, "\t SKL file[" + str + "] saveKey[" + str2 + "] v[" + j + "] mix[" + z + "]");
    }

    public static void valueSetSaveFileSK_String(String str, String str2, String str3, boolean z) {
        Preferences saveFile = getSaveFile(str);
        if (saveFile == null) {
            return;
        }
        if (z) {
            new SDMixStr(str2, saveFile).set(str3).flush();
        } else {
            saveFile.putString(str2, str3).flush();
        }
        LLU.v(TAG, "\t SKS file[" + str + "] saveKey[" + str2 + "] v[" + str3 + "] mix[" + z + "]");
    }
}
