/*
 * Builds and runs a leaderboard dialog. The constructor lays out the title art, the framed box,
 * column headers, a scroll pane, a loading/error label, a retry button and top/bottom jump
 * buttons. show() checks the network and calls loadData, whose asynchronous callback either fills
 * the list through initListUI or shows a failure text with the retry button. initListUI lays out
 * one 74-unit row per score, remembers the current user's row and adds a pinned "me" row built by
 * showMeInfo. On each draw, the list group calls updateMeInfoGroupPos to keep that pinned row
 * inside the visible window.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.frameanimateactor.FireActor;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.screeneffects.GoldenFlowLabel;
import com.badlogic.gdx.sysdialog.GDXDialogsSystem;
import com.badlogic.gdx.sysdialog.dialogs.GDXTextPrompt;
import com.badlogic.gdx.sysdialog.listener.TextPromptListener;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipM;

import java.util.ArrayList;

/**
 * Receives clicks from the close button made by UIC.btnClose(this) and handles two ids, "close"
 * and "edit"; other ids do nothing.
 */
public class LeadDialog extends OnceDialog implements OnClickListener {

	/**
	 * Called by dismiss after the dialog and both list groups have been cleared; set through
	 * setCloseCallBack.
	 */
	private CallBack close;
	private User user = MainGame.instance.getUser();
	/**
	 * Last score list received by loadData; it is replaced on every successful load.
	 */
	private java.util.ArrayList<Score> stars;

	private VLabel msgLb;

	private ScrollPane scrollPane;

	private GameButton retryBtn;

	/**
	 * The header labels also serve as column anchors: each row cell is placed at a label's center
	 * x minus the scroll pane's x, which converts dialogBox coordinates into listGroup
	 * coordinates.
	 */
	private VLabel label1; // 排名
	private VLabel label2; // 名字
	private VLabel label3; // 等级
	private VLabel label5; // 冠军数

	Group dialogBox;

	private Group listGroup;
	/**
	 * Flushed once after every non-empty list build.
	 */
	private Preferences tmpPrefs = MainGame.instance.getTmpPrefs();

	private GoldenFlowLabel meNameLb;

	/**
	 * Pinned row for the current user. It is re-added as the last child of listGroup, so it draws
	 * above the rows, and it is moved by updateMeInfoGroupPos.
	 */
	private Group meInfoGroup;

	/**
	 * Last listGroup y handled by updateMeInfoGroupPos; a position is recomputed only when the
	 * actual y differs from this value.
	 */
	float ly;

	/**
	 * Width of the header strip (696). Rows use it as their background width, and the list is this
	 * width plus rankDataOffX on each side: 696 + 2·15 = 726.
	 */
	float rankUIWidth;
	float rankDataOffX;
 	public LeadDialog(AbstractStage stage) {
		super();

		setName("LeadDialog");

		final Actor title = UIUtils.getImage("images/ui/mainrank/rank-ty-zhuangshidi.png");
		title.setWidth(dialogBg.getWidth());

		addActor(title);
		// Bottom-centered on the dialog background, with its width stretched to match.
		title.setPosition(super.getWidth() / 2, dialogBg.getY(), Align.bottom);

		{

			// The 820×617 box holds every leaderboard element; it is bottom-centered in the
			// dialog.
			dialogBox = U.groupUntransform();
			dialogBox.setSize(820, 617);

			addActor(dialogBox);
			dialogBox.setPosition(super.getWidth() / 2, 0, Align.bottom);

			initDialogBox();

		}

		final Actor fire = new FireActor(false);

		addActor(fire);
		// The two FireActors sit 110 units in from the title's left and right edges; they differ
		// only by their constructor flag.
		fire.setPosition(title.getX() + 110, title.getY(), Align.bottom);

		final Actor fire2 = new FireActor(true);
		addActor(fire2);
		fire2.setPosition(title.getRight() - 110, title.getY(), Align.bottom);

	}

