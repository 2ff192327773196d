/*
 * Task categories with numeric ids used in configs; typeOfID maps an id back to its type.
 */
package com.badlogic.gdx.task;

public enum TaskType {
	None(0),
	GetStar(1),
	PassLevel(2),
	WaterTheTree(3),
	PassDifficultLevel(4),
	WatchAd(5),
	PassLevelWithoutUsingItems(7),
	PassLevelOnce(8),
	UseItems(9),
	Revive(10),
	Turn(11),
	Recharge(12),
	CompleteAllTask(13),
	PurchaseMoney(14),
	PassLevel3Star(15);

	TaskType(int id) {
		this.typeId = id;
	}

	public final int typeId;

	public static TaskType typeOfID(int id) {
		// Linear search; ids with no match, such as 6, give None.
		TaskType[] values = TaskType.values();
		for (TaskType t : values)
			if (t.typeId == id)
				return t;
		return None;
	}
}
