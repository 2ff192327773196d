/*
 * The visual themes for the sale. Each constant supplies its gift-box widget, entry icon,
 * per-offer background and name, and title, plus two page layout paths passed to the constructor.
 * The server configuration picks a theme by a 1-based ID through valueOfId, so the order of the
 * constants defines the IDs.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;

public enum ChristmasSellSkin {
    /**
     * Skin1 has empty page paths. It builds its boxes with SuperSellBoxSkinChristmas, and the
     * button opens DialogChristmasSell for it.
     */
    Skin1("", "") {
        @Override
        public Group createSellGiftBox(ChristmasSellData sellData, String from) {
            return new SuperSellBoxSkinChristmas(sellData, from);
        }

        @Override
        public String getTitle() {
            return R.strings.christmasGift;
        }

        @Override
        public Actor getBtn() {
            return UIUtils.getImage("images/ui/crismas2022/sell/sd-libaorukou.png");
        }

        @Override
        public String getGiftBg(int sell_index) {
            // The offer index fills %d; for example, index 2 gives the image ending
            // "diaopao2.png".
            return StringUtil.format("images/ui/crismas2022/sell/sd-libao-diaopao%d.png", sell_index);
        }

        @Override
        public String getGiftName(int sell_index) {
            // Indexes 1 and 2 have their own names, and any other index falls back to the generic
            // gift name.
            if (sell_index == 1) {
                return R.strings.christmasOffer;
            }
            if (sell_index == 2) {
                return R.strings.christmasTreasure;
            }
            return R.strings.christmasGift;
        }
    },
    Skin2("pages/actives/chrismas_sell/skin2/pageDialogCmasSellSkin2.json",
            "pages/actives/chrismas_sell/skin2/pageGiftBoxCmasSellSkin2.json") {
        @Override
        public Group createSellGiftBox(ChristmasSellData sellData, String from) {
            // Skin2 and Skin3Normal share one box class and pass themselves in, so the box can
            // read that skin's pages and images.
            return new SuperSellBoxSkinChristmasSkin(sellData, from, Skin2);
        }

        @Override
        public Actor getBtn() {
            return UIUtils.getImage("images/ui/crismas2022/sell/skin2/ny-rukouicon.png");
        }

        @Override
        public String getGiftBg(int sell_index) {
            return StringUtil.format("images/ui/crismas2022/sell/skin2/ny-shopdi%d.png", sell_index);
        }

        @Override
        public String getGiftName(int sell_index) {
            // Only index 2 gets the treasure name; every other index gets the offer name.
            if (sell_index == 2) {
                return R.strings.newYearTreasure;
            }
            return R.strings.newYearOffer;
        }

        @Override
        public CharSequence getTitle() {
            return R.strings.happyNewYear;
        }
    },
    Skin3Normal("pages/actives/chrismas_sell/skin3/pageDialogGiftNormal.json",
            "pages/actives/chrismas_sell/skin3/pageGiftBoxNormal.json") {
        @Override
        public Group createSellGiftBox(ChristmasSellData sellData, String from) {
            return new SuperSellBoxSkinChristmasSkin(sellData, from, Skin3Normal);
        }

        @Override
        public Actor getBtn() {
            return UIUtils.getImage("images/ui/crismas2022/sell/skin3/offer-rukouicon.png");
        }

        @Override
        public String getGiftBg(int sell_index) {
            return StringUtil.format("images/ui/crismas2022/sell/skin3/offer-diban%d.png", sell_index);
        }

        @Override
        public String getGiftName(int sell_index) {
            // The same name is returned for every index.
            return R.strings.travalOffer;
        }

        @Override
        public CharSequence getTitle() {
            return R.strings.monthTraval;
        }
    };
    /**
     * Layout page paths for the dialog and for a gift box. They are empty strings for Skin1.
     */
    public final String dialogPage;
    public final String giftPage;

    ChristmasSellSkin(String dialogPage, String giftPage) {
        this.dialogPage = dialogPage;
        this.giftPage = giftPage;
    }

    /**
     * Maps 1 to Skin1, 2 to Skin2 and 3 to Skin3Normal. Zero, negative and out-of-range IDs return
     * null instead of throwing.
     */
    public static ChristmasSellSkin valueOfId(int skinID) {
        if (skinID < 1 || skinID > ChristmasSellSkin.values().length) {
            return null;
        }
        return ChristmasSellSkin.values()[skinID - 1];
    }

    abstract public Group createSellGiftBox(ChristmasSellData sellData, String from);

    abstract public Actor getBtn();

    abstract public String getGiftBg(int sell_index);

    abstract public String getGiftName(int sell_index);

    abstract public CharSequence getTitle();
}
