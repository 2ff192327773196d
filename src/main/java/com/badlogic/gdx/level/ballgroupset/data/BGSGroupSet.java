/*
 * Parses one group definition line into an ordered list of unit sets, and checks those units for
 * cyclic group references. The text may start with '%' to shuffle children, followed by an
 * optional name ending at '=', then comma-separated units. Each unit can be plain, or carry '<<'
 * or '<-' followed by '|'-separated extra units that are mixed into it when the tree is built. Any
 * unit that fails to parse makes parse return null for the whole group.
 */
package com.badlogic.gdx.level.ballgroupset.data;

import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/**
 * 球组定义
 */
public class BGSGroupSet {

    protected String name;//组名
    /** 随机排序子单元 */
    protected boolean isRandSortChild;
    protected BGSUnitSet[] childSets;

    public static BGSGroupSet parse(SetStr str){
        //可以随机排序子单元
        BGSGroupSet groupSet=new BGSGroupSet();

        if(str.currentChar()=='%'){
            groupSet.isRandSortChild=true;
            str.posIndex++;
        }

        // A group without '=' ahead of the cursor gets an empty name, and the whole remainder is
        // read as units.
        if(str.nextIndexOf('=')<0){
            groupSet.name=""; //空名组
        }else{
            groupSet.name=str.nextWord();
            str.posIndex++;
        }

        Array<BGSUnitSet> sets=new Array<>();

        // Everything after the cursor is split on commas, so a unit itself cannot contain a comma.
        String[] unitStrs=str.string.substring(str.posIndex).split(",");
        for(String unitStr:unitStrs){
            //当前组里面匹配所有的子单元
            int joinIndex=unitStr.indexOf("<<");
            int joinIndex2=unitStr.indexOf("<-");
            // The marker must sit after at least one character; at index 0 the unit is parsed as
            // plain. '<<' is tested first, so a unit containing both markers takes this branch.
            if(joinIndex>0){//当前组里面随机一个组合到本单元生成
                String joinStr0=unitStr.substring(0,joinIndex);
                String joinStr1=unitStr.substring(joinIndex+2);
                BGSUnitSet unitSet=BGSUnitSet.parse(new SetStr(joinStr0));
                if(unitSet==null) {
                    LLU.v("BGS","解析组["+groupSet.name+"]失败 '<<'组混合没有目标 ["+str+"]");
                    return null;
                }
                // Example: "A<<B|C" gives target A with two extra units, B and C, each parsed on
                // its own.
                String[] joinUnits=joinStr1.split("[|]");
                unitSet.randInsertUnits=new BGSUnitSet[joinUnits.length];
                for(int i=0;i<joinUnits.length;i++){
                    unitSet.randInsertUnits[i]=BGSUnitSet.parse(new SetStr(joinUnits[i]));
                    if(unitSet.randInsertUnits[i]==null){
                        LLU.v("BGS","解析组["+groupSet.name+"]失败 ["+joinUnits[i]+"]["+unitStr+"]'<<'附加解析失败 ["+str+"]");
                        return null;
                    }
                }
                sets.add(unitSet);
            }else if(joinIndex2>0){//当前组里面随机一组给到本单元生成圆球
                String joinStr0=unitStr.substring(0,joinIndex2);
                String joinStr1=unitStr.substring(joinIndex2+2);
                BGSUnitSet unitSet=BGSUnitSet.parse(new SetStr(joinStr0));
                if(unitSet==null) {
                    LLU.v("BGS","解析组["+groupSet.name+"]失败 '<-'组解混合没有目标 ["+str+"]");
                    return null;
                }
                String[] joinUnits=joinStr1.split("[|]");
                unitSet.randInsertUnitChilds=new BGSUnitSet[joinUnits.length];
                for(int i=0;i<joinUnits.length;i++){
                    unitSet.randInsertUnitChilds[i]=BGSUnitSet.parse(new SetStr(joinUnits[i]));
                    if(unitSet.randInsertUnitChilds[i]==null){
                        LLU.v("BGS","解析组["+groupSet.name+"]失败 ["+joinUnits[i]+"]["+unitStr+"]'<-'附加解析失败 ["+str+"]");
                        return null;
                    }
                }
                sets.add(unitSet);
            }else {
                BGSUnitSet unitSet = BGSUnitSet.parse(new SetStr(unitStr));
                if (unitSet == null) {
                    LLU.v("BGS", "解析组[" + groupSet.name + "]失败 [" + unitStr + "]解析失败 [" + str + "]");
                    return null;
                }
                sets.add(unitSet);
            }
        }

        if(sets.isEmpty()) return null;

        groupSet.childSets=new BGSUnitSet[sets.size];
        for(int i=0;i<groupSet.childSets.length;i++) groupSet.childSets[i]=sets.get(i);

        return groupSet;
    }

    public boolean checkError(Map<String,BGSGroupSet> groups){
        for(BGSUnitSet set:childSets){
            // Each child starts a fresh ancestor set holding only this group's name, so the names
            // one child visits never leak into another child's check.
            HashSet<String> parents=new HashSet<>();
            parents.add(name);
            if(set.checkError(parents,groups)) return true;
        }
        return false;
    }

    /**
     * 当前节点是否存在循环引用
     * @param parents 祖父节点
     * @param groups 组集合列表
     */
    public boolean checkHasLoopReferences(HashSet<String> parents, Map<String,BGSGroupSet> groups){
        // Unlike checkError, every child here shares the caller's ancestor set.
        for(BGSUnitSet unit:childSets){
            if(unit.checkError(parents,groups)) return true;
        }
        return false;
    }

    public BGSUnitSet[] getChildSets() {
        return childSets;
    }

    public String getName() {
        return name;
    }

    public boolean isRandSortChild() {
        return isRandSortChild;
    }

    public void setChildSets(BGSUnitSet[] childSets) {
        this.childSets = childSets;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRandSortChild(boolean randSortChild) {
        isRandSortChild = randSortChild;
    }

    @Override
    public String toString(){
        return "BGSGroupSet<"+name+">RC?["+isRandSortChild+"],childs="+Arrays.toString(childSets)+"]";
    }
}
