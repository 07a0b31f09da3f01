/*
 * Holds a list of bank cards, each with an id, number, bank name and type. The shown code has only
 * getters, so values come from whatever fills the fields.
 */
package com.dorridex.mytour.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardsInfo {

    /**
     * Null until filled; getLists returns the list as held, not a copy.
     */
    private ArrayList<CInfo> lists;

    public ArrayList<CInfo> getLists() {
        return lists;
    }

    /**
     * Serializable, unlike the outer class, so a single card can be passed on its own.
     */
    public static class CInfo implements Serializable {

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
