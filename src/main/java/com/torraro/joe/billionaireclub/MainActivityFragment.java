package com.torraro.joe.billionaireclub;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivityFragment extends Fragment {

    public MainActivityFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false); //Inflates the layout for this fragment.

        final TextView textResult = rootView.findViewById(R.id.textResult); // Gives a reference to the textview (displays the serial numbers)
        Button btnGenerate = rootView.findViewById(R.id.btnGenerate); //Button pressed (Button0)

        //Sets and empty String ("") to Input box Textbox if clicked.
        final EditText textMinNumber = rootView.findViewById(R.id.textInputMin); //Receive Minimum numbers
        // A tap clears the whole field so a new value can be typed without deleting the old one.
        // The same applies to the other three fields.
        textMinNumber.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (v == textMinNumber) {
                    textMinNumber.setText("");
                }
            }
        });

        final EditText textMaxNumber = rootView.findViewById(R.id.textInputMax); //Receive Maximum numbers
        textMaxNumber.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (v == textMaxNumber) {
                    textMaxNumber.setText("");
                }
            }
        });

        final EditText textNumNumber = rootView.findViewById(R.id.textInputNumNum); //Receive Number of serial numbers to display
        textNumNumber.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (v == textNumNumber) {
                    textNumNumber.setText("");
                }
            }
        });

        final EditText textExceptions = rootView.findViewById(R.id.textExceptions); //Receives the exceptions-Numbers which are not desired within the serial numbers to be generated
        textExceptions.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (v == textExceptions) {
                    textExceptions.setText("");
                }
            }
        });

        //Button-Operations (Button0)
        btnGenerate.setOnClickListener(new View.OnClickListener(){
            // Reads all fields fresh on every press, so no state is kept between generations.
            public void onClick(View v) {
                //Gets the min,max and num_num values as Strings
                String str_minNumber = textMinNumber.getText().toString();
                String str_maxNumber = textMaxNumber.getText().toString();
                String str_numNumber = textNumNumber.getText().toString();

                    //Comparing if inputs are empty or not (Prevents empty Inputs)
                    if( !str_minNumber.matches("") && !str_maxNumber.matches("") && !str_numNumber.matches("") ) {

                        // A value beyond int range (or a lone minus sign) is rejected like a bad exception
                        try {
                            Integer.valueOf(str_minNumber);
                            Integer.valueOf(str_maxNumber);
                            Integer.valueOf(str_numNumber);
                        }
                        catch (NumberFormatException e) {
                            Toast toast = Toast.makeText(getContext(), "Wrong numbers...", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            textResult.setText("");
                            return;
                        }

                        //Convertion of the Input-Strings to Int
                        int lv_min = Integer.parseInt(str_minNumber);
                        int lv_max = Integer.parseInt(str_maxNumber);
                        int lv_num_of_num = Integer.parseInt(str_numNumber);

                        //Receives the exceptions-String
                        String str_Exceptions = textExceptions.getText().toString();
                        // Stays empty when the exceptions field is blank, so the plausibility
                        // check then subtracts zero.
                        List<Integer> exceptionList = new ArrayList<Integer>();

                        //Checks for number-format (" " space) and adds the single numbers to a list
                        if(!str_Exceptions.matches("")) {
                            String[] lv_li_str_exceptions = str_Exceptions.split(" ");
                            for (int i = 0; i < lv_li_str_exceptions.length; i++) {

                                // check if entry is a number
                                // if not, display toast and reset text field
                                try {
                                    // Splitting on single spaces leaves empty entries for doubled,
                                    // leading or trailing spaces, so "3  7" fails here and the
                                    // whole generation is rejected.
                                    Integer.valueOf(lv_li_str_exceptions[i]);
                                }
                                catch (NumberFormatException e) {
                                    Toast toast = Toast.makeText(getContext(), "Wrong numbers...", Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    // Clears any earlier result so old numbers are not shown next
                                    // to the error.
                                    textResult.setText("");
                                    // when return, calculation is stopped, no button presses are required
                                    return;
                                }

                                //Parsing from String to Int of the Exceptions
                                //Add the number to the List
                                exceptionList.add(Integer.parseInt(lv_li_str_exceptions[i]));
                            } //--> Parsing of the "Exceptions" into a List is complete
                        } //--> End of: Checking for correct format of the String (Exception Numbers)

                        //Plausibility check
                        if ((lv_min >= 0) && (lv_max >= 0) && (lv_num_of_num > 0) && (lv_max > lv_min) && (lv_num_of_num < lv_max-lv_min+1-exceptionList.size())) {
                            // The strict less-than guarantees more allowed values than requested.
                            // For example, min 1, max 5 and exceptions "2" allow at most 3
                            // numbers. Exceptions outside the range or repeated only make room
                            // larger, so the loop below always ends.
                            Random randNum = new Random();
                            List<Integer> randList = new ArrayList<Integer>(); //List is for returning back to the TextView

                            int counter = 0;
                            // Draws until enough distinct, non-excepted values are found. The
                            // plausibility check is what keeps this from spinning forever.
                            while (counter != lv_num_of_num)
                            {
                                //Creates a new number
                                int lv_rand = randNum.nextInt((lv_max - lv_min) + 1) + lv_min;

                                //if-condition - Checking if number already exists (true or false) or is in exception list (true or false)
                                //Both conditions are combined with a non-short-circuit AND
                                if((!randList.contains(lv_rand)) & (!exceptionList.contains(lv_rand)) ){
                                    //Add the serial number to the list. If its already in the list, its not added and a new number will be generated.
                                    randList.add(lv_rand);
                                    // counter always equals randList.size(), since it only grows
                                    // together with an add.
                                    counter++;
                                }
                            }

                            // Numbers are drawn in random order; sorting shows them ascending.
                            Collections.sort(randList); //Function for sorting an array or list

                            // List formatting gives text like "[1, 3, 5]".
                            textResult.setText(String.format("%s", randList)); // Returns serial numbers back to the UI

                            //Make keyboard disappear after button is pressed
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the keyboard only after a successful generation; on errors it
                            // stays open for correction.
                            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                            v.requestFocus();

                        } else {
                            // Reached for negative bounds, max not above min, a zero count, or a
                            // count too large for the range minus exceptions.
                            Toast toast= Toast.makeText(getContext(), "Wrong numbers...", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                            textResult.setText("");
                        }

                    } else {
                        // Only min, max and count are required; the exceptions field may be left
                        // empty.
                        Toast toast= Toast.makeText(getContext(), "Not enough numbers", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        textResult.setText("");
                }

            }
        });

        return rootView;
    } //--> End of on_create_view
}
