/*
 * Keeps the player's progress for a grid of worlds, each holding 20 main levels, and stores it in
 * preference files. The world count and each world's background id are read lazily from
 * conf/mapstages.txt by worldIds(). The singleton built by getInstance() creates the Level objects
 * and fills them from storage with readLevel(), which then pushes totals to the User via
 * ststTotal(). Level numbers up to 1000 are kept in the game's main preferences and higher ones in
 * extra files cached by getLevelSaveFile(). writeLevel() and saveLevel() write back stars, best
 * score and lock state under keys built from world and level id.
 */
package com.badlogic.gdx.level;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.Tester;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Map;

public class LevelMgr {

	/**
	 * Fallback table for worldIds(); being empty, it would make worldCount() return 0.
	 */
	private static  final int[] WORLD_RID_ERROR = new int[] {};
	private static int[] _worldStages;
	private static LevelMgr instance;
	/**
	 * Extra save files keyed by (levelNum - 1) / 1000, so key 1 covers level numbers 1001 to 2000;
	 * the main preferences file for numbers up to 1000 is never stored here.
	 */
	private static Map<Integer, Preferences> _levelSFs = new HashMap<Integer, Preferences>();

	/**
	 * Name keys indexed by background id minus one, as read by getWorldName().
	 */
	private static final String[]	_WORLD_NAMES = new String[]{
		R.strings.w1_forest,R.strings.w2_desert,R.strings.w3_ice,R.strings.w4_volcano,R.strings.w5_shoal,
		R.strings.w6_parterre,R.strings.w7_maples,R.strings.w8_altar,R.strings.w9_flower,R.strings.w10_swamp,
		R.strings.w11_kiwiorchard,R.strings.w12_mushroom,R.strings.w13_lava,R.strings.w14_venom,R.strings.w15_sporeforest,
		R.strings.w16_bamboo,R.strings.w17_snow,R.strings.w18_chamber,R.strings.w19_woodland,R.strings.w20_suburb,
		R.strings.w21_canyon,R.strings.w22_Treasure,R.strings.w23_ancienttree,R.strings.w24_bushes,R.strings.w25_submarinecoral
		,R.strings.w26_Wilderness,R.strings.w27_DragonTomb,R.strings.w28_Rural,R.strings.w29_candy,R.strings.w30_MushroomForest
		,R.strings.w31_Rattan,R.strings.w32_mineral,R.strings.w33_lotus,R.strings.w34_river,R.strings.w35_purplelotus
	};
	/**
	 * Number of distinct backgrounds from the config; it stays 1 until worldIds() first loads, so
	 * worldResMaxId() reports 1 before that.
	 */
	private static int maxUseBG = 1;

	/**
	 * Clears the extra save files needed for worldCount() * 40 level numbers, rounded up to whole
	 * files of 1000. With 35 worlds the total is 1400, so files 1 and 2 are cleared, reached
	 * through level numbers 1001 and 2001. Progress held in the main preferences file is not
	 * touched here.
	 */
	public static void clearData() {
		int total = worldCount() * 40;
		int currentFileCount = total / 1000 + (total % 1000 == 0 ? 0 : 1);
		for (int i = 1; i <= currentFileCount; i++) {
			Preferences sf = getLevelSaveFile(1000 * i + 1);
			sf.clear();
			sf.flush();
		}
	}

	/**
	 * Building the instance touches every level of each world through getLevel(), then loads saved
	 * progress. The field is assigned before readLevel() runs, so the getInstance() calls made
	 * inside readLevel() return this instance instead of building another. Level 1-1 is unlocked
	 * on every call, whatever was saved.
	 */
	public static LevelMgr getInstance() {

		if (instance == null) {
			instance = new LevelMgr();
			for (int i = 1; i <= instance.getWorldNum(); i++) {
				for (int j = 1; j <= 20; j++) {
					instance.getLevel(i, j);
				}
			}
			// 读取存档中的星级, 最高分与解锁状态
			instance.readLevel();
		}

		instance.getLevel(1, 1).setLock(false);

		return instance;
	}
	/**
	 * The argument is a level number, as passed by saveLevel() and writeLevel(). Example: 1000
	 * goes to the main preferences, 1001 and 2000 both give index 1, and 2001 gives index 2; each
	 * extra file is opened once and then cached.
	 */
	public static Preferences getLevelSaveFile(int worldNum) {
		if (worldNum <= 1000) {
			return MainGame.instance.getMyPreferences();
		}

		int saveIdx = (worldNum - 1) / 1000;
		Preferences sf = _levelSFs.get(saveIdx);

		if (sf == null) {
			String fileName = "TLHT1vJ" + saveIdx + "K";
			sf = CommonPreferences.getPreferences(fileName);
			_levelSFs.put(saveIdx, sf);
		}
		return sf;
	}

