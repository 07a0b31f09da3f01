/*
 * Holds a list of options, each pairing an optionid with a display name; both are read-only
 * through getters.
 */
package com.dorridex.mytour.Bean.Forum;

import java.util.List;

public class ReposrtBean {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String optionid;
        private String name;

        public String getOptionid() {
            return optionid;
        }

        public String getName() {
            return name;
        }
    }
}
