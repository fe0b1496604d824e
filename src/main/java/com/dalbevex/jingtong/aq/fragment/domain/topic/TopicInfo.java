/*
 * Mutable serializable bean for one topic record that mixes primitive int fields, which default to
 * 0, with Integer fields, which default to null, so an unset numeric value reads differently
 * depending on its declared type. It nests a list of BannerInfo and can point to another TopicInfo
 * through oldxx. toString prints every field except oldxx, so logging an instance never walks into
 * the nested record.
 */
package com.dalbevex.jingtong.aq.fragment.domain.topic;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TopicInfo implements Serializable {
    private String banner;
    private int ckcs;
    private String content;
    private Date createtime;
    private int dzcs;
    private String fid;
    private int gzsum;
    private String nickname;
    private int status;
    private String title;
    private int tlsum;
    private String userfid;
    private String headpic;
    private int sftj;
    private int count;
    private String htfid;
    /**
     * The getter returns the stored list itself, so a caller that adds or removes elements changes
     * this object. toString renders it through the list's own toString, which calls toString on
     * each BannerInfo element.
     */
    private List<BannerInfo> fjlist;
    private String gzfid ;
    /**
     * sfgz is a primitive int while the neighbouring sfdz is an Integer, so an unset object gives
     * 0 for sfgz but null for sfdz, and passing a null Integer to setSfgz throws
     * NullPointerException while unboxing.
     */
    private int sfgz ;
    private Integer plcs ;
    private Integer sfdz ;
    private Integer type ;
    private Integer zfcs ;


    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getCkcs() {
        return ckcs;
    }

    public void setCkcs(int ckcs) {
        this.ckcs = ckcs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public int getDzcs() {
        return dzcs;
    }

    public void setDzcs(int dzcs) {
        this.dzcs = dzcs;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getGzsum() {
        return gzsum;
    }

    public void setGzsum(int gzsum) {
        this.gzsum = gzsum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTlsum() {
        return tlsum;
    }

    public void setTlsum(int tlsum) {
        this.tlsum = tlsum;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public int getSftj() {
        return sftj;
    }

    public void setSftj(int sftj) {
        this.sftj = sftj;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHtfid() {
        return htfid;
    }

    public void setHtfid(String htfid) {
        this.htfid = htfid;
    }

    public List<BannerInfo> getFjlist() {
        return fjlist;
    }

    public void setFjlist(List<BannerInfo> fjlist) {
        this.fjlist = fjlist;
    }

    public String getGzfid() {
        return gzfid;
    }

    public void setGzfid(String gzfid) {
        this.gzfid = gzfid;
    }

    public int getSfgz() {
        return sfgz;
    }

    public void setSfgz(int sfgz) {
        this.sfgz = sfgz;
    }

    public Integer getPlcs() {
        return plcs;
    }

    public void setPlcs(Integer plcs) {
        this.plcs = plcs;
    }

    public Integer getSfdz() {
        return sfdz;
    }

    public void setSfdz(Integer sfdz) {
        this.sfdz = sfdz;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getZfcs() {
        return zfcs;
    }

    public void setZfcs(Integer zfcs) {
        this.zfcs = zfcs;
    }

    /**
     * Unlike the private fields above, oldxx has package-private access, so classes in this
     * package can read or assign it directly without the accessors. It links one TopicInfo to
     * another, and nothing here stops it from pointing at itself.
     */
    TopicInfo oldxx;

    public TopicInfo getOldxx() {
        return oldxx;
    }

    public void setOldxx(TopicInfo oldxx) {
        this.oldxx = oldxx;
    }


    /**
     * Builds a one-line dump in which String fields are wrapped in single quotes and numbers,
     * dates and the list are not, so a null String prints as 'null' inside the quotes. Because
     * oldxx is left out, a chain or cycle of oldxx references never makes this method recurse.
     */
    @Override
    public String toString() {
        return "TopicInfo{" +
                "banner='" + banner + '\'' +
                ", ckcs=" + ckcs +
                ", content='" + content + '\'' +
                ", createtime=" + createtime +
                ", dzcs=" + dzcs +
                ", fid='" + fid + '\'' +
                ", gzsum=" + gzsum +
                ", nickname='" + nickname + '\'' +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", tlsum=" + tlsum +
                ", userfid='" + userfid + '\'' +
                ", headpic='" + headpic + '\'' +
                ", sftj=" + sftj +
                ", count=" + count +
                ", htfid='" + htfid + '\'' +
                ", fjlist=" + fjlist +
                ", gzfid='" + gzfid + '\'' +
                ", sfgz=" + sfgz +
                ", plcs=" + plcs +
                ", sfdz=" + sfdz +
                ", type=" + type +
                ", zfcs=" + zfcs +
                '}';
    }
}
