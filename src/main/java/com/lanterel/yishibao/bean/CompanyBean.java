/*
 * Serializable holder for one company record: a numeric id and verify value plus name, address,
 * url and vr_url strings, all exposed through plain getters and setters with no checks.
 * CompanyLinkBean carries one of these as its company field.
 */
package com.lanterel.yishibao.bean;

import java.io.Serializable;

public class CompanyBean implements Serializable {

    /**
     * Fixes the stream version so Java serialization of stored instances keeps reading back while
     * the fields stay the same; changing it makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String address;
    private String url;
    private String vr_url;
    private int verify;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVr_url() {
        return vr_url;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }
}
