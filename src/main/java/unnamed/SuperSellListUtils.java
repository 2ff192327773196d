/*
 * Keeps one time-limited list of purchasable packages parsed from a text config, together with
 * saved purchase counts for each package id. parseConfig rebuilds the package list in memory and
 * stores the list id, clearing the old purchase counts when the id changes. hasAvailablePackage
 * then answers from that list, its time window and the counts. Both reach the state through
 * getInstance, which binds the app's save file on first use.
 */
package unnamed;

import com.badlogic.gdx.data.RewardData;

import java.util.Set;

public final class SuperSellListUtils {
   /**
    * The window bounds are compared with TimeUtil.getServerTime, inclusively at both ends, in
    * hasAvailablePackage.
    */
   public long startTime;
   public long endTime;
   public SaveFile prefs;
   public IntPref sellListId;
   /**
    * Purchase count per package id, stored under keys from the SLSellListBuy_ pattern that
    * parseConfig deletes when the list changes.
    */
   public IntCounterPref buyCount;
   public ActorList packages;
   public static SuperSellListUtils instance;

   /**
    * The config is split on semicolons into list id, start time, end time, then one entry per
    * package. Each package entry is split on commas into id, sku, price, a fourth field, name,
    * match and then rewards. Fewer than four parts, an id below 1 or a bad window leave the
    * package list empty.
    */
   public static void parseConfig(String config) {
      SuperSellListUtils utils = getInstance();
      ActorList packages = utils.packages;
      // A null or empty config clears the list. Any other config clears it before parsing, so a
      // rejected config never leaves old packages behind.
      if (config != null && !config.isEmpty()) {
         packages.clear();
         String[] stArray = config.split(";");
         // Three parts or fewer mean no package entries; "5;100;200" is rejected.
         if (stArray.length <= 3) {
            Logger2.log(":SuperSellListUtils", new Object[]{"#礼包列表 列表解析数量为空！>", config}, 0);
         } else {
            Logger2.log(":SuperSellListUtils", new Object[]{"#礼包列表 获取列表配置:", config}, 0);
            int listId = NumberParser.parseInt(0, stArray[0]);
            if (listId < 1) {
               Logger2.log(":SuperSellListUtils", new Object[]{"#礼包列表 ID解析失败! :", stArray[0]}, 0);
            } else {
               utils.startTime = NumberParser.parseLong(0L, stArray[1]);
               utils.endTime = NumberParser.parseLong(0L, stArray[2]);
               // The end must be at least 1 and not before the start, so start 100 and end 50 is
               // rejected. The rejected times stay in the fields, but with the list empty
               // hasAvailablePackage returns false.
               if (utils.endTime >= 1L && utils.startTime <= utils.endTime) {
                  IntPref sellListId = utils.sellListId;
                  int oldId = sellListId.get(sellListId.defaultValue);
                  if (oldId > 0 && oldId != listId) {
                     // A new list replaces the old one: drop the purchase counters of the old list
                     PreferencesEditor helper = (PreferencesEditor) utils.prefs;
                     Set<String> set = helper.prefs.getAll().keySet();
                     // The keys are copied out before any removal, so the set being walked is not
                     // the one being changed.
                     ActorList sets = new ActorList(true, set.size());

                     for (String str : set) {
                        sets.add(str);
                     }

                     ActorIterator keys = sets.iterator();

                     while(keys.hasNext()) {
                        String key = (String) keys.next();
                        // This prefix matches the key pattern of buyCount, so every package's
                        // purchase count is reset.
                        if (key.startsWith("SLSellListBuy_")) {
                           helper.remove(key);
                        }
                     }

                     // One commit applies all the removals together.
                     helper.commit();
                  }

                  // The id is written only when it changes, so parsing the same list again keeps
                  // its purchase counts.
                  if (oldId != listId) {
                     sellListId.set(listId).commit();
                  }

                  for(int i = 3; i < stArray.length; ++i) {
                     SellPackage sellListData = null;
                     String pkgConfig = stArray[i];
                     String[] sa = pkgConfig.split(",");
                     // Fewer than seven fields rejects the package, which also means each package
                     // needs at least one reward field.
                     if (sa.length < 7) {
                        Logger2.log(SellPackage.class, new Object[]{"#礼包列表 礼包解析配置数量不足[", sa.length, "] :", pkgConfig}, 0);
                     } else {
                        int id = NumberParser.parseInt(0, sa[0]);
                        if (id < 1) {
                           Logger2.log(SellPackage.class, new Object[]{"#礼包列表 礼包解析失败，ID[", sa[0], "]"}, 0);
                        } else {
                           String sku = sa[1];
                           if (sku.isEmpty()) {
                              Logger2.log(SellPackage.class, new Object[]{"#礼包列表 礼包解析失败，SKU为空"}, 0);
                           } else {
                              int price = NumberParser.parseInt(0, sa[2]);
                              if (price < 1) {
                                 Logger2.log(SellPackage.class, new Object[]{"#礼包列表 礼包解析失败，价格为0 :", sa[2]}, 0);
                              }

                              NumberParser.parseInt(0, sa[3]);
                              String name = sa[4];
                              // Unlike the other numeric fields, which pass 0 as the first
                              // argument, match passes 1.
                              int match = NumberParser.parseInt(1, sa[5]);
                              ActorList rewards = new ActorList();

                              // Remaining entries are rewards written as "<type><index>_<count>"
                              for(int j = 6; j < sa.length; ++j) {
                                 String[] itemConfig = sa[j].split("_");
                                 if (itemConfig.length > 1) {
                                    // Only the first character selects the type, and the rest of
                                    // that part gives the index. NONE types, invalid indexes and
                                    // counts below 1 are dropped without a log.
                                    RewardType type = RewardType.fromChar(itemConfig[0].charAt(0));
                                    if (type != RewardType.NONE) {
                                       int index = type.parseIndex(itemConfig[0]);
                                       if (type.isValidIndex(index)) {
                                          int num = NumberParser.parseInt(0, itemConfig[1]);
                                          if (num >= 1) {
                                             rewards.add(new RewardData(type, num, index));
                                          }
                                       }
                                    }
                                 }
                              }

                              // A package is kept only if at least one of its rewards is valid.
                              if (!rewards.isEmpty()) {
                                 sellListData = new SellPackage();
                                 sellListData.id = id;
                                 sellListData.sku = sku;
                                 sellListData.price = price;
                                 sellListData.name = name;
                                 sellListData.match = match;
                                 sellListData.rewards = rewards;
                              } else {
                                 Logger2.log(SellPackage.class, new Object[]{"#礼包列表 礼包解析失败，道具解析数量为0"}, 0);
                              }
                           }
                        }
                     }

                     // Each rejected package is logged with its position and skipped; the rest of
                     // the list still loads.
                     if (sellListData == null) {
                        Logger2.log(":SuperSellListUtils", new Object[]{"#礼包列表 解析礼包[", i, "]出错!"}, 0);
                     } else {
                        Logger2.log(":SuperSellListUtils", new Object[]{"#礼包列表 增加礼包:", stArray[i]}, 0);
                        packages.add(sellListData);
                     }
                  }

                  if (packages.isEmpty()) {
                     Logger2.log(":SuperSellListUtils", new Object[]{"#礼包列表 无解析成功礼包!"}, 0);
                  }

               } else {
                  Logger2.log(":SuperSellListUtils", new Object[]{"#礼包列表 时间配置错误!! startTime[", utils.startTime, "] endTime[", utils.endTime, "]"}, 0);
               }
            }
         }
      } else {
         Logger2.log(":SuperSellListUtils", new Object[]{"#礼包列表 无配置内容,跳过处理"}, 0);
         packages.clear();
      }
   }

