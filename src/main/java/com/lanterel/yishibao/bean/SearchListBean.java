/*
 * Collects search results in three separate lists: StonesBean stones, StoreBean users and
 * RequirementBean orders. Each list is stored and returned by reference, may be null, and is set
 * independently of the others.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class SearchListBean {
    private List<StonesBean> stones;
    private List<StoreBean> users;
    private List<RequirementBean> orders;

    public List<StonesBean> getStones() {
        return stones;
    }

    public void setStones(List<StonesBean> stones) {
        this.stones = stones;
    }

    public List<StoreBean> getUsers() {
        return users;
    }

    public void setUsers(List<StoreBean> users) {
        this.users = users;
    }

    public List<RequirementBean> getOrders() {
        return orders;
    }

    public void setOrders(List<RequirementBean> orders) {
        this.orders = orders;
    }
}
