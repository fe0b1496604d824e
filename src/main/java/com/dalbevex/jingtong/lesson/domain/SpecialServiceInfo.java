/*
 * Holds one entry of OrganizationListItem's fwlist: a creation Date, an fid, the fwmc text, a
 * jgfid string and an int xuhao, each set and read without checks.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.Date;

public class SpecialServiceInfo implements Serializable {

    private Date createtime;
    private String fid;
    private String fwmc;//(fwmc)String(特殊服务)
    private String jgfid;
    /**
     * Defaults to 0 when unset, so entries never given an xuhao all read as 0.
     */
    private int xuhao;

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFwmc() {
        return fwmc;
    }

    public void setFwmc(String fwmc) {
        this.fwmc = fwmc;
    }

    public String getJgfid() {
        return jgfid;
    }

    public void setJgfid(String jgfid) {
        this.jgfid = jgfid;
    }

    public int getXuhao() {
        return xuhao;
    }

    public void setXuhao(int xuhao) {
        this.xuhao = xuhao;
    }

    @Override
    public String toString() {
        // createtime prints through Date.toString in the JVM's default time zone, or as null when
        // unset.
        return "SpecialServiceInfo{" +
                "createtime=" + createtime +
                ", fid='" + fid + '\'' +
                ", fwmc='" + fwmc + '\'' +
                ", jgfid='" + jgfid + '\'' +
                ", xuhao=" + xuhao +
                '}';
    }
}
