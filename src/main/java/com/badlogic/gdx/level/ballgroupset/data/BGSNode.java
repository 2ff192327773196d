/*
 * Builds the tree that expands a group set into an ordered sequence of balls. buildByGroup makes
 * one child per unit, and buildByUnit dispatches on the unit's target type. Group-name units
 * recurse into the referenced group, while ball units get leaf children from the unit before any
 * '<<' or '<-' extras are merged in. sequenceBall then walks the finished tree depth first and
 * collects the leaves in order. Each node records its parent and depth, which are used for
 * position strings and indented printing.
 */
package com.badlogic.gdx.level.ballgroupset.data;

import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

import java.util.Map;

public class BGSNode
{
    protected BGSNode parent;
    protected BGSNode[] childNodes;
    protected int treeLv;
    protected String nodeName;

    /**
     * Requires childNodes to be set already. For each '<<' extra, the unit is built in a scratch
     * node, its children are appended and reparented to this node, and then the whole child array,
     * old children included, is shuffled.
     */
    private void applyRandInserts(BGSUnitSet unit,Map<String,BGSGroupSet> groups){
        if(unit.randInsertUnits!=null){
            //单元
            for(int i=0;i<unit.randInsertUnits.length;i++){
                BGSNode tmpNode=new BGSNode();
                tmpNode.setTreeLv(getTreeLv());
                tmpNode.buildByUnit(unit.randInsertUnits[i],groups);
                //附加节点顺序节点
                BGSNode[] tmpChilds=new BGSNode[childNodes.length + tmpNode.childNodes.length];
                System.arraycopy(childNodes,0,tmpChilds,0,childNodes.length);
                for(int posi=0;posi<tmpNode.childNodes.length;posi++){
                    BGSNode joinNode=tmpNode.childNodes[posi];
                    joinNode.setParent(this);//重置附加的组合节点给当前组里为直属父
                    tmpChilds[this.childNodes.length + posi] = joinNode;
                }
                childNodes=tmpChilds;
                // childNodes already refers to tmpChilds, so the shuffle reorders this node's
                // children in place.
                UU.randArrPos(tmpChilds);//乱序排序
            }
        }

        if(unit.randInsertUnitChilds !=null){
            //随机组（内部顺序组）
            for(int i=0;i<unit.randInsertUnitChilds.length;i++){
                BGSNode tmpNode=new BGSNode();
                tmpNode.setTreeLv(getTreeLv());
                tmpNode.buildByUnit(unit.randInsertUnitChilds[i],groups);
                //附加节点顺序节点
                //读取圆球数（去掉内部顺序的父）
                int joinCount=0;
                for(int openPI=0;openPI<tmpNode.childNodes.length;openPI++){
                    BGSNode cell=tmpNode.childNodes[openPI];
                    if(cell.childNodes!=null){
                        for(int tp=0;tp<cell.childNodes.length;tp++){
                            BGSNode celltp=cell.childNodes[tp];
                            if(celltp.childNodes==null) joinCount++;
                            else joinCount+= celltp.childNodes.length;
                        }
                    }else joinCount++;
                }
                BGSNode[] tmpChilds=new BGSNode[childNodes.length + joinCount];
                System.arraycopy(childNodes,0,tmpChilds,0,childNodes.length);
                int insertIndex=0;
                for(int posi=0;posi<tmpNode.childNodes.length;posi++){
                    BGSNode joinNode=tmpNode.childNodes[posi];
                    if(joinNode.childNodes!=null){
                        for(int tp=0;tp<joinNode.childNodes.length;tp++){
                            BGSNode joinNodetp=joinNode.childNodes[tp];
                            // Flattening stops here: E and F keep whatever children they have.
                            if(joinNodetp.childNodes!=null){
                                for(int tp1=0;tp1<joinNodetp.childNodes.length;tp1++){
                                    BGSNode joinNodetp1=joinNodetp.childNodes[tp1];
                                    joinNodetp1.setParent(this);//重置附加的组合节点给当前组里为直属父
                                    tmpChilds[this.childNodes.length + insertIndex] = joinNodetp1;
                                    insertIndex++;
                                }
                            }else {
                                joinNodetp.setParent(this);//重置附加的组合节点给当前组里为直属父
                                tmpChilds[this.childNodes.length + insertIndex] = joinNodetp;
                                insertIndex++;
                            }
                        }
                    }else {
                        joinNode.setParent(this);//重置附加的组合节点给当前组里为直属父
                        tmpChilds[this.childNodes.length + insertIndex] = joinNode;
                        insertIndex++;
                    }
                }
                childNodes=tmpChilds;
                UU.randArrPos(tmpChilds);
            }
        }
    }

