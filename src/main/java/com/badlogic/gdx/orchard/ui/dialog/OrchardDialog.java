/*
 * Runs the orchard screen dialog: it builds a layered background with drifting clouds, the tree,
 * its upgrade controls, the water-bottle and claim-all boxes, and the coin box, all inside stageG.
 * On first entry, show() leads to checkAutoUnlock(), which grants tree level 1 and plays a stone
 * animation. That chain then runs startGuide(), waitGuideStepGuideClaim() and
 * guideStepGuideClaim() in order, walking the player through claiming the first apple. Upgrades go
 * through btnUpgradeClicked(), which writes to the shared OrchardNData, saves it, and rebuilds the
 * tree with updateTrees(). Apple claims fly a copy of the apple to the coin icon through
 * appleClaimAnimationCall.
 */
package com.badlogic.gdx.orchard.ui.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.orchard.OrchardScreen;
import com.badlogic.gdx.orchard.data.OrchardNData;
import com.badlogic.gdx.orchard.data.OrchardNTreeConfig;
import com.badlogic.gdx.orchard.ui.OrchardClaimAllBox;
import com.badlogic.gdx.orchard.ui.OrchardTreePic;
import com.badlogic.gdx.orchard.ui.OrchardTreeUpgradeBox;
import com.badlogic.gdx.orchard.ui.apple.OrchardTreeApple;
import com.badlogic.gdx.orchard.ui.button.OrchardTreeUpgradeBtnBox;
import com.badlogic.gdx.orchard.ui.water.OrchardWaterBottleBox;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.screens.base.BaseScreen;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UU;

/**
 * Dialog that owns the orchard scene; orchardData is the shared save state that every step below
 * reads and mutates before calling OrchardM.save().
 */
public class OrchardDialog extends OnceDialog {

	public Image btnBack;
	OrchardTreeUpgradeBtnBox btnUpgradeBox;
	public OrchardClaimAllBox claimAllBox;
	
	public CoinsGroup coinBox;
	/**
	 * Holds the five cloud images; it is sized to the sky so the clouds scroll across the sky
	 * area.
	 */
	Group cloudG = U.groupUntransform();
	Group guideG;

	GuideMask guideMask;
	Image guidePointer;

	/**
	 * Handed to treePic in updateTrees() and invoked per claimed apple: it flies a copy of the
	 * apple to the coin icon, then grants its reward.
	 */
	CallBackObj<OrchardTreeApple> appleClaimAnimationCall = new CallBackObj<OrchardTreeApple>(){

		@Override
		public void call(final OrchardTreeApple apple) {
			// Apple centre converted into this dialog's coordinates, so the flying copy starts
			// exactly over the tapped apple.
			final Vector2 appleClicked = new Vector2(apple.getWidth()/2, apple.getHeight()/2);
			apple.localToAscendantCoordinates(OrchardDialog.this, appleClicked);

			Vector2 coinCenter = new Vector2();
			coinCenter = coinBox.getjbImgPosVector(OrchardDialog.this);

			final RewardData reward = apple.getAppleItem();
			// Input on the whole stage root stays disabled for the flight and is re-enabled only
			// in the last callback, so no other tap can interleave with a claim.
			U.disTouch(OrchardDialog.this.getStage().getRoot());

			Actor appleAnim = apple.getAppleActorCopy();
			appleAnim.setOrigin(Align.center);
			OrchardDialog.this.addActor(appleAnim);
			appleAnim.setPosition(appleClicked.x, appleClicked.y, Align.center);

			// Steps run one after another: reshow the tree apple, fly 0.4s to the coin icon, play
			// the sound, shrink for 0.1s, claim, then remove the copy; the whole trip takes about
			// 0.5s.
			ParallelAction moveAnim = Actions.sequence();
			moveAnim.addAction(new CallAction() {

				@Override
				public void call() {
					apple.reShowUp();
				}
			});
			
			moveAnim.addAction(Actions.moveToAligned(coinCenter.x, coinCenter.y, Align.center,
					0.4f, Interpolation.pow2Out));
			moveAnim.addAction(new CallAction() {
                @Override
                public void call() {
                    SoundMgr.getInstance().playSound(R.sound.pingguo_huode);
                }
            });
			moveAnim.addAction(Actions.scaleTo(0, 0, 0.1f));
			moveAnim.addAction(new CallAction() {

				@Override
				public void call() {
					// The reward was read before the animation started; with a null reward nothing
					// is granted or logged, but touch is still restored.
					if(reward != null){
						RewardU.claimSilence(reward);
						ThinkingdataHelper.nOrchardAppleItemClaim(orchardData.treeLevel, apple.getAppleIndex(), apple.getAppleItemSet());
					}
					U.enTouch(OrchardDialog.this.getStage().getRoot());
				}
			});
			moveAnim.addAction(Actions.removeActor());
			appleAnim.addAction(moveAnim);
		}
	};

