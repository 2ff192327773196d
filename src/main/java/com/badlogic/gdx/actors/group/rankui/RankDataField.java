/*
 * Base for one column of a rank row: it holds the value that must be set before each row is built,
 * plus the horizontal offsets that RankSet.initFileds computes from fieldWidth and frontFieldOffX.
 */
package com.badlogic.gdx.actors.group.rankui;

public abstract  class RankDataField<T> implements RankFieldKeys {
	public RankSet rankGroup;
	public String fieldKey;
	public float startX;
	public float centerX;
	protected float fieldWidth;
	protected float frontFieldOffX;

	public T dataValue;

	public abstract void showAtBox(RankBox box, float startX, float centerX,  float Y, float fontScale) ;

	public RankDataField(String fieldKey, float fieldWidth) {
		this(fieldKey, fieldWidth, 0);
	}

	public RankDataField(String fieldKey, float fieldWidth, float frontFieldOffX) {
		this.fieldKey = fieldKey;
		this.frontFieldOffX = frontFieldOffX;
		this.fieldWidth = fieldWidth;
	}

}
