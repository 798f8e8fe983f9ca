/*
 * Plain holder for a version name and a list of message lines; the list is stored as given and
 * stays null until setMsg is called.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * The version number and change notes shown by the update dialog.
 */
public class VersonDTO {
    private List<String> msg;
    private String versonName;

    public List<String> getMsg() {
        return msg;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public String getVersonName() {
        return versonName;
    }

    public void setVersonName(String versonName) {
        this.versonName = versonName;
    }
}
