package unnamed;

/**
 * 缩放模式，描述如何将矩形数据缩放到矩形容器中
 * 该类主要用于计算缩放后矩形尺寸
 */
public final class ScalingMode extends Curve {

    /**
     * 缩放模式编号
     */
    public final int mode;

    public ScalingMode(int mode) {
        this.mode = mode;
    }

    /**
     * 计算缩放后的显示大小，结果写入共享点
     */
    @Override
    public final void setControlPoints(float sourceWidth, float sourceHeight, float fitWidth, float fitHeight) {
        Point2 point = INSTANCE_UNIT;
        switch (mode) {
        case 4:
            // stretch both width and height
            point.x = fitWidth;
            point.y = fitHeight;
            break;
        case 5:
            // stretch the width only
            point.x = fitWidth;
            point.y = sourceHeight;
            break;
        case 6:
            // stretch the height only
            point.x = sourceWidth;
            point.y = fitHeight;
            break;
        case 2:
            // fit the width; may extend height over bounds
            float scaleX = fitWidth / sourceWidth;
            point.x = sourceWidth * scaleX;
            point.y = sourceHeight * scaleX;
            break;
        case 3:
            // fit the height; may extend width over bounds
            float scaleY = fitHeight / sourceHeight;
            point.x = sourceWidth * scaleY;
            point.y = sourceHeight * scaleY;
            break;
        case 0:
            // fit both width and height inside the bounds, leaving extra space
            scaleX = fitWidth / sourceWidth;
            scaleY = fitHeight / sourceHeight;
            float scale = (fitHeight / fitWidth) > (sourceHeight / sourceWidth) ? scaleX : scaleY;
            point.x = sourceWidth * scale;
            point.y = sourceHeight * scale;
            break;
        case 1:
            // fit both width and height, fill bounds with source, but may be cropped
            scaleX = fitWidth / sourceWidth;
            scaleY = fitHeight / sourceHeight;
            scale = (fitHeight / fitWidth) < (sourceHeight / sourceWidth) ? scaleX : scaleY;
            point.x = sourceWidth * scale;
            point.y = sourceHeight * scale;
            break;
        default:
            point.x = sourceWidth;
            point.y = sourceHeight;
            break;
        }
    }
}
