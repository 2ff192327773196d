/*
 * Holds one mail as Gson maps it by short keys. Its reward list and an optional function call are
 * kept as strings and decoded on demand. Rewards live in the serialized string, and getRewardDatas
 * parses the transient rewardDatas list from it lazily; setRewardStr rebuilds that list at once.
 * Both setRewardsSaveStr overloads go the other way, filling the list and re-encoding the string.
 * getFuncType and getFuncParams decode appendData through MailFuncType on their first call and
 * cache the result in two transient fields. isClaimable combines the claimed flag with whether the
 * reward string is non-empty.
 */
package com.badlogic.gdx.mail;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;

import com.google.gson.annotations.SerializedName;

import com.badlogic.gdx.util.StringUtil;

import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.mail.func.MailFuncType;

public class MailData {
    @SerializedName("id")
    public int mailId;
    // Read-Unread
    @SerializedName("ir")
    public boolean isReaded;
    // Received-Claimed
    @SerializedName("rds")
    public boolean isClaimed;
    // Delete
    @SerializedName("del")
    public boolean isDeleted;

    @SerializedName("mt")
    public int mailType;

    @SerializedName("t")
    public String title = "";
    @SerializedName("c")
    public String content = "";
    @SerializedName("r")
    private String rewards = "";
    /**
     * Parsed from rewards and null until first needed. Because it is transient, a freshly
     * deserialized mail parses it again on first use.
     */
    private transient Array<RewardData> rewardDatas;
    @SerializedName("ad")
    public String appendData;
    /**
     * Stays null when appendData is empty or cannot be decoded; in that case funcParams becomes an
     * empty array.
     */
    private transient MailFuncType funcType;
    /**
     * Null means appendData has not been decoded yet, and checkInitFuncType uses that to decode
     * only once.
     */
    private transient Object[] funcParams;

    @SerializedName("st")
    public long sendTime;

    public MailData() {
    }

    @Override
    public String toString() {
        return "{" + "id[" + mailId + "][" + mailType + "] t[" + title + "] c[" + content + "] r[" + rewards + "] st[" + sendTime + "]}";
    }

    public Array<RewardData> getRewardDatas() {
        if (this.rewardDatas == null) {
            this.updateRewardData();
        }

        // Hands back a new Array so callers cannot change the cached list; edits must go through
        // setRewardsSaveStr or setRewardStr.
        return new Array<>(this.rewardDatas);
    }

    public void setRewardStr(String rewardStr) {
        this.rewards = rewardStr;
        // Reparses at once, so an invalid string is blanked here rather than on the next read.
        this.updateRewardData();
    }

    public String getRewardStr() {
        return this.rewards;
    }

    public void setRewardsSaveStr(Array<RewardData> values) {
        // getRewardDatas() returns a copy; it is called to make sure the list exists
        this.getRewardDatas();
        this.rewardDatas.clear();
        if (values != null && values.size >= 1) {
            // Each non-null entry is written as parse char, param, comma and count, with entries
            // joined by semicolons. For example, param 12 count 3 and param 7 count 1, for a type
            // whose char is c, give c12,3;c7,1, the form parseMailReward reads back.
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < values.size; ++i) {
                if (values.get(i) != null) {
                    RewardData data = values.get(i);
                    builder.append(data.type.getParseChar());
                    builder.append(data.param);
                    builder.append(',');
                    builder.append(data.count);
                    if (i < values.size - 1) {
                        builder.append(';');
                    }

                    // The cached list holds the given objects themselves, so it stays in step with
                    // the string just built.
                    this.rewardDatas.add(data);
                }
            }

            this.rewards = builder.toString();
        } else {
            // Null or empty input clears both the list and the string.
            this.rewards = "";
        }
    }

    public void setRewardsSaveStr(RewardData... values) {
        // getRewardDatas() returns a copy; it is called to make sure the list exists
        this.getRewardDatas();
        this.rewardDatas.clear();
        // Same encoding as the Array overload, for varargs; a call with no arguments gives an
        // empty array and clears the rewards.
        if (values != null && values.length >= 1) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < values.length; ++i) {
                if (values[i] != null) {
                    RewardData data = values[i];
                    builder.append(data.type.getParseChar());
                    builder.append(data.param);
                    builder.append(',');
                    builder.append(data.count);
                    if (i < values.length - 1) {
                        builder.append(';');
                    }

                    this.rewardDatas.add(data);
                }
            }

            this.rewards = builder.toString();
        } else {
            this.rewards = "";
        }
    }

    public boolean isClaimable() {
        if (this.isClaimed) {
            return false;
        } else {
            // Checks the raw string rather than the parsed list; the string is blanked only once a
            // parse finds no valid entry.
            return this.rewards != null && !this.rewards.isEmpty();
        }
    }

    public Object[] getFuncParams() {
        this.checkInitFuncType();
        return this.funcParams;
    }

    public MailFuncType getFuncType() {
        this.checkInitFuncType();
        return this.funcType;
    }

    private void checkInitFuncType() {
        // The failure cases store an empty array so decoding runs at most once per instance;
        // funcType is set only when typeOf and paramsDecode both return non-null.
        if (this.funcParams == null) {
            if (this.appendData != null && !this.appendData.isEmpty()) {
                MailFuncType type = MailFuncType.typeOf(this.appendData);
                if (type != null && (this.funcParams = type.paramsDecode(this.appendData)) != null) {
                    this.funcType = type;
                } else {
                    this.funcParams = new Object[0];
                }
            } else {
                this.funcParams = new Object[0];
            }
        }
    }

    private static Array<RewardData> parseMailReward(String rewardStr) {
        Array<RewardData> rewardDatas = new Array<RewardData>();
        // Null or empty input gives an empty list.
        if (rewardStr != null && !rewardStr.isEmpty()) {
            String[] rewards = rewardStr.split(";");

            for (String reward : rewards) {
                try {
                    String[] itemDatas = reward.split(",");
                    // An entry needs a type-and-param part and an amount part; anything shorter is
                    // skipped silently.
                    if (itemDatas.length > 1) {
                        // The first character picks the type, and the whole first part goes to
                        // parseParam. An empty first part makes charAt throw, and the catch below
                        // turns that into a skipped entry.
                        RewardType type = RewardType.parseType(itemDatas[0].charAt(0));
                        if (type != RewardType.NONE) {
                            int id = type.parseParam(itemDatas[0]);
                            if (type.isParamValid(id)) {
                                // A non-numeric amount becomes 0 and, like any amount under 1,
                                // drops the entry.
                                int amount = StringUtil.convertInt(itemDatas[1], 0);
                                if (amount >= 1) {
                                    rewardDatas.add(new RewardData(type, amount, id));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // One bad entry is printed and skipped so the rest of the string still parses.
                    e.printStackTrace();
                }
            }
        }

        return rewardDatas;
    }

    private void updateRewardData() {
        this.rewardDatas = parseMailReward(this.rewards);
        // Blanking the string keeps isClaimable false for a mail whose rewards are all invalid.
        if (this.rewardDatas.isEmpty()) {
            this.rewards = "";
        }
    }
}
