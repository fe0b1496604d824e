/*
 * Holds one course record as a flat set of mutable fields, several of which nest other records: a
 * list of TeacherInfo, a list of BannerListInfo, one ActivityInfo and a list of strings. Each
 * setter stores its argument as given and each getter returns the same reference, so lists and
 * Date objects are shared with the caller rather than copied. Only startType has a non-default
 * initial value; every other field starts as null, 0 or 0.0 until set. LessonInfo wraps one of
 * these, and KCListInfo holds a list of them.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Writing an instance with Java serialization also writes the nested lists and hdxx. The list
 * objects and their elements must therefore be Serializable at runtime, or ObjectOutputStream
 * throws NotSerializableException.
 */
public class KCInfo implements Serializable {
    /**
     * Starts at 1 and is the only field given a value at construction, so a fresh object reports 1
     * here before any setter runs.
     */
    private int startType = 1;// 开始的状态
    private String kcname;         // 课程名称
    private String banner;         // banner图片
    /**
     * Kept as a String here, although ActivityInfo stores its sfsf as an int.
     */
    private String sfsf;         //课程是否有优惠
    private String gmsl;         // 课程课时的购买数量
    private String gmsum;        //  购买课程的数量
    private String type;         // 课程类型
    private String typedescript;  // 课程模式
    private String label;          // 课程标签
    private String labeldescript; // 课程标签内容
    private String tag;           //课程标识
    private String tagdescript;    //课程标识内容
    private String sfhd;            // 是否有活动
    /**
     * Counts such as sysum, xbmsum and kssum are Strings, so comparing them without parsing orders
     * them as text. For example, "10".compareTo("9") is negative.
     */
    private String sysum;           //剩余课程数
    private String xbmsum;      //限报名数
    private String nrjj;          //内容简介
    /**
     * A float defaults to 0.0f when unset, so an unset price cannot be told apart from zero. float
     * also rounds decimal amounts: 0.1f is held as about 0.100000001.
     */
    private float kcjg;          // 课程价格
    private String url;          //课程详情页地址
    private String kssum;         // 已开始次数
    /**
     * firstkstime, lastjstime and bmjssj are Date objects kept and returned by reference. Nothing
     * here orders them or checks one against another.
     */
    private Date firstkstime;        // 最早一次开课时间
    private Date lastjstime;        // 最后一次结课时间
    private String xdme;       //限定年龄
    private String level;
    private String leveldescript;

    private String fid;    // id
    /**
     * pjxj and pjzj are stored as Strings, and this class never parses them.
     */
    private String pjxj ;    //评价总分
    private String pjzj;     //评价总数
    private String descript;    //课程简介
    private Date bmjssj;    //课程报名结束时间
    private String tel;    //电话
    private String jgfid;   //机构fid
    private String jgmc;   //机构名称
    private String contents;   //小程序推荐
    private String sfkbm;  //是否可报名
    private String address;   //地址
    private String howfar;   // 距离
    /**
     * jd and wd are primitive doubles defaulting to 0.0, so an unset position reads as 0.0, 0.0.
     * ActivityInfo keeps fields of the same names as text.
     */
    private double jd; //经纬度
    private double wd;
    private String tel2;  //手机号码
    private String gmme;
    private String syme;

    /**
     * The list fields and hdxx start as null, not empty, so callers should check for null before
     * iterating or dereferencing them.
     */
    private List<TeacherInfo> teacherlist; //老师信息
    private List<BannerListInfo> picfj;  //课程封面的贴图
    private ActivityInfo hdxx;
    /**
     * A list of plain Strings, separate from the BannerListInfo entries in picfj. Nothing here
     * keeps the two in step.
     */
    private List<String> centerpic;
    private String yyfid;
    /**
     * Boxed Integer, null until set, so unboxing it to int before it is set throws
     * NullPointerException.
     */
    private Integer zfzt;
    private String zfztdescript;

    public int getStartType() {
        return startType;
    }

