package orem.instanurse.pojoclasses;

/**
 * The logged-in user as the server returns it. UserPlan is always present; its id is null until
 * a plan is bought. Plan holds the price of the plan on sale.
 */
public class UserPOJO extends BasicPOJO {
    public Data data;

    public static class Data {
        public User User;
        public UserPlan UserPlan;
        public Plan Plan;
    }

    public static class User {
        public String id;
        public String fname;
        public String lname;
        public String email;
        public String phone;
        public String image;
        public String userType;
    }

    public static class UserPlan {
        public String id;
    }

    public static class Plan {
        public String price;
    }
}
