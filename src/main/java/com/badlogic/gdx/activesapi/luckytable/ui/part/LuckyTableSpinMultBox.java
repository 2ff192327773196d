/*
 * A four-slot carousel of spin multipliers (1, 5, 10, 20) shown in a non-touchable scroll pane at
 * the page's scrollGUI spot. The selected tile sits at the center, with one tile to its left and
 * two to its right. nextMult slides every tile one slot left and moves the leftmost tile to the
 * far right, cycling the selection. isAnimating blocks new steps until the slide ends.
 */
package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

//转盘的倍数选择！
public class LuckyTableSpinMultBox extends Group {
	//最多支持4个！
	int currMultIndex=0;

	Image boxBg, arrowOnPic;
	Group scrollGUI;
	ScrollPane sp;


	LuckyTableMultNumberButton[] multBtns = new LuckyTableMultNumberButton[4];

	public LuckyTableSpinMultBox() {
		setTransform(false);

		EUIHelper.buildPageTo("pages/actives/lucky_table/BoxSpinMultShowBox.json",this,true,null);

		boxBg=findActor("boxBg");
		scrollGUI= findActor("scrollGUI");
		arrowOnPic=findActor("arrowOnPic");

		//实现
		Group content= ActorUtils.newGroup();
		sp=new ScrollPane(content);
		content.setSize(scrollGUI.getWidth(),scrollGUI.getHeight());
		sp.setSize(scrollGUI.getWidth(),scrollGUI.getHeight());
		ActorUtils.disableTouch(sp);

		addActor(sp);
		ActorUtils.centerOn(sp,scrollGUI);

		// Keeps the arrow drawn above the scroll pane that was added just before it.
		arrowOnPic.toFront();


		int[] mults=new int[]{1,5,10,20};

		for(int i=0;i<4;i++){
			LuckyTableMultNumberButton k = new LuckyTableMultNumberButton(mults[i]);
			multBtns[i]=k;
			content.addActor(k);
		}

		// Slots are a third of the pane wide, so the far-right slot's center, at 7/6 of the width,
		// lies past the pane's edge.
		boxW=sp.getWidth()/3;
		cx=sp.getWidth()/2;
		cy=sp.getHeight()/2;

		initUI();
	}

	//四个位置
	float cx,cy,boxW;

	private void initUI(){
		//在第一个框框之后！
		currMultIndex =0;

		multBtns[0].setPosition(cx,cy, Align.center);
		multBtns[0].setSelected(true);

		multBtns[1].setPosition(cx+boxW,cy, Align.center);
		multBtns[1].setSelected(false);

		multBtns[2].setPosition(cx+boxW*2,cy, Align.center);
		multBtns[2].setSelected(false);

		multBtns[3].setPosition(cx-boxW,cy, Align.center);
		multBtns[3].setSelected(false);
	}

	boolean isAnimating;

	public int getCurrMult(){
		return multBtns[currMultIndex].mult;
	}

	public void nextMult(){
		if(isAnimating)return;


		//准备 从右边弄过来的2个indexs和脱离一边的1个index
		int index1 = currMultIndex,index2=(currMultIndex+1)%multBtns.length;
		// The index advances before the animation runs, so getCurrMult returns the new value at
		// once. From x1 the selection becomes x5, with x10 sliding into view and x20 wrapping to
		// the far right.
		currMultIndex=(currMultIndex+1)%multBtns.length;
		int indexOut=(index2+1)%multBtns.length;
		int indexWrap=(indexOut+1)%multBtns.length;

		isAnimating=true;

		//初始化动画位置: 消失一个，右边显示2个！
		multBtns[index1].setPosition(cx,cy, Align.center);
		multBtns[index1].setSelected(false);
		multBtns[index1].addAction(Actions.moveBy(-boxW,0,0.2f));

		multBtns[index2].setPosition(cx+boxW,cy, Align.center);
		multBtns[index2].setSelected(true); //改了！
		multBtns[index2].addAction(Actions.moveBy(-boxW,0,0.2f));

		multBtns[indexOut].setPosition(cx+boxW*2,cy, Align.center);
		multBtns[indexOut].setSelected(false);
		multBtns[indexOut].addAction(Actions.moveBy(-boxW,0,0.2f));

		multBtns[indexWrap].setPosition(cx-boxW,cy, Align.center);
		multBtns[indexWrap].setSelected(false);

		// The left tile slides out, then jumps to the far-right slot. Clearing the flag last means
		// the next step can start only after the slide.
		multBtns[indexWrap].addAction(Actions.sequence(
				Actions.moveBy(-boxW,0,0.2f),
				//更新位置 出来就行
				Actions.moveToAligned(cx+boxW*2,cy, Align.center),
				new CallAction(){
					@Override
					public void call() {
						isAnimating=false;
					}
				}
		));

	}


}