	private void initDialogBox() {

		Actor leftDeco, rightDeco;

		{
			leftDeco = UIUtils.getImage("images/ui/c/ty-dibuzhuangshi1.png");
			dialogBox.addActor(leftDeco);
			// With scaleX -1 and the default origin, the left decoration is drawn mirrored
			// leftward from x = -45, matching the right one anchored 45 beyond the box's right
			// edge.
			leftDeco.setPosition(-45, 90);
			U.disTouch(leftDeco);
			leftDeco.setScaleX(-1);

			rightDeco = UIUtils.getImage("images/ui/c/ty-dibuzhuangshi1.png");
			dialogBox.addActor(rightDeco);
			rightDeco.setPosition(dialogBox.getWidth() + 45, 90,
					Align.bottomRight);

			U.disTouch(rightDeco);
		}

		{
			Actor backgroug = UIUtils.getImage("images/ui/mainrank/rank-zongbang-diban.png",
					dialogBox.getWidth(), dialogBox.getHeight(), 180, 180, 0, 0);

			dialogBox.addActor(backgroug);
			backgroug.setPosition(dialogBox.getWidth() / 2 - 1, 0,
					Align.bottom);
		}

		{
			// title
			final Actor titleBg = UIUtils
					.getImage("images/ui/mainrank/rank-ty-biaotidi.png");

			dialogBox.addActor(titleBg);
			titleBg.setPosition(dialogBox.getWidth() / 2,
					dialogBox.getHeight() - 50, Align.bottom);

			final Actor dialogTitle = UIC.lbBase(R.strings.ranking, 260, 38);
			dialogBox.addActor(dialogTitle);
			U.centerTo(dialogTitle, titleBg);
			// Lifts the centered title text 17 units above the center of its background.
			dialogTitle.moveBy(0, 17);
		}

		Actor closeBtn = UIC.btnClose(this);

		dialogBox.addActor(closeBtn);
		closeBtn.setPosition(dialogBox.getWidth() - 30, dialogBox.getHeight(),
				Align.center);

		final Actor rankHeader;
		{
			// title
			rankHeader = UIUtils.getImage(
					"images/ui/mainrank/rankbiaoti-di.png",696,35,6,6,6,6);

			// The header's top edge is at y = 568. The scroll pane hangs from its bottom, so
			// moving it moves the whole list.
			rankHeader.setPosition(dialogBox.getWidth() / 2, 568, Align.top);

			dialogBox.addActor(rankHeader);

			// lastx walks along the header: after each separator, its right edge becomes the base
			// for the next label and separator, e.g. the name label is centered at lastx + 150 and
			// the next separator at lastx + 300.
			float lastx = rankHeader.getX();
			float y = rankHeader.getY(Align.center);
			rankUIWidth = rankHeader.getWidth() ;

			{
				label1 = UIC.lbBase(R.strings.rank, 80, 20);
				dialogBox.addActor(label1);
				label1.setPosition(lastx + 50, y, Align.center);
			}

			{
				Actor img = UIUtils
						.getImage("images/ui/mainrank/rankbiaoti-xian.png");

				img.setPosition(rankHeader.getX() + 100, y,
						Align.center);

				dialogBox.addActor(img);
				lastx = img.getRight();
			}

			{
				label2 = UIC.lbBase(R.strings.name, 230, 20);
				dialogBox.addActor(label2);
				label2.setPosition(lastx + 150, y,
						Align.center);
			}

			{
				Actor img = UIUtils
						.getImage("images/ui/mainrank/rankbiaoti-xian.png");

				img.setPosition(lastx + 300, y,
						Align.center);
				dialogBox.addActor(img);
				lastx = img.getRight();
			}

			{
				label3 = UIC.lbBase(R.strings.level, 90, 20);
				dialogBox.addActor(label3);
				label3.setPosition(lastx + 70, y,
						Align.center);
			}

			{
				final Actor img = UIUtils
						.getImage("images/ui/mainrank/rankbiaoti-xian.png");

				img.setPosition(lastx + 140, y,
						Align.center);
				dialogBox.addActor(img);
				lastx = img.getRight();
			}

			{
				label5 = UIC.lbBase(R.strings.championCount,120,20);

				dialogBox.addActor(label5);
				// Centers the champion-count label in the space left between the last separator
				// and the header's right edge.
				label5.setPosition(lastx+(rankHeader.getRight()-lastx)/2, y,
						Align.center);
			}
		}

		{

			// Overriding draw keeps the pinned row's position updated before the children are
			// drawn, using the scroll offset current at draw time.
			listGroup = new Group(){
				@Override
				public void draw(Batch batch, float parentAlpha) {

					updateMeInfoGroupPos();

					super.draw(batch, parentAlpha);
				}
			};
			rankDataOffX = 15;
			listGroup.setWidth(rankUIWidth + rankDataOffX*2);
			scrollPane = new ScrollPane(listGroup);
			// The viewport is 425 tall and its top sits 2 units below the header.
			scrollPane.setSize(listGroup.getWidth(), 425);

			scrollPane.setPosition(dialogBox.getWidth() / 2,
					rankHeader.getY(Align.bottom)-2, Align.top);

			dialogBox.addActor(scrollPane);

			meInfoGroup = new Group();
			// 70 tall, 4 less than the 74-unit row pitch, so the pinned row fits over a row slot.
			meInfoGroup.setSize(listGroup.getWidth(), 70);

			// 没有数据
			{
				// Centered over the scroll pane. show and loadData reuse it for the loading,
				// no-data, no-network and failure texts.
				msgLb = LBUtils.getBoldVLabel(R.strings.loading + "...", Align.center,1);

				msgLb.setPosition(scrollPane.getX(Align.center),
						scrollPane.getY(Align.center), Align.center);

				dialogBox.addActor(msgLb);
				msgLb.setVisible(false);
			}

			{
				retryBtn = new GameButton("images/ui/setting/jz-anniu-lanse.png", "", null, 170, 50,
						12, 12, 12, 12);

				dialogBox.addActor(retryBtn);
				retryBtn.setVisible(false);
				// Placed 10 units under the message label; it becomes visible only when loadData's
				// callback gets a null result.
				retryBtn.setPosition(
						scrollPane.getX(Align.center),
						msgLb.getY() - 10, Align.top);

				final VLabel label = LBUtils.getBoldVLabel(R.strings.reload,Align.center, 0.5f,
						Color.WHITE);
				retryBtn.addActor(label);
				label.setTouchable(Touchable.disabled);
				label.setPosition(retryBtn.getWidth()/2, retryBtn.getHeight()/2,Align.center);
				retryBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(IClickable actor) {

						loadData();

					}
				});
			}

