/*
 * Describes gem doors as width-by-height grids, each holding a fixed list of rectangular gems, and
 * finds layouts where every gem lies inside the grid without overlapping another. A layout is an
 * int array of x,y pairs, one pair per gem in gems order, and a cell is addressed by the index
 * y*width+x. Placement runs depth-first: tryPutGem marks a gem's cells in a CheckBit occupancy
 * mask, createGemValidPosArray lists start cells for the next gem, and the recursive methods give
 * each branch its own copy of the mask. posGenerateAll enumerates layouts, posGenerateRand
 * searches randomly for one, and generatePos falls back to the stored default layout.
 */
package com.badlogic.gdx.activesapi.hiddentemple.data;

import com.badlogic.gdx.util.RandomUtil;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 宝石门
 */
public enum HTDoor {

    /**
     * Each constant gives width, height, the default x,y pairs and the gems; Door1 has 8 values
     * for its 4 gems, and every constant's array is twice its gem count.
     */
    Door1( 4, 4, new int[]{
            0,0,2,2,2,0,2,1,
    },
            HTGem.Gem2x3,HTGem.Gem2x2,HTGem.Gem2x1,HTGem.Gem2x1
    ),

    Door2( 5, 5, new int[]{
            1,1,4,1,0,2,2,4,3,0
    },
            HTGem.Gem3x3,HTGem.Gem1x3,HTGem.Gem1x3,HTGem.Gem2x1,HTGem.Gem2x1
    ),

    Door3( 6,6, new int[]{
            0,3,3,1,1,0,3,4,3,0,1,5
    },
            HTGem.Gem3x2,HTGem.Gem2x3,HTGem.Gem2x3,HTGem.Gem2x2,HTGem.Gem2x1,HTGem.Gem2x1
    ),

    Door4(7,7, new int[]{
            3,1,0,2,4,5,2,4,0,4,0,1,2,0
    },
            HTGem.Gem3x3,HTGem.Gem3x2,HTGem.Gem3x2,HTGem.Gem2x3,HTGem.Gem2x3,HTGem.Gem2x1,HTGem.Gem2x1
    ),

    Door5(8,8, new int[]{
            2,4,2,0,5,5,5,1,7,2,0,3,2,7,1,2
    },
            HTGem.Gem3x3,HTGem.Gem3x2,HTGem.Gem3x2,HTGem.Gem2x3,HTGem.Gem1x3,HTGem.Gem1x3,HTGem.Gem2x1,HTGem.Gem2x1
    ),

    ;

    public final int width;
    public final int height;
    /**
     * Kept non-public because defaultGemPosSet() hands callers a copy instead of this shared
     * array.
     */
    protected final int[] defaultGemPosSet;
    public final HTGem[] gems;
    public final int widthXheight;

    HTDoor(int width, int height, int[] defaultGemPosSet, HTGem... gems){
        this.width=width;
        this.height=height;
        this.defaultGemPosSet=defaultGemPosSet;
        this.gems=gems;
        widthXheight=width*height;
    }


    /**
     * Counts how many gems of the layout cover each cell and rejects the layout once any cell is
     * covered twice; it checks overlap only, not whether a gem stays inside the door.
     */
    static boolean checkPosValid(int[] gemPosSet,HTDoor door){

        for(int w=0;w<door.height;w++){
            for(int i=0;i<door.width;i++){

                int checkVal=0;
                for(int type=0;type<door.gems.length;type++){
                    HTGem gem= door.gems[type];
                    int x=gemPosSet[type*2];
                    int y=gemPosSet[type*2+1];
                    if(i>=x&&i<x+gem.width&&w>=y&&w<y+gem.height){
                        checkVal++;
                    }
                }
                if(checkVal>1)return false;
            }
        }

        return true;
    }

    /**
     * Returns the 1-based index of the first gem whose rectangle covers the cell, or an underscore
     * for an empty cell, so a layout can be drawn as text.
     */
    private static String getSignOf(int x,int y,HTDoor door,int[] gemPosSet){
        for(int type=0;type<door.gems.length;type++) {
            HTGem gem = door.gems[type];
            int x0=gemPosSet[type*2];
            int y0=gemPosSet[type*2+1];
            if (x >= x0 && x < x0 + gem.width && y >= y0 && y < y0 + gem.height){
                return String.valueOf(type+1);
            }
        }
        return "_";
    }



    public static void main(String[] args) {

        test1();
    }

    //随机生成测试
    static void test1(){
        // Exercises the CheckBit operations the search relies on before drawing random layouts.
        CheckBit cb1=new CheckBit(16);
        cb1.setBit(8,true);
        CheckBit cb2=new CheckBit(16);
        cb2.setBit(7,true);
        cb2.setBit(8,true);
        System.out.println("CB1:"+cb1);
        System.out.println("CB2:"+cb2);
        System.out.println("CB1"+"&"+"CB2:"+cb1.checkAnd(cb2));
        cb1.or(cb2);
        System.out.println("CB1|CB2:"+cb1);
        System.out.println();

        for(HTDoor door:HTDoor.values()){

            int[] gemPosSet= door.posGenerateRand(10);
            System.out.println("Door:"+door);
            if(gemPosSet==null){
                System.out.println("Gen Failed!");
                continue;
            }
            System.out.println(Arrays.toString(gemPosSet));
            // Rows are printed from height-1 down, so y=0 is the bottom line of the picture.
            for(int w=door.height-1;w>=0;w--) {
                for (int i = 0; i < door.width; i++) {
                    System.out.print(getSignOf(i, w, door,gemPosSet));
                }
                System.out.println();
            }

            System.out.println();
        }

    }

