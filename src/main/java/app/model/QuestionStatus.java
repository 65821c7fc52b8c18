/*
 * Holds one stored poll answer: the question's id, the chosen option and a session number. Both
 * constructors and the setters accept any value, including null.
 */
package app.model;

/**
 * The user's answer to one poll, stored in QUESTION_STATUS: the chosen option and the session it was
 * given in.
 */
public class QuestionStatus {

    private Long id;
    private String questionId;
    /**
     * Kept as a String, so any option value is stored as given, with no check against the
     * question's options.
     */
    private String choice;
    /**
     * Boxed, so the session may be null when it is not known.
     */
    private Integer session;

    public QuestionStatus() {
    }

    public QuestionStatus(Long id, String questionId, String choice, Integer session) {
        this.id = id;
        this.questionId = questionId;
        this.choice = choice;
        this.session = session;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public Integer getSession() {
        return session;
    }

    public void setSession(Integer session) {
        this.session = session;
    }
}
