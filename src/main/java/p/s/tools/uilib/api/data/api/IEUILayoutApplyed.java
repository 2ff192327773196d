/*
 * Callback that lets an actor react once EUILayout.apply has positioned it.
 */
package p.s.tools.uilib.api.data.api;

import p.s.tools.uilib.api.data.EUILayout;

public interface IEUILayoutApplyed {
    void layoutApplyed(EUILayout layout);
}
