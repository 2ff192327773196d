/*
 * Builds the background layer of the game screen. init picks a world resource id, loads that
 * background texture and writes the road colours and texture id into the static RDSet fields. It
 * lets AppendGameFunc override the background, colours, rotation, road shapes and shooter road,
 * then stacks the background image behind up to three road pictures. applyToGameStage adds the
 * group to a GameStage and sends it to the back. draw resizes the background to StageHelper's
 * current stage every frame, and dispose frees the road pictures and, when owned, the background
 * texture.
 */
package com.badlogic.gdx.screens.part;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.actors.RoadPic;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.debug.func.AppendGameFunc;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.roaddraw.RDSet;
import com.badlogic.gdx.utils.roaddraw.RoadDrawU1;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏画面的背景部分 <br>
 * 其中包括了 铁轨的三种线的绘制，以及背景图，以及 {@link RDSet} 铁轨粗细颜色等
 */
public class PartGameScreenRoadBg extends Group implements Disposable {

	/** 背景图信息 */
	public TextureRegion background;
	
	/** 背景图 pic */
	public Image bgPic;
	
	/** 铁轨 pic */
	public RoadPic[] roadPics;
	
	/** 槽里的UI层 */
    public Group bgUpperG;

	final public Level level;

	/**
	 * Only read for net levels; when it is null the colour table or default pair stays in force.
	 */
	final public ChallengeData data;
	
    /** MapColors */
    static final Map<Integer, int[]> MAPCOLORS = new HashMap<Integer, int[]>();// 各种关卡背景配色
    static {
    	// Keyed by world resource id 1 to 35; each entry is the pair init copies into
    	// RDSet.roadColor and RDSet.roadBorderColor.
    	MAPCOLORS.put(1, new int[] { 1513957119, -1634961921 });
    	MAPCOLORS.put(2, new int[] { 324230399, 223236607 });
    	MAPCOLORS.put(3, new int[] { 726671359, 676403967 });
    	MAPCOLORS.put(4, new int[] { 1697391359, -1436660993 });
    	MAPCOLORS.put(5, new int[] { 2051881215, -2108081153 });
    	MAPCOLORS.put(6, new int[] { 356278271, 355815167 });
    	MAPCOLORS.put(7, new int[] { 1480661503, 1329403903 });
    	MAPCOLORS.put(8, new int[] { 1043956479, 1717413375 });
    	MAPCOLORS.put(9, new int[] { 307387391, 189024511 });
    	MAPCOLORS.put(10, new int[] { 37967103, 292583679 });
    	MAPCOLORS.put(11, new int[] { 844111103, 928653567 });
    	MAPCOLORS.put(12, new int[] { 626286335, 710169599 });
    	MAPCOLORS.put(13, new int[] { 807615743, 1330147583 });
    	MAPCOLORS.put(14, new int[] { 759836927, 1685672447 });
    	MAPCOLORS.put(15, new int[] { 876966143, 826632959 });
    	MAPCOLORS.put(16, new int[] { 861101823, 776160511 });
    	MAPCOLORS.put(17, new int[] { 963087359, 896110847 });
    	MAPCOLORS.put(18, new int[] { 36977407, 845901055 });
    	MAPCOLORS.put(19, new int[] { 1598100991, -1686093825 });
    	MAPCOLORS.put(20, new int[] { 405870079, 810490367 });
    	MAPCOLORS.put(21, new int[] { 674501375, 1482827775 });
    	MAPCOLORS.put(22, new int[] { 1277625599, -1938878721 });
    	MAPCOLORS.put(23, new int[] { 1632513791, 1817786623 });
    	MAPCOLORS.put(24, new int[] { 1782076927, 1883330047 });
    	MAPCOLORS.put(25, new int[] { 105542143, 307593215 });
    	MAPCOLORS.put(26, new int[] { 592136959, 1318481919 });
    	MAPCOLORS.put(27, new int[] { 523194623, 1298105087 });
    	MAPCOLORS.put(28, new int[] { 2136344831, -945741057 });
    	MAPCOLORS.put(29, new int[] { 1915176447, -1268417025 });
    	MAPCOLORS.put(30, new int[] { 323558911, 1704272895 });
    	MAPCOLORS.put(31, new int[] { 1664094975, -1586675713 });
    	MAPCOLORS.put(32, new int[] { 1427647999, -1588828161 });
    	MAPCOLORS.put(33, new int[] { 121791999, 75859711 });
    	MAPCOLORS.put(34, new int[] { 404113663, 1080342271 });
    	MAPCOLORS.put(35, new int[] { 844182271, 1012545791 });
    }
    

    /** 当前游戏UI层是否为圣诞风格 */
    private boolean isChristmasUI;

