/*
 * An endless vertical reel of the element icons, with one image per LuckyElemType. roll moves a
 * hidden helper actor up by a computed distance, and each image's per-frame action maps the
 * helper's y to its own position modulo the reel height, so the icons wrap around. Once the helper
 * stops, updatePos snaps the reel so the chosen element sits at the center. currElemIndex is the
 * state shared with getCurrElem and hintLuckySpin.
 */
package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.luckytable.data.LuckyElemType;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.apis.CallBack;

public class LuckyTableScrollBox extends Group {
	Image[] elems;
	int currElemIndex=0;
	Actor animeActor;

	/**
	 * Each slot is boxH high, and topH, the full reel height, is boxH times the element count.
	 */
	float boxH=130,topH;

	public LuckyTableScrollBox() {
		animeActor=new Actor();
		elems =new Image[LuckyElemType.values().length];
		for(int i=0;i<elems.length;i++){
			Image elem = UIUtils.getImage(LuckyElemType.values()[i].icon);
			elem.setOrigin(Align.center);
			addActor(elem);
			elems[i]=elem;
		}
		topH=boxH*elems.length;
		addActor(animeActor);
	}

	//主要是放缩+方块旋转！
	public void hintLuckySpin(){
		elems[currElemIndex].addAction(Actions.sequence(
				Actions.scaleTo(1.3f,1.3f,0.2f),
				Actions.rotateBy(-30,0.05f),
				Actions.rotateBy(60,0.05f),
				Actions.rotateBy(-60,0.05f),
				Actions.rotateBy(30,0.05f),
				Actions.scaleTo(1,1,0.2f)
		));
	}

	public LuckyElemType getCurrElem() {
		return LuckyElemType.values()[currElemIndex];
	}

	public int getCurrElemIndex(){
		return currElemIndex;
	}

	public void setCurrElemIndex(int currElemIndex){
		this.currElemIndex=currElemIndex;
	}


	boolean isRolling;
	public boolean isRolling(){
		return isRolling;
	}

	//a negative index picks a random element
	public void roll(int rounds, final int index, final CallBack endCall){
		isRolling=true;
		isPicUpdateStopped=false;

		float dy = topH*rounds;

		int r; //可用的
		if(index <0){
			//任意！
			r = RandomUtil.randInt(elems.length);
		}else{
			r=index;
		}

		// Travel ends one reel past the given rounds, offset so the target lands where the current
		// element was. With four elements, rounds 2, current 1 and target 3: dy = 1040 + 520 + 260
		// = 1820.
		dy += topH-(currElemIndex- r)*boxH; //理论上的终点


		//复位！
		updatePos();
		animeActor.setY(0);

		final int next=r;

		animeActor.addAction(Actions.sequence(
				Actions.moveBy(0,dy,0.1f*rounds, Interpolation.smooth),
				new CallAction(){
					public void call() {
						//终点卡住了！
						isPicUpdateStopped=true;
					}
				},
				new CallAction(){
					public void call() {
						currElemIndex=next;
						updatePos();
						isRolling=false;
						if(endCall !=null)endCall.call();
					}
				}
		));

		for(final Image pic:elems) {
			pic.addAction(new Action() {
				float oldY=pic.getY(Align.center);

				public boolean act(float delta) {
					//父group的dy
					float mdy = oldY -animeActor.getY();
					float temp;

					// Java's float remainder keeps the sign of mdy, so negative results are
					// shifted up by topH to land between 0 and topH.
					mdy %=topH;

					if(mdy<0)temp=topH+mdy;
					else temp=mdy;

					//心跳得出位置！！
					pic.setY(temp,Align.center);

					// The action removes itself once the helper's sequence has raised the stop
					// flag.
					return isPicUpdateStopped;
				}
			});
		}

	}


	boolean isPicUpdateStopped;

	//魔性的实现，就是无尽的滚动
	public void updatePos() {
		float cx=getWidth()/2;
		float cy=getHeight()/2;

		elems[currElemIndex].setPosition(cx,cy,Align.center);

		float y=cy+boxH;
		for(int i=(currElemIndex+1)%elems.length;i!=currElemIndex; y+=boxH,i=(i+1)%elems.length){
			if(y>= topH)y%= topH;

			elems[i].setPosition(cx,y,Align.center);
		}
	}


}
