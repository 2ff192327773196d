/*
 * Holds up to two RoadEndPointBox children, created by setEd1 and setEd2 centred on the given
 * point. showEndBoxOpen calls openShow on each box that exists and skips the others. Calling a
 * setter twice adds a second box and keeps only the newer one in the field.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class EdImgActor extends Group {

    RoadEndPointBox rePoint1;
    RoadEndPointBox rePoint2;

    public EdImgActor(){
    }

    public void setEd1(float initPosX,float initPosY,float normalPosRotation){
        rePoint1 = new RoadEndPointBox(initPosX,initPosY,normalPosRotation);
        addActor(rePoint1);
        rePoint1.setPosition(initPosX,initPosY,Align.center);
    }
    public void setEd2(float initPosX,float initPosY,float normalPosRotation){
        rePoint2 = new RoadEndPointBox(initPosX,initPosY,normalPosRotation);
        addActor(rePoint2);
        rePoint2.setPosition(initPosX,initPosY,Align.center);
    }

    public void showEndBoxOpen(){
        if (rePoint1 != null) {
            rePoint1.openShow();
        }
        if (rePoint2 != null) {
            rePoint2.openShow();
        }
    }
}
