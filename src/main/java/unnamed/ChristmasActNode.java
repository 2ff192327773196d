/*
 * An activity tree node that supplies its own icon image path and exposes its lbCount field
 * statically.
 */
package unnamed;

public final class ChristmasActNode
        extends ActTreeNode {

    @Override
    public final String getIcon() {
        return "images/ui/crismas2022/acttree/sd2-shoutao.png";
    }

    public static yw1 getLbCount(ChristmasActNode node) {
        return node.lbCount;
    }
}
