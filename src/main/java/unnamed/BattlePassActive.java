/*
 * Holds one battle pass event's saved state, with each preference keyed by the event id plus a
 * short tag, and exposes it through the IActiveData accessors. The constructor sets up every
 * preference and then parses two stored config strings: the level list (cumulative experience plus
 * free and VIP rewards) and, from it, the per-level unlock values. Claim flags are stored per
 * level index, so levels, the received flags and unlockLevels all share one indexing. clearSaved
 * erases the named preferences and every per-index claim key for this id in one commit.
 */
package unnamed;

import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.data.RewardData;

import java.util.HashSet;

public final class BattlePassActive implements IActiveData {
   public final BattlePassVipStore endTime;
   public final IntPref expPref;
   public final SaveData levelPref;
   public final IntPref pricePref;
   public final BoolPref vipPref;
   public final BattlePassVipStore startTime;
   public final SaveData lootSettings;
   public final BoolPref startHinted;
   public final int activeId;
   /**
    * Level table built by parseLevelRewards; index i matches the claim flags at index i and
    * unlockLevels slot i.
    */
   public PathOrStatusLine[] levels;
   /**
    * Claim flags looked up by level index; the free and VIP sets are read by isNeedShowRedPoint
    * and toString, and clearSaved erases all four sets by key prefix.
    */
   public final IndexedBoolPreference receivedFree;
   public final IndexedBoolPreference receivedVip;
   public final IndexedBoolPreference receivedFreeUpgrade;
   public final IndexedBoolPreference receivedVipUpgrade;
   public final SaveData upgradeLevelSet;
   /**
    * One value per level, built by parseUnlockLevels with slot 0 forced to 0; it stays null when
    * the upgrade setting is empty or there are no levels.
    */
   public int[] unlockLevels;

   public BattlePassActive(int id, SaveFile pref) {
      this.activeId = id;
      this.expPref = new IntPref(pref, StringUtil.key(this.activeId, "BPE"));
      this.levelPref = new SaveData(pref, StringUtil.key(this.activeId, "BPNM"));
      this.startTime = new BattlePassVipStore(pref, StringUtil.key(this.activeId, "BPST"));
      this.endTime = new BattlePassVipStore(pref, StringUtil.key(this.activeId, "BPET"));
      this.vipPref = new BoolPref(pref, StringUtil.key(this.activeId, "BPBV"));
      this.receivedFree = new IndexedBoolPreference(pref, StringUtil.key(this.activeId, "BPRS", "_%s"));
      this.receivedVip = new IndexedBoolPreference(pref, StringUtil.key(this.activeId, "BPVRS", "_%s"));
      this.receivedFreeUpgrade = new IndexedBoolPreference(pref, StringUtil.key(this.activeId, "BPURS", "_%s"));
      this.receivedVipUpgrade = new IndexedBoolPreference(pref, StringUtil.key(this.activeId, "BPUVRS", "_%s"));
      this.pricePref = new IntPref(pref, StringUtil.key(this.activeId, "BPPRICE"));
      this.lootSettings = new SaveData(pref, StringUtil.key(this.activeId, "BPDLS"));
      this.startHinted = new BoolPref(pref, StringUtil.key(this.activeId, "BPSTHNT"));
      this.parseLevelRewards(this.lootSettings.get(""));
      this.upgradeLevelSet = new SaveData(pref, StringUtil.key(this.activeId, "BPULVSET"));
      // Must run after parseLevelRewards, because parseUnlockLevels sizes its array from levels
      // and only logs when levels is null or empty.
      this.parseUnlockLevels(this.upgradeLevelSet.get(""));
   }

   public final long getActiveEndTime() {
      return this.endTime.get();
   }

   public final int getActiveId() {
      return this.activeId;
   }

   public final long getActiveStartTime() {
      return this.startTime.get();
   }

   public final String getActiveUploadName() {
      return "BATTLPAS";
   }

