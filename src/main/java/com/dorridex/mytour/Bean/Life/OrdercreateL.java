/*
 * Holds one order record as a mutable object. It has ids, a title, content, a commission, times,
 * an answer and answer total, a status, a grade, an appeal reason and a topic id. Every field has
 * a setter, and every field except answertime has a getter.
 */
package com.dorridex.mytour.Bean.Life;

public class OrdercreateL {

    /**
     * No constructor takes arguments, so a caller builds an order by calling the setters one by
     * one. Any setter left uncalled leaves its field null.
     */
    private String orderid;
    private String ordersn;
    private String title;
    private String content;
    private String commission;
    private String createtime;
    private String answer;
    private String answertime;
    private String answertotal;
    /**
     * status is the only int field, so it reads 0 until set, while the others read null.
     */
    private int status;
    private String bangke_grade;
    private String bangke_appealreason;
    private String topic_id;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * answertime can be set but has no getter, so a value stored here cannot be read back through
     * this class.
     */
    public void setAnswertime(String answertime) {
        this.answertime = answertime;
    }

    public String getAnswertotal() {
        return answertotal;
    }

    public void setAnswertotal(String answertotal) {
        this.answertotal = answertotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBangke_grade() {
        return bangke_grade;
    }

    public void setBangke_grade(String bangke_grade) {
        this.bangke_grade = bangke_grade;
    }

    public String getBangke_appealreason() {
        return bangke_appealreason;
    }

    public void setBangke_appealreason(String bangke_appealreason) {
        this.bangke_appealreason = bangke_appealreason;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
