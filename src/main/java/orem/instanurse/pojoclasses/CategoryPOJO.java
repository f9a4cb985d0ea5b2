/*
 * Category list answer: data holds each category's id and name, beside BasicPOJO's status fields.
 */
package orem.instanurse.pojoclasses;

import java.util.List;

public class CategoryPOJO extends BasicPOJO {
    public List<Data> data;

    public static class Data {
        public String id;
        public String name;
    }
}