	/**
	 * Parent of the background, animations and map contents, sized to the dialog with a centred
	 * origin.
	 */
	public Group stageG;

	public Group treeBtnG;
	public Group treeG;
	public OrchardNData orchardData;
	OrchardNTreeConfig treeConfig;

	public OrchardTreePic treePic;

	OrchardTreeUpgradeBox treeUpgradeBox = new OrchardTreeUpgradeBox();

	public OrchardWaterBottleBox waterBottleBox;

	VLabel lbGuide;

	public OrchardDialog() {
		super();
		setName("OrchardDialog");
		
		orchardData = OrchardM.data();

		stageG = U.groupUntransform();
		stageG.setSize(getWidth(), getHeight());
		stageG.setOrigin(Align.center);
		addActor(stageG);

		// Order matters: the background is added to stageG first so later actors draw above it,
		// and initMapContents() needs the water and claim boxes before updateTrees() toggles them.
		initBackgroud();
		initAnimations();
		initMapContents();
		initBoxBtns();
	}

	private void initAnimations() {
		// Extra background width beyond 1280 split into quarters, for example 1440 gives 40; the
		// butterfly is pushed right by this amount and the deer left, keeping both near the
		// widened edges.
		float laterPY = (dialogBg.getWidth() - 1280) / 4;
		
		SkeletonActorExtend butterfly = RM.loadSpine("images/ui/fruit/partanimator/hudie.json");// hudie
		butterfly.playAnimation(0, true);
		stageG.addActor(butterfly);
		butterfly.setPosition(getWidth() - 154 - 86 + laterPY + 145, 83, Align.center);
		
		SkeletonActorExtend luLu = RM.loadSpine("images/ui/fruit/partanimator/lu.json");
		luLu.playAnimation(0, true);
		stageG.addActor(luLu);
		luLu.setPosition(400 - laterPY, 360, Align.bottom);

	}

	private void initBackgroud() {
		Actor sky = UIUtils.getImage("images/ui/fruit/bg/guoyuan_tiankong.jpg");
		stageG.addActor(sky);
		UU.resizeByWidth(sky, dialogBg.getWidth());
		sky.setPosition(dialogBg.getX(), dialogBg.getTop(), Align.topLeft);
		cloudG.setSize(sky.getWidth(), sky.getHeight());
		stageG.addActor(cloudG);
		cloudG.setPosition(sky.getX(), sky.getY());

		Actor ground = UIUtils.getImage("images/ui/fruit/bg/guoyuan_dimian.jpg");
		stageG.addActor(ground);
		UU.resizeByWidth(ground, dialogBg.getWidth());
		ground.setPosition(dialogBg.getX(), dialogBg.getY(), Align.bottomLeft);

		Actor mountain = UIUtils.getImage("images/ui/fruit/bg/guoyuan_shan.png");
		stageG.addActor(mountain);
		UU.resizeByWidth(mountain, dialogBg.getWidth());
		mountain.setPosition(dialogBg.getX(), ground.getTop(), Align.bottomLeft);

		// Base heights of the five clouds; each gets 100 added, and its x is spread one fifth of
		// the background width apart with a random jitter of up to half that slot.
		float[] ys = { 97, 233, 101, 239, 186 };
		float space = dialogBg.getWidth() / 5;
		for (int i = 1; i <= 5; i++) {
			final Image cloud = UIUtils.getImage(StringUtil.format("images/ui/fruit/bg/guoyuan_yun%d.png", i));
			cloudG.addActor(cloud);
			cloud.setPosition((i - 1) * space + RandomUtil.rand(-space * 0.5f, space * 0.5f),
					ys[i - 1] + 100);
			cloud.addAction(new Action() {

				// lower clouds drift faster
				float speed;

				{
					// Speed is negative, so clouds move left, and its size grows as y falls: y=197
					// gives -10.15 px/s, while y=333 gives -3.35 px/s.
					speed = (400 - cloud.getY()) * -0.05f;
				}

				@Override
				public boolean act(float delta) {
					cloud.moveBy(speed * delta, 0);
					// Once a cloud has fully left past the background's left edge it wraps to the
					// right edge, giving an endless loop.
					if (cloud.getRight() <= dialogBg.getX()) {
						cloud.setX(dialogBg.getRight());
					}
					// Returning false keeps this action attached forever.
					return false;
				}

			});
		}

	}

