/*
 * Maps each product constant to an identifier string held in sku, fixed at construction. The enum
 * has no reverse lookup, so code holding only an identifier must compare it against each
 * constant's sku. Names and strings do not follow one pattern, e.g. christmasGift999 and
 * christmasGift499 use differently shaped strings.
 */
package com.badlogic.gdx.data;

public enum EnumSKU {
    shopCoin099("mb_buyitem099"),
    shopCoin199iOS("mb_buyitemios199"),
    shopCoin199("mb_buyitem199"),
    shopCoin799("mb_buyitem799"),
    shopCoin1499("mb_buyitem1499"),
    shopCoin2499("mb_buyitem2499"),
    shopCoin3999("mb_buyitem3999"),
    shopCoin7999("mb_buyitem7999"),

    shopSuperSell999iOS("mb_supersale_999"),
    shopSuperSell299("mb_supersale299"),
    shopSuperSell499("mb_supersale499"),
    shopSuperSell999("mb_supersale999"),
    shopSuperSell1999("mb_supersale1999"),
    shopSuperSell2999("mb_supersale2999"),
    shopSuperSell4999("mb_supersale4999"),

    shopGift399("mb_giftitem399"),
    shopGift999("mb_giftitem999"),
    shopGift1999("mb_giftitem1999"),
    shopGift2999("mb_giftitem2999"),
    shopGift4999("mb_giftitem4999"),
    shopGift9999("mb_giftitem9999"),
    defaultBattlePass1499("mb_token1499"),
    defaultBattlePass499("mb_token499"),
    defaultBattlePass999("mb_token999"),

    pigbank299("mb_bank299"),
    pigbank499("mb_bank499"),

    goldtik499("mb_goldtik499"),
    cbtgift799("mb_cbtgift_799"),
    cbtgift1499("mb_cbtgift_1499"),
    cbtgift2999("mb_cbtgift_2999"),

    christmasGift499("mb_christitem_499"),
    christmasGift999("mb_cmas_gift999"),
    beginnerGift199("mb_giftitem199"),
    vip799("mb_vip799"),

    stepGift199("mb_stepgift_199"),
    stepGift399("mb_stepgift_399"),
    stepGift799("mb_stepgift_799"),
    stepGift1499("mb_stepgift_1499"),
    stepGift2499("mb_stepgift_2499"),
    stepGift4999("mb_stepgift_4999"),

    ExchangeLocalGift999("mb_excgift_999"),
    ExchangeLocalGift1999("mb_excgift_1999"),
    christmasSellGift999("mb_cmaxsell_999"),
    christmasSellGift2999("mb_cmaxsell_2999"),
    christmasSellGift2999IOS("mb_ioscmaxsell_2999"),

    /**
     * The lone semicolon ends the constant list, so new constants go above it, each followed by a
     * comma.
     */
    ;
    /**
     * Identifier text used instead of the enum name; set once per constant, and no two constants
     * here share one.
     */
    public final String sku;

    EnumSKU(String v) {
        sku = v;
    }
}
