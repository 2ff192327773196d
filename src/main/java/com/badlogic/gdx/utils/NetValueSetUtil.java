/*
 * Applies a server-sent value set to local game state. updateValueSet splits the string into
 * ';'-separated entries. Each entry is a ','-separated list whose first field names a
 * NetSetValueType; the method checks and decodes the remaining fields and hands them to one of the
 * valueSet* setters. The setters write the User object, the coin and VIP managers, level data, the
 * mail list, or a Preferences file chosen by index (getSaveFile(int)) or by name
 * (getSaveFile(String)), flushing after each write. The static isNetReport flag is set at the
 * start of each non-empty update and decides whether the setters' netLog calls reach NetsLog.
 * After all entries, NetsLog.optCoinsTools is called once unless skipOptCC is set.
 */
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

public class NetValueSetUtil {
    /**
     * Indices accepted by getSaveFile(int), sent in the second field of KVInt, KVBool, KVLong and
     * KVStr entries. Any other index makes getSaveFile return null, and the matching setter then
     * returns without writing.
     */
    public static final int SAVE_FILE_CHALL_TEMP = 2;
    public static final int SAVE_FILE_MAIN = 0;
    public static final int SAVE_FILE_TEMP = 1;

    private static final Class<NetValueSetUtil> TAG = NetValueSetUtil.class;

    /**
     * Set from skipNetReport at the start of every updateValueSet call with a non-empty string,
     * and kept after the call returns. Setters called directly later therefore log according to
     * the last update.
     */
    static boolean isNetReport;

