/*
 * Declares no members, so implementing it adds nothing a caller can invoke.
 */
package com.badlogic.gdx.actors.dialog.idialogs;

public interface IGameOverRestartDialog {
}
