/*
 * Holds one order record: city names, money, commission, creation time, order number and id,
 * status, grade, rate and reason. Each field has a getter and a setter that store the value
 * unchanged. No setter checks its input, so null strings or any int are accepted.
 */
package com.dorridex.mytour.Bean.Trip;

public class OrderCreate {

    private String fromcityname;
    private String tocityname;
    /**
     * money and commission are strings, so arithmetic on them needs parsing first.
     */
    private String money;
    private String commission;
    private String createtime;
    /**
     * ordersn and orderid are separate fields, and nothing in the class ties one to the other.
     */
    private String ordersn;
    private String orderid;
    /**
     * status and grade are ints that default to 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int status;
    private int grade;
    private String rate;
    private String reason;

    public String getFromcityname() {
        return fromcityname;
    }

    public void setFromcityname(String fromcityname) {
        this.fromcityname = fromcityname;
    }

    public String getTocityname() {
        return tocityname;
    }

    public void setTocityname(String tocityname) {
        this.tocityname = tocityname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