    /**
     * Type 0 marks the mail as local and assigns the next local mail ID, replacing any ID parsed
     * from the JSON. Every other type reaches here non-negative and becomes type 1, keeping the
     * parsed ID.
     */
    private static void addNetMail(int type, MailData mailData) {
        if (type == 0) {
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
     * Returns the decoded text, or null when decoding throws; callers treat null as a rejected
     * field and skip the entry.
     */
    private static String base64(String s) {
        String decoded = null;
        try {
            decoded = Base64Coder.decodeString(s);
        } catch (Exception unused) {
        }
        return decoded;
    }

    /**
     * Only the exact text "1" is true; "true", "01" or any other text is false.
     */
    private static boolean bool(String str) {
        return "1".equals(str);
    }

    /**
     * Maps index 0 to the main preferences, 1 to the temporary ones and 2 to the challenge
     * temporary ones; every other index returns null.
     */
    public static Preferences getSaveFile(int fileIndex) {
        if (fileIndex == SAVE_FILE_MAIN) {
            return MainGame.instance.getMyPreferences();
        }
        if (fileIndex == SAVE_FILE_TEMP) {
            return MainGame.instance.getTmpPrefs();
        }
        if (fileIndex != SAVE_FILE_CHALL_TEMP) {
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
     * The field is Base64-encoded JSON. A null decode, a decoding error or a Gson parse error all
     * end in null, which makes the MAIL case skip the entry.
     */
    private static MailData parseMailJson(String str) {
        try {
            String decodeString = Base64Coder.decodeString(str);
            if (decodeString == null) {
                return null;
            }
            return UU.GSON.fromJson(decodeString, new TypeToken<MailData>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null or empty valueSet does nothing, not even the optCoinsTools call. Entries are applied
     * in order, so a later entry for the same target overwrites an earlier one. For example, with
     * X being the Coin type text, "X,500;;X,-3" sets coins to 500, skips the empty middle entry
     * and rejects the negative amount.
     */
    public static void updateValueSet(String valueSet, boolean skipNetReport, boolean skipOptCC) {
        byte[] bytes;
        if (valueSet != null && !valueSet.isEmpty()) {
            isNetReport = !skipNetReport;
            // String.split keeps empty strings between consecutive ';' but drops trailing ones;
            // the isEmpty check below handles the middle ones.
            for (String entry : valueSet.split(";")) {
                if (!entry.isEmpty()) {
                    LLU.v(TAG, "#UVS# setPs:" + entry);
                    String[] fields = entry.split(",");
                    // Every type needs at least the type field and one value field; shorter
                    // entries are logged and skipped.
                    if (fields.length < 2) {
                        LLU.v(TAG, "\t setPs参数数量不正确 !");
                    } else {
                        NetSetValueType type = NetSetValueType.of(fields[0]);
                        LLU.v(TAG, "\t setType:" + type);
                        // Declared per entry, so the ToolString and LevelString cases only apply a
                        // string their own decoding produced in this iteration.
                        String joined = null;
                        switch (type) {
                            case Coin:
                                // convertInt defaults to -1, so unparsable text is rejected
                                // together with negative amounts, while zero is accepted.
                                int coin = StringUtil.convertInt(fields[1], -1);
                                if (coin >= 0) {
                                    valueSetCoin(coin);
                                    break;
                                } else break;
                            case Item:
                                // Needs both an id and a count. The count must be positive, so an
                                // item can't be set to zero through an entry.
                                if (fields.length < 3) {
                                    break;
                                }
                                int itemId = StringUtil.convertInt(fields[1], -1);
                                int itemCount = StringUtil.convertInt(fields[2], -1);
                                if (itemId < 0 || itemCount <= 0) {
                                    break;
                                } else {
                                    valueSetItemCount(itemId, itemCount);
                                    break;
                                }
                            case Level:
                                // Fields are number, star, score and an optional lock flag in
                                // field 4. Star and score default to 0 when unparsable, and level
                                // numbers below 1 are ignored.
                                if (fields.length < 4) {
                                    break;
                                }
                                int levelNum = StringUtil.convertInt(fields[1], -1);
                                if (levelNum < 1) {
                                    break;
                                } else {
                                    valueSetMainLevel(levelNum, StringUtil.convertInt(fields[2], 0), StringUtil.convertInt(fields[3], 0), fields.length > 4 && bool(fields[4]));
                                    break;
                                }
                            case UserCost:
                                int cost = StringUtil.convertInt(fields[1], -1);
                                // Only positive costs are applied; 0 or unparsable text is
                                // ignored.
                                if (cost <= 0) {
                                    break;
                                } else {
                                    valueSetUserCost(cost);
                                    break;
                                }
                            case UserUUID:
                                // The UUID travels Base64-encoded; a field that fails to decode
                                // leaves the current UUID unchanged.
                                String uuid = base64(fields[1]);
                                if (uuid != null) {
                                    valueSetUserUUID(uuid);
                                }
                                break;
                            case VipEndTime:
                                // Parsed with a default of -1, so 0 is accepted as an end time but
                                // unparsable text is not.
                                long vipEndTime = StringUtil.convertLong(fields[1], -1L);
                                if (vipEndTime >= 0) {
                                    valueSetVip(vipEndTime);
                                    break;
                                } else break;
                            case MAIL:
                                if (fields.length < 3) {
                                    break;
                                }
                                // Field 1 is the mail type handed to addNetMail and field 2 the
                                // Base64 JSON body. Negative types, an empty body or an unparsable
                                // body skip the entry.
                                int mailType = StringUtil.convertInt(fields[1], -1);
                                String mailJson = fields[2];
                                if (mailType >= 0 && !mailJson.isEmpty()) {
                                    MailData mailData = parseMailJson(mailJson);
                                    if (mailData == null) {
                                        break;
                                    } else {
                                        addNetMail(mailType, mailData);
                                        break;
                                    }
                                } else break;
                            case UserBuyer:
                                // No validation is done here: any text other than "1" clears the
                                // buyer flag.
                                valueSetUserBuyer(bool(fields[1]));
                                break;
                            case Honor:
                                int honor = StringUtil.convertInt(fields[1], -1);
                                if (honor >= 0) {
                                    valueSetHonor(honor, fields.length > 2 && bool(fields[2]));
                                    break;
                                } else break;
                            case ToolString:
                                // Any decode or buffer exception leaves joined null, so the entry is
                                // skipped instead of clearing the tools value.
                                try {
                                    bytes = Base64Coder.decode(fields[1]);
                                    ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
                                    buffer.put(bytes);
                                    buffer.flip();
                                    // Decoded bytes are read as big-endian ints, the ByteBuffer
                                    // default. For example, the 8 bytes 00 00 00 05 00 00 00 07
                                    // give intCount 2 and, once the trailing comma is removed,
                                    // "5,7". With 10 bytes, intCount is still 2 and the last 2
                                    // bytes are never read.
                                    int intCount = bytes.length / 4;
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < intCount; i++) {
                                        sb.append(buffer.getInt()).append(',');
                                    }
                                    int toolsLength = sb.length();
                                    // When decoding yields zero bytes, sb stays empty and joined
                                    // is "", which still replaces the tools string.
                                    if (toolsLength > 0) {
                                        sb.deleteCharAt(toolsLength - 1);
                                    }
                                    joined = sb.toString();
                                } catch (Exception unused) {
                                }
                                if (joined != null) {
                                    valueSetUserTools(joined);
                                    break;
                                } else break;
                            case KVInt:
                                if (fields.length < 4) {
                                    break;
                                }
                                // The file index is not range-checked here; getSaveFile(int)
                                // rejects values outside 0..2 later.
                                int intFileIndex = StringUtil.convertInt(fields[1], -1);
                                String intKey = base64(fields[2]);
                                if (intKey == null) {
                                    break;
                                }
                                // Integer.MIN_VALUE is the parse-failure sentinel, so that exact
                                // value can never be written through an entry.
                                int intValue = StringUtil.convertInt(fields[3], Integer.MIN_VALUE);
                                if (intValue == Integer.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Int(intFileIndex, intKey, intValue, fields.length > 4 && bool(fields[4]));
                                    break;
                                }
                            case KVBool:
                                if (fields.length < 4) {
                                    break;
                                }
                                // There is no mix option for booleans, and the value goes through
                                // bool, so any text other than "1" stores false.
                                int boolFileIndex = StringUtil.convertInt(fields[1], -1);
                                String boolKey = base64(fields[2]);
                                if (boolKey == null) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Bool(boolFileIndex, boolKey, bool(fields[3]));
                                    break;
                                }
                            case KVLong:
                                if (fields.length < 4) {
                                    break;
                                }
                                int longFileIndex = StringUtil.convertInt(fields[1], -1);
                                String longKey = base64(fields[2]);
                                if (longKey == null) {
                                    break;
                                }
                                // Long.MIN_VALUE is the parse-failure sentinel, so that exact
                                // value can never be written; field 4 optionally selects the mixed
                                // form.
                                long longValue = StringUtil.convertLong(fields[3], Long.MIN_VALUE);
                                if (longValue == Long.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Long(longFileIndex, longKey, longValue, fields.length > 4 && bool(fields[4]));
                                    break;
                                }
                            case KVStr:
                                if (fields.length < 4) {
                                    break;
                                }
                                int strFileIndex = StringUtil.convertInt(fields[1], -1);
                                String strKey = base64(fields[2]);
                                // Both the key and the value are Base64-encoded; if either fails
                                // to decode, the whole entry is skipped.
                                String strValue = base64(fields[3]);
                                if (strKey != null && strValue != null) {
                                    valueSetSaveFileSK_String(strFileIndex, strKey, strValue, fields.length > 4 && bool(fields[4]));
                                    break;
                                } else break;
                            case LevelString:
                                // Read before the try block so the flag is ready when the decode
                                // succeeds. The optional third field asks valueSetUserLevel to
                                // mark full worlds as rewarded.
                                boolean rewardWorlds = fields.length > 2 && bool(fields[2]);
                                try {
                                    bytes = Base64Coder.decode(fields[1]);
                                    ByteBuffer levelBuffer = ByteBuffer.allocate(bytes.length);
                                    levelBuffer.put(bytes);
                                    levelBuffer.flip();
                                    // Ints are consumed two at a time into "a,b;c,d" form. For
                                    // example, 16 bytes give pairCount 2. With 12 bytes, pairCount
                                    // is 1 and the last 4 bytes are ignored.
                                    int pairCount = (bytes.length / 4) / 2;
                                    StringBuilder levelSb = new StringBuilder();
                                    for (int i = 0; i < pairCount; i++) {
                                        levelSb.append(levelBuffer.getInt()).append(',').append(levelBuffer.getInt()).append(';');
                                    }
                                    int levelLength = levelSb.length();
                                    if (levelLength > 0) {
                                        levelSb.deleteCharAt(levelLength - 1);
                                    }
                                    joined = levelSb.toString();
                                } catch (Exception unused) {
                                }
                                if (joined != null) {
                                    valueSetUserLevel(joined, rewardWorlds);
                                    break;
                                } else break;
                            case UserNameString:
                                // The name is Base64-encoded so it can hold ',' and ';' without
                                // breaking the entry split.
                                String ownName = base64(fields[1]);
                                if (ownName != null) {
                                    valueSetUserOwnName(ownName);
                                    break;
                                } else break;
                            case KVPFStr:
                                if (fields.length < 4) {
                                    break;
                                }
                                // KVPF* entries name the preferences file by Base64 text instead
                                // of an index and resolve it through CommonPreferences; the file,
                                // key and value must all decode.
                                String pfStrFile = base64(fields[1]);
                                String pfStrKey = base64(fields[2]);
                                String pfStrValue = base64(fields[3]);
                                if (pfStrKey != null && pfStrValue != null && pfStrFile != null) {
                                    valueSetSaveFileSK_String(pfStrFile, pfStrKey, pfStrValue, fields.length > 4 && bool(fields[4]));
                                    break;
                                } else break;
                            case KVPFInt:
                                if (fields.length < 4) {
                                    break;
                                }
                                // Unlike KVInt, the file name itself must decode, or the entry is
                                // skipped before the value is parsed.
                                String pfIntFile = base64(fields[1]);
                                String pfIntKey = base64(fields[2]);
                                if (pfIntKey == null || pfIntFile == null) {
                                    break;
                                }
                                int pfIntValue = StringUtil.convertInt(fields[3], Integer.MIN_VALUE);
                                if (pfIntValue == Integer.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Int(pfIntFile, pfIntKey, pfIntValue, fields.length > 4 && bool(fields[4]));
                                    break;
                                }
                            case KVPFBool:
                                if (fields.length < 4) {
                                    break;
                                }
                                // As in KVBool, the value field is read with bool, so only "1"
                                // stores true.
                                String pfBoolFile = base64(fields[1]);
                                String pfBoolKey = base64(fields[2]);
                                if (pfBoolKey == null || pfBoolFile == null) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Bool(pfBoolFile, pfBoolKey, bool(fields[3]));
                                    break;
                                }
                            case KVPFLong:
                                if (fields.length < 4) {
                                    break;
                                }
                                String pfLongFile = base64(fields[1]);
                                String pfLongKey = base64(fields[2]);
                                if (pfLongKey == null || pfLongFile == null) {
                                    break;
                                }
                                long pfLongValue = StringUtil.convertLong(fields[3], Long.MIN_VALUE);
                                if (pfLongValue == Long.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Long(pfLongFile, pfLongKey, pfLongValue, fields.length > 4 && bool(fields[4]));
                                    break;
                                }
                            case KVPFFloat:
                                if (fields.length < 4) {
                                    break;
                                }
                                String pfFloatFile = base64(fields[1]);
                                String pfFloatKey = base64(fields[2]);
                                if (pfFloatKey == null || pfFloatFile == null) {
                                    break;
                                }
                                // Float.MIN_VALUE, the smallest positive float, is the
                                // parse-failure sentinel, so that value can't be written. Floats
                                // have no mix option, and field 4 is ignored.
                                float pfFloatValue = StringUtil.convertFloat(fields[3], Float.MIN_VALUE);
                                if (pfFloatValue == Float.MIN_VALUE) {
                                    break;
                                } else {
                                    valueSetSaveFileSK_Float(pfFloatFile, pfFloatKey, pfFloatValue);
                                    break;
                                }
                        }
                    }
                }
            }
            // Runs after the loop whenever valueSet was non-empty, even if every entry was
            // rejected.
            if (!skipOptCC) {
                NetsLog.I().optCoinsTools("netValueSet");
            }
        }
    }

    /**
     * IU.getCoin is read again after the set, so the net log records the value IU actually holds.
     */
    public static void valueSetCoin(int value) {
        LLU.v(TAG, "\t setCoin old[" + IU.getCoin() + "] to " + value);
        IU.setCoin(value);
        netLog("c:" + IU.getCoin());
    }

    public static void valueSetHonor(int i, boolean z) {
    }

    /**
     * Unknown ids resolve to ItemData.None and are ignored. Otherwise the count is written
     * directly to the main preferences under the item's save key, replacing rather than adding,
     * and is flushed at once.
     */
    public static void valueSetItemCount(int itemId, int count) {
        ItemData item = ItemData.getItemById(itemId);
        if (item == ItemData.None) {
            return;
        }
        String saveKey = item.getSaveKey();
        int oldCount = MainGame.instance.getMyPreferences().getInteger(saveKey);
        LLU.v(TAG, "\t setItem(" + saveKey + ")[" + itemId + "] old[" + oldCount + "] to " + count);
        MainGame.instance.getMyPreferences().putInteger(saveKey, count).flush();
        netLog("i[" + itemId + "]:" + count);
    }

    /**
     * Numbers the manager can't resolve give null and are skipped. Otherwise star, score and lock
     * are set before LevelMgr.saveLevel persists them.
     */
    public static void valueSetMainLevel(int levelNum, int star, int score, boolean lock) {
        Level level = LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(levelNum);
        if (level != null) {
            level.setStar(star);
            level.setScore(score);
            level.setLock(lock);
            LevelMgr.saveLevel(level);
            LLU.v(TAG, "\t setLevel level[" + levelNum + "] star:" + star + " score:" + score + " lock:" + lock);
            netLog("l[" + levelNum + "] s:" + star + " c:" + score + " l:" + lock);
        }
    }

    /**
     * Writes and flushes immediately, so each entry costs its own flush; an index without a file
     * returns silently.
     */
    public static void valueSetSaveFileSK_Bool(int fileIndex, String saveKey, boolean value) {
        Preferences saveFile = getSaveFile(fileIndex);
        if (saveFile == null) {
            return;
        }
        saveFile.putBoolean(saveKey, value).flush();
        LLU.v(TAG, "\t SKB file[" + fileIndex + "] saveKey[" + saveKey + "] v[" + value + "]");
    }

    /**
     * Only reachable with a file name; the log line records the name, not an index.
     */
    public static void valueSetSaveFileSK_Float(String fileName, String saveKey, float value) {
        Preferences saveFile = getSaveFile(fileName);
        if (saveFile == null) {
            return;
        }
        saveFile.putFloat(saveKey, value).flush();
        LLU.v(TAG, "\t SKI file[" + fileName + "] saveKey[" + saveKey + "] v[" + value + "]");
    }

    /**
     * With mix set, the value is written through an SDMixInt bound to the same key and file
     * instead of a plain putInteger; both paths flush.
     */
    public static void valueSetSaveFileSK_Int(int fileIndex, String saveKey, int value, boolean mix) {
        Preferences saveFile = getSaveFile(fileIndex);
        if (saveFile == null) {
            return;
        }
        if (mix) {
            new SDMixInt(saveKey, saveFile).set(value).flush();
        } else {
            saveFile.putInteger(saveKey, value).flush();
        }
        LLU.v(TAG, "\t SKI file[" + fileIndex + "] saveKey[" + saveKey + "] v[" + value + "] mix[" + mix + "]");
    }

    /**
     * Same pattern as the int setter, with SDMixLong for the mixed form.
     */
    public static void valueSetSaveFileSK_Long(int fileIndex, String saveKey, long value, boolean mix) {
        Preferences saveFile = getSaveFile(fileIndex);
        if (saveFile == null) {
            return;
        }
        if (mix) {
            new SDMixLong(saveKey, saveFile).set(value).flush();
        } else {
            saveFile.putLong(saveKey, value).flush();
        }
        LLU.v(TAG, "\t SKL file[" + fileIndex + "] saveKey[" + saveKey + "] v[" + value + "] mix[" + mix + "]");
    }

    /**
     * Same pattern as the int setter, with SDMixStr for the mixed form.
     */
    public static void valueSetSaveFileSK_String(int fileIndex, String saveKey, String value, boolean mix) {
        Preferences saveFile = getSaveFile(fileIndex);
        if (saveFile == null) {
            return;
        }
        if (mix) {
            new SDMixStr(saveKey, saveFile).set(value).flush();
        } else {
            saveFile.putString(saveKey, value).flush();
        }
        LLU.v(TAG, "\t SKS file[" + fileIndex + "] saveKey[" + saveKey + "] v[" + value + "] mix[" + mix + "]");
    }

    /**
     * The old value is read only for the log line; netLog reports the value read back from User
     * after the set.
     */
    public static void valueSetUserBuyer(boolean value) {
        User user = MainGame.instance.getUser();
        boolean isBuyer = user.isBuyer();
        user.setBuyer(value);
        LLU.v(TAG, "\t buyer old[" + isBuyer + "] to:" + value);
        netLog("buyer:" + user.isBuyer());
    }

    /**
     * championMatch(true) may return null, in which case nothing is changed or logged.
     */
    public static void valueSetUserChaimpionCount(int value) {
        ChampionMatchData championMatch = ChampionLevelMgr.championMatch(true);
        if (championMatch != null) {
            int championCount = championMatch.getChampionCount();
            championMatch.setChampionCount(value);
            LLU.v(TAG, "\t cham old[" + championCount + "] to:" + value);
            netLog("chmp:" + championMatch.getChampionCount());
        }
    }

    /**
     * The cost is replaced rather than added to; the UserCost case only passes positive values.
     */
    public static void valueSetUserCost(int value) {
        User user = MainGame.instance.getUser();
        int cost = user.getCost();
        user.setCost(value);
        LLU.v(TAG, "\t cost old[" + cost + "] to:" + value);
        netLog("cost:" + user.getCost());
    }

    /**
     * Star totals are read after initLevelNet, so the reward check sees the new data. With
     * rewardWorlds set, each world from 1 to worldNum holding exactly 60 stars is marked rewarded.
     */
    public static void valueSetUserLevel(String levelData, boolean rewardWorlds) {
        // Receives the "a,b;c,d" pair text built by the LevelString case, or text in the same form
        // from a direct caller.
        LevelMgr.getInstance().initLevelNet(levelData);
        if (rewardWorlds) {
            int worldNum = LevelMgr.getInstance().getWorldNum();
            for (int i = 1; i <= worldNum; i++) {
                if (LevelMgr.getInstance().getWorldStars(i) == 60) {
                    WorldLevelRewardUtil.setRewardWorld(i, true).flush();
                }
            }
        }
        LLU.v(TAG, "\t resetLevel rr[" + rewardWorlds + "]:" + levelData);
    }

    /**
     * Replaces the display name outright; the old name appears only in the verbose log.
     */
    public static void valueSetUserOwnName(String value) {
        User user = MainGame.instance.getUser();
        String ownName = user.getOwnName();
        user.setOwnName(value);
        LLU.v(TAG, "\t setName old[" + ownName + "] to:" + value);
        netLog("name " + user.getOwnName());
    }

    /**
     * Expects the comma-joined int list built by the ToolString case, and stores it without
     * further checks.
     */
    public static void valueSetUserTools(String value) {
        User user = MainGame.instance.getUser();
        String tools = user.getTools();
        user.setTools(value);
        LLU.v(TAG, "\t tools old[" + tools + "] to:" + value);
        netLog("tools:" + user.getTools());
    }

    /**
     * Overwrites the user's UUID with the decoded text; there is no format check here.
     */
    public static void valueSetUserUUID(String value) {
        User user = MainGame.instance.getUser();
        String uuId = user.getUuId();
        user.setUuId(value);
        LLU.v(TAG, "\t setUUID old[" + uuId + "] to:" + value);
        netLog("uuid :" + user.getUuId());
    }

    /**
     * The end time is read from VipM both before and after valueSetVipEndTime, so the net log
     * shows what VipM actually stored.
     */
    public static void valueSetVip(long value) {
        LLU.v(TAG, "\t setVipEnd old[" + VipM.getVIPEndTime() + "] to " + value);
        VipM.valueSetVipEndTime(value);
        netLog("v:" + VipM.getVIPEndTime());
    }

    /**
     * A null name returns null. Other names are resolved by CommonPreferences.getPreferences,
     * whose result the setters also check for null.
     */
    public static Preferences getSaveFile(String fileName) {
        if (fileName != null) {
            return CommonPreferences.getPreferences(fileName);
        }
        return null;
    }

    /**
     * Name-based counterpart of the index-based boolean setter; the file is looked up on every
     * call.
     */
    public static void valueSetSaveFileSK_Bool(String fileName, String saveKey, boolean value) {
        Preferences saveFile = getSaveFile(fileName);
        if (saveFile == null) {
            return;
        }
        saveFile.putBoolean(saveKey, value).flush();
        LLU.v(TAG, "\t SKB file[" + fileName + "] saveKey[" + saveKey + "] v[" + value + "]");
    }

    /**
     * Name-based counterpart of the index-based int setter, with the same SDMixInt choice.
     */
    public static void valueSetSaveFileSK_Int(String fileName, String saveKey, int value, boolean mix) {
        Preferences saveFile = getSaveFile(fileName);
        if (saveFile == null) {
            return;
        }
        if (mix) {
            new SDMixInt(saveKey, saveFile).set(value).flush();
        } else {
            saveFile.putInteger(saveKey, value).flush();
        }
        LLU.v(TAG, "\t SKI file[" + fileName + "] saveKey[" + saveKey + "] v[" + value + "] mix[" + mix + "]");
    }

    /**
     * Name-based counterpart of the index-based long setter, with the same SDMixLong choice.
     */
    public static void valueSetSaveFileSK_Long(String fileName, String saveKey, long value, boolean mix) {
        Preferences saveFile = getSaveFile(fileName);
        if (saveFile == null) {
            return;
        }
        if (mix) {
            new SDMixLong(saveKey, saveFile).set(value).flush();
        } else {
            saveFile.putLong(saveKey, value).flush();
        }
        LLU.v(TAG, "\t SKL file[" + fileName + "] saveKey[" + saveKey + "] v[" + value + "] mix[" + mix + "]");
    }

    /**
     * Name-based counterpart of the index-based string setter, with the same SDMixStr choice.
     */
    public static void valueSetSaveFileSK_String(String fileName, String saveKey, String value, boolean mix) {
        Preferences saveFile = getSaveFile(fileName);
        if (saveFile == null) {
            return;
        }
        if (mix) {
            new SDMixStr(saveKey, saveFile).set(value).flush();
        } else {
            saveFile.putString(saveKey, value).flush();
        }
        LLU.v(TAG, "\t SKS file[" + fileName + "] saveKey[" + saveKey + "] v[" + value + "] mix[" + mix + "]");
    }
}
