/*
 * Full-screen dialog for the clover exchange event, built entirely in the constructor. It lays out
 * a 1280x720 box holding the exchange set boxes, the gift boxes, an optional free-claim box, a
 * title, a help line and a countdown to the event end. The coin bar and clover count box are added
 * to the dialog itself, outside that box. Set and gift data come from ActiveExchangeM when the
 * dialog is built, so a new dialog is needed to pick up changed data. Debug builds also get two
 * red text buttons for testing.
 */
package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.exchange.data.ExchangeGiftSetData;
import com.badlogic.gdx.activesapi.exchange.data.ExchangeSetData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.util.UIUtils;
import unnamed.LabelFactory;
import com.badlogic.gdx.utils.LayoutU;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class DialogActiveExchangeMain extends OnceDialog {
	/**
	 * Created only when ActiveExchangeM reports a valid free claim at construction time; stays
	 * null otherwise.
	 */
	ActiveExchangeSetFreeBox freeBox;
	Group dialogBox;
	Group inBox;
	VLabel lbTime;
	Btn btnClose;
	CoinsGroup coinBox;
	ExchangeItemBox cloverBox;
	public DialogActiveExchangeMain() {
		dialogBg.setColor(UiUtils.newColor(11,34,2));
		dialogBg.getColor().a = 0.9f;
		setName("DialogActiveExchangeMain");
		dialogBox=ActorUtils.newGroup();
		addActor(dialogBox);
		// Fixed 1280x720 design area centred in the dialog; the title, timer, close button and
		// inner box are positioned relative to it.
		dialogBox.setSize(1280,720);
		ActorUtils.centerIn(dialogBox,this);
		
		inBox = ActorUtils.newGroup();
		{
			float inW = 890f;
			// With exactly two gift sets the inner box widens from 890 to 1154 to make room for
			// the second gift box; any other count keeps 890.
			if(ActiveExchangeM.getExchangeGiftSetData().length==2) {
				inW = 1154;
			}
			inBox.setSize(inW,486);
		}
		dialogBox.addActor(inBox);
		// Anchored by its bottom-centre, 84 units above the design area's bottom edge.
		inBox.setPosition(dialogBox.getWidth()/2f,84f,Align.bottom);
		// Fills inBox, so it must run after inBox is sized and added.
		initDialogBox();
		
		
		Actor clvTxt = UiHelper.createCenteredLabel(50,R.strings.cloverShop);
		dialogBox.addActor(clvTxt);
		clvTxt.setPosition(dialogBox.getWidth()/2f, dialogBox.getHeight()-40,Align.center);
		
		Actor dTimeIcon = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
		UiUtils.fitHeight(dTimeIcon, 34, false);
		dialogBox.addActor(dTimeIcon);
		
		VLabel dTime = lbTime = UiHelper.createCenteredLabel(24,"00:00:00:00");
		dialogBox.addActor(dTime);
		lbTime.setPosition(dialogBox.getWidth()/2f+15,24f,Align.center);
		// Refreshes the countdown once per second.
		lbTime.addAction(new TimeLoopAction(1.0f) {
			// End time is read once when the action is created, so a later change to the event end
			// is not reflected here.
			long endTime = ActiveExchangeM.endTime();
			@Override
			public void loopCall() {
				long now = TimeUtil.now();
				DialogActiveExchangeMain me = DialogActiveExchangeMain.this;
				if(now<endTime) {
					CommonUtil.updateCountdown(endTime,now,me.lbTime);
				} else {
					me.lbTime.setText(R.strings.end);
					// Once the end time has passed, the label shows the end text and the loop is
					// marked done, so it stops refreshing.
					isLoopDone = true;
				}
			}
		});
		
		// Combined width of icon, label and a 10-unit gap; passed as both width arguments so the
		// pair is laid out as one row, 25 units below the title.
		float sInfoW = dTimeIcon.getWidth() + dTime.getPrefWidth()+10;
		LayoutU.splitHorizonMaxPadding(sInfoW,sInfoW, dialogBox.getWidth()/2f, clvTxt.getY()-25f,
				dTimeIcon,dTime);
		
		Actor dSTxt = LabelFactory.createLabel(R.strings.helpTxtOfCloverHelpDialog,26f,Color.WHITE);
		dialogBox.addActor(dSTxt);
		dSTxt.setPosition(dialogBox.getWidth()/2f, dTime.getY()-25f, Align.center);
		
		btnClose=new Btn(UIUtils.getImage("images/ui/c/guanbi-anniu.png"));
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth()-50f, dialogBox.getHeight()-60f, Align.center);
		btnClose.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor tar) {
				backCall();
			}
		});
		
		AbstractStage appC = StageHelper.stage;
		// Ratio of full screen height to design height, e.g. 810 / 720 = 1.125, which scales the
		// 30-unit top offset to 33.75.
		float coinScale = appC.getFullHeight()/appC.getHeight();
		coinBox = new CoinsGroup(true,"ActExchange",new PayFromData("ActExchange",ActiveExchangeM.getActiveId()));
		addActor(coinBox);
		// Pulled left by the cut width so the coin bar sits 50 units in from the visible left
		// edge.
		coinBox.setPosition(-appC.getCutWidth()+50, appC.getCutAndHeight()-coinScale*30f,Align.topLeft);
		
		cloverBox = new ExchangeItemBox();
		addActor(cloverBox);
		// Placed 50 units right of the coin bar on the same baseline; its position depends on the
		// coin bar being placed first.
		cloverBox.setPosition(coinBox.getRight()+50, coinBox.getY());
		
		initDebugBtns();
	}
	private void initDebugBtns() {
		// Debug-only: one label adds a clover, the other resets the free-claim time to 0.
		if (CooYoGame.is_debug) {
			Color debugColor = Color.RED;
			Actor addCloverBtn = LabelFactory.createLabel("[ADD_CLOVER]",40,debugColor);
			addCloverBtn.setTouchable(Touchable.enabled);
			addActor(addCloverBtn);
			addCloverBtn.setPosition(dialogBg.getX()+20f,20f);
			addCloverBtn.addListener(new BtnClick() {

				@Override
				public void clicked(Actor tar) {
					ActiveExchangeM.itemCollect().itemCountAdd(1);
				}
			});
			
			Actor resetFreeBtn = LabelFactory.createLabel("[RESET_FREE]",40,debugColor);
			resetFreeBtn.setTouchable(Touchable.enabled);
			addActor(resetFreeBtn);
			resetFreeBtn.setPosition(addCloverBtn.getRight()+20f,20f);
			resetFreeBtn.addListener(new BtnClick() {
				@Override
				public void clicked(Actor tar) {
					ActiveExchangeM.setFreeGetTime(0);
				}
			});
		}
	}
	private void initDialogBox() {
		// A null set array leaves the inner box empty, with no gift boxes and no free box.
		ExchangeSetData[] sData=ActiveExchangeM.getExchangeSetData();
		if(sData!=null) {
			int sL = sData.length;
			Group[] allBox=new Group[sL];
			for(int i=0;i<sL;i++) {
				allBox[i]=new ActiveExchangeSetBox(sData[i]);
				inBox.addActor(allBox[i]);
			}
			// Two rows of three set boxes, centred at x=305 with rows at y=363 and y=113. The
			// indices require at least six set entries; extras are added but not positioned.
			LayoutU.splitHorizonMaxPadding(626,626,305,363,allBox[0],allBox[1],allBox[2]);
			LayoutU.splitHorizonMaxPadding(626,626,305,113,allBox[3],allBox[4],allBox[5]);
			
			ExchangeGiftSetData[] gData=ActiveExchangeM.getExchangeGiftSetData();
			// Gift boxes run left to right from x=625 with 15-unit gaps; for example, a first box
			// 250 wide puts the next at 625+250+15=890.
			float lastX = 625;
			for(int i=0;i<gData.length;i++) {
				ActiveExchangeGiftBox gBox=new ActiveExchangeGiftBox(gData[i]);
				inBox.addActor(gBox);
				gBox.setPosition(lastX,0);
				lastX = gBox.getRight()+15;
			}
			
			if(ActiveExchangeM.isFreeGetValid()) {
				freeBox=new ActiveExchangeSetFreeBox();
				dialogBox.addActor(freeBox);
				// Anchored by its top-right corner, 160 from the right and 20 from the top of the
				// design area.
				freeBox.setPosition(dialogBox.getWidth()-160, dialogBox.getHeight()-20,Align.topRight);
			}
		}
	}
}
