/*
 * Debug hooks that let one chosen level be rebuilt with a custom ball sequence, background, road
 * colours, road image, hidden UI, rotated road points or a perspective view of the game scene.
 * Every public hook first calls isNotValid, so it does nothing unless CooYoGame.is_debug is set
 * and the current level number equals customLevelID. The hooks read the public static fields,
 * which must be filled in before game code calls each hook at its setup point. Some hooks also
 * write shared state elsewhere: GameSet.gameData().customBalls and RDSet's road colours.
 */
package com.badlogic.gdx.debug.func;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Point;
import com.badlogic.gdx.actors.RoadPic;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.roaddraw.RDSet;

/** 附加游戏调试功能.<br>
 * 需要在 {@link CooYoGame#is_debug} 为true且为指定关卡的情况下有效. */
public class AppendGameFunc {
	
	private static final String TAG = "AppendGameFunc";
	
	/** 指定关卡id生效 */
	public static int customLevelID = 0;
	
	/** 自定义球(如:1,4,2) */
	public static String customBallSets;
	/** 自定义球颜色(逗号分隔) */
	public static String customBallColors;
	
	/** 隐藏游戏UI */
	public static boolean isHideGameUI = false;
	/** 自定义背景图的abs路径 */
	public static String customBG;
	/** 隐藏横向炮台轨道;true:隐藏 */
	public static boolean isHideShooterRoad = false;
	/** 轨道颜色 */
	public static String customRoadColor;
	/** 轨道边缘线颜色 */
	public static String customRoadBorderColor;
	/** 透视轨道的游戏场景;true:使用 */
	public static boolean isUseDelegateGameGroupDrawer;
	/** 关卡轨道旋转90度;true:生效 */
	public static boolean isRotateRoad;
	/** 透视相机 Z轴偏移 */
	public static float cameraPosZOff;
	/** 透视相机 Y轴偏移 */
	public static float cameraPosYOff;
	/** 透视相机 LookAt Y轴偏移 */
	public static float cameraLookAtYOff;
	/** field */
	public static int cameraField = 60;
	/** 自定义轨道图的abs路径,替换所有轨道图 */
	public static String customRoadPic;
	
	
	public AppendGameFunc() {
		
	}
	
	/**
	 * The index of a leading letter gives the ice count: 'A' gives 1, 'B' gives 2 and 'C' gives 3.
	 */
	private static final String ICE_SET = "ABC";
	
	/** 自定义关卡球序列,数字为球颜色,字母A-C为前一个球的冰层数 */
	public static void customLevelBallSet(GameStage levelFG) {if(isNotValid()) return;
		// Example: "1,4,A,2" builds ball 1, then ball 4 with ice 1, then ball 2, and the reverse
		// below turns this into 2, 4, 1. Only the first character is checked for a letter, so "B2"
		// also counts as ice. A leading letter with no earlier ball falls through to the colour
		// parse and is kept only if that parse gives a non-negative number.
		if(customBallSets != null) {
			LLU.v(TAG,"\u81ea\u5b9a\u4e49\u7403\u914d\u7f6e:" ,customBallSets);
			String[] sA = customBallSets.split(",");
			Array<RollBall> cballs = new Array<>();
			for (int i = 0; i < sA.length; i++) {
				String e = sA[i].trim();
				if(e.isEmpty())
					continue;
				//冰层数检测
				int bIndex;
				if((bIndex = ICE_SET.indexOf(e.charAt(0))) >= 0) {
					int size;
					if((size = cballs.size)>0) {
						RollBall lastBall = cballs.get(size-1);
						lastBall.setIce(bIndex+1);
						continue;
					}
				}
				//球颜色
				int ballColor = StringUtil.convertInt(e, -1);
				if(ballColor >= 0) {
					cballs.add(new RollBall(ballColor));
				}
			}
			// The parsed order is reversed before it is appended to customBalls, and the level's
			// ball count is set to exactly the number of balls parsed.
			cballs.reverse();
			GameSet.gameData().customBalls.addAll(cballs);
			levelFG.setLevelBallNum(cballs.size);
		}
		// The colour list is only checked here; when it is malformed a tip is shown and nothing
		// else changes.
		if(customBallColors != null) {
			if(CU.getIntArr(customBallColors, ",")==null)
				UU.tips("\u81ea\u5b9a\u4e49\u5173\u5361\u7403\u989c\u8272\u914d\u7f6e\u9519\u8bef!");
		}
	}

	/**
	 * Returns bgTr unchanged when the gate fails or no path is set; otherwise the file is loaded
	 * and the texture is handed to TextureMgr.cacheDispose.
	 */
	public static TextureRegion customBGSet(TextureRegion bgTr) {if(isNotValid()) return bgTr;
		if (customBG != null) {
			LLU.v(TAG,"\u81ea\u5b9a\u4e49\u80cc\u666f:" ,customBG);
			Texture absTexture = new Texture(Gdx.files.absolute(customBG));
			TextureMgr.cacheDispose(absTexture, absTexture);
			return new TextureRegion(absTexture);
		}
		return bgTr;
	}

