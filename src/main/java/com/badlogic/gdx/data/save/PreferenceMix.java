/*
 * Stores preference values in scrambled form on top of a libGDX Preferences store. Each key is
 * replaced by its uppercase MD5 hex digest. Each value is stored as text: the key's bytes are
 * added to it, it is written as length-prefixed hex, and that hex is shifted through MIX_CHARS
 * with a position char and a checksum char added. Typed put methods turn values into strings
 * before encoding, and typed getters decode the text and parse it. preferenceOf caches one wrapper
 * per name and can copy a plain-named store into the wrapper once, marking that with
 * CHECK_NO_MIXED_FIELD.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.StringUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PreferenceMix implements Preferences {
	/**
	 * Alphabet of the mixed form. MIX_POS_MAP maps each of its characters to its index. The hex
	 * digits and '#' written by stringToHexWithLengthCheck must all appear here, or the map
	 * lookups while mixing find no entry.
	 */
	public static final String MIX_CHARS = "$rDTohA5NayB1Q3Ie4Rs08qOSk27l6xGt9WEHcmdbVgwF@pjLPXiKZfU#MunJCvzY";
	static final String CHARS = "0123456789ABCDEF";
	static final Charset CHARSET = Charset.forName("UTF-8");
	public static final String CHECK_NO_MIXED_FIELD = "#CheckNoMixed";

	/**
	 * Minimum length of the length-prefixed hex text; shorter text gets random hex digits
	 * appended. For example, an empty value gives "0#" plus three random digits.
	 */
	public static int stringMinLength = 5;
	static final Map<String, PreferenceMix> CACHE_POOL = new HashMap<String, PreferenceMix>();
	static final Map<Character, Integer> MIX_POS_MAP = new HashMap<Character, Integer>();
	/**
	 * Caches plain key to digest, so each distinct key is hashed only once.
	 */
	static final Map<String, String> MD5_KEY = new HashMap<String, String>();
	static MessageDigest md5;

	static {
		for (int i = 0; i < MIX_CHARS.length(); ++i) {
			MIX_POS_MAP.put(MIX_CHARS.charAt(i), i);
		}
	}

	// ################################ Decode Encode! #####################################
	/** decode to String */
	public static String decode(String key, String pref) {
		// The last char is a checksum: the char sums of all earlier chars, reduced by the alphabet
		// length, index MIX_CHARS. A mismatch makes this return null instead of decoding.
		if (pref == null || pref.length() < 2) return null;
		int l = 0;
		for (int i = 0; i < pref.length() - 1; ++i) {
			l += pref.charAt(i);
		}

		l = l > MIX_CHARS.length() ? l % MIX_CHARS.length() : l;
		if (pref.charAt(pref.length() - 1) != MIX_CHARS.charAt(l)) return null;
		// Unmixing drops the position and checksum chars; hex parsing then reads only as many
		// bytes as the length prefix says, so random padding is ignored.
		byte[] srcBys = stringHexRevert(stringUnMixWithMixChars(pref));
		if (srcBys == null) return null;
		int n = key.getBytes(CHARSET).length;

		byte[] keyBys = key.getBytes(CHARSET);
		int keyPos = 0;
		// Subtracts the plain key's bytes cyclically, undoing encode's wrapping byte addition. A
		// value moved under another key decodes with the wrong bytes.
		for (int i = 0; i < srcBys.length; ++i) {
			srcBys[i] -= keyBys[keyPos++];
			if (keyPos >= n) keyPos = 0;
		}
		return new String(srcBys, CHARSET);
	}

	/** encode the value */
	public static String encode(String key, String value, int spos) {
		int n = key.getBytes(CHARSET).length;

		byte[] keyBys = key.getBytes(CHARSET);
		byte[] srcBys = value.getBytes(CHARSET);

		int keyPos = 0;
		// Adds key bytes cyclically with byte wraparound, e.g. value byte 0x41 plus key byte 0x30
		// gives 0x71; a key longer than the value uses only its first bytes.
		for (int i = 0; i < srcBys.length; ++i) {
			srcBys[i] += keyBys[keyPos++];
			if (keyPos >= n) keyPos = 0;
		}
		return stringMixWithMixChars(stringToHexWithLengthCheck(srcBys), spos);
	}

	public static String encodeKey(String v) {
		// Falls back to the plain key when MD5 is unavailable, so entries are then stored under
		// readable names.
		if (MD5_KEY.containsKey(v)) return MD5_KEY.get(v);
		if (md5 == null) try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		if (md5 == null) return v;

		byte[] mdBys = md5.digest(v.getBytes(CHARSET));
		StringBuilder sb = new StringBuilder(mdBys.length << 1);
		for (int i = 0; i < mdBys.length; ++i) {
			sb.append(CHARS.charAt((toUnsignedInt(mdBys[i]) & 0xf0) >> 4));
			sb.append(CHARS.charAt(toUnsignedInt(mdBys[i]) & 0x0f));
		}
		String key = sb.toString();
		MD5_KEY.put(v, key);
		return key;
	}

	public static int toUnsignedInt(byte x) {
		return x & 0xFF;
	}

	private Preferences srcPF;

	// ################################### Inner Utils ######################################
	public static PreferenceMix preferenceOf(String name) {
		return preferenceOf(name, false);
	}

	/**
	 * Parses "count#hexpairs", e.g. "2#4142" gives bytes 0x41 and 0x42. Digits beyond count pairs
	 * are padding and are skipped.
	 */
	public static byte[] stringHexRevert(String src) {
		int pos = 0;
		int idx = src.indexOf('#');
		int srcBysLen = StringUtil.convertInt(src.substring(pos, idx), 0);
		// A zero count yields null, so an empty value read back through decode comes out as null.
		if (srcBysLen < 1) return null;
		pos = idx + 1;
		byte[] srcBys = new byte[srcBysLen];
		for (int i = 0; i < srcBys.length; ++i) {
			char h = src.charAt(pos++);
			char l = src.charAt(pos++);
			srcBys[i] = (byte) ((CHARS.indexOf(h) << 4) | CHARS.indexOf(l));
		}
		return srcBys;
	}

	public static String stringMixWithMixChars(String src, int spos) {
		StringBuilder sb = new StringBuilder(src.length());
		// A negative spos picks a random shift, so putString stores the same value differently
		// each time. Otherwise the shift is the char sum modulo the alphabet length, so the same
		// text always mixes the same way.
		int pos = spos < 0 ? RandomUtil.randInt(MIX_CHARS.length()) : 0;
		if (spos >= 0) {
			for (int i = 0; i < src.length(); ++i) {
				pos += src.charAt(i);
			}
			pos %= MIX_CHARS.length();
		}
		for (int i = 0; i < src.length(); ++i) {
			char ch = src.charAt(i);
			int idx = MIX_POS_MAP.get(ch).intValue();
			// Each char moves forward by its position plus the shift, wrapping around the
			// alphabet. For example, with shift 5, a char at index 3 in position 2 becomes the
			// char at index 10.
			int idx_ = (i + idx + pos) >= MIX_CHARS.length() ? ((i + idx + pos) % MIX_CHARS.length()) : (i + idx + pos);
			sb.append(MIX_CHARS.charAt(idx_));
		}
		// Stores the shift as one char so unmixing can recover it, then adds a checksum over
		// everything so far, which decode verifies.
		sb.append(MIX_CHARS.charAt(pos));
		pos = 0;
		for (int i = 0; i < sb.length(); ++i) {
			pos += sb.charAt(i);
		}
		sb.append(MIX_CHARS.charAt(pos > MIX_CHARS.length() ? pos % MIX_CHARS.length() : pos));
		return sb.toString();
	}

	/** start with Length# */
	public static String stringToHexWithLengthCheck(byte[] src) {
		StringBuilder sb = new StringBuilder(src.length * 2 + 2);
		sb.append(src.length);
		sb.append('#');
		for (int i = 0; i < src.length; ++i) {
			sb.append(CHARS.charAt((toUnsignedInt(src[i]) & 0xf0) >> 4));
			sb.append(CHARS.charAt(toUnsignedInt(src[i]) & 0x0f));
		}
		if (sb.length() < stringMinLength) {
			int n = stringMinLength - sb.length();
			for (int i = 0; i < n; ++i) {
				sb.append(CHARS.charAt(RandomUtil.randInt(CHARS.length())));
			}
		}
		return sb.toString();
	}

	public static String stringUnMixWithMixChars(String src) {
		// The second-to-last char holds the shift; the last char (checksum) is dropped here.
		int m_pos = src.length() - 2;
		int pos = MIX_POS_MAP.get(src.charAt(m_pos)).intValue();
		StringBuilder sb = new StringBuilder(m_pos);
		for (int i = 0; i < m_pos; ++i) {
			char ch = src.charAt(i);
			int idx = MIX_POS_MAP.get(ch).intValue() - i - pos;
			// Adds the alphabet length until the index is non-negative, undoing the wraparound
			// from mixing.
			while (idx < 0) {
				idx += MIX_CHARS.length();
			}
			sb.append(MIX_CHARS.charAt(idx));
		}
		return sb.toString();
	}

	@Override
	public void clear() {
		srcPF.clear();
	}

	@Override
	public boolean contains(String key) {
		return srcPF.contains(encodeKey(key));
	}

	@Override
	public void flush() {
		srcPF.flush();
	}

	@Override
	public Map<String, ?> get() {
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : srcPF.get().entrySet())
			map.put(entry.getKey(), entry.getValue().toString());
		return map;
	}

	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	@Override
	public float getFloat(String key) {
		return getFloat(key, 0.0f);
	}

	@Override
	public int getInteger(String key) {
		return getInteger(key, 0);
	}

	@Override
	public long getLong(String key) {
		return getLong(key, 0);
	}

	@Override
	public String getString(String key) {
		// A missing or empty stored entry reads as "", not null.
		String v = srcPF.getString(encodeKey(key));
		if (v == null || v.isEmpty()) return "";
		return decode(key, v);
	}

	@Override
	public Preferences put(Map<String, ?> vals) {
		// Only Boolean, Integer, Long, String and Float values are copied; entries of any other
		// type are skipped.
		for (Map.Entry<String, ?> entry : vals.entrySet()) {
			if (entry.getValue() instanceof Boolean) {
				putBoolean(entry.getKey(), (Boolean) entry.getValue());
			} else if (entry.getValue() instanceof Integer) {
				putInteger(entry.getKey(), (Integer) entry.getValue());
			} else if (entry.getValue() instanceof Long) {
				putLong(entry.getKey(), (Long) entry.getValue());
			} else if (entry.getValue() instanceof String) {
				putString(entry.getKey(), (String) entry.getValue());
			} else if (entry.getValue() instanceof Float) {
				putFloat(entry.getKey(), (Float) entry.getValue());
			}
		}
		return this;
	}

	@Override
	public Preferences putBoolean(String key, boolean val) {
		return putString(key, String.valueOf(val));
	}

	@Override
	public Preferences putFloat(String key, float val) {
		return putString(key, String.valueOf(val));
	}

	@Override
	public Preferences putInteger(String key, int val) {
		return putString(key, String.valueOf(val));
	}

	@Override
	public Preferences putLong(String key, long val) {
		return putString(key, String.valueOf(val));
	}

	@Override
	public Preferences putString(String key, String val) {
		// The digest names the entry, while the plain key drives encoding, so both must stay the
		// same to read the value back.
		srcPF.putString(encodeKey(key), encode(key, val, -1));
		return this;
	}

	@Override
	public void remove(String key) {
		srcPF.remove(encodeKey(key));
	}

	public static PreferenceMix preferenceOf(String name, boolean checkNoMixed) {
		// Returns the cached wrapper for this name. Later calls ignore checkNoMixed because the
		// cached instance is returned first.
		if (CACHE_POOL.containsKey(name))
			if (CACHE_POOL.get(name) != null) return CACHE_POOL.get(name);
		// The backing store is itself named by the digest of the name.
		Preferences pf = Gdx.app.getPreferences(encodeKey(name));
		PreferenceMix mixp = new PreferenceMix();
		mixp.srcPF = pf;
		// Runs only while the marker is absent. It re-encodes every supported entry from the
		// plain-named store, writes the current time as the marker, then flushes so the copy runs
		// just once.
		if (checkNoMixed && mixp.getString(CHECK_NO_MIXED_FIELD, null) == null) {
			Preferences srcPref = Gdx.app.getPreferences(name);
			mixp.put(srcPref.get());
			mixp.putLong(CHECK_NO_MIXED_FIELD, System.currentTimeMillis());
			mixp.flush();
		}
		CACHE_POOL.put(name, mixp);
		return mixp;
	}

	@Override
	public boolean getBoolean(String key, boolean defaultVal) {
		String v = srcPF.getString(encodeKey(key));
		if (v == null || v.isEmpty()) return defaultVal;
		// The stored text is what putBoolean wrote through String.valueOf, so it parses back to
		// the same value.
		return Boolean.parseBoolean(decode(key, v));
	}

	@Override
	public float getFloat(String key, float defaultVal) {
		String v = srcPF.getString(encodeKey(key));
		if (v == null || v.isEmpty()) return defaultVal;
		return Float.parseFloat(decode(key, v));
	}

	@Override
	public int getInteger(String key, int defaultVal) {
		String v = srcPF.getString(encodeKey(key));
		if (v == null || v.isEmpty()) return defaultVal;
		return Integer.parseInt(decode(key, v));
	}

	@Override
	public long getLong(String key, long defaultVal) {
		String v = srcPF.getString(encodeKey(key));
		if (v == null || v.isEmpty()) return defaultVal;
		return Long.parseLong(decode(key, v));
	}

	@Override
	public String getString(String key, String defaultVal) {
		String v = srcPF.getString(encodeKey(key));
		if (v == null || v.isEmpty()) return defaultVal;
		return decode(key, v);
	}

}