   public final boolean isNeedShowRedPoint() {
      PathOrStatusLine[] levels = this.levels;
      IntPref expNum = this.expPref;
      // Experience falls back to the preference's own default when nothing is saved.
      int exp = expNum.get(expNum.defaultValue);
      boolean isVip = this.isVip();

      for(int i = 0; i < levels.length; ++i) {
    	 PathOrStatusLine configLv = levels[i];
         // A level counts once its cumulative requirement is met and either its free reward is
         // unclaimed, or the player is VIP and its VIP reward is unclaimed; with levels needing
         // 100 and 300 and 150 exp, only index 0 can qualify.
         if(exp >= configLv.requiredExp && ((RewardData)configLv.reward != null && !this.receivedFree.get(i) || isVip && (RewardData)levels[i].vipReward != null && !this.receivedVip.get(i))) {
            return true;
         }
      }

      return false;
   }

   public final boolean isStartHinted() {
      return this.startHinted.get(false);
   }

   public final void setStartHinted() {
      this.startHinted.set(true).commit();
   }

   public final int getMbPrice() {
      int price = this.pricePref.get(0);
      // A stored price below 1, including an unset 0, falls back to 1499; getSkuId uses the same
      // test, so the price and the SKU stay paired.
      return price < 1?1499:price;
   }

   public final String getSkuId() {
      int price = this.pricePref.get(0);
      return price < 1?"mb_token1499":StringUtil.key(price, "mb_token");
   }

   public final boolean isVip() {
      return this.vipPref.get(false);
   }

