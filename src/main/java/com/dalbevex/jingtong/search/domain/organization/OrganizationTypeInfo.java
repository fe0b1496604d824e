/*
 * Serializable holder for one organization type option: a selection flag that starts false, a
 * numeric type and its description.
 */
package com.dalbevex.jingtong.search.domain.organization;

import java.io.Serializable;

public class OrganizationTypeInfo implements Serializable {
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    private String typedescript;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * type is a boxed Integer and stays null until setType is called.
     */
    private Integer type;

}
