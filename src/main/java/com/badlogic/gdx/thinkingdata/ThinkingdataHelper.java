/*
 * Static facade that turns game events into property maps and hands them to one shared
 * Thinkingdata implementation. install must register that implementation before any forwarding
 * method runs, because the field starts null and each of those methods dereferences it. The three
 * public pay overloads all funnel into the private pay, which sends an order_event and then
 * records the current time as first_pay_time. lastGameStartTime, firstGameStartTime,
 * setFirstPayTime, finishLevel and both setUserInfo overloads build maps and forward them; the
 * other public methods have empty bodies and send nothing.
 */
package com.badlogic.gdx.thinkingdata;

import java.util.Date;
import java.util.HashMap;

public class ThinkingdataHelper {
	/**
	 * Shared sink for every forwarded event; install replaces it outright, and it is read without
	 * synchronization.
	 */
	private static Thinkingdata thinkingdata;
	/**
	 * Returns the installed instance, or null before install. It gives direct access to interface
	 * methods not wrapped here, such as login or timeEvent.
	 */
	public static Thinkingdata T(){
		return thinkingdata;
	}
	/**
	 * A later call replaces the earlier instance; passing null makes every forwarding method throw
	 * NullPointerException.
	 */
	public static void install(Thinkingdata thinkingdata){
		ThinkingdataHelper.thinkingdata = thinkingdata;
	}
	
	/**
	 * Property keys used in the maps below. Some of the same strings are also written as literals
	 * in pay and setUserInfo, so renaming a key means changing both places.
	 */
	private static final String K_ITEM_ID = "item_id";//道具id
	private static final String K_ITEM_METEORITE = "own_item0";//陨石
	private static final String K_ITEM_BOMB = "own_item1";//炸弹
	private static final String K_ITEM_LIGHTNING = "own_item2";//闪电
	private static final String K_ITEM_RAINBOW = "own_item3";//彩虹
	private static final String K_ITEM_ARROW = "own_item4";//幸运箭
	private static final String K_ITEM_LIFE_TIME = "own_lifetime";//生命
	private static final String K_ITEM_SCORE20 = "own_item9";//20分
	private static final String K_ITEM_LOTTERY = "own_item10";//夺宝券
	private static final String K_BUFF_CHARGE_LAZER_MINUS = "own_buff2";//蓄力波：-N个激光
	private static final String K_BUFF_CHARGE_BOMB_MINUS = "own_buff3";//蓄力波：-N个炸弹
	private static final String K_ITEM_REVIVE = "own_item8";//复活
	private static final String K_ITEM_COIN = "own_coin";//金币
	private static final String K_ORCHARD_WATER = "own_water";//浇水

	private static final String K_ACTIVE_ID = "activity_id";//活动期数

	private static final String K_LEVEL_ID = "stage_id";//关卡
	private static final String K_ROAD_ID = "stage_road";//岔路
	private static final String K_TREE_LV = "tree_lv";//果园树木等级
	private static final String K_SCARAB_LV="ScarabLv";
	private static final String K_APPLE_COUNT = "orchard_apple";//苹果数量
	private static final String K_APPLE_INDEX = "apple_index";//苹果编号

	/**
	 * Out-of-game order: is_ingame is false, and stage, road and activity are all sent as 0.
	 */
	public static void pay(String order_id,int iap_price,String product_id,String order_type,String pay_from){
		pay(order_id, iap_price, product_id, order_type, pay_from,false,0,0,0);
	}
	/**
	 * 订单事件（关卡内）
	 * @param order_id
	 * @param iap_price
	 * @param product_id
	 * @param order_type
	 * @param pay_from
	 */
	public static void pay(String order_id,int iap_price,String product_id,String order_type,String pay_from,int stage_id,int stage_road,int activity_id){
		// Only overload that marks the order as in-game (is_ingame true).
		pay(order_id,iap_price,product_id,order_type,pay_from,true,stage_id,stage_road,activity_id);
	}
	/**
	 * Order tied to an activity but not a stage: is_ingame is false and stage_id and stage_road
	 * are 0.
	 */
	public static void pay(String order_id,int iap_price,String product_id,String order_type,String pay_from,int activity_id){
		pay(order_id, iap_price, product_id, order_type, pay_from, false, 0, 0, activity_id);
	}
	/**
	 * Every key is always present, so out-of-game orders carry zeros instead of omitting keys. For
	 * example, pay("o1", 199, "s", "t", "shop") sends price 199, is_ingame false, stage_id 0,
	 * stage_road 0 and activity_id 0.
	 */
	private static void pay(String order_id,int iap_price,String product_id,String order_type,String pay_from,boolean is_ingame,int stage_id,int stage_road,int activity_id) {
		HashMap<String, Object> map = new HashMap<>();

		map.put("order_id", order_id);
		map.put("price", iap_price);
		map.put("sku", product_id);
		map.put("order_type", order_type);
		map.put("pay_from", pay_from);

		map.put("is_ingame", is_ingame);
		map.put("stage_id", stage_id);
		map.put("stage_road", stage_road);
		map.put("activity_id", activity_id);

		// The order event is sent before the pay time is recorded, so an exception thrown by track
		// skips the first_pay_time update.
		thinkingdata.track("order_event", map);
	
		// Runs on every payment and uses the time of this call, not the order's own time; the
		// property goes through userSetOnce.
		setFirstPayTime(new Date());
	}
	
