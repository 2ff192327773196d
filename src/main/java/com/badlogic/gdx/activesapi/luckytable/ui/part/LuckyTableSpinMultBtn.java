/*
 * A multiplier button that, on each tap, shows the carousel popup above itself, advances the
 * carousel one step and takes its new multiplier. The popup fades out 1.5 seconds after the latest
 * tap.
 */
package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiUtils;

public class LuckyTableSpinMultBtn extends Group {
	Image btnPic;
	VLabel lbMult;
	int mult=1;

	LuckyTableSpinMultBox multBox;

	public LuckyTableSpinMultBtn() {
		setTransform(false);

		EUIHelper.buildPageTo("pages/actives/lucky_table/BoxSpinMultBtn.json",this,true,null);

		btnPic=findActor("btnPic");
		lbMult=findActor("lbMult");

		multBox=new LuckyTableSpinMultBox();
		ActorUtils.disableTouch(multBox);
		multBox.setVisible(false);


		UiUtils.disableChildren(this);

		addListener(new BtnClick(){
			@Override
			public void clicked(Actor event) {
				// The popup is added to this button's parent on the first tap only, after its
				// siblings so it draws on top, and placed 40 units above the button.
				if(multBox.getParent()==null){
					//弹出1
					getParent().addActor(multBox); //要提到最高
					multBox.setPosition(getX(Align.center),getTop()+40,Align.bottom);
				}

				// Clearing earlier actions restarts the hide timer and restores full opacity if a
				// fade was under way.
				multBox.clearActions();
				multBox.setVisible(true);
				multBox.getColor().a=1;
				multBox.addAction(Actions.sequence(
						Actions.delay(1.5f),
						Actions.fadeOut(0.1f),
						Actions.visible(false)
				));

				//下一数字！
				multBox.nextMult();
				setMult(multBox.getCurrMult());
			}
		});
	}

	public CallBackObj multChangedCall;

	public int getMult(){
		return mult;
	}


	public void setMult(int mult){
		lbMult.setText("x"+mult);
		this.mult=mult;
		// The callback fires on every call, even when the value is unchanged.
		if(multChangedCall !=null)multChangedCall.call(mult);
	}

}
