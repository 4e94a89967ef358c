/*
 * Holds one question as stored in the questions table and as read by Gson from the data file, plus
 * the letter the user picks during a quiz. Because it is Serializable, a list of these travels in
 * the questions intent extra from the quiz to the results screen, userAnswer included.
 */
package com.zalrito.models;

import java.io.Serializable;

public class Question implements Serializable {
    int q_id;
    /**
     * Holds the same id as categories.cat_id.
     */
    int cat_id;
    String question;
    /**
     * Option texts for the letters a to d. They may hold HTML, which QuizTest strips before
     * comparing them with what the screens show.
     */
    String a;
    String b;
    String c;
    String d;
    /**
     * The correct answer, a letter from "a" to "d".
     */
    String ans;
    /**
     * HTML text of the solution; QuizTest treats an empty one as a question without a solution.
     */
    String comments;
    /**
     * Stored in the is_answered column, whose default is 0.
     */
    int is_answered;
    /**
     * The letter the user chose in a quiz, null while unanswered. It is not stored.
     */
    String userAnswer;

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIs_answered() {
        return is_answered;
    }

    public void setIs_answered(int is_answered) {
        this.is_answered = is_answered;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
