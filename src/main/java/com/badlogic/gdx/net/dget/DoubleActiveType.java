/*
 * Double-get campaigns, each with a type id, texts, images and an optional buff item.
 * updateNetConfig sets each type's start and end window from server config, and a changed active
 * id clears the persisted hint flag so the start dialog can pop again. updatePopUp queues a
 * start-hint step for each type that is active but not yet hinted. getCurrentMult gives 3 for VIP
 * or 2 otherwise while the window or the buff is valid, and 1 when neither is.
 */
package com.badlogic.gdx.net.dget;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipM;

/**
 * 翻倍领取的类型
 */
public enum DoubleActiveType implements IActiveData{
	/** 四叶草 */    
	Clover(3, R.strings.doubleGetClover, R.strings.doubleGetInfo_Clover, "images/ui/actives/dget/siyecao-shuangbei-tishi.png",//
		"images/ui/actives/dget/siyecao-shuangbei-rukou.png", BuffItemType.CloverDoubleGet){
			@Override
			public boolean isActiveValid(long time) {
				// Clover also needs the exchange activity to be valid and its start hint already
				// shown before its own window counts.
				if (ActiveExchangeM.isValid(time) &&ActiveExchangeM.sdStartHinted().get()) {
					return super.isActiveValid(time);
				}
				return false;
			};
	},
	/** 勋章 */    
	BPassExp(4, R.strings.doubleGetBPassExp, R.strings.doubleGetInfoBPassExp, "images/ui/actives/dget/lingpai-shuangbei-tishi.png",//
		"images/ui/actives/dget/jiangzhang-shuangbei-rukou.png", BuffItemType.BPassDoubleGet){
			@Override
			public boolean isActiveValid(long time) {
				if (!ActiveBPassLvM.isActiveInProgress()) return false;
				return super.isActiveValid(time);
			};
	},
	/** 锤子 */    
	EggHammer(5, R.strings.doubleGetEggHammer, R.strings.doubleGetInfoEggHammer, "images/ui/actives/dget/egg-chuizi-shuangbei.png",//
		"images/ui/actives/dget/egg-chuizishuangbei-rukou.png", null){
			@Override
			public boolean isActiveValid(long time) {
				// EggHammer has no buff item, so getCurrentMult depends on this check alone.
				if (!ActiveEggM.isActiveInProgressGetHammerValid()) return false;
				return super.isActiveValid(time);
			};
	},
	/** 全局 */    
	AllType(99, R.strings.doubleGetAllType, R.strings.doubleGetInfoAllType, "images/ui/actives/dget/all-shuangbei-tishi.png",//
		"images/ui/actives/dget/card2-shuangbei-rukou.png", BuffItemType.AllDoubleGet),
	;
	/** 类型id */    
	private final int typeId;
	/**
	 * Shared singleton; each constant reads and writes only its own slot, keyed by typeId.
	 */
	private final DoubleGetM dgM;
	private final String title,infoTxt;
	/** 解锁图片路径 */
	private final String picPath;
	private final String btnIcon;
	private final BuffItemType buffItem;
	/**
	 * Window in server ms. Both stay 0 until updateNetConfig runs, and then no time satisfies
	 * time>=0 and time<0, so isActiveValid is false.
	 */
	private long startTime, endTime;
	DoubleActiveType(int type, String title, String infoTxt, String picPath, String btnIcon, BuffItemType buff) {
		typeId = type;
		dgM = DoubleGetM.getInstance();
		this.title = title;
		this.infoTxt = infoTxt;
		this.picPath = picPath;
		this.btnIcon = btnIcon;
		this.buffItem = buff;
	}
	/** 取翻倍倍数样式 */
	public static Image getMultSign(int multi) {
		// Multiplier 2 uses the unnumbered icon; for example, 3 loads fanbei-tubiao3.png.
		if (multi == 2) return UIUtils.getImage("images/ui/actives/dget/fanbei-tubiao.png");
		return UIUtils.getImage(StringUtil.format("images/ui/actives/dget/fanbei-tubiao%d.png", multi));
	}
	/** 取全局翻倍倍数样式 */
	public static Image getMultTxtAllDouble(int multi) {
		return UIUtils.getImage(StringUtil.format("images/ui/actives/dget/ks-quanju-%d.png", multi));
	}
	public static void updatePopUp(IFlowStepHandler handler, Stage stage) {
		long serverTime = ServerTimeMgr.getServerTime();
		for (DoubleActiveType type : values()) {
			if (type.isNeedPopStart(serverTime)) {
				handler.addToFlowNoRepeat(new PopStepDoubleGet(stage, type));
			}
		}
	}
	@Override
	public int getActiveId() {
		// Persisted id of the last applied config, compared in updateNetConfig to detect a new
		// campaign.
		return dgM.sdActiveIdOf.get(typeId);
	}
	public boolean isActiveStartHinted() {
		return dgM.sdStartHintedOf.get(typeId);
	}
	@Override
	public long getActiveStartTime() {
		return startTime;
	}
	/** 活动结束时间ms */    
	@Override
	public long getActiveEndTime() {
		return endTime;
	}
	@Override
	public String getActiveUploadName() {
		// Example: Clover gives DGET_3. The dialog name is also built from this value.
		return "DGET_"+typeId;
	}
	/** 活动启动弹窗解锁图片 */
	public String getStartHintPic() {
		return picPath;
	}
	/** 取弹窗标题 */    
	public String getTitle() {
		return MainGame.instance.getString(title);
	}
	/** 取弹窗内容 */
	public String getInfoTxt() {
		return MainGame.instance.getString(infoTxt);
	}
	/** 取入口按钮图标 */
	public String getBtnIcon() {
		return btnIcon;
	}
	public BuffItemType getBuffItem() {
		return buffItem;
	}
	/** 是不是需要弹窗提示 */
	public boolean isNeedPopStart(long serverTime) {
		return isActiveValid(serverTime) && !isActiveStartHinted();
	}
	/** 关卡标识中是不是要显示翻倍 */
	public boolean isNeedShowLevelMult(Level level) {
		if(!isActiveValid(ServerTimeMgr.getServerTime())) return false;
		// Only main or champion levels with fewer than one star show the multiplier.
		return (level.isMainLevel()||level.isChampionLevel()) && level.getStar()<1;
	}
	/** 取当前真实生效的翻倍 */
	public int getCurrentMult(long serverTime) {
		boolean isBuffItemValid = (buffItem!=null) && buffItem.isValidTime(serverTime);
		// Example: if Clover's buff is still valid after its window closed, the result is 2, or 3
		// for VIP; with neither valid, the result is 1.
		return isActiveValid(serverTime)||isBuffItemValid ? getMultCheckVip() : 1;
	}
	/** 根据vip取翻倍数值 */
	public int getMultCheckVip() {
		return VipM.isVIP() ? 3 : 2;
	}
	public boolean isActiveValid(long time) {
		if (!ServerTimeMgr.isServerTimeOkay()) return false;
		// Start is inclusive and end is exclusive, so a time equal to endTime is already inactive.
		return time>=startTime&&time<endTime;
	}
	public void updateNetConfig(String cfg) {
		// A null or empty config leaves the previous window and id untouched.
		if (cfg == null || cfg.isEmpty()) return;
		String[] part = cfg.split(",");
		// Fields are read by position: id first, then start and end in ms.
		int id = CU.getInt(part, 0, 0);
		startTime = CU.getLong(part, 1, 0);
		endTime = CU.getLong(part, 2, 0);
		// A new id marks a new campaign. The hint flag is cleared and the id is stored, both saved
		// by one flush, so isNeedPopStart can fire again. The same id keeps an earlier hint.
		if (getActiveId()!=id) {
			dgM.sdStartHintedOf.set(typeId, false);
			dgM.sdActiveIdOf.set(typeId, id).flush();
		}
		LLU.v("DoubleActiveType", "双倍领取更新 类型[", typeId,"] id[", id,"] ST[",  UU.timeFormat(startTime), "] ET[", UU.timeFormat(endTime),"]");	
	}
	@Override
	public boolean isNeedShowRedPoint() {
		return false;
	}
	@Override
	public boolean isStartHinted() {
		return dgM.sdStartHintedOf.get(typeId);
	}
	@Override
	public void setStartHinted() {
		dgM.sdStartHintedOf.set(typeId, true).flush();
	}
}
