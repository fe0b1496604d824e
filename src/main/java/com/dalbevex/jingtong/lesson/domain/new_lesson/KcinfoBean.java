/*
 * Mutable serializable holder for a large kcinfo record, made of string ids and image strings, int
 * fields, several Date values, one Wdsc object and a list of picture entries. Every accessor reads
 * or writes one field directly, so ints default to 0 and references to null, and no setter checks
 * ranges, nulls or the order of dates. The nested PiclistBean is the element type of piclist, and
 * because it extends OrganizationInfo.JgxxBean.PiclistBean, these entries can be passed wherever
 * that type is expected.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import com.dalbevex.jingtong.lesson.domain.Wdsc;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class KcinfoBean implements Serializable{

    private int zflc;
    /**
     * bmkssj and bmjssj are set independently, so nothing here requires the first to come before
     * the second, and either can be null.
     */
    private Date bmkssj;
    private Date bmjssj;
    /**
     * These int fields read 0 both when the value is zero and when it was never set, so the bean
     * alone cannot tell those two cases apart.
     */
    private int gmsl;
    private int zdcbrs;
    /**
     * jd and wd are strings, not numbers; any parsing happens outside this class, and a null or
     * non-numeric value is stored as given.
     */
    private String jd;
    private String wd;
    private String address;
    private String banner;
    private String thumb;
    /**
     * kcjg is kept as text while kclx is an int, and neither is checked or converted here.
     */
    private String kcjg;
    private int kclx;
    private String content;
    private int sfkbm;
    private String reason;
    private String nickname;
    private String tel;
    /**
     * Elements are the nested PiclistBean declared below, a subtype of the organization picture
     * type.
     */
    private List<PiclistBean> piclist;
    private String kcname;
    private String fid;
    private String typedescript;
    private String skxs;
    private int syme;
    private int qsage;
    private int jzage;
    private String bmxy;
    private String hdbanner;
    /**
     * Holds the Wdsc by reference; it is not copied on set or on get.
     */
    private Wdsc wdsc;
    private String lbbjcolor;
    private String hdzypic;

    /**
     * howfar is only a stored string; this class does not compute it from jd and wd.
     */
    private String howfar;
    private String synld;
    private int kssum;
    private String kssc;
    /**
     * Like the other Date fields, these are mutable java.util.Date objects that are shared with
     * callers through the accessors.
     */
    private Date firstkstime;
    private Date lastjstime;
    private int xdme;
    private int sfjhk;

    private String jgfid;
    private String headpic;
    private String url;

    public int getQsage() {
        return qsage;
    }

    public void setQsage(int qsage) {
        this.qsage = qsage;
    }

    public int getJzage() {
        return jzage;
    }

    public void setJzage(int jzage) {
        this.jzage = jzage;
    }

    public String getBmxy() {
        return bmxy;
    }

    public void setBmxy(String bmxy) {
        this.bmxy = bmxy;
    }

    public int getZflc() {
        return zflc;
    }

    public void setZflc(int zflc) {
        this.zflc = zflc;
    }

    public String getLbbjcolor() {
        return lbbjcolor;
    }

    public void setLbbjcolor(String lbbjcolor) {
        this.lbbjcolor = lbbjcolor;
    }

    public String getHdbanner() {
        return hdbanner;
    }

    public void setHdbanner(String hdbanner) {
        this.hdbanner = hdbanner;
    }

    public String getHdzypic() {
        return hdzypic;
    }

    public void setHdzypic(String hdzypic) {
        this.hdzypic = hdzypic;
    }

    /**
     * Returns the same Wdsc instance that was set, so edits made through it show up in this bean.
     */
    public Wdsc getWdsc() {
        return wdsc;
    }

    public void setWdsc(Wdsc wdsc) {
        this.wdsc = wdsc;
    }

    public int getSfjhk() {
        return sfjhk;
    }

    public void setSfjhk(int sfjhk) {
        this.sfjhk = sfjhk;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public String getSkxs() {
        return skxs;
    }

    public void setSkxs(String skxs) {
        this.skxs = skxs;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getJgfid() {
        return jgfid;
    }

    public void setJgfid(String jgfid) {
        this.jgfid = jgfid;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getSynld() {
        return synld;
    }

    public void setSynld(String synld) {
        this.synld = synld;
    }

    public int getKssum() {
        return kssum;
    }

    public void setKssum(int kssum) {
        this.kssum = kssum;
    }

    public String getKssc() {
        return kssc;
    }

    public void setKssc(String kssc) {
        this.kssc = kssc;
    }

    /**
     * Returns the stored Date itself, so changing it alters this bean's value without going
     * through setFirstkstime.
     */
    public Date getFirstkstime() {
        return firstkstime;
    }

    public void setFirstkstime(Date firstkstime) {
        this.firstkstime = firstkstime;
    }

    public Date getLastjstime() {
        return lastjstime;
    }

    public void setLastjstime(Date lastjstime) {
        this.lastjstime = lastjstime;
    }

    public int getXdme() {
        return xdme;
    }

    public void setXdme(int xdme) {
        this.xdme = xdme;
    }

    public Date getBmkssj() {
        return bmkssj;
    }

    public void setBmkssj(Date bmkssj) {
        this.bmkssj = bmkssj;
    }

    public Date getBmjssj() {
        return bmjssj;
    }

    public void setBmjssj(Date bmjssj) {
        this.bmjssj = bmjssj;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getGmsl() {
        return gmsl;
    }

    public void setGmsl(int gmsl) {
        this.gmsl = gmsl;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getKcjg() {
        return kcjg;
    }

    public void setKcjg(String kcjg) {
        this.kcjg = kcjg;
    }

    public int getKclx() {
        return kclx;
    }

    public void setKclx(int kclx) {
        this.kclx = kclx;
    }

    public int getZdcbrs() {
        return zdcbrs;
    }

    public void setZdcbrs(int zdcbrs) {
        this.zdcbrs = zdcbrs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }

    public int getSyme() {
        return syme;
    }

    public void setSyme(int syme) {
        this.syme = syme;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSfkbm() {
        return sfkbm;
    }

    public void setSfkbm(int sfkbm) {
        this.sfkbm = sfkbm;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the live list, so adding, removing or replacing items through it changes the bean;
     * the result is null until setPiclist is called.
     */
    public List<PiclistBean> getPiclist() {
        return piclist;
    }

    /**
     * Stores the list reference as given, so any later changes the caller makes to that list are
     * seen here too.
     */
    public void setPiclist(List<PiclistBean> piclist) {
        this.piclist = piclist;
    }

    /**
     * Element type for piclist, with its own pic and thumb fields and accessors. If the superclass
     * declares methods with the same signatures, these override them and read only the fields
     * declared here.
     */
    public static class PiclistBean extends OrganizationInfo.JgxxBean.PiclistBean {

        private String pic;
        /**
         * This thumb belongs to a single picture entry and is separate from KcinfoBean's own thumb
         * field.
         */
        private String thumb;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
