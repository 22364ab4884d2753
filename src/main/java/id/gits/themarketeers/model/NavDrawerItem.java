package id.gits.themarketeers.model;

/**
 * One drawer entry: a section title and its icon.
 */
public class NavDrawerItem {
    private String title;
    private int icon;

    /**
     * icon is a drawable resource id, passed to ImageView.setImageResource.
     */
    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
