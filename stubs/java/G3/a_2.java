/*
 * Stand-in for the Firebase Remote Config activate step: makes the last fetched values the active
 * ones when they are newer; the task's result tells whether anything was activated.
 */
package G3;

import H3.ConfigContainer;

import j2.SuccessContinuation;
import j2.p_2;

public final class a_2 implements SuccessContinuation {

    private final c_2 config;

    public a_2(c_2 config) {
        this.config = config;
    }

    @Override
    public p_2 then(Object ignored) {
        ConfigContainer fetched = config.g.e.read();
        ConfigContainer active = config.activated.read();
        if (fetched == null || (active != null && fetched.fetchTime <= active.fetchTime)) {
            return p_2.forResult(Boolean.FALSE);
        }
        config.activated.put(fetched);
        config.values = fetched.values;
        return p_2.forResult(Boolean.TRUE);
    }
}
