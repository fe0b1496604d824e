/*
 * Carries one organization's profile as a mutable bean: name and picture strings, a rating,
 * coordinates, region codes, several int counters and flags, contact fields and three nested lists
 * (Banner, CenterPicInfo and SpecialServiceInfo entries). Instances are filled through setters and
 * read through getters, and OrganizationDetailInfo holds one as its jgxx part. Only getLevel
 * changes a value on the way out; every other accessor returns or stores the field as it is.
 * toString prints most scalar fields but not all of them.
 */
package com.dalbevex.jingtong.lesson.domain;

import com.dalbevex.jingtong.base.domain.Banner;

import java.io.Serializable;
import java.util.List;

public class OrganizationListItem implements Serializable {

    private String headpic;
    private String nickname;
    /**
     * Boxed so it can be null; getLevel hides that null, but toString does not.
     */
    private Float level;
    private String jgjj;
    private String fid;
    private String userfid;
    /**
     * jd and wd are boxed Doubles that stay null until set, so auto-unboxing them into a double
     * without a check throws NullPointerException.
     */
    private Double jd;
    private Double wd;
    /**
     * howfar is held as a String rather than a number, and nothing here parses or computes it.
     */
    private String howfar;
    private String descript;
    private String area;
    private String town;
    private String fullname;
    /**
     * The int counters and flags from here on (hdsum, jssum, pics, pjzf, zxsum and later sfkcgn,
     * yyzz, jyxk, status, pjcs) default to 0, so a value never set reads the same as a real 0.
     */
    private int hdsum;
    private int jssum;
    private String lxr;
    /**
     * Nothing here ties pics to the size of fjlist or centerpic; each is set on its own.
     */
    private int pics;
    private int pjzf;
    /**
     * type is a String here, whereas LessonTag and LessonType carry type as an int.
     */
    private String type;
    private int zxsum;
    private String frxm;
    private String frmobile;
    private String tyshxyid;
    /**
     * The four region codes are Strings, so any leading zeros in a code survive as set.
     */
    private String provincecode;
    private String citycode;
    private String towncode;
    private String areacode;
    private String shsj;
    private String yyzzpic;
    private String nrfj;
    /**
     * A list of Strings, unlike the single typedescript String in LessonTag and LessonType.
     * toString wraps its List form in quotes, for example typedescript='[a, b]'.
     */
    private List<String> typedescript;
    private String jyxkz;
    private String shyy;
    private int sfkcgn;
    private String address;
    private int yyzz;
    private int jyxk;
    private String tel;
    private int status;//状态
    private int pjcs;

    /**
     * The three lists below start null, not empty, so callers that iterate them must check for
     * null first.
     */
    private List<Banner> fjlist;//(fjlist)List(机构图片(图片列表))
    private List<CenterPicInfo> centerpic;//(centerpic)List(中心风采)
    private List<SpecialServiceInfo> fwlist;//(fwlist)List(特殊的)
    private String zfhao;//(zfhao)String(支付宝号)
    private String wxhao;//(wxhao)String(微信账号)

    /**
     * Getters and setters below come in pairs and neither validates nor trims; a setter simply
     * overwrites the field, so the last call wins.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<Banner> getFjlist() {
        return fjlist;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getFjlist.
     */
    public void setFjlist(List<Banner> fjlist) {
        this.fjlist = fjlist;
    }

    public List<SpecialServiceInfo> getFwlist() {
        return fwlist;
    }

    /**
     * Like setFjlist, this keeps the caller's list itself, and setCenterpic does the same.
     */
    public void setFwlist(List<SpecialServiceInfo> fwlist) {
        this.fwlist = fwlist;
    }

    public List<CenterPicInfo> getCenterpic() {
        return centerpic;
    }

