/*
 * Player profile backed by a preference store. Getters read the store on each call, while setters
 * write through it and commit immediately. The head picture and uuid are cached in fields and
 * created on first access when missing, and tool counts move in and out as a comma-separated list
 * ordered by toolNames.
 */
package unnamed;

import java.util.UUID;

public final class PlayerData {
   /**
    * The array order fixes both the position of each count in the serialized tools string and the
    * key suffix "tools_<name>".
    */
   public static final String[] toolNames = new String[]{"meteorite", "bomb", "lightning", "rainbowball", "arrow", "back", "slow", "stop", "revive", "score20", "VX3v4hBq", "gsrocket", "gsbomb"};
   public static boolean initialized = false;
   public String uuid;
   public String avatar;
   public String token;
   public String defaultName;
   public int headPic;
   public int gold;
   public int level;
   public int score;
   public int stars;
   public String ownNameCache;
   public SaveFile store;

   public final void addCost(int amount) {
      SaveFile prefs = this.store;
      // A read-modify-write: it adds to the stored total and commits, so amount may be negative.
      int newCost = this.getCost() + amount;
      ((PreferencesEditor)prefs).putInt(newCost, "cost");
      ((PreferencesEditor)prefs).commit();
   }

   public final int getCost() {
      return ((PreferencesEditor)this.store).prefs.getInt("cost", 0);
   }


   /**
    * A positive cached value skips the store. When the store has none, a random picture from 1 to
    * 16 is chosen and persisted, so later calls return the same one.
    */
   public final int getHeadPic() {
      if (this.headPic > 0) {
         return this.headPic;
      } else {
         this.headPic = ((PreferencesEditor)this.store).prefs.getInt("headPic", 0);
         if (this.headPic <= 0) {
            this.headPic = MathUtil.randomRange(1, 16);
            this.setHeadPic(this.headPic);
         }

         return this.headPic;
      }
   }
   public final String getOwnName() {
      return ((PreferencesEditor)this.store).prefs.getString("ownName", "");
   }
   public final String getPlayerName() {
      // Falls back to "Player" when both the own name and defaultName are null or empty.
      return this.getDisplayName() != null && this.getDisplayName().length() != 0 ? this.getDisplayName() : "Player";
   }
   public final String getDisplayName() {
      return this.getOwnName() != null && this.getOwnName().length() > 0 ? this.getOwnName() : this.defaultName;
   }

   public final String getToolsSerialized() {
      String result = "";

      // The first twelve counts pass through StringUtil.append with a comma argument. The
      // thirteenth is appended after the loop with no trailing separator.
      for(int index = 0; index < 12; ++index) {
         result = StringUtil.append(((PreferencesEditor)this.store).prefs.getInt("tools_" + toolNames[index], 0), result, ",");
      }

      StringBuilder builder = new StringBuilder(result);
      String key = "tools_" + toolNames[12];
      return builder.append(((PreferencesEditor)this.store).prefs.getInt(key, 0)).toString();
   }

   public final String getUuid() {
      PreferencesEditor store = (PreferencesEditor)this.store;
      if (!store.prefs.contains("uuid")) {
         // A missing or empty stored uuid is replaced by a random UUID with its dashes removed (32
         // hex characters), which is saved before it is returned.
         this.setUuid(UUID.randomUUID().toString().replace("-", ""));
      } else {
         this.uuid = store.prefs.getString("uuid", "");
         if (this.uuid.length() == 0) {
            this.setUuid(UUID.randomUUID().toString().replace("-", ""));
         }
      }

      if (!initialized) {
         initialized = true;
      }

      return this.uuid;
   }

   public final boolean isBuyer() {
      return ((PreferencesEditor)this.store).prefs.getBoolean("isBuyer", false);
   }

   public final void setBuyer(boolean buyer) {
      ((PreferencesEditor)this.store).putBoolean("isBuyer", buyer);
      ((PreferencesEditor)this.store).commit();
   }

   public final void setHeadPic(int pic) {
      // Values outside 1..16 are ignored, leaving both the cache and the store unchanged.
      if (pic >= 1 && pic <= 16) {
         this.headPic = pic;
         SaveFile prefs = this.store;
         ((PreferencesEditor)prefs).putInt(pic, "headPic");
         ((PreferencesEditor)prefs).commit();
      }

   }
   public final void setOwnName(String name) {
      // Null or empty names are ignored, so a name that was set earlier is never cleared here.
      if (name != null && name.length() > 0) {
         SaveFile prefs = this.store;
         ((PreferencesEditor)prefs).putString("ownName", name);
         ((PreferencesEditor)prefs).commit();
      }

   }

   public final void setTools(String source) {
      SaveFile store = this.store;
      String[] parts = NumberParser.split(source, ",");
      if (parts != null && parts.length != 0) {
         int[] values = new int[parts.length];
         int index = 0;

         for(index = 0; index < parts.length; ++index) {
            values[index] = NumberParser.parseInt(0, parts[index]);
         }

         // Only positions present in both the input and toolNames are written. For example, "5,2"
         // sets meteorite=5 and bomb=2 and leaves the other counts as they were, and parts beyond
         // the thirteenth are dropped.
         for(index = 0; index < 13; ++index) {
            if (index < values.length) {
               ((PreferencesEditor)store).putInt(values[index], "tools_" + toolNames[index]);
            }
         }

         ((PreferencesEditor)store).commit();
      }

   }

   public final void setUuid(String uuid) {
      this.uuid = uuid;
      SaveFile prefs = this.store;
      ((PreferencesEditor)prefs).putString("uuid", uuid);
      ((PreferencesEditor)prefs).commit();
   }
}