	/**
	 * 用户开始游戏
	 * @param date
	 */
	public static void lastGameStartTime(Date date){
		HashMap<String, Object> map = new HashMap<>();

		// date must be non-null: it is both formatted here and converted to milliseconds for the
		// timezone offset.
		map.put("last_game_start_time", thinkingdata.getTimeString(date));
		// The offset is computed for the same instant, so it matches the stored start time.
		map.put("time_zone_offset", thinkingdata.getTimezoneOffset(date.getTime()));
		// Uses userSet, unlike the first-start and first-pay setters, which use userSetOnce.
		thinkingdata.userSet(map);
	}
	
	public static void firstGameStartTime(Date date){
		HashMap<String, Object> map = new HashMap<>();
		map.put("first_game_start_time", thinkingdata.getTimeString(date));
		thinkingdata.userSetOnce(map);
	}
	
	public static void setFirstPayTime(Date date){
		HashMap<String, Object> map = new HashMap<>();
		map.put("first_pay_time", thinkingdata.getTimeString(date));
		thinkingdata.userSetOnce(map);
	}
	
	/**
	 * 关卡开始事件
	 * @param stage_id
	 * @param stage_road
	 * @param activity_id 活动期数
	 * @param ScarabLv 圣甲虫等级
	 */
	public static void enterLevel(int stage_id, int stage_road, int activity_id, int ScarabLv){
	}

	/**
	 * 关卡完成事件
	 * 
	 * @param stage_id
	 * @param stage_road
	 * @param activity_id
	 * @param duration 关卡用时
	 * @param stage_result
	 * @param shot_nums
	 * @param stars
	 * @param scores
	 * @param revives
	 * @param open_treaboxs
	 * @param left_balls
	 * @param path1_left_balls
	 * @param path2_left_balls
	 * @param is_first_win
	 * @param win_levels
	 * @param is_apply_propset
	 * @param ScarabLv 圣甲虫等级
	 */
	public static void finishLevel( int stage_id,
			 int stage_road,
			 int activity_id,
			 int ScarabLv,

			 int duration,
			 boolean stage_result,
			 int shot_nums,
			 int stars,
			 int scores,
			 int revives,
			 int open_treaboxs,
			 int left_balls,
			 int path1_left_balls,
			 int path2_left_balls,
			 boolean is_first_win,
			 int win_levels,
			 boolean is_apply_propset
	){
		// Maps each argument to a property of the end_stage event. Stage, road and activity use
		// the K_ keys, whose strings match the keys pay sends.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(K_LEVEL_ID, stage_id);
		map.put(K_ROAD_ID, stage_road);
		map.put(K_ACTIVE_ID, activity_id);
		map.put("duration", duration);
		map.put("stage_result", stage_result);
		map.put("shot_nums", shot_nums);
		map.put("stars", stars);
		map.put("scores", scores);
		map.put("revives", revives);
		map.put("open_treaboxs", open_treaboxs);
		map.put("left_balls", left_balls);
		map.put("path1_left_balls", path1_left_balls);
		map.put("path2_left_balls", path2_left_balls);
		
		map.put("is_first_win", is_first_win);
		
		map.put("win_levels", win_levels);

		map.put("is_apply_propset", is_apply_propset);
		
		// The Scarab level goes under the mixed-case key ScarabLv, unlike the snake_case keys
		// around it.
		map.put(K_SCARAB_LV, ScarabLv);
		
		thinkingdata.track("end_stage", map);

	}


	/**
	 * 设置用户信息
	 * @param max_stem_weed_level 最大关卡
	 * @param coins_amount 金币数量
	 * @param charge_amount 累计充值金额
	 * @param vip_status 会员状态
	 * @param role_power 角色魅力值
	 */