    public void setCenterpic(List<CenterPicInfo> centerpic) {
        this.centerpic = centerpic;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getHdsum() {
        return hdsum;
    }

    public void setHdsum(int hdsum) {
        this.hdsum = hdsum;
    }

    public int getJssum() {
        return jssum;
    }

    public void setJssum(int jssum) {
        this.jssum = jssum;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public int getPics() {
        return pics;
    }

    public void setPics(int pics) {
        this.pics = pics;
    }

    public int getPjzf() {
        return pjzf;
    }

    public void setPjzf(int pjzf) {
        this.pjzf = pjzf;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getZxsum() {
        return zxsum;
    }

    public void setZxsum(int zxsum) {
        this.zxsum = zxsum;
    }

    public String getFrxm() {
        return frxm;
    }

    public void setFrxm(String frxm) {
        this.frxm = frxm;
    }

    public String getFrmobile() {
        return frmobile;
    }

    public void setFrmobile(String frmobile) {
        this.frmobile = frmobile;
    }

    public String getTyshxyid() {
        return tyshxyid;
    }

    public void setTyshxyid(String tyshxyid) {
        this.tyshxyid = tyshxyid;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getTowncode() {
        return towncode;
    }

    public void setTowncode(String towncode) {
        this.towncode = towncode;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getShsj() {
        return shsj;
    }

    public void setShsj(String shsj) {
        this.shsj = shsj;
    }

    public String getYyzzpic() {
        return yyzzpic;
    }

    public void setYyzzpic(String yyzzpic) {
        this.yyzzpic = yyzzpic;
    }

    public String getNrfj() {
        return nrfj;
    }

    public void setNrfj(String nrfj) {
        this.nrfj = nrfj;
    }

    public List<String> getTypedescript() {
        return typedescript;
    }

    /**
     * Keeps the caller's List, and nothing here guards against null or duplicate entries.
     */
    public void setTypedescript(List<String> typedescript) {
        this.typedescript = typedescript;
    }

    public String getJyxkz() {
        return jyxkz;
    }

    public void setJyxkz(String jyxkz) {
        this.jyxkz = jyxkz;
    }

    public String getShyy() {
        return shyy;
    }

    public void setShyy(String shyy) {
        this.shyy = shyy;
    }

    public int getSfkcgn() {
        return sfkcgn;
    }

    public void setSfkcgn(int sfkcgn) {
        this.sfkcgn = sfkcgn;
    }

    public int getYyzz() {
        return yyzz;
    }

    public void setYyzz(int yyzz) {
        this.yyzz = yyzz;
    }

    public int getJyxk() {
        return jyxk;
    }

    public void setJyxk(int jyxk) {
        this.jyxk = jyxk;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Maps a null level to 0.0f, so callers always get a non-null Float. For example, after
     * setLevel(null) this returns 0.0, while toString still prints level=null because it reads the
     * field directly.
     */
    public Float getLevel() {
        return level == null ? Float.valueOf(0.0f) : level;
    }

    /**
     * Accepts null; the stored value is what toString prints, while getLevel substitutes 0.0f.
     */
    public void setLevel(Float level) {
        this.level = level;
    }

    public String getJgjj() {
        return jgjj;
    }

    public void setJgjj(String jgjj) {
        this.jgjj = jgjj;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    public Double getJd() {
        return jd;
    }

    public void setJd(Double jd) {
        // Accepts null, which leaves the coordinate unset again.
        this.jd = jd;
    }

    public Double getWd() {
        return wd;
    }

    public void setWd(Double wd) {
        this.wd = wd;
    }

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, and no range of status values is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getPjcs() {
        return pjcs;
    }

    public void setPjcs(int pjcs) {
        this.pjcs = pjcs;
    }

    public String getZfhao() {
        return zfhao;
    }

    public void setZfhao(String zfhao) {
        this.zfhao = zfhao;
    }

    public String getWxhao() {
        return wxhao;
    }

    public void setWxhao(String wxhao) {
        this.wxhao = wxhao;
    }

    @Override
    public String toString() {
        // Fields are not printed in declaration order, and address, tel, fjlist, centerpic and
        // fwlist are left out. Strings appear quoted except howfar, type and the four region
        // codes, and a null String prints as 'null' inside its quotes.
        return "OrganizationListItem{" +
                "headpic='" + headpic + '\'' +
                ", nickname='" + nickname + '\'' +
                ", level=" + level +
                ", jgjj='" + jgjj + '\'' +
                ", fid='" + fid + '\'' +
                ", userfid='" + userfid + '\'' +
                ", jd=" + jd +
                ", wd=" + wd +
                ", howfar=" + howfar +
                ", town='" + town + '\'' +
                ", descript='" + descript + '\'' +
                ", area='" + area + '\'' +
                ", fullname='" + fullname + '\'' +
                ", hdsum=" + hdsum +
                ", jssum=" + jssum +
                ", lxr='" + lxr + '\'' +
                ", pics=" + pics +
                ", pjzf=" + pjzf +
                ", type=" + type +
                ", zxsum=" + zxsum +
                ", frxm='" + frxm + '\'' +
                ", frmobile='" + frmobile + '\'' +
                ", tyshxyid='" + tyshxyid + '\'' +
                ", provincecode=" + provincecode +
                ", citycode=" + citycode +
                ", towncode=" + towncode +
                ", areacode=" + areacode +
                ", shsj='" + shsj + '\'' +
                ", yyzzpic='" + yyzzpic + '\'' +
                ", nrfj='" + nrfj + '\'' +
                ", typedescript='" + typedescript + '\'' +
                ", jyxkz='" + jyxkz + '\'' +
                ", shyy='" + shyy + '\'' +
                ", sfkcgn=" + sfkcgn +
                ", yyzz=" + yyzz +
                ", jyxk=" + jyxk +
                ", status=" + status +
                ", pjcs=" + pjcs +
                ", zfhao='" + zfhao + '\'' +
                ", wxhao='" + wxhao + '\'' +
                '}';
    }
}
