/*
 * Combines one ShowsBean, kept under the name circle, with a CompanyBean; either may be null and
 * both are returned as stored.
 */
package com.lanterel.yishibao.bean;

public class ShowsDetailsBean {

    private ShowsBean circle;
    private CompanyBean company;

    public ShowsBean getCircle() {
        return circle;
    }

    public void setCircle(ShowsBean circle) {
        this.circle = circle;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }
}
