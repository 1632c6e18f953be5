package com.pelnorio.android.mycommunity.feedback.payload;

/**
 * Feedback a user sends: subject, text, how to reach them, and who they are.
 */
public class SendFeedbackPayload {

    private String subject;
    private String email;
    private String body;
    private String contact;
    private String userId;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
