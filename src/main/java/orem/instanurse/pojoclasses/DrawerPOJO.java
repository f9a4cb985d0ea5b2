package orem.instanurse.pojoclasses;

/**
 * One drawer row: an icon and its title.
 */
public class DrawerPOJO {
    public int icon;
    public String title;

    public DrawerPOJO(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
