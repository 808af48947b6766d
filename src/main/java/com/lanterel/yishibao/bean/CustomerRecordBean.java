/*
 * Holds one record's id, its text content and a list of image strings; the image list is stored
 * and returned as the same object and is null until set.
 */
package com.lanterel.yishibao.bean;

import java.util.List;

public class CustomerRecordBean {

    private int id;
    private String content;
    private List<String> imgs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
