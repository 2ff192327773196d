package com.badlogic.gdx.orchard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.orchard.ui.button.OrchardButton;
import com.badlogic.gdx.orchard.ui.dialog.OrchardDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Orchard (level 50): the first visit plants the level-1 tree and its guide has the first apple
 * claimed; the other apples ripen with time and "claim all" pays their coins.
 */
@RunWith(RobolectricTestRunner.class)
public class OrchardTest {

    @Test
    public void firstVisitPlantsTheTreeAndRipeApplesPayCoins() throws Exception {
        HubKit kit = new HubKit(49);
        assertFalse(OrchardM.isUnlocked());
        HubKit.passLevels(50);
        assertTrue(OrchardM.isUnlocked());
        assertEquals("five trees from conf/odntree.txt", 5, OrchardM.getTreeMaxLevel());
        assertEquals("apples on the first tree's page", 3, OrchardM.treeConfig(1).getAppleCount());

        kit.world();
        kit.h.frames(60);
        OrchardButton btn = kit.find("OrchardButton");
        assertTrue(btn.isVisible());
        btn.click();
        kit.h.frames(240);
        assertTrue(MainGame.instance.getScreen() instanceof OrchardScreen);
        Stage stage = OrchardScreen.instance.stage;
        OrchardDialog dialog = stage.getRoot().findActor("OrchardDialog");
        assertEquals(1, OrchardM.getPlayerTreeLv());
        com.badlogic.gdx.scenes.scene2d.ui.Image tree = stage.getRoot().findActor("picTree");
        assertEquals("images/ui/fruit/trees/gs-1.png, not the blank stand-in", 40, ((com.badlogic.gdx.scenes.scene2d.utils
                .TextureRegionDrawable) tree.getDrawable()).getRegion().getRegionWidth());

        // the tree's help opens first; closing it starts the guide on the first apple
        Actor help = HubKit.all(stage.getRoot(), com.badlogic.gdx.orchard.ui.dialog.OrchardDialogTreeHelp.class).first();
        kit.tap(HubKit.<Actor>field(help, "btnClose"));
        kit.h.frames(240);
        int coins = IU.getCoin();
        kit.tap(HubKit.<Actor>field(dialog, "guidePointer"));
        kit.h.frames(300);
        assertEquals("the first apple's 20 coins", coins + 20, IU.getCoin());

        // two hours on, all three apples are ripe
        HubKit.serverTime(ServerTimeMgr.getServerTime() + TimeUnit.HOURS.toMillis(2));
        kit.h.frames(120);
        assertTrue(OrchardM.data().hasValidApple());
        Actor icon = HubKit.field(dialog.claimAllBox, "icon");
        // the top of the icon: the name plate covers its centre
        kit.tap(icon, 0.5f, 0.9f);
        kit.h.frames(300);
        assertEquals("a new first apple and the other two", coins + 20 + 20 + 30 + 50, IU.getCoin());
        assertFalse(OrchardM.data().hasValidApple());
    }
}
