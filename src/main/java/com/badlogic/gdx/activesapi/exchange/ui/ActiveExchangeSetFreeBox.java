/*
 * Tappable badge for the event's free, cooldown-gated reward. While ready it shows a random
 * min~max amount. During cooldown it shows a countdown and ignores touches. A looping action calls
 * update to switch between these states, and exchangeFree mails the reward, then stamps the claim
 * time.
 */
package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import unnamed.ArrayUtil;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.MailSender;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.ActorUtils;
import unnamed.UiUtils;

public class ActiveExchangeSetFreeBox extends Group {

    public ActiveExchangeSetFreeBox(){
        this.setTransform(false);
        setSize(92,106);

        Image icon= UIUtils.getImage("images/ui/actives/exchange/syc-guanggaolibao.png");
        addActor(icon);
        ActorUtils.centerIn(icon,this);

        this.lbRand = LabelFactory.createLabel(R.strings.random,20,Color.WHITE);
        lbRand.fillSize(86,20);
        addActor(lbRand);
        lbRand.setPosition(getWidth()/2,22,Align.bottom);

        // The min~max text is built once. Later changes to the free-get range in ActiveExchangeM
        // are not reflected.
        lbCount = LabelFactory.createLabel(ActiveExchangeM.getFreeGetMin()+"~"+ActiveExchangeM.getFreeGetMax()
                        ,22,Color.WHITE);
        addActor(lbCount);
        lbCount.setPosition(getWidth()/2,24,Align.top);

        lbTime = LabelFactory.createLabel("00:00:00" ,26,Color.WHITE);
        lbTime.fillSize(86,26);
        addActor(lbTime);
        lbTime.setPosition(getWidth()/2,22,Align.center);
        lbTime.setVisible(false);

        // TimeLoopAction with argument 1 repeatedly calls update, which keeps the countdown text
        // and touchability current.
        addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                ActiveExchangeSetFreeBox.this.update();
            }
        });

        // Children are made untouchable so taps land on the group's own BtnClick listener.
        UiUtils.disableChildren(this);
        addListener(new BtnClick(){
            @Override
            public void clicked(Actor actor) {
                exchangeFree();
            }
        });
    }

    VLabel lbRand;
    VLabel lbCount;
    VLabel lbTime;


    public void exchangeFree(){
        long freeTime = ActiveExchangeM.getFreeGetTime();
        long curTime = TimeUtil.now();
        // The cooldown is rechecked here as well as in update. With freeTime 100, cold time 60 and
        // now 130, only 30 has passed, so the tap returns.
        if(curTime - freeTime < ActiveExchangeM.getFreeGetColdTime()){
            return ;
        }
        // The reward is a single item line whose amount is ActiveExchangeM.getFreeGetCount(),
        // drawn when the tap is handled. The bundle is keyed by the active event id.
        ChallengeReward rewardDatas = ChallengeReward.of(
                ActiveExchangeM.getActiveId()
                , ArrayUtil.item( 15
                        ,ActiveExchangeM.getFreeGetCount())
        );
        int actID = ActiveExchangeM.getActiveId();
        String uid = "ActExgFree|"+actID;
        MailSender.sendRewards(
                UiUtils.orDefault(getStage(), "ActExchange") ,"ActExchange",uid
                , rewardDatas
                , new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer result) {
                        long curTime = TimeUtil.now();
                        // The claim time is stored only inside the mail callback, so the cooldown
                        // starts when the mail step reports back, not when the tap happens.
                        ActiveExchangeM.setFreeGetTime(curTime);
                        update();

                        logUploadExchange("FreeGet",0);

                    }
                });
    }
    public void logUploadExchange(String chapter , int giftID){
        ActiveExchangeM.getActiveId();
    }

    public void update(){
        long freeTime = ActiveExchangeM.getFreeGetTime();
        long curTime = TimeUtil.now();
        // Remaining time is freeTime + cold - now: with freeTime 100, cold 60 and now 130, the
        // label shows 30 formatted as h:m:s.
        boolean v = (curTime - freeTime) >= ActiveExchangeM.getFreeGetColdTime();
        if(v){
            setTouchable(Touchable.enabled);

            lbCount.setVisible(true);
            lbRand.setVisible(true);

            lbTime.setVisible(false);

        }else{
            setTouchable(Touchable.disabled);

            lbCount.setVisible(false);
            lbRand.setVisible(false);

            lbTime.setVisible(true);
            lbTime.setText(UiUtils.formatHms(
                    freeTime+ ActiveExchangeM.getFreeGetColdTime() - curTime
            ));
        }
    }
}
