package orem.instanurse.pojoclasses;

/**
 * The terms and conditions as one HTML document.
 */
public class TermsPOJO extends BasicPOJO {
    public String data;
}
