/*
 * Holds a topic-detail response. ztxq carries the topic's own presentation data (title,
 * description, share link, background picture and colour, and a resource whose kind is given by
 * resourcetype), and jglist lists the organizations taking part, which OrgnizationListAdapter
 * renders. Every nested bean also implements Serializable, because serializing the outer object
 * would otherwise fail on its fields. All members are plain getter/setter pairs with no logic.
 */
package com.dalbevex.jingtong.special.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 专题详情（/API/Yxztb/ztxq）：专题介绍与参与的机构
 */
public class SpacialIntoductionInfo implements Serializable {
    /**
     * Null until setZtxq is called.
     */
    private ZtxqBean ztxq;
    /**
     * Organization entries; OrgnizationListAdapter treats a null list as empty.
     */
    private List<JglistBean> jglist;

    public ZtxqBean getZtxq() {
        return ztxq;
    }

    public void setZtxq(ZtxqBean ztxq) {
        this.ztxq = ztxq;
    }

    public List<JglistBean> getJglist() {
        return jglist;
    }

    public void setJglist(List<JglistBean> jglist) {
        this.jglist = jglist;
    }

    /**
     * Topic presentation fields; each string stays null until its setter runs.
     */
    public static class ZtxqBean implements Serializable {
        private String title;
        private String descript;
        private String fxurl;//分享链接
        private String bjpic;//背景图
        private String bjcolor;//背景色
        /**
         * Defaults to 0 when unset, which under the rule noted beside it falls into the
         * non-picture case.
         */
        private int resourcetype;//1图片 其他视频
        /**
         * Interpreted according to resourcetype.
         */
        private String resource;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getFxurl() {
            return fxurl;
        }

        public void setFxurl(String fxurl) {
            this.fxurl = fxurl;
        }

        public String getBjpic() {
            return bjpic;
        }

        public void setBjpic(String bjpic) {
            this.bjpic = bjpic;
        }

        public String getBjcolor() {
            return bjcolor;
        }

        public void setBjcolor(String bjcolor) {
            this.bjcolor = bjcolor;
        }

        public int getResourcetype() {
            return resourcetype;
        }

        public void setResourcetype(int resourcetype) {
            this.resourcetype = resourcetype;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }
    }

    /**
     * One participating organization: fid identifies it, and headpic, fullname and descript are
     * what each list row shows.
     */
    public static class JglistBean implements Serializable {
        private String fid;
        private String headpic;
        private String fullname;
        private String descript;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }
    }
}
