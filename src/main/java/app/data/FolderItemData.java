package app.data;

import java.util.ArrayList;

import app.json.ConfigKey;

public class FolderItemData {

    @ConfigKey("label")
    public String label;

    @ConfigKey("arrApp")
    public ArrayList<AppItemData> apps;
}