	public static int getRangeWorldRESID(int worldNum) {
		// Wraps past the end. With 10 entries, world 11 maps to index 0. An empty table makes the
		// modulo throw ArithmeticException.
		int t = (worldNum - 1) % worldIds().length;
		return worldIds()[t];
	}

	/**
	 * Picks the name by the world's background id rather than by its number, so worlds sharing a
	 * background share a name; worldNum is 1-based.
	 */
	public static String getWorldName(int worldNum) {
		return MainGame.instance.getString(_WORLD_NAMES[worldIds()[worldNum - 1] - 1]);
	}

	/**
	 * Numbers outside 1..worldCount() come back unchanged, so 0 returns 0 and worldCount() + 1
	 * returns itself.
	 */
	public static int getWorldRESID(int worldNum) {
		if (worldNum < 1) {
			return worldNum;
		}

		if (worldNum > worldIds().length) {
			return worldNum;
		}

		return worldIds()[worldNum - 1];
	}

	/**
	 * Writes one level's stars, best score and lock flag to the file for its level number and
	 * flushes only that file. Completion is not stored; readLevel() derives it again from stars
	 * and score.
	 */
	public static void saveLevel(final Level level) {
		Preferences sf = getLevelSaveFile(level.getLevelNum());

		final int world = level.getWorld();
		int levelId = level.getLevelId();
		sf.putInteger("w" + world + "_star_" + levelId, level.getStar());
		sf.putInteger("w" + world + "_bs_" + levelId, level.getBestScore());
		sf.putBoolean("w" + world + "_lock_" + levelId, level.isLock());
		sf.flush();
	}

	public static int worldCount() {
		return worldIds().length;
	}

	public static int worldIdMax() {
		return worldIds().length - 1;
	}

