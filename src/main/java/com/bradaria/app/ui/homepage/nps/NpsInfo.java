package com.bradaria.app.ui.homepage.nps;

import java.io.Serializable;

/**
 * A satisfaction survey offered on the home screen, read with Gson from the "resultMessage" of
 * newSatisfactionSurvey.action.
 */
public class NpsInfo implements Serializable {
    private int surveyId;
    private String title;
    private String question;
    private String lowText;
    private String highText;

    public int getSurveyId() {
        return surveyId;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getLowText() {
        return lowText;
    }

    public String getHighText() {
        return highText;
    }
}