	private void initBoxBtns() {

		AbstractStage as = StageHelper.stage;
		// Ratio of full to logical stage height, used to scale the 30px top margin of the coin box
		// so it keeps clear of the cut area on tall screens.
		float s = as.getFullHeight() / as.getHeight();

		// coin box
		coinBox = new CoinsGroup(true, "Orchard", PayFrom.Orchard);
		addActor(coinBox);
		// Negative cut width shifts the box into the trimmed left margin, so it sits 50px inside
		// the visible screen edge.
		coinBox.setPosition(-as.getCutWidth() + 50, as.getCutAndHeight() - s * 30, Align.topLeft);

		// back btn
		btnBack = UIUtils.getImage("images/ui/levelmain/levelselect/backbtn.png");
		addActor(btnBack);
		btnBack.setPosition(dialogBg.getX() + 30, dialogBg.getY() + 20, Align.bottomLeft);

		btnBack.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {

			@Override
			public void call(Actor actor) {
				backCall();
			}

		}));
	}

	/**
	 * Lays out the tree group near the bottom centre, the button group 30px above its base, then
	 * the water box and claim-all box to its right, before drawing the tree.
	 */
	private void initMapContents() {

		// tree group
		treeG = U.groupUntransform();
		treeG.setSize(520, 130);
		stageG.addActor(treeG);
		treeG.setPosition(getWidth() / 2, 175, Align.center);

		// tree btn group
		treeBtnG = U.groupUntransform();
		treeBtnG.setSize(225, 66);
		stageG.addActor(treeBtnG);
		treeBtnG.setPosition(getWidth() / 2, treeG.getY() + 30, Align.top);

		waterBottleBox = new OrchardWaterBottleBox(this);
		stageG.addActor(waterBottleBox);
		waterBottleBox.setPosition(treeG.getRight() + 85, treeG.getY() + 50, Align.bottom);
		
		claimAllBox = new OrchardClaimAllBox(this);
		stageG.addActor(claimAllBox);
			
		claimAllBox.setPosition(waterBottleBox.getRight() + 20, waterBottleBox.getY());

		updateTrees();

		// Debug and tester only: RESET wipes the save file and returns to the world screen, and
		// TreeLvUp jumps the tree one level without cost.
		if (CooYoGame.is_debug || Tester.isTester()) {
			Actor btnResetData = LBU.lbBold("RESET", 46, Color.RED, Color.BLACK);
			addActor(btnResetData);
			btnResetData.setPosition(20, getHeight() / 2 + 25, Align.left);
			U.enTouch(btnResetData);
			btnResetData.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					OrchardM.getSaveFile().clear();
					OrchardM.getSaveFile().flush();
					OrchardM.resetData();
					// The cached screen instance is cleared so the next visit builds a fresh
					// screen from the reset data.
					OrchardScreen.instance = null;
					BaseScreen.backToWorldScreen();
				}

			});

			Actor btnTreeLvUp = LBU.lbBold("TreeLvUp", 46, Color.RED, Color.BLACK);
			addActor(btnTreeLvUp);
			btnTreeLvUp.setPosition(20, getHeight() / 2 - 25, Align.left);
			U.enTouch(btnTreeLvUp);
			btnTreeLvUp.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The level is capped at OrchardM.getTreeMaxLevel(), so at max level the click
					// does nothing.
					if (orchardData.treeLevel < OrchardM.getTreeMaxLevel()) {
						orchardData.treeDataSync(OrchardM.treeConfig(orchardData.treeLevel + 1));
						updateTrees();
					}
				}

			});

		}
	}

	/**
	 * Returns the config for treeLevel + 1; a null result is how the rest of the dialog detects
	 * that no further upgrade exists.
	 */
	private OrchardNTreeConfig nextLevelTreeConfig() {
		if (orchardData != null) {
			return OrchardM.treeConfig(orchardData.treeLevel + 1);
		}
		return null;
	}

	/**
	 * Rebuilds the button group with the level info box 90px above centre and the upgrade button
	 * 30px below; the button box is created lazily and reused.
	 */
	private void treeBtnSetUpgrade() {
		if (btnUpgradeBox == null) {
			btnUpgradeBox = new OrchardTreeUpgradeBtnBox(this);
		}
		treeBtnG.clear();
		treeConfig = OrchardM.treeConfig(orchardData.treeLevel);
		if (treeConfig != null) {
			treeBtnG.addActor(treeUpgradeBox);
			treeUpgradeBox.updateValue(orchardData.treeLevel);
			U.centerBy(treeUpgradeBox, treeBtnG);
			treeUpgradeBox.moveBy(0, 90);

			treeBtnG.addActor(btnUpgradeBox);
			U.centerBy(btnUpgradeBox, treeBtnG);
			btnUpgradeBox.moveBy(0, -30);
			updateUpgradeBtnShow();
		}
	}

	private void updateTreeBtns() {
		// Below level 1 there is no tree yet, so no upgrade controls are shown.
		if (orchardData.treeLevel < 1) {
			return;
		}

		treeBtnSetUpgrade();
	}

	private void updateTrees() {
		// Recomputes ripening against server time before drawing, so the apples reflect real
		// elapsed time.
		treeG.clear();
		orchardData.updateTreeData(ServerTimeMgr.getServerTime());

		if (treePic == null) {
			treePic = new OrchardTreePic(this);
			treePic.showAppleClaimAnimationCall = appleClaimAnimationCall;
		}
		treeG.addActor(treePic);
		treePic.setPosition(treeG.getWidth() / 2, 0, Align.bottom);
		
		// The water and claim-all boxes are shown only when the tree has at least level 1.
		if (orchardData.treeLevel<1) {
			waterBottleBox.setVisible(false);
			claimAllBox.setVisible(false);
		}else{
			waterBottleBox.setVisible(true);
			claimAllBox.setVisible(true);
		}
		treePic.updateTreePic();
		// Buttons are cleared now and rebuilt 0.3s later, so stale controls never show during the
		// tree refresh.
		treeBtnG.clear();

		addAction(Actions.delay(0.3f, new CallAction() {
			@Override
			public void call() {
				updateTreeBtns();
			}
		}));

	}

	@Override
	public boolean backCall() {
		// While the guide runs, isBlockBackKey swallows the back key; returning true marks it
		// handled in both branches.
		if (isBlockBackKey) {
			return true;
		}
		BaseScreen.backToWorldScreen();
		return true;
	}

	/**
	 * 点击升级Tree
	 * 
	 * @param unlockCostCoin
	 */
	public void btnUpgradeClicked(int unlockCostCoin) {
		// Requires the player's main level to reach config.unlockMainLv, then coins; failing
		// either shows a tip or opens the coin shop and leaves the tree unchanged.
		final OrchardNTreeConfig config = nextLevelTreeConfig();

		if (config != null) {

			int mainLevel = LevelMgr.getInstance().currentLevel().getLevelNum();
			int requiredLevel = config.unlockMainLv;
			if (mainLevel < requiredLevel) {
				String levelUnlockString = StringUtil.format(R.strings.unlockatlevel, requiredLevel);
				TipsActor.addTips(levelUnlockString, this);
				return;
			}

			// check and sub coins
			if (config.unlockCostCoin > 0) {
				if (IU.getCoin() < unlockCostCoin) {
					ShopDialog.showAtCoin((AbstractStage) getStage(), PayFrom.Orchard, true);
					return;
				}
				IU.coinSub(unlockCostCoin);
			}

			// upgrade tree & level up animation !
			orchardData.treeDataSync(config);

			SoundMgr.getInstance().playSound(R.sound.shu_shengji);

			treeConfig = config;
			orchardData.updateTreeData(ServerTimeMgr.getServerTime());

			OrchardM.save();

			// upgrade button unclickable
			treeBtnG.setVisible(false);
			treePic.isLevelUpAnimating = true;
			ThinkingdataHelper.nOrchardTreeUpgrade(orchardData.treeLevel, unlockCostCoin ,treeConfig.unlockMainLv);
			
			updateTrees();

			treeLvUpParticles();
			addAction(Actions.delay(0.2f, new CallAction() {

				@Override
				public void call() {
					treePic.isLevelUpAnimating = false;
					treeBtnG.setVisible(true);

					treeUpgradeAppleFreeGrowUp();
				}
			}));

		} else {
			// With no next level the buttons are simply refreshed.
			treeBtnSetUpgrade();
		}
	}

	/**
	 * 树 自动 生长 出第一个 苹果， 但是 仍需要 玩家 手动 收取！！！
	 */
	protected void checkAutoUnlock() {
		
		// RETRY if Stage Screen Not found!
		if (((AbstractStage) getStage()) == null) {
			addAction(Actions.delay(0.2f, new CallAction() {
				@Override
				public void call() {
					checkAutoUnlock();
				}
			}));
			return;
		}
		
		orchardData = OrchardM.data();
		treeConfig = OrchardM.treeConfig(1);
		// Only a tree below level 1 counts as a first entry; otherwise the method does nothing
		// after reloading the data.
		final boolean ifFirstEnter = orchardData.treeLevel < 1;

		if (ifFirstEnter) {
			orchardData.treeDataSync(treeConfig);
			// Ripening starts counting from the moment the tree is granted.
			orchardData.fruitRipeCheckTime = ServerTimeMgr.getServerTime();
			OrchardM.save();
			
			ThinkingdataHelper.nOrchardTreeUpgrade(orchardData.treeLevel, 0 ,treeConfig.unlockMainLv);
			
			// stone drop animation
			SkeletonActorExtend stone = RM.loadSpine("images/ui/fruit/partanimator/sto.json");
			treeG.addActor(stone);
			stone.setPosition(treeG.getWidth() / 2, treeG.getHeight(), Align.center);
			stone.playAnimation(0, false);

			// The stone removes itself when its animation ends, and the tree rebuild is delayed by
			// the same stoneTime, so the tree appears as the stone finishes.
			float stoneTime = stone.getAnimationDelay(0);
			stone.addAction(Actions.sequence(Actions.delay(stoneTime), Actions.removeActor()));

			addAction(Actions.delay(0.7f, new CallAction() {

				@Override
				public void call() {
					SoundMgr.getInstance().playSound(R.sound.guoyuan_qiaoshitou);

				}
			}));

			treeBtnG.clear();
			UU.fixDelayCall(getStage(), stoneTime, new CallAction() {
				@Override
				public void call() {
					updateTrees();
					treeLvUpParticles();

					if (ifFirstEnter) {

						// The guide starts 1.4s after the tree appears, giving the level-up
						// particles and label time to play.
						UU.fixDelayCall(OrchardDialog.this.getStage(), 1.4f, new CallAction() {
							@Override
							public void call() {
								startGuide();
							}
						});
					}
				}
			});

		}
	}

	/**
	 * 领取全部Ripe的苹果
	 */
	public void claimAllTreeApples() {

		if (treePic == null) {
			return;
		}

		// Ripe apples are collected first, so an empty result can show the no-apple tip instead of
		// claiming nothing.
		Array<OrchardTreeApple> redApples = new Array<OrchardTreeApple>();

		for (OrchardTreeApple apple : treePic.apples) {
			if (apple.isRed()) {
				redApples.add(apple);
			}
		}

		if (redApples.isEmpty()) {
			// 没有可领取的苹果
			UU.tips(R.strings.noAppleClaimable);
			return;
		}

		for (OrchardTreeApple apple : redApples) {
			// Each apple's state is checked again just before its claim call.
			if(apple.isRed()){
				apple.btnClaimClicked();
			}
		}

	}

	protected void guideStepGuideClaim() {
		guideG.setVisible(true);

		// The guide always targets the first apple in treePic.apples, the same one that was forced
		// ripe in waitGuideStepGuideClaim().
		OrchardTreeApple firstActiveApple = treePic.apples.get(0);
		final Actor clickedObj = firstActiveApple.btnClaim;

		Vector2 clickedPos = new Vector2(clickedObj.getWidth() / 2, clickedObj.getHeight() / 2);
		clickedObj.localToAscendantCoordinates(this, clickedPos);

		// Size of the highlighted hole in the mask around the claim button.
		float w = 180f;
		guideMask.pointTo(clickedPos.x, clickedPos.y, w, w);

		guideMask.touchCall = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean isTouch) {
				// Only a touch inside the highlight ends the guide: it removes the overlay, claims
				// the apple, saves, and releases the back key.
				if (isTouch) {
					guideG.remove();
					OrchardTreeApple firstActiveApple = treePic.apples.get(0);
					firstActiveApple.btnClaimClicked();

					OrchardM.save();

					isBlockBackKey = false;
				}
			}
		};
		guidePointer.setPosition(clickedPos.x, clickedPos.y, Align.center);
		guideG.addActor(lbGuide);
		lbGuide.setText(R.strings.orchardGuide2);
		lbGuide.setPosition(clickedPos.x, clickedPos.y + 200, Align.bottom);
	}

	/**
	 * True when data is loaded and the tree has reached at least level 1.
	 */
	public boolean isTreeValid() {
		return orchardData != null && orchardData.treeLevel > 0;
	}

	@Override
	public void screenShowUp() {
		// On return to this screen, the button state is refreshed, for example after coins changed
		// in the shop, and apple states are re-evaluated.
		if (btnUpgradeBox != null) {
			updateUpgradeBtnShow();
		}
		if (treePic != null) {
			treePic.updateTreeStatus();
		}
	}

	@Override
	public void show() {
		super.show();
		// Advances this dialog's actions by one second at once after showing.
		act(1);
		if (orchardData.treeLevel < 1) {
			// A level-0 tree triggers the first-entry unlock 0.6s after the dialog opens.
			addAction(Actions.delay(0.6f, new CallAction() {

				@Override
				public void call() {
					// 检测解锁
					checkAutoUnlock();
				}
			}));

		}
		waterBottleBox.updateLbBottleCount();

	}

	protected void startGuide() {
		// Builds the guide overlay hidden and blocks the back key; it becomes visible only in
		// guideStepGuideClaim(), after the help dialog closes and the zoom finishes.
		guideG = U.groupUntransform();
		guideG.setSize(getWidth(), getHeight());
		addActor(guideG);

		guideMask = new GuideMask();
		guideG.addActor(guideMask);

		guidePointer = UIUtils.getImage("images/ui/fruit/gy-guanghuan-yingdaodianji.png");
		guideG.addActor(guidePointer);

		// The pointer pulses forever: each 1.2s cycle fades it in and out while it shrinks from
		// 1.2 to 0.2 scale.
		guidePointer.addAction(Actions.forever(Actions.parallel(
				Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(0.6f), Actions.fadeOut(0.2f), Actions.delay(0.2f)),
				Actions.sequence(Actions.scaleTo(1.2f, 1.2f), Actions.scaleTo(0.2f, 0.2f, 1, Interpolation.pow3Out)))));

		guidePointer.getColor().a = 0;

		U.disTouch(guidePointer);

		// block backkey if in guiding step
		this.isBlockBackKey = true;
		guideG.setVisible(false);

		FocusDialog dialog = new OrchardDialogTreeHelp();
		getStage().addActor(dialog);
		dialog.show();
		// Closing the help dialog once starts the zoom-to-apple step.
		dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
			@Override
			public void call(FocusDialog t) {
				waitGuideStepGuideClaim();
			}
		});
	}

	protected void treeLvUpParticles() {
		// The particle effect removes itself on completion, and the Level label removes itself
		// when its actions end, so nothing is left behind.
		final ParticleEffectActor pa = ParticleU.createParticleActor("particles/shengji-lizishanguang");
		treeG.addActor(pa);
		pa.setPosition(treeG.getWidth()/2, treeG.getHeight()+80);
		pa.start();
		pa.completeCall  = new CallBackObj<ParticleEffectActor>() {

			@Override
			public void call(ParticleEffectActor obj) {
				pa.remove();
			}
			
		};
		
		
		VLabel lb = LBU.lbBold("Level "+orchardData.treeLevel, 52, UU.color(255, 244, 74), UU.color(252, 143, 19), 2);
		Group lbG = new Group();
		UU.groupAddSize(lbG, lb);
		lbG.setOrigin(Align.center);
		lbG.setScale(0);
		lbG.setPosition(getWidth()/2, 200, Align.center);
		addActor(lbG);
		
		float toY = getHeight()-100;
		// The label grows from 0 to 2x while rising to mid-screen over 0.4s, holds 0.4s, then
		// climbs by height-350, shrinking to 0.4 and fading over 0.5s, about 1.3s in total.
		ParallelAction biggest = Actions.parallel(Actions.scaleTo(2, 2, 0.4f, Interpolation.pow3), Actions.moveBy(0, getHeight()/2-lbG.getY(), 0.4f));
		lbG.addAction(Actions.sequence(biggest,Actions.delay(0.4f),
				Actions.parallel(Actions.moveBy(0, toY-250, 0.5f, Interpolation.pow2In), Actions.scaleTo(0.4f, 0.4f, 0.5f, Interpolation.pow2In), Actions.alpha(0, 0.5f, Interpolation.pow2In)),
				Actions.removeActor()));
	}

	protected void treeUpgradeAppleFreeGrowUp() {

		// remain is the live array in orchardData, so the countdown below changes the saved data
		// that is written 1.0s later.
		final long[] remain = orchardData.fruitRipeRemain;
		long maxRemain = 0;
		for (int i = 0; i < remain.length; i++) {
			if (maxRemain < remain[i]) {
				maxRemain = remain[i];
			}
		}

		// ripen all apples in 10 steps of 0.1s
		final long toDecrease = maxRemain / 10;
		// Example: a largest remain of 5000 gives steps of 500; ticks 1 to 9 subtract and clamp at
		// 0, and tick 10 zeroes everything, so every apple is ripe after 1s even if integer
		// division left a remainder.
		addAction(new TimeLoopAction(0.1f) {

			int lTime = 0;

			@Override
			public void loopCall() {
				lTime++;

				if (lTime == 10) {
					for (int i = 0; i < remain.length; i++) {
						remain[i] = 0;
					}
					isLoopDone = true;
				} else {
					for (int i = 0; i < remain.length; i++) {
						if (remain[i] > 0) {
							remain[i] -= toDecrease;
						}
						if (remain[i] < 0) {
							remain[i] = 0;
						}
					}
				}
				treePic.updateTreeStatus();
			}

		});

		UU.fixDelayCall(getStage(), 1.0f, new CallAction() {
			@Override
			public void call() {
				OrchardM.save();
			}
		});
	}

	/**
	 * The button box gets the next-level config, which is null at max level.
	 */
	public void updateUpgradeBtnShow() {
		if (btnUpgradeBox != null) {
			btnUpgradeBox.updateBtnStatus(nextLevelTreeConfig());
		}
	}

	protected void waitGuideStepGuideClaim() {
		// Guide text is wrapped at 340px and added to guideG only in guideStepGuideClaim().
		lbGuide = LBU.lbBold(R.strings.orchardGuide1, 36, UU.color(241, 243, 116));
		lbGuide.setWidth(340);
		lbGuide.setWrap(true);

		guideG.setVisible(false);
		// Transform is needed for the dialog to scale; the origin is set on the first apple so the
		// 1.5x zoom centres on it.
		setTransform(true);
		Vector2 apple0Center = UU.tmpPos;
		OrchardTreeApple firstActiveApple = treePic.apples.get(0);
		apple0Center.set(firstActiveApple.getWidth() / 2, firstActiveApple.getHeight() / 2);
		firstActiveApple.localToAscendantCoordinates(OrchardDialog.this, apple0Center);
		OrchardDialog.this.setOrigin(apple0Center.x, apple0Center.y);
		addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.3f), new CallAction() {

			@Override
			public void call() {
				treePic.treeUpdateLoopAction.setDtTime(0.1f);
				treePic.treeUpdateLoopAction.setDt(0);
				// During the zoom the first apple is given a short 1000 remain and the tree loop
				// ticks every 0.1s, so it ripens visibly before the loop returns to 1.0s.
				orchardData.fruitRipeRemain[0] = 1000;
				OrchardTreeApple.guideUseTime = 1000;
			}

		}, Actions.delay(1.0f), Actions.scaleTo(1, 1, 0.3f), new CallAction() {

			@Override
			public void call() {
				OrchardDialog.this.setTransform(false);
				treePic.treeUpdateLoopAction.setDtTime(1.0f);
			}

		}));

		// 1.8s is past the 0.3 + 1.0 + 0.3 = 1.6s zoom sequence, so the highlight is placed after
		// the dialog is back at scale 1 and positions are correct.
		UU.fixDelayCall(getStage(), 1.8f, new CallAction() {
			@Override
			public void call() {
				OrchardTreeApple.guideUseTime = 0;
				guideStepGuideClaim();
			}
		});
	}

}
