/*
 * Routes input for many unrelated actors through one listener class. The constructor fixes an
 * action id and a target actor, and each overridden callback switches on that id and casts the
 * target to the type that id expects. Ids 0 to 15 act only on clicks, mostly closing dialogs,
 * toggling a check state, or showing panels and popups. Id 16 makes the listener the complete
 * input handler of a TextInputField: touch places the cursor and selection, repeated taps select a
 * word or all text, and keys and typed characters edit, undo, navigate and move focus. Key and
 * touch callbacks pass every id other than 16 on to ClickListener2 unchanged.
 */
package unnamed;

import android.content.ClipData;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Listener whose click, key and touch handling is chosen by an action id; id 16 drives a text field. */
public final class MultiActionListener extends ClickListener2 {
    /**
     * Chooses the branch in every callback. It must match the runtime type of target, or the casts
     * throw ClassCastException.
     */
    public final int actionId;
    /**
     * The actor every branch acts on. Each callback casts it to the type its branch expects.
     */
    public final Actor target;

    public MultiActionListener(int actionId, Actor target) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Unknown click ids fall to the default branch, which treats the target as a text field. That
     * branch covers id 16.
     */
    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        switch (actionId) {
            case 0:
                ((DismissibleGroup) target).remove();
                return;
            case 1:
                // Flips the checked state, then fires a change event that listeners can cancel.
                ToggleButton checkBox = (ToggleButton) target;
                boolean wasChecked = checkBox.checked;
                boolean nowChecked = !wasChecked;
                if (wasChecked != nowChecked) {
                    checkBox.checked = nowChecked;
                    // The pooled event is freed at the end whether or not it was cancelled, so
                    // handlers must not keep a reference to it.
                    StateChangeEvent changeEvent = (StateChangeEvent) Actor.POOLS.obtain(StateChangeEvent.class);
                    // A cancelled change event restores the previous state
                    if (checkBox.fire(changeEvent)) {
                        checkBox.checked = wasChecked;
                    }
                    Actor.POOLS.free(changeEvent);
                    return;
                }
                return;
            case 2:
                ((ChristmasTreeHelpDialog) target).dismiss();
                return;
            case 3:
                ((PassGetHelpDialog) target).backCall();
                return;
            case 4:
                // Toggles the container with a 0.1 second horizontal scale animation. Showing it
                // also queues a SwitchAction, built with the group and 20, to run after 3 seconds.
                BottomCenterActorGroup bottomCenterActorGroup = (BottomCenterActorGroup) target;
                Actor actor = bottomCenterActorGroup.container;
                if (actor.isVisible()) {
                    actor.clearActions();
                    actor.addAction(Actions.sequence(Actions.scaleTo(0.0f, 1.0f, 0.1f), Actions.visible(false)));
                    return;
                }
                // Clearing the actions first also drops any pending delayed action, so each new
                // show restarts the 3 second timer instead of stacking timers.
                actor.clearActions();
                actor.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                actor.addAction(Actions.delay(3.0f, new SwitchAction(bottomCenterActorGroup, 20)));
                return;
            case 5:
                // Shows the tip at full opacity. It stays for hideDelay seconds, fades out over
                // 0.4 seconds and is then hidden. Clearing the actions first restarts that timing
                // if the player taps again.
                TipPanel tipPanel = ((BattlePassRewardDialog) target).coinsExpTipPanel;
                tipPanel.setVisible(true);
                tipPanel.getColor().a = 1.0f;
                tipPanel.clearActions();
                tipPanel.addAction(Actions.sequence(Actions.delay(tipPanel.hideDelay), Actions.fadeOut(0.4f), Actions.visible(false)));
                tipPanel.tipShown = true;
                return;
            case 6:
                GiftDialog giftDialog = (GiftDialog) target;
                Actor contentGroup = giftDialog.contentGroup;
                Actor closeButton = giftDialog.closeButton;
                Actor playButton = giftDialog.playButton;
                // The stage lookup may yield null. The no-ad branch just below checks for that
                // before showing its toast.
                ActionTarget dialogStage = UiUtils.orDefault(giftDialog.getStage(), "GiftDialog");
                // With skipAd set or no rewarded ad ready, the only result is a toast. No input is
                // blocked.
                if (giftDialog.skipAd || !AdConfig.isRewardedAdReady()) {
                    if (dialogStage != null) {
                        Toast2.show(dialogStage.getRoot(), R.strings.noadsnow);
                        return;
                    }
                    return;
                }
                // The back key and touch on the play button, close button and content stay blocked
                // after an ad starts. Within this method, only the branch with no ad available
                // re-enables them.
                giftDialog.isBlockBackKey = true;
                ActorUtils.disableTouch(playButton);
                ActorUtils.disableTouch(closeButton);
                ActorUtils.disableTouch(contentGroup);
                // A loaded video ad is preferred. A full-screen ad is tried next, and each path
                // gets a different callback holding the dialog.
                if (App.instance.adPlatform.isVideoAdLoaded()) {
                    App.instance.showRewardedVideo("GiftClick", new GiftDialogCallback(giftDialog, 2));
                    return;
                } else if (App.instance.adPlatform.isHasFullScreenAD()) {
                    App app = App.instance;
                    BattlePassAdAction battlePassAdAction = new BattlePassAdAction(giftDialog, 1);
                    app.adPlatform.showFullScreenAD("GiftClick", new CallbackHolder(1, battlePassAdAction));
                    return;
                } else {
                    // No ad available: unlock the dialog again and tell the player
                    giftDialog.isBlockBackKey = false;
                    Touchable touchable = Touchable.enabled;
                    playButton.setTouchable(touchable);
                    closeButton.setTouchable(touchable);
                    contentGroup.setTouchable(touchable);
                    Toast2.show(dialogStage.getRoot(), R.strings.noadsnow);
                    return;
                }
            case 7:
                ((InfoPanel) target).remove();
                return;
            case 8:
                ((Languages) target).remove();
                return;
            case 9:
                OrchardDialog orchardDialog = (OrchardDialog) target;
                // Upgrades only while the current level is below the number of configured levels.
                // For example, with 5 levels and treeLevel 4, level 5 is applied; at treeLevel 5
                // nothing happens.
                if (orchardDialog.treeData.treeLevel < TreeConfigStore.getInstance().levelMap.size()) {
                    TreeData treeData = orchardDialog.treeData;
                    treeData.applyLevel(TreeConfigStore.getLevel(treeData.treeLevel + 1));
                    orchardDialog.refreshFruitGroup();
                    return;
                }
                return;
            case 10:
                TreeScreen treeScreen = (TreeScreen) target;
                // No popup opens while the blocking panel is visible or popups are locked.
                // Otherwise the new popup is stored on the screen, added to its stage and shown.
                // Its close callback receives this listener.
                if (treeScreen.blockingPanel.isVisible() || treeScreen.popupLocked) {
                    return;
                }
                treeScreen.timerPopup = new TreeFruitTimerPopup(treeScreen);
                treeScreen.getStage().addActor(treeScreen.timerPopup);
                treeScreen.timerPopup.show();
                treeScreen.timerPopup.addDialogCall(new PopupCloseCallback(this));
                return;
            case 11:
                ((TreeFruitTimerPopup) target).backCall();
                return;
            case 12:
                ((EmptyGroup) target).backCall();
                return;
            case 13:
                // The star dialog is created fresh on every click and added to the stage that
                // holds the level view.
                Dialog2 starDialog = new TreasureStarDialog();
                ((TreasureStarLevelView) target).getStage().addActor(starDialog);
                starDialog.show();
                return;
            case 14:
                ((TreasureDialog) target).backCall();
                return;
            case 15:
                ((NoticeDialog) target).backCall();
                return;
            default:
                TextInputField textField = (TextInputField) target;
                // Tap counts cycle modulo 4, so taps one to five give 1, 2, 3, 0, 1. A fourth tap
                // clears the selection and the count starts over.
                int tapCount = getTapCount() % 4;
                if (tapCount == 0) {
                    textField.hasSelection = false;
                }
                // Double tap selects the word under the cursor
                if (tapCount == 2) {
                    // Scans right from the tapped letter to the first character that is not a
                    // letter or digit, then scans left from the letter before it. For example,
                    // tapping index 3 in "ab cd" gives right 5 and left 3, which selects "cd".
                    int index = textField.letterUnderCursor(x);
                    String text = textField.text;
                    int right = text.length();
                    int left = 0;
                    if (index < text.length()) {
                        for (int i = index; i < right; i++) {
                            if (!Character.isLetterOrDigit(text.charAt(i))) {
                                right = i;
                                break;
                            }
                        }
                        for (int i = index - 1; i > -1; i--) {
                            if (!Character.isLetterOrDigit(text.charAt(i))) {
                                left = i + 1;
                                break;
                            }
                        }
                    } else {
                        // A tap at or past the end of the text yields the range (length, 0), which
                        // is passed to setSelection as is.
                        left = text.length();
                        right = 0;
                    }
                    int[] range = {left, right};
                    textField.setSelection(range[0], range[1]);
                }
                // Triple tap selects everything
                if (tapCount == 3) {
                    textField.setSelection(0, textField.text.length());
                    return;
                }
                return;
        }
    }

    /**
     * Moves the cursor to the letter under x. The cursor is drawn only while focused.
     */
    public void setCursorPosition(float x) {
        TextInputField textField = (TextInputField) target;
        textField.cursor = textField.letterUnderCursor(x);
        textField.cursorOn = textField.focused;
        CursorBlinkTask blinkTask = textField.blinkTask;
        // Cancelling and rescheduling the blink task keeps the cursor lit for a full blink period
        // after every move. The task is scheduled with blinkTime as both delay and interval and a
        // count of -1.
        blinkTask.cancel();
        if (textField.focused) {
            float blinkTime = textField.blinkTime;
            Task3.instance().scheduleTask(blinkTask, blinkTime, blinkTime, -1);
        }
    }

    /**
     * Only id 16 handles keys here. The method returns whether the key was consumed, and a field
     * without keyboard focus consumes nothing.
     */
    @Override
    public boolean keyDown(InputEvent inputEvent, int keycode) {
        switch (actionId) {
            case 16:
                TextInputField textField = (TextInputField) target;
                // Restarts the cursor blink in the same way as setCursorPosition, so any key press
                // makes the cursor visible.
                textField.cursorOn = textField.focused;
                textField.blinkTask.cancel();
                if (textField.focused) {
                    DeferredTask deferredTask = textField.blinkTask;
                    float blinkTime = textField.blinkTime;
                    Task3.instance().scheduleTask(deferredTask, blinkTime, blinkTime, -1);
                }
                boolean hasKeyboardFocus = textField.hasKeyboardFocus();
                boolean handled = false;
                if (hasKeyboardFocus) {
                    // Control key held (Sym on Mac: 63, otherwise left/right control: 129/130)
                    boolean ctrl;
                    if (PlatformFlags.isMode3) {
                        ctrl = ((AndroidHost) Gdx.input).isKeyPressed(63);
                    } else {
                        ctrl = ((AndroidHost) Gdx.input).isKeyPressed(129) || ((AndroidHost) Gdx.input).isKeyPressed(130);
                    }
                    boolean repeat = false;
                    // A Ctrl chord starts as handled. Only a Ctrl key without a matching shortcut
                    // resets it to false, and the navigation code below can set it back to true.
                    handled = true;
                    if (ctrl) {
                        // 29 = A, 31 = C, 50 = V, 124 = Insert, 52 = X, 53 = Y, 54 = Z
                        if (keycode == 29) {
                            textField.setSelection(0, textField.text.length());
                            return true;
                        } else if (keycode == 31) {
                            textField.copy();
                            return true;
                        } else if (keycode == 50) {
                            // Reads the text of the first item of Android's primary clip. Contents
                            // stay null when there is no clip or its first item has no text.
                            ClipData primaryClip = ((AndroidClipboard) textField.clipboard).manager.getPrimaryClip();
                            String contents;
                            CharSequence clipText;
                            if (primaryClip != null && (clipText = primaryClip.getItemAt(0).getText()) != null) {
                                contents = clipText.toString();
                            } else {
                                contents = null;
                            }
                            textField.paste(contents, true);
                            // Paste does not return early. It marks the key for auto-repeat and
                            // still passes through the navigation and clamping steps below.
                            repeat = true;
                        } else if (keycode == 124) {
                            textField.copy();
                            return true;
                        } else {
                            switch (keycode) {
                                case 52:
                                    textField.cut();
                                    return true;
                                case 53:
                                    textField.redo();
                                    return true;
                                case 54:
                                    if (PlatformFlags.isFeatureEnabled()) {
                                        textField.redo();
                                        return true;
                                    }
                                    // Undo: step back to the previous stored state
                                    UndoHistory history = textField.undoHistory;
                                    String text = textField.text;
                                    int index = history.index;
                                    StateList states = (StateList) history.states;
                                    if (index > 0 && !((EditState) states.get(index - 1)).text.equals(text)) {
                                        // The current state is saved before stepping back, so it
                                        // can be returned to later.
                                        history.saveCurrent(textField.cursor, textField.selectionStart, textField.text, textField.hasSelection);
                                        EditState state = (EditState) states.get(history.index - 1);
                                        history.index--;
                                        // If the text change is vetoed, the index is restored. The
                                        // entry just saved is popped again when it is the last
                                        // one.
                                        if (!textField.changeText(textField.text, state.text)) {
                                            history.index++;
                                            if (history.index == states.size - 1) {
                                                states.pop();
                                            }
                                        } else {
                                            // On success, the cursor and selection are restored
                                            // from the earlier state along with its text.
                                            textField.cursor = state.cursor;
                                            textField.hasSelection = state.hasSelection;
                                            textField.selectionStart = state.selectionStart;
                                            textField.updateDisplayText();
                                        }
                                        return true;
                                    }
                                    // Ctrl+Z is consumed even when there is nothing to undo.
                                    return true;
                                default:
                                    handled = false;
                                    break;
                            }
                        }
                    }
                    // 3 = Home, 123 = End, 21 = Left, 22 = Right, 112 = Forward delete
                    if (PlatformFlags.isFeatureEnabled()) {
                        if (keycode == 112) {
                            textField.cut();
                        } else if (keycode == 124) {
                            ClipData primaryClip = ((AndroidClipboard) textField.clipboard).manager.getPrimaryClip();
                            String contents = null;
                            if (primaryClip != null) {
                                CharSequence clipText = primaryClip.getItemAt(0).getText();
                                if (clipText != null) {
                                    contents = clipText.toString();
                                }
                            }
                            textField.paste(contents, true);
                        }
                        // The cursor position before the move becomes the selection anchor. For
                        // example, with the cursor at 4 and no selection, moving right sets
                        // selectionStart to 4 and the cursor to 5, selecting one character.
                        int oldCursor = textField.cursor;
                        boolean moved = true;
                        switch (keycode) {
                            case 3:
                                ((TextInputField) target).cursor = 0;
                                break;
                            case 21:
                                textField.moveCursor(false, ctrl);
                                repeat = true;
                                break;
                            case 22:
                                textField.moveCursor(true, ctrl);
                                repeat = true;
                                break;
                            case 123:
                                TextInputField field = (TextInputField) target;
                                field.cursor = field.text.length();
                                break;
                            default:
                                moved = false;
                                break;
                        }
                        // Moving with shift extends the selection
                        if (moved) {
                            if (!textField.hasSelection) {
                                textField.selectionStart = oldCursor;
                                textField.hasSelection = true;
                            }
                            handled = true;
                        }
                    } else {
                        switch (keycode) {
                            case 3:
                                ((TextInputField) target).cursor = 0;
                                textField.hasSelection = false;
                                handled = true;
                                break;
                            case 21:
                                textField.moveCursor(false, ctrl);
                                textField.hasSelection = false;
                                handled = true;
                                repeat = true;
                                break;
                            case 22:
                                textField.moveCursor(true, ctrl);
                                textField.hasSelection = false;
                                handled = true;
                                repeat = true;
                                break;
                            case 123:
                                TextInputField field = (TextInputField) target;
                                field.cursor = field.text.length();
                                textField.hasSelection = false;
                                handled = true;
                                break;
                        }
                    }
                    // Clamps the cursor into the range 0 to text length after any edit or move. A
                    // cursor of 7 on a 5-character text becomes 5, and -1 becomes 0.
                    int cursor = textField.cursor;
                    int length = textField.text.length();
                    if (cursor < 0) {
                        length = 0;
                    } else if (cursor <= length) {
                        length = cursor;
                    }
                    textField.cursor = length;
                    if (repeat) {
                        KeyRepeatTask keyRepeatTask = textField.keyRepeatTask;
                        // The repeat task is rescheduled only when it has no timer or a different
                        // key is held. Repeated keyDown events for the same key therefore do not
                        // restart it. It first fires after 0.4 seconds, then every 0.1 seconds,
                        // until keyUp cancels it.
                        if (keyRepeatTask.timer == null || keyRepeatTask.keycode != keycode) {
                            keyRepeatTask.keycode = keycode;
                            keyRepeatTask.cancel();
                            Task3.instance().scheduleTask(keyRepeatTask, 0.4f, 0.1f, -1);
                        }
                    }
                }
                return handled;
            default:
                return super.keyDown(inputEvent, keycode);
        }
    }

    /**
     * For id 16, typed characters are inserted, deleted or used for focus traversal. A handled
     * character returns true.
     */
    @Override
    public boolean keyTyped(InputEvent inputEvent, char c) {
        switch (actionId) {
            case 16:
                TextInputField textField = (TextInputField) target;
                // Drops control characters below space except carriage return, backspace, tab and
                // line feed. The delete character 127 is above space and passes.
                if (c != '\r' && c != '\b' && c != '\t' && c != '\n' && c < ' ') {
                    return false;
                }
                if (!textField.hasKeyboardFocus()) {
                    return false;
                }
                // While key 63 is held in mode 3, characters are swallowed so shortcut chords do
                // not insert text.
                if (PlatformFlags.isMode3 && ((AndroidHost) Gdx.input).isKeyPressed(63)) {
                    return true;
                }
                // Focus traversal runs on tab, or on Enter in modes 4 and 5, but only for fields
                // with focusTraversal set.
                if (textField.focusTraversal && (c == '\t' || ((c == '\r' || c == '\n') && (PlatformFlags.isMode4 || PlatformFlags.isMode5)))) {
                    // Move keyboard focus to the next (or previous) text field on the stage
                    boolean backwards = PlatformFlags.isFeatureEnabled();
                    ActionTarget stage = textField.getStage();
                    TextInputField focusedField = null;
                    if (stage != null) {
                        Actor parent = textField.getParent();
                        Point2 coords = TextInputField.tmpCoords;
                        float fieldX = textField.getX();
                        float fieldY = textField.getY();
                        coords.x = fieldX;
                        coords.y = fieldY;
                        // The search starts from the field's position converted to stage
                        // coordinates, held in a shared static scratch point.
                        Point2 currentCoords = parent.localToStageCoordinates(coords);
                        Point2 bestCoords = TextInputField.tmpBestCoords;
                        TextInputField current = textField;
                        // Each pass asks for the next field from the current origin. If none is
                        // found, it retries once from the far end of the stage. The loop stops
                        // when no field is found or one accepts keyboard focus. A field that
                        // refuses focus becomes the new origin, using the coordinates in
                        // tmpBestCoords.
                        while (true) {
                            TextInputField next = current.findNextTextField(stage.getActors(), null, currentCoords, backwards);
                            if (next == null) {
                                // Wrap around to the other end
                                if (backwards) {
                                    currentCoords.x = -Float.MAX_VALUE;
                                    currentCoords.y = -Float.MAX_VALUE;
                                } else {
                                    currentCoords.x = Float.MAX_VALUE;
                                    currentCoords.y = Float.MAX_VALUE;
                                }
                                next = current.findNextTextField(stage.getActors(), null, currentCoords, backwards);
                            }
                            if (next == null) {
                                break;
                            } else if (stage.setKeyboardFocus(next)) {
                                next.setSelection(0, next.text.length());
                                focusedField = next;
                                break;
                            } else {
                                currentCoords.x = bestCoords.x;
                                currentCoords.y = bestCoords.y;
                                current = next;
                            }
                        }
                    }
                    // When no field took focus, the same task type that touchDown posts with true
                    // is posted to the Android handler, here with false.
                    if (focusedField == null) {
                        AndroidHost androidHost = (AndroidHost) Gdx.input;
                        androidHost.handler.post(new SoftKeyboardTask(0, androidHost, false));
                    }
                } else {
                    boolean enter = c == '\r' || c == '\n';
                    boolean delete = c == 127;
                    boolean backspace = c == '\b';
                    // Enter never counts as an addition. Other characters are added unless
                    // onlyFontChars is set and the font has neither a glyph for them nor a
                    // missing-glyph fallback.
                    boolean add = !enter ? !textField.onlyFontChars ? true : ((FontInstance) textField.style.font).data.missingGlyph != null || ((FontInstance) textField.style.font).data.getGlyph(c) != null : false;
                    boolean remove = backspace || delete;
                    // Characters that neither add nor remove, such as Enter, are consumed without
                    // changing anything.
                    if (!add && !remove) {
                        return true;
                    }
                    // Snapshot of the state before the edit. It is used to restore the field on a
                    // veto and to fill the undo history.
                    String oldText = textField.text;
                    int oldCursor = textField.cursor;
                    int oldSelectionStart = textField.selectionStart;
                    boolean oldHasSelection = textField.hasSelection;
                    if (remove) {
                        if (oldHasSelection) {
                            textField.cursor = textField.deleteSelection(false);
                        } else {
                            // Backspace removes the character before the cursor and moves the
                            // cursor back one. For example, "abc" with the cursor at 2 becomes
                            // "ac" with the cursor at 1.
                            if (backspace && textField.cursor > 0) {
                                ((TextInputField) target).text = oldText.substring(0, oldCursor - 1).concat(textField.text.substring(textField.cursor--));
                                textField.renderOffset = 0.0f;
                            }
                            // Delete removes the character at the cursor and leaves the cursor in
                            // place. For example, "abc" with the cursor at 1 becomes "ac".
                            if (delete && textField.cursor < oldText.length()) {
                                textField.text = textField.text.substring(0, textField.cursor).concat(textField.text.substring(textField.cursor + 1));
                            }
                        }
                    }
                    if (add && !remove) {
                        if (textField.hasSelection) {
                            Math.abs(textField.cursor - textField.selectionStart);
                        }
                        // A typed character replaces any selection, then is inserted at the
                        // cursor, and the cursor advances past it. For example, typing x into
                        // "abc" with the cursor at 1 gives "axbc" with the cursor at 2.
                        if (textField.hasSelection) {
                            textField.cursor = textField.deleteSelection(false);
                        }
                        String insertion = enter ? "\n" : String.valueOf(c);
                        textField.text = TextInputField.insert(textField.cursor++, insertion, textField.text);
                    }
                    // An unchanged text fires no change and records no undo step.
                    if (textField.text.equals(oldText)) {
                        return true;
                    }
                    // changeText can veto the edit. In that case the cursor and selection fields
                    // go back to their snapshot values.
                    if (textField.changeText(oldText, textField.text)) {
                        // Edits within 750 ms of each other share one undo step
                        UndoHistory history = textField.undoHistory;
                        long currentTimeMillis = System.currentTimeMillis();
                        // A new undo step is pushed only when more than 750 ms have passed since
                        // the last edit. Edits at 1000, 1500 and 2400 ms push at 1000 and 2400 but
                        // not at 1500.
                        if (currentTimeMillis - 750L > history.lastEditTime) {
                            history.push(oldCursor, oldSelectionStart, oldText, oldHasSelection);
                        }
                        history.lastEditTime = currentTimeMillis;
                        textField.updateDisplayText();
                    } else {
                        textField.cursor = oldCursor;
                        textField.hasSelection = oldHasSelection;
                        textField.selectionStart = oldSelectionStart;
                        return true;
                    }
                }
                return true;
            default:
                return super.keyTyped(inputEvent, c);
        }
    }

    /**
     * Releasing any key stops the key repeat for id 16.
     */
    @Override
    public boolean keyUp(InputEvent event, int keycode) {
        switch (actionId) {
            case 16:
                ((TextInputField) target).keyRepeatTask.cancel();
                return true;
            default:
                return super.keyUp(event, keycode);
        }
    }

    /**
     * A touch is accepted only when ClickListener2 accepts it and the pointer is not the first one
     * or the button is the primary button.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        switch (actionId) {
            case 16:
                TextInputField textField = (TextInputField) target;
                boolean touchDown = super.touchDown(event, x, y, pointer, button);
                boolean validTouch = touchDown && (pointer != 0 || button == 0);
                if (validTouch) {
                    setCursorPosition(x);
                    // The selection is anchored where the touch lands and marked active. Dragging
                    // then extends it, and touchUp clears it if the cursor never moved.
                    textField.selectionStart = textField.cursor;
                    ActionTarget stage = textField.getStage();
                    if (stage != null) {
                        stage.setKeyboardFocus(textField);
                    }
                    AndroidHost androidHost = (AndroidHost) Gdx.input;
                    // Posts a task with true to the Android handler on every accepted touch. Focus
                    // traversal posts the same task with false.
                    androidHost.handler.post(new SoftKeyboardTask(0, androidHost, true));
                    textField.hasSelection = true;
                }
                return validTouch;
            default:
                return super.touchDown(event, x, y, pointer, button);
        }
    }

    /**
     * For id 16, dragging only moves the cursor. The anchor from touchDown stays, so the selection
     * spans from the touch point to the finger.
     */
    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        switch (actionId) {
            case 16:
                super.touchDragged(event, x, y, pointer);
                setCursorPosition(x);
                return;
            default:
                super.touchDragged(event, x, y, pointer);
                return;
        }
    }

    /**
     * For id 16, a touch that ends where it began leaves selectionStart equal to the cursor, so no
     * selection remains.
     */
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        switch (actionId) {
            case 16:
                TextInputField textField = (TextInputField) target;
                if (textField.selectionStart == textField.cursor) {
                    textField.hasSelection = false;
                }
                super.touchUp(event, x, y, pointer, button);
                return;
            default:
                super.touchUp(event, x, y, pointer, button);
                return;
        }
    }
}
