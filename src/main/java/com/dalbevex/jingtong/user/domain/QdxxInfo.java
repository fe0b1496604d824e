/*
 * Two-string bean with plain accessors; note that its toString labels the output Qdxx rather than
 * the class name.
 */
package com.dalbevex.jingtong.user.domain;

public class QdxxInfo {
    private String qdts;

    private String ksyjf;

    public String getQdts() {
        return qdts;
    }

    public void setQdts(String qdts) {
        this.qdts = qdts;
    }

    public String getKsyjf() {
        return ksyjf;
    }

    public void setKsyjf(String ksyjf) {
        this.ksyjf = ksyjf;
    }

    @Override
    public String toString() {
        return "Qdxx{" +
                "qdts='" + qdts + '\'' +
                ", ksyjf='" + ksyjf + '\'' +
                '}';
    }
}
