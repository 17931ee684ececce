package com.cyratra.settings.newSetting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.settings.utils.LexiconWordsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Voice lexicon (J26): from the settings' voice page the user opens the lexicon, adds words one at
 * a time on the add screen, and the lexicon lists every word added. The dialogue mode and wake word
 * set on the voice page read back when it is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class DDSLexiconActivityTest {

    @BeforeClass
    public static void mainProcess() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    /** The lexicon is one store for the whole process: start and leave it empty. */
    @Before
    @After
    public void emptyLexicon() {
        List<String> words = LexiconWordsUtils.getInstance().getAllWords();
        if (words != null) {
            LexiconWordsUtils.getInstance().deleteWords(new ArrayList<>(words));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The words the grid shows whole: each in a cell wide enough for its text. */
    private static List<String> shown(RecyclerView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.lexicon_item);
            String word = item.getText().toString();
            if (item.getWidth() - item.getPaddingLeft() - item.getPaddingRight() >= item.getPaint().measureText(word)) {
                words.add(word);
            }
        }
        return words;
    }

    @Test
    public void lexiconListsTheWordsAdded() {
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        idle();
        RecyclerView menu = settings.findViewById(R.id.show_setting_menu);
        menu.findViewHolderForAdapterPosition(6).itemView.performClick(); // 语音设置
        idle();
        settings.findViewById(R.id.voice_mode_continuous).performClick();
        settings.findViewById(R.id.edit_wake_word).performClick();
        Dialog wake = ShadowDialog.getLatestDialog();
        ((EditText) wake.findViewById(R.id.area_name_ed)).setText("小白");
        wake.findViewById(R.id.area_name_confirm).performClick();
        idle();
        settings.findViewById(R.id.lexicon_setting_text).performClick();
        idle();
        Intent open = shadowOf(settings).getNextStartedActivity();
        ActivityController<DDSLexiconActivity> lexicon = Robolectric.buildActivity(DDSLexiconActivity.class, open).setup();
        idle();
        RecyclerView list = lexicon.get().findViewById(R.id.show_rl_add_lexicon);
        assertEquals("nothing is listed before a word is added", 0, list.getAdapter().getItemCount());

        for (String word : new String[]{"吊灯", "筒灯", "台灯"}) {
            lexicon.get().findViewById(R.id.add_dds_lexicon).performClick();
            idle();
            Intent add = shadowOf(lexicon.get()).getNextStartedActivity();
            lexicon.pause().stop();
            ActivityController<LexiconAddWordsActivity> adder = Robolectric.buildActivity(LexiconAddWordsActivity.class, add).setup();
            idle();
            ((EditText) adder.get().findViewById(R.id.input_words)).setText(word);
            adder.get().findViewById(R.id.add_words_confirm).performClick();
            idle();
            assertTrue(adder.get().isFinishing());
            adder.pause();
            lexicon.restart().start().resume();
            adder.stop().destroy();
            idle();
        }
        assertEquals(Arrays.asList("吊灯", "筒灯", "台灯"), shown(list));

        // the voice page opened again shows the choices the voice app keeps
        NewSettingActivity again = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        idle();
        ((RecyclerView) again.findViewById(R.id.show_setting_menu)).findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        assertTrue(((RadioButton) again.findViewById(R.id.voice_mode_continuous)).isChecked());
        assertEquals("你好小白", ((TextView) again.findViewById(R.id.current_voice_wake_word)).getText().toString());
    }

    @Test
    public void refreshAfterEveryWordIsGoneEmptiesTheGrid() {
        LexiconWordsUtils.getInstance().setWords("吊灯");
        ActivityController<DDSLexiconActivity> lexicon = Robolectric.buildActivity(DDSLexiconActivity.class).setup();
        idle();
        RecyclerView list = lexicon.get().findViewById(R.id.show_rl_add_lexicon);
        assertEquals(Arrays.asList("吊灯"), shown(list));

        emptyLexicon();
        lexicon.get().findViewById(R.id.refurbish_dds_lexicon).performClick();
        idle();
        assertEquals(0, list.getChildCount());
    }
}
