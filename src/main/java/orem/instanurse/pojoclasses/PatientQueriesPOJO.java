package orem.instanurse.pojoclasses;

import java.util.List;

/**
 * A list of queries, one row each; fname and lname are the asking patient's.
 */
public class PatientQueriesPOJO extends BasicPOJO {
    public List<Data> data;

    public static class Data {
        public String id;
        public String title;
        public String desc;
        public String resolved;
        public String category;
        public String fname;
        public String lname;
    }
}
