/*
 * Static helpers that talk to the game server through MbRequest and MbHandler. They fetch and
 * cache a remote configuration and push its entries into many game subsystems, report user, score
 * and challenge data, query rankings and honors, and handle order delivery. Config flows from
 * updateConfigFromNet into a preferences cache and then through updateNetConfigData, which reads
 * it back on both the network path and the offline path. Reports hash their request content and
 * skip sending when the hash matches the last one stored in the temporary preferences. Replies
 * arrive in NetResultPostRun callbacks, which pass parsed results, or null or false on failure, to
 * a caller's CallBackObj.
 */
package com.badlogic.gdx.net;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.actors.dialog.LoadingDialog;
import com.badlogic.gdx.actors.dialog.NetSaveLoadDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.ad.ADHelper;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellListUtils;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.HonorsResult;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.LoginResult;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.data.UserResult;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.level.WorldLevelRewardUtil;
import com.badlogic.gdx.level.customset.LevelCustomSets;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.net.dget.DoubleActiveType;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.screens.JumpAction;
import com.badlogic.gdx.sell.SuperSellListUtils;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.Md5Utils;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.ZipUtil;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.BuyUtil;
import com.badlogic.gdx.utils.DEBUG;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.WorldUtil;
import com.badlogic.gdx.vip.VipM;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网络服务工具
 */
public class NetsUtil {

	private static final String TAG = "NetsUtils";
	private static final char SP = '|';

	/**
	 * When true, updateNetConfigData still applies world rewards, super sell and version data, but
	 * returns before clearing custom level sets or reading the configs map.
	 */
	public static boolean isDebugNotUpdateNetConfig = false;
	

	/**
	 * Filled from the third comma-separated field by parseNetVersion; stays empty until a valid
	 * three-part version string arrives.
	 */
	public static String netVersionControlUpdateMsg = "";
	/**网络最新版本*/
	public static int netNewestVersion;
	/**网络版本控制号*/
	public static int netVersionControl;
	/**网络传输是是否有提示打开更新页面的情况*/
	public static boolean isHasHintUpdate;
	/**用户设置上传TA的数据上次记录时间**/
	public static long _lastUserSetThinkingDataUploadTime;
	/**
	 * Defaults to 5 minutes; the CKTAUPLOADCD config entry can replace it, and login compares it
	 * against _lastUserSetThinkingDataUploadTime to throttle the user-info push.
	 */
	public static long userSetThinkingDataUploadColdDownTime = TimeUnit.MINUTES.toMillis(5);

	/**
	 * Opened lazily by saveData and then reused for every cache read and write.
	 */
	static Preferences _save;
	/**
	 * Name of the preferences file that caches the downloaded config; the key constants below name
	 * entries inside that file.
	 */
	static final String NET_DATA_SAVE_FILE = "M1"+"lxNZs4";
	static final String SK_CONFIG_TIME = "CLsgTyd"+"1";
	static final String SK_NET_DATA_MD5 = "bWXUd"+"i";
	static final String SK_NET_DATA = "aZUc6";

	public static boolean isShowChristmasUI;

	public static Preferences saveData() {
		if (_save == null) {
			_save = CommonPreferences.getPreferences(NET_DATA_SAVE_FILE);
		}
		return _save;
	}

	/**
	 * Defaults to an empty string when nothing is cached yet, and that value is what
	 * updateConfigFromNet sends as the md5 field.
	 */
	static String getNetDataMd5() {
		return saveData().getString(SK_NET_DATA_MD5, "");
	}

	static String getNetData() {
		return saveData().getString(SK_NET_DATA, "");
	}

	/**
	 * Returns the Preferences without flushing, so the caller can chain flush after writing both
	 * the data and the hash.
	 */
	static Preferences putNetDataMd5(String md5) {
		return saveData().putString(SK_NET_DATA_MD5, md5);
	}

	static Preferences putNetData(String data) {
		return saveData().putString(SK_NET_DATA, data);
	}

