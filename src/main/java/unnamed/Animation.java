/*
 * Maps elapsed time to a key frame according to a play mode, and remembers the last index and
 * time, which the random mode needs to decide when to pick again.
 */
package unnamed;

public final class Animation {
    public final float frameDuration;
    public final Object[] keyFrames;
    public float stateTime;
    public int currentIndex;
    public int playMode = 1;

    public Animation(float frameDuration, Object... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
        int length = keyFrames.length;
    }

    public final Object getKeyFrame(float stateTime) {
        int len = keyFrames.length;
        Object[] objArr = keyFrames;
        // A single frame short-circuits every mode and leaves currentIndex and stateTime
        // untouched.
        if (len == 1) {
            return objArr[0];
        }
        int index = (int) (stateTime / frameDuration);
        // Case 0 clamps at the last frame, 1 plays backward and stops at frame 0, 2 loops forward,
        // 3 loops backward.
        switch (CommonUtil.modeCode(playMode)) {
            case 0:
                index = Math.min(objArr.length - 1, index);
                break;
            case 1:
                index = Math.max(objArr.length - index - 1, 0);
                break;
            case 2:
                index %= objArr.length;
                break;
            case 3:
                index = (objArr.length - (index % objArr.length)) - 1;
                break;
            case 4:
                // Ping-pong: with 4 frames the period is 6, and slots 0 to 5 give frames 0, 1, 2,
                // 3, 2, 1.
                int i = index % ((objArr.length * 2) - 2);
                if (i >= objArr.length) {
                    i = (objArr.length - 2) - (i - objArr.length);
                }
                index = i;
                break;
            case 5:
                // a new random frame only when the frame slot changes
                index = ((int) (this.stateTime / frameDuration) != index ? MathUtil.randomInt(objArr.length - 1) : this.currentIndex);
                break;
        }
        // Stored so that mode 5 can compare this call's slot with the previous call's.
        this.currentIndex = index;
        this.stateTime = stateTime;
        return objArr[index];
    }
}
