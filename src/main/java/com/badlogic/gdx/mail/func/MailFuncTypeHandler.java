/*
 * Contract for per-type reward handlers: claimReward gives a function mail's reward from the
 * dialog, and isClaimable tells MailFuncM whether that reward can still be taken.
 */
package com.badlogic.gdx.mail.func;

import com.badlogic.gdx.mail.DialogMail;
import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public interface MailFuncTypeHandler {
	boolean claimReward(MailData mailData, Vector2 sourcePosition, Stage stage, DialogMail diallog);
	boolean isClaimable(MailData mail);
}
