/*
 * Splits stones into two lists, each backed by its own static nested class: errUserStones entries
 * carry only an id, while userStones entries carry an id, a name and a URL. The outer accessors
 * store and return both lists by reference, and either may be null.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class LabelProductBean {

    private List<ErrUserStonesBean> errUserStones;
    private List<UserStonesBean> userStones;

    public List<ErrUserStonesBean> getErrUserStones() {
        return errUserStones;
    }

    public void setErrUserStones(List<ErrUserStonesBean> errUserStones) {
        this.errUserStones = errUserStones;
    }

    public List<UserStonesBean> getUserStones() {
        return userStones;
    }

    public void setUserStones(List<UserStonesBean> userStones) {
        this.userStones = userStones;
    }

    public static class ErrUserStonesBean {

        /**
         * The snake_case field and accessors such as getStone_id give a bean property named
         * stone_id; renaming them changes that property name.
         */
        private int stone_id;

        public int getStone_id() {
            return stone_id;
        }

        public void setStone_id(int stone_id) {
            this.stone_id = stone_id;
        }
    }

    /**
     * Adds name and URL to the id; ids in the two lists are not cross-checked here, so one id may
     * appear in both.
     */
    public static class UserStonesBean {

        private int stone_id;
        private String stone_name;
        private String stone_url;

        public int getStone_id() {
            return stone_id;
        }

        public void setStone_id(int stone_id) {
            this.stone_id = stone_id;
        }

        public String getStone_name() {
            return stone_name;
        }

        public void setStone_name(String stone_name) {
            this.stone_name = stone_name;
        }

        public String getStone_url() {
            return stone_url;
        }

        public void setStone_url(String stone_url) {
            this.stone_url = stone_url;
        }
    }
}
