/*
 * Builds a 116x165 shop card for a ShopItem with its picture, quantity, name and a BtnCoin buy
 * button. The button's click goes to the caller's callback, and this card is attached as the
 * button's user object. A free card always shows x1 and the unit price. Otherwise the card uses
 * itemCount and multiplies the price by it.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

public class PropGroup extends Group{
	private Image img;
	public ShopItem item;
	private boolean free;
	int itemCount;
	
	
	public PropGroup(ShopItem item, CallBackObj<Actor> callBack, boolean free, int itemCount) {
		super();
		this.free = free;
		
		this.item = item;
		this.itemCount = itemCount;
		setSize(116, 165);
		setOrigin(Align.center);
		img = UIUtils.getImage(item.picRes);
		addActor(img);
		
		// The picture hangs from the top edge of the card.
		img.setPosition(getWidth()/2, getHeight(), Align.top);
		
		
		Actor numLb = LBUtils.getBoldTextVLabel(free?"x1":"x"+itemCount, Align.bottomLeft, 0.8f);
		// The count sits on the picture's bottom line and overlaps its right edge by 20.
		numLb.setPosition(img.getRight()-20, img.getY(), Align.bottomLeft);
		
		addActor(numLb);
		
		VLabel nameLb = LBUtils.getBoldTextVLabel(item.getName(), Align.center, 0.7f);
		UIC.lbResetWrapFill(nameLb, 200);
		addActor(nameLb);
		nameLb.setPosition(getWidth()/2, 0, Align.bottom);
		
		BtnCoin rcBtn;
		if(free){
			rcBtn = new BtnCoin(item.price);
		} else{
			rcBtn = new BtnCoin(getPrice());
		}
		rcBtn.setClick(callBack);
		// The button's top is 118 below the card's bottom, outside its 116x165 bounds.
		rcBtn.setPosition(getWidth()/2, -118, Align.top);
		// Lets the callback get this card back from the button, so it can read getNum and
		// getPrice.
		rcBtn.setUserObject(this);
		addActor(rcBtn);
		
	}
	
	public int getNum() {
		return free? 1 : itemCount;
	}
	
	public int getPrice() {
		// Example: unit price 30 with itemCount 5 costs 150, or 30 when free.
		return free?item.price : item.price* itemCount;
	}
	
	
}
