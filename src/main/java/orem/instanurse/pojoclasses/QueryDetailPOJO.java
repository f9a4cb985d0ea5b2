package orem.instanurse.pojoclasses;

import java.util.List;

/**
 * One query with its replies. image and rec are "" when absent, never null. User is the patient
 * who asked, Nurse the nurse who took the query.
 */
public class QueryDetailPOJO extends BasicPOJO {
    public Data data;

    public static class Data {
        public Question Question;
        public Category Category;
        public List<Reply> Reply;
        public Person Nurse;
        public Person User;
    }

    public static class Question {
        public String id;
        public String title;
        public String desc;
        public String resolved;
        public String image;
        public String rec;
    }

    public static class Category {
        public String name;
    }

    public static class Reply {
        public String user_id;
        public String reply;
        public String image;
        public String rec;
    }

    public static class Person {
        public String fname;
        public String lname;
    }
}
