/*
 * Bus event that carries an activity's name and the lifecycle state it reached: created, paused or
 * resumed. Both values are fixed at construction and have no setters.
 */
package com.rensavik.android.bus.events;

public class ActivityStateEvent {

    public enum State {
        CREATED, PAUSED, RESUMED
    }

    private String activityName;
    private State activityState;

    public ActivityStateEvent(String activityName, State activityState) {
        this.activityName = activityName;
        this.activityState = activityState;
    }

    public String getActivityName() {
        return activityName;
    }

    public State getActivityState() {
        return activityState;
    }

}
