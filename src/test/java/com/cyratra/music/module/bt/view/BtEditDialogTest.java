package com.cyratra.music.module.bt.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.cyratra.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth name and PIN dialog: a confirm that fails a check keeps the dialog open, and the
 * corrected confirm that follows still tells the listener the new name and PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class BtEditDialogTest {

    private final List<String> heard = new ArrayList<>();
    // held here, as the dialog keeps its listener only weakly
    private final BtEditDialog.onBtOptionListener listener = (name, pwd) -> heard.add(name + "/" + pwd);

    @Test
    public void aCorrectedPinAfterAShortOneReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BtEditDialog dialog = new BtEditDialog(activity, R.style.MyDialog1);
        dialog.setBtNameAndPwdStateListener(listener);
        dialog.showDialog();

        EditText name = dialog.findViewById(R.id.bt_dialog_name_et);
        EditText pin = dialog.findViewById(R.id.bt_dialog_pin_et);
        name.setText("Kitchen");
        pin.setText("12"); // too short: the dialog stays open
        dialog.findViewById(R.id.bt_dialog_confirm).performClick();
        assertEquals(0, heard.size());

        pin.setText("1234");
        dialog.findViewById(R.id.bt_dialog_confirm).performClick();
        assertEquals(1, heard.size());
        assertEquals("Kitchen/1234", heard.get(0));
    }
}
