/*
 * Moves one chain of balls along a path. On each update it rolls the chain forward, with a fast
 * eased roll-in at the start, and pulls gaps closed between balls that may merge. Distance closed
 * during a merge becomes a bonus push-back, shot balls that land push the chain ahead, and special
 * balls at the head roll into the hole to be collected. All methods share the GameState in state:
 * balls runs from the tail at index 0 to the head at the last index, each ball's pathIndex is its
 * position on pathList, and touching balls sit 30 path steps apart. moveChain is the common mover
 * that the other methods call, and on forward moves it also checks whether the head has reached
 * the path end, which starts the lose and revive flow.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.data.ItemTypes;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * state must be set before any method runs, because every method reads it first.
 */
public final class BallChainController {
   /**
    * The chain this controller moves; its balls, queues, maps and stage are read and written by
    * every method here.
    */
   public GameState state;
   /**
    * True while the eased roll-in in update runs; it is set once every column reports blocked and
    * the cooldown has run out, and cleared when progress reaches 1, the front reaches the limit,
    * or refilling stops with the tail past 60.
    */
   public boolean active;
   /**
    * Written only by updateFrontBall: true when the front ball is still short of rollInPos + 60
    * with no waiting balls, boss, freeze or items; update needs every column's timer to report it
    * before starting a roll-in.
    */
   public boolean blocked;
   /**
    * Position from 0 to 1 along the roll-in ease curve, advanced by progressStep once per update.
    */
   public float progress;
   /**
    * A value of 0 or below means the step for the current roll-in has not been computed yet;
    * update then derives it from the distance left to the limit.
    */
   public float progressStep;

   /**
    * && binds tighter than ||, so two cases pass: an ice swap pair, both visible, uncovered and
    * effectPending, more than 31 steps apart; or any pair that ball.canMerge accepts, more than 35
    * steps apart (checkMerges uses 40 for the same test).
    */
   public static boolean canMerge(RollBall ball, RollBall previous) {
      return ball.isIceSwapPair(previous) && ball.isVisible() && previous.isVisible() && !ball.hasCover() && !previous.hasCover() && ball.effectPending && previous.effectPending && ball.pathIndex - previous.pathIndex > 31 || ball.canMerge(previous) && ball.pathIndex - previous.pathIndex > 35;
   }

   public final void spawnBall() {
      GameState game = this.state;
      LevelStage stage = game.stage;
      ActorList balls = game.balls;
      RollBall ball = stage.createBall(game, balls);
      // Path index 5 is the same entry point update uses for new tail balls, so a tail ball at 35
      // sits exactly one 30-step spacing ahead of it.
      ball.updatePathPosition(5, game.pathList);
      balls.add(ball);
      stage.addActorToRoot(ball);
   }

   public final void pushWithDelay(RollBall ball) {
      GameState game = this.state;
      ActorList waiting = game.waitingBalls;
      // A ball already queued is not queued twice, and a ball that isLocked() while being the head
      // of the chain is never queued.
      if (!waiting.contains(ball, true) && (!ball.isLocked() || game.balls.peek() != ball)) {
         waiting.add(ball);
         DelayAction delay = new DelayAction();
         delay.setTime(0.1F);
         // Every ball that gets queued schedules its own TaggedAction(this, 3) to run 0.1 s later.
         game.stage.addAction(Actions.sequence(delay, new TaggedAction(this, 3)));
      }
   }

