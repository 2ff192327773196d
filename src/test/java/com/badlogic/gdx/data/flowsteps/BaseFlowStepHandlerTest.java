package com.badlogic.gdx.data.flowsteps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The pop-up queue's no-repeat add: a step is left out only when one with its key is queued. */
public class BaseFlowStepHandlerTest {

    /** A step keyed as a button's "got" animation is: one class, a key each. */
    static class Keyed extends BaseFlowStep {
        final Object key;

        Keyed(Object key) {
            this.key = key;
        }

        @Override
        public Object noRepeatKey() {
            return key;
        }
    }

    @Test
    public void noRepeatAddLeavesOutOnlyASameKeyStep() {
        BaseFlowStepHandler handler = new BaseFlowStepHandler();
        handler.addToFlowNoRepeat(new Keyed("coins"));
        handler.addToFlowNoRepeat(new Keyed("lives"));
        handler.addToFlowNoRepeat(new Keyed("coins"));
        assertEquals(2, handler.getFlows().size);
    }
}
