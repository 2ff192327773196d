/*
 * Start-hint dialog for one double-get type, filled from that type's active id, end time, picture
 * and texts.
 */
package com.badlogic.gdx.net.dget;

import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

public class DialogDoubleGetStartHint extends ActiveDialogStartHint{
	public final DoubleActiveType type;
	public DialogDoubleGetStartHint(DoubleActiveType type) {
		super(type.getActiveId(), type.getActiveEndTime(), type.getStartHintPic(), type.getTitle(), type.getInfoTxt());
		this.type = type;
		setName("DialogDoubleGetStartHint");
	}
	@Override
	public String getDialogName() {
		// Example: Clover gives SHint_DGET_3.
		return "SHint_"+type.getActiveUploadName();
	}
}
