package com.pelnorio.android.mycommunity.auth.payload;

/**
 * The answer to the chosen secret question.
 */
public class AnswerRequestPayload {

    private String answer;
    private long questionId;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }
}
