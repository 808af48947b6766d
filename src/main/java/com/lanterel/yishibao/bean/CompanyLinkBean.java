/*
 * Groups one CompanyBean with a status string, a showAds int and a list of CompanyMemberBean
 * entries, all through unchecked getters and setters.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class CompanyLinkBean {

    private CompanyBean company;
    private String status;
    private int showAds;
    /**
     * Null until set; the getter returns the same list object passed to the setter, so callers
     * editing it change this bean's contents.
     */
    private List<CompanyMemberBean> companyUsers;

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getShowAds() {
        return showAds;
    }

    public void setShowAds(int showAds) {
        this.showAds = showAds;
    }

    public List<CompanyMemberBean> getCompanyUsers() {
        return companyUsers;
    }

    public void setCompanyUsers(List<CompanyMemberBean> companyUsers) {
        this.companyUsers = companyUsers;
    }
}
