/*
 * Holds one bundle offer parsed from a comma-separated line. parseBy checks the six header fields,
 * then turns the remaining fields into rewards, and returns null when the line can't form a usable
 * offer. Getters expose the values, and getPicId clamps the picture id.
 */
package com.badlogic.gdx.sell;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Array;

public class SuperSellData {

	public static final Class<SuperSellData> TAG = SuperSellData.class;
	protected int id;
	protected String sku;
	protected int price;
	protected int srcPrice;
	protected String multOffTxt = "";// 打折相关文字描述
	protected int picId;
	protected Array<RewardData> items;

	public static SuperSellData parseBy(String str) {
		String[] split = str.split(",");
		int i = 0;
		// Six header fields plus at least one item field are required, so a line with fewer than 7
		// parts is rejected.
		if (split.length < i + 7) {
			LLU.v(TAG, "#礼包列表 礼包解析配置数量不足[", split.length, "] :", str);
			return null;
		}
		int id = StringUtil.convertInt(split[i++], 0);
		if (id < 1) {
			LLU.v(TAG, "#礼包列表 礼包解析失败，ID[", split[i-1], "]");
			return null;
		}
		String sku = split[i++];
		if (sku.isEmpty()) {
			LLU.v(TAG, "#礼包列表 礼包解析失败，SKU为空");
			return null;
		}
		int price = StringUtil.convertInt(split[i++], 0);
		if (price < 1) {
			LLU.v(TAG, "#礼包列表 礼包解析失败，价格为0 :", split[i-1]);
		}
		int srcPrice = StringUtil.convertInt(split[i++], 0);//原价
		String multOffTxt = split[i++];
		int picId = StringUtil.convertInt(split[i++], 1);

		Array<RewardData> array = new Array<RewardData>();
		// Each item field has the form "<type>_<count>": the first character of the first part
		// picks the type, and the whole first part is parsed into the param. A field is skipped if
		// it has no "_", if the type is NONE, if the param is invalid or if the count is below 1.
		for (int j = i; j < split.length; j++) {
			String s = split[j];
			String[] parts = s.split("_");
			if (parts.length > 1) {
				RewardType type = RewardType.parseType(parts[0].charAt(0));
				if (type != RewardType.NONE) {
					int paramInt = type.parseParam(parts[0]);
					if (type.isParamValid(paramInt)) {
						int count = StringUtil.convertInt(parts[1], 0);
						if (count >= 1) {
							array.add(new RewardData(type, count, paramInt));
						}
					}
				}
			}
		}
		// A line whose item fields all fail is rejected, so a returned offer always has at least
		// one reward.
		if(array.isEmpty()){
			LLU.v(TAG, "#礼包列表 礼包解析失败，道具解析数量为0");
			return null;
		}
		SuperSellData data = new SuperSellData();
		data.id = id;
		data.sku = sku;
		data.price = price;
		data.srcPrice = srcPrice;
		data.multOffTxt = multOffTxt;
		data.picId = picId;
		data.items = array;
		return data;
	}

	public int getId() {
		return id;
	}

	public Array<RewardData> getItems() {
		return items;
	}

	public String getMultOffTxt() {
		return multOffTxt;
	}

	public int getPicId() {
		// Clamps the id to 1..6; for example, 0 gives 1 and 9 gives 6.
		if(1>picId){
			return 1;
		}
		if(6<picId){
			return 6;
		}
		return picId;
	}

	public int getPrice() {
		return price;
	}

	public String getSku() {
		return sku;
	}

	public int getSrcPrice() {
		return srcPrice;
	}

}