   /**
    * On first use builds the object from the app's save file; later calls return it without
    * reloading the preferences.
    */
   public static SuperSellListUtils getInstance() {
      SuperSellListUtils utils = instance;
      if (utils == null) {
         utils = new SuperSellListUtils();
         SaveFile prefs = App.instance.getSaveFile();
         utils.prefs = prefs;
         utils.sellListId = new IntPref(prefs, "SLSellListID");
         utils.buyCount = new IntCounterPref(prefs, "SLSellListBuy_%s");
         utils.packages = new ActorList();
         instance = utils;
      }

      return utils;
   }

   /**
    * True only while packages exist, server time is known, now lies within start to end inclusive,
    * and some package has a purchase count of 0 or less. With a window of 100 to 200 at time 150,
    * counts 1 and 0 give true, while counts 1 and 1 give false.
    */
   public static boolean hasAvailablePackage() {
      SuperSellListUtils utils = getInstance();
      ActorList packages = utils.packages;
      if (packages.isEmpty()) {
         return false;
      } else if (!TimeUtil.isServerTimeReady()) {
         return false;
      } else {
         long now = TimeUtil.getServerTime();
         if (now < utils.startTime) {
            return false;
         } else if (now > utils.endTime) {
            return false;
         } else {
            for(int i = 0; i < packages.size; ++i) {
               SellPackage data = (SellPackage)packages.get(i);
               int id = data.getId();
               if (getInstance().buyCount.get(id) <= 0) {
                  return true;
               }
            }

            return false;
         }
      }
   }
}
