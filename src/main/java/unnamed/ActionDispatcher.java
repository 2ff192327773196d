/*
 * Runs one of several unrelated behaviours on a single object, picked by an integer kind, with
 * payload holding whatever that behaviour works on. The kind-specific constructors build payload
 * themselves: an encoder, a set, a deque, a field or a thread pool. The two-argument constructor
 * takes payload from the caller instead. Each later call casts payload back to the type its kind
 * expects, so using a method with the wrong kind fails at the cast. call handles UI clicks and
 * reward callbacks, pushRope rebalances a protobuf rope on the deque, encode wraps an EAN-13
 * encoder, and openChannel opens a file or descriptor. findActiveEvent scans the table that
 * getActivities builds once.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.passchallenge.ChallengeManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.google.protobuf.ByteString;
import com.google.protobuf.RopeByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ActionDispatcher implements Action1, Writer {
	/**
	 * Decides which branch call and openChannel take and how the constructor fills payload; it is
	 * fixed at construction.
	 */
	public final int kind;
	/**
	 * Kind-specific state, cast on each use. The kind-26 constructor leaves it null until
	 * getActivities puts the activity array here.
	 */
	public Object payload;
	/**
	 * Set on the first getActivities call and reused afterwards.
	 */
	public static ActionDispatcher instance;

	public ActionDispatcher(final int kind) {
		this.kind = kind;
		// Kind 25 gets the EAN-13 writer that encode needs and kind 13 gets a LinkedHashSet. Kind
		// 26 gets nothing, so getActivities can install its array. Every other kind gets an
		// ArrayDeque, which is the stack pushRope works on.
		switch (kind) {
			case 25:
				this.payload = new Ean13Writer(0);
				break;
			case 26:
				break;
			case 13:
				this.payload = new LinkedHashSet<>();
				break;
			default:
				this.payload = new ArrayDeque();
		}
	}

	// Returns the first configured activity whose popup should be shown.
	public static ActiveEntry findActiveEvent() {
		// Array order is the priority order: the first entry that passes its check is returned,
		// and null means no entry qualifies.
		final ActiveEntry[] entries = (ActiveEntry[]) getActivities().payload;
		for (final ActiveEntry e : entries) {
			// Starts true and every branch overwrites it, except type 3 when the entry is already
			// triggered; that entry keeps true and is returned.
			boolean result = true;
			switch (e.type) {
				// Type 0 entries are never returned.
				case 0: {
					result = false;
					break;
				}
				case 4: {
					result = (ECBlocks.getActive() != null);
					break;
				}
				case 3: {
					// An already triggered type-3 entry is returned without any unlock or
					// event-validity check.
					if (e.isTriggered()) {
						break;
					}
					// Otherwise the entry must be unlocked, and the three-box event must be both
					// valid at the current time and locally active. The log call evaluates each of
					// the three checks again to print them.
					result = (e.isUnlocked() && ActiveMThreeBox.isActiveValid(TimeUtil.now()) && ActiveMThreeBox.isLocalActive());
					Logger2.log("活动配置 三宝箱", new Object[]{"本地活动>返回弹窗>", result, " np[",
							e.isUnlocked(), "] amV[", ActiveMThreeBox.isActiveValid(TimeUtil.now()),
							"] la[", ActiveMThreeBox.isLocalActive(), "]"}, 0);
					break;
				}
				case 6: {
					// Type 6 needs guide step 50 reached and the entry not yet finished.
					result = (GuideUtils.hasReached(50) && !e.isFinished());
					break;
				}
				case 1: {
					// Local data is initialised before the validity and id checks read it; type 1
					// only qualifies while the active id is 1.
					TreasureGiftStarM.checkInitLocalActiveData();
					result = (e.isUnlocked() && TreasureGiftStarM.isActiveValid() && TreasureGiftStarM.getActiveId() == 1);
					break;
				}
				default: {
					// Any other type qualifies as soon as it is unlocked.
					result = e.isUnlocked();
					break;
				}
			}
			if (result) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Builds the table on the first call only; every later call returns the same instance and the
	 * same array.
	 */
	public static ActionDispatcher getActivities() {
		ActionDispatcher ret = instance;
		if (ret == null) {
			instance = (ret = new ActionDispatcher(26));
			// The localAct entry copies the config's openLevel at the moment of the first call, so
			// later changes to that config do not reach the cached entry.
			ret.payload = new ActiveEntry[]{new ActiveEntry("threeBox", 8, 2, 1, 4, 3), new ActiveEntry("treasureGiftStar", 21, 2, 2, 1, 1), new ActiveEntry("rank", 30, 1, 2, 0, 5), new ActiveEntry("dailyCheck", 20, 1, 1, 0, 2), new ActiveEntry("task", 25, 2, 2, 5, 7), new ActiveEntry("orchard", 50, 1, 1, 8, 6), new ActiveEntry("localAct", ECBlocks.getConfig().openLevel, 1, 2, 12, 4), new ActiveEntry("winStreak", 21, 2, 1, 1, 0)};
		}
		return ret;
	}

	/**
	 * Needs kind 25, whose payload is the EAN-13 writer. Only format 15 is handled: "0" is
	 * prepended and the writer is called with format 8, so "036000291452" is encoded as
	 * "0036000291452". Any other format goes to Check.fail, and null is returned if that call
	 * returns.
	 */
	@Override
	public BitMatrix encode(final String contents, final int format, final EnumMap hints) {
		if (format == 15) {
			return ((Ean13Writer) this.payload).encode("0".concat(String.valueOf(contents)), 8, hints);
		}
		Check.fail("Can only encode UPC-A, but got ".concat(CommonUtil.formatName(format)));
		return null;
	}

	// Rope balancing: balanced pieces go onto a stack, smaller neighbours are merged by depth bin.
	public void pushRope(ByteString node) {
		// An unbalanced rope is split into its left and then its right child, so pieces reach the
		// stack in byte order. Any other unbalanced type is reported through Diagnostics.fail and
		// is not pushed.
		if (!node.isBalanced()) {
			if (node instanceof RopeByteString) {
				final RopeByteString mainNode = (RopeByteString) node;
				this.pushRope(mainNode.left);
				this.pushRope(mainNode.right);
				return;
			} else {
				Diagnostics.fail(node.getClass(), "Has a new type of ByteString been created? Found ");
				return;
			}
		}
		// Maps the size to a depth bin. binarySearch returns the index of an exact match, or
		// -(insertion point)-1. For example, a size between entries 3 and 4 gives -5, and
		// -(-5+1)-1 yields 3, the deepest bin whose minimum is at most the size.
		final int binarySearchResult = Arrays.binarySearch(RopeByteString.minLengthByDepth, node.size());
		final int minLength = (binarySearchResult >= 0) ? binarySearchResult : (-(binarySearchResult + 1) - 1);
		final ArrayDeque nodeStack = (ArrayDeque) this.payload;
		if (!nodeStack.isEmpty()) {
			final ByteString nodePeek = (ByteString) nodeStack.peek();
			// Merging only happens when the top of the stack is shorter than the minimum of the
			// next deeper bin; otherwise the node is pushed on its own at the end.
			if (nodePeek.size() < RopeByteString.minLength(minLength + 1)) {
				// Stack entries shorter than this bin's minimum are concatenated first, each older
				// piece on the left. The new node is then attached on the right.
				final int minLength2 = RopeByteString.minLength(minLength);
				ByteString byteString = (ByteString) nodeStack.pop();
				while (!nodeStack.isEmpty() && ((ByteString) nodeStack.peek()).size() < minLength2) {
					final ByteString byteString2 = (ByteString) nodeStack.pop();
					byteString = new RopeByteString(byteString2, byteString);
				}
				RopeByteString mainNode = new RopeByteString(byteString, node);
				// The combined rope keeps absorbing earlier pieces while the top of the stack is
				// shorter than the minimum for the bin above the combined length. The bin is
				// recomputed on each pass because the length grows.
				while (!nodeStack.isEmpty()) {
					final int binarySearchResult2 = Arrays.binarySearch(RopeByteString.minLengthByDepth, mainNode.totalLength);
					final int minLength3 = (binarySearchResult2 >= 0) ? binarySearchResult2 : (-(binarySearchResult2 + 1) - 1);
					final ByteString byteString2 = (ByteString) nodeStack.peek();
					if (byteString2.size() >= RopeByteString.minLength(minLength3 + 1)) {
						break;
					}
					node = (ByteString) nodeStack.pop();
					mainNode = new RopeByteString(node, mainNode);
				}
				// All the merged pieces go back onto the stack as one entry.
				nodeStack.push(mainNode);
				return;
			}
		}
		nodeStack.push(node);
	}

	@Override
	public void call(final Object target) {
		// For most kinds target is the clicked actor. Kind 10 and the default branch receive an
		// Integer reward multiplier instead.
		switch (this.kind) {
			case 18: {
				final Actor actor = (Actor) target;
				Product product;
				// Kind 18 starts a purchase only when the shop item has a product; the purchase
				// callback wraps this dispatcher.
				if ((product = ((ShopItemActor) this.payload).product) != null) {
					App.current.purchase(product.getSku(), new SuperSellCallback(this), "SuperSellList");
				}
				return;
			}
			case 19: {
				final Actor actor = (Actor) target;
				((PurchaseContext)this.payload).backCall();
				return;
			}
			case 5: {
				final Actor actor = (Actor) target;
				final Dialog2 levelDialog = new LevelDialog();
				((LevelPanel)this.payload).getStage().addActor(levelDialog);
				levelDialog.show();
				return;
			}
			case 8: {
				final Actor actor = (Actor) target;
				((ModalDialog)this.payload).backCall();
				return;
			}
			case 24: {
				final Actor actor = (Actor) target;
				((Dialog2)this.payload).backCall();
				return;
			}
			case 3: {
				final RemovableActor removableActor = (RemovableActor) target;
				((RemovableActor) this.payload).remove();
				return;
			}
			case 4: {
				final Actor actor = (Actor) target;
				((TreeDialog) this.payload).backCall();
				return;
			}
			case 6: {
				final Actor actor = (Actor) target;
				final TreeUpgradeClick upgradeClick = (TreeUpgradeClick) this.payload;
				final TreePanel panel = upgradeClick.panel;
				final int price = upgradeClick.price.amount;
				// nextLevel stays null when the panel has no tree data or no level exists one
				// above the current one. Both cases end in showMaxLevel.
				TreeLevel nextLevel = null;
				final TreeData treeData = panel.treeData;
				if (treeData != null) {
					nextLevel = TreeLevels.getLevel(treeData.treeLevel + 1);
				}
				if (nextLevel != null) {
					final int playerLevel = GameData.getInstance().getProgress().getLevel();
					final int unlockLevel = nextLevel.unlockLevel;
					// Below the unlock level only a toast is shown and nothing is changed.
					if (playerLevel < unlockLevel) {
						Toasts.show(panel, String.format(Locale.ENGLISH, R.strings.unlockatlevel, unlockLevel));
					} else {
						// A level whose cost is 0 or less is applied for free. Otherwise the
						// click's price, not nextLevel.cost, is what is compared with the coins
						// and spent.
						if (nextLevel.cost > 0) {
							// Too few coins opens the shop and returns before any state changes.
							if (Reward.getCoins() < price) {
								ShopDialog.showDialog((ActionHost) panel.getStage(), ParallelismChecks.lowCoinsUpgrade, true);
								return;
							}
							Reward.spendCoins(price);
						}
						// The level and upgrade time are set before TreeLevels.save runs. The hint
						// is then hidden and the panel redrawn, and a follow-up task is scheduled
						// 0.2 seconds later.
						panel.treeData.applyLevel(nextLevel);
						SoundMgr.getInstance().play(R.sound.shu_shengji);
						panel.currentLevel = nextLevel;
						panel.treeData.setUpgradeTime(TimeUtil.now());
						TreeLevels.save();
						panel.upgradeHint.setVisible(false);
						final int treeLevel = panel.treeData.treeLevel;
						final int levelUnlock = panel.currentLevel.unlockLevel;
						panel.refreshInfo();
						panel.refreshTree();
						panel.addAction(Actions.delay(0.2F, new TreePanelTask(panel, 6)));
					}
				} else {
					panel.showMaxLevel();
				}
				return;
			}
			case 10: {
				// Kind 10 receives the chosen multiplier and claims the box carried by the
				// FadeCardAction payload.
				final Integer multiplier = (Integer) target;
				final IndexedBoolPreference boxFlags = (IndexedBoolPreference) ChallengeManager.getInstance().tracker.flags;
				final FadeCardAction fadeCardAction = (FadeCardAction)this.payload;
				final ChallengeBoxActor fBox = (ChallengeBoxActor)fadeCardAction.box;
				final ChallengeData challengeData = fBox.challenge;
				// The box's flag is set and flushed before the scan, so opening the last box
				// counts that box as opened.
				boxFlags.setFlag(true, fBox.boxIndex).flush();
				final Tracker tracker = ChallengeManager.getInstance().tracker;
				boolean allOpened = true;
				// Box flags are indexed 1 to 3, and the first unset flag ends the scan.
				for (int range = 3, i = 1; i <= range; ++i) {
					if (!((IndexedBoolPreference) tracker.flags).isFlagSet(i)) {
						allOpened = false;
						break;
					}
				}
				// Once all three boxes are open, the store's time is set to now and flushed.
				if (allOpened) {
					final BattlePassVipStore battlePassVipStore = (BattlePassVipStore) ChallengeManager.getInstance().tracker.store;
					battlePassVipStore.setTime(TimeUtil.now()).flush();
					challengeData.getId();
				}
				fBox.updateBoxStatus();
				Analytics.getInstance().logEvent("rewardPassChall" + fBox.boxIndex);
				challengeData.getId();
				multiplier.getClass();
				// The granted rewards are the config's rewards scaled by the multiplier, granted
				// after the status update and the analytics event.
				ActorUtils.grantRewards(((RewardConfig)fadeCardAction.reward).multReward(multiplier));
				return;
			}
			case 9: {
				final Actor actor = (Actor) target;
				final ChallengeBoxActor challengeBoxActor = (ChallengeBoxActor)this.payload;
				// A box that is already claimed, or whose index is above the stored progress, only
				// refreshes its look.
				if (((IndexedBoolPreference) ChallengeManager.getInstance().tracker.flags).isFlagSet(challengeBoxActor.boxIndex)) {
					challengeBoxActor.updateBoxStatus();
					return;
				}
				final IntPref progress = ChallengeManager.getInstance().tracker.progress;
				if (challengeBoxActor.boxIndex > progress.get(progress.key)) {
					challengeBoxActor.updateBoxStatus();
					return;
				}
				final RewardConfig rewardConfig = (RewardConfig) ChallengeManager.getBoxRewards().get(challengeBoxActor.boxIndex);
				// A missing reward config is logged and the click is ignored, and the box stays
				// touchable.
				if (rewardConfig == null) {
					Logger2.log("连续通关", new Object[]{"宝箱[", challengeBoxActor.boxIndex, "]点击领取但是配置为空"}, 2);
					return;
				}
				// Touch is disabled before the 0.1-second scale-down starts. The FadeCardAction
				// queued after it carries the box and its reward.
				challengeBoxActor.setTouchable(Touchable.disabled);
				challengeBoxActor.button.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), new FadeCardAction(8, challengeBoxActor, rewardConfig)));
				challengeBoxActor.icon.setScale(0.9f);
				return;
			}
			case 7: {
				final Actor actor = (Actor) target;
				((ChallengeClickListener)this.payload).stage.panel.setShown(false);
				((IntPref) ChallengeManager.getInstance().tracker.counter).set(0).flush();
				App.current.setScreen(WorldScreen.instance);
				return;
			}
			case 0: {
				final Actor actor = (Actor) target;
				final TurnDialog turnDialog = (TurnDialog)this.payload;
				final int coins = Reward.getCoins();
				final RewardData[] rewardDatas = TurnDialog.rewardDatas;
				// A spin costs 800 coins. With at least 800, the coins are spent, the dialog moves
				// to phase 3, plays its show action and disables its bottom panel. With fewer, the
				// shop opens with the low-coins reason.
				if (coins >= 800) {
					Reward.spendCoins(800);
					turnDialog.phase = 3;
					turnDialog.addAction(turnDialog.showAction);
					turnDialog.claimed = true;
					UiUtils.disableChildren(turnDialog.bottomPanel);
				} else {
					ShopDialog.showDialog((ActionHost) turnDialog.getStage(), ParallelismChecks.lowCoins, true);
				}
				return;
			}
			case 1: {
				final Actor actor = (Actor) target;
				ShopDialog.showDialog((ActionHost) ((StageHolder)this.payload).getStage(), new ShowReason("NoAdsLose"), false);
				return;
			}
			case 11: {
				final Actor actor = (Actor) target;
				final ReturnGiftActor giftActor = (ReturnGiftActor) this.payload;
				final Actor claimButton = giftActor.claimButton;
				final RewardConfig reward = giftActor.reward;
				// With a reward set, the rewards fly from the actor's centre over its stage root,
				// or over the current stage root if the actor is detached. They are then logged
				// and granted, and the claim button is reset and hidden.
				if (reward != null) {
					final ActorGroup root = giftActor.getStage() == null ? GameContext.currentStage.getRoot() : giftActor.getStage().getRoot();
					RewardFly.fly(reward.rewards, root, giftActor.getWidth() / 2.0F, giftActor.getHeight() / 2.0F, null);
					Analytics.getInstance().logReward("ReturnGift|" + reward.rewardId + "|" + reward);
					ActorUtils.grantRewards(reward.rewards);
					ActorUtils.resetActor(claimButton);
					claimButton.setVisible(false);
				}
				// The callback task at 1.6 seconds and the hide at 1.0 second run whether or not a
				// reward was granted.
				UiUtils.delayOnStage(giftActor.getStage(), 1.6F, new CallbackTask(giftActor, 6));
				giftActor.addAction(Actions.delay(1.0F, Actions.visible(false)));
				return;
			}
			case 16: {
				final Actor actor = (Actor) target;
				final HelpDialog helpDialog = new HelpDialog();
				helpDialog.setName("ShopHelpDialog");
				// Builds a 620 by 600 panel centred in the dialog, inside a nine-patch background
				// 32 units larger in each dimension. It adds an icon 30 units below the top, the
				// markup text, a restore button and a close button.
				final float panelWidth = 620.0f;
				final float panelHeight = 600.0f;
				final ActorGroup rootPanel = ActorUtils.createGroup();
				rootPanel.setSize(panelWidth, panelHeight);
				helpDialog.addActor(rootPanel);
				ActorUtils.centerIn(rootPanel, helpDialog);
				final float contentPad = 32.0f;
				final Actor decor = ImageFactory.ninePatch("images/ui/sell/shop/shop-help-di.png", rootPanel.getWidth() + contentPad, rootPanel.getHeight() + contentPad, 20, 20, 20, 20);
				rootPanel.addActor(decor);
				ActorUtils.centerIn(decor, rootPanel);
				final Actor addActor = ImageFactory.image("images/ui/sell/shop/shup-help-icon.png");
				rootPanel.addActor(addActor);
				addActor.setPosition(rootPanel.getWidth() / 2.0f, rootPanel.getHeight() - 30.0f, 2);
				final StyledLabel l = LabelFactory.create(TextFormat.appendFormatted(new StringBuilder().append(R.strings.shophelp1).append("\n  \n[#FFE372FF]")
						.append(R.strings.shophelp2).append("[]\n").append(R.strings.shophelp3).append("\n")
						.append(R.strings.shophelp4).append("\n\n").append(R.strings.shophelp5).append("\n"),
						R.strings.shophelp6, "[#85FF51FF]support@mail.example[]"), 34.0f, UiUtils.newColor(255.0f, 250.0f, 213.0f));
				final Color color = UiUtils.newColor(95.0f, 9.0f, 10.0f);
				l.outlineWidth = 2;
				l.outlineColor = color;
				l.lineSpacing = -2.0f;
				((FontStyle) l.style.font).data.markupEnabled = true;
				l.updateText(l.text);
				ActorUtils.pack(l);
				rootPanel.addActor(l);
				ActorUtils.centerIn(l, rootPanel);
				final float rootHalfWidth = decor.getWidth();
				final float textWidth = l.getWidth();
				// When the packed text is wider than the background, the background is widened to
				// the text width plus 60 and centred again. For example, 700-wide text gives a
				// 760-wide background, instead of the default 652 (620 plus 32).
				if (rootHalfWidth < textWidth) {
					decor.setWidth(textWidth + 60.0f);
					ActorUtils.centerIn(decor, rootPanel);
				}
				final ActorPanel button = UiHelper.createButton(380.0f, R.strings.dialogSet_restore);
				rootPanel.addActor(button);
				button.setPosition(rootPanel.getWidth() / 2.0f, 30.0f, 4);
				button.setClick(new CipherHolder(1));
				final Actor createCloseButtonWithClick = UiHelper.createCloseButtonWithClick(helpDialog);
				rootPanel.addActor(createCloseButtonWithClick);
				createCloseButtonWithClick.setPosition(decor.getRight(), rootPanel.getHeight(), 1);
				// An actor the size of the dialog background goes in at index 0, behind every
				// other child, and carries a listener built around the dialog.
				final Actor dialogMaskActor = new Actor();
				dialogMaskActor.setSize(helpDialog.dialogBg.getWidth(), helpDialog.dialogBg.getHeight());
				helpDialog.addActorAt(0, dialogMaskActor);
				ActorUtils.centerIn(dialogMaskActor, helpDialog);
				dialogMaskActor.addListener(new MultiActionListener(15, helpDialog));
				((ActionHost) this.payload).addActor(helpDialog);
				helpDialog.show();
				return;
			}
			case 20: {
				final Actor actor = (Actor) target;
				final DayTaskActor dayTaskActor = (DayTaskActor)this.payload;
				// The actor is refreshed first so the button's touchable state is current; only a
				// touchable button leads to a claim.
				dayTaskActor.refresh();
				if (dayTaskActor.claimButton.isTouchable()) {
					final DayTaskData taskData = dayTaskActor.taskData;
					final ActionCallback2 callback = dayTaskActor.callback;
					Tracker.getInstance();
					Logger2.log(":TaskM", new Object[]{"领取任务:", taskData}, 0);
					// A missing, already claimed or unfinished task is only logged.
					if (taskData == null) {
						Logger2.log(":TaskM", new Object[]{"领取", "DayTask", ": taskData isNull"}, 0);
					} else if (taskData.isClaimed()) {
						Logger2.log(":TaskM", new Object[]{"领取", "DayTask", ": 已领取!"}, 0);
					} else {
						final boolean d1 = taskData.isDone();
						if (!d1) {
							Logger2.log(":TaskM", new Object[]{"领取", "DayTask", ": 目标未达到[", taskData.getProgress(), " < ", taskData.getTarget(), "]"}, 0);
						} else {
							final Hub claimCallback = new Hub(7, taskData, callback);
							final RewardConfig rewardConfig2 = taskData.config.reward;
							// The reward id, derived from the task's index, is written into the
							// config's reward object before the claim view is shown on the current
							// stage. A Hub of kind 7 wraps the task and callback as the claim
							// callback.
							rewardConfig2.rewardId = taskData.rewardIds.idFor(taskData.index);
							Logger2.log(":TaskM", new Object[]{"弹出领取任务奖励界面! stage[", GameContext.currentStage, "]"}, 0);
							MailSender.showClaim(GameContext.currentStage, "Task", "DayTaskClaim|" + taskData, rewardConfig2, claimCallback);
						}
					}
				}
				return;
			}
			case 21: {
				final Actor actor = (Actor) target;
				final FixTaskActor fixTaskActor = (FixTaskActor)this.payload;
				fixTaskActor.refresh();
				if (fixTaskActor.claimButton.isTouchable()) {
					final FixTaskData taskData2 = fixTaskActor.taskData;
					final ActionCallback2 callback2 = fixTaskActor.callback;
					final TrackerState trackerState = (TrackerState) Tracker.getInstance().store;
					Logger2.log(":FixTaskM", new Object[]{"领取任务:", taskData2}, 0);
					// Follows the same checks as the daily task. Here progress is read from the
					// progress list at the task's index, the reward id comes from getRewardId, and
					// a TaskWorker of kind 16 is the claim callback.
					if (taskData2 == null) {
						Logger2.log(":FixTaskM", new Object[]{"领取", "fixTask", ": taskData isNull"}, 0);
					} else if (taskData2.isClaimed()) {
						Logger2.log(":FixTaskM", new Object[]{"领取", "fixTask", ": 已领取!"}, 0);
					} else {
						final boolean d2 = taskData2.isDone();
						if (!d2) {
							Logger2.log(":FixTaskM", new Object[]{"领取", "fixTask", ": 目标未达到[", taskData2.progress.get(taskData2.index), " < ", taskData2.config.target, "]"}, 0);
						} else {
							final TaskWorker taskWorker = new TaskWorker(16, taskData2, callback2);
							final RewardConfig rewardConfig2 = taskData2.config.reward;
							rewardConfig2.rewardId = taskData2.getRewardId();
							Logger2.log(":FixTaskM", new Object[]{"弹出领取任务奖励界面! stage[", GameContext.currentStage, "]"}, 0);
							MailSender.showClaim(GameContext.currentStage, "Task", "fixTaskClaim|" + taskData2, rewardConfig2, taskWorker);
						}
					}
				}
				return;
			}
			default: {
				// Every remaining kind receives an Integer multiplier with a MultiCaseCallAction
				// payload whose source targets a LevelProgressActor.
				final Integer multiplier = (Integer) target;
				final MultiCaseCallAction callAction = (MultiCaseCallAction) this.payload;
				final ShowItemCallback source = (ShowItemCallback) callAction.source;
				GameRoot.forLevel(((LevelProgressActor) source.target).levelId).apply();
				// The card waits 0.2 seconds, fades out over 0.2 seconds, runs a callback task of
				// kind 15 and then removes itself.
				callAction.target.addAction(Actions.sequence(Actions.delay(0.2F), Actions.fadeOut(0.2F), new CallbackTask(this, 15), Actions.removeActor()));
				final LevelProgressActor progressActor = (LevelProgressActor) source.target;
				// Clearing popup and popupTarget and setting popupTime to Float.MAX_VALUE leaves
				// the progress actor with no popup.
				progressActor.popup.remove();
				progressActor.popup = null;
				progressActor.popupTime = Float.MAX_VALUE;
				progressActor.popupTarget = null;
				multiplier.getClass();
				ActorUtils.grantRewards(((RewardConfig) callAction.payload).multReward(multiplier));
				return;
			}
		}
	}

	public FileChannel openChannel() throws IOException {
		// Kind 27 opens its File payload through a FileInputStream; every other kind expects a
		// ParcelFileDescriptor.
		switch (this.kind) {
			case 27: {
				final File file = (File)this.payload;
				final FileInputStream fileInputStream = new FileInputStream(file);
				return fileInputStream.getChannel();
			}
			default: {
				final ParcelFileDescriptor descriptor = (ParcelFileDescriptor)this.payload;
				// getStatSize returns -1 when the descriptor does not refer to a regular file. In
				// that case the descriptor is closed and Errors2.fail is called, and null is
				// returned if that call returns. Otherwise the auto-close stream takes over the
				// descriptor.
				if (descriptor.getStatSize() != -1L) {
					return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
				}
				descriptor.close();
				Errors2.fail(descriptor, "Not a file: ");
				return null;
			}
		}
	}

	public Iterator splitIterator(final Splitter splitter, final CharSequence sequence) {
		// Each call returns a new SplitIterator bound to this dispatcher, the splitter and the
		// sequence.
		return new SplitIterator(this, splitter, sequence);
	}

	public ActionDispatcher(final ValueSource source) {
		// Kind 14 keeps only the source as payload.
		this.kind = 14;
		final DefaultValue defaultValue = DefaultValue.INSTANCE;
		final EmptyValue emptyValue = EmptyValue.INSTANCE;
		this.payload = source;
	}

	public ActionDispatcher(final Field field) {
		this.kind = 15;
		this.payload = field;
		// setAccessible runs once here, so later reflective use of the field skips Java's access
		// checks.
		field.setAccessible(true);
	}

	public ActionDispatcher(final WorkerThreadFactory threadFactory) {
		this.kind = 22;
		// The pool has no core threads and no thread limit, and idle threads end after 60 seconds.
		// The SynchronousQueue hands each task straight to a thread, starting a new one when none
		// is idle.
		this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
	}

	/**
	 * Used for every kind whose payload the caller supplies, such as the click kinds in call. The
	 * constructor's switch that fills payload does not run.
	 */
	public ActionDispatcher(final Object payload, final int kind) {
		this.kind = kind;
		this.payload = payload;
	}
}
