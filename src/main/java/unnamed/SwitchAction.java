/*
 * Runs one deferred step when the action fires, chosen by kind, with target cast to the type that
 * step expects; a target of the wrong type fails with ClassCastException. Most steps are one-line
 * delegations, while others build UI, resolve ball hits on the board rows, claim rewards or chain
 * further steps through new SwitchActions: kind 7 queues kind 6 with itself as target, kind 13
 * queues kind 14, and kind 14 queues kind 12. Any kind outside 0 to 28 runs the default branch,
 * which builds a guide overlay on an OrchardDialog.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardData;
import unnamed.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class SwitchAction extends CallAction {
    public final int kind;
    public final Object target;

    public SwitchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call() {
        switch (kind) {
            default: {
                // Builds a fresh content group the dialog's size holding a GuideMask and a looping
                // title image, then hides the group and sets isBlockBackKey while a HelpDialog is
                // shown; OrchardGuideCallback receives the dialog.
                OrchardDialog t = ((OrchardHolder)target).dialog;
                (t.content = ActorUtils.newGroup()).setSize(t.getWidth(), t.getHeight());

                t.addActor(t.content);

                GuideMask mask = t.dimension = new GuideMask();

                t.content.addActor(mask);

                ImageActor title = t.title = ImageFactory.create("images/ui/fruit/gy-guanghuan-yingdaodianji.png");
                t.content.addActor(title);
                // One loop pass lasts 1.2 s: the fade half is 0.2 in, 0.6 hold, 0.2 out and 0.2
                // pause, while the scale half jumps to 1.2 instantly and bounces down to 0.2 over
                // 1 s.
                Action shake = Actions.forever(Actions.parallel(
                        Actions.sequence(Actions.fadeIn(.2f), Actions.delay(.6f), Actions.fadeOut(.2f), Actions.delay(.2f)),
                        Actions.sequence(Actions.scaleTo(1.2f, 1.2f), Actions.scaleTo(.2f, .2f, 1, Interpolation2.bounce))
                ));
                title.addAction(shake);
                // Alpha starts at 0 so the image stays hidden until the first fadeIn.
                title.getColor().a = 0;

                ActorUtils.pulse(title);

                t.isBlockBackKey = true;
                t.content.setVisible(false);

                HelpDialog help = new HelpDialog();
                t.getStage().addActor(help);
                help.show();
                help.addDialogCall(new OrchardGuideCallback(t));
                break;
            }
            case 0:
                ((WinDialog)target).winGetShowEnd();
                break;
            case 1:
                ((TabButtonHolder)target).host.show(2, true);
                break;
            case 2: {
                final ChaseArrowActor chase = (ChaseArrowActor)target;

                RollBall target1 = chase.target;
                // The hit is applied only if the target ball still exists and is visible; explode
                // runs in every case.
                if (target1 != null && !target1.destroyed && target1.isVisible()) {
                    target1.config = null;
                    BallRow[] boards = chase.owner.ballColumns;
                    for (int i = 0; i < boards.length; i++) {
                        BallRow board = boards[i];
                        // Only the first row whose list holds this exact ball (identity search) is
                        // processed, and the loop then stops.
                        if (board.balls.find(chase.target, true) >= 0) {
                            ActorList ballsAt = chase.findNearbyTargets(chase.target);
                            // The target joins its neighbours so it gets the same processing, with
                            // flush and clearHandled after each ball.
                            ballsAt.add(chase.target);

                            for (Object o1 : ballsAt) {
                                RollBall ball = (RollBall)o1;
                                BallEffectHandler handler = board.effects;
                                handler.processBall(ball);
                                handler.game.flush();
                                handler.clearHandled();
                                ball.config = null;
                            }
                            break;
                        }
                    }
                }

                chase.explode();
                break;
            }
            case 3: {
                final ArrowActor arrow = (ArrowActor)target;

                RollBall target1 = arrow.target;
                if (target1 != null && !target1.destroyed && target1.isVisible()) {
                    arrow.target.renderer = null;

                    BallRow[] board = arrow.owner.ballColumns;
                    for (int i = 0; i < board.length; i++) {
                        BallRow result = board[i];
                        int index = result.balls.find(arrow.target, true);

                        if (index >= 0) {
                            // With flag set, bombAt runs at the ball's row index and path index
                            // before the ball is activated; otherwise it is only activated.
                            if (arrow.flag) {
                                result.effects.bombAt(index, arrow.target.pathIndex);
                                board[i].effects.activateBall(arrow.target);
                            } else {
                                board[i].effects.activateBall(arrow.target);
                            }
                            break;
                        }
                    }
                }
                // finish runs whether or not a matching row was found.
                arrow.finish();
                break;
            }
            case 4:
                ((ClickHolder)target).host.show(1, true);
                break;
            case 5: {
                final HomingBall hb = (HomingBall)target;
                LevelStage battle = hb.battle;

                RollBall target1 = hb.target;
                // Same guard as the arrow kinds; whatever the outcome, the homing ball is then
                // removed from coinActors by identity and from its parent.
                if (target1 != null && !target1.destroyed && target1.isVisible()) {
                    hb.target.stateInfo = null;
                    BallRow[] ballBoards2 = battle.ballColumns;
                    for (int i = 0; i < ballBoards2.length; i++) {
                        BallRow x = ballBoards2[i];
                        final RollBall ball = hb.target;
                        if (x.balls.find(ball, true) >= 0) {
                            RollBall b2 = hb.target;
                            BallEffectHandler effects2 = x.effects;
                            effects2.processBall(b2);
                            effects2.game.flush();
                            effects2.clearHandled();
                            break;
                        }
                    }
                }
                battle.coinActors.remove(hb, true);
                hb.remove();
                break;
            }
            case 6:
                ((ScaleActor)((SwitchAction)target).target).setTransform(false);
                break;
            case 7: {
                ScaleActor scaleActor = (ScaleActor)target;
                scaleActor.setTransform(true);
                scaleActor.setOrigin(1);
                scaleActor.effects.play(scaleActor.actor);
                // Pulse: instant jump to 1.2, a 0.2 s hold, a smooth return to 1 over 0.2 s, then
                // kind 6.
                scaleActor.addAction(Actions.sequence(
                        Actions.scaleTo(1.2f, 1.2f),
                        Actions.delay(.2f),
                        Actions.scaleTo(1.f, 1f, .2f, Interpolation2.smooth),
                        new SwitchAction(this, 6)));
                break;
            }
            case 8:
                ((Dialog3)target).setTransform(false);
                break;
            case 9:
                ((StonePanel)target).stoneData.collect(com.badlogic.gdx.data.d.LocalActStone);
                break;
            case 10:
                ((ButtonHolder)target).host.show(1, true);
                break;
            case 11: {
                RewardPopup popup = (RewardPopup)target;
                // Width passed to popIn: 205 per reward, capped at four rewards, so 2 rewards give
                // 410 and 6 give 820.
                float deltaX = 205 * Math.min(4, popup.config.rewards.count);

                ActorList items = popup.items;
                // new items take the scale of the existing ones unless those are at full size
                float target2 = items.count > 0 ? ((RewardItemView)items.get(0)).getScaleX() : 0;
                if (target2 == 1) {
                    target2 = 0;
                }
                // Existing views are reused by index and refreshed; only rewards past the current
                // item count get new views, and surplus old views are left as they are.
                for (int j = 0; j < popup.config.rewards.count; j++) {
                    RewardData reward = (RewardData)popup.config.rewards.get(j);
                    RewardItemView item;
                    if (j < items.count) {
                        item = (RewardItemView)items.get(j);
                        item.reward = reward;
                        item.refreshContent();
                        continue;
                    }

                    item = new RewardItemView(reward);
                    popup.stage.addActor(item);
                    items.add(item);
                    if (target2 < 1) {
                        item.setTransform(true);
                        item.setScale(target2);
                    }
                }

                com.badlogic.gdx.manager.b.c().e(R.sound.daoju_huqu);
                CharUtils.popIn(popup.stage, deltaX, deltaX);
                break;
            }
            case 12:
                ((DayRewardDialog)target).refresh();
                break;
            case 13: {
                DayRewardCell cell = (DayRewardCell)((CellHolder)target).target;
                ColorChangeEffect e = GameRoot.createEffect("particles/yinghuochong-yundong");
                DayRewardDialog dialog0 = cell.dialog;
                ActionTarget container = dialog0.container;
                container.addActor(e);
                // tmpVec is a shared scratch vector; its values are passed to setPosition and
                // moveTo as soon as each point is computed, so reusing it does not disturb them.
                Point2 pos = UiUtils.tmpVec;
                // Start point: the cell's centre shifted 30 down, converted to the container
                // root's coordinates.
                float x = cell.getWidth() / 2;
                float y = cell.getHeight() / 2 - 30;
                pos.x = x;
                pos.y = y;
                cell.localToAscendantCoordinates(container.getRoot(), pos);
                e.setPosition(pos.x, pos.y);
                FillImage progress = dialog0.progressBar;
                // End point: the progress bar's filled right edge (width times scale) at half
                // height, in the same coordinates.
                pos.x = progress.getWidth() * progress.scale;
                pos.y = progress.getHeight() / 2;
                progress.localToAscendantCoordinates(container.getRoot(), pos);

                // The delays before kind 14 add to 0.9 s and those after it to 1.2 s, on top of
                // any time the custom actions take.
                Action seq = Actions.sequence(
                        new EffectAction(e, 0),
                        Actions.delay(.2f),
                        Actions.moveTo(pos.x, pos.y, .4f),
                        Actions.delay(.1f),
                        new FadeCardAction(0, cell, e),
                        Actions.delay(.2f),
                        new SwitchAction(cell, 14),
                        Actions.delay(.8f),
                        new EffectAction(e, 1),
                        Actions.delay(.4f),
                        Actions.removeActor());

                e.addAction(seq);
                break;
            }
            case 14: {
                DayRewardCell cell = (DayRewardCell)target;
                DayRewardDialog dialog0 = cell.dialog;
                // The incremented day index is committed to prefs before the bar is updated, and
                // the dialog refresh (kind 12) runs 0.3 s later.
                dialog0.dayIndex++;
                PrefStore prefs = (PrefStore)dialog0.prefs;
                prefs.putInt(dialog0.dayIndex, "CKConuous");
                prefs.commit();
                dialog0 = cell.dialog;
                dialog0.progressBar.setProgress(UiUtils.progressOf(dialog0.dayIndex, DayRewardDialog.PROGRESS_TABLE), false);
                UiUtils.runAfterDelay(dialog0.container, .3f, new SwitchAction(dialog0, 12));
                break;
            }
            case 15: {
                GuideNextAction guideNext = (GuideNextAction)target;
                // The guide actor fades over 0.2 s and is removed; UiUtils.enableTouch is called
                // on the stage after the popup is shown.
                guideNext.actor.addAction(Actions.sequence(Actions.fadeOut(.2f), Actions.removeActor()));
                RewardPopup popup = RewardPopup.create("Cmax2022Tree", "openGift" + guideNext.step.id, guideNext.step.config, new CellHolder(this, 5));
                guideNext.view.getStage().addActor(popup);
                popup.show();
                UiUtils.enableTouch(guideNext.view.getStage());
                break;
            }
            case 16: {
                RewardBirdButton[] btns = ((BirdPanel)target).buttons;
                outer:
                for (RewardBirdButton b : btns) {
                    boolean b1 = b.isBigButton;
                    RewardTrasureBox btn = b.rewardBoxView;
                    if (b1 && btn != null) {
                        if (btn.getClaimState() != 1) {
                            continue;
                        }
                        btn.claim("LocalActSaveBird", "claimLocalActSaveBird", new RewardCallback(b, 12), new ActionCallback2(b, 1));
                        break outer;
                    }
                }
                break;
            }
            case 17: {
                RewardNode[] nodes = ((StoneStatueDialog)target).rewardNodes;
                outer:
                for (RewardNode node : nodes) {
                    boolean ready = node.ready;
                    RewardTrasureBox box = node.rewardBox;
                    if (ready && box != null) {
                        if (box.getClaimState() != 1) {
                            continue;
                        }
                        box.claim("LocalActStoneStatue", "claimLocalActStoneStatue", new RewardCallback(node, 13), new ActionCallback2(node, 2));
                        break outer;
                    }
                }
                break;
            }
            case 18:
                ((EffectActor)target).start();
                break;
            case 19:
                ((Dialog2)target).hideEnd();
                break;
            case 20: {
                Actor group = ((BottomCenterActorGroup)target).container;
                group.clearActions();
                // Clearing actions first stops any running animation; the container then shrinks
                // horizontally to zero over 0.1 s and is hidden.
                group.addAction(Actions.sequence(Actions.scaleTo(0, 1, .1f), Actions.visible(false)));
                break;
            }
            case 21: {
                GameProgress b1 = (GameProgress)target;
                BallRow[] board = b1.boardRows;
                // Counts balls in the first row and, if present, the second: 6 plus 4 reaches 10
                // and triggers autoHint, while 9 in one row alone does not. At least one row is
                // required.
                int size = 0;
                size += board[0].balls.count;
                if (board.length >= 2) {
                    size += board[1].balls.count;
                }

                if (size >= 10) {
                    b1.autoHint();
                }
                break;
            }
            case 22: {
                ParentDialog parent = (ParentDialog)target;
                ConfirmDialog popup1 = new ConfirmDialog(parent.content);
                parent.getStage().addActor(popup1);
                popup1.show();
                popup1.addDialogCall(new NetSaveLoadShownListener(this));
                break;
            }
            case 23:
                ((DelayedAction)target).stage.audioPlayer.setTransform(false);
                break;
            case 24:
                ((DelayedAction)target).stage.finishLevel();
                break;
            case 25: {
                PropItem item = (PropItem)target;
                LevelStage battle1 = item.stage;

                // Ordinals follow the enum's declaration order, so reordering its constants
                // changes which kind sets which flag; kinds other than ordinals 8, 9 and 10 set
                // none.
                switch (item.kind.ordinal()) {
                    case 8:
                        battle1.bombForced = true;
                        break;
                    case 9:
                        battle1.freezeForced = true;
                        break;
                    case 10:
                        battle1.gameOver = true;
                        break;
                    default:
                        break;
                }

                // Every prop kind ends marked used and with touch disabled.
                item.markUsed(true);
                item.setTouchable(Touchable.disabled);
                break;
            }
            case 26: {
                DeliveryDialog dialog = (DeliveryDialog)target;
                // The order id is tracked before the dialog is dismissed.
                Analytics.getInstance().track("DeliveOrder|" + dialog.orderId);
                dialog.dismiss();
                break;
            }
            case 27:
                ((CallbackHolder)target).callback.call();
                break;
            case 28:
                ((LevelSelectScreen)target).queuePopups();
                break;
        }
    }
}