	public static void customRoadColorsSet() {if(isNotValid()) return;
		if(customRoadColor != null) {
			try {
				// substring(2) drops a two-character prefix such as "0x". Parsing as a long and
				// casting keeps the bit pattern, so "0xFF336699" fits although it exceeds
				// Integer.MAX_VALUE. A bad number or a string shorter than two characters is
				// caught, shows a tip and leaves the colour unchanged.
				RDSet.roadColor = (int) Long.parseLong(customRoadColor.substring(2),16);
				LLU.v(TAG,"\u81ea\u5b9a\u4e49\u8f68\u9053\u989c\u8272[",Integer.toHexString(RDSet.roadColor),"]");
			} catch (Exception e) {
				e.printStackTrace();
				UU.tips("\u8f68\u9053\u989c\u8272\u914d\u7f6e\u89e3\u6790\u5931\u8d25!");
			}
		}
		if(customRoadBorderColor != null) {
			try {
				RDSet.roadBorderColor = (int) Long.parseLong(customRoadBorderColor.substring(2),16);
				LLU.v(TAG,"\u81ea\u5b9a\u4e49\u8fb9\u7f18\u989c\u8272[",Integer.toHexString(RDSet.roadBorderColor),"]");
			} catch (Exception e) {
				e.printStackTrace();
				UU.tips("\u8f68\u9053\u8fb9\u7f18\u989c\u8272\u914d\u7f6e\u89e3\u6790\u5931\u8d25!");
			}
		}
	}

	/**
	 * Hides every given road picture and adds one centred image to the parent of the first, so rps
	 * must be non-empty whenever customRoadPic is set.
	 */
	public static void customRoadPicSet(RoadPic[] rps) {if(isNotValid()) return;
		if(customRoadPic != null) {
			LLU.v(TAG,"\u81ea\u5b9a\u4e49\u8f68\u9053\u56fe\u7247:" ,customRoadPic);
			for (RoadPic ps : rps) {
				ps.setVisible(false);
			}
			Texture toTextures = new Texture(Gdx.files.absolute(customRoadPic));
			TextureMgr.cacheDispose(toTextures, toTextures);
			Image toImage = new Image(new TextureRegion(toTextures));
			Group topFG = rps[0].getParent();
			topFG.addActor(toImage);
			U.centerBy(toImage, topFG);
		}
	}

	/** 是否隐藏横向炮台轨道 */
	public static void customShooterRoadSet(RoadPic roadShooter) {if(isNotValid()) return;
		if(isHideShooterRoad) {
			LLU.v(TAG,"\u9690\u85cf\u6a2a\u5411\u70ae\u53f0\u8f68\u9053");
			roadShooter.setVisible(false);
		}
	}
	
	/** 使用透视轨道游戏场景 */
	public static void delegateGameGroupDrawer(Group gameG) {if(isNotValid()) return;
		// 替换游戏场景展示
		if(isUseDelegateGameGroupDrawer) {
			LLU.v(TAG,"\u4f7f\u7528\u900f\u89c6\u8f68\u9053\u6a21\u5f0f");
			// The original group stays in the tree but is hidden; the new actor draws it in its
			// place.
			DelegateGameGroupDrawer dGameGDrawer = new DelegateGameGroupDrawer(gameG);
			gameG.getParent().addActor(dGameGDrawer);
			gameG.setVisible(false);
		}
	}
	
	/**
	 * Hides every actor passed in when isHideGameUI is set.
	 */
	public static void gameUseSet(Actor... actors) {if(isNotValid()) return;
		if(isHideGameUI) {
			LLU.v(TAG,"\u9690\u85cf\u6e38\u620f\u5185UI");
			for (Actor a : actors) {
				a.setVisible(false);
			}
		}
	}

	/** true:不生效 */
	private static boolean isNotValid() {
		if( ! CooYoGame.is_debug) {
			LLU.v(TAG,"\u975eDEBUG\u6a21\u5f0f,\u4e0d\u751f\u6548");
			return true;
		}
		int levelNum = GameSet.levelData().getLevelNum();
		if(levelNum == customLevelID) {
			LLU.v(TAG,"\u6307\u5b9a\u5173\u5361[",customLevelID,"] \u751f\u6548");
			return false;
		}
		LLU.v(TAG,"\u975e\u6307\u5b9a\u5173\u5361[",customLevelID,"] \u4e0d\u751f\u6548");
		return true;
	}

	/** 旋转关卡轨道 */
	public static void levelRoadRotateSet(Level level) {if(isNotValid()) return;
		if(isRotateRoad) {
			rotateRps(level.getPos());
			rotateRps(level.getRail1());
			rotateRps(level.getRail2());
		}
	}

	/** 绕屏幕中心旋转轨道点90度 */
	private static void rotateRps(Point[] rps) {
		if(rps == null)
			return;
		int rotateDegree = 90;
		int vcX = CooYoGame.W / 2;
		int vcY = CooYoGame.H / 2;
		for (Point p : rps) {
			int vX = p.x - vcX;
			float vY = p.y - vcY;
			float vDegree = MathUtils.atan2(vY, (float)vX) * MathUtils.radiansToDegrees;
			vDegree = vDegree + rotateDegree;
			float vr = Vector2.len(vX, vY);
			p.x = vcX + (int) (vr * MathUtils.cosDeg(vDegree));
			p.y = vcY + (int) (vr * MathUtils.sinDeg(vDegree));
		}
	}
	
}
