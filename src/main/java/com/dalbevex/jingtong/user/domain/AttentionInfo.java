/*
 * A plain mutable data holder made of private fields with matching getters and setters, plus a
 * toString for logging. Most String fields start as the empty string, so their getters return ""
 * rather than null until a setter stores something else. A setter given null replaces that
 * default, and the getter then returns null. typedescript starts null, and whichPage and howfar
 * start at 0.
 */
package com.dalbevex.jingtong.user.domain;

/** 用户关注的实体类 */
public class AttentionInfo {

    /**
     * Has no initializer, so it reads 0 until setWhichPage is called.
     */
    private int whichPage;


    /**
     * All seventeen of these strings start as "" so callers can concatenate or display them before
     * any data arrives.
     */
    private String fid = "", title = "", content = "", labeldescript = "", scfid = "", gzrs = "", cyrs = "", banner = "", ckcs = "", tlsl = "", nickname = "", headpic = "", descript = "", type = "", userfid = "", pjcs = "", jssum = "";
    /**
     * Unlike the strings, this array has no initializer and stays null until setTypedescript runs.
     */
    private String[] typedescript;
    /**
     * Reads 0 until set, which cannot be told apart from a real distance of zero.
     */
    private int howfar;
    /**
     * These location fields also default to "" and are left out of toString.
     */
    private String province = "", city = "", town = "";

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    /**
     * Returns the stored array itself, not a copy, so element changes made by the caller alter
     * this object.
     */
    public String[] getTypedescript() {
        return typedescript;
    }

    /**
     * Keeps the caller's array reference as is; later edits to that array are seen here.
     */
    public void setTypedescript(String[] typedescript) {
        this.typedescript = typedescript;
    }

    public int getHowfar() {
        return howfar;
    }

    public void setHowfar(int howfar) {
        this.howfar = howfar;
    }

    public String getJssum() {
        return jssum;
    }

    public void setJssum(String jssum) {
        this.jssum = jssum;
    }

    public String getPjcs() {
        return pjcs;
    }

    public void setPjcs(String pjcs) {
        this.pjcs = pjcs;
    }

    public int getWhichPage() {
        return whichPage;
    }

    public void setWhichPage(int whichPage) {
        this.whichPage = whichPage;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabeldescript() {
        return labeldescript;
    }

    public void setLabeldescript(String labeldescript) {
        this.labeldescript = labeldescript;
    }

    public String getScfid() {
        return scfid;
    }

    public void setScfid(String scfid) {
        this.scfid = scfid;
    }

    public String getGzrs() {
        return gzrs;
    }

    public void setGzrs(String gzrs) {
        this.gzrs = gzrs;
    }

    public String getCyrs() {
        return cyrs;
    }

    public void setCyrs(String cyrs) {
        this.cyrs = cyrs;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCkcs() {
        return ckcs;
    }

    public void setCkcs(String ckcs) {
        this.ckcs = ckcs;
    }

    public String getTlsl() {
        return tlsl;
    }

    public void setTlsl(String tlsl) {
        this.tlsl = tlsl;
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

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    @Override
    public String toString() {
        // Prints whichPage and the seventeen string fields in declaration order, for example
        // AttentionInfo{whichPage=0, fid='', title='', ...}. typedescript, howfar and the three
        // location fields are not printed.
        return "AttentionInfo{" +
                "whichPage=" + whichPage +
                ", fid='" + fid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", labeldescript='" + labeldescript + '\'' +
                ", scfid='" + scfid + '\'' +
                ", gzrs='" + gzrs + '\'' +
                ", cyrs='" + cyrs + '\'' +
                ", banner='" + banner + '\'' +
                ", ckcs='" + ckcs + '\'' +
                ", tlsl='" + tlsl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headpic='" + headpic + '\'' +
                ", descript='" + descript + '\'' +
                ", type='" + type + '\'' +
                ", userfid='" + userfid + '\'' +
                ", pjcs='" + pjcs + '\'' +
                ", jssum='" + jssum + '}';
    }
}