	/**
	 * Loads the world table once. The config's second line holds tab-separated values: the
	 * background count, then the world count. A missing line, fewer than two values or a read
	 * error leaves the defaults of one world with background 1.
	 */
	private static int[] worldIds() {

		if (_worldStages == null) {

			FileHandle worldData = TextureMgr.getFileHandle("conf/mapstages.txt");

			maxUseBG = 1;
			int worldNum = 1;

			BufferedReader reader = null;
			try {
				reader = new BufferedReader(worldData.reader("UTF-8"));
				/* first line is a description, skip it */
				reader.readLine();

				final String line = reader.readLine();

				if (line != null) {
					int[] infos = CU.getIntArr(line, "\t");
					if (infos != null && infos.length > 1) {
						maxUseBG = infos[0];
						worldNum = infos[1];
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(reader);
			}

			_worldStages = new int[worldNum];

			// background ids cycle through 1..maxUseBG
			for (int i = 1, n = 0; n < _worldStages.length; i++, n++) {
				_worldStages[n] = i;

				// Resetting to 0 lets the loop increment bring i back to 1. Example: maxUseBG 3
				// with 5 worlds gives 1,2,3,1,2; a maxUseBG of 1 or less makes every id 1.
				if (i >= maxUseBG) {
					i = 0;
				}
			}
		}

		final int[] ids = _worldStages == null ? WORLD_RID_ERROR : _worldStages;

		return ids;
	}

	public static int worldResMaxId() {
		return maxUseBG;
	}

	/**
	 * The outer index is world - 1 and the inner index is level id - 1.
	 */
	private Array<Array<Level>>	levelMap	= new Array<Array<Level>>();

	private LevelMgr() {

		// One inner array per configured world, each holding levels 1 to 20 marked as main levels.
		for (int i = 0; i < worldIds().length; i++) {
			Array<Level> levels = new Array<Level>();
			int levelNum = 0;
			while (++levelNum <= 20) {
				Level level = new Level(i + 1, levelNum);
				level.setLevelGroupType(Level.LevelGroup.MainLevel);
				levels.add(level);
			}
			levelMap.add(levels);
		}
	}

	/**
	 * Returns the first level not completed, in world then level order; when all are completed it
	 * returns the last level of the last world.
	 */
	public Level currentLevel() {
		for (int i = 0; i < levelMap.size; i++) {
			Array<Level> levels = levelMap.get(i);
			for (int j = 0; j < levels.size; j++) {
				if (!levels.get(j).isCompleted()) {
					return levels.get(j);
				}
			}
		}
		return levelMap.peek().peek();
	}

	public Level getLevel(int world, int levelId) {
		return levelMap.get(world - 1).get(levelId - 1);
	}

	/**
	 * Maps a 1-based global level number onto the grid in rows of 20. Example: 45 gives index 44,
	 * world index 2 and level index 4, that is world 3 level 5; numbers past the last world give
	 * null.
	 */
	public Level getLevelByNum_NoExceptionButNull(int levelNum) {
		int idx = levelNum - 1;
		int world = idx / 20;
		int levelId = idx % 20;

		if (levelMap.size <= world) {
			return null;
		}

		if (levelMap.get(world).size <= levelId) {
			return null;
		}

		return levelMap.get(world).get(levelId);
	}

	public int getLevelsOfWorld(int world) {
		return levelMap.get(world - 1).size;
	}

	/**
	 * levelId is 1-based, so index levelId is the following level in the same world.
	 */
	public Level getNextLevel(int world, int levelId) {
		return levelMap.get(world - 1).get(levelId);
	}

	public int getWorldNum() {
		return levelMap.size;
	}

	public int getWorldStars(int worldNum) {
		int stars = 0;
		int levelId = 0;
		while (levelId < levelMap.get(worldNum - 1).size) {
			stars += levelMap.get(worldNum - 1).get(levelId).getStar();
			levelId++;
		}

		return stars;
	}

	public boolean hasNextLevel(int world, int levelId) {
		return levelId <= levelMap.get(world - 1).size;
	}

	/**
	 * Applies server progress written as star,score;star,score; in world then level order. Each
	 * listed level is marked completed and unlocked; when the entries run out, the next level is
	 * unlocked and everything is saved. Example: 3,500;2,300 completes 1-1 and 1-2 and unlocks
	 * 1-3. A malformed entry throws, and the catch then skips writeLevel().
	 */
	public void initLevelNet(String levels) {
		try {
			String[] ds = StringUtil.split(levels, ";");
			if (ds != null) {
				int i = 0;
				for (int j = 1; j <= getInstance().getWorldNum(); j++) {
					for (int k = 1; k <= getInstance().getLevelsOfWorld(j); k++) {
						Level lv = getInstance().getLevel(j, k);

						if (i == ds.length) {
							lv.setLock(false);
							writeLevel();
							return;
						}

						String[] ls = StringUtil.split(ds[i], ",");
						if (ls != null) {
							int star = StringUtil.convertInt(ls[0], 0);
							int score = StringUtil.convertInt(ls[1], 0);
							lv.setStar(star);
							lv.setScore(score);
							lv.setCompleted(true);
							lv.setLock(false);
						}
						i++;
					}
				}
			}
			writeLevel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Debug and tester switches open every world. Otherwise world 1 and lower are always open, and
	 * a world is open only when every level of the previous world, index worldNum - 2, is
	 * completed.
	 */
	public boolean isOpen(int worldNum) {

		if (CooYoGame.is_debug && CooYoGame.is_debug_openalllevel) {
			return true;
		}

		if (Tester.isTesterOn) {
			return true;
		}

		if (worldNum <= 1) {
			return true;
		}

		if (worldNum > levelMap.size) {
			return false;
		}

		int levelId = 0;
		while (levelId < levelMap.get(worldNum - 2).size) {
			if (!levelMap.get(worldNum - 2).get(levelId).isCompleted()) {
				return false;
			}
			levelId++;
		}
		return true;
	}

	public boolean isWorldCompleted(int worldNum) {
		if (worldNum > levelMap.size) {
			return false;
		}

		int levelId = 0;
		while (levelId < levelMap.get(worldNum - 1).size) {
			if (!levelMap.get(worldNum - 1).get(levelId).isCompleted()) {
				return false;
			}
			levelId++;
		}
		return true;
	}

	/**
	 * Walks levels in order and stops at the first one not completed, so completed levels after a
	 * gap are ignored; returns null when level 1-1 is not completed.
	 */
	public Level lastFinishedLevel() {
		Level last = null;
		for (int i = 0; i < levelMap.size; i++) {
			final Array<Level> levels = levelMap.get(i);
			for (int j = 0; j < levels.size; j++) {
				if (!levels.get(j).isCompleted()) {
					return last;
				}
				last = levels.get(j);
			}
		}
		return last;
	}

	public Array levelsOfWorld(int worldNum) {
		return levelMap.get(worldNum - 1);
	}

	/**
	 * Fills every level from its save file. Lock defaults to true except for level 1-1, and debug
	 * or tester mode clears all locks. Since completion is not saved, a level counts as completed
	 * only when both stars and best score are above zero.
	 */
	public void readLevel() {
		for (int i = 1; i <= getInstance().getWorldNum(); i++) {
			for (int j = 1; j <= getInstance().getLevelsOfWorld(i); j++) {
				Level lv = getInstance().getLevel(i, j);

				final Preferences sp = getLevelSaveFile(lv.getLevelNum());

				int star = sp.getInteger("w" + i + "_star_" + j, 0);
				int score = sp.getInteger("w" + i + "_bs_" + j, 0);
				boolean lock = sp.getBoolean("w" + i + "_lock_" + j, true);
				if (i == 1 && j == 1) {
					lock = sp.getBoolean("w" + i + "_lock_" + j, false);
				}

				if (CooYoGame.is_debug_openalllevel || Tester.isTesterOn) {
					lock = false;
				}

				lv.setBestScore(score);
				lv.setLock(lock);
				lv.setStar(star);

				boolean complete = star > 0 && score > 0;
				lv.setCompleted(complete);
			}
		}
		getInstance().ststTotal();
	}

	/**
	 * Sums the completed levels into the User and builds their star,bestScore; list in the same
	 * format that initLevelNet() reads.
	 */
	public void ststTotal() {
		int total = 0;
		String levels = "";
		int stars = 0;
		int scores = 0;

		User user = MainGame.instance.getUser();
		for (int i = 1; i <= getInstance().getWorldNum(); i++) {
			for (int j = 1; j <= getInstance().getLevelsOfWorld(i); j++) {
				Level lv = getInstance().getLevel(i, j);
				if (lv.isCompleted()) {
					total++;
					stars += lv.getStar();
					scores += lv.getBestScore();
					levels += lv.getStar() + "," + lv.getBestScore() + ";";
				}
			}
		}

		user.passLevels = total;
		user.stars = stars;
		user.scores = scores;
		user.levels = levels;

	}

	/**
	 * Unlocks only the following level in the same world; after a world's last level nothing
	 * changes.
	 */
	public void unlockNextLevel(int world, int levelId) {
		if (levelId < levelMap.get(world - 1).size) {
			levelMap.get(world - 1).get(levelId).setLock(false);
		}
	}

	/**
	 * Writes every level, then flushes the main preferences, which getLevelSaveFile(1) returns,
	 * and each cached extra file; any extra file written here was cached by getLevelSaveFile(), so
	 * it is flushed too.
	 */
	public void writeLevel() {
		for (int i = 1; i <= getInstance().getWorldNum(); i++) {
			for (int j = 1; j <= getInstance().getLevelsOfWorld(i); j++) {
				Level lv = getInstance().getLevel(i, j);

				Preferences sf = getLevelSaveFile(lv.getLevelNum());

				sf.putInteger("w" + i + "_star_" + j, lv.getStar());
				sf.putInteger("w" + i + "_bs_" + j, lv.getBestScore());
				sf.putBoolean("w" + i + "_lock_" + j, lv.isLock());
			}
		}
		getLevelSaveFile(1).flush();

		for (final Preferences sp : _levelSFs.values()) {
			sp.flush();
		}
	}
}