   public final void clearSaved() {
	   // Every preference was built on the same SaveFile, so this one editor queues the removals
	   // for all fields before the single commit.
	   PreferencesEditor editor = (PreferencesEditor)this.startTime.store;
      editor.remove(this.expPref.name);
      editor.remove(this.startTime.name);
      editor.remove(this.endTime.name);
      editor.remove(this.vipPref.name);
      editor.remove(this.lootSettings.name);
      editor.remove(this.levelPref.name);
      editor.remove(this.startHinted.name);
      editor.remove(this.upgradeLevelSet.name);
      // Claim flags use one key per level index, so they are found by prefix; the trailing
      // underscore keeps id 5 from matching keys of id 51.
      String receivedFreeSaveName = "BPRS" + this.activeId + "_";
      String receivedVipSaveName = "BPVRS" + this.activeId + "_";
      String receivedFreeUpgradeSaveName = "BPURS" + this.activeId + "_";
      String receivedVipUpgradeSaveName = "BPUVRS" + this.activeId + "_";

      try {
         // Iterates a copy of the key set so the removals cannot disturb the iteration; a failure
         // is printed, and the commit below still applies the removals already queued.
         for (String key : new HashSet<>(editor.prefs.getAll().keySet())) {
            if(key.startsWith(receivedFreeSaveName) || key.startsWith(receivedVipSaveName) || key.startsWith(receivedFreeUpgradeSaveName) || key.startsWith(receivedVipUpgradeSaveName)) {
               editor.remove(key);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      editor.commit();
   }

   public final String toString() {
      // Debug text listing the id, SKU, start and end times, VIP flag, both raw config strings and
      // the per-level claim flags.
      StringBuilder joiner = (new StringBuilder("{id[")).append(this.activeId).append("],\n\t sku[").append(this.getSkuId()).append("],\n\t st[").append(this.startTime.get()).append("],\n\t et[").append(this.endTime.get()).append("],\n\t vip[").append(this.isVip()).append("],\n\t ls[").append(this.lootSettings.get("")).append("],\n\t uls[").append(this.upgradeLevelSet.get("")).append("],\n\t rs[");
      StringBuilder sb = new StringBuilder();

      int i;
      for(i = 0; i < this.levels.length; ++i) {
         sb.append(this.receivedVip.get(Integer.valueOf(i)));
         if(i < this.levels.length - 1) {
            sb.append(',');
         }
      }

      joiner.append(sb.toString()).append("],\n\t vrs[");
      sb = new StringBuilder();

      for(i = 0; i < this.levels.length; ++i) {
         sb.append(this.receivedFree.get(Integer.valueOf(i)));
         if(i < this.levels.length - 1) {
            sb.append(',');
         }
      }

      joiner.append(sb.toString()).append("]}");
      return joiner.toString();
   }

   // Each ';' entry is "exp,reward,vipReward"; required exp accumulates over the levels.
   public final void parseLevelRewards(String levelSet) {
      // A null setting leaves levels as it was.
      if(levelSet != null) {
         String[] levelConfigs = levelSet.split(";");
         this.levels = new PathOrStatusLine[levelConfigs.length];
         int totalExp = 0;

         for(int i = 0; i < levelConfigs.length; ++i) {
            RewardData reward = null;
            RewardData vipReward = null;

            try {
               String[] settings = levelConfigs[i].split(",");
               // Example: "100;50;200" gives required exp 100, 150 and 350.
               totalExp += NumberParser.parseInt(0, settings[0]);
               reward = settings.length > 1?parseReward(settings[1]):null;
               vipReward = settings.length > 2?parseReward(settings[2]):null;
            } catch (Exception e) {
               // A bad entry is logged but still yields a level, holding the exp summed so far and
               // any reward parsed before the failure, so indices stay aligned with the config.
               Logger2.log(":BattlePassData", new Object[]{"!!\u914d\u7f6e\u9519\u8bef:", levelConfigs[i], " // ", i}, 0);
               e.printStackTrace();
            }

            this.levels[i] = new PathOrStatusLine(totalExp, reward, vipReward);
         }

      }
   }

   // Each ';' entry is "count,value" and fills the next count levels with value.
   public final void parseUnlockLevels(String settings) {
      // Needs a non-empty setting and at least one parsed level; otherwise only a log line is
      // written and unlockLevels is left as is.
      if(settings != null && !settings.isEmpty() && this.levels != null && this.levels.length >= 1) {
         String[] secs = settings.split(";");
         this.unlockLevels = new int[this.levels.length];
         int i = 0;

         int level = 0;

         // Stops once every slot is filled; slots no entry reaches keep 0. With four levels,
         // "2,5;3,8" fills [5,5,8,8], and slot 0 is then reset, giving [0,5,8,8].
         while(i < secs.length && level < this.unlockLevels.length) {
            try {
               String[] ex = secs[i].split(",");
               int count = NumberParser.parseInt(0, ex[0]);
               int value = NumberParser.parseInt(0, ex[1]);

               // Both numbers are read before any slot is written, so an entry without a comma is
               // logged and skipped, and the next entry continues at the same slot.
               for(int j = 0; j < count && level < this.unlockLevels.length; ++level) {
                  this.unlockLevels[level] = value;
                  ++j;
               }
            } catch (Exception e) {
               Logger2.log(":BattlePassData", new Object[]{"!!\u7b49\u7ea7\u89e3\u9501\u914d\u7f6e\u9519\u8bef:", secs[i], " // ", Integer.valueOf(i), " SET:", settings}, 0);
               e.printStackTrace();
            }

            ++i;
         }

         // The first level always ends with value 0, whatever the setting says.
         this.unlockLevels[0] = 0;
      } else {
         Logger2.log(":BattlePassData", new Object[]{"\u7b49\u7ea7\u89e3\u9501\u914d\u7f6e\u4e3a\u7a7a\u6216\u8005\u7b49\u7ea7\u914d\u7f6e\u65e0\u6548."}, 0);
      }
   }

   /**
    * Reads a "type_count" token: the first character of the type part picks the RewardType, which
    * parses its pool index from that part. Returns null for a null or empty token, an invalid
    * index or any parse exception.
    */
   public static RewardData parseReward(String settings) {
      if(settings != null && !settings.isEmpty()) {
         try {
            String[] ex = settings.split("_");
            String typeKey = ex[0];
            String cntKey = ex[1];
            RewardType type = RewardType.fromChar(typeKey.charAt(0));
            int poolIndex = type.parseIndex(typeKey);
            if(type.isValid(poolIndex)) {
               return new RewardData(type, NumberParser.parseInt(0, cntKey), poolIndex);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return null;
   }
}
