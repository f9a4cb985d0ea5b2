package orem.instanurse.pojoclasses;

/**
 * The server's answer: response equals Const.SUCCESS on success, mesg is shown otherwise.
 */
public class BasicPOJO {
    public String response;
    public String mesg;
}
