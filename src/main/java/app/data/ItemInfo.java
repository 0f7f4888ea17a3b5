package app.data;

import app.json.ConfigKey;
import app.model.AppInfo2;

public class ItemInfo {

    public ItemInfo(AppInfo2 app) {
        this.pkg = app.pkg;
        this.className = app.className;
        this.category = app.category;
    }

    public ItemInfo(){

    }

    @ConfigKey("pkg")
    public String pkg;
    @ConfigKey("className")
    public String className;
    @ConfigKey("category")
    public int category;

}
