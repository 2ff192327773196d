/*
 * Card for one exchange entry. It shows the reward icons, a remaining-exchanges label and a button
 * showing the item and/or coin cost. exchange checks that the player can afford both costs and
 * deducts them. It then mails the rewards under a uid tied to the event and entry, bumps the
 * stored exchange count and calls update, which disables the button at the cap. Cards share no
 * state; each one reads counts from ActiveExchangeM by entry id.
 */
package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.exchange.data.ExchangeSetData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.MailSender;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.data.PayFromData;
import unnamed.StringUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class ActiveExchangeSetBox extends Group{


    public ActiveExchangeSetBox(final ExchangeSetData data){
        this.setTransform(false);

        UiUtils.addImageFrom(this, "images/ui/actives/exchange/syc-duihuandiban1.png");

        this.data = data;
        // itemData is the item spent as cost. Its icon goes on the button and its count is checked
        // and reduced in exchange.
        this.itemData = ActiveExchangeM.itemCollect();

        int cc = data.rewardData.rewards.size;
        final Group[] iis = new Group[ cc ];

        // Icons shrink as rewards are added: 70 for one, 60 for two, 50 for three or more, so they
        // fit the smaller card.
        int itemSize = 70;
        if(cc == 2) itemSize = 60;
        else if(cc > 2 ) itemSize = 50;

        for(int i=0;i<cc;i++){
            RewardData rd = (RewardData) data.rewardData.rewards.get(i);
            Group jj = ActorUtils.newGroup();
            jj.setSize(itemSize,itemSize);
            Actor icon = UIUtils.getImage(rd.getPicRes());
            UiUtils.fitIn(icon,jj.getWidth(),jj.getHeight());
            jj.addActor(icon);
            icon.setPosition(jj.getWidth()/2,jj.getHeight(),Align.top);

            Actor lbCount = UiHelper.createCenteredLabel(22,rd.getCountStr());
            jj.addActor(lbCount);
            lbCount.setPosition(jj.getWidth(),0,Align.center);

            iis[i] = jj;
            addActor(jj);
        }
        final float CW =  150;
        final float CH =  150;
        float cX = getWidth()/2;
        // One or two rewards share a row at y = 155. Larger sets go in rows of two, with odd true
        // when cc is even, as in the gift box.
        if(cc < 3){
            LayoutU.splitHorizonMaxPadding(CW,CH,cX,155,iis);

        }else{
            boolean odd = cc%2==0;
            final int L = (cc/2) + (odd?0:1);
            for(int i=0;i<L;i++){
                // Unlike the gift box, rows grow upward from y = 130 in 60-unit steps. For cc = 3,
                // L = 2: the pair sits at 130 and the single leftover iis[2] at 190.
                float cY = 130+(i)*60;
                if(i==L-1 && !odd){
                    LayoutU.splitHorizonMaxPadding(CW,CH,cX,cY,iis[i*2]);

                }else{
                    LayoutU.splitHorizonMaxPadding(CW,CH,cX,cY,iis[i*2],iis[i*2 +1]);
                }

            }
        }



        lbLimit = UiHelper.createCenteredLabel(20,lbLimitTxt());
        addActor(lbLimit);
        lbLimit.setPosition(getWidth()/2,63,Align.bottom);

        Btn btn = createExchangeBtn(data);
        if(btn != null){
            this.btn = btn;
            addActor(btn);
            btn.setPosition(getWidth()/2 ,12 ,Align.bottom);
        }

        update();
    }

    public final ExchangeSetData data;
    public final ItemData itemData;
    private VLabel lbLimit;


    private Btn btn;



    /**
     * The button's label starts as "x"+cost. Which branch runs depends on which costs are
     * positive.
     */
    private Btn createExchangeBtn(final ExchangeSetData data){
        ActorPanel ap = UiHelper.createSizedButton("x"+data.cost,160,46);
        final VLabel lb = ap.actor;
        // When both costs apply, the label becomes a "+" separator. An item-icon group with the
        // item cost sits to its left and a coin-icon group with the coin cost to its right. Both
        // groups ignore touches so taps reach the button.
        if(data.costCoin >0 && data.cost > 0){
            lb.setText("+");
            ActorUtils.styleLabel(lb);
            lb.setPosition(ap.getWidth()/2 -5,ap.getHeight()/2,Align.center);

            Group gief = ActorUtils.newGroup();
            gief.setSize(60,40);
            Actor icon = UIUtils.getImage(itemData.getIcon());
            UiUtils.fitHeight(icon,34,false);
            gief.addActor(icon);
            icon.setPosition(gief.getWidth()/2,gief.getHeight(),Align.top);
            Actor lbCount = UiHelper.createTextLabel(22,"x"+data.cost);
            gief.addActor(lbCount);
            lbCount.setPosition(gief.getWidth()/2,0,Align.bottom);
            gief.setTouchable(Touchable.disabled);
            ap.addActor(gief);
            gief.setPosition(lb.getX() -2,ap.getHeight()/2,Align.right);

            Group gcc = ActorUtils.newGroup();
            gcc.setSize(60,40);
            Actor icon2 = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
            UiUtils.fitHeight(icon2,34,false);
            gcc.addActor(icon2);
            icon2.setPosition(gcc.getWidth()/2,gcc.getHeight(),Align.top);
            Actor lbCount2 = UiHelper.createTextLabel(22,"x"+data.costCoin);
            gcc.addActor(lbCount2);
            lbCount2.setPosition(gcc.getWidth()/2,0,Align.bottom);
            gcc.setTouchable(Touchable.disabled);
            ap.addActor(gcc);
            gcc.setPosition(lb.getRight() +2,ap.getHeight()/2,Align.left);
        }else if( data.cost > 0 ){
            ActorUtils.styleLabel(lb);
            Actor icon = UIUtils.getImage(itemData.getIcon());
            UiUtils.fitHeight(icon,34,false);
            ap.addActor(icon);
            icon.setTouchable(Touchable.disabled);
            LayoutU.splitHorizonMaxPadding(110,110,ap.getWidth()/2,ap.getHeight()/2,icon,lb);
        }else{
            lb.setText("x"+data.costCoin);
            ActorUtils.styleLabel(lb);
            Actor icon = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
            UiUtils.fitHeight(icon,34,false);
            ap.addActor(icon);
            icon.setTouchable(Touchable.disabled);
            LayoutU.splitHorizonMaxPadding(110,110,ap.getWidth()/2,ap.getHeight()/2,icon,lb);
        }

        ap.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                exchange(data);
            }
        });

        return ap;
    }

    /**
     * A limit of zero or less never runs out; otherwise the entry is exhausted once its exchange
     * count reaches the limit.
     */
    private boolean isLimitOut(){
        return data.limitExchangeCount>0
                && (data.limitExchangeCount
                <= ActiveExchangeM.getExchangeCount(data.id) );
    }
    /**
     * Empty for unlimited entries. With limit 2 and one exchange it reads remainCount:1, and at or
     * past the limit it reads remainCount:0.
     */
    private String lbLimitTxt(){
        String lb = "";
        if(data.limitExchangeCount > 0 ){
            int remCount =  (data.limitExchangeCount- ActiveExchangeM.getExchangeCount(data.id));
            if(remCount >0){
                lb = R.strings.remainCount +":"+remCount;
            }else{
                lb = StringUtil.concat(new StringBuilder(), R.strings.remainCount, ":0");
            }
        }
        return lb;
    }

    public void exchange(final ExchangeSetData data){
        AbstractStage stage = (AbstractStage)getStage();
        // An off-stage box cannot show the shop or mail dialogs, so the tap is ignored.
        if(stage == null ) return ;

        int count = itemData.getItemCount();
        int cloverCount = IU.getCoin();

        // If either cost is short, a coin shortage wins and opens the coin shop; only an item
        // shortage alone shows the toast. Nothing is deducted on this path.
        if( cloverCount < data.costCoin || count < data.cost ){
            if(IU.getCoin() < data.costCoin){
                // not enough coins
                ShopDialog.showAtCoin(stage,new PayFromData("ActExchange"
                        ,ActiveExchangeM.getActiveId())
                        ,true);
            }else{
                UiUtils.showToast(R.strings.needMoreClover);
            }
            return ;
        }

        // Costs are deducted before the rewards are mailed, and the count and label are updated
        // right away instead of waiting for the mail callback.
        if(data.costCoin > 0) IU.coinSub(data.costCoin);
        itemData.itemCountAdd(- data.cost);

        // The uid joins the event id and entry id, so every exchange of the same entry in one
        // event uses the same uid.
        String uid = "ExchangeAct|"+ ActiveExchangeM.getActiveId()+"|"+data.id;
        MailSender.sendRewards(
              stage,"ActExchange",uid,
                data.rewardData, new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer result) {
                        ActiveExchangeM.getActiveId();
                        ActorUtils.recordRewards(data.rewardData.rewards);
                    }
                });

        logUploadExchange("exchange",data.id);
        ActiveExchangeM.exchangeCountAdd(data.id);
        update();
    }
    public void logUploadExchange(String chapter , int giftID){
        ActiveExchangeM.getActiveId();
    }
    public void update(){
        lbLimit.setText(lbLimitTxt());
        if(isLimitOut()){
            ActorUtils.disableTouch(btn);
        }
    }
}