   /**
    * Pulls each queued ball back toward the ball behind it a few steps per call until they touch,
    * summing the distance moved in accumulated so that a finished merge can leave a bonus
    * push-back in bonusScores.
    */
   public final void updateMerges() {
      GameState game = this.state;
      HashMap bonusScores = game.bonusScores;
      ActorList waiting = game.waitingBalls;
      BallEffectHandler effectHandler = game.effectHandler;
      HashMap accumulated = game.accumulated;
      ActorList balls = game.balls;
      // Runs only while chainPending is set; it is cleared below as soon as the queue is emptied
      // by a completed merge.
      if (game.chainPending && waiting.size > 0) {
         ActorIterator iterator = waiting.iterator();

         while(iterator.hasNext()) {
            RollBall ball = (RollBall)iterator.next();
            int index = balls.indexOf(ball, true);
            int prevIndex = index - 1;
            // A ball no longer in balls gives index -1 and a ball at the tail gives index 0; both
            // have no ball behind and are dropped from the queue.
            if (prevIndex >= 0) {
               RollBall previous = (RollBall)balls.get(prevIndex);
               if (ball.canMerge(previous)) {
                  // The step grows with the gap: 6 by default, 9 above 90, 12 above 180. For
                  // example, a gap of 200 gives 12 and a gap of 60 gives 6.
                  int step = 6;
                  if (ball.pathIndex - ((RollBall)balls.get(prevIndex)).pathIndex > 90) {
                     step = 9;
                  }

                  if (ball.pathIndex - ((RollBall)balls.get(prevIndex)).pathIndex > 180) {
                     step = 12;
                  }

                  // Near the end the step is cut so the ball lands exactly 30 behind-spacing: a
                  // gap of 34 is within 6 + 30, so the step becomes 4.
                  if (ball.pathIndex - ((RollBall)balls.get(prevIndex)).pathIndex <= step + 30) {
                     step = ball.pathIndex - ((RollBall)balls.get(prevIndex)).pathIndex - 30;
                  }

                  // accumulated keeps a running total per ball across calls, e.g. steps 12, 9, 6
                  // and 4 sum to 31.
                  if (!accumulated.containsKey(ball)) {
                     accumulated.put(ball, step);
                  } else {
                     accumulated.put(ball, (Integer)accumulated.get(ball) + step);
                  }

                  // A negative delta moves this ball and the run ahead of it backwards; moveChain
                  // also takes along balls 31 to 33 steps ahead when delta is negative.
                  this.moveChain(index, -step);
                  // The gap is read again after the move; 30 or less means the two balls now touch
                  // and the merge is complete.
                  if (ball.pathIndex - ((RollBall)balls.get(prevIndex)).pathIndex <= 30) {
                     iterator.remove();
                     if (waiting.size == 0) {
                        game.chainPending = false;
                     }

                     // For an ice swap pair the balls are joined instead of matched, and the
                     // return ends this call, so any other queued balls wait for the next update.
                     if (ball.isIceSwapPair(previous)) {
                        accumulated.remove(ball);
                        BallEffectHandler.joinBalls(game, ball, previous);
                        return;
                     }

                     int colorId = ((RollBall)balls.get(index)).ballBody.colorId;
                     int scan = prevIndex;
                     RollBall backBall;

                     // Nearest touching ball behind with another color or an obstacle.
                     while(true) {
                        // A gap of more than 33 between neighbours ends the touching group, so
                        // backBall stays null if a same-colour run reaches a break or the tail.
                        if (scan < 0 || ((RollBall)balls.get(scan + 1)).pathIndex - ((RollBall)balls.get(scan)).pathIndex > 33) {
                           backBall = null;
                           break;
                        }

                        if (((RollBall)balls.get(scan)).ballBody.colorId != colorId || ((RollBall)balls.get(scan)).hasAnyObstacle()) {
                           backBall = (RollBall)balls.get(scan);
                           break;
                        }

                        --scan;
                     }

                     RollBall frontBall;

                     // Last ball of the touching group ahead.
                     while(true) {
                        ++index;
                        // If the touching group runs to the head, the head ball is the front ball.
                        if (index >= balls.size) {
                           frontBall = (RollBall)balls.peek();
                           break;
                        }

                        int pathIndex = ((RollBall)balls.get(index)).pathIndex;
                        int before = index - 1;
                        if (pathIndex - ((RollBall)balls.get(before)).pathIndex > 33) {
                           frontBall = (RollBall)balls.get(before);
                           break;
                        }
                     }

                     // The bonus is half the distance closed and needs at least 40: 80 accumulated
                     // records 40, while 78 records nothing. With a matchChain result of 3 or more
                     // the bonus goes to the ball behind; otherwise a combo is updated at the
                     // ball's centre and the bonus goes to the end of the group ahead.
                     if (effectHandler.matchChain(prevIndex, true) >= 3) {
                        if (backBall != null && (Integer)accumulated.get(ball) / 2 >= 40) {
                           bonusScores.put(backBall, (Integer)accumulated.get(ball) / 2);
                        }
                     } else {
                        effectHandler.updateCombo(new Point2(ball.getX(1), ball.getY(1)));
                        if (frontBall != null && (Integer)accumulated.get(ball) / 2 >= 40) {
                           bonusScores.put(frontBall, (Integer)accumulated.get(ball) / 2);
                        }
                     }

                     // The total is dropped so a later merge of the same ball starts from zero.
                     accumulated.remove(ball);
                  }
               } else {
                  // A ball that can no longer merge with the ball behind leaves the queue without
                  // moving.
                  iterator.remove();
               }
            } else {
               iterator.remove();
            }
         }
      }

   }

   /**
    * Moves the ball at index and the touching group behind it by delta, after first pulling any
    * ball closer than 30 back to exactly 30 behind its neighbour; a negative index or an empty
    * chain does nothing.
    */
   public final void shiftBalls(int index, int delta) {
      GameState game = this.state;
      ActorList pathList = game.pathList;
      ActorList group = game.groupList;
      ActorList balls = game.balls;
      if (index >= 0) {
         int last = balls.size;
         if (last != 0) {
            // An index past the head is clamped to the head.
            if (index >= last) {
               index = last - 1;
            }

            // When the head is asked for, the walk skips back over head balls that are locked
            // without cover or ice, so the push is applied to the first ball behind them; if every
            // ball qualifies, start ends at -1 and nothing moves.
            if (index == --last) {
               int start = index;

               for(; index >= 0; --index) {
                  RollBall ball = (RollBall)balls.get(index);
                  if (ball.hasCover() || ball.hasIce() || !ball.isLocked()) {
                     break;
                  }

                  --start;
               }

               index = start;
            }

            if (index >= 0) {
               group.clear();
               group.add((RollBall)balls.get(index));

               // Walks toward the tail while neighbours are at most 30 apart; a larger gap ends
               // the group, so balls behind a gap are not moved.
               for(; index > 0; --index) {
                  int pathIndex = ((RollBall)balls.get(index)).pathIndex;
                  int prev = index - 1;
                  if (pathIndex - ((RollBall)balls.get(prev)).pathIndex > 30) {
                     break;
                  }

                  // Closer than 30 means overlap; the ball behind is set to exactly 30 back before
                  // the group moves together.
                  if (((RollBall)balls.get(index)).pathIndex - ((RollBall)balls.get(prev)).pathIndex < 30) {
                     ((RollBall)balls.get(prev)).updatePathPosition(((RollBall)balls.get(index)).pathIndex - 30, pathList);
                  }

                  group.add((RollBall)balls.get(prev));
               }

               // An invisible ball not yet past path index 5 is left in place, so a ball that has
               // not entered is never shifted.
               if (!((RollBall)group.first()).isVisible() && ((RollBall)group.first()).pathIndex < 5) {
                  return;
               }

               for(int i = 0; i < group.size; ++i) {
                  ((RollBall)group.get(i)).updatePathPosition(((RollBall)group.get(i)).pathIndex + delta, pathList);
               }
            }
         }
      }

   }

