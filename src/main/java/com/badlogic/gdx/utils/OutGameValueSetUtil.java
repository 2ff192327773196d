/*
 * Applies a command string to the game's stored values. updateValueSet splits the string into
 * semicolon-separated entries and reads each entry's comma-separated fields. The first field picks
 * a NetSetValueType, and the case for that type validates and decodes the remaining fields before
 * handing them to one of the public valueSet* setters. The setters write into Preferences stores
 * obtained through the pfGetter callback. The main store, the temporary store and the per-thousand
 * level stores are cached in static fields once fetched. Each write is followed by a flush and a
 * log line through LLU.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.NetSetValueType;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDMixInt;
import com.badlogic.gdx.data.save.SDMixLong;
import com.badlogic.gdx.data.save.SDMixStr;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class OutGameValueSetUtil {
	private static final Class<OutGameValueSetUtil> TAG = OutGameValueSetUtil.class;

	/**
	 * Opens every store by name and must be assigned before any setter is called directly, because
	 * only updateValueSet checks it for null.
	 */
	public static PreferenceGetter pfGetter;
	private static Preferences _mainPf;

	/**
	 * Asks pfGetter for the main store on first use and keeps it, so later calls reuse the same
	 * Preferences object.
	 */
	private static Preferences mainPF() {
		if(_mainPf == null) {
			_mainPf = pfGetter.get("setting");
		}
		return _mainPf;
	}

	private static Preferences _tmpPf;

	/**
	 * Same lazy caching as mainPF, for the temporary store.
	 */
	private static Preferences tmpPF() {
		if(_tmpPf == null) {
			_tmpPf = pfGetter.get("levelswohahaha");
		}
		return _tmpPf;
	}

	/**
	 * Numeric store selectors understood by getSaveFile(int); any other number yields null, and
	 * the int-selected setters then write nothing.
	 */
	public static final int SAVE_FILE_MAIN = 0;
	public static final int SAVE_FILE_TEMP = 1;

	/**
	 * 修改正式用户信息
	 *
	 * @param valueSet 修改的项,值 格式
	 *                 项名,value1,value2,...,value_n;
	 *                 所有参数都是字符串,首个参数是项名，后续参数格式因项名而定
	 *                 BOOL型参数 1为true,其它为false
	 *                 存档位置 可参看 {@link #SAVE_FILE_MAIN}及其他静态值
	 *                 Key 及字符串值 为 base64 格式
	 *                 LevelString/ToolString 的参数是一个 base64 格式的 byte[]，每4个字节 解释为 int
	 */
	public static void updateValueSet(String valueSet) {
		// Null or empty input is ignored.
		if (valueSet == null || valueSet.isEmpty()) {
			return;
		}
		if(pfGetter == null) {
			LLU.v(TAG,"API not set!");
			return;
		}
		//分割参数行  -> 一个项名 + 一个 或 多个参数
		String[] tObj = valueSet.split(";");
		for (int i = 0; i < tObj.length; i++) {
			String psStr = tObj[i];
			if (psStr.isEmpty()) {
				continue;
			}
			LLU.v(TAG, "#UVS# setPs:" + psStr);
			String[] paramStrArr = psStr.split(",");
			// Every entry needs a type field plus at least one value; cases that need more fields
			// check their own count.
			if (paramStrArr.length < 2) {
				LLU.v(TAG, "\t setPs参数数量不正确 !");
				continue;
			}
			//第一项 固定为 项名
			NetSetValueType setType = NetSetValueType.of(paramStrArr[0]);
			LLU.v(TAG, "\t setType:" + setType);
			//file
			String file;
			//saveKey
			String saveKey;
			//value
			String value;
			byte[] byArr;
			// A case whose fields fail validation or decoding just breaks out, so the bad entry is
			// skipped and the loop goes on to the next one.
			switch (setType) {
				case Coin:
					int coin = -1;
					// -1 is passed to convertInt as the default, and only a result of zero or more
					// is applied.
					coin = StringUtil.convertInt(paramStrArr[1], coin);
					if (coin >= 0) {
						valueSetCoin(coin);
					}
					break;
				case Honor:
					int honor = -1;
					honor = StringUtil.convertInt(paramStrArr[1], honor);
					if (honor >= 0) {
						boolean mix = false;
						// The optional third field is the mix flag, where "1" means true.
						if(paramStrArr.length > 2) {
							mix = bool(paramStrArr[2]);
						}
						valueSetHonor(honor, mix);
					}
					break;
				case UserNameString:
					value = paramStrArr[1];
					// The name arrives as Base64; if decoding fails, base64 returns null and the
					// entry is skipped.
					value = base64(value);
					if (value != null) {
						valueSetUserOwnName(value);
					}
					break;
				case UserCost:
					int cost = -1;
					cost = StringUtil.convertInt(paramStrArr[1], cost);
					// Cost must be strictly positive, whereas coin also accepts zero.
					if (cost > 0) {
						valueSetUserCost(cost);
					}
					break;
				case UserBuyer:
					valueSetUserBuyer(bool(paramStrArr[1]));
					break;
				case Level:
					// Fields are level, star, score and an optional lock flag. For example,
					// "<type>,25,3,9800,1" sets level 25 to 3 stars and score 9800, locked.
					if (paramStrArr.length < 4) {
						break;
					}
					//level
					int level = StringUtil.convertInt(paramStrArr[1], 0);
					// Level numbers start at 1, so 0 and unparsable text (default 0) are rejected.
					if (level < 1) {
						break;
					}
					//star
					int star = StringUtil.convertInt(paramStrArr[2], 0);
					//score
					int score = StringUtil.convertInt(paramStrArr[3], 0);
					//lock
					boolean lock = false;
					if (paramStrArr.length > 4) {
						lock = bool(paramStrArr[4]);
					}
					valueSetMainLevel(level, star, score, lock);
					break;
				case Item:
					if (paramStrArr.length < 3) {
						break;
					}
					//itemId
					int iId = StringUtil.convertInt(paramStrArr[1], -1);
					//count
					int iCount = StringUtil.convertInt(paramStrArr[2], -1);
					// An item id may be 0, but the count must be at least 1.
					if (iId >= 0 && iCount > 0) {
						valueSetItemCount(iId, iCount);
					}
					break;
				case LevelString:
					boolean mem = false;
					if (paramStrArr.length > 2) {
						mem = bool(paramStrArr[2]);
					}
					try {
						// The decoded bytes are read four at a time as big-endian ints, the
						// ByteBuffer default, and 1 to 3 trailing bytes are dropped. For example,
						// 16 bytes give 4 ints, which valueSetUserLevel reads as two star/score
						// pairs.
						byArr = Base64Coder.decode(paramStrArr[1]);
						ByteBuffer bb = ByteBuffer.allocate(byArr.length);
						bb.put(byArr);
						bb.flip();
						int[] array = new int[byArr.length / 4];
						for (int j = 0; j < array.length; j++) {
							array[j] = bb.getInt();
						}
						valueSetUserLevel(array, mem);
					} catch (Exception e) {
					}
					break;
				case ToolString:
					try {
						// Same decoding as LevelString; each int becomes the count for the tool at
						// the same index of User.tools.
						byArr = Base64Coder.decode(paramStrArr[1]);
						ByteBuffer bb = ByteBuffer.allocate(byArr.length);
						bb.put(byArr);
						bb.flip();
						int[] array = new int[byArr.length / 4];
						for (int j = 0; j < array.length; j++) {
							array[j] = bb.getInt();
						}
						valueSetUserTools(array);
					} catch (Exception e) {
					}
					break;
				case KVBool:
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					int save = StringUtil.convertInt(paramStrArr[1], -1);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					if (saveKey == null) {
						break;
					}
					boolean bl = bool(paramStrArr[3]);
					valueSetSaveFileSK_Bool(save, saveKey, bl);
					break;
				case KVInt:
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					save = StringUtil.convertInt(paramStrArr[1], -1);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					if (saveKey == null) {
						break;
					}
					// Integer.MIN_VALUE doubles as the failure marker, so that exact value can
					// never be stored through this command.
					int saveValue = StringUtil.convertInt(paramStrArr[3], Integer.MIN_VALUE);
					if (saveValue == Integer.MIN_VALUE) {
						break;
					}
					// The optional fifth field routes the write through SDMixInt instead of a
					// plain putInteger.
					bl = false;
					if (paramStrArr.length > 4) {
						bl = bool(paramStrArr[4]);
					}
					valueSetSaveFileSK_Int(save, saveKey, saveValue, bl);
					break;
				case KVLong:
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					save = StringUtil.convertInt(paramStrArr[1], -1);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					if (saveKey == null) {
						break;
					}
					// Long.MIN_VALUE serves as the failure marker in the same way as in KVInt.
					long saveValueL = StringUtil.convertLong(paramStrArr[3], Long.MIN_VALUE);
					if (saveValueL == Long.MIN_VALUE) {
						break;
					}
					bl = false;
					if (paramStrArr.length > 4) {
						bl = bool(paramStrArr[4]);
					}
					valueSetSaveFileSK_Long(save, saveKey, saveValueL, bl);
					break;
				case KVStr:
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					save = StringUtil.convertInt(paramStrArr[1], -1);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					// Key and value are both Base64 text; if either fails to decode, the entry is
					// dropped.
					value = paramStrArr[3];
					value = base64(value);
					if (saveKey == null || value == null) {
						break;
					}
					bl = false;
					if (paramStrArr.length > 4) {
						bl = bool(paramStrArr[4]);
					}
					valueSetSaveFileSK_String(save, saveKey, value, bl);
					break;
				case UserUUID:
					value = paramStrArr[1];
					value = base64(value);
					if (value != null) {
						valueSetUserUUID(value);
					}
					break;
				case VipEndTime:
					long vETime = -1;
					vETime = StringUtil.convertLong(paramStrArr[1], vETime);
					// Zero is accepted; only negative or unparsable times are rejected.
					if(vETime >= 0) {
						valueSetVip(vETime);
					}
					break;
				case KVPFStr :
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					file = paramStrArr[1];
					file = base64(file);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					value = paramStrArr[3];
					value = base64(value);
					if (saveKey == null || value == null || file == null) {
						break;
					}
					bl = false;
					if (paramStrArr.length > 4) {
						bl = bool(paramStrArr[4]);
					}
					valueSetSaveFileSK_String(file, saveKey, value, bl);
					break;
				case KVPFInt :
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					file = paramStrArr[1];
					file = base64(file);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					saveValue = StringUtil.convertInt(paramStrArr[3], Integer.MIN_VALUE);
					if (saveKey == null || file == null) {
						break;
					}
					if (saveValue == Integer.MIN_VALUE) {
						break;
					}
					bl = false;
					if (paramStrArr.length > 4) {
						bl = bool(paramStrArr[4]);
					}
					valueSetSaveFileSK_Int(file, saveKey, saveValue, bl);
					break;
				case KVPFLong :
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					file = paramStrArr[1];
					file = base64(file);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					saveValueL = StringUtil.convertLong(paramStrArr[3], Long.MIN_VALUE);
					if (saveKey == null || file == null) {
						break;
					}
					if (saveValueL == Long.MIN_VALUE) {
						break;
					}
					bl = false;
					if (paramStrArr.length > 4) {
						bl = bool(paramStrArr[4]);
					}
					valueSetSaveFileSK_Long(file, saveKey, saveValueL, bl);
					break;
				case KVPFFloat :
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					file = paramStrArr[1];
					file = base64(file);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					// Float.MIN_VALUE is the smallest positive float, not the most negative one,
					// and here it is the failure marker, so that tiny value cannot be stored. This
					// case takes no mix flag.
					float saveValueFlt = StringUtil.convertFloat(paramStrArr[3], Float.MIN_VALUE);
					if (saveKey == null || file == null) {
						break;
					}
					if (saveValueFlt == Float.MIN_VALUE) {
						break;
					}
					valueSetSaveFileSK_Float(file, saveKey, saveValueFlt);
					break;
				case KVPFBool :
					if (paramStrArr.length < 4) {
						break;
					}
					//save
					file = paramStrArr[1];
					file = base64(file);
					saveKey = paramStrArr[2];
					saveKey = base64(saveKey);
					// A boolean cannot fail to parse: anything other than "1" is false.
					bl = bool(paramStrArr[3]);
					if (saveKey == null || file == null) {
						break;
					}
					valueSetSaveFileSK_Bool(file, saveKey, bl);
					break;
				case MAIL:
					if (paramStrArr.length < 3) {
						break;
					}
					//邮件类型
					save = StringUtil.convertInt(paramStrArr[1], -1);
					//Json
					value = paramStrArr[2];
					if (save >= 0 && !value.isEmpty()) {
						MailData newMail = parseMailJson(value);
						if (newMail == null) {
							break;
						}
						addNetMail(save, newMail);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Points MailM at its save store before adding. Type 0 keeps type 0 and takes the next local
	 * id; every other value becomes type 1 and keeps whatever id the JSON carried.
	 */
	private static void addNetMail(int mailType, MailData newMail) {
		MailM.configSaveFile = getSaveFile("URa1QMc");
		if(mailType == 0) {
			newMail.mailType = 0;
			newMail.mailId = MailM.getNextLocalMailID();
		} else {
			newMail.mailType = 1;
		}
		LLU.v(TAG, "\t addMail " + newMail);
		MailM.addNewMail(newMail);
	}

	/**
	 * Decodes the Base64 text, then deserialises it with UU.GSON. Any exception is printed and
	 * gives null, which updateValueSet treats as a skipped entry.
	 */
	private static MailData parseMailJson(String newMailJson) {
		try {
			newMailJson = Base64Coder.decodeString(newMailJson);
			if (newMailJson == null) {
				return null;
			}
			MailData newMail = UU.GSON.fromJson(newMailJson, new TypeToken<MailData>() {
			}.getType());
			return newMail;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only the exact string "1" is true; "true", "01" and null are all false.
	 */
	private static boolean bool(String b) {
		return "1".equals(b);
	}

	/**
	 * Level stores for levels above 1000, keyed by their thousand-block index and filled by
	 * getLevelPerference.
	 */
	private static Map<Integer, Preferences> _levelSFs = new HashMap<>();

	/**
	 * Levels up to 1000 use the main store, and each later block of 1000 has its own store named
	 * with its index. For example, level 1001 gives 1000/1000 = 1, level 2000 gives 1, and level
	 * 2001 gives 2.
	 */
	private static Preferences getLevelPerference(int levelName) {
		if (levelName <= 1000) {
			return OutGameValueSetUtil.mainPF();
		} else {
			int index = (levelName - 1) / 1000;
			Preferences levelSF = _levelSFs.get(index);
			if (levelSF == null) {
				levelSF = pfGetter.get("TLHT1vJ" + index + "K");
				_levelSFs.put(index, levelSF);
			}
			return levelSF;
		}
	}

	public static void valueSetUserUUID(String value) {
		// The old value is read only so the log can show old and new.
		SDStr sd = new SDStr("uuid", mainPF());
		String old = sd.get();
		sd.set(value).flush();
		LLU.v(TAG, "\t setUUID old[" + old + "] to:" + value);
	}

	public static void valueSetUserOwnName(String value) {
		SDStr sd = new SDStr("ownName", mainPF());
		String old = sd.get();
		sd.set(value).flush();
		LLU.v(TAG, "\t setName old[" + old + "] to:" + value);
	}

	public static void valueSetUserCost(int cost) {
		SDInt ccc = new SDInt("cost", mainPF());
		int old = ccc.get();
		ccc.set(cost).flush();
		LLU.v(TAG, "\t cost old[" + old + "] to:" + cost);
	}

	public static void valueSetUserBuyer(boolean b) {
		SDBool buyer = new SDBool("isBuyer", mainPF());
		boolean old = buyer.get();
		buyer.set(b).flush();
		LLU.v(TAG, "\t buyer old[" + old + "] to:" + b);
	}

	public static void valueSetCoin(int coin) {
		SDInt exSD = new SDInt("coins", mainPF());
		LLU.v(TAG, "\t setCoin old[" + exSD.get() + "] to " + coin);
		exSD.set(coin).flush();
	}

	public static void valueSetMainLevel(int levelName, int star, int score, boolean lock) {
		// Keys group 20 levels per world, with both parts 1-based. Level 45 gives g = 44/20 = 2
		// and s = 44%20 = 4, so the keys are w3_star_5, w3_bs_5 and w3_lock_5.
		int g = (levelName - 1) / 20;
		int s = (levelName - 1) % 20;
		Preferences levelPf = getLevelPerference(levelName);
		levelPf.putInteger("w" + (g + 1) + "_star_" + (s + 1), star);
		levelPf.putInteger("w" + (g + 1) + "_bs_" + (s + 1), score);
		levelPf.putBoolean("w" + (g + 1) + "_lock_" + (s + 1), lock);
		levelPf.flush();
		LLU.v(TAG, "\t setLevel level[" + levelName + "] star:" + star + " score:" + score + " lock:" + lock);
	}

	/**
	 * Counts are paired with User.tools by index. Counts beyond the length of User.tools are
	 * ignored, and tools with no matching count keep their stored value.
	 */
	public static void valueSetUserTools(int toolsCounts[]) {
		StringBuilder old = new StringBuilder();
		for(int i =0;i < toolsCounts.length; i ++) {
			if(i >= User.tools.length) {
				break;
			}
			String tn = "tools_" + User.tools[i];
			old.append(mainPF().getInteger(tn)).append(',');
			mainPF().putInteger(tn, toolsCounts[i]);
		}
		mainPF().flush();
		LLU.v(TAG, "\t tools old[" + old.toString() + "] to:" + toolsCounts);
	}

	public static void valueSetHonor(int honor, boolean mix) {
	}

	/**
	 * Ids that map to ItemData.None are ignored; the stored count lives under the item's own save
	 * key.
	 */
	public static void valueSetItemCount(int itemId, int count) {
		ItemData itemById = ItemData.getItemById(itemId);
		if (itemById == ItemData.None) {
			return;
		}
		String saveKey = itemById.getSaveKey();
		SDInt sd = new SDInt(saveKey, mainPF());
		LLU.v(TAG, "\t setItem(" + saveKey + ")[" + itemId + "] old[" + sd.get() + "] to " + count);
		sd.set(count).flush();
	}

	/**
	 * levelUD holds star/score pairs for levels 1..n in order, and each level is written unlocked.
	 * For example, 90 ints cover levels 1 to 45, give groups = 2 and end by unlocking level 46.
	 * With resetReward, each complete group whose stars total exactly 60 sets its numbered flag in
	 * the main store.
	 */
	public static void valueSetUserLevel(int levelUD[], boolean resetReward) {
		int levels = levelUD.length / 2;
		int groups = levels / 20;
		int groupF[] = new int[groups];
		int i;
		for(i = 0; i < levels; i ++) {
			int tarLevelN = i + 1;
			Preferences levelPF = getLevelPerference(tarLevelN);
			int g = (tarLevelN - 1) / 20;
			levelPF.putInteger("w" + (g + 1) + "_star_" + ((tarLevelN - 1) % 20 + 1), levelUD[i * 2]);
			levelPF.putInteger("w" + (g + 1) + "_bs_" + ((tarLevelN - 1) % 20 + 1), levelUD[i * 2 + 1]);
			// The flush runs for every level because consecutive levels can fall into different
			// stores once they pass 1000.
			levelPF.putBoolean("w" + (g + 1) + "_lock_" + ((tarLevelN - 1) % 20 + 1), false).flush();

			// 只统计完整的组
			if(g < groups) {
				groupF[g] += levelUD[i * 2];
			}
		}
		// 解锁下一关
		Preferences levelPF = getLevelPerference(i + 1);
		levelPF.putBoolean("w" + (i / 20 + 1) + "_lock_" + (i % 20 + 1), false).flush();

		if(resetReward) {
			// Reward flags are numbered 1..groups, so groupF[j - 1] belongs to flag j.
			for(int j = 1; j <= groups; j ++) {
				if(groupF[j -1] == 60) {
					mainPF().putBoolean("T2oXgyg_i" + j, true).flush();
				}
			}
		}

		LLU.v(TAG, "\t resetLevel rr[" +  resetReward + "]:" + levelUD);
	}

	/**
	 * Unknown selectors give a null store, and the write is skipped.
	 */
	public static void valueSetSaveFileSK_Bool(int save, String key, boolean value) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		sf.putBoolean(key, value).flush();
		LLU.v(TAG, "\t SKB file[" + save + "] saveKey[" + key  + "] v[" + value + "]");
	}

	public static void valueSetSaveFileSK_Float(String save, String key, float value) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		sf.putFloat(key, value).flush();
		LLU.v(TAG, "\t SKI file[" + save + "] saveKey[" + key  + "] v[" + value + "]");
	}

	/**
	 * When mem is true, the value goes through SDMixInt under the same key instead of a plain
	 * integer entry; the Long and String variants follow the same rule.
	 */
	public static void valueSetSaveFileSK_Int(int save, String key, int value, boolean mem) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		if(mem) {
			SDMixInt smi = new SDMixInt(key, sf);
			smi.set(value).flush();
		} else {
			sf.putInteger(key, value).flush();
		}
		LLU.v(TAG, "\t SKI file[" + save + "] saveKey[" + key  + "] v[" + value + "] mix[" + mem + "]");
	}

	public static void valueSetSaveFileSK_Long(int save, String key, long value, boolean mem) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		if(mem) {
			SDMixLong sml = new SDMixLong(key, sf);
			sml.set(value).flush();
		} else {
			sf.putLong(key, value).flush();
		}
		LLU.v(TAG, "\t SKL file[" + save + "] saveKey[" + key  + "] v[" + value + "] mix[" + mem + "]");
	}

	public static void valueSetSaveFileSK_String(int save, String key, String value, boolean mem) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		if(mem) {
			SDMixStr sms = new SDMixStr(key, sf);
			sms.set(value).flush();
		} else {
			sf.putString(key, value).flush();
		}
		LLU.v(TAG, "\t SKS file[" + save + "] saveKey[" + key  + "] v[" + value + "] mix[" + mem + "]");
	}

	/**
	 * These String-named variants resolve the store through pfGetter by name rather than by
	 * selector number.
	 */
	public static void valueSetSaveFileSK_Bool(String save, String key, boolean value) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		sf.putBoolean(key, value).flush();
		LLU.v(TAG, "\t SKB file[" + save + "] saveKey[" + key  + "] v[" + value + "]");
	}

	public static void valueSetSaveFileSK_Int(String save, String key, int value, boolean mem) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		if(mem) {
			SDMixInt smi = new SDMixInt(key, sf);
			smi.set(value).flush();
		} else {
			sf.putInteger(key, value).flush();
		}
		LLU.v(TAG, "\t SKI file[" + save + "] saveKey[" + key  + "] v[" + value + "] mix[" + mem + "]");
	}

	public static void valueSetSaveFileSK_Long(String save, String key, long value, boolean mem) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		if(mem) {
			SDMixLong sml = new SDMixLong(key, sf);
			sml.set(value).flush();
		} else {
			sf.putLong(key, value).flush();
		}
		LLU.v(TAG, "\t SKL file[" + save + "] saveKey[" + key  + "] v[" + value + "] mix[" + mem + "]");
	}

	public static void valueSetSaveFileSK_String(String save, String key, String value, boolean mem) {
		Preferences sf = getSaveFile(save);
		if(sf == null) {
			return;
		}
		if(mem) {
			SDMixStr sms = new SDMixStr(key, sf);
			sms.set(value).flush();
		} else {
			sf.putString(key, value).flush();
		}
		LLU.v(TAG, "\t SKS file[" + save + "] saveKey[" + key  + "] v[" + value + "] mix[" + mem + "]");
	}


	/**
	 * Writes count under one key and count + 1 under another in the same store, for example 4 and
	 * 5.
	 */
	public static void valueSetUserChaimpionCount(int count) {
		Preferences cp = pfGetter.get("cache_ADocnO");
		SDInt k = new SDInt("Ex7T7OTX", cp);
		SDInt v = new SDInt("0IhIPj", cp);
		int opc = k.get();
		k.set(count);
		v.set(count + 1).flush();
		LLU.v(TAG, "\t cham old[" + opc + "] to:" + count);
	}

	public static void valueSetVip(long vipEndTime) {
		// The VIP end time is kept in the temporary store through the SDMixLong wrapper.
		SDMixLong essSDML = new SDMixLong("_MV@ET", tmpPF());
		LLU.v(TAG, "\t setVipEnd old[" + essSDML.get() + "] to " + vipEndTime);
		essSDML.set(vipEndTime).flush();
	}

	// 200 关, 每关 星数 + 得分
	protected static String levelStr() {
		// 1600 bytes is 200 levels × 2 ints × 4 bytes, the same layout the LevelString case
		// decodes, with every level set to 1 and 1234.
		ByteBuffer byteBuffer = ByteBuffer.allocate(1600);
		for(int i = 0; i < 200; i ++) {
			byteBuffer.putInt(1);
			byteBuffer.putInt(1234);
		}
		char[] result = Base64Coder.encode(byteBuffer.array());
		return String.valueOf(result);
	}

	/**
	 * Produces Base64 text, the form that updateValueSet's string fields must take.
	 */
	protected static String t64(String src) {
		return Base64Coder.encodeString(src);
	}

	/**
	 * Decodes Base64 text and returns null instead of throwing when decoding fails.
	 */
	private static String base64(String src) {
		String r = null;
		try {
			r = Base64Coder.decodeString(src);
		} catch (Exception e) {

		}
		return r;
	}

	public static Preferences getSaveFile(int save) {
		if(save == SAVE_FILE_MAIN) {
			return mainPF();
		} else if(save == SAVE_FILE_TEMP) {
			return tmpPF();
		}
		return null;
	}

	/**
	 * A null name returns null without consulting pfGetter.
	 */
	public static Preferences getSaveFile(String save) {
		if(save != null) {
			return pfGetter.get(save);
		}
		return null;
	}

	/**
	 * Implemented by the host to open or return a Preferences store for a given name.
	 */
	public interface PreferenceGetter {
		Preferences get(String name);
	}
}
