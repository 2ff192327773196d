package com.badlogic.gdx.mail;

import db.TraceGuard;

import k5.RewardData;
import k5.RewardType;

import ma.SerialKey;

import p8.IntParser;

import q8.ObjectList;

import t6.FuncType;

public class MailData {
    @SerialKey("id")
    public int mailId;
    // Read-Unread
    @SerialKey("ir")
    public boolean isReaded;
    // Received-Claimed
    @SerialKey("rds")
    public boolean isClaimed;
    // Delete
    @SerialKey("del")
    public boolean isDeleted;

    @SerialKey("mt")
    public int mailType;

    @SerialKey("t")
    public String title = "";
    @SerialKey("c")
    public String content = "";
    @SerialKey("r")
    private String rewards = "";
    private transient ObjectList<RewardData> rewardDatas;
    @SerialKey("ad")
    public String appendData;
    private transient FuncType funcType;
    private transient Object[] funcParams;

    @SerialKey("st")
    public long sendTime;

    public MailData() {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
    }

    @Override
    public String toString() {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        return "{" + "id[" + mailId + "][" + mailType + "] t[" + title + "] c[" + content + "] r[" + rewards + "] st[" + sendTime + "]}";
    }

    public ObjectList<RewardData> getRewardDatas() {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        if (this.rewardDatas == null) {
            this.updateRewardData();
        }

        // Returns a copy, so callers cannot change the cached list out from under the rewards
        // string.
        ObjectList objs = new ObjectList(this.rewardDatas);
        return objs;
    }

    public void setRewardStr(String rewardStr) {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        this.rewards = rewardStr;
        this.updateRewardData();
    }

    public String getRewardStr() {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        return this.rewards;
    }

    public void setRewardsSaveStr(ObjectList<RewardData> values) {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        // getRewardDatas() returns a copy; it is called to make sure the list exists
        this.getRewardDatas();
        // The cache is refilled below with the same non-null entries that go into the string, so
        // the two stay in step.
        this.rewardDatas.clear();
        if (values != null && values.size >= 1) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < values.size; ++i) {
                if (values.get(i) != null) {
                    RewardData data = values.get(i);
                    builder.append(data.type.getPrefix());
                    builder.append(data.amount);
                    builder.append(',');
                    builder.append(data.id);
                    if (i < values.size - 1) {
                        builder.append(';');
                    }

                    this.rewardDatas.add(data);
                }
            }

            this.rewards = builder.toString();
        } else {
            // Null or empty input leaves an empty string, which makes isClaimable() return false.
            this.rewards = "";
        }
    }

    public void setRewardsSaveStr(RewardData... values) {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        // getRewardDatas() returns a copy; it is called to make sure the list exists
        this.getRewardDatas();
        this.rewardDatas.clear();
        if (values != null && values.length >= 1) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < values.length; ++i) {
                if (values[i] != null) {
                    RewardData data = values[i];
                    builder.append(data.type.getPrefix());
                    builder.append(data.amount);
                    builder.append(',');
                    builder.append(data.id);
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
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        if (this.isClaimed) {
            return false;
        } else {
            // A blank reward string means nothing to claim. updateRewardData() blanks the string
            // when no entry parses.
            return this.rewards != null && !this.rewards.isEmpty();
        }
    }

    public Object[] getFuncParams() {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        this.checkInitFuncType();
        return this.funcParams;
    }

    public FuncType getFuncType() {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        this.checkInitFuncType();
        return this.funcType;
    }

    /**
     * A non-null funcParams marks parsing as done, so appendData is parsed at most once. On an
     * empty, unknown or unparseable appendData, params become an empty array and funcType stays
     * null.
     */
    private void checkInitFuncType() {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        if (this.funcParams == null) {
            if (this.appendData != null && !this.appendData.isEmpty()) {
                FuncType type = FuncType.parse(this.appendData);
                if (type != null && (this.funcParams = type.parseParams(this.appendData)) != null) {
                    this.funcType = type;
                } else {
                    this.funcParams = new Object[0];
                }
            } else {
                this.funcParams = new Object[0];
            }
        }
    }

    /**
     * Entries are split on ';' and fields on ','. An entry is dropped when it has fewer than two
     * fields, an unknown prefix, an invalid id, or an amount below 1. An unparseable amount
     * defaults to 0, so it is dropped too.
     */
    private static ObjectList<RewardData> parseMailReward(String rewardStr) {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        ObjectList<RewardData> rewardDatas = new ObjectList<RewardData>();
        if (rewardStr != null && !rewardStr.isEmpty()) {
            String[] rewards = rewardStr.split(";");

            for (String reward : rewards) {
                try {
                    String[] itemDatas = reward.split(",");
                    if (itemDatas.length > 1) {
                        RewardType type = RewardType.fromPrefix(itemDatas[0].charAt(0));
                        if (type != RewardType.NONE) {
                            int id = type.parseId(itemDatas[0]);
                            if (type.isValidId(id)) {
                                int amount = IntParser.parseInt(itemDatas[1], 0);
                                if (amount >= 1) {
                                    rewardDatas.add(new RewardData(type, amount, id));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return rewardDatas;
    }

    private void updateRewardData() {
        TraceGuard.trace(TraceGuard.isEnabled() ? 1 : 0);
        // Blanking the string when nothing valid remains keeps isClaimable() from offering an
        // empty reward.
        this.rewardDatas = parseMailReward(this.rewards);
        if (this.rewardDatas.isEmpty()) {
            this.rewards = "";
        }
    }
}
