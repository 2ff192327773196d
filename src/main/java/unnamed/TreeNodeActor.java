/*
 * Shows one orchard slot as a locked background with a tree container and an apple layer stacked
 * above it. rebuild either builds the tree page for the current level or shows a locked image. It
 * then creates that level's apples and pins each one to a "pos" marker taken from the page.
 * updateApples advances the shared tree config to the current time and refreshes the visible
 * apples.
 */
package unnamed;

import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class TreeNodeActor extends ActorGroup {

    public TreeStateListener listener;
    public final OrchardDialog node;
    public final ActorGroup treeContainer;//真的果树模型
    public final ActorList posActors = new ActorList(); // 缓存 pos 列表
    public final ActorGroup appleLayer;
    public final ActorList appleNodes = new ActorList(true, 8);

    public final LoopActionTask pulseAction = new LoopActionTask(this, 8);


    public TreeNodeActor(OrchardDialog node) {
        this.setTransform(false);
        this.node = node;

        //默认未解锁图片
        var ruinsBg = ImageFactory.createImage("images/ui/fruit/jiesuokeng.png");
        addActor(ruinsBg);
        // The size is set before rebuild, which centers the tree and the locked image on this
        // width.
        setSize(ruinsBg.getWidth(), ruinsBg.getHeight());

        //真实果树容器
        treeContainer = ActorUtils.newGroup();
        addActor(treeContainer);

        //苹果层（在树之上）
        appleLayer = ActorUtils.newGroup();
        addActor(appleLayer);

        rebuild();//刷新一下

        addAction(pulseAction);
    }

    public final void rebuild() {
        //更新果树
        treeContainer.clear();
        posActors.clear();

        if (node.tree != null && node.tree.treeLevel >= 1) {
            //解锁状态
            var lvConfig = TreeConfigStore.getLevel(node.tree.treeLevel);
            String eui = lvConfig.pagePath;
            EUIHelper.buildPageTo(eui, treeContainer, true,null);

            //排版（4 = 底部对齐）
            treeContainer.setPosition(getWidth() / 2, 0, 4);
            appleLayer.setSize(treeContainer.getWidth(), treeContainer.getHeight());
            appleLayer.setPosition(treeContainer.getX(), treeContainer.getY());

            //收集pos并移除
            for (var child : treeContainer.getChildren()) {
                // Markers are gathered first and removed in a second loop, so the children list is
                // not modified while it is being iterated.
                if ("pos".equals(((Actor) child).getName())) {
                    posActors.add((Actor) child);
                }
            }
            for (var actor : posActors) {
                ((Actor) actor).remove();
            }

            //出场
            var tree = (ImageActor) treeContainer.findActor("picTree");
            tree.setOrigin(4);
            // The tree grows from scale 0 to 1 over 0.3 s while the apple layer is hidden, and
            // TreeAnimationAction runs after that.
            appleLayer.setVisible(false);
            tree.setScale(0);
            tree.addAction(Actions.sequence(
                    Actions.scaleTo(1, 1, .3f, Interpolation2.SCALE_EASE),
                    new TreeAnimationAction(this, 1)
            ));
        } else {
            //默认未解锁状态
            treeContainer.setSize(getWidth(), getHeight());
            var locked = ImageFactory.createImage("images/ui/fruit/weijiesuo.png");
            treeContainer.addActor(locked);
            locked.setPosition(getWidth() / 2, 0, 4);
        }

        //更新苹果
        appleLayer.clear();
        appleNodes.clear();

        if (node.tree != null) {
            int treeLevel = node.tree.treeLevel;
            // Apples are only created at level 1 and above, the same condition that filled
            // posActors earlier in this call; each apple's posIndex must address one of those
            // collected markers.
            if (treeLevel >= 1) {
                var lvConfig = TreeConfigStore.getLevel(treeLevel);
                Logger2.log("果园", new Object[]{"updateTreeApples config appleCount[" + lvConfig.appleCount + "] posSize[" + posActors.size + "]"}, 0);
                TimeUtil.now();

                for (int i = 0; i < lvConfig.appleCount; i++) {
                    var apple = new AppleActor(this, node.tree, lvConfig, i);
                    appleNodes.add(apple);
                    appleLayer.addActor(apple);
                    apple.refresh();
                    var pos = (Actor) posActors.get(apple.posIndex);
                    ActorUtils.alignTo(apple, pos);
                }
            }
        }
    }

    public final void updateApples() {
        // 1. 按当前时间推进
        long now = TimeUtil.now();
        // The singleton's tree config is advanced first, so each refresh below sees its state at
        // now.
        TreeConfigStore.getInstance().treeConfig.update(now);

        // 2. 让所有可见苹果更新自己
        if (!appleNodes.isEmpty()) {
            for (int i = 0; i < appleNodes.size; i++){
                var apple = (AppleActor) appleNodes.get(i);
                if (apple.isVisible())
                    apple.refresh();
            }
        }
    }

}
