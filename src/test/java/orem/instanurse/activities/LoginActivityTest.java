package orem.instanurse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import orem.instanurse.AppTest;
import orem.instanurse.R;
import orem.instanurse.fragments.NurseHomeFragment;
import orem.instanurse.utils.Const;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    @Test
    public void nurseLogsIn() throws Exception {
        register("Nina", "nina@example.com", "secret1", Const.USER_NURSE);
        LoginActivity login = launch();
        setText(login, R.id.etEmail, "nina@example.com");
        setText(login, R.id.etPassword, "wrong12");
        click(login, R.id.btLogin);
        assertEquals("Invalid email or password", dialogText());
        clickOk();
        setText(login, R.id.etPassword, "secret1");
        click(login, R.id.btLogin);
        NurseMainActivity main = next(login);
        assertEquals(login.getString(R.string.no_query_found), dialogText());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContainerNurse) instanceof NurseHomeFragment);
    }
}
