package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.quabenix.kenyaairways.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreenBindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void startAndSignInLayoutsHoldTheViewsTheirBindingsLookUp() {
        assertEquals(0, SplashScreenBinding.inflate(inflater).getRoot().getChildCount());

        LaunchScreenBinding launch = LaunchScreenBinding.inflate(inflater);
        assertSame(launch.edtInsertOrgUrl, launch.txtInsertOrgUrl.getEditText());

        UsernamePasswordBinding login = UsernamePasswordBinding.inflate(inflater);
        assertSame(login.edtLoginUsername, login.txtInputLoginUsername.getEditText());
        assertSame(login.edtLoginPassword, login.txtInputLoginPassword.getEditText());
    }
}
