/*
 * Holds the answer side of one common-problem entry: a title, a list of answer lines, and two
 * server strings. It has plain accessors and a toString, and is nested inside NormalProblemInfo
 * through its answerInfo field.
 */
package com.dalbevex.jingtong.user.domain;

import java.util.List;

public class NormalProblemAnswerInfo {
    private String title;
    /**
     * The list is kept by reference; the setter does not copy it and the getter hands back the
     * same instance, so edits by either side show up in the other.
     */
    private List<String> detail_answer;
    private String online_server;
    private String phone_server;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDetail_answer() {
        return detail_answer;
    }

    public void setDetail_answer(List<String> detail_answer) {
        this.detail_answer = detail_answer;
    }

    public String getOnline_server() {
        return online_server;
    }

    public void setOnline_server(String online_server) {
        this.online_server = online_server;
    }

    public String getPhone_server() {
        return phone_server;
    }

    public void setPhone_server(String phone_server) {
        this.phone_server = phone_server;
    }

    @Override
    public String toString() {
        // detail_answer is printed with the list's own toString and is not quoted, so a null list
        // prints as null.
        return "NormalProblemAnswerInfo{" +
                "title='" + title + '\'' +
                ", detail_answer=" + detail_answer +
                ", online_server='" + online_server + '\'' +
                ", phone_server='" + phone_server + '\'' +
                '}';
    }
}