			/************上下箭头 *****************/
			{
				// The jump buttons are centered 20 units above the scroll pane's top and 20 units
				// below its bottom.
				float dy = 20;
				qbtnTop = U.groupUntransform();

				UU.groupAddSize(qbtnTop,
						"images/ui/mainrank/rank-tup-di.png");

				final Actor toplb = UIC.lbBase(R.strings.top, qbtnTop.getWidth(), qbtnTop.getHeight()-16);
				qbtnTop.addActor(toplb);
				U.centerBy(toplb, qbtnTop);

				dialogBox.addActor(qbtnTop);
				qbtnTop.setPosition(dialogBox.getWidth() / 2, scrollPane.getTop() + dy, Align.center);


				
				qbtnTop.addListener(new BtnClickGray() {
					@Override
					public void clicked(Actor actor) {
						// updateVisualScroll makes the jump immediate instead of letting
						// ScrollPane animate toward the new position.
						scrollPane.setScrollPercentY(0);
						scrollPane.updateVisualScroll();
					};
				});

			}
			{
				qbtnBottom = U.groupUntransform();
				float dy = 20;

				UU.groupAddSize(qbtnBottom,
						"images/ui/mainrank/rank-tup-di.png");

				final Actor bottomLb = UIC.lbBase(R.strings.bottom, qbtnBottom.getWidth(), qbtnBottom.getHeight()-16);

				qbtnBottom.addActor(bottomLb);
				U.centerBy(bottomLb, qbtnBottom);

				dialogBox.addActor(qbtnBottom);
				qbtnBottom.setPosition(dialogBox.getWidth() / 2,
						scrollPane.getY() - dy, Align.center);

				qbtnBottom.addListener(new BtnClickGray() {
					@Override
					public void clicked(Actor actor) {
						scrollPane.setScrollPercentY(1);
						scrollPane.updateVisualScroll();
					};
				});

			}
			