    private void buildByUnit(BGSUnitSet unit,Map<String,BGSGroupSet> groups){
        // Any other target type adds no children, which leaves a new node without children.
        switch (unit.unitTarget.type){
            case GroupName://整个组的当前序列全部构建
                buildUnitGroup(unit,groups);
                break;
            case RandomBaseColorBall:
            case RollBallId:
            case SameBaseColorBall:
                buildUnitBalls(unit,groups);
                break;
            default:
                break;
        }
    }

    private void buildUnitBalls(BGSUnitSet unit,Map<String,BGSGroupSet> groups){
        setChildNodes(unit.buildUnitBalls(this));
        applyRandInserts(unit,groups);
    }

    private void buildUnitGroup(BGSUnitSet unit,Map<String,BGSGroupSet> groups){
        //构建单元组
        this.childNodes=new BGSNode[unit.unitCount];
        BGSGroupSet unitGroup=groups.get(unit.unitTarget.name);
        for(int i=0;i<childNodes.length;i++){
            BGSNode node=createChildNode();
            childNodes[i]=node;
            node.buildByGroup(unitGroup,groups);
        }

        applyRandInserts(unit,groups);
    }

    public void buildByGroup(BGSGroupSet set,Map<String,BGSGroupSet> groups){
        nodeName=set.name;
        this.childNodes=new BGSNode[set.childSets.length];
        for(int i=0;i<childNodes.length;i++){
            BGSNode node=createChildNode();
            childNodes[i]=node;
            node.buildByUnit(set.childSets[i],groups);
        }
        // Shuffling happens after all children are built, so it reorders whole subtrees.
        if(set.isRandSortChild()){
            UU.randArrPos(childNodes);//乱序排序
        }
    }

    public BGSNodeBall createChildBallNode(){
        BGSNodeBall node=new BGSNodeBall();
        node.setParent(this);
        node.setTreeLv(getTreeLv() + 1);
        return node;
    }

    /** 创建一个子节点（普通） */
    public BGSNode createChildNode(){
        BGSNode node=new BGSNode();
        node.setParent(this);
        node.setTreeLv(getTreeLv() + 1);
        return node;
    }

    public BGSNode[] getChildNodes() {
        return childNodes;
    }

    public String getNodePos(){
        if(parent==null) return "Root";
        // Example: the third child of the root's first child reports "2-0-Root".
        return parent.indexOfChildNode(this)+"-"+parent.getNodePos();
    }

    public BGSNode getParent() {
        return parent;
    }

    public int getTotalChildNodeCount(){
        // Counts leaves: a node without children counts as 1, so a parent with two leaf children
        // returns 2.
        if (childNodes!=null){
            int total=0;
            for(int i=0;i<childNodes.length;i++){
                total+=childNodes[i].getTotalChildNodeCount();
            }
            return total;
        }
        return 1;
    }

    public int getTreeLv() {
        return treeLv;
    }

    public int indexOfChildNode(BGSNode node){
        // Returns -1 when the node is not a direct child; childNodes must be set.
        for(int i=0;i<childNodes.length;i++) if(childNodes[i]==node) return i;
        return -1;
    }

    public void sequenceBall(Array<BGSNodeBall> list){
        if(childNodes!=null) {
            for(BGSNode node:childNodes) node.sequenceBall(list);
        }else{
            // Only ball leaves are collected; a plain node without children is logged and skipped.
            if(this instanceof BGSNodeBall) list.add((BGSNodeBall)this);
            else LLU.v("BGS","sequenceBall 存在错误！当前Node没有子对象且不是BallNode tree["+treeLv+"] pos["+getNodePos()+"]");
        }
    }

    public void setChildNodes(BGSNode[] childNodes) {
        this.childNodes = childNodes;
    }

    public void setParent(BGSNode parent) {
        this.parent = parent;
        // Depth is recomputed from the new parent, so reparented inserts sit one level below this
        // node, while their descendants keep their old depths.
        this.treeLv=this.parent.treeLv+1;
    }

    public void setTreeLv(int treeLv) {
        this.treeLv = treeLv;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder("\n");
        // Indents by depth; a ball leaf prints its data, and other nodes print '>' followed by
        // their children.
        for(int i=0;i<treeLv;i++) sb.append(' ');
        sb.append("BGSNode<");sb.append(treeLv);sb.append('>');
        if(nodeName!=null){sb.append("(");sb.append(nodeName);sb.append(")");}
        if(this.childNodes==null && this instanceof BGSNodeBall) sb.append(((BGSNodeBall)this).ballData);
        else{
            sb.append(">");
            if(childNodes!=null) for(BGSNode node:childNodes){
                sb.append(node);
            }
        }
        return sb.toString();
    }
}