	/**
	 * Guards against overlapping config requests; both callbacks clear it before doing anything
	 * else, so a later call can retry even if parsing fails.
	 */
	static boolean isUpdateConfig;
	public static void updateConfigFromNet(){
		if(isUpdateConfig){
			return;
		}
		isUpdateConfig = true;
		
		LLU.v(TAG, "#NetsUtil# updateConfigFromNet .");
		final MbRequest r = new MbRequest();
		r.setNode("getConfig.jsp");
		if (CooYoGame.is_debug) {
			r.putField("debug", "true");
		}
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		// Sends the hash of the cached payload so the server can answer with a short reply when
		// the cache is current.
		r.putField("md5", getNetDataMd5());
		
		MbHandler.handleRequestGzip(r, new NetResultPostRun<Result>("UCD"){
			@Override
			public void resultDone(Result data) {
				isUpdateConfig = false;
				// A reply of 30 bytes or fewer is treated as "cache is current", so the cached
				// payload is applied instead of being replaced.
				if(data.getResult().length<=30){
					LLU.v(":NetResultPostRun", "#NetsUtil# updateConfigFromNet Same with cache.");
					applyNetData();
					return;
				}
				try {
					// ISO-8859-1 maps each byte to exactly one char, so the compressed bytes reach
					// ZipUtil.uncompress unchanged as a string.
					String str = new String(data.getResult(), "ISO-8859-1");
					str = ZipUtil.uncompress(str);

					// The uncompressed text starts with a 32-character MD5 hex digest followed by
					// the JSON payload; for a 500-char result, md5 is chars 0–31 and dataStr is
					// the remaining 468.
					String md5 = str.substring(0, 32);
					String dataStr = str.substring(32);

					// Stored Base64-encoded; updateNetConfigData decodes it before parsing.
					putNetData(Base64Coder.encodeString(dataStr, true));
					// A single flush after both puts persists the payload and its hash together,
					// so the next request's md5 matches the stored data.
					putNetDataMd5(md5).flush();

					LLU.v(":NetResultPostRun", "#NetsUtil# updateConfigFromNet update>>.");
					applyNetData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void resultFaild() {
				isUpdateConfig = false;
				// A failed request still applies whatever config was cached earlier, so an offline
				// start keeps the last downloaded settings.
				applyNetData();
				LLU.v(":NetResultPostRun", "#NetsUtil# updateConfigFromNet onError");
			}
			
			void applyNetData(){
				// Passing true only changes the log text inside updateNetConfigData.
				updateNetConfigData(true);
			}
		});
	}

	/**更新网络数据到本地**/
	public static void updateNetConfigData(boolean isNetReq) {
		try {
			LLU.v(TAG, "updateNetConfigData..isNet[", isNetReq, "]");
			String bpsStr = getNetData();
			// With no cached payload the method returns before any subsystem is touched, so each
			// keeps its current settings.
			if(bpsStr.length()<1){
				LLU.v(TAG, "网络配置为空,不进行处理");
				return;
			}
			 bpsStr = Base64Coder
					.decodeString(bpsStr);
			
			 // HTML escaping is disabled, so characters such as < and = in config strings are kept
			 // as they are.
			 NetConfigData data = new GsonBuilder().disableHtmlEscaping().create().fromJson(bpsStr, new TypeToken<NetConfigData>() {}.getType());
			
			LLU.v(TAG, isNetReq?"网络配置更新":"本地配置更新",">>\n\t超级礼包:",data.superSell);
			WorldLevelRewardUtil.updateRewardData(data.worldLevelRewards);
			SuperSellUtils.updateSuperSell(data.superSell);
			
			parseNetVersion(data.versionControl);
			if(isDebugNotUpdateNetConfig){
				return;
			}
			// Custom level sets are cleared before the map is read, so when configs is null or
			// empty every set stays cleared.
			LevelCustomSets.clearSets();

			Map<String, String> configs = data.configs;

			if (configs != null && !configs.isEmpty()) {
				
				Map<String, String> debugNetSet = DEBUG.debugNetSet;
				// putAll overwrites server entries that share a key with a debug entry and adds
				// the rest.
				if(debugNetSet.size()>0){//直接替换为DEBUG设置
					configs.putAll(debugNetSet);
					LLU.v(TAG, "应用DEBUG配置:\n",debugNetSet);
				}

				String worldData = configs.get("CKLCCG");
				// Type 0 comes only from this fixed key; the prefixed keys below are limited to
				// positive types.
				LevelCustomSets.updateConfigs(0, worldData);

				String key = "CKWPDCTL_";
				for (String k : configs.keySet()) {
					if (k.startsWith(key)) {
						// The key suffix becomes the type, so "CKWPDCTL_3" updates type 3, while
						// "CKWPDCTL_0" or a non-numeric suffix converts to 0 and is skipped.
						int type = StringUtil.convertInt(k.substring(key.length()), 0);
						if (type > 0) {
							LevelCustomSets.updateConfigs(type, configs.get(k));
						}
					}
				}
				
				// The debug switch replaces the server's sell list with a locally defined one.
				if(DEBUG.debugOpenSellList){
					SuperSellListUtils.updateByNetData(DEBUG.localSellList);
				}else{
					SuperSellListUtils.updateByNetData(configs.get("CKSELLLS"));
				}

				// 广告是否展示配置
				String adShow = configs.get("CKADSHOW");
				// Each setter below receives null when its key is missing from the map.
				AdM.updateNetNoAdPercentSet(adShow);

				// 世界广告是否展示配置
				String adApiShow = configs.get("CKADSETWORLD");
				AdM.updateNetWorldAdSet(adApiShow);
				
				// 世界广告team
				String adTeamSet = configs.get("CKADLISTSHOW");
				ADHelper.updateNetConfig(adTeamSet);
				
				if(DEBUG.debugOpenDifficultSet){
					GameM.updateNetConfigOfDiffSet(DEBUG.localDifficultSet);
				}else{
					GameM.updateNetConfigOfDiffSet(configs.get("CKDIFFSET"));
				}
				
				if(DEBUG.debugOpenReturnGift){
					ReturnGiftM.updateNetReturnGiftSet(DEBUG.localReturnGift);
				}else{
					ReturnGiftM.updateNetReturnGiftSet(configs.get("CKRTNGIFTSET"));
				}
				
				//圣诞活动
				String christmasSkin = configs.get("CKCHRISTMAS2022");
				// Only the exact string "true" turns the UI on; a missing key or any other value
				// turns it off.
				if("true".equals(christmasSkin)){
					isShowChristmasUI = true;
				}else{
					isShowChristmasUI = false;
				}
				
				// Each DoubleActiveType reads its own key, so one double-reward type can be
				// configured without affecting the others.
				DoubleActiveType.Clover.updateNetConfig(configs.get("CKDGETCLOVER"));
				DoubleActiveType.BPassExp.updateNetConfig(configs.get("CKDGETBPASS"));
				DoubleActiveType.EggHammer.updateNetConfig(configs.get("CKDGETEGGHM"));
				DoubleActiveType.AllType.updateNetConfig(configs.get("CKDGETALL"));
				
				//圣诞活动商城皮肤礼包
				ChristmasSellListUtils.updateByNetData(configs.get("CKCSKINSELL"));
				
				updateThinkingDataUploadCDSet(configs.get("CKTAUPLOADCD"));
			}
			LLU.v(TAG, isNetReq?"网络配置更新完成":"本地配置更新完成", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * An empty value leaves the current cool-down unchanged; a non-numeric value falls back to 5
	 * minutes, and "10" gives 600000 ms.
	 */
	private static void updateThinkingDataUploadCDSet(String str) {
		if(!UU.emptyString(str)){
			int min = StringUtil.convertInt(str, 5);
			userSetThinkingDataUploadColdDownTime =  TimeUnit.MINUTES.toMillis(min);
			LLU.v(TAG, "网络配置设置 TA上报冷却时间 "+min+"分钟");
		}
	}

	/**
	 * 开关配置
	 */
	public static boolean updateOnOffSet(String sellSet) {
		boolean old = false;
			if (sellSet != null && !sellSet.isEmpty()) {
				if ("1".equals(sellSet)) {
					old = true;
				}
			}
		return old;
	}

	/**
	 * Expects "newest,control,message"; "120,100,Please update" sets 120, 100 and "Please update",
	 * and non-numeric numbers become 0.
	 */
	public static void parseNetVersion(String versionControl){
		if(versionControl==null || versionControl.isEmpty()){
			return;
		}
		String[] vList = StringUtil.split(versionControl, ",");
		// A string that does not split into exactly three parts leaves all three version fields
		// unchanged.
		if(vList==null || vList.length!=3){
			LLU.v(TAG, "NetVersion parseFaild:",versionControl);
			return;
		}
		
		netNewestVersion = StringUtil.convertInt(vList[0], 0);
		netVersionControl = StringUtil.convertInt(vList[1], 0);
		netVersionControlUpdateMsg = vList[2];
	}

	public static void deliveOrders(String order) {

		// An empty order id returns before anything is recorded or sent.
		if (order.length() < 1) {
			return;
		}
		// The order is recorded locally before the request, so it counts as done whatever the
		// server replies.
		BuyUtil.recordOrderDone(order);
		final MbRequest r = new MbRequest();
		r.setNode("order.jsp");
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		r.putField("orderId", order);
		r.putField("action", "delive");

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("") {

			@Override
			public void resultDone(Result data) {
				LLU.v(":NetResultPostRun", data.getMessage());
			}

			@Override
			public void resultFaild() {

			}
		});
	}

	public static void checkUnDeliveOrders() {
		final MbRequest r = new MbRequest();
		r.setNode("order.jsp");
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		r.putField("action", "undelive");
		LLU.v(TAG, r.getContent());
		MbHandler.handleRequest(r, new NetResultPostRun<Result>("CUDO") {

			@Override
			public void resultDone(Result data) {
				LLU.v(":NetResultPostRun", "checkUnDeliveOrders:", data.getMessage());
				try {
					// The reply is expected as "first;second"; exactly two parts trigger the
					// delivery action, and any other count is ignored.
					String[] str = StringUtil.split(data.getMessage(), ";");
					LLU.v(":NetResultPostRun", "str:", str.length);
					if (str.length == 2) {
						//发货
						JumpAction.openDeliveAction(str[0], str[1]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void resultFaild() {

			}
		});
	}

	/**
	 * Hands the two-part reply to the callback; any other part count, an exception or a failed
	 * request gives null instead.
	 */
	public static void checkUnDeliveOrders(final CallBackObj<String[]> callback) {
		final MbRequest r = new MbRequest();
		r.setNode("order.jsp");
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		r.putField("action", "undelive");
		LLU.v(TAG, r.getContent());
		MbHandler.handleRequest(r, new NetResultPostRun<Result>("CUDO") {

			@Override
			public void resultDone(Result data) {
				LLU.v(":NetResultPostRun", "checkUnDeliveOrders:", data.getMessage());
				try {
					String[] str = StringUtil.split(data.getMessage(), ";");
					LLU.v(":NetResultPostRun", "str:", str.length);
					if (str.length == 2) {
						callback.call(str);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				callback.call(null);
			}

			@Override
			public void resultFaild() {
				callback.call(null);
			}
		});
	}

	public static void postUserAccountDelete(String accountId, String identityToken) {
		final MbRequest r = new MbRequest();
		r.setNode("deleteuser.jsp");
		if (CooYoGame.is_debug) {
			r.putField("debug", "true");
		}
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		// The account id and identity token go in the xxx and yyy fields; the reply is not
		// inspected.
		r.putField("xxx", accountId);
		r.putField("yyy", identityToken);

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("UCD") {

			@Override
			public void resultDone(Result data) {

			}

			@Override
			public void resultFaild() {

			}
		});
	}

	public static void reportScore() {
		User profile = MainGame.instance.getUser();
		final Preferences prefs = MainGame.instance.getTmpPrefs();

		MbRequest r = new MbRequest();
		// Every field is added before the checks below, so the hash covers all of them.
		r.setNode("score.jsp");
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		r.putField("facebookId", MainGame.instance.getUser().getFbId());
		r.putField("headPic", "" + MainGame.instance.getUser().getHeadPic());
		r.putField("nickName", MainGame.instance.getUser().getNickName());
		r.putField("passLevels", "" + MainGame.instance.getUser().passLevels);
		r.putField("stars", "" + MainGame.instance.getUser().stars);
		r.putField("scores", "" + MainGame.instance.getUser().scores);
		r.putField("country", MainGame.instance.getDefaultLocale().getCountry());

		// Debug builds build the request but never send it.
		if (CooYoGame.is_debug) {
			LLU.v(TAG, "reportScore isDebug Not report");
			return;
		}

		// A player with no passed levels is not reported.
		if (profile.passLevels == 0) {
			LLU.v(TAG, "reportScore passLevels0");
			return;
		}

		final String md5 = Md5Utils.md5(r.getContent());

		// An unchanged request content is not re-sent; the stored hash only changes after the
		// server accepts.
		if (md5.equals(prefs.getString("scoreLastMd5", ""))) {
			LLU.v(TAG, "reportScore Md5 ==");
			return;
		}

		LLU.v(TAG, "reportScore:", r.getContent());

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("RS") {

			@Override
			public void resultDone(Result data) {
				// The hash is saved only when the reply contains "true", so a failed or rejected
				// report is retried on the next call.
				if (data.getMessage().contains("true")) {
					prefs.putString("scoreLastMd5", md5).flush();
				}
				LLU.v(":NetResultPostRun", "reportScoreResult:", data.getMessage());

			}

			@Override
			public void resultFaild() {
				LLU.v(":NetResultPostRun", "reportScore fail");
			}
		});
	}

	/**
	 * upLoadAllDataM adds the levels field and upLoadAllDataA the island field; checkMd5 false
	 * forces sending; uiShow drives the loading and save-load dialogs; useNetData is passed to
	 * that dialog or, without UI, triggers a data log.
	 */
	private static void login(final boolean upLoadAllDataM, final boolean upLoadAllDataA, CallBackObj<Boolean> callback, boolean checkMd5,
			final boolean uiShow, final boolean useNetData) {
		final Preferences prefs = MainGame.instance.getTmpPrefs();
		User user = MainGame.instance.getUser();
		MbRequest r = new MbRequest();
		r.setNode("login.jsp");
		r.putField("uuId", user.getUuId());
		r.putField("facebookId", user.getFbId());
		r.putField("appleId", user.getAppleId());
		r.putField("googleId", user.getGoogleId());
		r.putField("fcmId", user.getFcmId());
		r.putField("headPic", "" + user.getHeadPic());
		r.putField("umId", user.getUmId());
		r.putField("nickName", user.getNickName());
		r.putField("isBuyer", "" + MainGame.instance.isBuyer());
		r.putField("coins", "" + IU.getCoin());
		r.putField("shooter", "" + ShooterGroup.getShooterSkin());
		r.putField("cost", "" + user.getCost());
		r.putField("ts", user.getTools());
		r.putField("isVip", "" + VipM.isVIP());
		r.putField("country", MainGame.instance.getDefaultLocale().getCountry());
		r.putField("phonemodel", MainGame.instance.getPhoneModel());
		//上报通行证数据
		if(ServerTimeMgr.isServerTimeOkay() && ActiveBPassLvM.isInitedLocalData()){
			r.putField("isBPassVip", ""+BattlePassM.isVip());
		}
		
		if (upLoadAllDataM) {
			r.putField("levels", MainGame.instance.getUser().levels);
		}

		if (upLoadAllDataA) {
			r.putField("island", MainGame.instance.getUser().islandSaveData);
		}

		r.putField("showAds", MainGame.instance.getUser().getShowAds());

		// 荣耀勋章数据
		r.putField("honors", "0");
		
		//配置上传
		NetConfigJson configJson = NetConfigJson.checkNeedUploadConfig();
		// A null result means there is no config to upload, and a serialization error just leaves
		// the configs field out.
		if(configJson != null){
			try{
				r.putField("configs", UU.GSON.toJson(configJson));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Hashed after every field is added, so any change in user data produces a new hash and a
		// new send.
		final String md5 = Md5Utils.md5(r.getContent());

		// Each flag combination keeps its own hash; upLoadAllDataM true and upLoadAllDataA false
		// gives the key "userLastMd5MNoALevels".
		final String SK_LAST_MD5 = "userLastMd5" + (upLoadAllDataM ? "M" : "NoMLevels") + (upLoadAllDataA ? "A" : "NoALevels");

		// checkMd5 false, as used by loginFaceBook, sends even when nothing has changed.
		if (md5.equals(prefs.getString(SK_LAST_MD5, "")) && checkMd5) {
			LLU.v(TAG, "login ", upLoadAllDataM ? "" : "NoMLevels", upLoadAllDataA ? "" : "NoALevels", " Md5 ==");
			return;
		}
		
		// This push happens at most once per cool-down and only when the request was not skipped
		// above; with 5 minutes, logins at minute 0 and minute 3 push once, and one at minute 6
		// pushes again.
		if(System.currentTimeMillis() - _lastUserSetThinkingDataUploadTime >= userSetThinkingDataUploadColdDownTime){
			_lastUserSetThinkingDataUploadTime = System.currentTimeMillis();
			//用户信息上报
			boolean isVip = VipM.isVIP();
			int treeLv = OrchardM.getPlayerTreeLv();
			int unionLv = 0;
			// Unlimited lives are reported as 99.
			int life = LifeGroup.isUnlimited()?99:LifeGroup.getLife();
			int meteoriteCount = ItemData.Meteorite.getItemCount();
			int bombCount = ItemData.Bomb.getItemCount();
			int laserCount = ItemData.Lightning.getItemCount();
			int rainbowBallCount = ItemData.RainbowBall.getItemCount();
			int electCount = 0;
			int reviveCount = ItemData.Revive.getItemCount();
			int flagCount = 0;
			int steelCount = 0;
			
			ThinkingdataHelper.setUserInfo(LevelMgr.getInstance().currentLevel().getLevelNum(), IU.getCoin(), user.getCost(), isVip, treeLv, unionLv, life, meteoriteCount, bombCount, laserCount, rainbowBallCount, electCount, reviveCount, flagCount, steelCount);
		}
		
		LLU.v(TAG, "login ", upLoadAllDataM ? "" : "NoMLevels", upLoadAllDataA ? "" : "NoALevels", " request:", r.getContent());

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("L") {

			@Override
			public void resultDone(Result data) {
				LLU.v(":NetResultPostRun", "##Login RESULT[",data.getMessage(),"]");
				try {
					LoginResult result = new Gson().fromJson(data.getMessage(), LoginResult.class);
					if (result.getUser() != null) {
						UserResult u = result.getUser();
						// The server's uuid replaces the local one, so later requests are sent
						// with it.
						MainGame.instance.getUser().setUuId(u.getUuId());
					}

					if (uiShow) {
						LoadingDialog.getInstance(StageHelper.stage).dismiss();
						NetSaveLoadDialog.iShow(useNetData);
					} else if (useNetData) {
						postUserDataLog("FBLogin|noNetSaveLoad|");
					}

					// The hash is stored only after the reply parses and the UI steps finish; an
					// exception earlier leaves it unstored, so the same login is sent again next
					// time and the callback is not called.
					prefs.putString(SK_LAST_MD5, md5).flush();

					// A successful login chains the score and challenge reports, and each of those
					// skips itself when its own hash is unchanged.
					reportScore();
					// 上报挑战赛数据
					ChallengeMgr.getInstance().reportChallScore();

					if (callback != null) {
						callback.call(true);
					}

					LLU.v(":NetResultPostRun", "login:", data.getMessage());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void resultFaild() {
				// On failure the callback gets false and the dialogs are still handled, so a UI
				// flow waiting on login can continue.
				if (callback != null) {
					callback.call(false);
				}
				if (uiShow) {
					LoadingDialog.getInstance(StageHelper.stage).dismiss();
					NetSaveLoadDialog.iShow(useNetData);
				}
				LLU.v(":NetResultPostRun", "login fail");
			}
		});
	}

	public static void postUserDataLog(String act) {
		User _user = MainGame.instance.getUser();
		int coins = IU.getCoin();
		int cost = _user.getCost();
		boolean isBuyer = _user.isBuyer();
		String tools = _user.getTools();
		boolean isVip = VipM.isVIP();
		long vipSurvingTime = VipM.getVIPEndTime();
		String levelsM = _user.levels;
		int passLevelsM = _user.passLevels;
		int starsM = _user.stars;
		int scoreM = _user.scores;

		// Builds a pipe-separated line starting with "UDL", then act, coins, cost, buyer flag,
		// tools, VIP flag, VIP end time, levels, passed levels, stars and score, each followed by
		// '|'.
		NetsLog.I().netLog(
				"UDL|" + act + "|" + coins + "|" + cost + "|" + isBuyer + "|" + tools + "|" + isVip + "|" + vipSurvingTime + "|" + levelsM + "|"
						+ passLevelsM + "|" + starsM + "|" + scoreM + "|");
	}
	
	
	public static void loginMd5(){
		// Sends levels and island data, skipping the send when the request is unchanged, with no
		// UI.
		login(true, true, null, true, false, false);
	}
	
	public static void loginFaceBook(final boolean ui){
		// Always sends, because the hash check is off, and can show the save-load dialog.
		login(true, true, null, false, ui, true);
	}

	public static void reportUser() {
		// Sends only the basic user fields, deduplicated by hash.
		login(false, false, null, true, false, false);
	}

	public static void reportMainLevel() {
		login(true, false, null, true, false, false);
	}

	public static void reportAdventureLevel() {
		login(false, true, null, true, false, false);
	}

	/**
	 * Unlike reportScore, debug builds still send here, with an added debug field that also
	 * becomes part of the hash.
	 */
	public static void reportCScore(int challId, int passLevels, int stars, int scores) {
		final Preferences prefs = MainGame.instance.getTmpPrefs();

		MbRequest r = new MbRequest();
		r.setNode("cscore.jsp");
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		r.putField("challId", "" + challId);
		r.putField("facebookId", MainGame.instance.getUser().getFbId());
		r.putField("headPic", "" + MainGame.instance.getUser().getHeadPic());
		r.putField("nickName", MainGame.instance.getUser().getNickName());
		r.putField("passLevels", "" + passLevels);
		r.putField("stars", "" + stars);
		r.putField("scores", "" + scores);

		if (CooYoGame.is_debug) {
			r.putField("debug", "true");
		}

		// Zero passed levels is allowed only for a level where WorldUtil.isPlayVsLevel is true;
		// zero score is never sent.
		if (passLevels == 0 && !WorldUtil.isPlayVsLevel(challId)) {
			LLU.v(TAG, "reportCScore passLevels0 - ", challId);
			return;
		}
		if (scores == 0) {
			LLU.v(TAG, "reportCScore scores0 - ", challId);
			return;
		}
		final String md5 = Md5Utils.md5(r.getContent());
		// Each challenge keeps its own last hash, so reporting challenge 3 does not suppress a
		// report for challenge 5.
		final String SK_LAST_MD5 = "cscoreLastMd5_" + challId;
		if (md5.equals(prefs.getString(SK_LAST_MD5, ""))) {
			LLU.v(TAG, "reportCScore Md5 ==");
			return;
		}

		LLU.v(TAG, "reportCScore:", r.getContent());

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("RCS") {

			@Override
			public void resultDone(Result data) {
				if (data.getMessage().contains("true")) {
					prefs.putString(SK_LAST_MD5, md5).flush();
				}
				LLU.v(":NetResultPostRun", "reportCScoreResult:", data.getMessage());
			}

			@Override
			public void resultFaild() {
				LLU.v(":NetResultPostRun", "reportCScore faild");
			}
		});

	}

	/**
	 * The caller supplies every identity field; there is no hash check and no debug field, so each
	 * valid call sends.
	 */
	public static void reportTestCScore(String uuId, int challId, int headPic, String nickName, int passLevels, int stars, int scores) {
		MbRequest r = new MbRequest();
		r.setNode("cscore.jsp");
		r.putField("uuId", uuId);
		r.putField("challId", "" + challId);
		r.putField("facebookId", "");
		r.putField("headPic", "" + headPic);
		r.putField("nickName", nickName);
		r.putField("passLevels", "" + passLevels);
		r.putField("stars", "" + stars);
		r.putField("scores", "" + scores);

		if (passLevels == 0 && !WorldUtil.isPlayVsLevel(challId)) {
			LLU.v(TAG, "reportCScore passLevels0 - ", challId);
			return;
		}
		if (scores == 0) {
			LLU.v(TAG, "reportCScore scores0 - ", challId);
			return;
		}

		LLU.v(TAG, "reportTestCScore:", r.getContent());

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("") {

			@Override
			public void resultDone(Result data) {
				LLU.v(":NetResultPostRun", "reportTestCScoreResult:", data.getMessage());

			}

			@Override
			public void resultFaild() {
				LLU.v(":NetResultPostRun", "reportCScore fail");
			}
		});

	}

	public static void getChallengeRank(final int challId, final CallBackObj<ScoreResult> callback) {

		LLU.v(TAG, "getChallenge[", challId, "]List");

		final MbRequest r = new MbRequest();
		// Requests a challenge ranking by challId; the callback gets the parsed ScoreResult, or
		// null when the request fails.
		r.setNode("getnewscore.jsp");
		r.putField("order", "" + challId);
		r.putField("uuId", MainGame.instance.getUser().getUuId());

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("GR1") {

			@Override
			public void resultDone(Result data) {
				ScoreResult result = new Gson().fromJson(data.getMessage(), ScoreResult.class);
				if (callback != null) {
					callback.call(result);
				}
				LLU.v(":NetResultPostRun", "get ChallengeRank[", challId, "] success");

			}

			@Override
			public void resultFaild() {
				if (callback != null) {
					callback.call(null);
				}
				LLU.v(":NetResultPostRun", "get ChallengeRank[", challId, "] onError");
			}
		});
	}
	/**获取用户本人的排名信息**/
	public static void updateSelfRank(final int challId, final CallBackObj<ScoreResult> callback) {

		LLU.v(TAG, "updateSelfRank[", challId, "]List");

		final MbRequest r = new MbRequest();
		r.setNode("getnewscore.jsp");
		r.putField("order", "" + challId);
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		// The onlyRank field asks for the player's own rank for this challenge instead of the full
		// list.
		r.putField("onlyRank", "true");

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("GR0") {

			@Override
			public void resultDone(Result data) {
				ScoreResult result = new Gson().fromJson(data.getMessage(), ScoreResult.class);
				if (callback != null) {
					callback.call(result);
				}
				LLU.v(":NetResultPostRun", "get ChallengeRank[", challId, "] success");

			}

			@Override
			public void resultFaild() {
				
				if (callback != null) {
					callback.call(null);
				}
				LLU.v(":NetResultPostRun", "get ChallengeRank[", challId, "] onError");
			}
		});
	}
	
	public static void getList(final int order, final int num, final boolean onlyRank, final CallBackObj<ScoreResult> callback) {

		LLU.v(TAG, "getList", order);

		final MbRequest r = new MbRequest();
		// The order and num fields are passed straight through, and onlyRank is only added when
		// true.
		r.setNode("getscore.jsp");
		r.putField("order", "" + order);
		r.putField("num", "" + num);
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		if (onlyRank) {
			r.putField("onlyRank", "true");
		}

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("GRN") {

			@Override
			public void resultDone(Result data) {
				ScoreResult result = new Gson().fromJson(data.getMessage(), ScoreResult.class);
				if (callback != null) {
					callback.call(result);
				}
				LLU.v(":NetResultPostRun", "getList", order, " success");
			}

			@Override
			public void resultFaild() {
				if (callback != null) {
					callback.call(null);
				}
				LLU.v(":NetResultPostRun", "getList", order, " onError");
			}
		});
	}

	public static void getHonorsList(final int order, final CallBackObj<HonorsResult> callback) {

		final MbRequest r = new MbRequest();
		r.setNode("gethonors.jsp");
		r.putField("type", "" + order);
		r.putField("uuId", MainGame.instance.getUser().getUuId());

		// The request tag includes the order, and the type field carries the same value.
		MbHandler.handleRequest(r, new NetResultPostRun<Result>("GRH" + order) {

			@Override
			public void resultDone(Result data) {
				HonorsResult result = new Gson().fromJson(data.getMessage(), HonorsResult.class);
				if (callback != null) {
					callback.call(result);
				}
				LLU.v(":NetResultPostRun", "getHonorsList success");

			}

			@Override
			public void resultFaild() {
				if (callback != null) {
					callback.call(null);
				}
				LLU.v(":NetResultPostRun", "getHonorsList onError");
			}
		});
	}

	public static void getUserNet(final CallBackObj<LoginResult> callback) {
		MbRequest r = new MbRequest();
		r.setNode("getuser.jsp");
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		r.putField("facebookId", MainGame.instance.getUser().getFbId());

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("GUN") {
			@Override
			public void resultDone(Result data) {
				try {
					LLU.v(":NetResultPostRun", "#NetsUtil# GetUserNet:", data.getMessage());
					// A parse error is logged and the callback is not called at all, whereas a
					// failed request gives null.
					LoginResult result = new Gson().fromJson(data.getMessage(), LoginResult.class);
					if (callback != null) {
						callback.call(result);
					}

					LLU.v(":NetResultPostRun", "getUserNet onSuccess");

				} catch (Exception e) {
					e.printStackTrace();
					LLU.v(":NetResultPostRun", "getUserNet failed:" + e);
				}
			}

			@Override
			public void resultFaild() {
				if (callback != null) {
					callback.call(null);
				}
				LLU.v(":NetResultPostRun", "getUserNet faild");
			}
		});
	}

	public static void rewarded(int order, String item) {
		final MbRequest r = new MbRequest();
		r.setNode("reward.jsp");
		r.putField("uuId", MainGame.instance.getUser().getUuId());
		// The order value is sent in the challId field alongside the reward item; the reply is
		// only logged.
		r.putField("challId", "" + order);
		r.putField("reward", item);

		MbHandler.handleRequest(r, new NetResultPostRun<Result>("") {
			@Override
			public void resultDone(Result data) {
				LLU.v(":NetResultPostRun", data.getMessage());
			}

			@Override
			public void resultFaild() {

			}
		});
	}


	public static void getStars(int num, CallBackObj<ScoreResult> callback) {
		// The list order is always 4.
		getList(4, num, false, callback);
	}

	/**
	 * Forwards to getList with onlyRank off, so the caller chooses both the list order and the
	 * size.
	 */
	public static void getIslandRank(int order, int num, CallBackObj<ScoreResult> callback) {
		getList(order, num, false, callback);
	}
}
