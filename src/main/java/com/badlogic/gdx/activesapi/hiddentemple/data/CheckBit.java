/*
 * Fixed-length bit set over a byte array, where bit n lives in byte n/8 at position n%8. The class
 * can set and read single bits, OR another set into this one, test whether two sets overlap, list
 * the indexes that are on or off, and print the bits as '0'/'1' text.
 */
package com.badlogic.gdx.activesapi.hiddentemple.data;

import java.util.ArrayList;

public class CheckBit {
    static final int BYTE_SIZE = 8;
    int bitLen;
    byte[] datas;

    public CheckBit(int len){
        this.bitLen = len;
        // Always one byte more than bitLen/8, e.g. 16 bits get 3 bytes and 10 bits get 2.
        this.datas = new byte[bitLen/BYTE_SIZE + 1];
    }
    //相与
    public boolean checkAnd(CheckBit andBits){
        // Sets of different lengths never overlap; otherwise one byte sharing any set bit gives
        // true.
        if(this.bitLen != andBits.bitLen)   return false;

        for (int i = 0; i < this.datas.length; i++) {
            if((andBits.datas[i] & datas[i]) != 0  ){
                return true;
            }
        }
        return false;
    }

    public boolean getBit(int bit){
        // No bounds check; e.g. bit 10 reads byte 1 at position 2, and a bit past the array's
        // bytes throws.
        int index = bit / BYTE_SIZE;
        int left = bit % BYTE_SIZE;

        return (datas[index] & (1<<left)) > 0;
    }
    public int length(){
        return this.bitLen;
    }
    //相或
    public void or(CheckBit orbits){
        // Stops at the shorter array, so only the bytes both sets have are merged.
        for (int i = 0; i < this.datas.length && i < orbits.datas.length; i++) {
            datas[i] |= orbits.datas[i];
        }
    }

    public void saveToArrayList(ArrayList<Integer> datas,boolean yesOfNo){
        // Appends each index below bitLen whose bit equals yesOfNo, e.g. bits 1,0,1 with true add
        // 0 and 2.
        for (int i = 0; i < this.bitLen ; i++) {
            if(getBit(i) == yesOfNo)
                datas.add(i);
        }
    }
    public void setBit(int bit,boolean value){
        int index = bit/BYTE_SIZE;
        int left = bit % BYTE_SIZE;

        if(value){  //0 or 1
            datas[index] |= 1<<left;
        }else{
            datas[index] &= ~(1<<left);
        }
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder("<CheckBit>{");
        buff.append("Len[").append(this.bitLen).append("] ");
        buff.append("Data:[");
        for (int i = 0; i < bitLen ; i++) {
            buff.append(getBit(i)?'1':'0');
        }
        buff.append("]}");
        return buff.toString();
    }
}
