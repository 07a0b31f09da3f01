/*
 * Holds a list of card entries, each with id, number, bank name and type as strings that are read
 * only through getters. No code in these classes assigns the fields, so they stay null until
 * reflection or deserialization sets them.
 */
package com.dorridex.mytour.Bean;

import java.util.List;

public class MyCardBean {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String cardid;
        private String cardnumber;
        private String bankname;
        private String cardtype;

        public String getCardid() {
            return cardid;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public String getBankname() {
            return bankname;
        }

        public String getCardtype() {
            return cardtype;
        }
    }
}
