/*
 * Card for one paid gift bundle. It draws a title, the reward icons with counts, a
 * remaining-purchases label and a price button. Tapping the button calls buyGift, which starts a
 * store purchase for the SKU. On success the callback shows the claim, records the rewards,
 * reports the recharge and increments the stored purchase count. It then calls update, which
 * refreshes the label and disables the button once the cap is reached.
 */
package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.exchange.data.ExchangeGiftSetData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.RewardType;
import unnamed.StringUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.ActorUtils;

public class ActiveExchangeGiftBox extends Group{

    public ActiveExchangeGiftBox(ExchangeGiftSetData giftData){
        this.setTransform(false);

        UiUtils.addImageFrom(this,"images/ui/actives/exchange/syc-duihuandiban2.png");

        this.giftData = giftData;
        this.limitCount = giftData.limitCount;
        this.giftID = giftData.giftId;
        // giftItems is the same Array the reward bundle holds. The icon loop, the pay claim and
        // the reward recording all read it.
        this.giftItems = giftData.items.rewards;

        Actor lbTitle = UiHelper.createSizedLabel(giftID == 2
                ? R.strings.cloverSuperGift
                :R.strings.cloverGift
                ,220,34);
        addActor(lbTitle);
        lbTitle.setPosition(getWidth()/2,435,Align.center);

        int cc = giftItems.size;
        Group[] iis = new Group[ cc ];
        // Each reward becomes a 70x70 cell with its icon fitted and top-aligned and its count
        // label at the bottom edge.
        for(int i=0;i<cc;i++){
            RewardData rd = (RewardData) giftItems.get(i);
            Group jj = ActorUtils.newGroup();
            jj.setSize(70,70);
            Actor icon = UIUtils.getImage(rd.getPicRes());
            UiUtils.fitIn(icon,jj.getWidth(),jj.getHeight());
            jj.addActor(icon);
            icon.setPosition(jj.getWidth()/2,jj.getHeight(),Align.top);

            Actor lbCount = UiHelper.createCenteredLabel(26,rd.getCountStr());
            jj.addActor(lbCount);
            // Coin counts sit centred under the icon; other counts sit on the cell's bottom-right
            // corner.
            if(rd.type == RewardType.Coin){
                lbCount.setPosition(jj.getWidth()/2,0,Align.center);
            }else{
                lbCount.setPosition(jj.getWidth(),0,Align.center);
            }

            iis[i] = jj;
            addActor(jj);
        }
        final float CW =  210;
        final float CH = 210;
        float cX = getWidth()/2;
        // With one or two rewards, a single row sits at the card's vertical centre. Larger sets
        // are laid out in rows of two.
        if(cc < 3){
            LayoutU.splitHorizonMaxPadding(CW,CH,cX,getHeight()/2,iis);
        }else{
            // odd is true when cc is even. Then L = cc/2 rows, each holding a pair. Otherwise L =
            // cc/2 + 1, and the last row holds the single leftover cell.
            boolean odd = cc%2==0;
            final int L = (cc/2) + (odd?0:1);

            for(int i=0;i<L;i++){
                // Row 0 is highest and rows step down 90 units to y = 155. For the six rewards of
                // the shipped gifts, L = 3 and the rows sit at y = 335, 245 and 155.
                float cY = 155+(L-1-i)*90;

                if( i==L-1 && !odd){
                    LayoutU.splitHorizonMaxPadding(CW,CH,cX,cY,iis[i*2]);
                }else{
                    LayoutU.splitHorizonMaxPadding(CW,CH,cX,cY,iis[i*2],iis[i*2 +1]);
                }

            }
        }

        // lbLimit must exist before update() runs at the end of the constructor, because update
        // writes its text.
        lbLimit = UiHelper.createCenteredLabel(22,lbLimitTxt());
        addActor(lbLimit);
        lbLimit.setPosition(getWidth()/2,75,Align.bottom);

        Btn btn = createBuyBtn();
        if(btn != null){
            this.btn = btn;
            addActor(btn);
            btn.setPosition(getWidth()/2 ,12 ,Align.bottom);
        }

        update();
    }

    public final ExchangeGiftSetData giftData;

    private final Array giftItems;
    private final int limitCount;
    private final int giftID;

    private VLabel lbLimit;

    private Btn btn;

    private Btn createBuyBtn(){
        final ExchangeGiftSetData finalData = giftData;
        final String sku = finalData.sku;
        Btn btn = UiHelper.createSizedButton(
                UiUtils.getSkuPriceText(finalData.price,sku ),208,58);
        btn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                buyGift();

            }
        });
        return btn;
    }
    /**
     * A limit of zero or less never runs out; otherwise the gift is exhausted once the stored buy
     * count reaches the limit.
     */
    private boolean isLimitOut(){
        return  limitCount>0
                && (limitCount <= ActiveExchangeM.getGiftBuyCount(giftID) );
    }
    /**
     * The label is empty for unlimited gifts. The remaining count is floored at 0 for display:
     * with limit 5 and 3 purchases it reads remainCount:2, and with 6 purchases it reads
     * remainCount:0.
     */
    private String lbLimitTxt(){
        String lb = "";
        if(limitCount > 0 ) {
            int remCount =  (limitCount -ActiveExchangeM.getGiftBuyCount(giftID));
            if(remCount >0){
                lb = R.strings.remainCount +":"+remCount;
            }else{
                lb = StringUtil.concat(new StringBuilder(), R.strings.remainCount, ":0");

            }

        }
        return lb;
    }

    /**
     * All state changes happen inside the purchase callback, so a failed or cancelled purchase
     * leaves the count and UI untouched.
     */
    public void buyGift(){
        final ExchangeGiftSetData giftData = this.giftData;
        final String sku = giftData.sku;
        MainGame.instance
                .buy(sku ,new CallBackObj2<String, String>(){
                    @Override
                    public void call(String orderID, String payload) {

                        ActiveExchangeM.getActiveId();
                        final int giftID = ActiveExchangeGiftBox.this.giftID;

                        PayM.showPayClaim(
                                getStage()
                                ,giftItems
                        );

                        ActiveExchangeM.getActiveId();
                        ActorUtils.recordRewards(giftItems);

                        UiUtils.onRechargeSuccess(
                                giftData.price ,orderID ,sku
                                ,"ActExchangeGift_"+giftID ,"ActExchange"
                        );
                        logUploadExchange("buy",giftID);
                        // The count is incremented before update() so that, for gift 2 with limit
                        // 1, the first purchase immediately disables the button.
                        ActiveExchangeM.giftBuyCountAdd(giftID);
                        update();
                    }
                },"ActExchange" );

    }
    public void logUploadExchange(String chapter , int giftID){
        ActiveExchangeM.getActiveId();
    }
    /**
     * update only ever disables the button and never re-enables it, so one box cannot recover
     * after the cap is reached.
     */
    public void update(){
        lbLimit.setText(lbLimitTxt());
        if(isLimitOut()){
            ActorUtils.disableTouch(btn);
        }
    }
}
