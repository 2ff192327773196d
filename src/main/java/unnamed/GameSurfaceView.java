/*
 * OpenGL surface view that installs its own EGL context factory and config chooser. It supplies a
 * soft-keyboard connection whose input type follows the inputType field, and on each measure it
 * takes the full size the parent's specs give.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public final class GameSurfaceView extends GLSurfaceView {
    public static int sInputMode;
    public int inputType;
    public final DebugUtil renderer;

    public GameSurfaceView(Context context, DebugUtil renderer) {
        super(context);
        this.inputType = 1;
        sInputMode = 2;
        this.renderer = renderer;
        setEGLContextFactory(new ContextFactory());
        ConfigChooser configChooser = new ConfigChooser();
        configChooser.value = new int[1];
        configChooser.mode = 0;
        setEGLConfigChooser(configChooser);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        if (editorInfo != null) {
            // IME_FLAG_NO_EXTRACT_UI
            editorInfo.imeOptions |= 268435456;
            int type = EnumUtil.ordinal(this.inputType);
            // Maps the ordinal to Android InputType values: 1 number, 2 phone, 3 email text, 4
            // password text, 5 URI text, and any other value visible-password text with
            // suggestions turned off.
            editorInfo.inputType = type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? 524433 : 17 : 129 : 33 : 3 : 2;
        }
        return new GameInputConnection(this, this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        this.renderer.getClass();
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec));
    }
}