    //所有门遍历performance test
    static void test2(){

        for(HTDoor door:HTDoor.values()) {

            System.out.println("Door:" + door);

            int testCount = 100000;
            long t1 = System.currentTimeMillis();

            int errCount=0;
            for (int i = 0; i < testCount; i++) {
                int[] gemPosSet = door.posGenerateRand(20);
                // Both a failed search and an overlapping layout count as errors; P is their
                // percentage.
                if(gemPosSet==null|| !checkPosValid(gemPosSet,door)){
                    errCount++;
                }
            }

            System.out.println("Err:"+errCount+"  P:"+((float)errCount/testCount*100));

            long t2 = System.currentTimeMillis();
            long ut = t2 - t1;
            System.out.println("Ut:" + ut + "ms p/t:" + ((float) ut / testCount) + "ms");
        }
    }









    /**
     * Removes start cells where a gem of the given size would run past the right or top edge; the
     * i-- after remove keeps the element that shifts into slot i from being skipped. Example:
     * width 4 and gem width 2 allow x up to 2, so x 3 is removed.
     */
    void clearOutRangePos(ArrayList<Integer> posArray,int gemWidth,int gemHeight){
        for(int i=0;i<posArray.size();i++){
            int x=posArray.get(i)%width;
            int y=posArray.get(i)/height;
            if(x>width-gemWidth||y>height-gemHeight){
                posArray.remove(i);
                i--;
            }
        }
    }

    /**
     * Takes the cells the checker reports for the false state and trims those where the gem would
     * not fit; a candidate can still overlap at other cells, which tryPutGem rejects later.
     */
    ArrayList<Integer> createGemValidPosArray(CheckBit checker,HTGem gem){
        ArrayList<Integer> array=new ArrayList<>(widthXheight);
        checker.saveToArrayList(array,false);
        clearOutRangePos(array,gem.width, gem.height);
        return array;
    }




    /**
     * Returns a copy so that callers editing the result cannot change the constant's array.
     */
    public int[] defaultGemPosSet(){
        int[] posSet=new int[defaultGemPosSet.length];
        System.arraycopy(defaultGemPosSet,0,posSet,0,posSet.length);
        return posSet;
    }
    /**
     * Tries a random search with a pool of 10 candidates per gem and uses the default layout when
     * it finds nothing.
     */
    public int[] generatePos(){
        int[] posSet=posGenerateRand(10);
        if(posSet==null){
            return defaultGemPosSet();
        }
        return posSet;
    }


