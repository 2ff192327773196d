/*
 * Maps numeric egg type ids from the config to closed and opened egg images. None shares
 * GreenPoint's images and also marks an invalid type.
 */
package com.badlogic.gdx.activesapi.eggs.data;

public enum EggType {
	None(0, "images/ui/actives/eggs/egg-dan1.png", "images/ui/actives/eggs/egg-dan1-1.png"),
	GreenPoint(1, "images/ui/actives/eggs/egg-dan1.png", "images/ui/actives/eggs/egg-dan1-1.png"),
	PurpleLine(2, "images/ui/actives/eggs/egg-dan2.png", "images/ui/actives/eggs/egg-dan2-2.png"),
	Golden(3, "images/ui/actives/eggs/egg-dan3.png", "images/ui/actives/eggs/egg-dan3-3.png"),
	;
	public final int id;
	public final String pic, openPic;

	private EggType(int id, String pic, String openPic) {
		this.id = id;
		this.pic = pic;
		this.openPic = openPic;
	}

	/**
	 * Scans the values in order and returns None for an unknown id; parseEggSetData then rejects
	 * that egg.
	 */
	public static EggType typeOfId(int id) {
		for(EggType i : values()) {
			if(i.id == id) return i;
		}
		return None;
	}

}
