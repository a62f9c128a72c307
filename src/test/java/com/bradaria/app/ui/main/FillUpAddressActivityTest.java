package com.bradaria.app.ui.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.ucapp.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The delivery address of a course gift. */
@RunWith(RobolectricTestRunner.class)
public class FillUpAddressActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // the two buttons say what they do and the three fields what goes in them, each in its own word
    @Test
    public void buttonsAndFieldsSayTheirWords() {
        FillUpAddressActivity activity = Robolectric.buildActivity(FillUpAddressActivity.class).setup().get();
        String[] words = {
                ((TextView) activity.findViewById(R.id.dialogBtn)).getText().toString(),
                ((TextView) activity.findViewById(R.id.confirmBtn)).getText().toString(),
                String.valueOf(((TextView) activity.findViewById(R.id.et_receive_name)).getHint()),
                String.valueOf(((TextView) activity.findViewById(R.id.et_area)).getHint()),
                String.valueOf(((TextView) activity.findViewById(R.id.et_Address)).getHint())};
        assertEquals(5, Arrays.stream(words).filter(w -> !w.isEmpty() && !w.equals("null")).distinct().count());
    }
}
