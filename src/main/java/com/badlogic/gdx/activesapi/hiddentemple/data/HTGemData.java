/*
 * One gem placed on a door's map, with its top-left block set by the caller. Its found state comes
 * from checking every block the shape covers in the '0'/'1' map string.
 */
package com.badlogic.gdx.activesapi.hiddentemple.data;

public class HTGemData {
    public final HTDoor door;
    public final HTGem gemType;
    public final int gemIndex; //添加顺序的index 0 first

    public int gemX;//left-top
    public int gemY;

    public boolean isFindOut;

    public HTGemData(HTDoor door, HTGem gem, int gemIndex) {
        this.door = door;
        this.gemType = gem;
        this.gemIndex = gemIndex;
    }
    /**
     * Walks the gem's blocks row by row at index door.width*y+x; e.g. Gem2x1 at (3,1) on a 5-wide
     * map checks blocks 8 and 9, and any closed block makes this false.
     */
    public boolean isFindOuted(String mapStatus) {
        int beginY = this.gemY ;
        int endY = this.gemY + gemType.height;

        int beginX = this.gemX;
        int endX = this.gemX + gemType.width;

        for(int j=beginY;j<endY;j++){
            for (int i=beginX;i<endX;i++){
                int boxIndex = door.width * j + i;
                if(ActiveHiddenTempleData.isBlockOpened(mapStatus,boxIndex)){
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    public void setGemPos(int gemX, int gemY){
        this.gemX = gemX;
        this.gemY = gemY;
    }

    public void updateFindOut(String mapStatus) {
        this.isFindOut = isFindOuted(mapStatus);
    }

}
