/*
 * Picks at most one running activity part for each group of mutually exclusive activities, and
 * remembers in preferences which part was chosen last. Parts enter per-group lists through
 * registActiveGroupPart. groupPartActiveCheckStart then passes each non-empty list to
 * groupPartStart and afterwards starts the local checks of three other activity managers.
 * Selection keeps the stored part while it is not over done; otherwise it takes the first other
 * part in registration order that proves valid and saves that part's ID. In debug builds every
 * part is initialised and group limits are ignored.
 */
package com.badlogic.gdx.activesapi.activegroup;

import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.CooYoGame;
import unnamed.IntCounterPref;
import unnamed.Logger2;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/**活动组,相同组分属不同活动,互斥起,每次互斥回拉上次结束的组分活动*/
public class ActiveGroupSets {

	private static final String TAG = "活动配置_活动组检测更新";

	private static ActiveGroupSets instance;
	/**
	 * Holds one list of parts per group, in registration order; that order sets the priority when
	 * a replacement part is chosen.
	 */
	final Map<ActiveGroupType, Array> groupMaps = new HashMap<ActiveGroupType, Array>();

	/**组分活动结束后的再次检测时限*/
	public static final long END_COLDDELAY = 30 * 1000;
	final Preferences saveFile = ActivesAPIM.saveFileActiveData2();
	/**
	 * Holds, per group ordinal, the part ID chosen last; a value of 0 or below means no part was
	 * chosen.
	 */
	final IntCounterPref sdTypeOfLastValidActiveTypeID;

	private ActiveGroupSets(){
		this.sdTypeOfLastValidActiveTypeID = new IntCounterPref(saveFile, "AGS_T%s_LastID");
	}

	private void _groupPartActiveCheckInitLocal() {
	}

	private void _groupPartActiveCheckStart() {

		final Map<ActiveGroupType, Array> groupMaps = this.groupMaps;

		for(final Map.Entry<ActiveGroupType, Array> e: groupMaps.entrySet()){

			final Array value = e.getValue();
			// A group can map to null or an empty list, and such groups are skipped.
			if(value==null || value.isEmpty())
				continue;

			{
				final ActiveGroupType key = e.getKey();
				groupPartStart(key, value);
			}

		}

		//本地活动检测
		Logger2.log(TAG, new Object[]{"本地活动类型检测.."}, 0);

		// These local checks run only after every group has been processed.
		TreasureGiftLevelM.checkStartLocalActive();
		TreasureGiftStarM.checkStartLocalActive();
		ActiveMThreeBox.checkStartLocalActive();
	}

	private void _registActiveGroupPart(IActiveGroupPart part) {
		final Array arr = getGroupArray(part.getActiveGroupType());
		// Uses an identity check, so registering the same instance twice adds it once, but two
		// distinct instances with the same ID are both added.
		if(!arr.contains(part, true))
			arr.add(part);
	}

	private Array getActiveGroupPartArrOfNoActiveTypePart(int typeID, Array arr)
	{

		final Array v = new Array(true, arr.size);
		for (int i = 0; i < arr.size; i++)
		{
			final IActiveGroupPart activeGroupPart = (IActiveGroupPart) arr.get(i);
			// When typeID is 0 (nothing stored) and every part ID is positive, nothing is filtered
			// out and all parts remain candidates.
			if(activeGroupPart.getActiveGroupTypePartID()!=typeID)
				v.add(activeGroupPart);
		}

		return v;
	}
	private IActiveGroupPart getActiveGroupPartOfActiveTypePart(int sdTypeID, Array arr)
	{

		// Returns the first part with a matching ID in registration order, or null when none
		// matches.
		for (int i = 0; i < arr.size; i++){
			final IActiveGroupPart activeGroupPart = (IActiveGroupPart) arr.get(i);
			if(activeGroupPart.getActiveGroupTypePartID()==sdTypeID)
				return activeGroupPart;
		}

		return null;
	}

	private Array getGroupArray(ActiveGroupType groupType) {

		final Map<ActiveGroupType, Array> groupMaps = this.groupMaps;

		Array arr = groupMaps.get(groupType);
		// Creates each group's list on first use, so registration needs no setup step.
		if(arr==null){
			arr = new Array();
			groupMaps.put(groupType, arr);
		}
		return arr;
	}

	public static void groupPartActiveCheckInitLocal() {
		getInstance()._groupPartActiveCheckInitLocal();
	}

	/**所有组内活动选中与检测初始化**/
	public static void groupPartActiveCheckStart() {
		getInstance()._groupPartActiveCheckStart();
	}

