/*
 * Checks FeedbackActivity's remaining-characters counter and its submit path against the test
 * server. open builds the activity and keeps its two input fields. submit clears the toast shadow,
 * fills both fields, clicks submit and waits for a toast, so each call returns the toast that its
 * own submission produced. The first test logs in first, and the second runs with no stored user.
 */
package com.callavan.appmutiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.callavan.appmutiple.view.activities.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** The 170-character counter and sending text and QQ number to api/feedback. */
public class FeedbackJobTest extends AppTest {
    private FeedbackActivity activity;
    private EditText text, qq;

    private void open() {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        text = activity.findViewById(R.id.ET_200);
        qq = activity.findViewById(R.id.ET_QQ);
    }

    private String submit(String t, String q) {
        // Resetting matters: without it, waitFor could see an earlier toast and return before this
        // submission answers.
        ShadowToast.reset();
        text.setText(t);
        qq.setText(q);
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void countsDownAndSubmitReachesServerThenClears() throws IOException {
        int userid = login();
        open();
        TextView counter = activity.findViewById(R.id.inputNu);
        assertEquals("还可输入170字", counter.getText().toString());
        // At exactly 170 characters the counter already reads 0, and the over-limit toast is
        // already shown.
        text.setText("x".repeat(170));
        assertEquals("还可输入0字", counter.getText().toString());
        assertEquals("您输入的字数已经超出限制", ShadowToast.getTextOfLatestToast());

        // The server replacement logs each feedback it stores.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is swapped so that what the server prints in the test JVM can be read. The
        // finally block restores it, even when the assertion fails.
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            assertEquals("提交成功", submit("很好用", "12345"));
        } finally {
            System.setOut(out);
        }
        String stored = log.toString(StandardCharsets.UTF_8);
        // (?s) lets .* span lines. [^\n]* skips whatever stands between the user id and the QQ
        // number on the same line. \R requires the entry to end its line.
        assertTrue(stored, stored.matches("(?s).*feedback user=" + userid + " [^\\n]* QQ=12345: 很好用\\R.*"));
        // A successful submit clears both fields and resets the counter to 170.
        assertEquals("", text.getText().toString());
        assertEquals("", qq.getText().toString());
        assertEquals("还可输入170字", counter.getText().toString());
    }

    @Test
    public void emptyFieldsAndServerErrorToast() {
        open();
        assertEquals("请填写内容", submit("", "12345"));
        assertEquals("请填写联系方式", submit("意见", ""));
        // No user is stored: the server refuses user 0 and the fields stay filled.
        assertEquals("连接超时", submit("意见", "12345"));
        // After the refusal the text field keeps its content.
        assertEquals("意见", text.getText().toString());
    }
}
