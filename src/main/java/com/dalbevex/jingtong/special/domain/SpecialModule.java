/*
 * Describes one module row for ModuleAdapter: mbname picks its layout, and mklist holds the
 * entries placed in that layout's image slots. Each MklistBean's mkxh chooses its slot and its
 * banner is the image loaded there. A tapped bean is handed unchanged to the adapter's click
 * listener. Both classes are Serializable, with plain accessors and no validation.
 */
package com.dalbevex.jingtong.special.domain;

import java.io.Serializable;
import java.util.List;

public class SpecialModule implements Serializable{

    private int mbxh;
    private String mbfid;
    /**
     * ModuleAdapter compares it with exact, case-sensitive equals against "jt0" to "jt5"; null or
     * any other value gives an empty placeholder row.
     */
    private String mbname;
    private int mbtype;
    /**
     * May be null, and the adapter then binds no images, as it does when there are too few
     * entries. List order matters only when two entries share an mkxh, where the later entry wins,
     * and for the "jt5" layout, which uses only the first entry.
     */
    private List<MklistBean> mklist ;

    public int getMbxh() {
        return mbxh;
    }

    public void setMbxh(int mbxh) {
        this.mbxh = mbxh;
    }

    public String getMbfid() {
        return mbfid;
    }

    public void setMbfid(String mbfid) {
        this.mbfid = mbfid;
    }

    public String getMbname() {
        return mbname;
    }

    public void setMbname(String mbname) {
        this.mbname = mbname;
    }

    public int getMbtype() {
        return mbtype;
    }

    public void setMbtype(int mbtype) {
        this.mbtype = mbtype;
    }

    public List<MklistBean> getMklist () {
        return mklist ;
    }

    public void setMklist (List<MklistBean> mklist ) {
        this.mklist  = mklist  ;
    }

    /**
     * A static nested class, so instances stand alone and need no enclosing SpecialModule, unlike
     * GoodsInfo in SpecialGoodsInfo.
     */
    public static class MklistBean implements Serializable{
        private String fid;
        private String mbfid;
        /**
         * Passed to ImageUtil.onLoadPic as the image source for this entry's slot.
         */
        private String banner;
        private String dyfid;
        private String zxtype;
        private String createtime;
        private String nrjj;
        private String title;
        private int type;
        /**
         * Zero-based slot index within the module's layout: 0 to 2 for the three-slot layouts and
         * 0 to 3 for the four-slot one. Other values are not shown. Because it is a primitive int,
         * it is 0 when never set, so such an entry lands in the first slot.
         */
        private int mkxh;
        private int tzlx;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNrjj() {
            return nrjj;
        }

        public void setNrjj(String nrjj) {
            this.nrjj = nrjj;
        }

        public String getZxtype() {
            return zxtype;
        }

        public void setZxtype(String zxtype) {
            this.zxtype = zxtype;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMbfid() {
            return mbfid;
        }

        public void setMbfid(String mbfid) {
            this.mbfid = mbfid;
        }

        public int getMkxh() {
            return mkxh;
        }

        public void setMkxh(int mkxh) {
            this.mkxh = mkxh;
        }

        public String getDyfid() {
            return dyfid;
        }

        public void setDyfid(String dyfid) {
            this.dyfid = dyfid;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getTzlx() {
            return tzlx;
        }

        public void setTzlx(int tzlx) {
            this.tzlx = tzlx;
        }
    }
}
