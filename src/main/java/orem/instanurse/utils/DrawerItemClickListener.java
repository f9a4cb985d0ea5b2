package orem.instanurse.utils;

/**
 * Told the position of the tapped drawer row.
 */
public interface DrawerItemClickListener {
    void onItemClick(int position);
}
