package orem.instanurse.pojoclasses;

/**
 * The query a list row was tapped on, kept by Const for the detail and reply screens.
 */
public class SelectedQueryPOJO {
    private String id;
    private String patientName;
    private String title;
    private String des;

    public SelectedQueryPOJO(String id, String patientName, String title, String des) {
        this.id = id;
        this.patientName = patientName;
        this.title = title;
        this.des = des;
    }

    public String getId() {
        return id;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
