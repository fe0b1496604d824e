/*
 * Holds the settings of one activity as plain fields with getters and setters and no checks, so
 * any value, including null, is stored as given. It implements Serializable, so a whole instance
 * can be written to a stream or passed in a Bundle.
 */
package com.dalbevex.jingtong.activties.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or removing
 * a field makes older serialized copies fail to load.
 */
public class ActivitiesInfo implements Serializable {
    private String title;
    private String lbybjpic;
    private Date jzcyhdkssj;
    private String hdzypic;
    private Date jzcyhdjssj;
    private String wxfxpic;
    private String wxfxtitle;
    private String wxfxjj;
    private int zflc;
    private String bmxy;
    private String lbbjcolor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLbybjpic() {
        return lbybjpic;
    }

    public void setLbybjpic(String lbybjpic) {
        this.lbybjpic = lbybjpic;
    }

    /**
     * Returns the stored Date itself; changing the returned object changes this one too, as does
     * changing a Date after passing it to the setter.
     */
    public Date getJzcyhdkssj() {
        return jzcyhdkssj;
    }

    public void setJzcyhdkssj(Date jzcyhdkssj) {
        this.jzcyhdkssj = jzcyhdkssj;
    }

    public String getHdzypic() {
        return hdzypic;
    }

    public void setHdzypic(String hdzypic) {
        this.hdzypic = hdzypic;
    }

    public Date getJzcyhdjssj() {
        return jzcyhdjssj;
    }

    public void setJzcyhdjssj(Date jzcyhdjssj) {
        this.jzcyhdjssj = jzcyhdjssj;
    }

    public String getWxfxpic() {
        return wxfxpic;
    }

    public void setWxfxpic(String wxfxpic) {
        this.wxfxpic = wxfxpic;
    }

    public String getWxfxtitle() {
        return wxfxtitle;
    }

    public void setWxfxtitle(String wxfxtitle) {
        this.wxfxtitle = wxfxtitle;
    }

    public String getWxfxjj() {
        return wxfxjj;
    }

    public void setWxfxjj(String wxfxjj) {
        this.wxfxjj = wxfxjj;
    }

    public int getZflc() {
        return zflc;
    }

    public void setZflc(int zflc) {
        this.zflc = zflc;
    }

    public String getBmxy() {
        return bmxy;
    }

    public void setBmxy(String bmxy) {
        this.bmxy = bmxy;
    }

    public String getLbbjcolor() {
        return lbbjcolor;
    }

    public void setLbbjcolor(String lbbjcolor) {
        this.lbbjcolor = lbbjcolor;
    }
}
