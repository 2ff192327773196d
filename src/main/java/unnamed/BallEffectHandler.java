/*
 * Reacts to hits on balls travelling a track. Each kind of special ball has a handler that takes
 * one hit point, breaks an obstacle layer, or clears the ball and flies a collectible to its
 * counter; plain balls are scored, and matched runs build combos. Shot collisions enter through
 * onBallCollide and matches through matchAt. Blasts enter through bombAlongPath, scarabExplode,
 * explodeSmall, blastRadius, blastNear and the bomb and rocket handlers, which feed balls into
 * tryHitSpecial, processBall, processAfterCheck or activateBall for per-type dispatch. Handlers
 * share game.balls, the ordered track list whose indices and path positions define neighbours, and
 * clear a ball by setting countedOnRemove, removing it from game.balls and detaching the actor, so
 * the flag stops double clears. handledBalls records balls hit in the current chain reaction so
 * multi-hp balls lose one hp per chain, and blasts empty it with clearHandled when done.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.VActions;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActiveDiamond;
import com.badlogic.gdx.activesapi.gamestagehelp.impl.GameStageHelperActivePearl;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

// Ball effect handler: per-type hit behaviour of special balls, combos and scoring
public final class BallEffectHandler {

	/**
	 * Shared game state every handler reads: game.balls is the ordered list of balls on the track,
	 * game.blockMap tracks blocking balls, game.path maps path indices to screen points and
	 * game.stage hosts effects and counters.
	 */
	public ActiveCounter game;
	public ActorList tempBalls;
	public ActorList scratchBalls;
	/**
	 * freezeBall adds every ball it sends a snow particle to and skips any ball already listed
	 * here, so while a ball stays in this list it cannot be picked again.
	 */
	public ActorList visitedBalls;
	/**
	 * Scratch list that freezeBall clears and refills on each call with the balls eligible for a
	 * snow particle.
	 */
	public ActorList candidateBalls;
	/**
	 * vineHit's counterpart of visitedBalls: each leaf target is added here and skipped while it
	 * stays listed.
	 */
	public ActorList filteredBalls;
	/**
	 * Scratch list that vineHit clears and refills on each call with eligible leaf targets.
	 */
	public ActorList nearbyBalls;
	/**
	 * Balls already hit once in the current chain reaction. Multi-hp handlers called with
	 * fromChain add a ball here after taking one hp, so one chain removes at most one hp from it;
	 * activateBall removes a ball first to allow extra hits, and clearHandled empties the list
	 * when an event finishes.
	 */
	public ActorList handledBalls;

	/**
	 * Combine two balls at their midpoint and collect a key bird there.
	 */
	public static void joinBalls(ActiveCounter game, RollBall first, RollBall second) {
		// Midpoint of the two ball centres (alignment 1 is the centre). Example: centres (100,
		// 200) and (140, 260) give (120, 230).
		float firstX = first.getX(1);
		float midX = (second.getX(1) + firstX) / 2f;
		float firstY = first.getY(1);
		float midY = (second.getY(1) + firstY) / 2f;
		Point2 point = new Point2(midX, midY);

		// Both balls glide to the midpoint over 0.3 s and then leave the stage; only the second
		// one spawns the particle burst on arrival, so the burst plays once.
		first.addAction(Actions.sequence(Actions.moveToAligned(midX, midY, 1, 0.3f), Actions.removeActor()));
		second.addAction(Actions.sequence(Actions.moveToAligned(point.x, point.y, 1, 0.3f), new SpawnParticleAction(game, point), Actions.removeActor()));

		// countedOnRemove is set before removing them from game.balls so other handlers treat both
		// as already cleared while their move actions still run.
		first.countedOnRemove = true;
		second.countedOnRemove = true;
		game.balls.remove(first, true);
		game.balls.remove(second, true);
		// ClearDelayAction runs on the first ball 0.1 s in, while it is still moving toward the
		// midpoint.
		first.addAction(Actions.delay(0.1f, new ClearDelayAction()));

		LevelStage stage = game.stage;
		// The key bird is counted into the collection counter at once, but its actor is only
		// spawned at the midpoint 0.5 s later, after the 0.3 s merge has finished.
		stage.controller.collectTmp(com.badlogic.gdx.data.d.KeyBird);
		stage.addAction(Actions.delay(0.5f, Actions.run(new BirdSpawnRunnable(game, point))));

		// Item id 21 and the KeyBird type are added to LevelStage's item tallies; birdHit tallies
		// the same item id.
		LevelStage.countItemId(21);
		LevelStage.countItemType(com.badlogic.gdx.data.d.KeyBird);
	}

	/**
	 * Blast ball: combines with an adjacent bomb or rocket ball, otherwise explodes on its own.
	 */
	public final void detonateBomb(RollBall bomb, boolean preferNext) {
		ActiveCounter game = this.game;
		// A nonzero speedLevel means the ball was already armed as the partner of another bomb or
		// rocket, so it is only hidden and dropped from the track without a second explosion.
		if (bomb.speedLevel != 0) {
			bomb.countedOnRemove = true;
			bomb.setVisible(false);
			game.balls.remove(bomb, true);
			bomb.remove();
			return;
		}

		ActorList balls = game.balls;
		ActorList allBalls = game.balls;
		LevelStage stage = game.stage;
		// index is -1 when the ball is no longer in game.balls; the neighbour search below is then
		// skipped and the ball explodes alone.
		int index = balls.indexOf(bomb, true);

		ActorList adjacentBalls = new ActorList();
		// Neighbours are collected before the ball is removed, because removal shifts the list;
		// they are cleared at the end through processAfterCheck.
		game.collectAdjacent(index, adjacentBalls, bomb);

		float explodeX = bomb.getX(1);
		float explodeY = bomb.getY(1);
		RollBall partner = null;

		// Partner choice: each side is checked by findNeighbor, with list bounds guarded here. The
		// previous neighbour wins unless preferNext is set and a next one exists. Example: index 5
		// with unarmed bombs at 4 and 6 gives the ball at 4 when preferNext is false and the ball
		// at 6 when it is true.
		if (index >= 0) {
			RollBall prev;
			if (index > 0) {
				prev = findNeighbor(index, bomb.pathIndex, -1);
			} else {
				prev = null;
			}
			if (index < allBalls.size - 1) {
				partner = findNeighbor(index, bomb.pathIndex, 1);
			}

			if (prev != null && (!preferNext || partner == null)) {
				partner = prev;
			}

			if (partner != null) {
				// Arming the partner with speedLevel 1 makes its own later handling take the
				// early-return branch instead of exploding again.
				partner.speedLevel = 1;
				// The explosion point moves halfway toward the partner: with the partner 40 units
				// to the right, the blast centre sits 20 units right of this ball's centre.
				explodeX += (partner.getX() - bomb.getX()) / 2f;
				explodeY += (partner.getY() - bomb.getY()) / 2f;
			}
		}

		bomb.speedLevel = 1;
		bomb.setVisible(false);
		bomb.countedOnRemove = true;
		allBalls.remove(bomb, true);
		bomb.remove();

		// With a bomb partner explodePair draws the merge. With a rocket partner the merge is
		// drawn here, and the partner's own neighbours are added to adjacentBalls so both sides
		// get cleared.
		if (partner != null) {
			if (partner.isBombBall()) {
				explodePair(explodeX, explodeY, bomb, partner);
			} else if (partner.isRocketBall()) {
				game.collectAdjacent(allBalls.indexOf(partner, true), adjacentBalls, partner);

				BaseActor flash = ImageFactory.createImage("images/game/balls_append/ty_bd.png");
				stage.addActor(flash);
				flash.setPosition(explodeX, explodeY, 1);
				flash.setScale(0.0f);
				// EffectDoneAction with code 0 fires once the flash has grown for 0.05 s and held
				// for 0.1 s, before it fades out.
				flash.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.05f), Actions.delay(0.1f), new EffectDoneAction(this, 0), Actions.fadeOut(0.1f), Actions.removeActor()));

				bomb.countedOnRemove = true;
				allBalls.remove(bomb, true);
				bomb.remove();

				partner.countedOnRemove = true;
				allBalls.remove(partner, true);
				partner.remove();

				// Each rocket image is placed over one of the removed balls, then flies to the
				// explosion point in 0.1 s and shrinks away.
				BaseActor firstRocket = ImageFactory.createImage("images/game/prop/gamestart/kaichang-huojian.png");
				stage.addActor(firstRocket);
				ActorUtils.attachTo(firstRocket, bomb);

				BaseActor secondRocket = ImageFactory.createImage("images/game/prop/gamestart/kaichang-huojian.png");
				stage.addActor(secondRocket);
				ActorUtils.attachTo(secondRocket, partner);

				firstRocket.addAction(Actions.sequence(Actions.moveToAligned(explodeX, explodeY, 1, 0.1f), Actions.scaleTo(0.0f, 0.0f, 0.05f), Actions.removeActor()));
				secondRocket.addAction(Actions.sequence(Actions.moveToAligned(explodeX, explodeY, 1, 0.1f), Actions.scaleTo(0.0f, 0.0f, 0.05f), Actions.removeActor()));
			}
		} else {
			// With no partner the ball bursts alone: a four-frame pop at 0.06 s per frame, a
			// 20-point popup, EffectDoneTask 3 after 0.2 s and a blast effect at the ball.
			AnimatedActor popActor = AnimatedActor.fromNamePattern("images/game/prop/gamestart/kaichang-zhadan-po%d.png", 4, 0.06f);
			popActor.setPosition(bomb.getX(1), bomb.getY(1), 1);
			popActor.removeOnFinish = true;
			stage.addActor(popActor);

			stage.showScorePopup(bomb.getX(1), bomb.getY(1) + 60.0f, 20);
			stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 3))));

			ActorUtils.attachTo(stage.newBlastEffect(false), bomb);
		}

		// Each collected neighbour is cleared through processAfterCheck, which also refreshes the
		// track and empties handledBalls after every single ball.
		for (int i = 0; i < adjacentBalls.size; ++i) {
			processAfterCheck((RollBall) adjacentBalls.get(i));
		}

		game.refresh();
		this.clearHandled();
	}

	/**
	 * Shell ball: lose one hp, or break open and fly the shell to the target counter.
	 */
	public final void hitShell(RollBall b, boolean fromChain) {
		ActorList handledBalls = this.handledBalls;
		ActiveCounter game = this.game;
		// In a chain reaction a shell already hit once is skipped; direct hits with fromChain
		// false, as from activateBall, are never skipped here.
		if (fromChain && handledBalls.contains(b, true)) {
			Logger2.log(":GameM", new Object[]{"ShellBall clearedOnce! SKIP clear"}, 0);
			return;
		}

		// speedLevel serves as hit points: above 1 a hit only lowers it. Example: hp 3 takes two
		// hits to reach 1, and the third hit opens the shell.
		int hp = b.speedLevel;
		if (hp > 1) {
			b.setSpeedLevel(hp - 1);
			if (fromChain) {
				handledBalls.add(b);
			}
			Logger2.log(":GameM", new Object[]{"ShellBall stepHp-1 SKIP clear"}, 0);
			return;
		}
		// countedOnRemove stops the same shell from opening twice, for example when activateBall
		// calls this twice in a row.
		if (b.countedOnRemove) {
			Logger2.log(":GameM", new Object[]{"ShellBall cleared.> skip"}, 0);
			return;
		}

		// Opening removes the ball from both game.balls and blockMap before the actor leaves the
		// stage.
		b.setVisible(false);
		b.countedOnRemove = true;
		ActorList balls = game.balls;
		LevelStage stage = game.stage;
		balls.remove(b, true);
		game.blockMap.remove(b);
		b.remove();

		ShellActor shell = new ShellActor();
		stage.addActor(shell);
		ActorUtils.attachTo(shell, b);
		SpineActor shellSpine = shell.spine;
		// Existing actions on the shell spine are cleared so the opening animation starts fresh at
		// normal speed; the shell actor removes itself after animation 0's duration.
		if (shellSpine.hasActions()) {
			shellSpine.clearActions();
		}
		float flightTime = 1.0f;
		shellSpine.animationState.timeScale = 1.0f;
		shellSpine.playAnimationAt(0, false);
		shell.loopCount = 0;
		shell.addAction(Actions.delay(shellSpine.getDuration(0), Actions.removeActor()));

		BaseActor shellSparkle = ImageFactory.createImage("images/game/balls_append/shell/nei-beike3.png");
		stage.addActor(shellSparkle);
		ActorUtils.attachTo(shellSparkle, b);

		// The shell is counted into the collection counter immediately; the sparkle then flies
		// toward that counter's screen position.
		stage.controller.collectTmp(com.badlogic.gdx.data.d.Shell);
		Point2 target = stage.controller.getTargetPos(com.badlogic.gdx.data.d.Shell);
		stage.showScorePopup(b.getX(1), b.getY(1) + 60.0f, 20);

		// Flight time is the distance divided by 200 units per second, clamped to 0.7–1.0 s.
		// Example: 100 units gives 0.5, raised to 0.7 s; 180 gives 0.9 s; 400 gives 2.0, so
		// flightTime keeps its 1.0 s default.
		float distanceTime = target.distanceTo(shellSparkle.getX(1), shellSparkle.getY(1)) / 200.0f;
		if (distanceTime < 0.7f) {
			distanceTime = 0.7f;
		}
		if (!(distanceTime > 1.0f)) {
			flightTime = distanceTime;
		}

		// The sparkle grows to 1.6 in the first 0.4 s, then settles to 1.1 over the rest of the
		// flight while it curves to the target; EffectDoneAction code 4 fires on arrival.
		shellSparkle.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.6f, 1.6f, 0.4f), Actions.delay(0.4f, Actions.scaleTo(1.1f, 1.1f, flightTime - 0.4f)), DialogActions.curveTo(target.x, target.y, flightTime, 1)), new EffectDoneAction(this, 4)));
		stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 12))));
		LevelStage.countItemType(com.badlogic.gdx.data.d.Shell);
	}

	/**
	 * Snow ball: clear the ball and send snow particles to up to four plain balls.
	 */
	public final void freezeBall(RollBall first) {
		ActiveCounter game = this.game;
		// Runs only once per ball: a ball already in handledBalls or already cleared is left
		// alone.
		if (!handledBalls.contains(first, true) && !first.countedOnRemove) {
			first.setVisible(false);
			first.countedOnRemove = true;

			ActorList ballsList = game.balls;
			ActorList balls = game.balls;
			BaseStage stage = game.stage;
			ballsList.remove(first, true);
			first.remove();
			com.badlogic.gdx.manager.b.c().e(R.sound.ice);

			EffectActor burst = EffectFactory.obtainEffect("images/game/balls_append/snow/pe/bx_xiaochu");
			stage.addActor(burst);
			ActorUtils.attachTo(burst, first);

			// balls is game.balls after this ball has been removed; snow targets are drawn from
			// it.
			if (!balls.isEmpty()) {
				float x = first.getX(1);
				float y = first.getY(1);

				ActorList visited = this.visitedBalls;
				ActorList candidates = this.candidateBalls;
				candidates.clear();

				// Eligible targets: not yet targeted, not cleared, plain type, no cover and an ice
				// level of at most 2.
				for (int i = 0; i < balls.size; ++i) {
					RollBall other = (RollBall) balls.get(i);
					if (!visited.contains(other, true) && !other.countedOnRemove && other.isBasicType() && !other.hasCover() && other.iceLevel <= 2) {
						candidates.add(other);
					}
				}

				// At most four particles go out. Example: six candidates give four particles, two
				// candidates give two. Each pick is removed from candidates and added to visited,
				// so no ball gets two particles.
				if (!candidates.isEmpty()) {
					int spawnCount = candidates.size;
					if (spawnCount >= 4) {
						spawnCount = 4;
					}

					for (int i = 0; i < spawnCount; ++i) {
						RollBall target = (RollBall) candidates.removeIndex(RandomUtil.randomIndexBelow(candidates.size));
						visited.add(target);

						EffectActor particle = EffectFactory.newEffect("images/game/balls_append/snow/pe/bx_particle");
						stage.addActor(particle);
						particle.setPosition(x, y, 1);
						particle.setSize(4.0f, 4.0f);
						particle.start(false);
						// What each 4×4 particle does on its way to the target ball is left to
						// ScarabTickAction, which receives both.
						particle.addAction(new ScarabTickAction(this, target, particle));
					}
				}
			}

			// EffectDoneTask 0 runs 0.3 s later, however many particles went out.
			stage.addAction(Actions.delay(0.3f, Actions.run(new EffectDoneTask(this, 0))));
		}
	}

	/**
	 * Apply the ball's buff effect. Returns false for buff type 1.
	 */
	public final boolean applyBallEffect(RollBall ball) {
		ActiveCounter game = this.game;
		// The ball is marked cleared for every buff value, including 1, before any effect runs.
		ball.countedOnRemove = true;
		// Balls whose body id is 0 increase the count on the configured pool object.
		if (ball.ballBody.id == 0) {
			((BallPool) TaskWorker.obtainConfigured().extra).count++;
		}

		int buff = ball.buffType;
		// Neighbours are hit while this ball is still in game.balls; triggerNeighbors finds them
		// by this ball's index and does nothing once the ball has been removed.
		this.triggerNeighbors(ball);
		TouchMode disabled = TouchMode.disabled;

		// Buff 2 plays a one-shot spine effect at the ball and pauses the level.
		if (buff == 2) {
			BaseStage stage = game.stage;
			SpineActor effect = EffectFactory.createSpine("images/gameeffects/buff/comeblack_effect.json");
			effect.setTouchable(disabled);
			stage.addActor(effect);
			effect.setPosition(ball.getX(1), ball.getY(1));
			effect.playAnimationAt(0, false);
			effect.addAction(Actions.delay(effect.getDuration(0), Actions.removeActor()));
			game.stage.pauseLevel();
		} else if (buff == 3) {
			LevelStage stage = game.stage;
			if (!stage.finished2 && !stage.hasActiveEffect()) {
				stage.pulseTime = 0.0f;
				Ball tweenC = stage.aimTweenC;
				if (tweenC != null) {
					tweenC.isEnding = false;
				}

				stage.backDelay = 0.0f;
				Ball tweenB = stage.aimTweenB;
				if (tweenB != null) {
					tweenB.isEnding = false;
				}

				stage.fadeAlpha = 5.5f;
				TextureManager atlas = stage.atlas;
				BaseActor ring = new ImageActor(atlas.getRegion("images/gameeffects/zanting-texiao1.png"));
				BaseActor wave = new ImageActor(atlas.getRegion("images/gameeffects/zanting-texiao2.png"));
				BaseActor stopText = new ImageActor(atlas.getRegion("images/gameeffects/stop-zi.png"));
				// The ring starts at triple size with 0.7 alpha and shrinks to normal in 0.5 s
				// before fading; the wave appears at 0.4 s and the stop text at 0.5 s, all centred
				// on the screen, the ring 20 units to the left.
				ring.setScale(3.0f);
				ring.getColor().a = 0.7f;
				ring.setOrigin(1);
				ring.setPosition(NumberParser.width / 2 - 20, NumberParser.height / 2, 1);
				ring.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation2.easeOut), Actions.alpha(0.0f, 1.0f), Actions.removeActor()));
				wave.setVisible(false);
				wave.setOrigin(1);
				wave.setPosition(NumberParser.width / 2, NumberParser.height / 2, 1);
				wave.addAction(Actions.sequence(Actions.delay(0.4f), Actions.visible(true), Actions.parallel(Actions.scaleTo(3.0f, 3.0f, 0.5f), Actions.alpha(0.0f, 0.5f)), Actions.removeActor()));
				stopText.setOrigin(1);
				stopText.setVisible(false);
				stopText.setPosition(NumberParser.width / 2, NumberParser.height / 2, 1);
				stopText.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true), Actions.alpha(0.0f, 1.0f), Actions.removeActor()));
				stage.addActor(ring);
				stage.addActor(wave);
				stage.addActor(stopText);
				// tweenA is created once with type 3 and reused afterwards; it is only started
				// when not already running, so a repeated stop buff does not restart it.
				Ball tweenA = stage.aimTweenA;
				if (tweenA == null) {
					tweenA = new Ball(stage, 3);
					stage.aimTweenA = tweenA;
				}

				if (!tweenA.isRunning()) {
					stage.startTween(stage.aimTweenA, 0.0f, 0.1f);
				}
			}
		} else if (buff == 5) {
			// The slow buff mirrors the stop branch, with the snowflake overlay, slow text and
			// tint instead of the ring and wave.
			LevelStage stage = game.stage;
			if (!stage.finished2 && !stage.hasActiveEffect()) {
				stage.backDelay = 0.0f;
				Ball tweenB = stage.aimTweenB;
				if (tweenB != null) {
					tweenB.isEnding = false;
				}

				stage.fadeAlpha = 0.0f;
				Ball tweenA = stage.aimTweenA;
				if (tweenA != null) {
					tweenA.isEnding = false;
				}

				stage.pulseTime = 5.5f;
				TextureManager atlas = stage.atlas;
				(stage.effects2 = new ImageActor(atlas.getRegion("images/gameeffects/xuehua-texiao.png"))).getColor().a = 0.4f;
				stage.effects2.setOrigin(1);
				stage.effects2.setPosition(NumberParser.width / 2 - 20, NumberParser.height / 2, 1);
				// The snowflake overlay turns 30 degrees four times, 0.8 s in total, then removes
				// itself.
				stage.effects2.addAction(Actions.sequence(Actions.repeat(4, Actions.rotateBy(30.0f, 0.2f)), Actions.removeActor()));
				stage.addActor(stage.effects2);
				ActorUtils.setupOverlay(stage.effects2);

				BaseActor slowText = new ImageActor(atlas.getRegion("images/gameeffects/Slow-zi.png"));
				slowText.setOrigin(1);
				slowText.setVisible(false);
				slowText.setPosition(NumberParser.width / 2, NumberParser.height / 2, 1);
				slowText.addAction(Actions.sequence(Actions.visible(true), Actions.alpha(0.0f, 1.0f), Actions.removeActor()));
				stage.addActor(slowText);
				slowText.setTouchable(disabled);

				(stage.bannerAlt = new ImageActor(atlas.getRegion("images/gameeffects/jiansu-texiao2.png"))).setSize(stage.getFullWidth(), stage.getFullHeight());
				// The full-screen tint is sized to the full stage and shifted by the cut size so
				// it covers the whole screen; it pulses between 0.2 and 0.7 alpha four times, 4 s
				// in all.
				stage.bannerAlt.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
				stage.bannerAlt.setOrigin(1);
				stage.bannerAlt.getColor().a = 0.2f;
				stage.bannerAlt.addAction(Actions.sequence(Actions.repeat(4, Actions.sequence(Actions.alpha(0.7f, 0.5f), Actions.alpha(0.2f, 0.5f))), Actions.removeActor()));
				stage.addActor(stage.bannerAlt);
				ActorUtils.setupOverlay(stage.bannerAlt);
				com.badlogic.gdx.manager.b.c().e(R.sound.slow);

				// Same create-once-and-start pattern as tweenA, with type 6 and a start argument
				// of 0.06 instead of 0.1.
				Ball tweenC = stage.aimTweenC;
				if (tweenC == null) {
					tweenC = new Ball(stage, 6);
					stage.aimTweenC = tweenC;
				}

				if (!tweenC.isRunning()) {
					stage.startTween(stage.aimTweenC, 0.0f, 0.06f);
				}
			}
		} else if (buff == 8) {
			// Buffs 4, 7, 8 and 9 spawn the shooter buff of the same number at the ball's centre;
			// other values add nothing here.
			game.stage.shooter.spawnBuff(ball.getX(1), ball.getY(1), 8, false);
		} else if (buff == 7) {
			game.stage.shooter.spawnBuff(ball.getX(1), ball.getY(1), 7, false);
		} else if (buff == 9) {
			game.stage.shooter.spawnBuff(ball.getX(1), ball.getY(1), 9, false);
		} else if (buff == 4) {
			game.stage.shooter.spawnBuff(ball.getX(1), ball.getY(1), 4, false);
		}

		// Any buff other than 1 shows a 100-point popup, including values with no branch above.
		if (buff != 1) {
			game.stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 100);
		}

		// A ball with particleActive also launches a homing firefly from its centre, starting at
		// speed 10 and reaching 1700.
		if (ball.particleActive) {
			LevelStage stage = game.stage;
			float x = ball.getX(1);
			float y = ball.getY(1);
			ChaseArrowActor arrow = new ChaseArrowActor();
			arrow.steps = 10;
			arrow.candidates = new ActorList();
			arrow.startSpeed = 10.0f;
			arrow.endSpeed = 1700.0f;
			arrow.setTransform(false);
			arrow.setSize(5.0f, 5.0f);
			arrow.owner = stage;
			ArrowImage trail = EffectLoader.loadArrow("particles/yinghuochong-yundong");
			arrow.arrowImage = trail;
			arrow.addActor(trail);
			trail.setPosition(0.0f, 0.0f, 1);
			trail.start();
			arrow.seeking = true;
			// The target is picked before the position is set; the rotation converts atan2's
			// radians to degrees (57.295776 is 180/π).
			arrow.updateTarget(false);
			BaseActor target = arrow.target;
			if (target != null) {
				arrow.setRotation(MathUtil.atan2(target.getY(1) - arrow.getY(1), arrow.target.getX(1) - arrow.getX(1)) * 57.295776f);
			}

			// The arrow is registered in stage.bombActors as well as added to the stage.
			stage.bombActors.add(arrow);
			stage.addActor(arrow);
			com.badlogic.gdx.manager.b.c().e(R.sound.yinghuochong_fei);
			arrow.setPosition(x, y);
		}

		// False only for buff 1; callers such as processBall and matchAt then score the ball as a
		// plain one through scoreBall.
		return buff != 1;
	}

	/**
	 * Spider ball hit handling; spiderKind -1 means any kind.
	 */
	public final void spiderHit(RollBall ball, int spiderKind) {
		ActiveCounter game = this.game;
		// Spider body ids start at 80, so kind = id − 80. Example: a spider with id 82 reacts to
		// kind 2 or to −1, which means any kind.
		if (spiderKind < 0 || ball.ballBody.id - 80 == spiderKind) {
			boolean cleared = ball.countedOnRemove;
			BallType type = ball.ballBody;
			if (!cleared) {
				// A web (speedLevel above 0) absorbs the first hit: the level drops to 0, the body
				// is redrawn from its type id, and the spider stays on the track.
				if (ball.speedLevel > 0) {
					// first hit only tears the web
					ball.speedLevel = 0;
					ball.applyTypeToBody(type.id);

					AnimatedActor webPop = AnimatedActor.fromNamePattern("images/game/balls_append/spider/zzw-po%d.png", 7, 0.06f);
					game.stage.addActor(webPop);
					webPop.setPosition(ball.getX(1), ball.getY(1), 1);
					webPop.removeOnFinish = true;
					com.badlogic.gdx.manager.b.c().e("sound/ball_spider/spider-wang-po.mp3");
					return;
				}

				// The parent is read before ball.remove(), which detaches the actor, so the icon
				// can still be added to the same group.
				ActorGroup parent = ball.getParent();
				int typeId = type.id;
				ball.setVisible(false);
				ball.countedOnRemove = true;
				ActorList balls = game.balls;
				BaseStage stage = game.stage;
				balls.remove(ball, true);
				game.blockMap.remove(ball);
				ball.remove();
				com.badlogic.gdx.manager.b.c().e("sound/ball_spider/spider-out.mp3");

				ActiveIconLoopAction icon = new ActiveIconLoopAction();
				icon.setTouchable(TouchMode.disabled);
				// Icons exist for kinds 0 to 3 (ids 80–83); for any other kind the icon actor
				// removes itself at once.
				int iconIndex = typeId - 80;
				if (iconIndex >= 0) {
					String[] iconPaths = ActiveIconLoopAction.ICON_PATHS;
					if (iconIndex < 4) {
						BaseActor iconImage = ImageFactory.createImage(iconPaths[iconIndex]);
						UiUtils.addCentered(icon, iconImage);
						iconImage.setScale(0.0f);
						// The icon pops from scale 0 to 1 in 0.2 s, then IconRemoveAction runs
						// with the icon.
						iconImage.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.2f), new IconRemoveAction(icon)));
					} else {
						icon.addAction(Actions.removeActor());
					}
				} else {
					icon.addAction(Actions.removeActor());
				}

				parent.addActor(icon);
				ActorUtils.attachTo(icon, ball);

				AnimatedActor spiderPop = AnimatedActor.fromNamePattern("images/game/balls_append/spider/zz-po%d.png", 10, 0.06f);
				spiderPop.removeOnFinish = true;
				stage.addActor(spiderPop);
				ActorUtils.attachTo(spiderPop, ball);
				// EffectDoneTask 15 runs when the spider pop animation finishes, and task 16 runs
				// 0.5 s after the hit.
				spiderPop.onFinish = new EffectDoneTask(this, 15);
				stage.addAction(Actions.delay(0.5f, Actions.run(new EffectDoneTask(this, 16))));
				LevelStage.countItemType(com.badlogic.gdx.data.d.Spider);
			}
		}
	}

	/**
	 * Jingle ball: clear it and launch a homing ball of the same kind.
	 */
	public final void jingleBall(RollBall ball, int kind) {
		ActiveCounter game = this.game;
		// Returns for a cleared ball, or when a kind is given and isTypeOffset(kind) is false;
		// kind −1 always passes the kind check.
		if (kind >= 0 && !ball.isTypeOffset(kind) || ball.countedOnRemove) {
			return;
		}

		// Neighbours are triggered before the ball leaves game.balls, since triggerNeighbors
		// locates them by its index.
		this.triggerNeighbors(ball);
		ball.setVisible(false);
		ball.countedOnRemove = true;
		ActorList balls = game.balls;
		LevelStage stage = game.stage;
		balls.remove(ball, true);
		game.blockMap.remove(ball);
		ball.remove();

		// The burst and the homing ball both use getBallKind, so both take the jingle ball's kind.
		BallBurstActor burst = new BallBurstActor(ball.getBallKind());
		stage.addActor(burst);
		ActorUtils.attachTo(burst, ball);
		burst.spine.playAnimationAt(0, false);
		stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 9))));

		int ballKind = ball.getBallKind();
		HomingBall homing = new HomingBall();
		// The homing ball waits 0.3 s, then accelerates from 10 to 1700 toward a target it picks
		// itself.
		homing.delayTimer = 0.3f;
		homing.candidates = new ActorList();
		homing.minSpeed = 10.0f;
		homing.maxSpeed = 1700.0f;
		homing.setTransform(false);
		homing.setSize(2.0f, 2.0f);
		homing.battle = stage;
		BallBurstActor homingBody = new BallBurstActor(ballKind);
		homing.addActor(homingBody);
		ActorUtils.centerIn(homingBody, homing);
		SpineActor homingSpine = homingBody.spine;
		homingSpine.playAnimationAt(2, true);
		homing.homing = true;
		homing.updateTarget(false);
		BaseActor target = homing.target;
		// Only when a target was found does the ball face it and pulse to scale 2.5 and back, and
		// only then is syncTransform set on its spine.
		if (target != null) {
			homing.setRotation(MathUtil.atan2(target.getY(1) - homing.getY(1), homing.target.getX(1) - homing.getX(1)) * 57.295776f);
			homingSpine.syncTransform = true;
			homingSpine.addAction(Actions.sequence(Actions.scaleTo(2.5f, 2.5f, 0.2f), Actions.delay(0.1f), Actions.scaleTo(1.0f, 1.0f, 0.4f)));
		}

		// The homing ball is registered in stage.effectLayer as well as added to the stage.
		stage.effectLayer.add(homing);
		stage.addActor(homing);
		homing.setPosition(ball.getX(1), ball.getY(1));

		com.badlogic.gdx.manager.b.c().e("sound/append_balls/sound-jingling.mp3");
	}

	/**
	 * Tricolor ball: remove one of its colors (-1 picks a random one it still has).
	 */
	public final boolean switchColor(RollBall ball, int color) {
		ActiveCounter game = this.game;
		// Colour −1 picks at random among the colour groups the ball still has.
		if (color < 0) {
			ActorList list = new ActorList();
			if (ball.isTypeGroupA()) {
				list.add(0);
			}
			if (ball.isTypeGroupB()) {
				list.add(1);
			}
			if (ball.isTypeGroupC()) {
				list.add(2);
			}
			color = (Integer) list.get(RandomUtil.randomIndexBelow(list.size));
		}

		// Body ids encode the remaining colours: 40 holds 0, 1 and 2; 41 holds 0 and 1; 42 holds 0
		// and 2; 43 holds 1 and 2. Removing a colour moves to the id without it, and from a
		// two-colour id to the plain ball of the colour left. Example: 40 minus colour 0 gives 43,
		// and 43 minus colour 2 gives plain 1.
		boolean changed;
		if (color == 0 && ball.isTypeGroupA()) {
			BallType type = ball.ballBody;
			if (type.id == 40) {
				ball.applyTypeToBody(43);
			}
			if (type.id == 41) {
				ball.applyTypeToBody(1);
				ball.showTricolorEffect();
			}
			if (type.id == 42) {
				ball.applyTypeToBody(2);
				ball.showTricolorEffect();
			}
			// A successful removal clears pending stage animations and plays the effect of the
			// removed colour at the ball.
			game.stage.clearPendingAnims();
			game.stage.spawnEffect(ball.getX(1), ball.getY(1), 0);
			changed = true;
		} else {
			changed = false;
		}

		// color holds one value, so at most one of the three blocks runs.
		if (color == 1 && ball.isTypeGroupB()) {
			BallType type = ball.ballBody;
			if (type.id == 40) {
				ball.applyTypeToBody(42);
			}
			if (type.id == 41) {
				ball.applyTypeToBody(0);
				ball.showTricolorEffect();
			}
			if (type.id == 43) {
				ball.applyTypeToBody(2);
				ball.showTricolorEffect();
			}
			game.stage.clearPendingAnims();
			game.stage.spawnEffect(ball.getX(1), ball.getY(1), 1);
			changed = true;
		}

		if (color == 2 && ball.isTypeGroupC()) {
			BallType type = ball.ballBody;
			if (type.id == 40) {
				ball.applyTypeToBody(41);
			}
			if (type.id == 42) {
				ball.applyTypeToBody(0);
				ball.showTricolorEffect();
			}
			if (type.id == 43) {
				ball.applyTypeToBody(1);
				ball.showTricolorEffect();
			}
			game.stage.clearPendingAnims();
			game.stage.spawnEffect(ball.getX(1), ball.getY(1), 2);
			changed = true;
		}

		// The popup and EffectDoneTask 2 run even when nothing changed; the return value tells
		// onBallCollide whether to consume the shot ball.
		game.stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);
		game.stage.addAction(Actions.delay(0.3f, Actions.run(new EffectDoneTask(this, 2))));
		return changed;
	}

	/**
	 * Vine ball: lose one hp, or clear it and send leaves to up to four plain balls.
	 */
	public final void vineHit(RollBall ball) {
		ActiveCounter game = this.game;
		// Above hp 1 a hit only costs one hp; vine hits are not recorded in handledBalls, so a
		// chain can take several.
		int hp = ball.speedLevel;
		if (hp > 1) {
			ball.setSpeedLevel(hp - 1);
			return;
		}
		// Once cleared, the countedOnRemove check makes later calls do nothing.
		if (!ball.countedOnRemove) {
			int i = 0;
			ball.setVisible(false);
			ball.countedOnRemove = true;
			ActorList ballsList = game.balls;
			ActorList balls = game.balls;
			BaseStage stage = game.stage;
			ballsList.remove(ball, true);
			game.blockMap.remove(ball);
			ball.remove();
			EffectActor burst = EffectFactory.newEffect("images/game/balls_append/vine/pe/alaozuma_tenmanballl");
			stage.addActor(burst);
			ActorUtils.attachTo(burst, ball);
			burst.start(true);
			stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 10))));
			com.badlogic.gdx.manager.b.c().e("sound/append_balls/sound-tengmanzhengqiu.mp3");
			if (!balls.isEmpty()) {
				float x = ball.getX(1);
				float y = ball.getY(1);
				ActorList visited = this.filteredBalls;
				ActorList candidates = this.nearbyBalls;
				candidates.clear();

				for (int j = 0; j < balls.size; ++j) {
					RollBall other = (RollBall) balls.get(j);
					// Leaf targets must be not yet targeted, not cleared, plain, free of cover and
					// ice, and at vine level 1 or below. As in freezeBall, up to four are picked
					// at random without repeats.
					if (!visited.contains(other, true) && !other.countedOnRemove && other.isBasicType() && !other.hasCover() && !other.hasIce() && other.vineLevel <= 1) {
						candidates.add(other);
					}
				}

				if (!candidates.isEmpty()) {
					int spawnCount = candidates.size;
					if (spawnCount >= 4) {
						spawnCount = 4;
					}

					for (; i < spawnCount; ++i) {
						RollBall target = (RollBall) candidates.removeIndex(RandomUtil.randomIndexBelow(candidates.size));
						visited.add(target);
						ImageActor leaf = ImageFactory.createImage("images/game/balls_append/vine/pe/Leaf1.png");
						stage.addActor(leaf);
						leaf.setPosition(x, y, 1);
						// Each leaf gets a random scale between 0.2 and 0.6 and a rotation from 0
						// to 359 degrees; FollowBallAction then takes it toward its target ball.
						leaf.setScale(RandomUtil.randomFloat(0.2f, 0.6f));
						leaf.setRotation(RandomUtil.randomIndexBelow(360));
						leaf.addAction(new FollowBallAction(this, target, leaf));
					}
				}
			}
		}
	}

	/**
	 * Wood ball: break the barrel, then turn the ball into its broken state.
	 */
	public final void woodHit(RollBall b) {
		ActorList handledBalls = this.handledBalls;
		ActiveCounter game = this.game;
		// Any ice, cover, cage or chain blocks the hit completely, as does an earlier hit in this
		// chain.
		if (!b.hasIce() && !b.hasCover() && !b.hasCage() && !b.hasChain() && !handledBalls.contains(b, true)) {
			AnimatedActor shards = AnimatedActor.fromNamePattern("images/game/balls_append/wood/tongsui%d.png", 6, 0.06f);
			shards.removeOnFinish = true;
			BaseStage baseStage = game.stage;
			LevelStage stage = game.stage;
			baseStage.addActor(shards);
			ActorUtils.attachTo(shards, b);
			com.badlogic.gdx.manager.b.c().e("sound/ball_wood/mutongqiu-po.mp3");
			// The first hit breaks the barrel. The ball is recorded as handled so the same chain
			// cannot also crack it, its level goes to 0 and the body is redrawn.
			if (b.speedLevel > 0) {
				handledBalls.add(b);
				b.speedLevel = 0;
				b.applyTypeToBody(b.ballBody.id);
				stage.showScorePopup(b.getX(1), b.getY(1) + 60.0f, 20);
				return;
			}
			stage.showScorePopup(b.getX(1), b.getY(1) + 60.0f, 20);
			// The second hit turns the ball into type 91 and gives it a timer action; any earlier
			// timer stored in b.motion is removed first, so only one runs.
			b.setBallType(91);
			ActorTimerAction timer = new ActorTimerAction(this, b);
			ActorTimerAction previous = b.motion;
			if (previous != null) {
				b.removeAction(previous);
			}

			b.motion = timer;
			b.addAction(timer);
		}
	}

	/**
	 * Wooden box: lose one hp or break apart.
	 */
	public final void woodBoxHit(RollBall box, boolean fromChain) {
		ActorList handledBalls = this.handledBalls;
		ActiveCounter game = this.game;
		// Same hit-point pattern as hitShell: in a chain a box loses at most one hp.
		if (fromChain && handledBalls.contains(box, true)) {
			return;
		}

		int hp = box.speedLevel;
		if (hp > 1) {
			box.setSpeedLevel(hp - 1);
			if (fromChain) {
				handledBalls.add(box);
			}

			EffectActor debris = EffectFactory.obtainEffect("images/game/balls_append/woodbox/ef/mt-posui-lizitexiao");
			game.stage.addActor(debris);
			ActorUtils.attachTo(debris, box);
		} else {
			box.setVisible(false);
			box.countedOnRemove = true;
			game.balls.remove(box, true);
			box.remove();
			EffectActor debris = EffectFactory.obtainEffect("images/game/balls_append/woodbox/ef/mt-posui-lizitexiao");
			game.stage.addActor(debris);
			ActorUtils.attachTo(debris, box);
		}

		com.badlogic.gdx.manager.b.c().e("sound/ball_wood/mutongqiu-po.mp3");
	}

	/**
	 * A neighbor of a cleared ball gets hit; typed specials only react to the matching source type.
	 */
	public final void triggerBall(RollBall ball, RollBall source) {
		// Typed specials only react to a matching source: bee, flower, diamond and spider compare
		// the source's body id with their own id minus 70, 74, 84 and 80. Example: a source of id
		// 2 sets off a bee of id 72 but not one of id 71.
		if (ball.isBird()) {
			this.birdHit(ball);
			return;
		}
		if (ball.isBee()) {
			this.beeHit(ball, source.ballBody.id);
			return;
		}
		if (ball.isFlower()) {
			this.flowerHit(ball, source.ballBody.id, true);
			return;
		}
		if (ball.isDiamond()) {
			this.diamondHit(ball, source.ballBody.id);
			return;
		}
		if (ball.isSpider()) {
			this.spiderHit(ball, source.ballBody.id);
			return;
		}
		if (ball.isButterfly()) {
			this.butterflyHit(ball);
			return;
		}
		if (ball.isBlueStone()) {
			this.blueStoneHit(ball);
			return;
		}
		if (ball.isWood()) {
			this.woodHit(ball);
			return;
		}
		if (ball.isSnow()) {
			this.freezeBall(ball);
			return;
		}
		if (ball.isDinosaur()) {
			this.dinosaurHit(ball, true);
			return;
		}
		if (ball.isMagicHat()) {
			this.magicHatHit(ball, true);
			return;
		}
		if (ball.isShell()) {
			this.hitShell(ball, true);
			return;
		}
		// A colour target is hit with the jingle ball's kind when the source is a jingle ball,
		// otherwise with the source's body id.
		if (ball.isColorTarget()) {
			boolean jingle = source.isJingle();
			ActiveCounter game = this.game;
			if (jingle) {
				game.hitBall(ball, source.getBallKind());
				return;
			}
			game.hitBall(ball, source.ballBody.id);
			return;
		}
		// Types with no branch here, such as vine, jingle, tricolor, lava, lightning, bomb, rocket
		// and plain balls, are not set off by a neighbour.
		if (ball.isWoodBox()) {
			this.woodBoxHit(ball, true);
		}
	}

	/**
	 * Explosion at a path position: activates up to two balls on each side within 60 path units.
	 */
	public final void bombAlongPath(int index, int pathIndex) {
		ActiveCounter game = this.game;
		// Candidate slots are the two balls on each side of index in list order; slots outside the
		// list are dropped.
		int[] offsets = {index - 2, index - 1, index + 1, index + 2};
		Object[] nearby = new Object[16];
		int i = 0;
		int count = 0;

		for (int j = 0; j < 4; ++j) {
			int ballIndex = offsets[j];
			if (ballIndex >= 0) {
				ActorList balls = game.balls;
				if (ballIndex < balls.size) {
					RollBall ball = (RollBall) balls.get(ballIndex);
					if (count == nearby.length) {
						nearby = Arrays.copyOf(nearby, Math.max(8, (int) (count * 1.75f)));
					}
					nearby[count] = ball;
					count++;
				}
			}
		}

		BallPathController path = game.path;
		LevelStage stage = game.stage;
		// The blast centre is the path point at pathIndex, not the ball's drawn position.
		float x = path.getPoint(pathIndex)[0];
		float y = game.path.getPoint(pathIndex)[1];

		for (; i < count; ++i) {
			if (i >= count) {
				com.facebook.appevents.a.n(TextUtil.concat(i, count, "index can't be >= size: ", " >= "));
				return;
			}

			RollBall ball = (RollBall) nearby[i];
			// A candidate fires only if it is still on the track, visible and within 60 path
			// units. Example: a blast at 300 hits a ball at 340 but not one at 370.
			if (!ball.countedOnRemove && ball.isVisible() && Math.abs(ball.pathIndex - pathIndex) <= 60.0f) {
				this.activateBall(ball);
			}
		}

		BaseActor boom = UiUtils.createBoomEffect();
		stage.addActor(boom);
		boom.setPosition(x, y, 1);
		com.badlogic.gdx.manager.b.c().e(R.sound.bomb);

		// Starts a 1 s screen shake of strength 10 by resetting the shared GameScreen fields.
		GameScreen screen = GameScreen.instance;
		screen.shakeElapsed = 0.0f;
		screen.shakeDuration = 1.0f;
		screen.shakeStrength = 10.0f;

		// A 20-point popup and EffectDoneTask 4 after 0.2 s follow; handledBalls is emptied so the
		// next event starts fresh.
		stage.showScorePopup(x, y + 60.0f, 20);
		stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 4))));
		this.clearHandled();
	}

	// Rocket and bomb pair: both fly to the midpoint and vanish
	public final void explodePair(float x, float y, RollBall first, RollBall second) {
		// Callers pass the rocket ball as first and the bomb ball as second; the flash fires
		// EffectDoneAction 1 about 0.15 s in, before it fades.
		BaseActor flash = ImageFactory.createImage("images/game/balls_append/ty_bd.png");
		ActiveCounter game = this.game;
		game.stage.addActor(flash);
		flash.setPosition(x, y, 1);
		flash.setScale(0.0f);
		flash.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.05f), Actions.delay(0.1f), new EffectDoneAction(this, 1), Actions.fadeOut(0.1f), Actions.removeActor()));

		// Both balls are marked cleared and leave game.balls and the stage before their images are
		// drawn over them.
		first.countedOnRemove = true;
		ActorList balls = game.balls;
		balls.remove(first, true);
		first.remove();

		second.countedOnRemove = true;
		balls.remove(second, true);
		second.remove();

		BaseActor rocket = ImageFactory.createImage("images/game/prop/gamestart/kaichang-huojian.png");
		BaseStage stage = game.stage;
		stage.addActor(rocket);
		ActorUtils.attachTo(rocket, first);

		BaseActor bomb = ImageFactory.createImage("images/game/prop/gamestart/kaichang-zhadan.png");
		stage.addActor(bomb);
		ActorUtils.attachTo(bomb, second);

		// Both images move to (x, y) in 0.1 s, shrink to nothing in 0.05 s and are removed.
		rocket.addAction(Actions.sequence(Actions.moveToAligned(x, y, 1, 0.1f), Actions.scaleTo(0.0f, 0.0f, 0.05f), Actions.removeActor()));
		bomb.addAction(Actions.sequence(Actions.moveToAligned(x, y, 1, 0.1f), Actions.scaleTo(0.0f, 0.0f, 0.05f), Actions.removeActor()));
	}

	// A shot ball hits a special ball on the track
	public final void onBallCollide(RollBall collider, RollBall other) {
		BallType otherType = other.ballBody;
		ActiveCounter game = this.game;
		LevelStage stage = game.stage;
		BallPathController path = game.path;
		BaseStage baseStage = game.stage;
		HashMap blockMap = game.blockMap;
		ActorList balls = game.balls;

		// Nothing happens once stage.finished2 is set. In each special branch below, other is
		// removed from the stage, blockMap and game.balls, so the hit consumes it; otherwise it is
		// left to the caller.
		if (!stage.finished2) {
			// A cover absorbs the hit. If the ball is a linked head or tail and can link with a
			// neighbour, a NeighborSwapTask is scheduled 0.5 s later for the previous side, the
			// next side or both.
			if (collider.hasCover()) {
				collider.breakCover();
				int index = balls.indexOf(collider, true);
				if (index != -1 && (collider.isLinkedHead() || collider.isLinkedTail())) {
					int prevIndex = index - 1;
					if (prevIndex >= 0 && collider.canLinkWith((RollBall) balls.get(prevIndex))) {
						baseStage.addAction(Actions.delay(0.5f, Actions.run(new NeighborSwapTask(this, collider, index))));
					}

					int nextIndex = index + 1;
					if (nextIndex < balls.size && collider.canLinkWith((RollBall) balls.get(nextIndex))) {
						baseStage.addAction(Actions.delay(0.5f, Actions.run(new NeighborSwapTask(this, index, collider))));
						return;
					}
				}
			} else {
				// Ice breaks for any hit on a special ball, but on a plain ball only when other
				// has the same body id. Example: an iced id-2 ball breaks its ice when hit by id
				// 2; hit by id 3 it falls through to checks that do not apply to plain balls.
				if (collider.hasIce() && (!collider.isBasicType() || collider.isBasicType() && collider.ballBody.id == otherType.id)) {
					collider.breakIce();
					return;
				}
				// Lava, lightning, bomb and rocket balls react only when free of obstacles. For
				// bomb and rocket, path.isAhead(collider, other) sets preferNext, which steers
				// which neighbour becomes the partner.
				if (collider.isLava() && !collider.hasAnyObstacle()) {
					this.lavaHit(collider);
					other.remove();
					blockMap.remove(other);
					balls.remove(other, true);
					return;
				}
				if (collider.isLightning() && !collider.hasAnyObstacle()) {
					game.effectHandler.lightningHit(game, collider);
					other.remove();
					blockMap.remove(other);
					balls.remove(other, true);
					return;
				}
				if (collider.isBombBall() && !collider.hasAnyObstacle()) {
					this.explodeBombBall(collider, path.isAhead(collider, other));
					other.remove();
					blockMap.remove(other);
					balls.remove(other, true);
					return;
				}
				if (collider.isRocketBall() && !collider.hasAnyObstacle()) {
					this.detonateBomb(collider, path.isAhead(collider, other));
					other.remove();
					blockMap.remove(other);
					balls.remove(other, true);
					return;
				}
				// The tricolor ball loses the colour equal to other's id; other is consumed only
				// when switchColor reports that the colour was present.
				if (collider.isTricolor() && !collider.hasAnyObstacle() && this.switchColor(collider, otherType.id)) {
					other.remove();
					blockMap.remove(other);
					balls.remove(other, true);
				}
			}
		}
	}

	// Clear handled set after effect processing
	public final void clearHandled() {
		// Empties the chain-reaction marker; blasts, matchAt and processAfterCheck call this when
		// they finish so later hits can take hp again.
		this.handledBalls.clear();
	}

	// Large blast: activate balls within 480 units, nearest first
	public final void scarabExplode(float x, float y, RollBall origin, boolean showBomb) {
		ActiveCounter game = this.game;
		// With showBomb, a boom effect is shown at triple scale for 3 s and an analytics line with
		// the session id is logged.
		if (showBomb) {
			Analytics.getInstance();
			String message = "Scarab2BombEffect|" + GameManager.getSessionId();
			Analytics.log(message);
			BaseActor boom = UiUtils.createBoomEffect();

			ActorGroup group = new ActorGroup();
			group.addActor(boom);
			group.setSize(boom.getWidth(), boom.getHeight());
			group.setTouchable(TouchMode.disabled);
			group.setOrigin(1);
			group.setPosition(x, y);
			game.stage.addActor(group);
			group.setScale(3.0f);
			group.addAction(Actions.sequence(Actions.delay(3.0f, Actions.removeActor())));
		}

		game.stage.flashAt(x, y, true);
		// markArea gets 480, the same radius used for clearing below.
		game.markArea(x, y, 480.0f);

		// A sorted copy is iterated because activateBall removes balls from game.balls; the order
		// comes from ScarabSortComparator built on the blast point.
		ActorList sorted = new ActorList(game.balls);
		sorted.sort(new ScarabSortComparator(x, y));

		for (int i = 0; i < sorted.size; ++i) {
			RollBall b = (RollBall) sorted.get(i);
			// Skips the ball that caused the blast, cleared or invisible balls, and balls at path
			// positions inside a block.
			if (b != origin && !b.countedOnRemove
					&& !game.path.isInsideBlock(b.pathIndex)
					&& b.isVisible()) {
				float ax = b.getX(1);
				float ay = b.getY(1);
				float dx = ax - x;
				float dy = ay - y;
				// Straight-line distance from ball centre to blast point. Example: a ball 300 to
				// the right and 400 up is 500 away and is skipped.
				if ((float) Math.sqrt(dy * dy + dx * dx) <= 480.0f) {
					this.activateBall(b);
				}
			}
		}

		game.refresh();
		this.clearHandled();
	}

	// Plain ball cleared: collect gems and pearls, add score and play effects
	public final void scoreBall(RollBall ball, boolean showEffect) {
		ActiveCounter game = this.game;
		int index = ball.pathIndex;
		BallType type = ball.ballBody;

		scoring: {
			// Only balls with a non-negative path index and a plain type are scored, but
			// bonusCount still rises on every call.
			if (index >= 0 && ball.isBasicType()) {
				int gems = ball.gemLevel;
				// Gem and pearl layers lose one level per clear, and when the stage has the
				// matching helper the collected item is passed to it.
				if (gems > 0) {
					ball.setGemLevel(gems - 1);
					LevelStage stage = (LevelStage) ball.getStage();
					GameStageHelperActiveDiamond helper = stage.diamondHelper;
					if (helper != null) {
						helper.collectDiamond(stage, ball);
					}
				}
				int pearls = ball.pearlLevel;
				if (pearls > 0) {
					ball.setPearlLevel(pearls - 1);
					LevelStage stage = (LevelStage) ball.getStage();
					GameStageHelperActivePearl helper = stage.pearlHelper;
					if (helper != null) {
						helper.collectTarget(stage, ball);
					}
				}

				// Plain body ids 0–6 map to item ids 1–7 for the item tally.
				int itemId = type.id + 1;
				int[] itemCounts = LevelStage.ITEM_COUNTS;
				if (itemId >= 1 && itemId <= 7) {
					LevelStage.countItemId(itemId);
				}

				LevelStage popupStage = game.stage;
				LevelStage stage = game.stage;
				// Score = (bonusCount + 1) × 10 × combo, with combo 0 counted as 1. Example: the
				// third ball of a clear (bonusCount 2) at combo 3 scores 30 × 3 = 90; at combo 0
				// it scores 30.
				int points = (game.bonusCount + 1) * 10;
				int combo = game.comboCount;
				int score = points * (combo == 0 ? 1 : combo);
				popupStage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, score);

				// In hud mode 4, a cleared id-0 ball feeds the first ball skin whose remaining
				// count is above 0: a copy flies to it, the count drops and BirdSaveAction runs.
				// Both loops find the same skin, and the break skips the hit effects below.
				if (stage.hud.mode == 4 && type.id == 0) {
					BallSkin target = null;
					BallSkin firstActive = null;
					BallSkin[] skins = stage.ballSkins;
					if (skins != null) {
						for (BallSkin skin : skins) {
							if (skin.remaining > 0) {
								firstActive = skin;
								break;
							}
						}
					}

					if (firstActive != null) {
						BallSkin[] array = stage.ballSkins;
						if (array != null) {
							for (BallSkin active : array) {
								if (active.remaining > 0) {
									target = active;
									break;
								}
							}
						}

						target.remaining--;
						BaseActor flyer = new RollBall(0, 0);
						flyer.setTouchable(TouchMode.disabled);
						target.getParent().addActor(flyer);
						ActorUtils.attachTo(flyer, ball);

						float targetX = target.getX(1);
						float targetY = target.getY(1);
						flyer.addAction(Actions.sequence(DialogActions.curveTo(targetX, target.image.getY(1) + targetY - target.getHeight() / 2.0f, 0.4f, 1), Actions.scaleTo(0.0f, 0.0f, 0.2f), new BirdSaveAction(target, 0), Actions.removeActor()));
						break scoring;
					}
				}

				if (showEffect) {
					stage.spawnEffect(ball.getX(1), ball.getY(1), type.id);
				}

				stage.spawnHitEffect(ball.getX(1), ball.getY(1));
			}
		}

		// In debug mode, non-plain balls are logged with the level id and body id.
		if (game.stage.hud.isDebugMode() && !ball.isBasicType()) {
			Analytics.getInstance();
			String message = "debug|addCommonScore|" + game.stage.hud.getLevelId() + "|" + type.id;
			Analytics.log(message);
		}

		// Each call raises bonusCount, so later balls in the same clear score more; matchAt and
		// finishCombo reset it to 0.
		game.bonusCount++;
	}

	// Combo ended: record its length and play the praise for long combos
	public final void finishCombo(Point2 point) {
		ActiveCounter game = this.game;
		int combo = game.comboCount;
		LevelStage stage = game.stage;
		// maxCombo keeps the longest combo reached.
		if (combo > game.maxCombo) {
			game.maxCombo = combo;
		}

		ComboStats stats = stage.stats;
		// The histogram is keyed by combo − 1: a combo of 4 increments key 3.
		int key = combo - 1;
		HashMap counts = stats.counts;
		if (counts.containsKey(key)) {
			counts.put(key, ((Integer) counts.get(key)).intValue() + 1);
		} else {
			counts.put(key, 1);
		}

		// With comboLimit 10 the counters reset without praise sounds or buffs.
		if (stage.hud.comboLimit == 10) {
			game.comboCount = 0;
			game.bonusCount = 0;
			return;
		}

		// combo − 1 selects the praise: 2 plays good and spawns buff 8, 3 plays great with buff 9,
		// 4 plays amazing with buff 7, and 5 or more plays unbelievable with buff 7. Buffs need
		// guide step 11 unlocked. Example: a combo of 3 plays good.
		if (game.comboCount - 1 == 2) {
			com.badlogic.gdx.manager.b.c().e(R.sound.good);
			if (GuideUtils.isUnlocked(11)) {
				stage.shooter.spawnBuff(point.x, point.y, 8, false);
			}
		}

		if (game.comboCount - 1 == 3) {
			com.badlogic.gdx.manager.b.c().e(R.sound.great);
			if (GuideUtils.isUnlocked(11)) {
				stage.shooter.spawnBuff(point.x, point.y, 9, false);
			}
		}

		if (game.comboCount - 1 == 4) {
			com.badlogic.gdx.manager.b.c().e(R.sound.amazing);
			if (GuideUtils.isUnlocked(11)) {
				stage.shooter.spawnBuff(point.x, point.y, 7, false);
			}
		}

		if (game.comboCount - 1 >= 5) {
			com.badlogic.gdx.manager.b.c().e(R.sound.unbelievable);
			if (GuideUtils.isUnlocked(11)) {
				stage.shooter.spawnBuff(point.x, point.y, 7, false);
			}
		}

		// Both counters return to 0, so the next clear starts a new combo and its first ball
		// scores from 10.
		game.comboCount = 0;
		game.bonusCount = 0;
	}

	// Hit the direct neighbors of a cleared ball when they are within 33 path units
	public final void triggerNeighbors(RollBall source) {
		ActiveCounter game = this.game;
		// When source is not in game.balls, index is −1 and both neighbour checks fail, so nothing
		// is hit.
		int index = game.balls.indexOf(source, true);
		int next = index + 1;
		ActorList balls = game.balls;

		// A neighbour is hit only if its path gap to the source is at most 33 units and it has no
		// obstacle. Example: a source at 200 hits a next ball at 230 but not one at 240.
		if (next < balls.size
				&& index >= 0
				&& ((RollBall) balls.get(next)).pathIndex - ((RollBall) game.balls.get(index)).pathIndex <= 33
				&& !((RollBall) game.balls.get(next)).hasAnyObstacle()) {
			this.triggerBall((RollBall) game.balls.get(next), source);
		}
		int prev = index - 1;
		if (prev >= 0) {
			ActorList allBalls = game.balls;
			// The size is checked again because hitting the next ball may already have removed
			// balls from the list.
			if (index < allBalls.size
					&& ((RollBall) allBalls.get(index)).pathIndex - ((RollBall) game.balls.get(prev)).pathIndex <= 33
					&& !((RollBall) game.balls.get(prev)).hasAnyObstacle()) {
				this.triggerBall((RollBall) game.balls.get(prev), source);
			}
		}
	}

	// Adjacent unarmed bomb or rocket ball within 33 path units, or null
	public final RollBall findNeighbor(int index, int pathIndex, int direction) {
		// The caller must keep index + direction inside game.balls. Only an unarmed (speedLevel 0)
		// bomb or rocket ball within 33 path units qualifies; direction 0 always returns null.
		RollBall neighbor = (RollBall) game.balls.get(index + direction);
		if ((direction < 0 ? pathIndex - neighbor.pathIndex <= 33 : direction > 0 && neighbor.pathIndex - pathIndex <= 33)
				&& (neighbor.isBombBall() || neighbor.isRocketBall()) && neighbor.speedLevel == 0) {
			return neighbor;
		}
		return null;
	}

	// Forced activation (explosions): strip all obstacles, then run the ball's effect fully
	public final void activateBall(RollBall ball) {
		ActiveCounter game = this.game;
		ActorList handled = this.handledBalls;

		// Every obstacle layer is broken, not just one, so the ball's own effect can run
		// underneath.
		while (ball.hasIce()) {
			ball.breakIce();
		}

		while (ball.hasCage()) {
			ball.breakCage();
		}

		while (ball.hasChain()) {
			ball.breakChain();
		}

		while (ball.hasCover()) {
			ball.breakCover();
		}

		// Removing the ball from handledBalls lets a ball already hit in this chain take the extra
		// hits below.
		handled.remove(ball, true);
		if (ball.isBird()) {
			this.birdHit(ball);
		} else if (ball.isBee()) {
			this.beeHit(ball, -1);
		} else {
			boolean flower = ball.isFlower();
			int i = 0;
			// Flower, shell, dinosaur and spider balls get a second hit if the first one left them
			// on the track, so one activation clears hp 2. Example: a shell at hp 2 drops to 1,
			// then opens.
			if (flower) {
				this.flowerHit(ball, -1, false);
				if (!ball.countedOnRemove) {
					this.flowerHit(ball, -1, false);
				}
			} else if (ball.isMagicHat()) {
				// Magic hats take up to three hits, stopping as soon as the ball is cleared.
				for (int j = 0; j < 3; ++j) {
					this.magicHatHit(ball, false);
					if (ball.countedOnRemove) {
						break;
					}
				}
			} else if (ball.isShell()) {
				this.hitShell(ball, false);
				if (!ball.countedOnRemove) {
					this.hitShell(ball, false);
				}
			} else if (ball.isDinosaur()) {
				this.dinosaurHit(ball, false);
				if (!ball.countedOnRemove) {
					this.dinosaurHit(ball, false);
				}
			} else if (ball.isVine()) {
				this.vineHit(ball);
			} else if (ball.isJingle()) {
				this.jingleBall(ball, -1);
			} else if (ball.isDiamond()) {
				this.diamondHit(ball, -1);
			} else if (ball.isSpider()) {
				this.spiderHit(ball, -1);
				if (!ball.countedOnRemove) {
					this.spiderHit(ball, -1);
				}
			} else if (ball.isButterfly()) {
				// Butterflies take up to three hits, and the ball is taken out of handledBalls
				// after each one because butterflyHit marks a step-down as handled. Example: id 53
				// goes to 52, then 51, then is released.
				for (; i < 3 && !ball.countedOnRemove; ++i) {
					this.butterflyHit(ball);
					handled.remove(ball, true);
				}
			} else if (ball.isWoodBox()) {
				// Wood boxes take as many hits as their starting hp: a box at hp 3 goes to 2, then
				// 1, then breaks on the third hit.
				for (int j = 0, hp = ball.speedLevel; j < hp && !ball.countedOnRemove; ++j) {
					this.woodBoxHit(ball, false);
					handled.remove(ball, true);
				}
			} else if (ball.isColorTarget()) {
				game.hitBall(ball, -1);
			} else if (ball.isWood()) {
				// The first woodHit breaks the barrel and marks the ball handled; removing that
				// mark allows the second hit while the ball is still wood.
				this.woodHit(ball);
				handled.remove(ball, true);
				if (ball.isWood()) {
					this.woodHit(ball);
				}
			} else if (ball.isBlueStone()) {
				this.blueStoneHit(ball);
			} else if (ball.isTricolor()) {
				// Two colour removals bring a tricolor ball down to a plain one, whose buff effect
				// then runs.
				for (; i < 2; ++i) {
					if (ball.isTricolor()) {
						this.switchColor(ball, -1);
					}
				}

				this.applyBallEffect(ball);
			} else if (ball.isLightning()) {
				game.effectHandler.lightningHit(game, ball);
			} else if (ball.isBombBall()) {
				this.explodeBombBall(ball, false);
			} else if (ball.isRocketBall()) {
				this.detonateBomb(ball, false);
			} else if (ball.isLava()) {
				this.lavaHit(ball);
			} else if (ball.isSnow()) {
				this.freezeBall(ball);
			} else if (ball.ballBody.id < 6 && !this.applyBallEffect(ball)) {
				this.scoreBall(ball, true);
			}
		}

		// game.refresh runs after every activation, whatever branch was taken.
		game.refresh();
	}

	// Clear a ball caught in a blast: specials react, plain balls are scored
	public final boolean processBall(RollBall ball) {
		// tryHitSpecial handles obstacles, collectible specials and fixed balls; the checks below
		// run only when it returned false.
		if (this.tryHitSpecial(ball)) {
			return true;
		}
		if (ball.isBird()) {
			this.birdHit(ball);
			return true;
		}
		if (ball.isBlueStone()) {
			this.blueStoneHit(ball);
			return true;
		}
		if (ball.isTricolor() && !ball.hasAnyObstacle()) {
			this.switchColor(ball, -1);
			return true;
		}
		if (ball.isLightning() && !ball.hasAnyObstacle()) {
			ActiveCounter game = this.game;
			game.effectHandler.lightningHit(game, ball);
			return true;
		}
		if (ball.isBombBall() && !ball.hasAnyObstacle()) {
			this.explodeBombBall(ball, false);
			return true;
		}
		if (ball.isRocketBall() && !ball.hasAnyObstacle()) {
			this.detonateBomb(ball, false);
			return true;
		}
		if (ball.isLava() && !ball.hasAnyObstacle()) {
			this.lavaHit(ball);
			return true;
		}
		// Returns false only when the ball's buff effect ran (any buff but 1); a buff-1 ball is
		// scored and returns true.
		if (!this.applyBallEffect(ball)) {
			this.scoreBall(ball, true);
			return true;
		}
		return false;
	}

	// Bee ball: release the bee and fly it to the target counter
	public final void beeHit(RollBall ball, int kind) {
		ActiveCounter game = this.game;
		boolean cleared = ball.countedOnRemove;
		BallType type = ball.ballBody;
		// Bee body ids start at 70: kind k matches id 70 + k, and −1 matches any bee.
		if (cleared || kind >= 0 && type.id - 70 != kind) {
			return;
		}

		ball.setVisible(false);
		ball.countedOnRemove = true;
		ActorList balls = game.balls;
		LevelStage stage = game.stage;
		balls.remove(ball, true);
		game.blockMap.remove(ball);
		ball.remove();

		com.badlogic.gdx.manager.b.c().e("sound/ball_bee/bee-shoot-po.mp3");
		EffectActor particle = EffectFactory.obtainEffect("images/game/balls_append/bee/particle/beef_particle");
		stage.addActor(particle);
		ActorUtils.attachTo(particle, ball);
		particle.start(true);

		BeeActor bee = new BeeActor(type.id, false);
		stage.addActor(bee);
		ActorUtils.attachTo(bee, ball);
		// When the bee has a head image, the head and tail are removed before the flight.
		BaseActor head = bee.headImage;
		if (head != null) {
			head.remove();
			bee.tail.remove();
		}

		stage.controller.collectTmp(com.badlogic.gdx.data.d.Bee);
		Point2 target = stage.controller.getTargetPos(com.badlogic.gdx.data.d.Bee);
		stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);

		// Flight time = distance / 200, clamped to 0.7–1.5 s. Example: 250 units gives 1.25 s.
		float flightTime = target.distanceTo(bee.getX(1), bee.getY(1)) / 200.0f;
		if (flightTime < 0.7f) {
			flightTime = 0.7f;
		}
		if (flightTime > 1.5f) {
			flightTime = 1.5f;
		}

		bee.addAction(Actions.sequence(
				Actions.parallel(
						Actions.scaleTo(1.1f, 1.1f, 0.4f),
						Actions.delay(0.4f, Actions.scaleTo(1.0f, 1.0f, flightTime - 0.4f)),
						DialogActions.curveTo(target.x, target.y, flightTime, 1)),
				new EffectDoneAction(this, 6)));
		// EffectDoneAction 6 fires on arrival, and EffectDoneTask 14 runs 0.5 s after the hit.
		stage.addAction(Actions.delay(0.5f, Actions.run(new EffectDoneTask(this, 14))));
		LevelStage.countItemType(com.badlogic.gdx.data.d.Bee);
	}

	// Bird ball: release an animated bird and fly it to the target counter
	public final void birdHit(RollBall ball) {
		ActiveCounter game = this.game;
		// countedOnRemove is set straight away, so a second call during the set-up returns at
		// once.
		if (ball.countedOnRemove) {
			return;
		}
		ball.countedOnRemove = true;

		BirdActor bird = new BirdActor();
		bird.stateTime = 0.0f;
		bird.looping = true;
		bird.frames = new ImageRegion[8];
		int i = 0;
		ImageRegion[] frames;
		// Eight frames are loaded from the images numbered 1 to 8 into bird.frames, each wrapped
		// in a new region.
		while (true) {
			frames = bird.frames;
			if (i >= 8) {
				break;
			}
			TextureManager textures = TextureManager.getInstance();
			int frameNumber = i + 1;
			Locale locale = Locale.ENGLISH;
			ImageRegion region = textures.getRegion("images/game/balls_append/bird/niao" + frameNumber + ".png");
			frames[i] = new ImageRegion(region);
			i = frameNumber;
		}

		// At 0.08 s per frame one pass takes 0.64 s; the actor is sized to the first frame and
		// starts at scale 0.7.
		FrameAnimation animation = bird.animation = new FrameAnimation(0.08f, frames);
		ImageRegion first = bird.frames[0];
		bird.setSize(first.regionWidth, first.regionHeight);
		bird.setOrigin(1);
		float flightTime = 0.7f;
		bird.setScale(0.7f);
		animation.playMode = 3;
		bird.setPosition(ball.getX(1), ball.getY(1), 1);

		ball.setVisible(false);
		ball.countedOnRemove = true;

		ActorList balls = game.balls;
		LevelStage stage = game.stage;
		balls.remove(ball, true);
		ball.remove();

		stage.addActor(bird);
		EffectActor burst = EffectFactory.obtainEffect("images/game/balls_append/bird/pe/niao-po");
		stage.addActor(burst);
		ActorUtils.attachTo(burst, ball);

		stage.controller.collectTmp(com.badlogic.gdx.data.d.Bird);
		Point2 target = stage.controller.getTargetPos(com.badlogic.gdx.data.d.Bird);
		stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);

		// Flight time = distance / 200, kept at 0.7 s when lower and capped at 1.5 s.
		float distanceTime = target.distanceTo(bird.getX(1), bird.getY(1)) / 200.0f;
		if (!(distanceTime < 0.7f)) {
			flightTime = distanceTime;
		}
		if (flightTime > 1.5f) {
			flightTime = 1.5f;
		}

		// On arrival a TaskRunnable with the bird runs; BirdFlyAway is added to the bird 0.2 s
		// after the hit.
		bird.addAction(Actions.sequence(
				Actions.parallel(
						Actions.scaleTo(1.7f, 1.7f, 0.4f),
						Actions.delay(0.4f, Actions.scaleTo(1.5f, 1.5f, flightTime - 0.4f)),
						DialogActions.curveTo(target.x, target.y, flightTime, 1)),
				Actions.run(new TaskRunnable(this, bird, false, 4))));
		stage.addAction(Actions.delay(0.5f, Actions.run(new EffectDoneTask(this, 17))));

		LevelStage.countItemId(21);
		LevelStage.countItemType(com.badlogic.gdx.data.d.Bird);
		com.badlogic.gdx.manager.b.c().e(R.sound.niaoqiu_pokai);

		bird.addAction(Actions.delay(0.2f, new BirdFlyAway()));
	}

	// Blue stone: break the crust and restore the plain ball
	public final void blueStoneHit(RollBall ball) {
		// Always restores the plain body, with no cleared or handled check; speedLevel 0 marks the
		// crust as gone.
		ball.speedLevel = 0;
		ball.applyTypeToBody(ball.ballBody.id);

		AnimatedActor shards = AnimatedActor.fromNamePattern("images/game/balls_append/bluestone/sjst-po%d.png", 6, 0.06f);
		game.stage.addActor(shards);
		shards.setPosition(ball.getX(1), ball.getY(1), 1);
		shards.removeOnFinish = true;
		com.badlogic.gdx.manager.b.c().e("sound/ball_bluestone/gemstone-po1.mp3");
	}

	// Clear visible balls within 210 units of a point
	public final void blastNear(BallNode node, float x, float y) {
		ActiveCounter game = this.game;
		// The marked area uses radius 120, while balls are cleared within 210.
		game.markArea(x, y, 120.0f);
		ActorList list = new ActorList();

		// Balls are first gathered into a separate list because processBall removes balls from
		// game.balls.
		for (int i = 0; i < game.balls.size; ++i) {
			RollBall b = (RollBall) game.balls.get(i);

			if (b.countedOnRemove || game.path.isInsideBlock(b.pathIndex) || !b.isVisible()) {
				continue;
			}

			float ax = b.getX(1);
			float ay = b.getY(1);

			float dx = ax - x;
			float dy = ay - y;
			if ((float) Math.sqrt(dy * dy + dx * dx) <= 210.0f) {
				list.add(b);
			}
		}

		ActorListIterator iterator = list.iterator();

		while (iterator.hasNext()) {
			if (this.processBall((RollBall) iterator.next())) {
				node.getClass();
			}
		}
		list.clear();

		// stage.isEnding is cleared after the blast.
		game.stage.isEnding = false;

		game.refresh();
		this.clearHandled();
	}

	// Butterfly ball: step down one color, or release the butterfly to the target counter
	public final void butterflyHit(RollBall ball) {
		ActorList handledBalls = this.handledBalls;
		ActiveCounter game = this.game;
		// An already cleared ball, or one already hit in this chain, is left alone.
		if (ball.countedOnRemove || handledBalls.contains(ball, true)) {
			return;
		}

		int type = ball.ballBody.id;
		// Ids above 51 count down one per hit; at 51 or below the butterfly is released. Example:
		// id 53 needs three hits.
		if (type > 51) {
			ball.applyTypeToBody(type - 1);
			handledBalls.add(ball);
		} else {
			ball.countedOnRemove = true;
			com.badlogic.gdx.manager.b.c().e("sound/ball_butterfly/butterfly.mp3");

			ButterflyActor fly = new ButterflyActor();
			fly.flying = true;

			SpineActor spine = EffectFactory.createSpine("images/game/balls_append/butterfly/hudie.json");
			fly.spine = spine;
			fly.addActor(spine);

			fly.setSize(spine.getWidth(), spine.getHeight());
			fly.setOrigin(1);

			// The spine plays animation 0 once, then SwitchAction(fly, 10) runs after its
			// duration.
			spine.playAnimationAt(0, false);
			spine.addAction(Actions.sequence(
					Actions.delay(spine.getDuration(0)),
					new SwitchAction(fly, 10)
			));
			fly.setPosition(ball.getX(1), ball.getY(1), 1);

			ball.setVisible(false);
			ball.countedOnRemove = true;

			ActorList balls = game.balls;
			LevelStage stage = game.stage;
			balls.remove(ball, true);
			ball.remove();
			stage.addActor(fly);

			stage.controller.collectTmp(com.badlogic.gdx.data.d.Butterfly);
			Point2 target = stage.controller.getTargetPos(com.badlogic.gdx.data.d.Butterfly);

			stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);

			// Flight time = distance / 200, clamped to 0.7–1.5 s.
			float flightTime = target.distanceTo(fly.getX(1), fly.getY(1)) / 200.0f;
			if (flightTime < 0.7f) {
				flightTime = 0.7f;
			}
			if (flightTime > 1.5f) {
				flightTime = 1.5f;
			}

			fly.addAction(Actions.sequence(Actions.parallel(
					Actions.scaleTo(1.7f, 1.7f, 0.4f),
					Actions.delay(0.4f, Actions.scaleTo(1.5f, 1.5f, flightTime - 0.4f)),
					DialogActions.curveTo(target.x, target.y, flightTime, 1)),
				Actions.run(new TaskRunnable(this, fly, false, 1))
			));
			stage.addAction(Actions.delay(0.5f, Actions.run(new EffectDoneTask(this, 1))));

			LevelStage.countItemId(26);
			LevelStage.countItemType(com.badlogic.gdx.data.d.Butterfly);
		}

		// The particles and sound play on both the step-down and the release.
		EffectActor particle = EffectFactory.obtainEffect("images/game/balls_append/butterfly/particle/hudie_ball");
		game.stage.addActor(particle);
		particle.setPosition(ball.getX(1), ball.getY(1), 1);
		particle.start(true);

		com.badlogic.gdx.manager.b.c().e("sound/ball_butterfly/hudie-canyong-po.mp3");
	}

	// Break one cage layer
	public final void breakCageOf(RollBall hitBall) {
		// Only one cage layer breaks per call; EffectDoneTask 18 follows 0.5 s later.
		if (hitBall.hasCage()) {
			hitBall.breakCage();
			game.stage.addAction(Actions.delay(0.5f, Actions.run(new EffectDoneTask(this, 18))));
		}
	}

	// Match check around a ball: a run of more than two matching balls is cleared as a combo
	public final int matchAt(int index, boolean settle) {
		ActiveCounter game = this.game;
		// Returns 0 for an index outside game.balls or for an unmatchable ball; otherwise it
		// returns the size of the run found.
		if (index >= 0) {
			ActorList balls = game.balls;
			ActorList allBalls = game.balls;
			if (index < balls.size) {
				ActorList run = new ActorList();
				// The run starts with the ball at index and grows forward, then backward, over
				// visible, matchable balls that matchesBallType accepts for its body id.
				if (((RollBall) allBalls.get(index)).isMatchable()) {
					run.add((RollBall) allBalls.get(index));
					int type = ((RollBall) allBalls.get(index)).ballBody.id;

					for (int next = index + 1; next < allBalls.size
							&& ((RollBall) allBalls.get(next)).matchesBallType(type)
							&& ((RollBall) allBalls.get(next)).isVisible()
							&& ((RollBall) allBalls.get(next)).isMatchable(); ++next) {
						// Neighbours up to 35 path units apart count as touching. With settle, a
						// larger gap ends the scan; without it the gap is ignored, which lets the
						// look-ahead call below count balls that will close up.
						if (((RollBall) allBalls.get(next)).pathIndex - ((RollBall) allBalls.get(next - 1)).pathIndex <= 35) {
							run.add((RollBall) allBalls.get(next));
						} else {
							if (settle) {
								break;
							}
							run.add((RollBall) allBalls.get(next));
						}
					}

					if (!((RollBall) allBalls.get(index)).isMatchable() && run.size <= 2) {
						run.clear();
					}

					int prev;
					for (prev = index - 1; prev >= 0
							&& ((RollBall) allBalls.get(prev)).matchesBallType(type)
							&& ((RollBall) allBalls.get(prev)).isVisible()
							&& ((RollBall) allBalls.get(prev)).isMatchable(); --prev) {
						if (((RollBall) allBalls.get(prev + 1)).pathIndex - ((RollBall) allBalls.get(prev)).pathIndex <= 35) {
							run.add((RollBall) allBalls.get(prev));
						} else {
							if (settle) {
								break;
							}
							run.add((RollBall) allBalls.get(prev));
						}
					}

					if (!((RollBall) allBalls.get(index)).isMatchable() && run.size <= 2) {
						run.clear();
					}

					// Only a settling run of three or more balls is cleared.
					if (run.size > 2 && settle) {
						RollBall before;
						// prev stopped at the first ball before the run that did not match; that
						// ball is kept to see whether the chain closes up after the clear.
						if (prev >= 0 && prev < allBalls.size) {
							before = (RollBall) allBalls.get(prev);
						} else {
							before = null;
						}

						int combo = game.comboCount;
						BallChainController chain = game.chain;
						LevelStage stage = game.stage;
						BallPathController path = game.path;
						// The combo bonus doubles per step: moving from combo c to c + 1, when c +
						// 1 is at least 2, adds 2^(c−1) × 100 to stage.dropSpeed and shows it.
						// Example: c = 1 adds 100 and c = 3 adds 400, with the label showing c.
						if ((game.comboCount = combo + 1) >= 2) {
							combo--;
							int bonus = (int) Math.pow(2.0, combo) * 100;
							int shownCombo = game.comboCount - 1;
							float bonusScore = bonus;
							stage.dropSpeed += bonusScore;
							ActorGroup group = new ActorGroup();
							BaseActor title = ImageFactory.createImage("images/game/ingameui/lianji-gudingzi.png");
							ComboLabel comboLabel = FontLabels.create("" + shownCombo);
							ActorUtils.styleLabel(comboLabel);
							float width = title.getWidth();
							group.setSize(comboLabel.getPrefWidth() + width, title.getHeight() * 2.0f);
							title.setPosition(0.0f, group.getHeight(), 10);
							comboLabel.setAlign(8, 8);
							comboLabel.setPosition(title.getRight() + 5.0f, title.getY(1), 8);
							ComboLabel scoreLabel = FontLabels.create("" + (int) bonusScore);
							ActorUtils.styleLabel(scoreLabel);
							scoreLabel.setAlign(1, 1);
							scoreLabel.setPosition(group.getWidth() / 2.0f, title.getY() - 5.0f, 2);
							group.addActor(title);
							group.addActor(comboLabel);
							group.addActor(scoreLabel);
							group.setOrigin(1);
							group.setScale(1.0f);
							// The banner rises 250 units in 0.4 s, then drifts to 100 below the
							// stage top while shrinking to 0.4 and fading to 0.2 alpha.
							group.setPosition(stage.getWidth() / 2.0f, stage.getCutHeight() + 200.0f, 1);
							stage.addActor(group);
							float rise = stage.getCutAndHeight() - group.getY() - 100.0f;
							ParallelAction action = Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.4f, Interpolation2.easeIn),
									Actions.moveBy(0.0f, 250.0f, 0.4f));
							InterpolationCurve linear = Interpolation2.linear;
							group.addAction(Actions.sequence(action,
									Actions.parallel(Actions.moveBy(0.0f, rise - 250.0f, 0.5f, linear),
											Actions.scaleTo(0.4f, 0.4f, 0.5f, linear), Actions.alpha(0.2f, 0.5f, linear)),
									Actions.removeActor()));
						}

						// chainCount rises once per combo, at the moment the combo reaches 2.
						if (game.comboCount == 2) {
							game.chainCount++;
						}

						Point2 center = new Point2();
						// Centre for praise and buffs: the path index of the middle entry of run,
						// plus 30 for even-sized runs, clamped to the path end. Example: four
						// balls with run.get(2) at 500 give 530. Entries are in scan order,
						// forward then backward, not necessarily track order.
						int centerIndex = ((RollBall) run.get(run.size / 2)).pathIndex + (run.size % 2 == 0 ? 30 : 0);
						if (centerIndex >= path.getPathLength()) {
							centerIndex = path.getPathLength() - 1;
						}
						center.x = path.getPoint(centerIndex)[0];
						center.y = path.getPoint(centerIndex)[1];

						// Caged or chained balls only lose that layer and stay on the track;
						// jingle balls are cleared with the run's kind; all others run their buff
						// and are scored on buff 1.
						int kind = ((RollBall) run.get(0)).getBallKind();
						for (int i = 0; i < run.size; ++i) {
							RollBall matched = (RollBall) run.get(i);
							if (matched.hasCage()) {
								this.breakCageOf(matched);
							} else if (matched.hasChain()) {
								this.breakChainOf(matched);
							} else if (matched.isJingle()) {
								this.jingleBall(matched, kind);
							} else if (!this.applyBallEffect(matched)) {
								this.scoreBall(matched, true);
							}
						}

						// After clearing, the chain settles, state is checked, bonusCount resets
						// and handledBalls is emptied before the follow-up check.
						game.settleChain();
						game.checkState();
						stage.clearPendingAnims();
						game.bonusCount = 0;
						com.badlogic.gdx.manager.b.c().e(R.sound.combo1);
						this.clearHandled();
						// If the ball before the run is still on the track and the next ball is
						// now linked to it, a non-settling look-ahead decides: fewer than three
						// matching balls ends the combo, and either way the next ball is
						// attracted. In every other case the combo ends at once.
						if (before != null) {
							int beforeIndex = allBalls.indexOf(before, true);
							if (beforeIndex >= 0) {
								int after = beforeIndex + 1;
								if (after < allBalls.size) {
									RollBall next = (RollBall) allBalls.get(after);
									if (BallChainController.isLinked(next, before)) {
										if (this.matchAt(beforeIndex, false) < 3) {
											this.finishCombo(center);
										}
										chain.attract((RollBall) allBalls.get(after));
									} else {
										this.finishCombo(center);
									}
								} else {
									this.finishCombo(center);
								}
							} else {
								this.finishCombo(center);
							}
						} else {
							this.finishCombo(center);
						}
					}
					return run.size;
				}
			}
		}
		return 0;
	}

	// Special balls hit directly; returns false when the ball needs the plain clear instead
	public final boolean tryHitSpecial(RollBall ball) {
		ActiveCounter game = this.game;
		ActorList handledBalls = this.handledBalls;

		// A ball already in handledBalls counts as dealt with and returns true without change.
		if (!handledBalls.contains(ball, true)) {
			// Butterflies and wood boxes free of obstacles are hit directly. With obstacles they
			// are marked handled, so only the obstacle breaks this time.
			if (ball.isButterfly()) {
				if (!ball.hasAnyObstacle()) {
					this.butterflyHit(ball);
					return true;
				}
				handledBalls.add(ball);
			}
			if (ball.isWoodBox()) {
				if (!ball.hasAnyObstacle()) {
					this.woodBoxHit(ball, true);
					return true;
				}
				handledBalls.add(ball);
			}
			// A cover takes the whole hit; ActionHost with code 2 runs 0.5 s later.
			if (ball.hasCover()) {
				if (ball.hasCover()) {
					ball.breakCover();
					game.stage.addAction(Actions.delay(0.5f, Actions.run(new ActionHost(game, 2))));
					return true;
				}
			} else {
				// Without a cover, one layer of ice, cage or chain is broken per hit, in that
				// order, before any special type is looked at.
				if (ball.hasIce()) {
					ball.breakIce();
					return true;
				}
				if (ball.hasCage()) {
					this.breakCageOf(ball);
					return true;
				}
				if (ball.hasChain()) {
					this.breakChainOf(ball);
					return true;
				}
				if (ball.isBird()) {
					this.birdHit(ball);
					return true;
				}
				if (ball.isBee()) {
					this.beeHit(ball, -1);
					return true;
				}
				if (ball.isFlower()) {
					this.flowerHit(ball, -1, true);
					return true;
				}
				if (ball.isDiamond()) {
					this.diamondHit(ball, -1);
					return true;
				}
				if (ball.isDinosaur()) {
					this.dinosaurHit(ball, true);
					return true;
				}
				if (ball.isShell()) {
					this.hitShell(ball, true);
					return true;
				}
				if (ball.isVine()) {
					this.vineHit(ball);
					return true;
				}
				if (ball.isJingle()) {
					this.jingleBall(ball, -1);
					return true;
				}
				if (ball.isMagicHat()) {
					this.magicHatHit(ball, true);
					return true;
				}
				if (ball.isSpider()) {
					this.spiderHit(ball, -1);
					return true;
				}
				if (ball.isSnow()) {
					this.freezeBall(ball);
					return true;
				}
				if (ball.isBlueStone()) {
					this.blueStoneHit(ball);
					return true;
				}
				// A countdown ball at speedLevel 0 absorbs the hit without change.
				if (ball.isCountdown() && ball.speedLevel == 0) {
					return true;
				}
				// Fixed, blocking, pinned and linked head or tail balls fall through to the final
				// return true and stay as they are. Only free balls reach the wood and
				// colour-target checks, or the false result that asks the caller for a plain
				// clear.
				if (!ball.isFixed()
						&& !ball.isBlocking()
						&& !ball.isPinned()
						&& !ball.isLinkedHead()
						&& !ball.isLinkedTail()) {
					if (ball.isWood()) {
						this.woodHit(ball);
						return true;
					}
					if (ball.isColorTarget()) {
						game.hitBall(ball, -1);
						return true;
					}
					return false;
				}
			}
		}
		return true;
	}

	// Diamond ball: fly the ball itself to the target counter
	public final void diamondHit(RollBall ball, int kind) {
		ActiveCounter game = this.game;
		// Diamond ids start at 84, so kind k matches id 84 + k, and −1 matches any diamond.
		if (kind >= 0 && ball.ballBody.id - 84 != kind || ball.countedOnRemove) {
			return;
		}

		ball.countedOnRemove = true;
		ActorList balls = game.balls;
		LevelStage stage = game.stage;
		balls.remove(ball, true);
		game.blockMap.remove(ball);
		// The ball itself is taken off the track, added back to the stage and flown to the
		// counter, with flight time clamped to 0.7–1.0 s.
		ball.remove();
		stage.addActor(ball);

		stage.controller.collectTmp(com.badlogic.gdx.data.d.Diamond);
		Point2 target = stage.controller.getTargetPos(com.badlogic.gdx.data.d.Diamond);
		stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);

		float flightTime = target.distanceTo(ball.getX(1), ball.getY(1)) / 200.0f;
		if (flightTime < 0.7f) {
			flightTime = 0.7f;
		}
		if (flightTime > 1.0f) {
			flightTime = 1.0f;
		}

		ball.addAction(Actions.sequence(
			Actions.parallel(
					Actions.scaleTo(1.1f, 1.1f, 0.4f),
					Actions.delay(0.4f, Actions.scaleTo(1.0f, 1.0f, flightTime - 0.4f)),
					DialogActions.curveTo(target.x, target.y, flightTime, 1)),
				new EffectDoneAction(this, 5)));
		stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 13))));

		LevelStage.countItemType(com.badlogic.gdx.data.d.Diamond);
		com.badlogic.gdx.manager.b.c().e("sound/append_balls/sound-gem.mp3");
	}

	// Dinosaur ball: lose one hp, or hatch and fly the dinosaur to the target counter
	public final void dinosaurHit(RollBall ball, boolean fromChain) {
		ActorList handledBalls = this.handledBalls;
		ActiveCounter game = this.game;

		// Skips balls already cleared, and balls already hit in this chain when fromChain is set.
		if (fromChain && handledBalls.contains(ball, true) || ball.countedOnRemove) {
			return;
		}

		int hp = ball.speedLevel;
		// Above hp 1 a hit costs one hp and plays shards, and in a chain the ball is marked
		// handled.
		if (hp > 1) {
			ball.setSpeedLevel(hp - 1);
			if (fromChain) {
				handledBalls.add(ball);
			}
			EffectActor shards = EffectFactory.newEffect("images/game/balls_append/dinosaur/pe/dragon-suilizi");
			game.stage.addActor(shards);
			ActorUtils.attachTo(shards, ball);
			shards.start(true);
			return;
		}

		ball.setVisible(false);
		ball.countedOnRemove = true;
		ActorList balls = game.balls;
		LevelStage stage = game.stage;
		balls.remove(ball, true);
		game.blockMap.remove(ball);
		ball.remove();

		EffectActor shards = EffectFactory.newEffect("images/game/balls_append/dinosaur/pe/dragon-suilizi");
		stage.addActor(shards);
		ActorUtils.attachTo(shards, ball);
		shards.start(true);

		DinosaurActor dinosaur = new DinosaurActor();
		stage.addActor(dinosaur);
		ActorUtils.attachTo(dinosaur, ball);
		SpineActor spine = dinosaur.spine;
		// The dinosaur plays hatch animation 1, then SwitchAction(dinosaur, 1) runs after that
		// animation's duration.
		spine.playAnimationAt(1, false);
		spine.addAction(Actions.delay(spine.getDuration(1), new SwitchAction(dinosaur, 1)));
		com.badlogic.gdx.manager.b.c().e("sound/append_balls/sound-dragon-po.mp3");

		stage.controller.collectTmp(com.badlogic.gdx.data.d.Dinosaur);
		Point2 target = stage.controller.getTargetPos(com.badlogic.gdx.data.d.Dinosaur);
		stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);

		// The flight starts after 0.3 s and lasts distance / 200, clamped to 0.7–1.0 s;
		// EffectDoneAction 3 fires on arrival.
		float distanceTime = target.distanceTo(dinosaur.getX(1), dinosaur.getY(1)) / 200.0f;
		if (distanceTime < 0.7f) {
			distanceTime = 0.7f;
		}
		float flightTime = distanceTime > 1.0f ? 1.0f : distanceTime;

		dinosaur.addAction(Actions.sequence(Actions.delay(0.3f), DialogActions.curveTo(target.x, target.y, flightTime, 1), new EffectDoneAction(this, 3)));
		stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 11))));
		LevelStage.countItemType(com.badlogic.gdx.data.d.Dinosaur);
	}

	// Flower ball: lose one hp, or fly the flower to the target counter
	public final void flowerHit(RollBall ball, int kind, boolean fromChain) {
		ActorList handledBalls = this.handledBalls;
		ActiveCounter game = this.game;
		// Flower ids start at 74: kind k matches id 74 + k, and −1 matches any; in a chain a
		// flower already hit is skipped.
		if ((!fromChain || !handledBalls.contains(ball, true)) && (kind < 0 || ball.ballBody.id - 74 == kind)) {
			int hp = ball.speedLevel;
			if (hp > 1) {
				ball.setSpeedLevel(hp - 1);
				if (fromChain) {
					handledBalls.add(ball);
				}
				EffectActor petals = EffectFactory.newEffect("images/game/balls_append/flower/particle/hb_ball");
				game.stage.addActor(petals);
				ActorUtils.attachTo(petals, ball);
				petals.start(true);
				com.badlogic.gdx.manager.b.c().e("sound/append_balls/sound-flower-open.mp3");
				return;
			}
			if (!ball.countedOnRemove) {
				ball.countedOnRemove = true;
				ActorList balls = game.balls;
				LevelStage stage = game.stage;
				balls.remove(ball, true);
				game.blockMap.remove(ball);
				ball.remove();
				stage.addActor(ball);

				stage.controller.collectTmp(com.badlogic.gdx.data.d.Flower);
				Point2 target = stage.controller.getTargetPos(com.badlogic.gdx.data.d.Flower);
				stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);

				// Flight time is clamped to 0.5–1.0 s. The second scale step lasts flightTime −
				// 0.4 s after a 0.2 s delay, so at 0.5 s it takes 0.1 s and ends before the curve
				// does.
				float flightTime = target.distanceTo(ball.getX(1), ball.getY(1)) / 200.0f;
				if (flightTime < 0.5f) {
					flightTime = 0.5f;
				}
				if (flightTime > 1.0f) {
					flightTime = 1.0f;
				}

				ball.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.1f, 1.1f, 0.2f),
						Actions.delay(0.2f, Actions.scaleTo(1.0f, 1.0f, flightTime - 0.4f)),
						DialogActions.curveTo(target.x, target.y, flightTime, 1)), new EffectDoneAction(this, 2)));
				stage.addAction(Actions.delay(0.5f, Actions.run(new EffectDoneTask(this, 7))));
				LevelStage.countItemType(com.badlogic.gdx.data.d.Flower);
			}
		}
	}

	// Lava ball: lose one hp, or erupt and clear
	public final void lavaHit(RollBall ball) {
		ActiveCounter game = this.game;
		int hp = ball.speedLevel;
		TouchMode disabled = TouchMode.disabled;
		// Above hp 1 a hit costs one hp and plays the eruption and particles without clearing the
		// ball.
		if (hp > 1) {
			ball.setSpeedLevel(hp - 1);
			com.badlogic.gdx.manager.b.c().e(R.sound.rongyanqiu_po);
			SpineActor lava = EffectFactory.createSpine("images/game/balls_append/lava/rongyan_ball.json");
			game.stage.addActor(lava);
			ActorUtils.attachTo(lava, ball);
			lava.playAnimationAt(0, false);
			lava.addAction(Actions.delay(lava.getDuration(0), Actions.removeActor()));
			lava.setTouchable(disabled);
			EffectActor particle = EffectFactory.obtainEffect("images/game/balls_append/lava/particle/rongyan_particle");
			game.stage.addActor(particle);
			ActorUtils.attachTo(particle, ball);
			particle.start(true);
			return;
		}

		// At hp 1 the ball leaves game.balls and the stage and is marked cleared; its position is
		// still used to place the effects.
		game.balls.remove(ball, true);
		ball.remove();
		com.badlogic.gdx.manager.b.c().e(R.sound.rongyanqiu_po);
		ball.setVisible(true);
		ball.countedOnRemove = true;
		SpineActor lava = EffectFactory.createSpine("images/game/balls_append/lava/rongyan_ball.json");
		BaseStage baseStage = game.stage;
		LevelStage stage = game.stage;
		baseStage.addActor(lava);
		ActorUtils.attachTo(lava, ball);
		lava.playAnimationAt(0, false);
		lava.addAction(Actions.delay(lava.getDuration(0), Actions.removeActor()));
		lava.setTouchable(disabled);
		EffectActor particle = EffectFactory.obtainEffect("images/game/balls_append/lava/particle/rongyan_particle");
		stage.addActor(particle);
		ActorUtils.attachTo(particle, ball);
		particle.start(true);
		stage.spawnHitEffect(ball.getX(1), ball.getY(1));
		stage.clearPendingAnims();
		stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);
		// EffectDoneTask 5 and EffectDoneTask 6 both run 0.2 s later.
		stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 5))));
		stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 6))));
		LevelStage.countItemType(com.badlogic.gdx.data.d.Lava);
	}

	// Lightning ball: clears its close neighbors on both sides
	public final void lightningHit(ActiveCounter game, RollBall ball) {
		// The ball is marked cleared first, so handling its neighbours cannot pick it again.
		ball.countedOnRemove = true;
		int[] neighborIndices = new int[2];
		ActorList balls = game.balls;
		LevelStage stage = game.stage;
		int index = balls.indexOf(ball, true);
		// Neighbours are the list entries on each side, kept only if on the track, visible and
		// within 30 path units. They are stored before processing because processBall removes
		// balls and shifts indices. Example: lightning at index 7 and path 400 takes index 6 at
		// 375 but not index 8 at 435.
		neighborIndices[0] = index - 1;
		neighborIndices[1] = index + 1;
		RollBall[] neighbors = new RollBall[2];
		for (int i = 0; i < 2; ++i) {
			int neighborIndex = neighborIndices[i];
			if (neighborIndex >= 0 && neighborIndex < balls.size) {
				RollBall neighbor = (RollBall) balls.get(neighborIndex);
				if (!neighbor.countedOnRemove && neighbor.isVisible() && Math.abs(neighbor.pathIndex - ball.pathIndex) <= 30.0f) {
					neighbors[i] = neighbor;
				}
			}
		}
		for (int i = 0; i < 2; ++i) {
			RollBall neighbor = neighbors[i];
			if (neighbor != null) {
				this.processBall(neighbor);
			}
		}
		// The ball itself is removed only after its neighbours were handled; the track is then
		// refreshed.
		balls.remove(ball, true);
		ball.remove();
		game.refresh();
		this.clearHandled();
		ball.setVisible(true);
		com.badlogic.gdx.manager.b.c().e(R.sound.shandian_guidaoshang);
		// Variant 1 uses the LightningActor animation; any other variant plays the spine flash
		// with sparks at the ball.
		if (ball.variant == 1) {
			LightningActor lightning = new LightningActor();
			stage.addActor(lightning);
			ActorUtils.attachTo(lightning, ball);
			SpineActor spine = lightning.spine;
			spine.playAnimationAt(0, false);
			lightning.addAction(Actions.delay(spine.getDuration(0), Actions.removeActor()));
		} else {
			SpineActor flash = EffectFactory.createSpine("images/game/balls_append/lightning/shadian_ball.json");
			stage.addActor(flash);
			flash.setTouchable(TouchMode.disabled);
			flash.setPosition(ball.getX(1), ball.getY(1), 1);
			flash.playAnimationAt(0, false);
			flash.addAction(Actions.delay(flash.getDuration(0), Actions.removeActor()));
			EffectActor sparks = EffectFactory.obtainEffect("images/game/balls_append/lightning/particle/sd_particle");
			stage.addActor(sparks);
			sparks.setPosition(ball.getX(1), ball.getY(1), 1);
			sparks.start(true);
		}
		stage.showScorePopup(ball.getX(1), ball.getY(1) + 60.0f, 20);
		// ActionHost with code 3 runs 0.2 s later.
		stage.addAction(Actions.delay(0.2f, Actions.run(new ActionHost(game, 3))));
	}

	// Break one chain layer
	public final void breakChainOf(RollBall ball) {
		// One chain layer breaks per call; EffectDoneTask 19 follows 0.5 s later.
		if (ball.hasChain()) {
			ball.breakChain();
			game.stage.addAction(Actions.delay(0.5f, Actions.run(new EffectDoneTask(this, 19))));
		}
	}

	// Magic hat: lose one hp, or the ball flies off the screen in a parabola
	public final void magicHatHit(RollBall ball, boolean fromChain) {
		ActorList handledBalls = this.handledBalls;
		ActiveCounter game = this.game;

		// In a chain, a hat already hit is skipped; direct hits always count.
		if (!fromChain || !handledBalls.contains(ball, true)) {
			int hp = ball.speedLevel;
			// At hp 1 or less the ball leaves the track, is added back to the stage and arcs to
			// (stage width / 2, −100) in 1 s, then hides and is removed.
			if (hp <= 1) {
				ball.countedOnRemove = true;
				ActorList balls = game.balls;
				BaseStage stage = game.stage;

				balls.remove(ball, true);
				game.blockMap.remove(ball);
				ball.remove();
				stage.addActor(ball);

				ball.addAction(Actions.sequence(
						VActions.parabolaTo(stage.getWidth() / 2.0f, -100.0f, 1.0f),
						Actions.visible(false),
						Actions.removeActor()
				));

				stage.addAction(Actions.delay(0.2f, Actions.run(new EffectDoneTask(this, 8))));
				return;
			}
			// Otherwise one hp is lost; when it reaches 1 the hat spine plays and an
			// ActorTimerAction ties it to the ball.
			ball.setSpeedLevel(hp - 1);
			if (fromChain) {
				handledBalls.add(ball);
			}
			if (ball.speedLevel == 1) {
				SpineActor hat = EffectFactory.createSpine("images/game/balls_append/magichat/geizimaozi_ball.json");
				game.stage.addActor(hat);
				hat.playAnimationAt(0, false);
				hat.addAction(new ActorTimerAction(hat, ball));
			}
		}
	}

	// Small explosion: clear visible balls within 180 units
	public final void explodeSmall(float x, float y) {
		ActiveCounter game = this.game;
		LevelStage stage = game.stage;
		// The flash uses the false variant; the marked area uses 240, while balls are cleared
		// within 180.
		stage.flashAt(x, y, false);
		game.markArea(x, y, 240.0f);

		ActorList list = new ActorList();
		// Balls are gathered first and processed afterwards, since processing removes balls from
		// game.balls.
		for (int i = 0; i < game.balls.size; ++i) {
			RollBall ball = (RollBall) game.balls.get(i);

			if (ball.countedOnRemove || game.path.isInsideBlock(ball.pathIndex) || !ball.isVisible()) {
				continue;
			}

			float bx = ball.getX(1);
			float by = ball.getY(1);

			float dx = bx - x;
			float dy = by - y;

			if ((float) Math.sqrt(dy * dy + dx * dx) <= 180.0f) {
				list.add(ball);
			}
		}

		ActorListIterator iterator = list.iterator();
		while (iterator.hasNext()) {
			this.processBall((RollBall) iterator.next());
		}
		list.clear();

		game.refresh();
		this.clearHandled();
	}

	// Clear visible balls within the given radius of a point
	public final void blastRadius(float radius, BallNode node, float x, float y) {
		ActiveCounter game = this.game;
		// The marked area is always 120, whatever radius is; clearing uses radius. Example: radius
		// 150 clears a ball 120 to the right and 90 up, exactly 150 away.
		game.markArea(x, y, 120.0f);

		ActorList list = new ActorList();
		for (int i = 0; i < game.balls.size; ++i) {
			RollBall ball = (RollBall) game.balls.get(i);
			if (ball.countedOnRemove || game.path.isInsideBlock(ball.pathIndex) || !ball.isVisible()) {
				continue;
			}

			float bx = ball.getX(1);
			float by = ball.getY(1);

			float dx = bx - x;
			float dy = by - y;
			if ((float) Math.sqrt(dy * dy + dx * dx) <= radius) {
				list.add(ball);
			}
		}

		ActorListIterator iterator = list.iterator();
		while (iterator.hasNext()) {
			this.processBall((RollBall) iterator.next());
		}
		list.clear();

		game.stage.isEnding = false;
		game.refresh();
		this.clearHandled();
	}

	// Clear one ball as processBall does, then refresh the track
	public final void processAfterCheck(RollBall ball) {
		ActiveCounter game = this.game;
		// Same order of checks as processBall, but with no result, and it refreshes the track and
		// empties handledBalls after each ball.
		if (!this.tryHitSpecial(ball)) {
			if (ball.isBird()) {
				this.birdHit(ball);
			} else if (ball.isBlueStone()) {
				this.blueStoneHit(ball);
			} else if (ball.isTricolor() && !ball.hasAnyObstacle()) {
				this.switchColor(ball, -1);
			} else if (ball.isLightning() && !ball.hasAnyObstacle()) {
				game.effectHandler.lightningHit(game, ball);
			} else if (ball.isBombBall() && !ball.hasAnyObstacle()) {
				this.explodeBombBall(ball, false);
			} else if (ball.isRocketBall() && !ball.hasAnyObstacle()) {
				this.detonateBomb(ball, false);
			} else if (ball.isLava() && !ball.hasAnyObstacle()) {
				this.lavaHit(ball);
			} else if (!this.applyBallEffect(ball)) {
				this.scoreBall(ball, true);
			}
		}

		game.refresh();
		this.clearHandled();
	}

	// Bomb ball: spins up with an adjacent bomb, combines with a rocket, otherwise explodes along the path
	public final void explodeBombBall(RollBall ball, boolean preferNext) {
		ActiveCounter game = this.game;
		// already armed: just remove it
		if (ball.speedLevel != 0) {
			// Armed means another bomb or rocket took this ball as its partner and draws the
			// shared explosion.
			ball.countedOnRemove = true;
			ball.setVisible(false);
			game.balls.remove(ball, true);
			ball.remove();
			return;
		}

		ActorList balls = game.balls;
		ActorList allBalls = game.balls;
		int index = balls.indexOf(ball, true);

		float explodeX = ball.getX(1);
		float explodeY = ball.getY(1);
		RollBall partner = null;

		// Partner selection matches detonateBomb: the previous neighbour unless preferNext is set
		// and a next one exists, with the explosion point moved halfway toward it.
		if (index >= 0) {
			RollBall prev;
			if (index > 0) {
				prev = this.findNeighbor(index, ball.pathIndex, -1);
			} else {
				prev = null;
			}

			if (index < allBalls.size - 1) {
				partner = this.findNeighbor(index, ball.pathIndex, 1);
			}

			if (prev != null && (!preferNext || partner == null)) {
				partner = prev;
			}

			if (partner != null) {
				partner.speedLevel = 1;
				explodeX += (partner.getX() - ball.getX()) / 2f;
				explodeY += (partner.getY() - ball.getY()) / 2f;
			}
		}

		// Arming this ball before any effect runs makes re-entrant calls, such as from
		// processAfterCheck on its neighbours, take the early return.
		ball.speedLevel = 1;

		if (partner != null) {
			if (partner.isBombBall()) {
				// Two bombs spin together. A group at the midpoint holds the flash and both bomb
				// images, placed at minus and plus the offset from this ball's centre so each
				// image starts where its ball was. The group turns 1800 degrees, five full turns,
				// in 0.5 s.
				ActorGroup group = new ActorGroup();
				LevelStage stage = game.stage;

				stage.addActor(group);
				group.setPosition(explodeX, explodeY);
				// The group is registered in stage.effects; after 0.5 s BallOverlapAction takes
				// over with the point, this ball and the group.
				stage.effects.add(group);

				BaseActor flash = ImageFactory.createImage("images/game/balls_append/ty_bd.png");
				group.addActor(flash);
				flash.setPosition(0.0f, 0.0f, 1);
				flash.setScale(0.0f);
				flash.addAction(Actions.sequence(Actions.scaleTo(2.0f, 2.0f, 0.05f), Actions.delay(0.4f), Actions.fadeOut(0.05f)));

				BaseActor firstBomb = ImageFactory.createImage("images/game/prop/gamestart/kaichang-zhadan.png");
				BaseActor secondBomb = ImageFactory.createImage("images/game/prop/gamestart/kaichang-zhadan.png");
				group.addActor(firstBomb);
				group.addActor(secondBomb);

				float offsetX = explodeX - ball.getX(1);
				float offsetY = explodeY - ball.getY(1);

				firstBomb.setPosition(-offsetX, -offsetY, 1);
				secondBomb.setPosition(offsetX, offsetY, 1);
				firstBomb.setRotation(ball.rotation);
				secondBomb.setRotation(partner.rotation);

				firstBomb.addAction(Actions.sequence(Actions.moveBy(-10.0f, -10.0f, 0.25f), Actions.moveBy(10.0f, 10.0f, 0.25f)));
				secondBomb.addAction(Actions.sequence(Actions.moveBy(10.0f, 10.0f, 0.25f), Actions.moveBy(-10.0f, -10.0f, 0.25f)));

				group.addAction(Actions.sequence(Actions.rotateBy(1800.0f, 0.5f, Interpolation2.swingOut), Actions.removeActor()));

				// The partner is cleared here; this ball is cleared at the end, as in every
				// branch.
				partner.countedOnRemove = true;
				partner.setVisible(false);
				allBalls.remove(partner, true);
				partner.remove();

				stage.addAction(Actions.delay(0.5f, new BallOverlapAction(game, explodeX, explodeY, ball, group)));
			} else if (partner.isRocketBall()) {
				// With a rocket partner, the rocket's neighbours are collected while it is still
				// listed; explodePair then draws the merge with the rocket first, and each
				// neighbour is cleared.
				ActorList adjacentBalls = new ActorList();
				game.collectAdjacent(allBalls.indexOf(partner, true), adjacentBalls, partner);
				this.explodePair(explodeX, explodeY, partner, ball);
				for (int i = 0; i < adjacentBalls.size; ++i) {
					this.processAfterCheck((RollBall) adjacentBalls.get(i));
				}
			}
		} else {
			// Alone, the ball blasts along the path using its own index, which is why it is still
			// in game.balls at this point.
			this.bombAlongPath(index, ball.pathIndex);
		}

		ball.setVisible(false);
		ball.countedOnRemove = true;
		allBalls.remove(ball, true);
		ball.remove();

		game.refresh();
		this.clearHandled();
	}
}
