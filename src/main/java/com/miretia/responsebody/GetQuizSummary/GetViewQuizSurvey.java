/*
 * Plain holder for one learner row of a quiz or survey summary, filled through setters. Only
 * learnerId, fullName and name can be read back; id and scheduleId have setters and no getters.
 */
package com.miretia.responsebody.GetQuizSummary;

/**
 * A learner who answered a quiz or survey, as listed to the faculty.
 */
public class GetViewQuizSurvey {
    private int id;
    private int scheduleId;
    private int learnerId;
    private String fullName;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
