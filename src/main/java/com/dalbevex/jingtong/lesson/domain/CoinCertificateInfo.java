/*
 * Holds one record of text, flag and date fields, with plain accessors and a toString that prints
 * every field. Nothing is computed: each setter stores its argument unchanged and each getter
 * hands it back. Any relation between the fields, such as between the two Date values and gqsj, is
 * left to whoever fills the object.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.Date;

public class CoinCertificateInfo implements Serializable{

    private String fid;
    private String status;
    private String statusdescript;
    private String typedescript;

    private String dhmdescript;
    /**
     * Both Date fields keep the very objects passed in and return them as they are. A caller that
     * later changes a Date it set or got also changes what this object holds.
     */
    private Date yxkssj;
    private Date yxjssj;

    private String dhmno;
    /**
     * sfgq is a primitive int defaulting to 0, while gqsj is a String, and this class never checks
     * that the two agree.
     */
    private int sfgq;
    private String gqsj;
    private String jcnc;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusdescript() {
        return statusdescript;
    }

    public void setStatusdescript(String statusdescript) {
        this.statusdescript = statusdescript;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public String getDhmdescript() {
        return dhmdescript;
    }

    public void setDhmdescript(String dhmdescript) {
        this.dhmdescript = dhmdescript;
    }

    public Date getYxkssj() {
        return yxkssj;
    }

    public void setYxkssj(Date yxkssj) {
        this.yxkssj = yxkssj;
    }

    public Date getYxjssj() {
        return yxjssj;
    }

    public void setYxjssj(Date yxjssj) {
        this.yxjssj = yxjssj;
    }

    public String getDhmno() {
        return dhmno;
    }

    public void setDhmno(String dhmno) {
        this.dhmno = dhmno;
    }

    public int getSfgq() {
        return sfgq;
    }

    public void setSfgq(int sfgq) {
        this.sfgq = sfgq;
    }

    public String getGqsj() {
        return gqsj;
    }

    public void setGqsj(String gqsj) {
        this.gqsj = gqsj;
    }

    public String getJcnc() {
        return jcnc;
    }

    public void setJcnc(String jcnc) {
        this.jcnc = jcnc;
    }

    @Override
    public String toString() {
        // Date fields print through Date.toString without quotes, while String fields are wrapped
        // in single quotes. A null field prints as null.
        return "CoinCertificateInfo{" +
                "fid='" + fid + '\'' +
                ", status='" + status + '\'' +
                ", statusdescript='" + statusdescript + '\'' +
                ", typedescript='" + typedescript + '\'' +
                ", dhmdescript='" + dhmdescript + '\'' +
                ", yxkssj=" + yxkssj +
                ", yxjssj=" + yxjssj +
                ", dhmno='" + dhmno + '\'' +
                ", sfgq=" + sfgq +
                ", gqsj='" + gqsj + '\'' +
                ", jcnc='" + jcnc + '\'' +
                '}';
    }
}