    //综合所有情况均生成， 只能小数据
    public int[][] posGenerateAll(){
        ArrayList<int[]> choices=new ArrayList<>();
        ArrayList<int[]> repeatPairs=new ArrayList<>();
        // Each gem is linked to the next identical gem after it as a {later, earlier} pair,
        // because swapping two identical gems gives a layout that looks the same.
        for(int type=0;type<gems.length;type++){
            HTGem iGem=gems[type];
            for(int type2=type+1;type2<gems.length;type2++){
                if(iGem==gems[type2]){
                    repeatPairs.add(new int[]{type2,type});
                    break;
                }
            }
        }
        // Sorting by the later index makes the first and last pairs bound the range of types
        // checked during recursion.
        repeatPairs.sort(new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                return Integer.compare(o1[0],o2[0]);
            }
        });
        for(int[] p:repeatPairs){
            System.out.println("RepeatCheck :"+Arrays.toString(p));
        }
        HTGem firstType=gems[0];
        // Every position where the first gem fits starts a search with a fresh empty mask.
        for(int y=0;y<=height-firstType.height;y++){
            for(int x=0;x<=width-firstType.width;x++){
                CheckBit cb=new CheckBit(widthXheight);
                stackCallTryPutGem(choices,repeatPairs,new int[gems.length*2],cb,0,y*width+x);
            }
        }

        int[][] array=new int[choices.size()][];
        for(int i=0;i < array.length;i++){
            array[i]=choices.get(i);
        }
        return array;
    }

    public int[] posGenerateRand(int poolRandSize){
        ArrayList<int[]> choices=new ArrayList<>();
        // Inserting each start at a random index shuffles the starts of the first gem.
        ArrayList<Integer> startPosArray = new ArrayList<>(widthXheight);
        HTGem firstType=gems[0];
        for(int y=0;y<=height-firstType.height;y++){
            for(int x=0;x<=width-firstType.width;x++){
                int pos=y*width+x;
                startPosArray.add(RandomUtil.randInt(startPosArray.size()+1),pos);
            }
        }
        // Every start is popped, but once a layout is found each later call returns at once, so
        // choices holds at most one layout.
        while(startPosArray.size()>0) {
            int pos = startPosArray.remove(0);
            CheckBit cb = new CheckBit(widthXheight);
            stackCallTryPutGemRand(choices, poolRandSize, new int[gems.length * 2], cb, 0, pos);
        }
        // Because the pool limit discards candidates, this can return null even where a layout
        // exists.
        if(choices.isEmpty())return null;
        int[][] array=new int[choices.size()][];
        for(int i=0;i < array.length;i++){
            array[i]=choices.get(i);
        }

        return array[RandomUtil.randInt(array.length)];
    }








    //递归添加
    void stackCallTryPutGem(ArrayList<int[]> choices, ArrayList<int[]> repeatPairs, int[] gemPoses, CheckBit cb, int type, int pos){

        // On success tryPutGem has marked the gem's cells in cb, which is this branch's own copy.
        if(!tryPutGem(cb,type,pos))return;

        int typeL2=type*2;
        // Splits the cell index, e.g. width 4 and pos 6 give x 2, y 1.
        gemPoses[typeL2]=pos%width;
        gemPoses[typeL2+1]=pos/width;

        // For a gem that is the later member of a pair, the branch is dropped if a stored layout
        // already has this gem and its twin at swapped positions.
        if(repeatPairs!=null&&type>=repeatPairs.get(0)[0]&&type<=repeatPairs.get(repeatPairs.size()-1)[0]){
            for( int[] pair:repeatPairs){
                if(pair[0]==type){
                    int type2=pair[1];
                    for(int[] posSet:choices){
                        if(gemPoses[typeL2]==posSet[type2*2]&&gemPoses[typeL2+1]==posSet[type2*2+1]&&gemPoses[type2*2]==posSet[typeL2]&&gemPoses[type2*2+1]==posSet[typeL2+1])return;
                    }
                }
            }


        }

        if(type<gems.length-1) {
            int nextType=type + 1;
            ArrayList<Integer> posArray=createGemValidPosArray(cb, gems[nextType]);

            for(int i=0;i< posArray.size();i++) {
                // Each branch copies the mask, so a gem placed in one branch does not block its
                // siblings.
                CheckBit cb2 = new CheckBit(cb.length());
                cb2.or(cb);
                stackCallTryPutGem(choices, repeatPairs, gemPoses, cb2, nextType, posArray.get(i));
            }
        }else{
            // gemPoses is shared and overwritten by later branches, so a finished layout is stored
            // as a copy.
            int[] re=new int[gemPoses.length];
            System.arraycopy(gemPoses,0,re,0,gemPoses.length);
            choices.add(re);
        }



    }


    void stackCallTryPutGemRand(ArrayList<int[]> choices, int poolRandSize, int[] gemPoses, CheckBit cb, int type, int pos){

        // Stops the whole search as soon as one layout has been stored.
        if(choices.size()>0)return;

        if(!tryPutGem(cb,type,pos))return;

        gemPoses[type*2]=pos%width;
        gemPoses[type*2+1]=pos/width;

        if(type<gems.length-1) {
            int nextType=type + 1;
            ArrayList<Integer> posArray=createGemValidPosArray(cb, gems[nextType]);

            ArrayList<Integer> posArrayRand=new ArrayList<>();

            // Randomly drops candidates until at most poolRandSize remain, e.g. 30 candidates with
            // a pool of 10 lose 20; the rest are then shuffled by random insertion.
            while(posArray.size()>poolRandSize){
                posArray.remove(RandomUtil.randInt(posArray.size()));
            }
            for(int i=0;i< posArray.size();i++) {
                posArrayRand.add(RandomUtil.randInt(posArrayRand.size()+1),posArray.get(i));
            }

            while(posArrayRand.size()>0){
                int pos2=posArrayRand.remove(0);
                CheckBit cb2 = new CheckBit(cb.length());
                cb2.or(cb);
                stackCallTryPutGemRand(choices,poolRandSize, gemPoses, cb2, nextType, pos2);
            }
        }else{
            int[] re=new int[gemPoses.length];
            System.arraycopy(gemPoses,0,re,0,gemPoses.length);
            choices.add(re);
        }
    }

    /**
     * Rejects a gem that would leave the door, then builds a mask of its cells and merges it into
     * cb only when no cell is already taken, so cb changes only on success.
     */
    boolean tryPutGem(CheckBit cb, int type, int pos){
        HTGem gem=gems[type];
        int x=pos%width;
        int y=pos/width;
        if(x+gem.width>width){
            return false;
        }
        if(y+gem.height>height){
            return false;
        }
        CheckBit cb2=new CheckBit(cb.length());
        for(int i=0;i<gem.width;i++) {
            for (int w = 0; w < gem.height; w++) {
                // Marks the cell at column x+i and row y+w; with width 4, x 2, y 1 the first cell
                // is 6.
                cb2.setBit((w + y) * width + (x + i), true);
            }
        }
        if (!cb2.checkAnd(cb)) {
            cb.or(cb2);
            return true;
        }
        return false;
    }


}
