/*
 * Splits a packed grading int at base 100: 1234 gives starLevel 12 and gradingNum 34.
 */
package com.lanvelor.chat.ui.full;

public class Grading {
    public int starLevel = 0;
    public int gradingNum = 0;
    
    private final int FACTOR = 100;
    
    /**
     * Java division truncates toward zero, so -150 gives starLevel -1 and gradingNum -50.
     */
    public Grading(int grading) {
        starLevel = grading / FACTOR;
        gradingNum = grading % FACTOR;
    }
}
