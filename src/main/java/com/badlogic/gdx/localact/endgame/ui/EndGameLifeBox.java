/*
 * Shows the player's end-game lives in a coin-style pill: the life icon with its count, the
 * recovery timer text and a buy button. A loop every 0.5 s re-reads the count and timer text from
 * the LocalActEndGameM singleton, so the box needs no outside updates. A tap opens the life dialog
 * on the current stage, which must be an AbstractStage.
 */
package com.badlogic.gdx.localact.endgame.ui;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.localact.endgame.LocalActEndGameM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class EndGameLifeBox extends Group {
    Image boxBg;
    Image lifeIcon;
    VLabel lbLifeCount;
    VLabel lbLifeTime;
    Image btnAdd;

    public EndGameLifeBox() {
        addActor(boxBg = UIUtils.getImage("images/ui/c/anniu-jinbidi.png"));
        setSize(boxBg.getWidth() + 10, boxBg.getHeight());
        setOrigin(Align.center);

        lifeIcon = UIUtils.getImage("images/ui/localact/act_end_game/zhi3-life.png");
        lifeIcon.setScale(0.9f);
        CoinsGroup.itemIcon(lifeIcon, this);

        lbLifeCount = UIC.lbItemBox("" + LocalActEndGameM.i().lifeCount());
        lbLifeCount.setPosition(lifeIcon.getX(Align.center), lifeIcon.getY(Align.center), Align.center);
        addActor(lbLifeCount);

        // The placeholder text is only replaced by the first update; the label is then resized
        // into an 84 px wide slot.
        lbLifeTime = UIC.lbItemBox("999:999");
        lbLifeTime.resetSizeFill(84, lbLifeTime.getHeight());
        lbLifeTime.setPosition(boxBg.getWidth() / 2 + 10, boxBg.getHeight() / 2, Align.center);
        addActor(lbLifeTime);

        btnAdd = UIUtils.getImage("images/ui/c/anniu-goumai.png");
        // The buy button is left-aligned 30 px inside the box's right edge, so it overhangs the
        // edge.
        btnAdd.setPosition(getWidth() - 30, getHeight() / 2, Align.left);
        addActor(btnAdd);

        addAction(new TimeLoopAction(0.5F) {
            @Override
            public void loopCall() {
                updateLife();
            }
        });

        UU.pageBtn(this, new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                EndGameLifeDialog.showAt((AbstractStage) EndGameLifeBox.this.getStage());
            }
        });
    }

    private void updateLife() {
        // full lives: nothing to buy, so the box stops taking clicks
        if (getLife() >= 5) {
            btnAdd.setVisible(false);
            U.disTouch(this);
        } else {
            btnAdd.setVisible(true);
            U.enTouch(this);
        }
        lbLifeCount.setText(getLife());
        lbLifeTime.setText(LocalActEndGameM.i().lifeTimeTxt());
    }

    public int getLife() {
        return LocalActEndGameM.i().lifeCount();
    }

    public long getLifeNextRecoverTime() {
        return LocalActEndGameM.i().lifeNextRecoverTime();
    }
}