			qbtnTop.setVisible(false);
			qbtnBottom.setVisible(false);
			
			// qbtnShowDt is a countdown restarted by touches on the scroll pane. Above 0.4 both
			// buttons are shown fully opaque; between 0 and 0.4 their alpha is qbtnShowDt / 0.4
			// (0.2 gives 0.5); at 0 or below both are hidden. Returning false keeps the action
			// attached indefinitely.
			qbtnTop.addAction(new Action() {
				
				
				@Override
				public boolean act(float delta) {
					
					qbtnShowDt -= delta;
					
					
					if (qbtnShowDt < 0.4f) {
						if (qbtnShowDt <= 0) {
							qbtnTop.setVisible(false);
							qbtnBottom.setVisible(false);
						}else{
							Color color;
							color = qbtnTop.getColor();
							color.a = qbtnShowDt / 0.4f;
							qbtnBottom.getColor().a = qbtnTop.getColor().a;
						}
					}else{
						if (!qbtnTop.isVisible()) {
							qbtnTop.setVisible(true);
						}
						if (!qbtnBottom.isVisible()) {
							qbtnBottom.setVisible(true);
						}
						if (qbtnTop.getColor().a < 1) {
							qbtnTop.getColor().a = 1;
							qbtnBottom.getColor().a = qbtnTop.getColor().a;
						}
					}
					
					
					// These checks run after the fade logic and override it. Top hides while
					// scrollY is under half the viewport (under 212.5 for 425). Bottom hides once
					// scrollY passes the content height minus 1.5 viewports; for 7400 content that
					// is 6762.5.
					if (scrollPane.getScrollY() < scrollPane.getHeight() / 2) {
						qbtnTop.setVisible(false);
					}
					if (scrollPane.getScrollY() > scrollPane.getActor()
							.getHeight()
							- scrollPane.getHeight() * 1.5f) {
						qbtnBottom.setVisible(false);
					}

					
					
					return false;
				}
			});

