/*
 * Pairs a page element type with an actor type. apply pushes element data onto an actor, and
 * resetBy reads it back.
 */
package p.s.tools.uilib.api.data.api;

import p.s.tools.uilib.api.data.page.EUIPageBaseElement;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface IEUIPageElemApply<E extends EUIPageBaseElement, A extends Actor> {
    public A apply(E e, A a);
    public E resetBy(E e, A a);
}
