/*
 * Main slot dialog for the event: it holds the spin table, a help button and a close button, and
 * turns each finished spin into rewards. The table reports a spin through rollEnd. rollEnd pays
 * one triple reward when all three symbols match, and otherwise pays each score symbol on its own.
 * Every payout goes through table.showSpinGet, with the credit step passed as its callback. Points
 * changes end with table.updatePoints so the display follows the stored value.
 */
package com.badlogic.gdx.activesapi.luckytable.ui;

import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.data.LuckyElemType;
import com.badlogic.gdx.activesapi.luckytable.ui.part.LuckyTableSpinTable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.Logger2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.apis.CallBack;

public class DialogActiveLuckyTable extends UIRootDialog {
    final ActiveLuckyTableData activeData;

    LuckyTableSpinTable table;
    Image btnHelp;
    Image btnClose;

    public DialogActiveLuckyTable(ActiveLuckyTableData activeData) {
        this.activeData = activeData;
        this.dialogBg.getColor().a = 1.0f;
        addActor(this.table = new LuckyTableSpinTable(this));
        this.table.setPosition(getWidth() / 2, 0, Align.bottom);

        btnHelp = UIUtils.getImage("images/ui/c/ry-help.png");
        uiRoot.addActor(btnHelp);
        // Both buttons sit 30 units in from the top corners of dialogBg and are added to uiRoot,
        // not to the dialog root that holds the table.
        btnHelp.setPosition(30, dialogBg.getHeight() - 30, Align.topLeft);
        btnHelp.addListener(new BtnClick() {
            @Override
            public void clicked(Actor actor) {
                btnHelpClicked();
            }
        });

        btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        uiRoot.addActor(btnClose);
        btnClose.setPosition(dialogBg.getWidth() - 30, dialogBg.getHeight() - 30, Align.topRight);
        btnClose.addListener(new BtnClick() {
            @Override
            public void clicked(Actor actor) {
                backCall();
            }
        });
    }

    public ActiveLuckyTableData getActiveData() {
        return this.activeData;
    }

    /**
     * rollData needs at least three entries, since the all-same check reads indexes 0 to 2. typeLv
     * multiplies every payout.
     */
    public void rollEnd(LuckyElemType[] rollData, int typeLv) {
        Logger2.log("活动配置 老虎机", new Object[]{"RollEnd:", rollData}, 0);

        LuckyElemType pic0 = rollData[0];
        LuckyElemType pic1 = rollData[1];
        // Example: Coin, Coin, Coin takes the triple path. Coin, Coin, Score1 falls to per-symbol
        // payouts, where only the Score1 pays.
        if ((pic0 == pic1) && (rollData[2] == pic1)) {//全一样
            applyAllSameElems(pic0, typeLv);
        } else {
            applySpinElems(rollData, typeLv);
        }
    }

    /**
     * Each position is paid separately, with its index as the last argument: Score1 gives typeLv,
     * Score2 gives 3x and Score3 gives 5x. Other symbols give nothing here. Example: typeLv 2 with
     * Score1, Coin, Score3 pays 2 at index 0 and 10 at index 2.
     */
    private void applySpinElems(LuckyElemType[] rollData, int typeLv) {
        for (int i = 0; i < rollData.length; i++) {
            LuckyElemType elemType = rollData[i];
            switch (elemType) {
                case Score1:
                    claimMeat(typeLv, i);
                    break;
                case Score2:
                    claimMeat(typeLv * 3, i);
                    break;
                case Score3:
                    claimMeat(typeLv * 5, i);
                    break;
            }
        }
    }

    /**
     * A triple score is worth 20 times its single value, with 1 as the last argument. For example,
     * typeLv 2 with three Score2 pays 120. Coin and FreeToken pay only as triples.
     */
    private void applyAllSameElems(LuckyElemType elemType, int typeLv) {
        switch (elemType) {
            case Score1:
                claimMeat(typeLv * 20, 1);
                break;
            case Score2:
                claimMeat(typeLv * 60, 1);
                break;
            case Score3:
                claimMeat(typeLv * 100, 1);
                break;
            case Coin:
                claimLuckyCoins(typeLv);
                break;
            case FreeToken:
                claimLuckyFreeTokens(typeLv);
                break;
        }
    }

    private void claimLuckyCoins(int typeLv) {
        // Example: typeLv 3 gives 15 coins, credited by IU.coinAdd inside the animation callback.
        int count = 5 * typeLv;
        Vector2 tokenPos = CoinsGroup.getCoinPos();
        table.showSpinGet("images/ui/c/tongyong-jinbi.png", 5, count, 1, tokenPos, new CallBack() {
            @Override
            public void call() {
                IU.coinAdd(count);
            }
        });
    }

    private void claimLuckyFreeTokens(int typeLv) {
        // Three animations each show typeLv tokens, but only the last one credits the full 3 *
        // typeLv, so tokens are added once. Each animation gets its own Vector2 instead of sharing
        // tokenPos.
        int count = 3 * typeLv;
        Vector2 tokenPos = table.tokenIconPos();
        float x = tokenPos.x;
        float y = tokenPos.y;
        Vector2 pos0 = new Vector2();
        pos0.x = x;
        pos0.y = y;
        table.showSpinGet("images/ui/actives/luckyTable/lhj-xinyunbi.png", 1, typeLv, 0,
                pos0, null);
        Vector2 pos1 = new Vector2();
        pos1.x = x;
        pos1.y = y;
        table.showSpinGet("images/ui/actives/luckyTable/lhj-xinyunbi.png", 1, typeLv, 1,
                pos1, null);
        Vector2 pos2 = new Vector2();
        pos2.x = x;
        pos2.y = y;
        table.showSpinGet("images/ui/actives/luckyTable/lhj-xinyunbi.png", 1, typeLv, 2,
                pos2, new CallBack() {
                    @Override
                    public void call() {
                        activeData.addTokens(count);
                    }
                });
    }

    private void claimMeat(int score, int coinCount) {
        Vector2 meatPos = table.meatIconPos();
        // The second argument is capped at 5 while the callback still receives the full score. For
        // example, score 60 passes 5 and 60.
        table.showSpinGet(LuckyElemType.Score1.icon, Math.min(5, score), score, coinCount,
                meatPos, () -> claimMeatPoints(score));
    }

    /**
     * Adds to the stored points and flushes them before updatePoints, so the table reads the new
     * total.
     */
    private void claimMeatPoints(int meatPoints) {
        activeData.getSdPoints().add(meatPoints)
                .flush();
        table.updatePoints();
    }

    /**
     * The help dialog is added to the same stage on top, and this dialog stays open beneath it.
     */
    public void btnHelpClicked() {
        final DialogActiveLuckyTableHelp dialogHelp = new DialogActiveLuckyTableHelp();
        getStage().addActor(dialogHelp);
        dialogHelp.show();
    }
}