    /**
     * True when background's texture was created here and must be disposed by this group; init
     * sets it on both load paths.
     */
    private boolean isNeedDisposeBG;
    
    /** 资源管理器 */
    private final TextureMgr mgr;
	
	/**
	 * 构造
	 * @param level 当前关卡
	 * @param data 挑战赛数据 擂台赛 和 普通关卡 传 null即可
	 */
	public PartGameScreenRoadBg(Level level, ChallengeData data) {
		mgr = TextureMgr.getInstance();
		setTransform(false);
		setSize(CooYoGame.W, CooYoGame.H);
		
		this.level = level;
		this.data = data;
		
		init();
	}
	

	
	/**
	 * 初始化
	 */
	private void init() {
		Texture bg;
		String szBg;
		// Id priority: the world's own id, replaced by the champion world's id for champion
		// levels, then by customBgId when positive. Net levels discard all of that and use
		// getRangeWorldRESID; other levels fall back to it only when the id lies outside
		// 1..worldIdMax. For example, customBgId 40 with a maximum of 35 ends up as the range id.
		int worldRESID = LevelMgr.getWorldRESID(level.getWorld());
        if (level.isChampionLevel()) {
        	worldRESID = LevelMgr.getWorldRESID(level.championWorldRESID);// 用锦标赛自己独特的场景
        }
        
        if (level.customBgId >0) {
        	worldRESID = level.customBgId;
        }
        int maxBgId = LevelMgr.worldIdMax();
        if (level.isNetLevel()) {
        	worldRESID = LevelMgr.getRangeWorldRESID(level.getWorld());// 随机场景中的背景
			szBg = RewardBoxImages.getWorldBG(worldRESID);
        }else {
        	if( worldRESID < 1 || worldRESID > maxBgId ){
        		worldRESID = LevelMgr.getRangeWorldRESID(level.getWorld());	// 直接切换到 非自定义背景
        	}
			szBg = RewardBoxImages.getWorldBG(worldRESID);
        }
		LLU.v(":GameM", "构建游戏背景: worldRES[" + worldRESID + "] level.customBgId[" + level.customBgId + "]");
		// Created with new, so this group owns the texture, which is why isNeedDisposeBG is set.
		bg = new Texture(TextureMgr.getFileHandle(szBg));
		this.background = new TextureRegion(bg);
		isNeedDisposeBG = true;
		
		// 设置铁轨颜色
		int roadColor = 556616959;
        int roadBorderColor = 1753665791;
        if (MAPCOLORS.containsKey(worldRESID)) {
            int[] w = MAPCOLORS.get(worldRESID);
            roadColor = w[0];
            roadBorderColor = w[1];
        }
        // Net levels with challenge data take both colours from that data, overriding the table.
        if (level.isNetLevel() && null != data) {
        	roadColor = data.getColor1();
        	roadBorderColor = data.getColor2();
        }
		RDSet.roadColor   = roadColor;
		RDSet.roadBorderColor = roadBorderColor;
        // Cycles through 1..5 by level number; for example, level 12 gives 12 % 5 + 1 = 3.
        RDSet.texId       = (level.getLevelNum() % 5 + 1);	// 按关卡编号在五种贴图中循环

        // 检查是否提前配置了背景图
        TextureRegion bgRegion = AppendGameFunc.customBGSet(background);
        // A different region means the texture loaded above is disposed right away, and the
        // replacement's texture is then treated as owned and disposed later.
        if (bgRegion != background) {
        	if (isNeedDisposeBG) {
        		background.getTexture().dispose();
        	}
        	background = bgRegion;
        	isNeedDisposeBG = true;
        }
        
        // 自定义铁轨颜色配置
        AppendGameFunc.customRoadColorsSet();
        
        // 自定义铁轨角度配置
        AppendGameFunc.levelRoadRotateSet(level);
		
        // 添加背景图
        bgPic = new Image(background);
        // Fill keeps the aspect ratio and covers the whole area, cropping the overflow.
        bgPic.setScaling(Scaling.fill);
        bgPic.setSize(getWidth(), getHeight());
        
        // 判断是否是双轨
        final boolean isRail2 = level.getRail2() != null && level.getRail2().length > 0;
		// 判断是否含有发射器部分
        final boolean isShooter = level.getShootType() == 1 || level.getShootType() == 2;
        
        // 指定roadPics长度
        if (isRail2 && isShooter) {
        	roadPics = new RoadPic[3];
        }else if (isRail2 || isShooter) {
        	roadPics = new RoadPic[2];
        }else {
        	roadPics = new RoadPic[1];
        }
        
        // 加入0号铁轨
        Array<float[]> road1 = new Array<float[]>();
        RoadDrawU1.getPoints(road1, level.getRail1(), 2.0f);
        RoadPic roadPic1 = new RoadPic(road1);
        roadPic1.setPosition(0, 0);
        addActor(roadPic1);
        roadPic1.toBack();
        roadPics[0] = roadPic1;
        
        // 加入1号铁轨
        int customIndex = 1;
        if (isRail2) {
        	customIndex++;
        	Array<float[]> road2 = new Array<float[]>();
        	RoadDrawU1.getPoints(road2, level.getRail2(), 2.0f);
        	RoadPic roadPic2 = new RoadPic(road2);
        	addActor(roadPic2);
        	roadPic2.toBack();
        	roadPics[1] = roadPic2;
        	
        	// 自定义设置铁轨形状
        	RoadPic[] rps = {roadPic1, roadPic2};
        	// Only the regular rails are passed here; the shooter road gets its own hook below.
        	AppendGameFunc.customRoadPicSet(rps);
        }else {
        	// 自定义设置铁轨形状
        	RoadPic[] rps = {roadPic1};
        	AppendGameFunc.customRoadPicSet(rps);
        }
		
		// 加入2号铁轨
		if (isShooter) {
			// Points are placed 2 px apart from x = 50, at the first position's y minus half the
			// road width. With W = 720: w2 = 620, pw = 310, and x runs from 50 to 668.
			if (level.getShootType() == 1) {	// 一条横线
				Array<float[]> road3 = new Array<float[]>();
				float y = level.getPos()[0].y - RDSet.roadWidth / 2;
				float w2 = CooYoGame.W - 100, pw = w2 / 2;
				for (int i = 0; i < pw; i++) {
					road3.add(new float[]{50f + i * 2, y});
				}
				RoadPic roadPic3 = new RoadPic(road3);
				addActor(roadPic3);
				roadPic3.toBack();
				roadPics[customIndex] = roadPic3;
				
				// 自定义设置发射带状态
				AppendGameFunc.customShooterRoadSet(roadPic3);
			}else if (level.getShootType() == 2) {// 一条斜线
				Array<float[]> road3 = new Array<float[]>();
				// 设置参数
				Vector2 p1 = new Vector2(level.getPos()[0].x, level.getPos()[0].y);
				Vector2 p2 = new Vector2(level.getPos()[1].x, level.getPos()[1].y);
				// One point per 2 px of length, stepping from p1 towards p2 without reaching it.
				// For p1 (0,0) and p2 (60,80): length 100, n = 50, step (1.2, 1.6), and the last
				// point is (58.8, 78.4). If the two points coincide, n is 0 and no points are
				// added.
				int n = (int) (Vector2.len(p2.x - p1.x, p2.y - p1.y) / 2);
				float wd = p2.x - p1.x, hd = p2.y - p1.y;
				float dwd = wd / n, dhd = hd / n;
				// 填充数据
				for (int i = 0; i < n; i++) {
					road3.add(new float[]{p1.x + i * dwd, p1.y + i * dhd});
				}
				RoadPic roadPic3 = new RoadPic(road3);
				addActor(roadPic3);
				roadPic3.toBack();
				roadPics[customIndex] = roadPic3;
				
				// 自定义设置发射带状态
				AppendGameFunc.customShooterRoadSet(roadPic3);
			}
		}
        
        // 背景
        addActor(bgPic);
        // Added last and sent to the back, so it lies behind every road. Each earlier toBack puts
        // a later road behind the one before, giving back to front: background, shooter, rail 2,
        // rail 1.
        bgPic.toBack();
	}
	
	/**
	 * 添加到 gameStage 里 
	 */
	public void applyToGameStage (final GameStage gameStage) {
		gameStage.isUseDraw2 = true;
		gameStage.addActor(this);
		
		if (isChristmasUI) {
			addChristmasLights(gameStage);
		}
		
		// Sent to the back after adding, so it draws beneath every actor already on the game
		// stage.
		this.toBack();
	}
	
	/**
	 * 添加节日彩灯
	 */
	private void addChristmasLights(final GameStage gameStage) {}
	

	@Override
	public void dispose() {
		if (roadPics != null) {
			for (RoadPic r : roadPics) {
				try {
					r.dispose();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Cleared so that a repeated dispose skips the road loop.
			roadPics = null;
		}
		
        if (isNeedDisposeBG) {
        	try {
        		background.getTexture().dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
    	// Resized to the full size of the stage held in StageHelper and centred on this group each
    	// frame, so the fill-scaled image covers a stage larger than W by H.
    	bgPic.setSize(StageHelper.stage.getFullWidth(), StageHelper.stage.getFullHeight());
    	U.centerBy(bgPic, this);
    	super.draw(batch, parentAlpha);
	}
}