    /**
     * Overwrites the default of 1 with any int, without checking its range.
     */
    public void setStartType(int startType) {
        this.startType = startType;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getAddress() {
        return address;
    }

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getSfsf() {
        return sfsf;
    }

    public void setSfsf(String sfsf) {
        this.sfsf = sfsf;
    }

    public String getGmsl() {
        return gmsl;
    }

    public void setGmsl(String gmsl) {
        this.gmsl = gmsl;
    }

    public String getGmsum() {
        return gmsum;
    }

    public void setGmsum(String gmsum) {
        this.gmsum = gmsum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabeldescript() {
        return labeldescript;
    }

    public void setLabeldescript(String labeldescript) {
        this.labeldescript = labeldescript;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagdescript() {
        return tagdescript;
    }

    public void setTagdescript(String tagdescript) {
        this.tagdescript = tagdescript;
    }

    public String getSfhd() {
        return sfhd;
    }

    public void setSfhd(String sfhd) {
        this.sfhd = sfhd;
    }

    public String getSysum() {
        return sysum;
    }

    public void setSysum(String sysum) {
        this.sysum = sysum;
    }

    public String getXbmsum() {
        return xbmsum;
    }

    public void setXbmsum(String xbmsum) {
        this.xbmsum = xbmsum;
    }


    public String getNrjj() {
        return nrjj;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    public float getKcjg() {
        return kcjg;
    }

    /**
     * Accepts any float without checks, including negative values and NaN.
     */
    public void setKcjg(float kcjg) {
        this.kcjg = kcjg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKssum() {
        return kssum;
    }

    public void setKssum(String kssum) {
        this.kssum = kssum;
    }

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

    public String getXdme() {
        return xdme;
    }

    public void setXdme(String xdme) {
        this.xdme = xdme;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLeveldescript() {
        return leveldescript;
    }

    public void setLeveldescript(String leveldescript) {
        this.leveldescript = leveldescript;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPjxj() {
        return pjxj;
    }

    public void setPjxj(String pjxj) {
        this.pjxj = pjxj;
    }

    public String getPjzj() {
        return pjzj;
    }

    public void setPjzj(String pjzj) {
        this.pjzj = pjzj;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Date getBmjssj() {
        return bmjssj;
    }

    public void setBmjssj(Date bmjssj) {
        this.bmjssj = bmjssj;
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

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getSfkbm() {
        return sfkbm;
    }

    public void setSfkbm(String sfkbm) {
        this.sfkbm = sfkbm;
    }

    public String getGmme() {
        return gmme;
    }

    public void setGmme(String gmme) {
        this.gmme = gmme;
    }

    public String getSyme() {
        return syme;
    }

    public void setSyme(String syme) {
        this.syme = syme;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object's
     * list.
     */
    public List<TeacherInfo> getTeacherlist() {
        return teacherlist;
    }

    /**
     * Stores the given list without copying, so later changes the caller makes to it show through
     * getTeacherlist.
     */
    public void setTeacherlist(List<TeacherInfo> teacherlist) {
        this.teacherlist = teacherlist;
    }

    public List<BannerListInfo> getPicfj() {
        return picfj;
    }

    public void setPicfj(List<BannerListInfo> picfj) {
        this.picfj = picfj;
    }

    /**
     * Returns null when no ActivityInfo has been set. Otherwise it returns the object held here,
     * so edits to it affect this record.
     */
    public ActivityInfo getHdxx() {
        return hdxx;
    }

    public void setHdxx(ActivityInfo hdxx) {
        this.hdxx = hdxx;
    }

    public List<String> getCenterpic() {
        return centerpic;
    }

    public void setCenterpic(List<String> centerpic) {
        this.centerpic = centerpic;
    }

    public double getJd() {
        return jd;
    }

    public void setJd(double jd) {
        this.jd = jd;
    }

    public double getWd() {
        return wd;
    }

    public void setWd(double wd) {
        this.wd = wd;
    }

    public String getTel2() {
        return tel2;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    public String getYyfid() {
        return yyfid;
    }

    public void setYyfid(String yyfid) {
        this.yyfid = yyfid;
    }

    public Integer getZfzt() {
        return zfzt;
    }

    public void setZfzt(Integer zfzt) {
        this.zfzt = zfzt;
    }

    public String getZfztdescript() {
        return zfztdescript;
    }

    public void setZfztdescript(String zfztdescript) {
        this.zfztdescript = zfztdescript;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order and prints the lists and hdxx through their
        // own toString, so printing one course also prints its ActivityInfo and the list contents.
        // yyfid, zfzt and zfztdescript are not part of the output. Null fields print as null, and
        // kcjg, jd and wd print as float and double text such as 0.0.
        return "KCInfo{" +
                "startType=" + startType +
                ", kcname='" + kcname + '\'' +
                ", banner='" + banner + '\'' +
                ", sfsf='" + sfsf + '\'' +
                ", gmsl='" + gmsl + '\'' +
                ", gmsum='" + gmsum + '\'' +
                ", type='" + type + '\'' +
                ", typedescript='" + typedescript + '\'' +
                ", label='" + label + '\'' +
                ", labeldescript='" + labeldescript + '\'' +
                ", tag='" + tag + '\'' +
                ", tagdescript='" + tagdescript + '\'' +
                ", sfhd='" + sfhd + '\'' +
                ", sysum='" + sysum + '\'' +
                ", xbmsum='" + xbmsum + '\'' +
                ", nrjj='" + nrjj + '\'' +
                ", kcjg=" + kcjg +
                ", url='" + url + '\'' +
                ", kssum='" + kssum + '\'' +
                ", firstkstime=" + firstkstime +
                ", lastjstime=" + lastjstime +
                ", xdme='" + xdme + '\'' +
                ", level='" + level + '\'' +
                ", leveldescript='" + leveldescript + '\'' +
                ", fid='" + fid + '\'' +
                ", pjxj='" + pjxj + '\'' +
                ", pjzj='" + pjzj + '\'' +
                ", descript='" + descript + '\'' +
                ", bmjssj=" + bmjssj +
                ", tel='" + tel + '\'' +
                ", jgfid='" + jgfid + '\'' +
                ", jgmc='" + jgmc + '\'' +
                ", contents='" + contents + '\'' +
                ", sfkbm='" + sfkbm + '\'' +
                ", address='" + address + '\'' +
                ", howfar='" + howfar + '\'' +
                ", jd=" + jd +
                ", wd=" + wd +
                ", tel2='" + tel2 + '\'' +
                ", gmme='" + gmme + '\'' +
                ", syme='" + syme + '\'' +
                ", teacherlist=" + teacherlist +
                ", picfj=" + picfj +
                ", hdxx=" + hdxx +
                ", centerpic=" + centerpic +
                '}';
    }
}