	public static void setUserInfo(int max_stem_weed_level, int coins_amount, int charge_amount, boolean vip_status, int orchard_1tree_lv,
								   int orchardApple, int role_power, int own_item0, int own_item1, int own_item2, int own_item3,
								   int own_item4, int own_item8, int own_item9, int own_item10
			){
		// max_stem_weed_level is stored as max_stage_level. Each own_itemN parameter goes under
		// the K_ constant whose string is own_itemN; for example, own_item8 is stored under
		// K_ITEM_REVIVE.
		HashMap<String, Object> map = new HashMap<>();
		map.put("max_stage_level", max_stem_weed_level);
		map.put("charge_amount", charge_amount);
		map.put("coins_amount", coins_amount);
		map.put("role_power", role_power);
		map.put("vip_status", vip_status);
		map.put("orchard_1tree_lv", orchard_1tree_lv);
		map.put("orchard_apple", orchardApple);
		
		
		map.put(K_ITEM_METEORITE, own_item0);
		map.put(K_ITEM_BOMB, own_item1);
		map.put(K_ITEM_LIGHTNING, own_item2);
		map.put(K_ITEM_RAINBOW, own_item3);
		map.put(K_ITEM_ARROW, own_item4);
		map.put(K_ITEM_REVIVE, own_item8);
		map.put(K_ITEM_SCORE20, own_item9);
		map.put(K_ITEM_LOTTERY, own_item10);
		
		thinkingdata.userSet(map);
	}
	
	/**
	 * Variant in which the extra properties arrive as a ready-made map instead of fixed item
	 * parameters.
	 */
	public static void setUserInfo(int max_stem_weed_level, int coins_amount, int charge_amount, boolean vip_status, int role_power, HashMap<String, Object> info){
		HashMap<String, Object> map = new HashMap<>();
		map.put("max_stage_level", max_stem_weed_level);
		map.put("charge_amount", charge_amount);
		map.put("coins_amount", coins_amount);
		map.put("role_power", role_power);
		map.put("vip_status", vip_status);
		
		// The map is added after the fixed keys, so an entry in info named coins_amount replaces
		// the coins_amount argument. A null info throws NullPointerException.
		map.putAll(info);
		
		thinkingdata.userSet(map);
	}
	
	/**
	 * 购买物品事件
	 * @param item_id 物品ID
	 * @param stage_id 关卡
	 * @param stage_road 路线
	 * @param activity_id 活动id
	 */

	public static void buyItem( int item_id, int stage_id, int stage_road, int activity_id) {
	}
	
	/**
	 * 广告展示事件
	 */
	public static void watchAd( String ad_unit_id, String ad_type, boolean is_successed, boolean is_ingame, int stage_id, int stage_road, int activity_id ) {
	}

	//展示全屏广告
	public static void watchFullScreenAd(String ad_unit_id, boolean is_successed, int stage_id, int stage_road, int activity_id) {
	}

	public static void watchCompanyAd(String ad_unit_id, boolean is_successed, boolean is_loaded, int stage_id, int stage_road, int activity_id) {
	}

	public static void watchVideoAd(String ad_unit_id, boolean is_successed, boolean is_loaded, int stage_id, int stage_road, int activity_id) {
	}

	/**
	 * @param name
	 * @param ad_watch_source 广告来源
	 * @param item_id 道具ID
	 * @param item_num 道具数量
	 * @param extras 其他属性
	 */
	public static void claimReward( String name, String ad_watch_source, int item_id, int item_num, HashMap<String, Object> extras) {
	}
	
	
	/**
	 * 金币事件
	 * @param name 金币来源
	 * @param ad_watch_source 广告来源
	 * @param own_coin 获得金币数量
	 * @param own_water 获得浇水数量
	 */
	public static void claimReward( String name, String ad_watch_source, int own_coin, int own_water, int own_item0,
				int own_item1, int own_item2, int own_item3, int own_item4, int own_item8, int own_item9, int own_item10, int own_lifetime, int own_buff2, int own_buff3,
			int orchard_apple, int orchard_1tree_lv) {
	}

	/**
	 * 弹窗展示事件
	 * @param ui_id
	 * @param ui_type
	 * @param is_redpoint
	 */
	public static void dialogShow( String ui_id, String ui_type, boolean is_redpoint ) {
	}

	public static void dialogHide(String ui_id){
	}

	/**
	 * 道具使用
	 * @param item_id 道具id
	 * @param stage_id 关卡
	 * @param stage_road 岔路
	 * @param activity_id 活动期数
	 */
	public static void useItem( int item_id, int stage_id, int stage_road, int activity_id, boolean is_ingame) {
	}

	public static void revive(int stage_id, int stage_road, int activity_id, String source, int revives) {
	}

	public static void activeJoined(String name, int activity_id) {
	}

	public static void activeFinished(String name, int activity_id) {
	}
	
	public static void nOrchardAppleItemClaim(int apple_index, int type, String name) {
	}

	public static void nOrchardAppleSpeedUp(int apple_index, int type, String name, int cost, int balance) {
	}

	public static void nOrchardAppleSpeedUpAll(int type, int cost, int balance) {
	}

	public static void nOrchardTreeUpgrade(int tree_lv, int cost, int balance) {
	}

	public static void lifeEmptyADClicked(String name ) {
	}


}
