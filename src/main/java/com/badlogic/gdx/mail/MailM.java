/*
 * Keeps the player's mailbox in one lazily created instance. On creation it loads every stored
 * mail from a Preferences store into one list for local mail and one for net mail. Each later
 * save, update or delete writes one entry back, under a key built from the mail's type and id.
 * Stored values are the mail's JSON encoded as Base64. Loading removes malformed entries from the
 * store and hides deleted or expired mails. Set configSaveFile before the first call that reaches
 * instance(), because the store is chosen once, in the constructor.
 */
package com.badlogic.gdx.mail;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.UU;
import com.google.gson.reflect.TypeToken;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;

public class MailM {

	final static String SK_PREFIX = "ml_";

	private static MailM instance;

	/**
	 * 几天后删除已领取邮件（3天)
	 */
	private static final long DELETE_TIME_DELAY = 259200000L;

	/**
	 * Empties and flushes the store only; mails already held in the instance's lists stay there.
	 */
	public static void clearData() {
		saveFile().clear();
		saveFile().flush();
	}

	public static MailData addNewMail(MailData mail) {
		mailDataSave(mail);
		return mail;
	}

	/**
	 * Builds a local mail with the next local id but neither stores nor lists it; pass it to
	 * addNewMail to keep it. Each call uses up an id, even if the mail is dropped.
	 */
	public static MailData createLocalMail(long sendTime, String title) {
		MailData md = new MailData();
		md.mailId = getNextLocalMailID();
		md.mailType = MailType.LOCAL_MAIL;
		md.sendTime = sendTime;
		md.title = title;
		return md;
	}

	public static void deleteMail(MailData mail) {
		Preferences sp = instance()._deleteMail(mail);
		sp.flush();
	}

	/**
	 * A local mail loses its stored entry. A net mail stays stored with isDeleted set, so a later
	 * load skips it and _saveMailData will not add the same id again. Both lists are searched by
	 * identity, so only this exact object is removed.
	 */
	private Preferences _deleteMail(MailData mail) {
		if (mail.mailType == MailType.LOCAL_MAIL) {
			saveFile.remove(mailSaveKey(mail));
		} else {
			mail.isDeleted = true;
			saveMailToFile(mail);
		}
		netMails.removeValue(mail, true);
		localMails.removeValue(mail, true);
		return saveFile;
	}

	/**
	 * Returns a new merged array with the newest send time first. Comparing the longs, rather than
	 * subtracting them, keeps the result from overflowing an int.
	 */
	public static Array<MailData> getMails() {
		Array<MailData> result = new Array<MailData>(instance().localMails);
		result.addAll(instance().netMails);
		result.sort(new Comparator<MailData>() {
			@Override
			public int compare(MailData o1, MailData o2) {
				if (o1.sendTime > o2.sendTime) {
					return -1;
				} else if (o1.sendTime < o2.sendTime) {
					return 1;
				}
				return 0;
			}
		});
		return result;
	}

	public static int getNextLocalMailID() {
		return instance()._nextLocalMailID();
	}

	private static MailM instance() {
		if (null == instance) {
			instance = new MailM();
		}
		return instance;
	}

	public static boolean isHasUnreadMail() {
		return instance()._isHasUnreadMail();
	}

	/**
	 * On failure the empty string is returned, and parseMail deletes such an entry on the next
	 * load.
	 */
	public static String mail2SaveStr(MailData mail) {
		String saveStr = null;
		try {
			String str = UU.GSON.toJson(mail);
			saveStr = Base64Coder.encodeString(str);
		} catch (Exception e) {
			saveStr = "";
			e.printStackTrace();
		}
		return saveStr;
	}

	public static void mailDataSave(MailData mail) {
		instance()._saveMailData(mail);
	}

	/**
	 * For example, a net mail with id 42 gets the key "ml_1_42"; parseMail requires the underscore
	 * after the prefix.
	 */
	public static String mailSaveKey(MailData mail) {
		return SK_PREFIX + mail.mailType + "_" + mail.mailId;
	}

	/**
	 * Optional store used instead of the default; it is read only when the instance is first
	 * created.
	 */
	public static Preferences configSaveFile;

	public static Preferences saveFile() {
		return instance().saveFile;
	}

	Array<MailData> netMails = new Array<MailData>();
	Array<MailData> localMails = new Array<MailData>();
	Preferences saveFile;
	/**
	 * Highest local mail id seen so far; new ids are handed out by pre-incrementing it.
	 */
	int localMailId;

