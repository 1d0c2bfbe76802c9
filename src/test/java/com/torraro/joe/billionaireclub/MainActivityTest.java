/*
 * Drives MainActivity under Robolectric through its real views: each test fills the four input
 * fields, clicks the generate button and reads either the bracketed result text or the latest
 * toast. startApp builds a fresh activity and looks up the views before every test, so fields and
 * toast counts start clean each time. The helpers share one flow: press sets the inputs and
 * clicks, generated also parses the result into integers, and assertRejected checks that a
 * rejection raised exactly one toast and emptied the result.
 */
package com.torraro.joe.billionaireclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private EditText min, max, count, exceptions;
    private Button generate;
    private TextView result;

    @Before
    public void startApp() {
        // setup() runs the activity through create, start and resume, so the fragment's views
        // exist before findViewById.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        min = activity.findViewById(R.id.textInputMin);
        max = activity.findViewById(R.id.textInputMax);
        count = activity.findViewById(R.id.textInputNumNum);
        exceptions = activity.findViewById(R.id.textExceptions);
        generate = activity.findViewById(R.id.btnGenerate);
        result = activity.findViewById(R.id.textResult);
    }

    private void press(String minimum, String maximum, String howMany, String except) {
        min.setText(minimum);
        max.setText(maximum);
        count.setText(howMany);
        exceptions.setText(except);
        generate.performClick();
    }

    private List<Integer> generated(String minimum, String maximum, String howMany, String except) {
        press(minimum, maximum, howMany, except);
        String shown = result.getText().toString();
        assertTrue(shown, shown.startsWith("[") && shown.endsWith("]"));
        List<Integer> numbers = new ArrayList<Integer>();
        // Splitting on comma-space undoes the List.toString format, e.g. "[3, 8]" gives 3 and 8;
        // an empty "[]" would fail in parseInt.
        for (String number : shown.substring(1, shown.length() - 1).split(", ")) {
            numbers.add(Integer.parseInt(number));
        }
        return numbers;
    }

    @Test
    public void startShowsTheGeneratorScreen() {
        Fragment content = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(content instanceof MainActivityFragment);
        for (View view : new View[] {min, max, count, exceptions, generate, result}) {
            // Each widget must sit directly in the fragment's root view, not in a nested layout.
            assertSame(content.getView(), view.getParent());
        }
    }

    @Test
    public void generateGivesDistinctSortedNumbersInRangeWithoutExceptions() {
        // Output is random, so twenty runs give the range, exception and order checks more chances
        // to catch a stray value.
        for (int run = 0; run < 20; run++) {
            List<Integer> numbers = generated("3", "12", "6", "4 7 9");
            assertEquals(6, numbers.size());
            for (int i = 0; i < numbers.size(); i++) {
                int number = numbers.get(i);
                assertTrue(numbers.toString(), number >= 3 && number <= 12 && number != 4 && number != 7 && number != 9);
                // Strictly increasing neighbours prove both sorted order and no duplicates.
                assertTrue(numbers.toString(), i == 0 || numbers.get(i - 1) < number);
            }
        }
        // With no exceptions, two of the three values 20..22 must still come back.
        List<Integer> again = generated("20", "22", "2", "");
        assertEquals(2, again.size());
        assertTrue(again.toString(), again.get(0) >= 20 && again.get(1) <= 22);
    }

    private void assertRejected(String message, String minimum, String maximum, String howMany, String except) {
        // Seeding a non-empty result makes the clearing check meaningful.
        result.setText("[1, 2]");
        int toasts = ShadowToast.shownToastCount();
        press(minimum, maximum, howMany, except);
        // The joined inputs label each failure, e.g. "1|10|3|2 x".
        String input = minimum + "|" + maximum + "|" + howMany + "|" + except;
        assertEquals(input, toasts + 1, ShadowToast.shownToastCount());
        assertEquals(input, message, ShadowToast.getTextOfLatestToast());
        assertEquals(input, "", result.getText().toString());
    }

    @Test
    public void badInputGivesAToastAndClearsTheResult() {
        assertRejected("Not enough numbers", "", "10", "3", "");
        assertRejected("Not enough numbers", "1", "", "3", "");
        assertRejected("Not enough numbers", "1", "10", "", "");
        // The cases below expect a non-number, a doubled space, a negative, an int overflow, equal
        // bounds, a zero count or too large a count to be rejected.
        assertRejected("Wrong numbers...", "1", "10", "3", "2 x");
        assertRejected("Wrong numbers...", "1", "10", "3", "2  5");
        assertRejected("Wrong numbers...", "-1", "10", "3", "");
        assertRejected("Wrong numbers...", "1", "-10", "3", "");
        assertRejected("Wrong numbers...", "1", "99999999999", "3", "");
        assertRejected("Wrong numbers...", "5", "5", "1", "");
        assertRejected("Wrong numbers...", "1", "10", "0", "");
        // Five numbers less the exception leave four: a count must stay below that.
        assertRejected("Wrong numbers...", "1", "5", "4", "2");
        // Three is below the four numbers left, so it passes.
        assertEquals(3, generated("1", "5", "3", "2").size());
    }

    @Test
    public void tappingAFieldClearsIt() {
        for (EditText field : new EditText[] {min, max, count, exceptions}) {
            field.setText("42");
            // A click alone must empty the field.
            field.performClick();
            assertEquals("", field.getText().toString());
        }
    }
}