	/**
	 * 活动组选中与延迟数据检测初始化
	 * @param actives 同一组[活动类型]的活动
	 * */
	private void groupPartStart(ActiveGroupType groupType
			, Array actives) {

		if(CooYoGame.is_debug){
			final ArrayIterator it = actives.iterator();
			while(it.hasNext()){
				final IActiveGroupPart p = (IActiveGroupPart) it.next();
				// Each part is wrapped in its own try block, so one part that throws does not stop
				// the others from initialising.
				try {
					p.initLocalData();
					p.updateNetDataToLocalAndInitActiveData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Logger2.log(TAG, new Object[]{"活动组 - DEBUG 模式不考虑组限制."}, 0);
			return;
		}

		final Array arr = actives;
		final long nowTime = TimeUtil.now();

		final int sdTypeID_lastActive = sdTypeOfLastValidActiveTypeID.get(groupType.ordinal());

		Logger2.log(TAG, new Object[]{"组活动开启,检测类型[", groupType, "],上次活动类型ID["
				,sdTypeID_lastActive, "]"}, 0);

		//上一次选中的活动检测,帮助数据更新
		IActiveGroupPart activeGroupPartOfTypePart = null;

		do {

			if (sdTypeID_lastActive>0) {

				activeGroupPartOfTypePart = getActiveGroupPartOfActiveTypePart(sdTypeID_lastActive, arr);

				if (activeGroupPartOfTypePart != null) {
					/* 尝试找回上一次活动[检测上次活动是否结束] */
					Logger2.log(TAG, new Object[]{"优先初始化上次活动"}, 0);

					// A part is kept when it is not over done, which covers both a part still
					// running and one that ended within the last 30 s; the kept part is refreshed
					// from the network.
					if (!isActiveOverDone(activeGroupPartOfTypePart, nowTime)) 
					{
						Logger2.log(TAG, new Object[]{"上次活动已初始化 isEnd[", activeGroupPartOfTypePart.isCurrentActiveEnded(nowTime),  "] endTime["
								, UiUtils.formatDate(activeGroupPartOfTypePart.getLastActiveEndHintTime()),"],检测更新网络数据"}, 0);

						/* 上次活动未结束，初始化上次活动，并更新数据 */
						activeGroupPartOfTypePart.updateNetDataToLocalAndInitActiveData();
						return;
					} 
					else{

						// The part looked over done, so its local data is reloaded and tested
						// again; if it now proves valid, it is kept without a network refresh.
						activeGroupPartOfTypePart.initLocalData();

						if(!isActiveOverDone(activeGroupPartOfTypePart, nowTime))
						{
							Logger2.log(TAG, new Object[]{"上次活动初始化结束,活动未结束 isEnd["
									, activeGroupPartOfTypePart.isCurrentActiveEnded(nowTime)
									, "]  endTime[", UiUtils.formatDate(activeGroupPartOfTypePart.getLastActiveEndHintTime()),"],继续使用上次活动"}, 0);

							return;
						}

						/* 上次活动结束，需过滤移除上次的活动，从其它组分活动中挑选 */
					}	
				}
			}
		} while (false);

		/* 上次无活动或上次的活动已结束,从该组其它活动中选取有效活动 */

		final Array ar_left = getActiveGroupPartArrOfNoActiveTypePart(sdTypeID_lastActive, arr);
		Logger2.log(TAG, new Object[]{"上次活动结束,选择该组其它活动 size[",
				ar_left.size, "]"}, 0);

		// The first remaining part that is valid wins. A part that is over done after local init
		// gets one network refresh before it is skipped.
		if(!ar_left.isEmpty())
			for(int i  =0;i<ar_left.size;i++){

				final IActiveGroupPart part_left = (IActiveGroupPart) ar_left.get(i);
				part_left.initLocalData();
				if(isActiveOverDone(part_left, nowTime)){
					// 本地数据已结束时更新网络数据,仍结束则跳过
					part_left.updateNetDataToLocalAndInitActiveData();
					if(isActiveOverDone(part_left, nowTime))
						continue;
				}

				// Saves the winner's ID under this group's ordinal, so the next start tries this
				// part first.
				sdTypeOfLastValidActiveTypeID
				.set(part_left.getActiveGroupTypePartID(), groupType.ordinal())
				.save();

				Logger2.log(TAG, new Object[]{"该组其它活动激活 活动类型ID["
						, part_left.getActiveGroupTypePartID(), "]"}, 0);

				return;
			}

		// No other part was valid, so only the previous part, if one was found, is refreshed from
		// the network; no new ID is saved.
		Logger2.log(TAG, new Object[]{"该组其它活动无有效活动,检测上次类型活动数据."}, 0);

		/* 该组其它活动无有效活动,检测上次类型活动数据 */

		if(activeGroupPartOfTypePart!=null){
			Logger2.log(TAG, new Object[]{"上次类型活动数据 更新>"}, 0);

			activeGroupPartOfTypePart.updateNetDataToLocalAndInitActiveData();
		}else{
			Logger2.log(TAG, new Object[]{"上次类型活动亦无效,该组无有效活动."}, 0);
		}
	}

	private static ActiveGroupSets getInstance() {

		// The instance is created lazily on the first static call.
		if(instance==null)
			instance = new ActiveGroupSets();

		return instance;
	}

	private boolean isActiveOverDone(IActiveGroupPart activeGroupPartOfTypePart,
			final long nowTime) {

		// Both conditions must hold, so a part that has not ended is never over done. Example: end
		// hint 10000, now 50000, a gap of 40000 > 30000, so the part is over done; at now 35000
		// the gap is 25000 and the part is not.
		return activeGroupPartOfTypePart.isCurrentActiveEnded(nowTime) 
				&& nowTime - activeGroupPartOfTypePart.getLastActiveEndHintTime()>END_COLDDELAY;
	}

	public static void registActiveGroupPart(IActiveGroupPart p) {
		getInstance()._registActiveGroupPart(p);
	}

}
