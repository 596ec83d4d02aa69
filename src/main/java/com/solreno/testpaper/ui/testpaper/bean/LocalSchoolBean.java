/*
 * Serializable pair of a school's name and logo string with plain accessors. The fixed
 * serialVersionUID keeps serialized copies readable while the fields stay unchanged.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.io.Serializable;

public class LocalSchoolBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