			// As a capture listener it sees every touch-down inside the pane and restarts the
			// 2-second show time. Returning false leaves the touch to the pane's own scrolling.
			scrollPane.addCaptureListener(new InputListener() {
				
				@Override
				public boolean touchDown(InputEvent event,
						float x, float y, int pointer, int button) {
					qbtnShowDt = qbtnShowDtValue;
					return false;
				}
				
			});

		}




	}

	Group qbtnTop, qbtnBottom;
	/*** 上下箭头 隐藏时间 */
	float qbtnShowDtValue = 2, qbtnShowDt = 0;
	Image meBox;

	private void initListUI(ArrayList<Score> stars) {

		// Scrolls back to the top before rebuilding, so a reload starts at rank 1.
		scrollPane.setScrollY(0);
		scrollPane.updateVisualScroll();

		listGroup.clear();
		listGroup.setHeight(0);
		meBox = null;

		if (stars == null || stars.size() == 0) {

			msgLb.setVisible(true);
			msgLb.setText(R.strings.nodata);

			meInfoGroup.clear();

		} else {
			// Each row takes 74 units and the content is never shorter than the viewport: 3 rows
			// give 222, which is raised to 425.
			listGroup.setHeight(stars.size() * 74);
			if (listGroup.getHeight() < scrollPane.getHeight()) {
				listGroup.setHeight(scrollPane.getHeight());
			}
			for (int i = 0; i < stars.size(); i++) {
				// 头像
				final Score star = stars.get(i);
				// Center y of row i measured down from the top; with height 740, row 0 is at 703
				// and row 1 at 629.
				float dy = (listGroup.getHeight() - (74 / 2f + 74 * i));

				{
					Actor conView = UIC.rankBox(rankUIWidth);
					
					conView.setPosition(listGroup.getWidth() / 2,
							dy, Align.center);

					listGroup.addActor(conView);

					// The user's own row gets only the rankBoxMe background and no cells.
					// meInfoGroup is drawn over it, and meBox records its place for
					// updateMeInfoGroupPos.
					if (star.getUuId()
							.equals(user.getUuId())) {
						
						conView.remove();
						
						Image meconView = UIC.rankBoxMe(rankUIWidth);
						meconView.setPosition(listGroup.getWidth() / 2,
								dy, Align.center);
						listGroup.addActor(meconView);

						meBox = meconView;
					} else {

						// Indices 0–2 get the pictures for ranks 1–3; later rows show the number i
						// + 1.
						if (i < 3) {
							Image cap = UIUtils.getImage(RewardBoxImages.getLeaderNumberPic(i + 1));
							cap.setPosition(label1.getX(Align.center)
									- scrollPane.getX(), dy, Align.center);
							listGroup.addActor(cap);
						} else {

							VLabel lb = UIC.lbRank(i + 1);
							lb.setPosition(label1.getX(Align.center)
									- scrollPane.getX(), dy, Align.center);
							listGroup.addActor(lb);
						}
						// init head url

						final Actor headImage = new UserPictureImage(star.getFacebookId(), star.getHeadPic(),
								star.isBPassVip(), star.isVip());

						headImage.setSize(45, 45);
						headImage.setPosition(150, dy,Align.left);
						listGroup.addActor(headImage);

						final GoldenFlowLabel namelb = UIC.lbNameBase(star.getNickName(),26);

						namelb.setWidth(200);
						namelb.setPosition(
								headImage.getRight()
										+ 15,
								dy,Align.left);
						
						listGroup.addActor(namelb);
						
						// In this branch the uuid already differs, so the name is replaced only
						// when the Facebook ids match and are non-empty. It becomes the user's
						// show name passed through StringUtil.subString with 15, plus the "me"
						// suffix.
						if (star.getUuId()
								.equals(user.getUuId()) || 
								(star.getFacebookId().equals(user.getFbId())&&star.getFacebookId().length()>0)) {
							namelb.setText(StringUtil.subString(user.getShowName(),15)
									+ "("+R.strings.me+")");
						}
						
						if (star.isBPassVip()) {
							namelb.applyGoldenStyle();
						}

						VLabel lvlabel = UIC.lbBase("" + star.getRankValue(),22);
						lvlabel.setPosition(label3.getX(Align.center)
								- scrollPane.getX(), dy, Align.center);

						listGroup.addActor(lvlabel);

						Image rankshu1 = UIUtils
								.getImage("images/ui/mainrank/ty-rank-shujudi1-cao.png");
						listGroup.addActor(rankshu1);

						rankshu1.setPosition(
								label5.getX(Align.center) - scrollPane.getX(),
								dy, Align.center);

						Image chaImg = UIUtils
								.getImage("images/ui/actives/champion/gunjun-icon.png");

						chaImg.setSize(45, 45);
						chaImg.setScaling(Scaling.fit);
						// The champion icon is centered on the left edge of the cell background,
						// and the count label starts 10 units to its right.
						chaImg.setPosition(rankshu1.getX(), dy, Align.center);

						VLabel scorelb = UIC.lbBase(
								"" + star.getChampions(),22);
						scorelb.setWidth(65);
						scorelb.setPosition(chaImg.getRight() + 10, dy,
								Align.left);
						scorelb.setAlignment(Align.left);
						listGroup.addActor(scorelb);

						// Added after the count label, so the icon draws above it.
						listGroup.addActor(chaImg);
					}

				}

			}

			// 不在列表中
			if (meBox == null) {
				listGroup.setHeight(listGroup.getHeight() + 74);
				for (Actor a : listGroup.getChildren()) {
					a.moveBy(0, 74);
				}
			}
			showMeInfo();
			scrollPane.invalidate();
			msgLb.setVisible(false);

			tmpPrefs.flush();

			// Added last so it draws above all rows; x 0 aligns it with the list's left edge.
			listGroup.addActor(meInfoGroup);
			meInfoGroup.setX(0);
			// Sets ly one below the current y, so the next draw sees a change and places the
			// pinned row.
			ly = listGroup.getY()-1 ;
		}

	}

	/*** 加载数据 */
	private void loadData() {

		retryBtn.setVisible(false);
		msgLb.setVisible(true);
		msgLb.setText(R.strings.loading + "...");
		msgLb.setSize(msgLb.getPrefWidth(), msgLb.getPrefHeight());
		msgLb.setPosition(scrollPane.getX(Align.center),
				scrollPane.getY(Align.center), Align.center);

		// Requests 1000 entries. A null result counts as failure. On success, user.rank1 is stored
		// before initListUI because showMeInfo reads it.
		NetsUtil.getStars(1000, new CallBackObj<ScoreResult>() {

			@Override
			public void call(ScoreResult obj) {
				if (obj != null) {
					user.rank1 = obj.getRank();
					stars = obj.getScores();

					initListUI(stars);

				} else {
					msgLb.setText(R.strings.loadFaild);
					msgLb.setSize(msgLb.getPrefWidth(), msgLb.getPrefHeight());
					msgLb.setPosition(scrollPane.getX(Align.center),
							scrollPane.getY(Align.center), Align.center);
					retryBtn.setVisible(true);
				}

			}
		});
	}

	/** 底部列表中我的排名 */
	private void showMeInfo() {

		meInfoGroup.clear();

		final Image conViewMe = UIC.rankBoxMe(rankUIWidth);

		meInfoGroup.addActor(conViewMe);

		U.centerBy(conViewMe, meInfoGroup);

		// Ranks 1–3 show a picture. Zero or negative ranks show ">10000"; any other value shows
		// its number.
		int rank = user.rank1;

		// Built from local user data instead of the server row, so the pinned row reflects the
		// current name and champion count.
		Score star = new Score(user.getUuId(),user.getFbId(),user.getHeadPic(),user.getShowName(),
				user.passLevels, user.stars, user.scores,
				0, ChampionLevelMgr.getCurrentChampionCount(), VipM.isVIP(),
				BattlePassM.isVip());

		if (rank <= 3 && rank > 0) {
			Image cap = UIUtils.getImage(RewardBoxImages.getLeaderNumberPic(rank));

			cap.setPosition(label1.getX(Align.center) - scrollPane.getX(),
					meInfoGroup.getHeight() / 2, Align.center);
			meInfoGroup.addActor(cap);
		} else {

			VLabel lb = UIC.lbRank(rank);
			if (rank <= 0) {
				lb.setText(">10000");
			}

			lb.setPosition(label1.getX(Align.center) - scrollPane.getX(),
					meInfoGroup.getHeight() / 2, Align.center);
			meInfoGroup.addActor(lb);
		}
		// init head url

		final Actor headImage = new UserPictureImage(star.getFacebookId(), star.getHeadPic(),star.isBPassVip(), star.isVip());
		headImage.setSize(45, 45);

		headImage.setPosition(150, meInfoGroup.getHeight() / 2,Align.left);

		meInfoGroup.addActor(headImage);

		meNameLb = UIC.lbNameBase(MainGame.instance.getUser().getShowName(),26);

		meNameLb.setWidth(200);
		meNameLb.setPosition(
				headImage.getRight()
						+10,
				meInfoGroup.getHeight() / 2,
				Align.left);

		meInfoGroup.addActor(meNameLb);

		if (star.isBPassVip()) {
			meNameLb.applyGoldenStyle();
		}

		VLabel lvlabel = UIC.lbBase("" + star.getRankValue(),22);
		lvlabel.setPosition(label3.getX(Align.center) - scrollPane.getX(),
				meInfoGroup.getHeight() / 2, Align.center);
		meInfoGroup.addActor(lvlabel);

		Image rankshu1 = UIUtils
				.getImage("images/ui/mainrank/ty-rank-shujudi2-cao.png");

		meInfoGroup.addActor(rankshu1);
		rankshu1.setPosition(label5.getX(Align.center) - scrollPane.getX(),
				meInfoGroup.getHeight() / 2, Align.center);

		Image chaImg = UIUtils
				.getImage("images/ui/actives/champion/gunjun-icon.png");

		chaImg.setSize(45, 45);
		chaImg.setScaling(Scaling.fit);
		chaImg.setPosition(rankshu1.getX(), meInfoGroup.getHeight() / 2,
				Align.center);

		VLabel scorelb = UIC.lbBase("" + star.getChampions(),22);
		scorelb.setWidth(65);
		// Here the count label starts 5 units right of the icon, against 10 in the list rows.
		scorelb.setPosition(chaImg.getRight() + 5, meInfoGroup.getHeight() / 2,
				Align.left);
		scorelb.setAlignment(Align.left);
		meInfoGroup.addActor(scorelb);

		meInfoGroup.addActor(chaImg);

	}

	/**
	 * Treats -listGroup.y as the bottom of the visible window in list coordinates. If meBox is
	 * below the window, the pinned row sticks to the bottom; if meBox's top is above the window,
	 * it sticks to the top; otherwise it sits on meBox. With a 425 viewport at ay 0 and meBox at
	 * 500, it goes to 425 - 70 + 2 = 357. Without meBox it always sticks to the bottom.
	 */
	private void updateMeInfoGroupPos() {
		if (ly != listGroup.getY()) {
			ly = listGroup.getY();
			float ay = -ly;
			float top = ay + scrollPane.getHeight();

			if (meBox != null) {

				if (meBox.getY() < ay) {
					meInfoGroup.setY(ay - 2);
				} else {
					if (meBox.getTop() > top) {
						meInfoGroup.setY(top - meInfoGroup.getHeight() + 2);
					} else {
						meInfoGroup.setY(meBox.getY());
					}
				}
			} else {
				meInfoGroup.setY( ay - 2);

			}
		}

	}

	@Override
	public void dismiss() {
		// The list groups are emptied after the base dismiss and before the close callback runs.
		super.dismiss();
		if (listGroup != null) {
			listGroup.clear();
		}
		if (meInfoGroup != null) {
			meInfoGroup.clear();
		}
		if (close != null) {
			close.call();
		}
	}

	@Override
	public void onClick(IClickable actor) {
		if ("close".equals(actor.getId())) {
			dismiss();

		}
		// Opens a text prompt prefilled with the nickname. A null or empty text changes nothing.
		// Otherwise the name is stored, the pinned label is refreshed if it exists, and both the
		// score and the challenge score are reported again.
		if ("edit".equals(actor.getId())) {

			final GDXTextPrompt prompt = GDXDialogsSystem.getDialogManager()
					.newGDXTextPrompt();
			prompt.setTitle(R.strings.editname);
			prompt.setMessage(R.strings.inputyounewname + ":");
			prompt.setCancelButtonLabel(R.strings.cancel);
			prompt.setConfirmButtonLabel(R.strings.oKay);
			prompt.setValue(MainGame.instance.getUser().getNickName());
			prompt.setTextPromptListener(new TextPromptListener() {
				public void cancel() {
					prompt.dismiss();
				}

				public void confirm(String text) {

					if (text != null && text.length() != 0) {
						MainGame.instance.getUser().setOwnName(text);
						if (meNameLb != null) {
							meNameLb.setText(MainGame.instance.getUser()
									.getShowName());
						}

						com.badlogic.gdx.net.NetsUtil.reportScore();
						/** 挑战数据也上排行榜 */
						ChallengeMgr.getInstance().reportChallScore();
					}

				}
			});
			prompt.build();
			prompt.show();

		}
	}

	public void setCloseCallBack(CallBack call) {
		close = call;
	}

	@Override
	public void show() {
		super.show();

		// 联网获取数据
		if (!MainGame.instance.isNetworkAvailable()) {
			msgLb.setVisible(true);
			msgLb.setText(R.strings.nonetwork);
		} else {
			msgLb.setVisible(false);
			retryBtn.setVisible(false);
			loadData();
		}
	}

	
}
