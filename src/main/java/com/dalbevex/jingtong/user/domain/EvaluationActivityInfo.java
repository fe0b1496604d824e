/*
 * A Serializable holder for evaluation data: the course details (kcxx), a Long count and a list of
 * EvaluationItemInfo entries (pjlist). count is a boxed Long and stays null until set. LessonInfo
 * is a non-static inner class, so each instance is tied to an enclosing EvaluationActivityInfo,
 * and creating one needs an outer instance.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;
import java.util.List;

public class EvaluationActivityInfo implements Serializable{

    public LessonInfo getKcxx() {
        return kcxx;
    }

    public void setKcxx(LessonInfo kcxx) {
        this.kcxx = kcxx;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public List<EvaluationItemInfo> getPjlist() {
        return pjlist;
    }

    public void setPjlist(List<EvaluationItemInfo> pjlist) {
        this.pjlist = pjlist;
    }

    private LessonInfo kcxx;
    private Long count;
    private List<EvaluationItemInfo> pjlist;

    public class LessonInfo implements Serializable {
        private String kcname;
        /**
         * The field name starts with a capital letter, so setBanner assigns it without this.
         * because the parameter name banner differs only in case.
         */
        private String Banner;
        private String nrjj;
        private String fid;

        public String getKcname() {
            return kcname;
        }

        public void setKcname(String kcname) {
            this.kcname = kcname;
        }

        public String getBanner() {
            return Banner;
        }

        public void setBanner(String banner) {
            Banner = banner;
        }

        public String getNrjj() {
            return nrjj;
        }

        public void setNrjj(String nrjj) {
            this.nrjj = nrjj;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }
    }
}
