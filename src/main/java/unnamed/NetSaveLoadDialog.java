/*
 * Builds a modal window that compares a cloud save slot with the local save slot, and starts
 * loading the cloud side. open() lays out the background, the two slot panels, a hint and two
 * buttons, adds the window to the stage group, and shows it. show() fills the local slot from the
 * player data and sends a "getuser.jsp" request. While that request runs, a dimmed mask and a
 * spinning image cover the cloud slot. The reply goes to a LoginResultListener that holds this
 * window, so it can reach the public fields.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.UserResult;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class NetSaveLoadDialog extends XWindow {

   public ImageActor slot1Panel;
   public ImageActor slot2Panel;
   public ImageActor cloudButton;
   public Label reloadLabel;
   public Label challengeScoreLabel1;
   public Label challengeLevelLabel1;
   public Label challengeLevelLabel2;
   public Label achievementsLabel2;
   public ImageActor loadingMask;
   public ImageActor loadingSpinner;
   public Label loadFailedLabel;
   /**
    * Reset to null each time fetchUser sends a request, so a result from an earlier fetch is not
    * kept across a reload.
    */
   public UserResult userResult;

   /**
    * When hideOnce is true, a NetSaveLoadShownListener with DialogEventType.HideOnce is
    * registered, but only after the window has been added to the stage and shown.
    */
   public static void open(boolean hideOnce) {
      NetSaveLoadDialog dialog = new NetSaveLoadDialog();
      dialog.setName("NetSaveLoadDialog");
      BaseActor background = ImageFactory.createNinePatch("images/ui/setting/shezhi-xin-di.png", 644.0f, 478.0f, 15, 15, 40, 15);
      dialog.addActor(background);
      ActorUtils.centerIn(background, dialog);
      BaseActor titleBar = ImageFactory.createNinePatch("images/ui/setting/jz-biaoti-di.png", 644.0f, 56.0f, 15, 15, 15, 15);
      dialog.addActor(titleBar);
      // Align 10 is top plus left (2|8), so the title bar's top-left corner sits on the
      // background's top-left corner.
      titleBar.setPosition(background.getX(), background.getY(2), 10);
      Label title = FontLabels.createWinFontLabel(R.strings.loadSaveFromNet, 1, 0.5f);
      dialog.addActor(title);
      ActorUtils.centerOn(title, titleBar);
      dialog.slot1Panel = ImageFactory.createNinePatch("images/ui/setting/jz-shuju-di.png", 262.0f, 248.0f, 12, 12, 12, 12);
      dialog.addActor(dialog.slot1Panel);
      dialog.slot1Panel.setPosition(background.getX() + 50.0f, background.getY() + 150.0f);
      dialog.slot2Panel = ImageFactory.createNinePatch("images/ui/setting/jz-shuju-di.png", 262.0f, 248.0f, 12, 12, 12, 12);
      dialog.addActor(dialog.slot2Panel);
      // Align 20 is bottom plus right, so slot 2's right edge is 50 in from the background's right
      // edge, mirroring slot 1. With background x = X, slot 1 spans X+50..X+312 and slot 2 spans
      // X+332..X+594, leaving a 20-pixel gap.
      dialog.slot2Panel.setPosition(background.getX(16) - 50.0f, dialog.slot1Panel.getY(), 20);
      BaseActor hintPanel = ImageFactory.createNinePatch("images/ui/setting/jz-shuju-di.png", 552.0f, 60.0f, 12, 12, 12, 12);
      dialog.addActor(hintPanel);
      // Centred horizontally on the background (align 1 for x, align 4 for bottom), with its
      // bottom 80 above the background's bottom.
      hintPanel.setPosition(background.getX(1), background.getY() + 80.0f, 4);
      Label hint = FontLabels.createOutlineLabel(R.strings.loadSaveHint, 1, 0.4f);
      hint.setSize(hintPanel.getWidth() - 20.0f, hintPanel.getHeight() - 20.0f);
      hint.setWrap(true);
      dialog.addActor(hint);
      ActorUtils.centerOn(hint, hintPanel);
      dialog.cloudButton = ImageFactory.createNinePatch("images/ui/setting/jz-anniu-lanse.png", 170.0f, 50.0f, 12, 12, 12, 12);
      dialog.addActor(dialog.cloudButton);
      dialog.cloudButton.setPosition(dialog.slot1Panel.getX(1), background.getY() + 15.0f, 4);
      BaseActor cancelButton = ImageFactory.createNinePatch("images/ui/setting/jz-anniu-huangse.png", 170.0f, 50.0f, 12, 12, 12, 12);
      dialog.addActor(cancelButton);
      cancelButton.setPosition(dialog.slot2Panel.getX(1), dialog.cloudButton.getY(), 4);
      // Action code 0 is bound to the cancel button here; the cloud button gets code 1 only in
      // bindUserData.
      cancelButton.addListener(new ListenerAdapter(new NetSaveLoadAction(dialog, 0)));
      BaseActor cancelLabel = FontLabels.createColoredLabel(0.5f, 1, Color.WHITE, R.strings.cancel);
      dialog.addActor(cancelLabel);
      ActorUtils.centerOn(cancelLabel, cancelButton);
      // A label drawn over a button must not take touches, otherwise taps on the text would not
      // reach the button beneath.
      cancelLabel.setTouchable(Touchable.disabled);
      dialog.reloadLabel = FontLabels.createColoredLabel(0.5f, 1, Color.WHITE, R.strings.reload);
      dialog.addActor(dialog.reloadLabel);
      ActorUtils.centerOn(dialog.reloadLabel, dialog.cloudButton);
      dialog.reloadLabel.setTouchable(Touchable.disabled);
      BaseActor cloudTitle = FontLabels.createColoredLabel(0.5f, 1, Color.WHITE, R.strings.cloud);
      dialog.addActor(cloudTitle);
      cloudTitle.setPosition(dialog.slot1Panel.getX(1), dialog.slot1Panel.getY(2) - 35.0f, 1);
      // Each slot has two rows. The star and the level title are right-aligned at slot x + 110,
      // and the value labels are left-aligned 10 further right. Values sit at slot y + 100 (star
      // row) and y + 140 (title row).
      float iconX = dialog.slot1Panel.getX() + 115.0f - 5.0f;
      float iconY = dialog.slot1Panel.getY() + 40.0f + 60.0f;
      ImageActor cloudStar = ImageFactory.createImage("images/ui/c/star11.png");
      dialog.addActor(cloudStar);
      cloudStar.setSize(30.0f, 30.0f);
      cloudStar.setCurve(Curves.EASE);
      cloudStar.setPosition(iconX, iconY, 16);
      BaseActor cloudLevelTitle = FontLabels.createWinFontLabel(R.strings.level, 16, 0.4f);
      dialog.addActor(cloudLevelTitle);
      cloudLevelTitle.setPosition(iconX, iconY + 40.0f, 16);
      float valueX = iconX + 10.0f;
      float valueY = dialog.slot1Panel.getY() + 40.0f + 60.0f;
      // Cloud values start as the placeholder "--"; nothing in this class writes to them.
      dialog.challengeScoreLabel1 = FontLabels.createOutlineLabel("--", 8, 0.4f);
      dialog.challengeLevelLabel1 = FontLabels.createOutlineLabel("--", 8, 0.4f);
      dialog.addActor(dialog.challengeLevelLabel1);
      dialog.challengeLevelLabel1.setPosition(valueX, valueY, 8);
      valueY += 40.0f;
      dialog.addActor(dialog.challengeScoreLabel1);
      dialog.challengeScoreLabel1.setPosition(valueX, valueY, 8);
      // Dimmed overlay, spinner and failure text shown over the cloud slot while loading
      dialog.loadingMask = new ImageActor(dialog.slot1Panel.region, 0);
      dialog.loadingMask.setSize(dialog.slot1Panel.getWidth(), dialog.slot1Panel.getHeight());
      dialog.loadingMask.getColor().a = 0.7f;
      dialog.addActor(dialog.loadingMask);
      dialog.loadingMask.setPosition(dialog.slot1Panel.getX(), dialog.slot1Panel.getY());
      dialog.loadingSpinner = ImageFactory.createImage("images/ui/c/fuhuotime.png");
      dialog.addActor(dialog.loadingSpinner);
      ActorUtils.centerOn(dialog.loadingSpinner, dialog.slot1Panel);
      // Spins one full turn every 0.5 seconds for as long as the actor exists.
      dialog.loadingSpinner.addAction(Actions.forever(Actions.rotateBy(360.0f, 0.5f)));
      dialog.loadFailedLabel = UiHelper.createCenteredLabel(30.0f, R.strings.loadFaild);
      dialog.addActor(dialog.loadFailedLabel);
      ActorUtils.centerOn(dialog.loadFailedLabel, dialog.slot1Panel);
      // All three loading actors start hidden; fetchUser reveals the mask and spinner.
      dialog.loadingMask.setVisible(false);
      dialog.loadingSpinner.setVisible(false);
      dialog.loadFailedLabel.setVisible(false);
      BaseActor localTitle = FontLabels.createColoredLabel(0.5f, 1, Color.WHITE, R.strings.local);
      dialog.addActor(localTitle);
      localTitle.setPosition(dialog.slot2Panel.getX(1), dialog.slot2Panel.getY(2) - 35.0f, 1);
      iconX = dialog.slot2Panel.getX() + 115.0f - 5.0f;
      iconY = dialog.slot2Panel.getY() + 40.0f + 60.0f;
      ImageActor localStar = ImageFactory.createImage("images/ui/c/star11.png");
      dialog.addActor(localStar);
      localStar.setSize(30.0f, 30.0f);
      localStar.setCurve(Curves.EASE);
      localStar.setPosition(iconX, iconY, 16);
      BaseActor localLevelTitle = FontLabels.createWinFontLabel(R.strings.level, 16, 0.4f);
      dialog.addActor(localLevelTitle);
      localLevelTitle.setPosition(iconX, iconY + 40.0f, 16);
      valueX = iconX + 10.0f;
      valueY = dialog.slot2Panel.getY() + 40.0f + 60.0f;
      // On the local side, challengeLevelLabel2 sits on the title row and achievementsLabel2 on
      // the star row; bindUserData fills them with score and gold.
      dialog.challengeLevelLabel2 = FontLabels.createOutlineLabel("--", 8, 0.4f);
      dialog.achievementsLabel2 = FontLabels.createOutlineLabel("--", 8, 0.4f);
      dialog.addActor(dialog.achievementsLabel2);
      dialog.achievementsLabel2.setPosition(valueX, valueY, 8);
      valueY += 40.0f;
      dialog.addActor(dialog.challengeLevelLabel2);
      dialog.challengeLevelLabel2.setPosition(valueX, valueY, 8);
      // The window must be on the stage group before show() runs, because show() immediately binds
      // data and starts the network request.
      DataLoadCompleteEvent.stageGroup.addActor(dialog);
      dialog.show();
      if (hideOnce) {
         dialog.addDialogCall(new NetSaveLoadShownListener(DialogEventType.HideOnce));
      }

   }

   /**
    * Refreshes LevelManager before reading the player data. It also attaches the cloud button's
    * listener, so that button only reacts once the window has been shown. Each call adds one more
    * listener.
    */
   public final void bindUserData() {
      LevelManager.getInstance();
      LevelManager.refresh();
      PlayerData playerData = App.instance.getPlayerData();
      this.challengeLevelLabel2.setValue(playerData.score);
      this.achievementsLabel2.setValue(playerData.gold);
      this.cloudButton.addListener(new ListenerAdapter(new NetSaveLoadAction(this, 1)));
   }

   /**
    * Covers the cloud slot and hides the cloud button and its label while the request is pending.
    * The query sends the player's uuid as "uuId" and the avatar field as "facebookId".
    * NetResultHandler2 passes the outcome to the LoginResultListener bound to this window.
    */
   public final void fetchUser() {
      this.loadingMask.setVisible(true);
      this.loadingSpinner.setVisible(true);
      this.cloudButton.setVisible(false);
      this.reloadLabel.setVisible(false);
      this.userResult = null;
      LoginResultListener listener = new LoginResultListener(this);
      QueryBuilder query;
      (query = new QueryBuilder()).setPath("getuser.jsp");
      query.addParam("uuId", App.instance.getPlayerData().getUuid());
      query.addParam("facebookId", App.instance.getPlayerData().avatar);
      ArrayUtil.request(query, new NetResultHandler2(listener));
   }

   /**
    * Order matters: the base show runs first, then the local slot is filled, then the cloud fetch
    * starts.
    */
   @Override
   public final void show() {
      super.show();
      this.bindUserData();
      this.fetchUser();
   }

}
