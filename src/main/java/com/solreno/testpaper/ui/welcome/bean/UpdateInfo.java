/*
 * Holds whether an update is available, together with a version name and a path.
 */
package com.solreno.testpaper.ui.welcome.bean;

public class UpdateInfo {
    private boolean update;
    private String versionName;
    private String path;

    /**
     * Only the flag is set here; versionName and path stay null until their setters are called.
     */
    public UpdateInfo(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
