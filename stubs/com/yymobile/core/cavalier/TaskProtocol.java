/* Stand-in for the host app: the task/medal protocol's constants. */
package com.yymobile.core.cavalier;

public class TaskProtocol {
    public enum MEDAL_TYPE {
        MOB_TAILLIGHT
    }
}
