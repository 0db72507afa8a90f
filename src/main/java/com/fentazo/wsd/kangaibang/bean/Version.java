/*
 * Holds Desc, Path and Version strings with plain accessors. The field Version can share the class
 * name because Java keeps field names and type names apart.
 */
package com.fentazo.wsd.kangaibang.bean;

public class Version {

    private String Desc;
    private String Path;
    private String Version;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }
}
