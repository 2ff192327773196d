/*
 * Builds a revive button that shows a struck-through original price above a discounted price, each
 * next to a coin icon. The constructor lays out all actors once. showType1 and showType2 only
 * switch which background and VIP corner badge are visible and recolour both labels. Both then
 * call updateCost, which writes the original price and stores the discounted price from
 * ActiveMVIPReviveOff.getVIPReviveCost in the public field cost for callers to read.
 */
package com.badlogic.gdx.activesapi.vipreviveoff.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.vipreviveoff.ActiveMVIPReviveOff;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.ui.GameButton;
import unnamed.UiUtils;

public class BtnVipRevive extends GameButton{

	Image btnBg1;
	Image btnBg2;
	Image signVip;
	Color fontColor1 = UiUtils.newColor(255,250,175);
	Color fontColor2 = UiUtils.newColor(120,52,8);
	VLabel lbSourceCost;
	VLabel lbCost;
	/**
	 * Holds the last discounted price written by updateCost; it stays 0 until the first call.
	 */
	public int cost;
	
	public BtnVipRevive() {
		super("images/ui/c/anniu-tongyong.png", "btnVipRevive", R.sound.button,
				195, 72, 15, 15, 0, 0);
		
		// Takes the first child as the base background; the cast throws ClassCastException if that
		// child is not an Image, and btnBg2 is added afterwards so it draws above it.
		btnBg1 = (Image) getChildren().get(0);
		
		addActor(btnBg2 = UIUtils.getImage("images/ui/game/reviverate/vio-dibanfuhuo.png"));
		ActorUtils.centerOn(btnBg2, this);
		
		addActor(signVip = UIUtils.getImage("images/ui/game/reviverate/vip-jiaobiao.png"));
		// Anchored by its top-left corner 5 units left of the button and 5 above its top edge, so
		// the badge overhangs the corner.
		signVip.setPosition(-5, getHeight()+5, Align.topLeft);
		
		//原价
		Image sourceCost = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		UiUtils.fitHeight(sourceCost, 24, false);
		addActor(sourceCost);
		sourceCost.setPosition(80, getHeight()-18, Align.center);
		
		lbSourceCost = LBUtils.getBoldVLabel("1000", Align.center, 0.45f, fontColor1);
		ActorUtils.styleLabel(lbSourceCost);
		addActor(lbSourceCost);
		lbSourceCost.setPosition(sourceCost.getRight(), sourceCost.getY(Align.center)-2, Align.left);
		
		//原价上的横线
		Image line = UIUtils.getImage("images/ui/game/reviverate/fuhuo-hongxian.png");
		addActor(line);
		// Centred horizontally on the button and vertically on the small coin, so it crosses the
		// original price row.
		line.setPosition(getWidth()/2, sourceCost.getY(Align.center), Align.center);

		//vip折后价
		Image cost = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		UiUtils.fitHeight(cost, 32, false);
		addActor(cost);
		cost.setPosition(70, 8, Align.bottom);
		
		lbCost = LBUtils.getBoldVLabel("1000", Align.center, 0.6f, fontColor1);
		ActorUtils.styleLabel(lbCost);
		addActor(lbCost);
		lbCost.setPosition(cost.getRight(), cost.getY(Align.center), Align.left);
		
		// Runs last so that every child added above is covered.
		UiUtils.disableChildren(this);
	}

	public void showType1(int sourceCost){
		btnBg1.setVisible(true);
		btnBg2.setVisible(false);
		signVip.setVisible(true);
		lbSourceCost.setColor(fontColor1);
		lbCost.setColor(fontColor1);
		updateCost(sourceCost);
	}

	public void showType2(int sourceCost){
		btnBg1.setVisible(false);
		btnBg2.setVisible(true);
		signVip.setVisible(false);
		lbSourceCost.setColor(fontColor2);
		lbCost.setColor(fontColor2);
		updateCost(sourceCost);
	}
	
	/** 显示原价及vip优惠后需付费用 */
	public void updateCost(int sourceCost){
		lbSourceCost.setText(sourceCost);
		// With the fixed 0.7 rate, passing 1000 shows 1000 struck through and 700 as the price to
		// pay.
		cost = ActiveMVIPReviveOff.getVIPReviveCost(sourceCost);
		lbCost.setText(cost);
	}
}
