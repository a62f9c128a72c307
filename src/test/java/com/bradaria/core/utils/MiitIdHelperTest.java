/*
 * Checks how MiitIdHelper turns device IDs into callbacks and storage. The shared callback records
 * each reported ID as "kind:value" in reported, so one list comparison checks both which IDs were
 * reported and their order. Building the helper alone must report and store nothing. Passing a
 * supplier to OnSupport by hand drives the reporting path.
 */
package com.bradaria.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.bradaria.core.api.IdStorage;
import com.bun.miitmdid.supplier.IdSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiitIdHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> reported = new ArrayList<>();
    private final MiitIdHelper.IdCallback callback = new MiitIdHelper.IdCallback() {
        @Override
        public void onAaid(String aaid) {
            reported.add("aaid:" + aaid);
        }

        @Override
        public void onVaid(String vaid) {
            reported.add("vaid:" + vaid);
        }

        @Override
        public void onOaid(String oaid) {
            reported.add("oaid:" + oaid);
        }
    };

    @Test
    public void unsupportedDeviceReportsAndStoresNothing() {
        // Building the helper with no OnSupport call must leave the list empty and the stored OAID
        // as an empty string.
        new MiitIdHelper(app, callback);

        assertTrue(reported.isEmpty());
        assertEquals("", IdStorage.Provider.getOaid(app));
    }

    @Test
    public void eachIdGoesToItsOwnCallbackAndEmptyOnesAreSkipped() {
        MiitIdHelper helper = new MiitIdHelper(app, callback);
        // An array, so the anonymous supplier can set the flag; the test then checks that the
        // helper shut the supplier down after reading it.
        final boolean[] shutDown = {false};

        helper.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return "oaid-1";
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "aaid-3";
            }

            @Override
            public void shutDown() {
                shutDown[0] = true;
            }
        });

        // The empty VAID produces no vaid entry, so only two entries remain, OAID first and AAID
        // second.
        assertEquals(List.of("oaid:oaid-1", "aaid:aaid-3"), reported);
        assertEquals("oaid-1", IdStorage.Provider.getOaid(app));
        assertTrue(shutDown[0]);
    }
}
