/*
 * Describes where an actor sits inside its parent, and optionally how large it is. The position
 * combines an edge or middle chosen by align bits, an anchor offset, and a pivot expressed as a
 * fraction of the actor's size. apply turns these values into a concrete size and position.
 * resetBy does the reverse, re-deriving the anchor from wherever the actor currently is, so
 * dragging an actor and saving it keeps it in place. The static factories build common presets,
 * and Gson fills the fields from their short JSON names.
 */
package p.s.tools.uilib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import p.s.tools.uilib.api.data.api.IEUILayoutApplyed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

// align bit flags: 1 center, 2 top, 4 bottom, 8 left, 16 right
public class EUILayout implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public static EUILayout bottom() {
        return EUILayout.of(
                Align.bottom,
                0.5f, 0f, 
                0, 0
                );
    }
    public static EUILayout center() {
        return EUILayout.of(
                Align.center,
                0.5f, 0.5f, 
                0, 0
                );
    }
    public static EUILayout fill() {
        return EUILayout.of(
                Align.bottomLeft,
                0f, 0f, 
                0, 0,
                1, 1
                );
    }
    
    public static EUILayout fillWidthBottom() {
        return EUILayout.of(
                Align.bottomLeft,
                0f, 0f, 
                0, 0,
                1, 0
                );
    }
    
    public static EUILayout fillWidthCenter() {
        return EUILayout.of(
                Align.center,
                0.5f, 0.5f, 
                0, 0,
                1, 0
                );
    }
    
    public static EUILayout fillWidthTop() {
        return EUILayout.of(
                Align.topLeft,
                0f, 1f, 
                0, 0,
                1, 0
                );
    }
    
    public static EUILayout top() {
        return EUILayout.of(
                Align.top,
                0.5f, 1f, 
                0, 0
                );
    }
    
    public static EUILayout topLeft(float left, float top) {
        return EUILayout.of(
                Align.topLeft,
                0f, 1f, 
                left, top
                );
    }

    /**
     * The top bit is tested before bottom, and left before right. If neither bit is set on an
     * axis, that axis anchors to the parent's middle.
     */
    @SerializedName("align")
    public int align = Align.bottomLeft;
    /**
     * Pivot fractions of the padded actor size: 0 is the left or bottom edge, 1 is the right or
     * top edge.
     */
    @SerializedName("px")
    public float pivotX;
    @SerializedName("py")
    public float pivotY;
    /**
     * Anchor offset from the chosen parent edge or middle to the actor's pivot point.
     */
    @SerializedName("x")
    public float ax;
    @SerializedName("y")
    public float ay;
    /**
     * A value above zero sizes the actor to this fraction of the parent. Zero or below keeps the
     * actor's own size.
     */
    @SerializedName("fillW")
    public float fillWidthByParent;
    @SerializedName("fillH")
    public float fillHeightByParent;
    /**
     * These pads shrink a filled actor and also offset its position on the matching edge. They
     * move the actor even when nothing is filled.
     */
    @SerializedName("fpL")
    public float fillPadLeft;
    @SerializedName("fpR")
    public float fillPadRight;
    @SerializedName("fpT")
    public float fillPadTop;
    @SerializedName("fpB")
    public float fillPadBottom;
    
    
    /**
     * Leaves the fill fractions and pads at zero, so the actor keeps its own size.
     */
    public static EUILayout of(int align, float pivotX, float pivotY, float anchorX, float anchorY){
        EUILayout lo = new EUILayout();
        lo.align = align;
        lo.ax = anchorX;
        lo.ay = anchorY;
        lo.pivotX = pivotX;
        lo.pivotY = pivotY;
        return  lo;
    }
    
    public static EUILayout of(int align,
            float pivotX, float pivotY, float anchorX, float anchorY,
            float fillWidth, float fillHeight) {
        EUILayout lo = of(align,pivotX, pivotY, anchorX, anchorY);
        lo.fillWidthByParent = fillWidth;
        lo.fillHeightByParent = fillHeight;
        return lo;
    }
    
    
    /**
     * Returns without any change when the actor has no parent. Example with center() for a 40x20
     * actor in a 200x100 parent: the pivot offset is 20,10. Then x = 100 + 0 - 20 = 80 and y = 0 +
     * 50 - 10 = 40, which centers the actor. Example with fill() in the same parent: the size
     * becomes 200x100 at position 0,0.
     */
    public void apply(Actor actor) {
        Actor parent = actor.getParent();
        if(null == parent) {
            return;
        }

        float wid = actor.getWidth();
        float hei = actor.getHeight();
        // size including the fill padding, used for the pivot
        float fw = wid;
        float fh = hei;
        boolean isSizeChange = false;

        if(fillWidthByParent > 0 ) {
            fw = parent.getWidth() * fillWidthByParent; 
            // The actor's own width excludes the pads, while fw keeps them for the pivot.
            wid = fw - fillPadLeft - fillPadRight;
            isSizeChange = true;
        }
        
        if(fillHeightByParent  > 0) {
            fh = parent.getHeight() * fillHeightByParent;
            hei = fh - fillPadTop - fillPadBottom;
            isSizeChange = true;
        }
        // setSize is called only when a fill fraction applies; otherwise the actor's current size
        // is left untouched.
        if(isSizeChange) {
            actor.setSize(wid, hei);
        }
        
        float actorPvotX = fw * pivotX;
        float actorPvotY = fh * pivotY;
        float x = ax - actorPvotX;
        float y = ay - actorPvotY;
        
        if((align & Align.top) != 0) {
            y = (parent.getHeight() - fillPadTop) + y;
        } else if((align & Align.bottom) != 0) {
            y =  fillPadBottom + y;
        } else {
            y =  fillPadBottom + (parent.getHeight()/2f) + y;
        }
        
        if((align & Align.left) != 0) {
            x =  x + fillPadLeft;
        } else if((align & Align.right) != 0) {
            x = (parent.getWidth() - fillPadRight) + x;
        } else {
            x =  (parent.getWidth()/2f) + fillPadLeft + x;
        }
        
        actor.setPosition(x, y);
        // The callback runs after size and position are final, so implementers can read the
        // result.
        if(actor instanceof IEUILayoutApplyed) {
            ((IEUILayoutApplyed)actor).layoutApplyed(this);
        }
    }

    /**
     * Every field is a primitive, so the clone is fully independent of the original. The method
     * returns null only if clone throws.
     */
    public EUILayout copy() {
        try {
            return (EUILayout) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Inverse of apply: stores the anchor that would reproduce the actor's current position, and
     * leaves the size unchanged. The pads are added back so the width and height match the fw and
     * fh that apply uses.
     */
    public void resetBy(Actor actor) {
        if(actor.getParent() == null) {
            return;
        }
        Actor parent = actor.getParent();
        float wid = actor.getWidth() + (fillWidthByParent > 0 ? fillPadLeft + fillPadRight : 0);
        float hei = actor.getHeight() + (fillHeightByParent > 0 ? fillPadTop + fillPadBottom : 0);
        float actorPvotX = wid * pivotX;
        float actorPvotY = hei * pivotY;
        this.ax = actor.getX() + actorPvotX;
        this.ay = actor.getY() + actorPvotY;
        //Y
        if((align & Align.top) != 0) {
            ay = ay - (parent.getHeight() - fillPadTop);
        } else if((align & Align.bottom) != 0) {
            ay = ay - fillPadBottom;
        } else {
            ay = ay - ((parent.getHeight() * 0.5f)  + fillPadBottom);
        }
        //X
        if((align & Align.left) != 0) {
            ax = ax - fillPadLeft;
        } else if((align & Align.right) != 0) {
            ax = ax - (parent.getWidth() - fillPadRight);
        } else {
            ax = ax - ((parent.getWidth() * 0.5f) + fillPadLeft);
        }
    }
}
