package com.badlogic.gdx.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.button.WorldButton;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellButton;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellData;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellListUtils;
import com.badlogic.gdx.christmas.y2022.sell.ChristmasSellSkin;
import com.badlogic.gdx.christmas.y2022.sell.SuperSellBoxSkinChristmasSkin;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.christmas.y2022.tree.ui.BtnChristmasTree;
import com.badlogic.gdx.christmas.y2022.tree.ui.DialogChristmasActiveTree;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.time.ServerTimeMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Christmas: with the tree event in the data, gloves are offered on unplayed levels and the tree
 * dialog turns a glove into the first gift, whose boosters are claimed; with the Christmas switch and the skinned sale in the
 * remote config, the map dresses its world cards and the sale button opens the skin's offers, which
 * stay unbought while not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChristmasTest {

    @Test
    public void treeTurnsGlovesIntoGiftsAndTheSkinnedSaleOpens() throws Exception {
        HubKit kit = new HubKit(21);
        long now = ServerTimeMgr.getServerTime();
        ChristmasActiveTreeM.updateNetConfig(Collections.singletonMap("CMAX2022TREE",
                "3;" + (now - TimeUnit.HOURS.toMillis(1)) + ";" + (now + TimeUnit.DAYS.toMillis(5))));
        ChristmasTreeActiveData tree = ChristmasActiveTreeM.getActiveData();
        assertNotNull(tree);
        HubKit.config("{\"configs\":{\"CKCHRISTMAS2022\":\"true\",\"CKCSKINSELL\":\"6;"
                + (now - TimeUnit.HOURS.toMillis(1)) + ";" + (now + TimeUnit.DAYS.toMillis(1)) + ";2\"}}");
        assertEquals(ChristmasSellSkin.Skin2, ChristmasSellListUtils.getSkin());
        assertTrue(ChristmasSellListUtils.isHasSellCouldBuy());

        kit.world();
        kit.closePopups();
        assertTrue("the start hint was shown", tree.isStartHinted());
        assertTrue(ChristmasActiveTreeM.isLevelNeedShowGetGlove(LevelMgr.getInstance().getLevel(2, 2)));
        assertFalse("not on a level with stars", ChristmasActiveTreeM.isLevelNeedShowGetGlove(LevelMgr.getInstance().getLevel(1, 1)));
        WorldButton card = HubKit.all(kit.world.stage.getRoot(), WorldButton.class).first();
        assertTrue("the world cards wear the ribbon", HubKit.<Actor>field(card, "chrismasRibbon").isVisible());

        // a glove from a level: the tree is built, then the glove opens the first gift
        tree.sdGloveCount().add(1).flush();
        BtnChristmasTree btnTree = kit.find("BtnChristmasTree");
        assertTrue(btnTree.isVisible());
        kit.tap(btnTree);
        DialogChristmasActiveTree dialog = kit.find("DialogChristmasActiveTree");
        assertNotNull(dialog);
        Actor upgrade = HubKit.field(dialog, "btnUpgrade");
        kit.tap(upgrade);
        kit.h.frames(300);
        assertTrue(tree.sdIsBuildBaseTree().get());
        kit.tap(upgrade);
        kit.h.frames(300);
        assertEquals(1, tree.sdGiftLv().get());
        assertEquals(0, tree.sdGloveCount().get());
        assertEquals(1, tree.sdGloveUseCount().get());
        // the gift's boosters are claimed
        Actor gift = kit.find("CommonRewardClaimDialog");
        assertNotNull(gift);
        kit.tap(HubKit.<Actor>field(gift, "btnClaim"));
        kit.h.frames(180);
        assertTrue(BuffItemType.TimeStartBomb.isValidTime(ServerTimeMgr.getServerTime()));
        // closed by its button at the panel's top right corner
        Vector2 corner = dialog.getStage().stageToScreenCoordinates(new Vector2(1180, 660));
        kit.h.tap(corner.x, corner.y);
        kit.h.frames(60);
        assertFalse(dialog.isShowing());

        // the skinned sale: its offers, unbought while not paid
        ChristmasSellButton sale = kit.find("ChristmasSellButton");
        assertTrue(sale.isVisible());
        kit.tap(sale);
        com.badlogic.gdx.scenes.scene2d.Group offers = kit.find("DialogChristmasSellSkin");
        assertNotNull(offers);
        SuperSellBoxSkinChristmasSkin box = HubKit.all(offers, SuperSellBoxSkinChristmasSkin.class).first();
        kit.tap(HubKit.<Actor>field(box, "btnBox"));
        kit.h.frames(60);
        for (ChristmasSellData data : ChristmasSellListUtils.SELL_DATAs) {
            assertEquals(0, ChristmasSellListUtils.getSellBuyCount(data.getId()));
        }
    }
}
