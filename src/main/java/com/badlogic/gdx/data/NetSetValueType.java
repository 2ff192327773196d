/*
 * Pairs each value kind with a short key text. of finds a kind by linear scan of values() and
 * returns None for an unknown key, including null, since equals(null) is false.
 */
package com.badlogic.gdx.data;

public enum NetSetValueType {
    None(""),
    Coin("C"),
    Honor("H"),
    Item("I"),
    VipEndTime("VE"),
    UserBuyer("UB"),
    UserCost("UC"),
    UserUUID("UUD"),
    UserNameString("UN"),
    Level("L"),
    LevelString("SL"),
    ToolString("ST"),

    KVInt("KVI"),
    KVLong("KVL"),
    KVBool("KVB"),
    KVStr("KVS"),
    KVPFBool("KVPFB"),
    KVPFInt("KVPFI"),
    KVPFLong("KVPFL"),
    KVPFStr("KVPFS"),
    KVPFFloat("KVPFF"),
    MAIL("MAIL"),
    ;
    private String setKey;

    NetSetValueType(String kk) {
        setKey = kk;
    }

    public static NetSetValueType of(String kk) {
        for (NetSetValueType type : values()) {
            if (type.setKey.equals(kk)) {
                return type;
            }
        }
        return None;
    }

    public String getSetKey() {
        return setKey;
    }
}
