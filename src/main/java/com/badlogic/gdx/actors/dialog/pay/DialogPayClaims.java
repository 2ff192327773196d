/*
 * Purchase-success dialog that lists the bought rewards and claims them while it is being built.
 * The constructor drops null rewards and the DoubleGet, NONE and VipMult types. addShowItems then
 * makes one RewardItemShowBox per remaining reward, claims each silently, plays a sound and lays
 * the boxes out in an 820-wide row. The OK button only dismisses, because claiming has already
 * happened. Showing the dialog also re-enables touch on the stage root if it was turned off.
 */
package com.badlogic.gdx.actors.dialog.pay;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.RewardItemShowBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.UU;

import java.util.ArrayList;
import java.util.List;

public class DialogPayClaims extends OnceDialog {

    Group itemG;
    Btn btnClaim;
    String pos;
    RewardData[] rewards;
    private static final float SHOW_BOX_WIDTH = 205f;

    Array<RewardItemShowBox> showBoxs = new Array();

    public DialogPayClaims(RewardData... datas) {
        setName("DialogPayClaims");
        List<RewardData> list = new ArrayList<>(datas.length);

        // Keeps only rewards that can be shown. For example, three inputs where one is null and
        // one is VipMult leave a one-element array.
        for (int i = 0; i < datas.length; i++) {
            RewardData r = datas[i];
            if (r == null)
                continue;
            RewardType type = r.type;
            if (type == RewardType.DoubleGet
                    || type == RewardType.NONE
                    || type == RewardType.VipMult
            )
                continue;
            list.add(r);
        }
        // Copies the kept rewards into an exact-size array, because addShowItems takes its box
        // count and scaling from rewards.length.
        rewards = new RewardData[list.size()];
        for (int i = 0; i < rewards.length; i++)
            rewards[i] = list.get(i);


        isBlockBackKey = true;
        // No show or hide animation is used, so the dialog appears at once; the back key is
        // blocked as well.
        isUseShowHideAnime = false;


        dialogBg.getColor().a = .9f;


        VLabel l = LBUtils.getBoldVLabel(R.strings.purchaseSuccess, Align.center, 0.8f, UU.color(255, 218, 85));
        addActor(l);
        U.resizeLabel(l);
        l.setPosition(getWidth() / 2, getHeight() - 150, Align.center);

        Actor i = UIUtils.getImage("images/ui/c/lingqu-zhuangshi.png");
        addActor(i);
        i.setScaleX(-1);
        i.setPosition(l.getX() - 45, l.getY(Align.center), Align.right);
        i = UIUtils.getImage("images/ui/c/lingqu-zhuangshi.png");
        addActor(i);
        i.setPosition(l.getRight() + 45, l.getY(Align.center), Align.left);


        // This must run after the filtering above, because it reads rewards, and it also claims
        // them, so constructing the dialog performs the claim.
        addShowItems();

        int wid = 200;
        int hei = 60;
        btnClaim = new Btn();
        btnClaim.setSize(wid, hei);

        Actor lb = LBU.lbBold(R.strings.oKay, 30, Color.WHITE);
        btnClaim.addCenter(lb);

        addActor(btnClaim);
        btnClaim.setPosition(getWidth() / 2, 90, Align.center);

        btnClaim.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                dismiss();
            }
        });

    }

    private void addShowItems() {


        itemG = U.groupUntransform();


        // Layout width, capped at four boxes: 2 rewards give 2 * 205 = 410, while 6 rewards give 4
        // * 205 = 820, which equals itemG's width.
        float sumWid = Math.min(4, rewards.length) * SHOW_BOX_WIDTH;
        itemG.setSize(820, 260);
        addActor(itemG);
        itemG.setPosition(getWidth() / 2, getHeight() / 2 + 35, Align.center);
        RewardItemShowBox box;


        for (int i = 0; i < rewards.length; i++) {
            RewardData r = rewards[i];
            box = new RewardItemShowBox(r);
            itemG.addActor(box);
            showBoxs.add(box);
            ///这里的claim是流程上领取奖励
            RewardU.claimSilence(r);
        }


        if (rewards.length > 4) {
            float minscale = 0.08f;
            // Shrinks each box by 0.08 for every reward past four: 5 rewards give 0.92 and 6 give
            // 0.84, so the extra boxes squeeze into the width of four.
            float scale = 1f - minscale * ((rewards.length - 4));
            for (int i = 0; i < showBoxs.size; i++) {
                Group g = showBoxs.get(i);
                // A Group only draws its scale when transform is on, and the centre origin shrinks
                // each box around its middle.
                g.setTransform(true);
                g.setOrigin(Align.center);
                g.setScale(scale);
            }

        }

        SoundMgr.getInstance().playSound(R.sound.daoju_huqu);

        // Spreads the boxes across itemG using the capped width; this runs after their scale is
        // set.
        LayoutU.splitChildHorizon(itemG, sumWid);
    }

    @Override
    public void show() {
        super.show();
        Stage stage = getStage();
        // A flow that disabled touch on the whole stage would otherwise leave the OK button dead.
        if (!stage.getRoot().isTouchable())
            U.enTouch(stage.getRoot());
    }


}
