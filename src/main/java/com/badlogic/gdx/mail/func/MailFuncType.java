/*
 * Names each kind of function mail by a short string prefix and converts its parameters to and
 * from text. paramsEncode writes the prefix followed by the first parameter, and paramsDecode
 * reads an int back from the text after the prefix. typeOf finds the constant whose prefix starts
 * a given string. Every constant carries one int parameter: a rank, or for the champion type a
 * match id.
 */
package com.badlogic.gdx.mail.func;

import com.badlogic.gdx.util.StringUtil;

public enum MailFuncType {
	/**
	 * 冠军赛排行榜奖励
	 */
	ChampionRankReward("RCMP") {
		@Override
		public Object[] paramsDecode(String paramsPart) {
			// For example, "RCMP12" yields match id 12; StringUtil.convertInt is given 0 as its
			// fallback.
			int matchId = StringUtil.convertInt(paramPart(paramsPart), 0);
			return new Object[] { matchId };
		}

		@Override
		public String paramsEncode(Object[] params) {
			// Only params[0] is written; match id 12 gives "RCMP12".
			return prefix + params[0];
		}
	},

	/**
	 * 活动-星级-排行榜奖励
	 */
	ActiveStarRankRankReward("RAPL") {
		@Override
		public Object[] paramsDecode(String paramsPart) {
			int rank = StringUtil.convertInt(paramPart(paramsPart), 0);
			return new Object[] { rank };
		}

		@Override
		public String paramsEncode(Object[] params) {
			return prefix + params[0];
		}
	},
	
	/**
	 * 活动-勋章-排行榜奖励
	 */
	ActiveMedalRankReward("RAML") {
		@Override
		public Object[] paramsDecode(String paramsPart) {
			int rank = StringUtil.convertInt(paramPart(paramsPart), 0);
			return new Object[] { rank };
		}

		@Override
		public String paramsEncode(Object[] params) {
			return prefix + params[0];
		}
	},
	
	/**
	 * 活动-箭矢-排行榜奖励
	 */
    ActiveArrowRankReward("RAArrow") {
		
		@Override
		public Object[] paramsDecode(String paramsPart) {
			// This prefix is longer than the others, and paramPart strips exactly its length, so
			// "RAArrow3" decodes to rank 3.
			int rank = StringUtil.convertInt(paramPart(paramsPart), 0);
			return new Object[] { rank };
		}

		@Override
		public String paramsEncode(Object[] params) {
			return prefix + params[0];
		}
	},
	
	/**
	 * 活动-钻石收集-排行榜奖励
	 */
	ActiveDiamondCollectRankReward("RADC") {
		@Override
		public Object[] paramsDecode(String paramsPart) {
			int rank = StringUtil.convertInt(paramPart(paramsPart), 0);
			return new Object[] { rank };
		}

		@Override
		public String paramsEncode(Object[] params) {
			return prefix + params[0];
		}
	},
	
	/**
	 * 活动-珠宝收集-排行榜奖励
	 */
	ActivePearlCollectRankReward("RAPC") {
		@Override
		public Object[] paramsDecode(String paramsPart) {
			int rank = StringUtil.convertInt(paramPart(paramsPart), 0);
			return new Object[] { rank };
		}

		@Override
		public String paramsEncode(Object[] params) {
			return prefix + params[0];
		}
	},

	/**
	 * 挑战赛排行榜奖励
	 */
	ChallengeRankReward("RCLL") {
		@Override
		public Object[] paramsDecode(String paramsPart) {
			// For example, "RCLL5" leaves "5" after the prefix and decodes to rank 5.
			int rank = StringUtil.convertInt(paramPart(paramsPart), 0);
			return new Object[] { rank };
		}

		@Override
		public String paramsEncode(Object[] params) {
			return prefix + params[0];
		}
	},
	
	/**
	 * 活动-计时-排行榜奖励
	 */
	ActiveTimeRankReward("RATR") {
		@Override
		public Object[] paramsDecode(String paramsPart) {
			int rank = StringUtil.convertInt(paramPart(paramsPart), 0);
			return new Object[] { rank };
		}

		@Override
		public String paramsEncode(Object[] params) {
			return prefix + params[0];
		}
	},

	;

	/**
	 * Constants are tried in declaration order, and the first whose prefix starts the string wins.
	 * Null or empty input, or no match, gives null.
	 */
	public static MailFuncType typeOf(String typeString) {
		for (MailFuncType type : MailFuncType.values()) {
			if (type.isTypeOf(typeString)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Starts every encoded string of this type; paramPart strips exactly this many characters.
	 */
	String prefix;

	MailFuncType(String prefix) {
		this.prefix = prefix;
	}

	public boolean isTypeOf(String typeString) {
		if (typeString == null || typeString.isEmpty())
			return false;
		// Only the start of the string is checked, so any text may follow the prefix, as in
		// "RATR9".
		return typeString.startsWith(prefix);
	}

	public abstract Object[] paramsDecode(String paramsPart);

	/**
	 * Declared with varargs while the constants override it with Object[]; these are the same
	 * signature, so either call form reaches them.
	 */
	public abstract String paramsEncode(Object... params);

	protected String paramPart(String typeString) {
		// Expects the string to start with this prefix; a string shorter than the prefix throws
		// StringIndexOutOfBoundsException.
		return typeString.substring(prefix.length());
	}

}