	private MailM() {
		if (configSaveFile != null) {
			saveFile = configSaveFile;
		} else {
			saveFile = CommonPreferences.getPreferences("URa1QMc");
		}

		Map<String, ?> _mails = saveFile.get();
		// Server time is preferred for the expiry check, with the device clock as the fallback.
		long now = ServerTimeMgr.isServerTimeOkay() ? ServerTimeMgr.getServerTime() : System.currentTimeMillis();
		// The key set is copied because parseMail and the null branch remove entries from the
		// store while the loop runs.
		for (String key : new HashSet<String>(_mails.keySet())) {
			Object _mailstr = _mails.get(key);
			if (_mailstr == null) {
				saveFile.remove(key);
				continue;
			}
			MailData mail = parseMail(key, _mailstr.toString(), now);
			if (mail != null) {
				if (mail.mailType == MailType.NET_MAIL) {
					netMails.add(mail);
				} else if (mail.mailType == MailType.LOCAL_MAIL) {
					localMails.add(mail);
					// Tracks the largest stored local id so new local mails continue after it; for
					// example, stored ids 3 and 7 make the next id 8.
					if (localMailId < mail.mailId) {
						localMailId = mail.mailId;
					}
				}
			}
		}
	}

	private boolean _isHasUnreadMail() {
		for (int i = 0; i < localMails.size; i++) {
			if (!localMails.get(i).isReaded) {
				return true;
			}
		}

		for (int i = 0; i < netMails.size; i++) {
			if (!netMails.get(i).isReaded) {
				return true;
			}
		}
		return false;
	}

	private int _nextLocalMailID() {
		// Pre-increment: with localMailId at 7 this returns 8 and leaves 8 in the field.
		return ++localMailId;
	}

	private void _saveMailData(MailData mail) {
		// Both checks go by identity. An object already in a list is only written back. A local
		// mail new to the list is added and may raise the id counter.
		if (mail.mailType == MailType.LOCAL_MAIL && !localMails.contains(mail, true)) {
			localMails.add(mail);
			if (localMailId < mail.mailId) {
				localMailId = mail.mailId;
			}
		} else if (mail.mailType == MailType.NET_MAIL && !netMails.contains(mail, true)) {
			// For a different object with the same net id, only title, content, rewards and send
			// time are copied into the held one. Its read, claimed and deleted flags therefore
			// survive a resend.
			MailData m = null;
			for (int i = 0; i < netMails.size; i++) {
				if (netMails.get(i).mailId == mail.mailId) {
					m = netMails.get(i);
					break;
				}
			}
			if (m != null) {
				m.title = mail.title;
				m.content = mail.content;
				m.setRewardStr(mail.getRewardStr());
				m.sendTime = mail.sendTime;
				// 更新，但是不替换
				mail = m;
			} else {
				// A stored net mail that is not held was deleted or expired; its record is kept.
				if (saveFile.contains(mailSaveKey(mail))) {
					return;
				}
				netMails.add(mail);
			}
		}
		// Every path that reaches here writes and flushes one entry, including mails of neither
		// type.
		saveMailToFile(mail);
	}

	private void saveMailToFile(MailData mail) {
		saveFile.putString(mailSaveKey(mail), mail2SaveStr(mail)).flush();
	}

	private MailData parseMail(String key, String _mailstr, long now) {
		// Keys without the prefix belong to something else in the store and are left untouched.
		if (!key.startsWith(SK_PREFIX)) {
			return null;
		}

		// 兼容未合法化数据, 去除非标准格式的邮件数据.
		if (key.substring(SK_PREFIX.length()).indexOf('_') < 0) {
			saveFile.remove(key);
			saveFile.flush();
			return null;
		}

		if (_mailstr.length() < 1) {
			saveFile.remove(key);
			saveFile.flush();
			return null;
		}
		MailData mail = null;
		try {
			String decodeStr = Base64Coder.decodeString(_mailstr);
			// A null decode result skips the mail without removing its entry.
			if (decodeStr == null) {
				return null;
			}
			try {
				mail = UU.GSON.fromJson(decodeStr, new TypeToken<MailData>() {
				}.getType());
			} catch (Throwable e) {
				// Text that decodes but does not parse as mail JSON is removed from the store.
				saveFile.remove(key);
				saveFile.flush();
				return null;
			}

			// 最终删除
			if (mail.isDeleted) {
				// Returns null but keeps the entry, which is what stops _saveMailData from adding
				// this mail again.
				return null;
			}

			// 超期删除
			if (mail.isReaded && !mail.isClaimable()) {
				// For example, a read mail with nothing to claim sent four days before now is
				// 345600000 ms old, above the limit, so it is skipped; its entry stays in the
				// store.
				if (now - mail.sendTime > DELETE_TIME_DELAY) {
					return null;
				}
			}

		} catch (Exception e) {
			// Any other exception skips the mail and keeps its entry.
			e.printStackTrace();
			return null;
		}
		return mail;
	}

}
