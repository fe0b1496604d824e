/*
 * Bundles one organization's detail view: the OrganizationListItem record in jgxx, a Wdsc entry in
 * wdsc and a Date in currentbjtime, each set and read independently.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.Date;

public class OrganizationDetailInfo implements Serializable {
    private OrganizationListItem jgxx;
    private Wdsc wdsc;
    private Date currentbjtime;

    public OrganizationListItem getJgxx() {
        return jgxx;
    }

    public void setJgxx(OrganizationListItem jgxx) {
        this.jgxx = jgxx;
    }

    public Wdsc getWdsc() {
        return wdsc;
    }

    public void setWdsc(Wdsc wdsc) {
        this.wdsc = wdsc;
    }

    public Date getCurrentbjtime() {
        return currentbjtime;
    }

    public void setCurrentbjtime(Date currentbjtime) {
        this.currentbjtime = currentbjtime;
    }

    @Override
    public String toString() {
        // Prints the nested objects through their own toString and the Date through Date.toString,
        // so a null part shows as null.
        return "OrganizationDetailInfo{" +
                "jgxx=" + jgxx +
                ", wdsc=" + wdsc +
                ", currentbjtime=" + currentbjtime +
                '}';
    }
}
