/*
 * Abstract base for curves shaped by two control points, and a holder of shared constants: one
 * default Point2 and eight ScalingMode instances built from the values 0 through 7.
 */
package unnamed;

public abstract class Curve 
{
    public static final Point2    INSTANCE_UNIT   = new Point2();
    
    /**
     * Shared instance; RewardListPanel passes it to setScalingMode for its 50 by 50 icons.
     */
    public static final ScalingMode    EASE_0    = new ScalingMode( 0);
    
    public static final ScalingMode    EASE_1    = new ScalingMode( 1);
    
    public static final ScalingMode    EASE_2    = new ScalingMode( 2);
    
    public static final ScalingMode    EASE_3    = new ScalingMode( 3);
    
    public static final ScalingMode    EASE_4    = new ScalingMode( 4);
    
    public static final ScalingMode    EASE_5    = new ScalingMode( 5);
    
    public static final ScalingMode    EASE_6    = new ScalingMode( 6);
    
    public static final ScalingMode    EASE_7    = new ScalingMode( 7);
    
    public abstract void setControlPoints( final float p_x1, final float p_y1, final float p_x2
                                         ,final float p_y2);
}