   /**
    * Each call spends 9 points of every bonus by pulling its ball and the group behind it back 9
    * steps. A bonus of 40 becomes 31, 22, 13 and 4, and is removed on the fifth call, so it moves
    * the group 45 steps in total.
    */
   public final void decayScores() {
      GameState game = this.state;
      ActorList balls = game.balls;
      HashMap bonusScores = game.bonusScores;
      if (bonusScores.size() != 0) {
         Iterator iterator = bonusScores.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            int index = balls.indexOf((RollBall)entry.getKey(), true);
            int score = (Integer)entry.getValue();
            // At most 90 is kept, so a bonus of 120 acts as 90 and continues as 81.
            if ((float)score > 90.0F) {
               score = 90;
            }

            // The shift runs before the checks; a ball no longer in balls gives index -1, which
            // shiftBalls ignores, and the entry is then removed below.
            this.shiftBalls(index, -9);
            if (index >= 0 && index < balls.size) {
               if (!((RollBall)balls.get(index)).isVisible()) {
                  iterator.remove();
               } else if (score - 9 <= 0) {
                  iterator.remove();
               } else {
                  // Replacing the value of a key that already exists does not change the map's
                  // structure, so the entry-set iterator stays usable.
                  bonusScores.put((RollBall)entry.getKey(), score - 9);
               }
            } else {
               iterator.remove();
            }
         }
      }

   }

   /**
    * Scans every adjacent pair from the tail and queues the front ball of each pair that may
    * merge; the plain-merge gap here must exceed 40, not the 35 that canMerge uses.
    */
   public final void checkMerges() {
      ActorList balls = this.state.balls;

      for(int i = 1; i < balls.size; ++i) {
         int prev = i - 1;
         if (prev >= 0) {
            RollBall ball = (RollBall)balls.get(i);
            RollBall previous = (RollBall)balls.get(prev);
            if (ball.isIceSwapPair(previous) && ball.isVisible() && previous.isVisible() && !ball.hasCover() && !previous.hasCover() && ball.effectPending && previous.effectPending && ball.pathIndex - previous.pathIndex > 31 || ball.canMerge(previous) && ball.pathIndex - previous.pathIndex > 40) {
               this.pushWithDelay((RollBall)balls.get(i));
            }
         }
      }

   }

   /**
    * For each shot ball paired with a target, pushes the target and the touching run ahead of it
    * forward by up to 8 steps, depending on how far along the path the shot ball stays within 60
    * px and within 30 steps of its homeIndex.
    */
   public final void checkCollisions() {
      GameState game = this.state;
      PathBallController path = game.path;
      HashMap pairs = game.pairs;
      if (pairs.size() != 0) {
         for(Map.Entry entry : (Set<Map.Entry>)pairs.entrySet()) {
            RollBall shot = (RollBall)entry.getKey();
            RollBall target = (RollBall)entry.getValue();
            float dx = shot.getX(1) - target.getX(1);
            float dy = shot.getY(1) - target.getY(1);
            // The single & evaluates both tests; a target more than 29 steps from the shot's
            // homeIndex gives near false and a push of 0.
            boolean near = (float)Math.sqrt(dy * dy + dx * dx) < 60.0F & Math.abs(target.pathIndex - shot.homeIndex) < 30;
            int steps = 0;

            // Count how many path points ahead of the target are still close to the shot ball.
            while(near && target.pathIndex + steps + 1 < path.getPathLength()) {
               ++steps;
               float pointX = path.getPathPoint(target.pathIndex + steps)[0];
               float pointY = path.getPathPoint(target.pathIndex + steps)[1];
               float pdx = shot.getX(1) - pointX;
               float pdy = shot.getY(1) - pointY;
               // The point that fails the test has already been counted: if points +1 and +2 are
               // close and +3 is not, steps ends at 3.
               near = (float)Math.sqrt(pdy * pdy + pdx * pdx) < 60.0F & Math.abs(target.pathIndex + steps - shot.homeIndex) < 30;
               if (steps >= 8) {
                  break;
               }
            }

            int index = game.balls.indexOf(target, true);
            if (index != -1) {
               // A push of 0 still runs moveChain, which re-spaces the run to 30-step gaps.
               this.moveChain(index, steps);
               // finished2 is set by moveChain when the chain reaches the end, and the remaining
               // pairs are then left alone.
               if (game.stage.finished2) {
                  return;
               }
            }
         }
      }

   }

   /**
    * Walks from the head toward the tail over consecutive balls that are locked, movable and free
    * of obstacles. Each such ball either drops into the hole near the path end and is collected by
    * its type, or is driven forward faster each call. The walk stops at the first ball that does
    * not qualify.
    */
   public final void processTail() {
      GameState game = this.state;
      BallEffectHandler effectHandler = game.effectHandler;
      ActorList balls = game.balls;
      LevelStage stage = game.stage;
      PathBallController path = game.path;
      game.scanIndex = 0;

      for(; game.scanIndex < balls.size; ++game.scanIndex) {
         ((RollBall)balls.get(game.scanIndex)).getClass();
      }

      if (balls.size <= 0) {
         return;
      }

      int index;
      // scanIndex lives in the shared state and counts down from the head; the walk ends when it
      // falls below 0 or the loop test fails.
      for(RollBall ball = (RollBall)balls.get(game.scanIndex = balls.size - 1); ball.isLocked() && ball.movable && !ball.hasAnyObstacle(); ball = (RollBall)balls.get(index)) {
         int pathIndex = ball.pathIndex;
         // A ball more than 33 steps before the end of the path counts as having entered the hole.
         int limit = path.getPathLength() - 33;
         int scatterCount = 3;
         TouchMode disabled = TouchMode.disabled;
         if (pathIndex > limit) {
            ball.remove();
            // pop removes the last entry in balls, the current head.
            balls.pop();
            // Blue stone: collected with sound and particles at the hole, then up to three other
            // balls are picked at random and each is reached by a spark from the hole.
            if (ball.isTypeTwentyOne()) {
               SoundMgr.getInstance().stopSound(R.sound.collectstone);
               game.lastCollectSound = 0L;
               stage.spawnParticles((Float)path.getEndPoint().get(0), (Float)path.getEndPoint().get(1) + 60.0F, 100);
               EffectActor particle = EffectFactory.createEffect("images/game/balls_append/bluestone/ef/shijin_particle");
               stage.addActor(particle);
               particle.setPosition((Float)path.getEndPoint().get(0), (Float)path.getEndPoint().get(1), 1);
               particle.setLoop(true);
               SoundMgr.getInstance().playSound("sound/ball_bluestone/gemstone-intohole.mp3");
               stage.addAction(Actions.delay(0.1F, new BlueStoneAction()));
               CollectPanel controller = stage.controller;
               BlueStoneItem blueStone = ItemTypes.BlueStone;
               controller.collect(blueStone);
               LevelStage.countItemType(blueStone);
               if (!balls.isEmpty()) {
                  ActorList tempBalls = effectHandler.tempBalls;
                  GameState handlerGame = effectHandler.game;
                  float endX = (Float)handlerGame.path.getEndPoint().get(0);
                  float endY = (Float)handlerGame.path.getEndPoint().get(1);
                  ActorList candidates = effectHandler.scratchBalls;
                  candidates.clear();

                  for(int i = 0; i < handlerGame.balls.size; ++i) {
                     RollBall candidate = (RollBall)handlerGame.balls.get(i);
                     // Candidates are balls not already picked (tempBalls) and not counted as
                     // removed that either carry an obstacle or are free to move and of neither
                     // type 93 nor 94.
                     if (!tempBalls.contains(candidate, true) && !candidate.countedOnRemove && (candidate.hasAnyObstacle() || candidate.isFreeToMove() && !candidate.isTypeNinetyThree() && !candidate.isTypeNinetyFour())) {
                        candidates.add(candidate);
                     }
                  }

                  if (!candidates.isEmpty()) {
                     int available = candidates.size;
                     // With fewer than three candidates every one of them is used, e.g. two
                     // candidates give two sparks.
                     if (available < 3) {
                        scatterCount = available;
                     }

                     for(int i = 0; i < scatterCount; ++i) {
                        RollBall picked = (RollBall)candidates.getRandom(RandomUtil.randomIndexBelow(candidates.size));
                        tempBalls.add(picked);
                        EffectActor spark = EffectFactory.createEffect("images/game/balls_append/bluestone/ef/kuosanlizi");
                        handlerGame.stage.addActor(spark);
                        spark.setPosition(endX, endY, 1);
                        spark.setSize(4.0F, 4.0F);
                        spark.setLoop(false);
                        spark.addAction(new ScatterAction(effectHandler, picked, spark));
                     }
                  }
               }
            } else if (ball.isTypeTwentyTwo()) {
               // Variant 0 flies a dragonfly and variant 1 flies an owl from the hole to the
               // collect panel; any other variant plays nothing here.
               int variant = ball.variant;
               float duration = 0.7F;
               if (variant == 0) {
                  SceneActor dragonfly = ActiveMSaveDragonfly.dragonflyFrameActor();
                  GameState handlerGame = effectHandler.game;
                  LevelStage handlerStage = handlerGame.stage;
                  PathBallController handlerPath = handlerGame.path;
                  handlerStage.addActor(dragonfly);
                  dragonfly.setPosition((Float)handlerPath.getEndPoint().get(0), (Float)handlerPath.getEndPoint().get(1), 1);
                  dragonfly.setScale(0.0F);
                  dragonfly.setTouchable(disabled);
                  // The random angle is picked in degrees and multiplied by π/180 to get radians;
                  // the sprite first pops 100 to 200 px out in that direction.
                  float angle = RandomUtil.randomFloat(0.0F, 360.0F) * 0.017453292F;
                  float radius = RandomUtil.randomFloat(100.0F, 200.0F);
                  float offsetX = MathUtil.fastCos(angle) * radius;
                  float offsetY = MathUtil.fastSin(angle) * radius;
                  CollectPanel controller = handlerStage.controller;
                  DragonflyItem dragonflyItem = ItemTypes.Dragonfly;
                  controller.collectTmp(dragonflyItem);
                  Point2 targetPos = handlerStage.controller.getTargetPos(dragonflyItem);
                  handlerStage.spawnParticles(ball.getX(1), ball.getY(1) + 60.0F, 20);
                  // Flight time is the distance to the target over 200, kept between 0.7 and 1.5
                  // s: 400 px gives 2.0, cut to 1.5, and 100 px gives 0.5, raised to 0.7.
                  float distance = targetPos.distanceTo(dragonfly.getX(1), dragonfly.getY(1)) / 200.0F;
                  if (!(distance < 0.7F)) {
                     duration = distance;
                  }

                  if (duration > 1.5F) {
                     duration = 1.5F;
                  }

                  // Over 0.2 s it moves out and grows to full size, waits 0.1 s, then shrinks to
                  // 0.5 and on to 0.3 while flying to the panel for the flight time, and ends with
                  // TaskRunnable.
                  dragonfly.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(offsetX, offsetY, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.2F)), Actions.delay(0.1F), Actions.parallel(Actions.scaleTo(0.5F, 0.5F, 0.4F), Actions.delay(0.4F, Actions.scaleTo(0.3F, 0.3F, duration - 0.4F)), DialogActions.flyTo(targetPos.x, targetPos.y, duration, 1)), Actions.run(new TaskRunnable(effectHandler, dragonfly, false, 5))));
                  LevelStage.countItemId(28);
                  LevelStage.countItemType(dragonflyItem);
                  SoundMgr.getInstance().stopSound("sound/qingtingrudong.mp3");
                  handlerGame.lastCollectSound = 0L;
                  handlerStage.spawnParticles((Float)handlerPath.getEndPoint().get(0), (Float)handlerPath.getEndPoint().get(1) + 60.0F, 100);
                  DialogActions.showEffectAt(handlerStage, (Float)handlerPath.getEndPoint().get(0), (Float)handlerPath.getEndPoint().get(1), new FlyCallback(1));
               } else if (variant == 1) {
                  SpineActor owl = EffectFactory.createSpine("images/game/balls_append/owl/cat.json");
                  GameState handlerGame = effectHandler.game;
                  LevelStage handlerStage = handlerGame.stage;
                  PathBallController handlerPath = handlerGame.path;
                  handlerStage.addActor(owl);
                  owl.setPosition((Float)handlerPath.getEndPoint().get(0), (Float)handlerPath.getEndPoint().get(1), 1);
                  owl.playAnimationAt(0, false);
                  owl.addAction(Actions.delay(owl.getDuration(0), new SpineFinishAction(owl, 2)));
                  owl.setTouchable(disabled);
                  float angle = RandomUtil.randomFloat(0.0F, 360.0F) * 0.017453292F;
                  float radius = RandomUtil.randomFloat(100.0F, 200.0F);
                  float offsetX = MathUtil.fastCos(angle) * radius;
                  float offsetY = MathUtil.fastSin(angle) * radius;
                  CollectPanel controller = handlerStage.controller;
                  OwlItem owlItem = ItemTypes.Owl;
                  controller.collectTmp(owlItem);
                  Point2 targetPos = handlerStage.controller.getTargetPos(owlItem);
                  handlerStage.spawnParticles(ball.getX(1), ball.getY(1) + 60.0F, 20);
                  float distance = targetPos.distanceTo(owl.getX(1), owl.getY(1)) / 200.0F;
                  if (!(distance < 0.7F)) {
                     duration = distance;
                  }

                  if (duration > 1.5F) {
                     duration = 1.5F;
                  }

                  owl.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(offsetX, offsetY, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.2F)), Actions.delay(0.1F), Actions.parallel(Actions.scaleTo(0.5F, 0.5F, 0.4F), Actions.delay(0.4F, Actions.scaleTo(0.3F, 0.3F, duration - 0.4F)), DialogActions.flyTo(targetPos.x, targetPos.y, duration, 1)), Actions.run(new TaskRunnable(effectHandler, owl, false, 3))));
                  // A second one-shot animation plays at the hole and removes itself once its
                  // duration has passed.
                  SpineActor holeSpine = EffectFactory.createSpine("images/game/balls_append/owl/nei-maotouying-dong.json");
                  holeSpine.playAnimationAt(0, false);
                  holeSpine.addAction(Actions.delay(holeSpine.getDuration(0), Actions.removeActor()));
                  handlerStage.addActor(holeSpine);
                  holeSpine.setPosition((Float)handlerPath.getEndPoint().get(0), (Float)handlerPath.getEndPoint().get(1), 1);
                  LevelStage.countItemType(owlItem);
                  SoundMgr.getInstance().stopSound("sound/qingtingrudong.mp3");
                  handlerGame.lastCollectSound = 0L;
                  handlerStage.spawnParticles((Float)handlerPath.getEndPoint().get(0), (Float)handlerPath.getEndPoint().get(1) + 60.0F, 100);
                  DialogActions.showEffectAt(handlerStage, (Float)handlerPath.getEndPoint().get(0), (Float)handlerPath.getEndPoint().get(1), new FlyCallback(0));
               }
            } else {
               if (ball.isTypeTwenty()) {
                  StonePanel[] panels = stage.ballShapes;
                  StonePanel panel = null;
                  if (panels != null) {
                     // The first panel below 10 steps takes the stone; if every panel has 10 or
                     // more, none does.
                     for(StonePanel candidate : panels) {
                        if (candidate.totalSteps < 10) {
                           panel = candidate;
                           break;
                        }
                     }
                  }

                  // The fly effect and the panel step are added only when levelType2 is 5.
                  if (stage.levelConfig.levelType2 == 5 && panel != null) {
                     ++panel.totalSteps;
                     EffectActor effect = EffectFactory.createEffect("images/ui/localact/act_stone/pe/stone_lizi");
                     effect.setTouchable(disabled);
                     panel.getParent().addActor(effect);
                     ActorUtils.attachToBall(effect, ball);
                     effect.setLoop(false);
                     effect.addAction(Actions.sequence(DialogActions.flyTo(panel.getX(1), panel.getY(1), 0.4F, 1), new StoneAction(panel, effect), Actions.delay(1.0F), Actions.removeActor()));
                  }
               }

               // Every ball that is not blue stone or type 22 is counted as a stone, whether or
               // not it is type 20.
               LevelStage.countItemId(20);
               LevelStage.countItemType(ItemTypes.Stone);
               SoundMgr.getInstance().stopSound(R.sound.collectstone);
               game.lastCollectSound = 0L;
               stage.spawnParticles((Float)path.getEndPoint().get(0), (Float)path.getEndPoint().get(1) + 60.0F, 100);
               DialogActions.showEffectAt(stage, (Float)path.getEndPoint().get(0), (Float)path.getEndPoint().get(1), new SwitchRunnable(this, 2));
               SoundMgr.getInstance().playSound(R.sound.shitouqiu_jindong);
            }
         } else {
            // The trail is built only on the first call for this ball; effectPending is cleared so
            // later calls only advance it.
            if (ball.effectPending) {
               ball.effectPending = false;
               ball.extraCount = 0;
               ImageRegion region = TextureManager.getInstance().getTexture("particles/qiu-shootguang.png");
               TrailActor trail = new TrailActor();
               float size = region.height;
               trail.setSize(size, size);
               trail.setTouchable(disabled);
               float width = region.width;
               float height = region.height;
               // 44 floats hold 22 x,y vertices and 60 shorts hold 20 triangles; the fixed entries
               // are the left and right edge pairs at x = 0 and x = width.
               float[] vertices = new float[44];
               short[] triangles = new short[60];
               vertices[0] = 0.0F;
               vertices[1] = 0.0F;
               vertices[2] = 0.0F;
               vertices[3] = height;
               vertices[40] = width;
               vertices[41] = 0.0F;
               vertices[42] = width;
               vertices[43] = height;

               // Strip of 11 vertical vertex pairs across the texture width.
               for(int i = 0; i < 9; ++i) {
                  float x = (float)(i + 1) * 0.1F * width;
                  vertices[(i * 2 + 2) * 2] = x;
                  vertices[(i * 2 + 2) * 2 + 1] = 0.0F;
                  vertices[(i * 2 + 2) * 2 + 2] = x;
                  vertices[(i * 2 + 2) * 2 + 3] = height;
               }

               // Each triangle uses three consecutive vertices, and odd triangles swap their first
               // two indices so all share one winding; the highest index used is 21.
               for(int i = 0; i < 20; ++i) {
                  if (i % 2 == 0) {
                     triangles[i * 3] = (short)i;
                     triangles[i * 3 + 1] = (short)(i + 1);
                     triangles[i * 3 + 2] = (short)(i + 2);
                  } else {
                     triangles[i * 3] = (short)(i + 1);
                     triangles[i * 3 + 1] = (short)i;
                     triangles[i * 3 + 2] = (short)(i + 2);
                  }
               }

               trail.mesh = new GameDataHub(region, vertices, triangles);
               // The trail records 10 points with matching times.
               trail.points = new Point2[10];
               trail.times = new float[10];

               for(int i = 0; i < trail.points.length; ++i) {
                  trail.points[i] = new Point2();
               }

               stage.addActor(trail);
               trail.addAction(new DetonatorAction(ball, trail));
            }

            // extraCount grows by one per call up to 100 and sets how fast the ball speeds up.
            ++ball.extraCount;
            if (ball.extraCount > 100) {
               ball.extraCount = 100;
            }

            // The blend between 1 and 12 by extraCount/100 is truncated and 6 is added, e.g. a
            // blend of 6.5 gives an advance of 12.
            int advance = (int)Interpolation2.linear.interpolate(1.0F, 12.0F, (float)ball.extraCount / 100.0F) + 6;
            ball.updatePathPosition(ball.pathIndex + advance, game.pathList);
            long now = System.currentTimeMillis();
            // The collect sound plays at most once per 1000 ms, however many balls advance.
            if (now - game.lastCollectSound > 1000L) {
               SoundMgr.getInstance().playSound(R.sound.collectstone);
               game.lastCollectSound = now;
            }
         }

         index = game.scanIndex - 1;
         game.scanIndex = index;
         if (index < 0) {
            return;
         }
      }

   }

   /**
    * Called once per tick: refills or ends the turn when the chain is empty, otherwise rolls the
    * chain forward, queues a possible merge near the entry and adds a new tail ball once there is
    * room.
    */
   public final void update() {
      GameState game = this.state;
      LevelStage stage = game.stage;
      ActorList balls = game.balls;
      int count = balls.size;
      int minStep = 2;
      if (count == 0) {
         // With no balls left, a refill spawns one at the entry; otherwise a levelType2 of 2 ends
         // the turn on the sixth idle call in a row.
         if (stage.refillBalls()) {
            this.spawnBall();
         } else if (stage.levelConfig.levelType2 == 2) {
            ++game.idleTicks;
            if (game.idleTicks <= 5) {
               return;
            }

            game.idleTicks = 0;
            game.endTurn();
         }
      } else if (balls.size != 0) {
         if (!this.active) {
            GameState[] columns = stage.ballColumns;
            int length = columns.length;
            int column = 0;
            boolean ready;

            // Start rolling in only once every column is blocked and the cooldown has run out.
            while(true) {
               if (column < length) {
                  GameState other = columns[column];
                  other.timer.updateFrontBall();
                  if (other.timer.blocked) {
                     ++column;
                     continue;
                  }

                  if (stage.isPreviewing) {
                     stage.isPreviewing = false;
                  }
               } else {
                  if (!stage.isPreviewing) {
                     stage.isPreviewing = true;
                     stage.cooldownTimer = 0.1F;
                  }

                  if (!(stage.cooldownTimer > 0.0F)) {
                     ready = true;
                     break;
                  }
               }

               ready = false;
               break;
            }

            // When ready, the roll-in restarts from the start of its curve.
            this.active = ready;
            if (ready) {
               this.progress = 0.0F;
               this.progressStep = 0.0F;
            }
         }

         if (this.active) {
            // The limit is at least 300, e.g. a speedFactor of 20 gives 20 * 120 / 4 * 0.666,
            // about 399.6, truncated to 399.
            int limit = (int)(game.speedFactor * 120 / 4 * 0.666F);
            if (limit < 300) {
               limit = 300;
            }

            // Refreshes game.lastBall, whose pathIndex is the front position read next.
            this.updateFrontBall();
            int frontIndex = game.lastBall.pathIndex;
            // Once the front reaches the limit the roll-in stops and the chain falls back to the
            // plain 1-step crawl.
            if (frontIndex >= limit) {
               this.active = false;
               this.moveChain(0, 1);
            } else {
               if (this.progressStep <= 0.0F) {
                  this.progress = 0.0F;
                  // The curve is spread over the remaining distance: limit 300 and front 0 give
                  // 330 / 15 = 22, so the step is 1/22 and the roll-in lasts about 22 calls.
                  this.progressStep = 1.0F / ((limit - frontIndex + 30.0F) / 15.0F);
               }

               // When no more balls are coming and the tail has passed 60, the roll-in ends early.
               if (!stage.refillBalls() && ((RollBall)balls.first()).pathIndex >= 60) {
                  this.active = false;
                  this.moveChain(0, 1);
               } else {
                  // The step is 30 times the part of the curve not yet covered, rounded, so it
                  // shrinks as progress rises; values under 2 are raised to minStep.
                  int step = Math.round((1.0F - Interpolation2.smooth.interpolate(this.progress)) * 30.0F);
                  this.progress += this.progressStep;
                  if (this.progress >= 1.0F) {
                     this.active = false;
                  }

                  this.moveChain(0, step >= 2 ? step : minStep);
               }
            }
         } else {
            this.moveChain(0, 1);
         }

         // Only tail balls up to path index 35 are checked; a ball exactly at 35 has just left the
         // entry, and the ball ahead of it is queued if canMerge accepts the pair.
         for(int i = 0; i < balls.size; ++i) {
            RollBall ball = (RollBall)balls.get(i);
            int pathIndex = ball.pathIndex;
            if (pathIndex > 35) {
               break;
            }

            if (pathIndex == 35) {
               int next = i + 1;
               if (next < balls.size && canMerge((RollBall)balls.get(next), ball)) {
                  this.pushWithDelay((RollBall)balls.get(next));
                  break;
               }
            }
         }

         // A tail at 35 or more leaves room for a new ball at 5, so the new ball lands 30 or more
         // steps behind it at index 0.
         if (((RollBall)balls.first()).pathIndex >= 35 && stage.refillBalls()) {
            RollBall ball = stage.createBall(game, balls);
            balls.insert(0, ball);
            ball.updatePathPosition(5, game.pathList);
            stage.addActorToRoot(ball);
         }

         game.frontPos = ((RollBall)balls.get(balls.size - 1)).pathIndex;
      }
   }

   /**
    * Moves the ball at index and the run ahead of it by delta. Balls closer than 30 are first
    * pushed to exactly 30 apart, and on a negative delta balls up to 33 ahead are also taken
    * along. A forward move then checks the head for the hint marker and the path end.
    */
   public final void moveChain(int index, int delta) {
      GameState game = this.state;
      LevelStage stage = game.stage;
      ActorList pathList = game.pathList;
      ActorList run = game.runList;
      // runList is shared scratch space, cleared here on every call.
      run.clear();
      ActorList balls = game.balls;
      run.add((RollBall)balls.get(index));

      boolean offerVip;
      while(true) {
         int size = balls.size;
         offerVip = true;
         if (index >= size - 1) {
            break;
         }

         int next = index + 1;
         if (((RollBall)balls.get(next)).pathIndex - ((RollBall)balls.get(index)).pathIndex <= 30) {
            // Closer than 30 means overlap; the next ball is set to exactly 30 ahead, e.g. 100 and
            // 125 become 100 and 130.
            if (((RollBall)balls.get(next)).pathIndex - ((RollBall)balls.get(index)).pathIndex < 30) {
               ((RollBall)balls.get(next)).updatePathPosition(((RollBall)balls.get(index)).pathIndex + 30, pathList);
            }

            run.add((RollBall)balls.get(next));
         } else {
            // A gap over 30 ends the run on forward or zero moves; on backward moves a gap of 31
            // to 33 is still pulled along, so a ball just ahead follows a merge.
            if (delta >= 0 || ((RollBall)balls.get(next)).pathIndex - ((RollBall)balls.get(index)).pathIndex > 33) {
               break;
            }

            run.add((RollBall)balls.get(next));
         }

         index = next;
      }

      for(int i = 0; i < run.size; ++i) {
         ((RollBall)run.get(i)).updatePathPosition(((RollBall)run.get(i)).pathIndex + delta, pathList);
      }

      if (delta > 0) {
         int i = balls.size - 1;
         boolean ended = false;

         // Scans from the head toward the tail. A plain break leaves the scan; break checks skips
         // to ended = true; continue moves to the next ball.
         for(; i >= 0; --i) {
            RollBall ball = (RollBall)balls.get(i);
            ImageActor hint = game.hintImage;
            TouchMode disabled = TouchMode.disabled;

            checks: {
               // Balls locked without obstacles are skipped. A ball counted as removed past
               // hintMinPos sets ended without the end check. Any other ball there triggers the
               // slow-down effect, but only while aimTweenX exists.
               if (hint != null && ball.pathIndex >= game.hintMinPos) {
                  if (ball.isLocked() && !ball.hasAnyObstacle()) {
                     continue;
                  }

                  if (ball.countedOnRemove) {
                     break checks;
                  }

                  if (stage.aimTweenX != null) {
                     game.hintImage.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.2F), Actions.removeActor()));
                     game.hintImage = null;
                     if (!stage.finished2) {
                        // Slow-down effect when the chain reaches the hint marker.
                        stage.pulseTime = 0.0F;
                        Ball tweenC = stage.aimTweenC;
                        if (tweenC != null) {
                           tweenC.enabled = false;
                        }

                        stage.backDelay = 0.0F;
                        Ball tweenB = stage.aimTweenB;
                        if (tweenB != null) {
                           tweenB.enabled = false;
                        }

                        stage.fadeAlpha = 8.0F;
                        stage.scoreLabel = new ImageActor(stage.atlas.getTexture("images/gameeffects/jiansu-texiao2.png"));
                        stage.scoreLabel.setSize(stage.getFullWidth(), stage.getFullHeight());
                        stage.scoreLabel.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
                        stage.scoreLabel.setOrigin(1);
                        stage.scoreLabel.getColor().a = 0.2F;
                        stage.scoreLabel.addAction(Actions.sequence(Actions.repeat(7, Actions.sequence(Actions.alpha(0.7F, 0.5F), Actions.alpha(0.2F, 0.5F))), Actions.removeActor()));
                        stage.addActor(stage.scoreLabel);
                        ActorUtils.bringToFront(stage.scoreLabel);
                        ColorChangeEffect effect = EffectFactory.createColorEffect("images/ui/game/gamestart/startpp2/kj-pause-lizi");
                        stage.addActor(effect);
                        effect.setTouchable(disabled);
                        effect.setPosition(stage.getWidth() / 2.0F, stage.getHeight() / 2.0F);
                        effect.start();
                        effect.callback = new EffectCallback(effect, 1);
                        Ball tweenA = stage.aimTweenA;
                        if (tweenA == null) {
                           tweenA = new Ball(stage, 4);
                           stage.aimTweenA = tweenA;
                        }

                        if (!tweenA.isDone()) {
                           stage.startTween(stage.aimTweenA, 0.0F, 0.1F);
                        }
                     }
                  }
               }

               // The first ball that is not within 6 steps of the path end stops the scan.
               if (ball.pathIndex < game.path.getPathLength() - 6) {
                  break;
               }

               if (ball.isLocked() && !ball.hasAnyObstacle()) {
                  continue;
               }

               // Every path through this block ends with a break, so a ball reaching the end here
               // leaves ended false and endTurn is not called.
               if (!ball.countedOnRemove) {
                  // A ball reached the end of the path: the level is lost.
                  GameScreen.instance.setButtonsTouchable(disabled);
                  Ball tweenA = stage.aimTweenA;
                  if (tweenA != null) {
                     tweenA.enabled = false;
                  }

                  Ball tweenB = stage.aimTweenB;
                  if (tweenB != null) {
                     tweenB.enabled = false;
                  }

                  Ball tweenC = stage.aimTweenC;
                  if (tweenC != null) {
                     tweenC.enabled = false;
                  }

                  stage.aimTweenX.enabled = false;
                  stage.aimTweenY.enabled = false;
                  stage.inputEnabled = false;
                  stage.canUndo = false;
                  stage.finished2 = true;

                  // Flying actors are removed and the shot balls of every column shrink away,
                  // marked as counted on removal, so none of them land after the loss.
                  for(Map.Entry entry : (Set<Map.Entry>)stage.flyingActors.entrySet()) {
                     SceneActor actor = (BaseBallActor)entry.getKey();
                     if (actor != null) {
                        actor.remove();
                     }
                  }

                  AudioActor audio = stage.audio;
                  if (audio != null && !audio.stopped) {
                     audio.remove();
                  }

                  int column = 0;
                  GameState[] columns;
                  while(true) {
                     columns = stage.ballColumns;
                     if (column >= columns.length) {
                        break;
                     }

                     GameState other = columns[column];
                     HashMap pairs = other.pairs;

                     for(Map.Entry entry : (Set<Map.Entry>)pairs.entrySet()) {
                        ((RollBall)entry.getKey()).clearActions();
                        ((RollBall)entry.getKey()).countedOnRemove = true;
                        ((RollBall)entry.getKey()).addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.2F), Actions.removeActor()));
                     }

                     pairs.clear();
                     other.waitingBalls.clear();
                     ++column;
                  }

                  GameStats stats = stage.stats;
                  // columns is the last array read from stage.ballColumns; the second count is
                  // written only when there are at least two columns.
                  stats.column1Count = columns[0].balls.size;
                  if (columns.length >= 2) {
                     stats.column2Count = columns[1].balls.size;
                  }

                  LevelConfig level = stage.levelConfig;
                  int levelType = level.levelType;
                  // Level type 10, and level type 11 with a combo of 3 or more, lose at once with
                  // no revive dialog.
                  if (levelType == 10) {
                     stage.onGameLost();
                     break;
                  }

                  if (levelType == 11 && stage.combo >= 3) {
                     stage.onGameLost();
                     break;
                  }

                  stage.clearPendingAnims();
                  stage.inputEnabled = false;
                  GameScreen.instance.setButtonsTouchable(disabled);
                  // fastMode is set after the first pass, so later arrivals at the end do not open
                  // a second revive dialog.
                  if (stage.fastMode) {
                     break;
                  }

                  stage.fastMode = true;
                  ReviveDialog2 dialog;
                  // The free revive dialog, with its own revive button, is used on main levels 1
                  // to 3 or while the revive guide has not been shown.
                  if (level.isMainLevel() && level.getGlobalLevelId() <= 3 || !GuideStep.ReviveGuide.hasGuided()) {
                     ReviveDialog freeDialog = new ReviveDialog(stage, ((BallPool)TaskWorker.obtainConfigured().current).host);
                     dialog = freeDialog;
                     dialog.setName("FreeReviveDialog");
                     dialog.titleBanner.remove();
                     ActorPanel button = UiHelper.createButton(250.0F, R.strings.revive);
                     freeDialog.reviveButton = button;
                     dialog.panel.addActor(button);
                     button.setClick(new ReviveClick(dialog, 12));
                  } else {
                     dialog = new ReviveDialog2(stage, ((BallPool)TaskWorker.obtainConfigured().current).host);
                  }

                  dialog.addDialogCall(new ReviveCallback(stage));
                  dialog.reviveSource = level;
                  Badge banner = dialog.titleBanner;
                  BadgeInfo info = banner.getInfo();
                  info.highlight = true;
                  info.levelData = level;
                  banner.title = "ReviveDialog|" + level.chapter + "|" + level.levelInChapter;
                  int remaining = 0;

                  for(GameState other : stage.ballColumns) {
                     remaining += other.balls.size;
                  }

                  // adLoaded is true only when fewer than 40 balls remain across all columns, e.g.
                  // 39 balls in total gives true.
                  dialog.adLoaded = remaining < 40;
                  // vipMode can be true only on a main level with a ServiceInfo count of 1 or less
                  // that is not ready; offerVip is true at this point.
                  dialog.vipMode = !level.isMainLevel() || ServiceInfo.getCount() > 1 || ServiceInfo.isReady() ? false : offerVip;
                  stage.addActor(dialog);
                  dialog.show();
                  SoundMgr.getInstance().playSound(R.sound.fuhuo_tanchu);
                  break;
               }
            }

            // Reached only for balls counted as removed, so endTurn below runs when such a ball is
            // at the hint or at the end of the path.
            ended = true;
         }

         if (ended) {
            game.endTurn();
         }
      }

   }

   /**
    * Walks from the head toward the tail to find the first ball that counts as the front, leaves
    * it in game.lastBall and sets blocked from its position. Reaching the tail without a decision,
    * or finding a front that has passed the threshold, clears blocked.
    */
   public final void updateFrontBall() {
      GameState game = this.state;
      LevelStage stage = game.stage;
      ActorList balls = game.balls;
      int count = balls.size;
      if (count > 0) {
         int index = count - 1;
         game.lastBall = (RollBall)balls.get(index);
         RollBall lockedBall = null;

         // Walk back from the head to the first ball that counts as the front of the chain.
         while(true) {
            // A front ball is visible, of none of types 31, 32, 91, 93 or 94, and either not
            // locked or carrying an obstacle; balls counted as removed are also passed over.
            if (!game.lastBall.isTypeThirtyTwo() && !game.lastBall.isTypeThirtyOne() && !game.lastBall.isTypeNinetyThree() && !game.lastBall.isTypeNinetyFour() && !game.lastBall.isTypeNinetyOne() && (!game.lastBall.isLocked() || game.lastBall.hasAnyObstacle()) && game.lastBall.isVisible()) {
               RollBall last = game.lastBall;
               if (!last.countedOnRemove) {
                  // A locked ball passed on the way that is itself short of rollInPos + 60 clears
                  // blocked.
                  if (lockedBall != null && lockedBall.pathIndex < game.stage.levelConfig.rollInPos + 60) {
                     this.blocked = false;
                     return;
                  }

                  // With rollInPos 100, a front at 150 is short of 160, so blocked is set unless
                  // balls are waiting or the stage is a boss, frozen or holding items.
                  if (last.pathIndex < game.stage.levelConfig.rollInPos + 60 && game.waitingBalls.size == 0 && !stage.isBoss && !stage.isFrozen() && !stage.hasItems()) {
                     this.blocked = true;
                     return;
                  }

                  break;
               }
            }

            // Only the most recent locked ball without obstacles is kept, i.e. the one nearest to
            // the ball being checked.
            if (game.lastBall.isLocked() && !game.lastBall.hasAnyObstacle()) {
               lockedBall = game.lastBall;
            }

            if (--index < 0) {
               this.blocked = false;
               return;
            }

            game.lastBall = (RollBall)balls.get(index);
         }
      }

      this.blocked = false;
   }
}
