package app.data;

import app.json.ConfigKey;

public class AppItemData {

    @ConfigKey("appIconChange")
    public int iconChange;

    @ConfigKey("label")
    public String label;

    @ConfigKey("pathIcon")
    public String pathIcon;

    @ConfigKey("pkg")
    public String pkg;

    @ConfigKey("className")
    public String className;
}
