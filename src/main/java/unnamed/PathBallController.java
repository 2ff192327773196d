/*
 * Resolves what happens when a thrown card or a fired ball meets the ball chain that rolls along a
 * path, and keeps balls layered correctly among zone actors. handleCollision and handleBallTouch
 * both look for a chain ball near the contact point through the shared GameState in world. They
 * then either trigger an effect and remove the projectile, or, for a fired ball, pick a path slot
 * and animate the ball into it through a ReorderAction. The path helpers read world.pathPoints
 * with clamping, while findNearbyIndex reads the separate path field. world is not assigned here
 * and must be set before any call.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

public final class PathBallController {
    /**
     * Shared state for every method except findNearbyIndex and getPoint. The collision methods
     * write its hitPoint or pointer before querying balls.
     */
    public GameState world;
    public BallStack path;
    /**
     * Loop counters that reorderBalls keeps as fields. They are reset at the start of each pass
     * and keep their last values afterwards.
     */
    public int currentIndex, innerIndex;

    /**
     * Returns true only when the card was consumed and removed. A bomb card always returns false
     * and stays on stage, and a disabled card, or one near no ball, also returns false.
     */
    public final boolean handleCollision(BaseBallActor actor) {
        GameState engine = this.world;
        
        if (actor.enabled) {
            float pointX = actor.getX();
            float posY = actor.getY();
            // Other cards test a point at their left edge and origin height. Detonators instead
            // use the origin itself, so their offset from the pivot is zero.
            float pointY = actor.getOriginY() + posY;
            // Radius for the later ballIndexAt lookup: 60 for detonators and 36 for other cards.
            float hitRadius;
            final boolean isDetonator = actor instanceof DetonatorCard;
            if(isDetonator) {
            	pointX = actor.getX() + actor.getOriginX();
            	pointY = actor.getY() + actor.getOriginY();
            	hitRadius = 60f;
            }else {
            	hitRadius = 36f;
            }

            float posX = actor.getX();
            float pivotX = posX + actor.getOriginX();
            float posY2 = actor.getY();
            float pivotY = posY2 + actor.getOriginY();
            float rotation = actor.getRotation();

            float cos = MathUtil.fastCosDeg(rotation);
            float sin = MathUtil.fastSinDeg(rotation);

            // For a non-detonator card the offset is (-originX, 0). At rotation 0, hitX is the
            // actor's x. At rotation 180 (cos -1, sin 0), hitX lands originX to the right of the
            // pivot.
            float dx = pointX - pivotX;
            float dy = pointY - pivotY;

            // Rotate the contact point around the actor's origin.
            float hitX = dx * cos - dy * sin + pivotX;
            float hitY = Utils.multiplyAddTwo(dy, cos, dx * sin, pivotY);

            engine.hitPoint = new Point2(hitX, hitY);
            LevelStage stage = engine.stage;
            
            BallEffectHandler effects = engine.effectHandler;
            
	        if (actor instanceof BombCard) {
				this.world.hitsBallAt(hitX, hitY, 120f);
				
				Point2 hitPoint = this.world.hitPoint;
				final float centerX = hitPoint.x;
				final float centerY = hitPoint.y;
				GameState ballManager = effects.game;
				// Groups are kept per card in bombGroups across calls, so a ball already in this
				// card's group is skipped on the card's later contacts.
				HashMap grouped = ballManager.bombGroups;
				LevelStage stage2 = ballManager.stage;
				
				BallStack matchedBalls = (BallStack) grouped.get(actor);
				if(matchedBalls == null) {
					matchedBalls = new BallStack();
					ballManager.bombGroups.put(actor, matchedBalls);
				}
				
				BallStack ballCluster = new BallStack();
				BallStack allBalls = ballManager.balls;

				// Gathers visible balls that are not counted for removal, lie outside zone
				// interiors (see isInsideBlock), and have centers within 180 of the contact point.
				// For example, a ball offset 100 right and 100 up is about 141 away and is
				// included.
				for (int i = 0; i < allBalls.size; ++i) {
					RollBall ball = (RollBall) allBalls.get(i);
					if(!ball.countedOnRemove && !ballManager.pathController.isInsideBlock(ball.pathIndex)) {
						if(ball.isVisible()) {
							float bx = ball.getX(1);
							float by = ball.getY(1);
							float opposite = bx - centerX;
							float hypotenuse = by - centerY;
							float distance = (float) Math.sqrt(hypotenuse * hypotenuse + opposite * opposite);
							
							if(distance <= 180f) {
								ballCluster.add(ball);
							}
						}
					}
				}
				
				BallStackIterator iterator = ballCluster.iterator();
				while (iterator.hasNext()) {
					RollBall ball = (RollBall) iterator.next();
					// A ball accepted by processBall joins the group. A ball handled by neither
					// processBall nor applyBallEffect is collected and replaced by a new BombCard
					// at its center, which runs DelayedAction after 0.48 s and then removes
					// itself.
					if(!matchedBalls.containsBall(ball, true)) {
						if(effects.processBall(ball)) {
							matchedBalls.add(ball);
						}else if(!effects.applyBallEffect(ball)) {
	                        effects.collectBall(ball, false);
	                        float ballX = ball.getX(1);
	                        float ballY = ball.getY(1);
	                        SpriteActor newBomb = new BombCard();
	                        newBomb.setPosition(ballX, ballY, 1);
	                        stage2.addActor(newBomb);
	                        newBomb.addAction(Actions.sequence(Actions.delay(0.48f), new DelayedAction(stage2, 5), Actions.removeActor()));
						}
					}
				}

				// Empties the cluster, calls clearHandled and resets the ending flag before
				// refreshing the board. The card itself is not removed here.
				ballCluster.clear();
				effects.clearHandled();
				stage2.isEnding = false;
				ballManager.refreshBoard();
				return false;
			}

			// When hitsBallAt accepts the point with radius 75, a detonator fires its kind's
			// effect and any card is removed, skipping the radius lookup below.
			if(engine.hitsBallAt(hitX, hitY, 75f)) {
				if(isDetonator) {
	            	float x = actor.getX(1);
	            	float y = actor.getY(1);
	            	int kind = ((DetonatorCard)actor).kind;
	                // Kind 1 calls explodeAt, kind 2 explodes with radius 300 and kind 3 with
	                // radius 210. Any other kind shows no effect, but the card is still removed.
	                if (kind == 1) {
	                    stage.showLaozumaDileiEffect(x, y);
	                    effects.explodeAt(actor, x, y);
	                }else if(kind == 2) {
	                	stage.showStartBombEffect(x, y);
	                	effects.explodeRadius(300f, actor, x, y);
	                }else if(kind == 3) {
	                	stage.showGlowBall(x, y);
	                	effects.explodeRadius(210f, actor, x, y);
	                }
				}
				
				actor.remove();
				return true;
			}
			
			// -1 means no ball was found, so the method falls through to false and the card stays.
			int ballIndex = engine.ballIndexAt(engine.hitPoint.x, engine.hitPoint.y, hitRadius);
			if(ballIndex != -1) {
				if(actor instanceof CatchBall) {
					com.badlogic.gdx.manager.b.c().e(R.sound.caiqiu);
	            	RollBall caught = (RollBall) engine.balls.get(ballIndex);
	            	for(GameState gameState : stage.ballColumns) {
						if(gameState != null) {
							BallEffectHandler columnEffects = gameState.effectHandler;
							GameState columnGame = columnEffects.game;
							// Picks a single obstacle category in the priority order cover, cage,
							// chain, ice. A caught ball with both a cover and ice therefore
							// matches only other covered balls.
							boolean hasObstacle = caught.hasAnyObstacle();
							boolean matchCover = hasObstacle && caught.hasCover();
							boolean matchCage = hasObstacle && !matchCover && caught.hasCage();
							boolean matchChain = hasObstacle && !matchCover && !matchCage && caught.hasChain();
							boolean matchIce = hasObstacle && !matchCover && !matchCage && !matchChain && caught.hasIce();
							BallStack selection = columnGame.selection;
							selection.clear();
							
							// Selects this column's visible, parented balls that are not counted
							// for removal and either share the chosen obstacle, or, when the
							// caught ball has no obstacle, share its body id and variant (or are
							// both types 40 to 43) and carry no obstacle themselves.
							for (int i = 0; i < columnGame.balls.size; ++i) {
			                    RollBall other = (RollBall) columnGame.balls.get(i);
			                    if(!other.countedOnRemove) {
			                       	if(other.isVisible()) {
			                    		if(other.getParent() != null) {
			                    			if(hasObstacle) {
			                    				if((matchCover && other.hasCover())
						                                 || (matchCage && other.hasCage())
						                                 || (matchChain && other.hasChain())
						                                 || (matchIce && other.hasIce())) {
			                    						selection.add(other);
			                    				}
			                    			}else {
			                    				boolean sameKind = other.ballBody.id == caught.ballBody.id && other.variant == caught.variant;
			                    				
								                if(!sameKind) {
			                                    	sameKind = other.isTypeFortyToFortyThree() && caught.isTypeFortyToFortyThree();
			                    				}
			                    				
			                                    if(sameKind && !other.hasAnyObstacle()) {
			                                        selection.add(other);
			                                    }
			                    			}
			                    		}
			                    	}
			                    }
							}

							// Plain matches are processed one by one, with a board refresh and
							// clearHandled after each; obstacle matches go through handleSpecial
							// instead.
							BallStackIterator iterator = selection.iterator();
							while (iterator.hasNext()) {
								RollBall ball = (RollBall) iterator.next();
								if(!ball.countedOnRemove) {
				                    if(ball.getParent() != null) {
				                        if(ball.isVisible()) {
				                        	ColorChangeEffect effect = GameRoot.loadEffect("images/game/balls_append/rainbow/pe/new_caiqiu");
				                        	ball.getParent().addActor(effect);
				                        	ActorUtils.attachTo(effect, ball);
				                        	effect.callback = new EffectCallback(effect, 0);
				                        	effect.play();
				                        	
				                        	if(hasObstacle) {
				                        		columnEffects.handleSpecial(ball);
				                        	}else {
				                        		columnEffects.processBall(ball);
				                                columnEffects.game.refreshBoard();
				                                columnEffects.clearHandled();
				                        	}
				                        }
				                    }
				                }
							}
							
							selection.clear();
							columnGame.stage.isEnding = false;
							columnGame.refreshBoard();
							columnEffects.clearHandled();
						}
	            	}
				}
				
				// Unlike the branch above, this one hides the detonator before its effect.
				if(isDetonator) {
					float x = actor.getX(1);
					float y = actor.getY(1);
	            	int kind = ((DetonatorCard)actor).kind;
					actor.setVisible(false);
	                if (kind == 1) {
	                	stage.showLaozumaDileiEffect(x, y);
	                    effects.explodeAt(actor, x, y);
	                }else if(kind == 2) {
	                	stage.showStartBombEffect(x, y);
	                	effects.explodeRadius(300f, actor, x, y);
	                }else if(kind == 3) {
	                	stage.showGlowBall(x, y);
	                	effects.explodeRadius(210f, actor, x, y);
	                }
				}
				
				actor.remove();
				return true;
			}
		}
        
	    return false;
	}


    /**
     * Scans outward from the midpoint of start and end. For each path point within 45 units
     * (squared 2025) of the point at the current index, it shifts index by one in the forward
     * direction. A far point ends a scan if no run of close points is open; if a run is open, it
     * skips one extra step instead. For example, start 0 and end 10 give middle 5, and the first
     * scan compares points 4, 3, 2 and 1.
     */
    public final int findNearbyIndex(int index, int start, int end, boolean forward) {
        int middle = (end - start) / 2 + start;
        int step = 1;
        
        int touching;
        for(touching = 0; step < middle; ++step) {
            float[] point = this.getPoint(middle - step);
            // The reference point moves with index, so each accepted neighbour changes what the
            // next point is measured against.
            float[] current = this.getPoint(index);
            float pointX = point[0];
            float pointY = point[1];
            float dx = pointX - current[0];
            float dy = pointY - current[1];
            if(Point2.lengthSquared(dx, dy) > 2025f) {
                if(touching == 0) {
                    break;
                }

                ++step;
                touching = 0;
                continue;
            }

            if(forward) {
                ++index;
            }
            else {
                --index;
            }

            touching = 1;
        }

        touching = 0;
        // The second scan runs over the points after the middle up to the end of path, whatever
        // end is, and returns as soon as it stops.
        for(step = 1; step < this.path.size - middle; ++step) {
            float[] point = this.getPoint(middle + step);
            float[] current = this.getPoint(index);
            float pointX = point[0];
            float pointY = point[1];
            float dx = pointX - current[0];
            float dy = pointY - current[1];
            if(Point2.lengthSquared(dx, dy) > 2025f) {
                if(touching == 0) {
                    return index;
                }

                ++step;
                touching = 0;
                continue;
            }

            if(forward) {
                ++index;
            }
            else {
                --index;
            }

            touching = 1;
        }

        return index;
    }


    /**
     * Unlike getPathPoint, this does no clamping and no empty check.
     */
    public final float[] getPoint(int index) {
        return (float[]) this.path.get(index);
    }

    /**
     * Returns false only when no chain ball lies within 60 of the shot. Otherwise the shot is
     * either consumed by an effect or sent into the chain, and true is returned. A dirty ball
     * skips the hitsBallAt check, all effect and obstacle steps, and the immediate collision at
     * the end.
     */
    public final boolean handleBallTouch(final RollBall ball, float angle) {
    	float gameX = ball.getX(1);
    	BallBody body = ball.ballBody;
    	float gameY = ball.getY(1);
    	Point2 pointer = this.world.pointer = new Point2(gameX, gameY);
        GameStage stage = this.world.stage;
        BallStack fakeBalls = this.world.balls;
        
        if(!ball.dirty) {
        	if(this.world.hitsBallAt(gameX, gameY, 75f)) {
        		ball.remove();
        		return true;
        	}
        }
        
        int n_index = this.world.ballIndexAt(this.world.pointer.x, this.world.pointer.y, 60f);
        if(n_index == -1) {
        	return false;
        }
        
        if(!ball.dirty) {
        	RollBall cball = (RollBall) fakeBalls.get(n_index);
        	BallEffectHandler effects = this.world.effectHandler;
        	
        	// Special balls consume the shot: types 60, 93, 94 and 25 only when free of obstacles,
        	// type 27 always, and types 40 to 43 only if switchColor succeeds. Otherwise the shot
        	// goes on to obstacle handling and insertion.
        	if(cball.isTypeSixty() && !cball.hasAnyObstacle()) {
        		effects.lightningHit(this.world, cball);
        		ball.remove();
        		return true;
        	}else if(cball.isTypeNinetyThree() && !cball.hasAnyObstacle()) {
        		boolean context = isFrontCloser(cball, ball);
        		effects.detonateRocket(cball, context);
        		ball.remove();
        		return true;
        	}else if(cball.isTypeNinetyFour() && !cball.hasAnyObstacle()) {
        		boolean context = isFrontCloser(cball, ball);
        		effects.detonateBomb(cball, context);
        		ball.remove();
        		return true;
        	}else if(cball.isTypeTwentyFive() && !cball.hasAnyObstacle()) {
        		effects.lavaHit(cball);
        		ball.remove();
        		return true;
        	}else if(cball.isTypeTwentySeven()) {
        		effects.vineHit(cball);
        		ball.remove();
        		return true;
        	}else if(cball.isTypeFortyToFortyThree() && !cball.hasAnyObstacle()) {
        		boolean res = effects.switchColor(cball, body.id);
        		if(res) {
        			ball.remove();
        			return true;
        		}
        	}
        	
        	// A cover is broken, and a BallActionRunnable is scheduled after 0.5 s. For types 31
        	// and 32, each neighbour that forms an ice swap pair also schedules a
        	// SwapBallsRunnable, with the argument order reversed for the following neighbour.
        	if(cball.hasCover()) {
            	if(cball.hasCover()) {
            		cball.breakCover();
            		stage.addAction(Actions.delay(0.5f, 
            			Actions.run(new BallActionRunnable(this.world, 2))));
            	}
            	
                if(cball.isTypeThirtyTwo() || cball.isTypeThirtyOne()) {
                	RollBall balls;
                	if(n_index-1 >= 0) {
                		balls = (RollBall) fakeBalls.get(n_index-1);
                		if(cball.isIceSwapPair(balls)) {
                			stage.addAction(Actions.delay(0.5f, Actions.run(new SwapBallsRunnable(this, cball, n_index))));
                		}
                	}

                	if(n_index+1 < fakeBalls.size) {
                		balls = (RollBall) fakeBalls.get(n_index+1);
                		if(cball.isIceSwapPair(balls)) {
                			stage.addAction(Actions.delay(0.5f, Actions.run(new SwapBallsRunnable(this, n_index, cball))));
                		}
                	}
                }
            }else if(cball.hasIce() && (!cball.isBasicType() || cball.isBasicType() && cball.ballBody.id == body.id)) {
                cball.freezeIce();
            }
        }
        
        // Pulls the shot back along its firing angle by 60 minus its distance to the hit ball. For
        // example, a distance of 40 gives 20, so at angle 0 the shot ends up 20 left of the
        // pointer.
        gameX = ((RollBall) fakeBalls.get(n_index)).getX(1);
        gameY = ((RollBall) fakeBalls.get(n_index)).getY(1);
        Point2 ptrBall = new Point2(gameX, gameY);
        pointer = this.world.pointer;
        float diffX = ptrBall.x - pointer.x;
        float diffY = ptrBall.y - pointer.y;
        float dist = (float) Math.sqrt(diffY * diffY + diffX * diffX);
        float bonus = 60f - dist;
        boolean front = false;
        float pathX, pathY;
        
        ball.setPosition(this.world.pointer.x - MathUtil.fastCosDeg(angle) * bonus, this.world.pointer.y - MathUtil.fastSinDeg(angle) * bonus, 1);
        RollBall bufferBall = (RollBall) fakeBalls.get(n_index);
        
        // Insert in front when the pointer is closer to the path point ahead of the hit ball.
        if(bufferBall.pathIndex-30 >= 0) {
        	pathX = this.getPathPoint(bufferBall.pathIndex-30)[0];
        	pathY = this.getPathPoint(bufferBall.pathIndex-30)[1];
        	float fx = (this.world.pointer.x - pathX);
        	float fy = (this.world.pointer.y - pathY);
        	float rang1 = (float) Math.sqrt(fy * fy + fx * fx);
        	// Near the end of the path, where pathIndex+30 runs past the last point, front stays
        	// false. Below index 30, the else branch forces front to true.
        	if(bufferBall.pathIndex+30 < this.getPathLength()) {
        		pathX = this.getPathPoint(bufferBall.pathIndex+30)[0];
            	pathY = this.getPathPoint(bufferBall.pathIndex+30)[1];
            	fx = (this.world.pointer.x - pathX);
            	fy = (this.world.pointer.y - pathY);
            	float rang2 = (float) Math.sqrt(fy * fy + fx * fx);

            	if(rang1 > rang2) {
            		front = true;
            	}
        	}
        }else {
        	front = true;
        }
        
        if(bufferBall.isTypeGroupD()) {
        	com.badlogic.gdx.manager.b.c().e("sound/ball_bee/bee-shoot-notpo.mp3");
        }
        
        BallChain chain = this.world.chain;
        GameState chainGame = chain.game;
        HashMap neighborMap = chainGame.neighborMap;
        BallStack chainBalls = chainGame.balls;
        int readyIndex;
        RollBall targetBall = null;
        
        // Front: the slot is 30 steps ahead of the hit ball, and the next ball becomes neighbour
        // and target when it is under 60 steps away. For example, a hit at 200 with the next ball
        // at 250 gives slot 230, with the next ball as target.
        if(front) {
        	readyIndex = ((RollBall) chainBalls.get(n_index)).pathIndex + 30;
        	if(n_index+1 < chainBalls.size) {
        		if(((RollBall) chainBalls.get(n_index+1)).pathIndex-((RollBall) chainBalls.get(n_index)).pathIndex < 60) {
        			neighborMap.put(ball, chainBalls.get(n_index+1));
        			ball.targetIndex = ((RollBall) chainBalls.get(n_index+1)).pathIndex;
        			targetBall = (RollBall) chainBalls.get(n_index+1);
        		}
        	}
        }else {
        	// Behind: if the previous ball is under 60 steps back, the slot is 30 past it and the
        	// hit ball is the target. Otherwise the slot is the hit ball's own index and no target
        	// is set.
        	if(n_index-1 >= 0 && ((RollBall) chainBalls.get(n_index)).pathIndex-((RollBall) chainBalls.get(n_index-1)).pathIndex < 60) {
        		readyIndex = ((RollBall) chainBalls.get(n_index-1)).pathIndex + 30;
        		neighborMap.put(ball, chainBalls.get(n_index));
        		ball.targetIndex = ((RollBall) chainBalls.get(n_index)).pathIndex;
        		targetBall = (RollBall) chainBalls.get(n_index);
        	}else {
        		readyIndex = ((RollBall) chainBalls.get(n_index)).pathIndex;
        		neighborMap.put(ball, chainBalls.get(n_index));
        		ball.targetIndex = ((RollBall) chainBalls.get(n_index)).pathIndex;
        	}
        }
        
        PathBallController pathController = chainGame.pathController;
        // Clamped here because readyIndex is also handed to ReorderAction, not only used for the
        // point lookup.
        if(readyIndex >= pathController.getPathLength()) readyIndex = pathController.getPathLength() - 1;
		float insertX = pathController.getPathPoint(readyIndex)[0];
		float insertY = pathController.getPathPoint(readyIndex)[1];
		
		com.badlogic.gdx.manager.b.c().e(R.sound.qiu_pengzhuang);
		// ReorderAction runs only after the 0.08 s move toward the offset slot point ends.
		ball.addAction(
				Actions.sequence(
						Actions.moveTo(
								insertX - 30f,
								insertY - 30f,
								0.08f),
						new ReorderAction(chain, ball, readyIndex)
						)
				);

		// With a target and a non-dirty shot, a squared distance under 3625 (about 60.2 units)
		// collides at once and returns. Otherwise an ActorTimerAction tied to the shot is added to
		// the target.
		if(targetBall != null) {
			if(!ball.dirty) {
				float targetDist = Point2.lengthSquared(ball.getX(1)-targetBall.getX(1), ball.getY(1)-targetBall.getY(1));
				float collDist = 3625f;
				if(targetDist < collDist) {
					chainGame.effectHandler.onBallCollide(targetBall, ball);
					return true;
				}
				targetBall.addAction(new ActorTimerAction(chain, ball));
			}
		}
		
        return true;
    }

    // Re-layers each ball relative to the zone actors that cover its path position.
    public final void reorderBalls() {
    	GameState ballController = this.world;
        if(ballController.zones.size > 0) {
	           this.currentIndex = 0;
	
	           while(this.currentIndex < ballController.balls.size) {
	        	   RollBall ball = (RollBall) ballController.balls.get(this.currentIndex);
	        	   this.innerIndex = 0;
	        	   SpriteActor zone1 = null, zone2 = null;
		        	
		           // zone1 is the lowest-z zone whose from..to range holds the ball's path index.
		           // zone2 is the highest-z zone whose padFrom..padTo range, widened by 15 on each
		           // side, holds it.
		           while(this.innerIndex < ballController.zones.size) {
		        	   BallZone zone0 = (BallZone) ballController.zones.get(this.innerIndex);
		        	   int ballPathIndex0 = ball.pathIndex;
		        	   if (ballPathIndex0 >= zone0.from && ballPathIndex0 <= zone0.to) {
		        		   if (zone1 == null || zone1 == zone0 || zone0.getZIndex() < zone1.getZIndex()) {
		                       zone1 = zone0;
		        		   }
		        	   }
		        	   
		        	   int ballPathIndex = ball.pathIndex;
	                   if(ballPathIndex >= zone0.padFrom-15 && ballPathIndex <= zone0.padTo+15) {
	                       if(zone2 == null || zone2 == zone0 || zone0.getZIndex() > zone2.getZIndex()) {
	                    	   zone2 = zone0;
	                       }
	                   }
	
	                   ++this.innerIndex;
		           }
		           
	               // If only one zone matched, the ball goes just before zone1 or just after zone2
	               // in the stage root. If both matched, it goes after zone2 when zone2 sits
	               // lower, and before zone1 otherwise. If neither matched, the ball stays where
	               // it is.
	               if(zone2 == null || zone1 == null) {
	                   if(zone1 != null) {
	                	   ball.remove();
	                	   ballController.stage.getRoot().addActorBefore(zone1, ball);
	                   }
	
	                   if(zone2 != null) {
	                	   ball.remove();
	                	   ballController.stage.getRoot().addActorAfter(zone2, ball);
	                   }
	               }else if(zone2.getZIndex() < zone1.getZIndex()) {
	            	   ball.remove();
	            	   ballController.stage.getRoot().addActorAfter(zone2, ball);
	               }else {
	            	   ball.remove();
	            	   ballController.stage.getRoot().addActorBefore(zone1, ball);
	               }
	               
		           ++this.currentIndex;
	           }
        }
    }

    /**
     * Compares the shot's distance to the path points 30 steps behind and ahead of the ball, and a
     * side that is out of reach counts as 600. So a ball at path index 20 compares against 600
     * behind. Ties return false.
     */
    public final boolean isFrontCloser(RollBall ball, RollBall shotBall) {
    	int arcs = 30;
    	float backLen;
    	float pathX, pathY;
    	if(ball.pathIndex > arcs) {
    		pathX = this.getPathPoint(ball.pathIndex - arcs)[0];
        	pathY = this.getPathPoint(ball.pathIndex - arcs)[1];
    		backLen = Point2.length(shotBall.getX(1) - pathX, shotBall.getY(1) - pathY);
    	}else {
    		backLen = 600f;
    	}

    	float frontLen = 600f;
    	if(ball.pathIndex < this.getPathLength() - arcs) {
    		pathX = this.getPathPoint(ball.pathIndex + arcs)[0];
        	pathY = this.getPathPoint(ball.pathIndex + arcs)[1];
        	frontLen = Point2.length(shotBall.getX(1) - pathX, shotBall.getY(1) - pathY);
    	}
    	
    	Logger2.log(":Engine", new Object[]{"CheckFrontSide B[", ball, "] F[", shotBall, "] lenL[", backLen, "] lenF[", frontLen, "]"}, 0);
	    return frontLen < backLen;
	}


    /**
     * Packs the x and y of the sixth-to-last point with the third value of the last point.
     * Clamping makes a three-point path read point 0 for the first two values.
     */
    public final BallStack getEndPoint() {
        BallStack ret = new BallStack();
        ret.add(this.getPathPoint(this.getPathLength()-6)[0]);
        ret.add(this.getPathPoint(this.getPathLength()-6)[1]);
        ret.add(this.getPathPoint(this.getPathLength()-1)[2]);
        return ret;
    }

    // Clamps the index to the path; an empty path yields a zero point.
    public final float[] getPathPoint(int index) {
        final GameState ballController = this.world;
	  	if(ballController.pathPoints.isEmpty()) {
	  		float empty[] = {0,0,0};
	  		return empty;
	  	}else {
	        // With 100 points, index 120 reads point 99 and index -4 reads point 0. The empty case
	        // returns a new array on each call.
	        int n_index = index;
	        if(n_index < 0) n_index = 0;
	        if(n_index >= ballController.pathPoints.size) n_index = ballController.pathPoints.size-1;
	        return (float[]) ballController.pathPoints.get(n_index);
	  	}
    }

    public final int getPathLength() {
    	final GameState ballController = this.world;
    	return ballController.pathPoints.size;
    }

    /**
     * Mirrors getEndPoint: x and y of point 5 plus the third value of point 13, each clamped.
     */
    public final BallStack getStartPoint() {
    	BallStack ret = new BallStack();
    	ret.add(this.getPathPoint(5)[0]);
    	ret.add(this.getPathPoint(5)[1]);
    	ret.add(this.getPathPoint(13)[2]);
        return ret;
    }

    /**
     * Zones count only while zonesEnabled is set, and each zone shrinks by 10 steps at both ends:
     * a zone from 100 to 200 covers indices 110 to 190.
     */
    public final boolean isInsideBlock(int index) {
    	if(this.world.zonesEnabled) {
            for(int l = 0; l < this.world.zones.size; ++l) {
                if(index >= ((BallZone) this.world.zones.get(l)).from+10 && index <= ((BallZone) this.world.zones.get(l)).to-10) {
                    return true;
                }
            }
            return false;
    	}
        return false;
    }
}
