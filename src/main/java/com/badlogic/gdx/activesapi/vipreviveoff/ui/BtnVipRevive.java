package com.badlogic.gdx.activesapi.vipreviveoff.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.vipreviveoff.ActiveMVIPReviveOff;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import unnamed.ActorUtils;
import unnamed.BaseImage;
import unnamed.FontLabels;
import unnamed.GameLabel;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.PauseButton;
import unnamed.UiUtils;

public class BtnVipRevive extends PauseButton{

	ImageActor btnBg1;
	ImageActor btnBg2;
	ImageActor signVip;
	Color fontColor1 = UiUtils.newColor(255,250,175);
	Color fontColor2 = UiUtils.newColor(120,52,8);
	GameLabel lbSourceCost;
	GameLabel lbCost;
	public int cost;
	
	public BtnVipRevive() {
		super("images/ui/c/anniu-tongyong.png", "btnVipRevive", R.sound.button,
				195, 72, 15, 15, 0, 0);
		
		// The cast relies on the first child added by PauseButton being an ImageActor.
		btnBg1 = (ImageActor) getChildren().get(0);
		
		addActor(btnBg2 = ImageFactory.create("images/ui/game/reviverate/vio-dibanfuhuo.png"));
		ActorUtils.alignCenter(btnBg2, this);
		
		addActor(signVip = ImageFactory.create("images/ui/game/reviverate/vip-jiaobiao.png"));
		// With the top-left anchor at (-5, height+5), the VIP badge sticks out past the button's
		// top-left corner.
		signVip.setPosition(-5, getHeight()+5, Align.topLeft);
		
		//原价
		BaseImage sourceCost = ImageFactory.create("images/ui/c/tongyong-jinbi.png");
		UiUtils.fitHeight(sourceCost, 24, false);
		addActor(sourceCost);
		sourceCost.setPosition(80, getHeight()-18, Align.center);
		
		lbSourceCost = FontLabels.create(0.45f, Align.center, fontColor1, "1000");
		ActorUtils.applyFontStyle(lbSourceCost);
		addActor(lbSourceCost);
		// The label starts at the coin's right edge, 2 px below the coin's centre line.
		lbSourceCost.setPosition(sourceCost.getRight(), sourceCost.getY(Align.center)-2, Align.left);
		
		//原价上的横线
		BaseImage line = ImageFactory.create("images/ui/game/reviverate/fuhuo-hongxian.png");
		addActor(line);
		// Centred on the button at the small coin's height, so the line crosses the original
		// price.
		line.setPosition(getWidth()/2, sourceCost.getY(Align.center), Align.center);

		//vip折后价
		BaseImage cost = ImageFactory.create("images/ui/c/tongyong-jinbi.png");
		UiUtils.fitHeight(cost, 32, false);
		addActor(cost);
		cost.setPosition(70, 8, Align.bottom);
		
		lbCost = FontLabels.create(0.6f, Align.center, fontColor1, "1000");
		ActorUtils.applyFontStyle(lbCost);
		addActor(lbCost);
		lbCost.setPosition(cost.getRight(), cost.getY(Align.center), Align.left);
		
		// Runs after every child is added, so all of them are covered.
		UiUtils.disableChildren(this);
	}

	/**
	 * Default background with the VIP badge and light text. showType2 swaps in the other
	 * background, hides the badge and uses dark brown text. Both refresh the prices.
	 */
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
		lbSourceCost.setNumber(sourceCost);
		// Keeps the discounted price in the public field so callers can charge the same amount
		// that is shown.
		cost = ActiveMVIPReviveOff.getVIPReviveCost(sourceCost);
		lbCost.setNumber(cost);
	}
}
