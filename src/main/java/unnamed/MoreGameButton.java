/*
 * Menu button that opens a sideways-scrolling list of other games. createIcon builds the icon, and
 * updateShowHide copies the visible field onto the actor. btnClicked builds the whole dialog on
 * each click. It reads each MoreGameConfig entry as title, image file and link, loads that image
 * as a new texture, and lays the items out in two staggered rows inside a scroll pane. It then
 * adds the dialog to the stage and shows it.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardIcon;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.google.gson.Gson;

/**
 * 更多游戏按钮，动态加载图片和链接
 */
public final class MoreGameButton extends ShowHideHost {
    /**
     * Set from outside and applied only when updateShowHide runs.
     */
    public boolean visible;

    /**
     * 按钮图标
     */
    @Override
    public final Actor createIcon() {
        setName("MoreGame");
        Actor image = ImageFactory.createImage("moregame/more-zuma1.png");
        ActorGroup group = ActorUtils.createGroup();
        UiUtils.addAndFit(group, image);
        image.moveBy(0, -11);
        return group;
    }

    @Override
    public final RewardIcon showWinDataAddType() {
        return null;
    }

    /**
     * 是否可见
     */
    @Override
    public final void updateShowHide() {
        setVisible(visible);
    }

    /**
     * 按钮显示的文字
     */
    @Override
    public final String getBtnName() {
        return R.strings.moreGame;
    }

    /**
     * 点击按钮回调方法
     */
    @Override
    public final void btnClicked() {
        getName();
        DebugUtil.logClick();

        MoreGameDialog dialog = new MoreGameDialog();
        Container container = new Container(R.strings.moreGame, 670, 450);
        dialog.addActor(container);
        ActorUtils.attachTo(container, dialog);
        dialog.setName("DialogMoreGame");
        container.bindDialog(dialog);

        ActorGroup middle = ActorUtils.createGroup();
        Actor image = RewardBoxImages.createFrame(630, 400);
        UiUtils.addAndFit(middle, image);
        container.addActor(middle);
        middle.setPosition(container.getWidth() / 2, container.getHeight() - 40, Align.top);
        // Keeps the container's front layer above the middle group just added.
        container.frontLayer.toFront();

        // 游戏列表进行裁剪
        dialog.contentGroup = ActorUtils.createGroup();
        dialog.scrollPane = new ScrollPane(dialog.contentGroup);
        middle.addActor(dialog.scrollPane);
        dialog.scrollPane.setSize(middle.getWidth(), middle.getHeight());
        // Only horizontal scrolling is allowed, and overscroll is off on both axes.
        dialog.scrollPane.setScrollingDisabled(false, true);
        dialog.scrollPane.setOverscroll(false, false);

        // 添加游戏列表内容
        dialog.items = new ActorList();
        String[] infos;
        MoreGameConfig config = MoreGameConfig.getInstance();
        int i = 0;
        for (ActorIterator iter = config.entries.iterator(); iter.hasNext();) {
            // Each entry must be a String array of at least three items: title, file name under
            // moregame/, and link.
            infos = (String[]) iter.next();
            String title = infos[0];
            String fileName = infos[1];
            String gameUrl = infos[2];
            MoreGameItem item = new MoreGameItem();
            item.setSize(140, 180);
            item.url = gameUrl;
            FileHandle file = TextureManager.resolveFile("moregame/" + fileName);
            // A new texture is made for each item on every click and kept on the item as
            // iconTexture.
            item.iconTexture = new Texture(file);
            Image icon = new Image(item.iconTexture);

            Gson gson = UiUtils.gson;
            // Scales by 130 / width, so a 260-wide icon is halved to fit the 140-wide item.
            UiUtils.scaleSize(icon, 130 / icon.getWidth());

            item.addActor(icon);
            icon.setPosition(item.getWidth() / 2, item.getHeight(), Align.top);
            Label description = UiHelper.createCenteredLabel(20, title);
            description.setSize(140, 45);
            description.setWordWrap(true);
            item.addActor(description);
            description.setPosition(item.getWidth() / 2, 0, Align.bottom);
            UiUtils.bindClick(item, new ItemClickListener(item, 2));

            dialog.contentGroup.addActor(item);
            dialog.items.add(item);
        }

        // Three columns fill the viewport, and each column holds two items. Seven items give rows
        // = 3 plus one for the odd item, so contentWidth is 4 * itemWidth, never less than the
        // viewport width.
        float itemWidth = dialog.scrollPane.getWidth() / 3;
        int rows = dialog.contentGroup.getChildren().size / 2;
        float contentWidth = rows * itemWidth;
        if (dialog.contentGroup.getChildren().size % 2 == 1) contentWidth += itemWidth;
        if (contentWidth < middle.getWidth()) contentWidth = middle.getWidth();

        dialog.contentGroup.setSize(contentWidth, dialog.scrollPane.getHeight());

        // 两行交错排列，奇数项在下行
        float rowX = itemWidth / 2;
        float yT = dialog.contentGroup.getHeight() / 2 + 5;
        float yB = dialog.contentGroup.getHeight() / 2 - 5;
        for (i = 0; i < dialog.contentGroup.getChildren().size; i++) {
            Actor g = dialog.contentGroup.getChildren().get(i);
            if (i % 2 == 1) {
                g.setPosition(rowX, yB, Align.top);
                rowX += itemWidth;
            } else g.setPosition(rowX, yT, Align.bottom);
        }

        // Laying out the scroll pane before showing lets it pick up the content size.
        dialog.scrollPane.layout();
        getStage().addActor(dialog);
        dialog.show();
    }
}
