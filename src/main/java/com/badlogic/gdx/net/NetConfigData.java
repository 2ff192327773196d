package com.badlogic.gdx.net;

import java.util.Map;

/**
 * The server config blob of getConfig.jsp (JSON), kept Base64-encoded by NetsUtil and applied in
 * NetsUtil.updateNetConfigData.
 */
public class NetConfigData {
	/** Super sell set, for SuperSellUtils.updateSuperSell. */
	public String superSell;
	/** World star rewards, for WorldLevelRewardUtil.updateRewardData. */
	public String worldLevelRewards;
	/** "newest version,control version,message", for NetsUtil.parseNetVersion. */
	public String versionControl;
	/** Keyed switches and sets (CKLCCG, CKSELLLS, CKADSHOW ...). */
	public Map<String, String> configs;
}
