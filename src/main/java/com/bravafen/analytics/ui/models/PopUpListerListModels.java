package com.bravafen.analytics.ui.models;

/**
 * One row of a filter popup: id (a subject master id), name, an extra id (the subject semester
 * id) and whether the row is checked. Plain fields only, as the tab copies these through Gson.
 */
public class PopUpListerListModels {
    private String id;
    private String name;
    private String extraId;
    private boolean selected;

    public PopUpListerListModels() {
    }

    public PopUpListerListModels(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
